/*
 * Shows the study materials of one class type as a list, loading them from the server the first
 * time the fragment becomes visible to the user. newInstance stores the class type id in the
 * arguments. onFirstUserVisible reads it back and calls queryMaterialData, which sends the request
 * through the fragment's NetManager. On success the decoded list goes to setMaterialViewData,
 * which fills a fresh adapter or shows the empty hint. canScrollVertically and onFlingOver let the
 * enclosing scroll container pass scrolling on to the list.
 */
package com.dravadex.yunduoketang.view.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.net.request.BasicBean;
import com.dravadex.yunduoketang.net.response.YunduoApiListResult;
import com.dravadex.yunduoketang.net.subsciber.YunduoProgressSubscriber;
import com.dravadex.yunduoketang.util.BundleUtil;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.JsonUtil;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.view.activity.BaseActivity;
import com.dravadex.yunduoketang.view.adapter.MaterialAdapter;
import com.dravadex.yunduoketang.view.bean.MaterialBean;
import com.dravadex.yunduoketang.view.widget.EmptyHintView;

import java.util.List;

public class MaterailFragment extends ScrollBaseFragment {

    /**
     * The same key names both the bundle argument and the request parameter sent to the server.
     */
    private static final String TYPE_ID = "classTypeId";
    private NetManager netManager;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.my_course_empty)
    EmptyHintView empty;

    public MaterailFragment() {
        netManager = new NetManager(YunApplation.context);
    }

    /**
     * The id travels in the arguments bundle, so onFirstUserVisible can read it back later.
     */
    public static MaterailFragment newInstance(long classTypeId) {
        MaterailFragment fragment = new MaterailFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(TYPE_ID, classTypeId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_materail);
        // Binding must follow setContentView because the @BindView fields are looked up inside
        // mContentView.
        ButterKnife.bind(this, mContentView);
    }

    /**
     * 拉取资料数据
     *
     * @param classTypeId
     */
    public void queryMaterialData(long classTypeId) {
        // Nothing is requested unless the host is a BaseActivity, because the progress subscriber
        // and the adapter both need it.
        if (getActivity() instanceof BaseActivity) {
            BaseActivity activity = (BaseActivity) this.getActivity();

            JsonObject jsonObject = BasicBean.newInstance(YunApplation.context);
            jsonObject.addProperty(TYPE_ID, classTypeId);
            // A stored user id of -1 leaves the userId parameter out of the request entirely.
            if (Setting.getInstance(YunApplation.context).getUserId() != -1)
                jsonObject.addProperty("userId", Setting.getInstance(YunApplation.context)
                        .getUserId());

            jsonObject.addProperty("token", Setting
                    .getInstance(YunApplation.context)
                    .getToken());
            jsonObject.addProperty("schoolId", Setting
                    .getInstance(YunApplation.context)
                    .getSchoolId());

            netManager.getApiDataFirstNet("course/getClassResource", jsonObject)
                    .subscribe(new YunduoProgressSubscriber<Response<String>>(activity) {
                        @Override
                        protected void onHandleSuccess(Response<String> response) {
                            YunduoApiListResult<MaterialBean> result = JsonUtil.json2Bean(
                                    response.body(),
                                    new TypeToken<YunduoApiListResult<MaterialBean>>() {
                                    });
                            // A null result or any flag other than 0 ends the request without
                            // touching the list; only a non-null result has a message to pass to
                            // noticeError.
                            if (result == null || result.getFlag() != 0) {
                                if (result != null) {
                                    MaterailFragment.this.noticeError(result.getMsg());
                                }
                                return;
                            } else {
                                List<MaterialBean> materialBeans =
                                        result.getData();
                                setMaterialViewData(materialBeans, activity);
                            }
                        }
                    });
        }
    }

    /**
     * 展示资料数据
     */
    public void setMaterialViewData(List<MaterialBean> data, BaseActivity activity) {
        // Nested scrolling is turned off; scrolling reaches the list through canScrollVertically
        // and onFlingOver instead.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // A new layout manager and adapter are attached on every call, so the list shows only the
        // latest data.
        MaterialAdapter videoAdapter = new MaterialAdapter(netManager, activity);
        recyclerView.setAdapter(videoAdapter);
        // When CheckUtil reports the data empty, the hint is shown and the list hidden; otherwise
        // the list is shown and filled.
        if (CheckUtil.isEmpty(data)) {
            empty.setVisibility(View.VISIBLE);
            empty.setHintContent("暂无资料");
            recyclerView.setVisibility(View.GONE);
        } else {
            empty.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            videoAdapter.setNewData(data);
        }

    }

    @Override
    public void onFirstUserVisible(boolean isVisibleToUser) {
        // The load runs only for a visible call that has arguments; without arguments no request
        // is sent.
        if (isVisibleToUser) {
            Bundle arguments = getArguments();
            if (arguments != null) {
                queryMaterialData(BundleUtil.getLongFormBundle(arguments, TYPE_ID));
            }
        }
    }

    @Override
    public boolean canScrollVertically(int v) {
        // Before the views are bound recyclerView is null, so the fragment reports it cannot
        // scroll.
        if (recyclerView == null) {
            return false;
        }
        return recyclerView.canScrollVertically(v);
    }

    @Override
    public void onFlingOver(int y, long duration) {
        if (recyclerView != null) {
            // The leftover fling distance y is replayed as a smooth vertical scroll of the list;
            // duration is not used.
            recyclerView.smoothScrollBy(0, y);
        }
    }

    @Override
    public void onUserVisible() {

    }

    @Override
    public void onUserInvisible() {

    }

}
