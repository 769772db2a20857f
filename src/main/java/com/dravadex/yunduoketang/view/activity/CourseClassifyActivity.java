/*
 * Shows course categories in a list. onCreate binds views, sets the title, builds the adapter and
 * calls loadCourseSubject, which posts the school id and token to "system/queryConfigItem" without
 * caching. A response with flag 0 is handed to CourseManager to store and is then turned into
 * CourseTypeBean rows, which showDatas attaches to the RecyclerView. Any other flag, or a network
 * failure, goes to noticeError. The progress dialog is dismissed at the end of showDatas or in the
 * network error handler.
 */
package com.dravadex.yunduoketang.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.data.CourseManager;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.net.request.BasicBean;
import com.dravadex.yunduoketang.net.response.bean.SubjectResponse;
import com.dravadex.yunduoketang.net.subsciber.BaseSubscriber;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.JsonUtil;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.util.Utils;
import com.dravadex.yunduoketang.view.adapter.CourseTypeActAdapter;
import com.dravadex.yunduoketang.view.bean.CourseTypeBean;
import com.dravadex.yunduoketang.view.divider.HorizontalDividerItemDecoration;

import java.util.ArrayList;

import javax.inject.Inject;

@Deprecated
public class CourseClassifyActivity extends BaseActivity {
    @Inject
    DaoSession mDaoSession;
    @Inject
    CourseManager mCourseManager;
    /**
     * These bindings are optional, so a field stays null when the inflated layout has no view with
     * that id.
     */
    @BindView(R.id.filter_bar)
    @Nullable
    FrameLayout filterbar;
    @BindView(R.id.course_type_layout)
    @Nullable
    FrameLayout mTypeLayout;
    @BindView(R.id.course_type_list)
    @Nullable
    RecyclerView mCourseTypeList;
    CourseTypeActAdapter mCourseTypeAdapter;
    @BindView(R.id.title)
    @Nullable
    TextView title;
    private Intent mIntent;

    @Inject
    NetManager mNetManager;

    public DaoSession getMDaoSession() {
        return mDaoSession;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_classify);
        ButterKnife.bind(this);
        title.setText(R.string.course_type);
        mIntent = getIntent();
        mCourseTypeAdapter = new CourseTypeActAdapter(this);
        loadCourseSubject();
    }

    /**
     * Only injects the fields; unlike CourseActivity, no component object is kept for this screen.
     */
    @Override
    protected void createComponent() {

        ((YunApplation) getApplication()).getAppComponent().inject(this);
    }


    /**
     * 关闭当前页面
     */
    @OnClick(R.id.toolbar_back)
    void finishAct() {
        finish();
    }

    /**
     * 加载课程分类数据
     */
    public void loadCourseSubject() {
        // The request body starts from BasicBean's common fields and adds schoolId and token from
        // the stored Setting, both read at call time.
        JsonObject _requestBean = BasicBean.newInstance(mCtx);
        _requestBean.addProperty("schoolId", Setting.getInstance(mCtx).getSchoolId());
        _requestBean.addProperty("token", Setting.getInstance(mCtx).getToken());

        mNetManager.getApiData("system/queryConfigItem", _requestBean, CacheMode.NO_CACHE)
                .subscribe(new BaseSubscriber<Response<String>>() {


                    @Override
                    protected void onHandleSuccess(Response<String> t) {
                        SubjectResponse _result = JsonUtil.json2Bean(t.body(),
                                new TypeToken<SubjectResponse>() {
                                });

                        // A flag of 0 marks success: the parsed result is written through
                        // CourseManager before the list is built from it, while any other flag
                        // surfaces the server's msg.
                        if (_result.getFlag() == 0) {
                            mCourseManager.writeData(_result);
                            noticeDataSuccess(_result);
                        } else {
                            noticeError(_result.getMsg());
                        }
                    }

                    @Override
                    protected void onHandleError(Throwable t) {
                        // A network failure reports a fixed message and dismisses the progress
                        // dialog here; on success the dialog is dismissed in showDatas.
                        noticeError("网络错误");
                        getIProgressDialog().dismiss();
                    }
                });

    }

    private void noticeDataSuccess(SubjectResponse _result) {
        // An empty result returns before the adapter or the list is touched.
        if (CheckUtil.isEmpty(_result)) {
            return;
        }
        // CourseManager converts the response data into the CourseTypeBean rows the adapter
        // displays.
        ArrayList<CourseTypeBean> _lists = mCourseManager.getTypeData(_result.getData());

        mCourseTypeAdapter.setData(_lists);
        showDatas(mCourseTypeAdapter);

    }

    public void showDatas(CourseTypeActAdapter mTypeAdapter) {
        mCourseTypeList.setAdapter(mTypeAdapter);
        mCourseTypeList.setLayoutManager(new LinearLayoutManager(this));
        mCourseTypeList.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // The adapter itself supplies divider paint, visibility and margins, so divider appearance
        // is decided per row by CourseTypeActAdapter.
        mCourseTypeList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .paintProvider(mTypeAdapter)
                .visibilityProvider(mTypeAdapter)
                .marginProvider(mTypeAdapter)
                .build());
        // Resets the adapter's checked state against the selection held in Utils.mCourseTypeBean,
        // which is static state shared beyond this activity.
        mTypeAdapter.clearCheck(Utils.mCourseTypeBean);
        getIProgressDialog().dismiss();


    }

    public void finishClassify(CourseTypeBean courseTypeBean) {
        if (courseTypeBean != null) {
            long id = courseTypeBean.getId();
            long parentId = courseTypeBean.getParentId();
        }
    }
}
