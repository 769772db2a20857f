/*
 * Shows a single page of courses for one category of a home topic module. initView binds the views
 * and installs the layout manager from createLayoutManager. The first time the tab becomes
 * visible, load builds the request from the fragment arguments and, on success, wraps the courses
 * in the adapter from createAdapter. Subclasses override only these two hooks. No later page is
 * fetched, and the visible and invisible callbacks after the first do nothing.
 */
package com.dravadex.yunduoketang.view.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.data.ModeController;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.net.UrlList;
import com.dravadex.yunduoketang.net.request.BasicBean;
import com.dravadex.yunduoketang.net.response.YunduoApiListResult;
import com.dravadex.yunduoketang.net.response.bean.CourseBean;
import com.dravadex.yunduoketang.net.response.bean.CourseModuleListBean;
import com.dravadex.yunduoketang.net.subsciber.BaseSubscriber;
import com.dravadex.yunduoketang.util.JsonUtil;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.view.adapter.HomeMode5TechAdapter;
import com.dravadex.yunduoketang.view.fragment.base.BaseFragment;

import java.util.ArrayList;

/**
 * One tab of a home topic module ("moduleId"): the courses of one category of the module
 * ("CourseItemListBean"; id -1 is 全部), loaded when the tab is first shown. A tap opens the course.
 * The other home modes change only the list's look.
 */
public class HomeMode5TechFragment extends BaseFragment {
    /**
     * Only page 1 is requested, with this size; two-column subclasses show six courses as three
     * rows.
     */
    public static final int PAGE_SIZE = 6;

    @BindView(R.id.swipe_target)
    RecyclerView recyclerview;
    private Unbinder unbinder;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_home_mode5_tech);
        // Binding reads mContentView, which setContentView has just set, so recyclerview is null
        // before this line runs.
        unbinder = ButterKnife.bind(this, mContentView);
        // Hook called once here; the subclasses return a two-column grid instead.
        recyclerview.setLayoutManager(createLayoutManager());
        // With nested scrolling off, drags on this list are not passed through nested scrolling to
        // an enclosing scrolling parent.
        recyclerview.setNestedScrollingEnabled(false);
    }

    protected RecyclerView.LayoutManager createLayoutManager() {
        // Default look: a single vertical column.
        return new LinearLayoutManager(getContext());
    }

    /**
     * Called on each successful load with the new course list; the adapter it returns replaces
     * whatever the list showed before.
     */
    protected BaseQuickAdapter<CourseBean, BaseViewHolder> createAdapter(ArrayList<CourseBean> courses) {
        return new HomeMode5TechAdapter(getContext(), courses);
    }

    private void load() {
        Bundle args = getArguments();
        // Without arguments no request is made and the list stays empty.
        if (args == null) return;
        CourseModuleListBean.ItemsBean item = (CourseModuleListBean.ItemsBean) args.getSerializable("CourseItemListBean");
        JsonObject params = BasicBean.newInstance(YunApplation.context);
        params.addProperty("token", Setting.getInstance(YunApplation.context).getToken());
        params.addProperty("schoolId", Setting.getInstance(YunApplation.context).getSchoolId());
        // An absent moduleId is sent as 0, the default of Bundle.getInt.
        params.addProperty("moduleId", args.getInt("moduleId"));
        // A missing category and id -1 both leave itemSecondId out, so the request carries only
        // moduleId; any other id narrows it to that category.
        if (item != null && item.getId() != -1) {
            params.addProperty("itemSecondId", item.getId());
        }
        params.addProperty("page", 1);
        params.addProperty("pageSize", PAGE_SIZE);
        // With REQUEST_FAILED_READ_CACHE a failed network request falls back to the cached
        // response for the same request.
        new NetManager(YunApplation.context).getApiData(UrlList.COURSE_QUERY_COURSE_NEW, params, CacheMode.REQUEST_FAILED_READ_CACHE)
                .subscribe(new BaseSubscriber<Response<String>>() {
                    @Override
                    protected void onHandleSuccess(Response<String> response) {
                        YunduoApiListResult<CourseBean> result = JsonUtil.json2Bean(response.body(),
                                new TypeToken<YunduoApiListResult<CourseBean>>() {
                                });
                        if (recyclerview == null) return;
                        // Any flag other than 0 shows the message and leaves the list as it was.
                        if (result.getFlag() != 0) {
                            noticeError(result.getMsg());
                            return;
                        }
                        // Null data becomes an empty list, so an adapter is still installed and
                        // the tab shows no items.
                        ArrayList<CourseBean> courses = result.getData() == null
                                ? new ArrayList<>() : new ArrayList<>(result.getData());
                        BaseQuickAdapter<CourseBean, BaseViewHolder> adapter = createAdapter(courses);
                        adapter.setOnItemClickListener((quickAdapter, view, position) -> {
                            if (!canClick()) return;
                            // The click reads the same list the adapter was built from, so the
                            // position indexes it directly.
                            CourseBean course = courses.get(position);
                            ModeController.startCourseDetailActivity(getActivity(), 0, course.getClassTypeId());
                        });
                        recyclerview.setAdapter(adapter);
                    }
                });
    }

    @Override
    protected void setListener() {
    }

    /**
     * Only the first showing loads; later showings keep the current list, since onUserVisible is
     * empty.
     */
    @Override
    public void onFirstUserVisible(boolean isVisibleToUser) {
        load();
    }

    @Override
    public void onUserVisible() {
    }

    @Override
    public void onUserInvisible() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The bindings stay: BaseFragment keeps this content view and hands it out again when the
        // page is attached anew, without binding a second time.
    }
}
