/*
 * Shows the signed-in user's favourited course packages in a pull-to-refresh list, fetched 12 at a
 * time from "coursePackage/queryMyCollClassPackage". onFirstUserVisible builds the adapter and
 * makes the first request. After that, refresh replaces the list and loadMore appends to it, and
 * both pass their results through setData, which advances mNextRequestPage and turns load-more on
 * or off from the page size. Only packages whose publish status resolves to on-sale are kept.
 * Tapping a row opens the package. The favourite button calls cancelFavorite, which removes the
 * row once the server confirms and switches between the empty hint and the host activity's option
 * view.
 */
package com.dravadex.yunduoketang.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.iwgang.simplifyspan.SimplifySpanBuild;
import cn.iwgang.simplifyspan.unit.SpecialTextUnit;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.data.ModeController;
import com.dravadex.yunduoketang.database.bean.SysConfigService;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.net.request.BasicBean;
import com.dravadex.yunduoketang.net.response.YunduoApiListResult;
import com.dravadex.yunduoketang.net.response.bean.CoursePackageBean;
import com.dravadex.yunduoketang.net.response.bean.CoursePackageBeanSection;
import com.dravadex.yunduoketang.net.subsciber.BaseSubscriber;
import com.dravadex.yunduoketang.net.subsciber.YunduoProgressSubscriber;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.util.JsonUtil;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.util.StringUtils;
import com.dravadex.yunduoketang.view.activity.CoursePackageActivity;
import com.dravadex.yunduoketang.view.activity.FavoriteActivity;
import com.dravadex.yunduoketang.view.adapter.HomeCourseFooterAdapter;
import com.dravadex.yunduoketang.view.typeEnum.PublishStatusEnum;
import com.dravadex.yunduoketang.view.widget.EmptyHintView;

import java.util.ArrayList;
import java.util.List;

public class FavoriteCoursePackageFragment extends FavoriteBaseFragment {


    /**
     * Assigns the host activity, mode, network and database handles and callback straight onto
     * fields; initView reads mDaoSession and activity, so these must be set before the fragment's
     * view is created.
     */
    public static FavoriteCoursePackageFragment newInstance(FavoriteActivity activity,Mode mode,NetManager mNetManager,
                                                            DaoSession mDaoSession, CallBack callBack) {
        FavoriteCoursePackageFragment fragment = new FavoriteCoursePackageFragment();
        fragment.activity = activity;
        fragment.mode = mode;
        fragment.mNetManager = mNetManager;
        fragment.mDaoSession = mDaoSession;
        fragment.callBack = callBack;
        return fragment;
    }
    RecyclerView mList;
    EmptyHintView emptyView;
    SmartRefreshLayout swipeToLoadLayout;
    /**
     * Filled only by refresh; loadMore builds a separate list for each page and hands it to the
     * adapter.
     */
    ArrayList<CoursePackageBeanSection> mDatas =new ArrayList<>();
    ArrayList<CoursePackageBeanSection> mDataSave = new ArrayList<>();
    HomeCourseFooterAdapter adapter;
    NetManager mNetManager;
    DaoSession mDaoSession;
    /**
     * Display name for course packages, used twice in the empty hint; it starts as the string
     * resource and may be replaced from the local config table in initView.
     */
    private String pkgTitle;

    public BaseQuickAdapter getAdapter() {
        return adapter;
    }

    private void setChose(boolean chose) {
        for (int i = 0; i < mDatas.size(); i++) {
            mDatas.get(i).t.setChose(chose);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_favorite);

        mList = (RecyclerView) mContentView.findViewById(R.id.swipe_target);
        emptyView = (EmptyHintView) mContentView.findViewById(R.id.my_favorite_empty);
        swipeToLoadLayout = (SmartRefreshLayout) mContentView.findViewById(R.id.swipeToLoadLayout);
        // When the config table holds at least one row, the first row's service class package name
        // overrides the default title; an empty table keeps the resource string.
        List<SysConfigService> sysConfigServices = mDaoSession.getSysConfigServiceDao().loadAll();
        pkgTitle = StringUtils.getStringByKey(activity, R.string.coursepackage);
        if(CheckUtil.isNotEmpty(sysConfigServices)){
             pkgTitle= sysConfigServices.get(0).getServiceClassPackageName();
        }
    }

    @Override
    protected void setListener() {
        // Pull-down reloads from page 1 and pull-up requests mNextRequestPage; both call methods
        // that use adapter, which is created in onFirstUserVisible.
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refresh();

            }
        });
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadMore();
            }
        });
    }


    @Override
    public void choseAll() {

    }

    @Override
    public void deleteAll() {

    }

    @Override
    public void onFirstUserVisible(boolean isSelected) {
        Context context = getActivity();

        // The adapter starts with an empty list and is filled by setData once the first response
        // arrives.
        adapter = new HomeCourseFooterAdapter(context, R.layout.item_home_footer_course, R.layout.item_home_title,new ArrayList<CoursePackageBeanSection>());
        adapter.setType(1003);
        mList.setAdapter(adapter);
        mList.setLayoutManager(new LinearLayoutManager(context));

        mList.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        // The progress dialog shown here is dismissed in refresh's onComplete.
        getIProgressDialog().show();
        refresh();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Each row is a section wrapper whose t field holds the bean; only its id is
                // passed on to open the package screen.
                CoursePackageBean coursePackageBean = ((CoursePackageBeanSection)adapter.getItem(position)).t;
                ModeController.startCoursePackageActivity(context,coursePackageBean.getId());
            }
        });
        adapter.setViewClickListener(new HomeCourseFooterAdapter.FavorClickListener() {
            @Override
            public void onClick(int position) {
                cancelFavorite(position);
            }
        });
    }

    private void refresh() {
        // Each refresh restarts at page 1; a successful setData then raises the counter to 2, so
        // the next loadMore asks for page 2.
        mNextRequestPage = 1;
        adapter.setEnableLoadMore(false);
        JsonObject params = BasicBean.newInstance(getActivity());
        params.addProperty("token", Setting.getInstance(getActivity()).getToken());
        params.addProperty("stuId", Setting.getInstance(getActivity()).getStuId());
        params.addProperty("userId", Setting.getInstance(getActivity()).getUserId());
        params.addProperty("token", Setting.getInstance(getActivity()).getToken());
        params.addProperty("schoolId", Setting.getInstance(getActivity()).getSchoolId());
        // Must match the 12 in setData's short-page test, or load-more will be switched off or
        // left on at the wrong time.
        params.addProperty("pageSize", 12);
        params.addProperty("page", mNextRequestPage);
        mNetManager.getApiDataFirstNet("coursePackage/queryMyCollClassPackage", params).subscribe(new BaseSubscriber<Response<String>>() {
            @Override
            protected void onHandleSuccess(Response<String> stringResponse) {
                // The refresh indicator is stopped before parsing, so it also stops when the
                // server reports an error flag.
                swipeToLoadLayout.finishRefresh();

                YunduoApiListResult<CoursePackageBean> result = JsonUtil.json2Bean(stringResponse.body(), new TypeToken<YunduoApiListResult<CoursePackageBean>>(){});
                // A flag of 0 means success; any other value shows the server's msg and leaves the
                // current list and page counter unchanged.
                if(result.getFlag() == 0){
                    // mDatas is cleared only on success, so a failed refresh keeps the rows
                    // already shown.
                    mDatas.clear();
                    List<CoursePackageBean> data =result.getData();
                    for(CoursePackageBean coursePackageBean:removeUnValidData(data)){
                        coursePackageBean.setChose(false);
                        mDatas.add(new CoursePackageBeanSection(coursePackageBean));
                    }
                    // Emptiness is tested after filtering, so a page made up only of off-sale
                    // packages shows the empty hint and hides the option view.
                    if (mDatas.size() == 0){
                        showEmptyHintView();
                        activity.initOptionViewible(View.INVISIBLE);
                    }else{
                        emptyView.setVisibility(View.GONE);
                        activity.initOptionViewible(View.VISIBLE);
                    }
                    setData(true,mDatas);
                }else{
                    noticeError(result.getMsg());
                }

            }

            @Override
            public void onComplete() {
                super.onComplete();
                getIProgressDialog().dismiss();
            }
        });
    }

    /**
     * Requests whatever page the last successful setData left in mNextRequestPage; a failed
     * response does not advance it, so the next pull-up asks for the same page again.
     */
    private void loadMore() {

        JsonObject params = BasicBean.newInstance(getActivity());
        params.addProperty("token", Setting.getInstance(getActivity()).getToken());
        params.addProperty("stuId", Setting.getInstance(getActivity()).getStuId());
        params.addProperty("userId", Setting.getInstance(getActivity()).getUserId());
        params.addProperty("token", Setting.getInstance(getActivity()).getToken());
        params.addProperty("schoolId", Setting.getInstance(getActivity()).getSchoolId());
        params.addProperty("pageSize", 12);
        params.addProperty("page", mNextRequestPage);
        mNetManager.getApiDataFirstNet("coursePackage/queryMyCollClassPackage", params).subscribe(new BaseSubscriber<Response<String>>() {
            @Override
            protected void onHandleSuccess(Response<String> stringResponse) {
                swipeToLoadLayout.finishLoadMore();

                YunduoApiListResult<CoursePackageBean> result = JsonUtil.json2Bean(stringResponse.body(), new TypeToken<YunduoApiListResult<CoursePackageBean>>(){});
                if(result.getFlag() == 0){
                    // Each new page is wrapped in its own list and appended through setData(false)
                    // instead of being merged into mDatas.
                    ArrayList<CoursePackageBeanSection> coursePackageBeanSections = new ArrayList<>();
                    List<CoursePackageBean> data =result.getData();
                    for(CoursePackageBean coursePackageBean:removeUnValidData(data)){
                        coursePackageBean.setChose(false);
                        coursePackageBeanSections.add(new CoursePackageBeanSection(coursePackageBean));
                    }
                    setData(false,coursePackageBeanSections);
                }else{
                    noticeError(result.getMsg());
                }

            }

        });
    }

    /**
     * b true replaces the adapter's data and false appends to it. The page counter rises on every
     * call, even for an empty list. For example, a refresh that yields 12 rows sets the page to 2
     * and keeps load-more on; a later loadMore that yields 5 sets the page to 3 and turns
     * load-more off.
     */
    private void setData(boolean b, List dataList) {
        mNextRequestPage++;
        // The count is taken after removeUnValidData, so off-sale entries the server returned do
        // not count toward the 12-item page test.
        final int size = dataList == null ? 0 : dataList.size();
        if (b) {
            //noinspection unchecked
            adapter.setNewData(dataList);
        } else {
            if (size > 0) {
                //noinspection unchecked
                adapter.addData(dataList);
            }
        }

        // a short page means there is nothing more to load
        if (size < 12) {
            swipeToLoadLayout.setEnableLoadMore(false);
        } else {
            swipeToLoadLayout.setEnableLoadMore(true);
        }
    }

    @Override
    public void option() {
    }

    @Override
    public void onUserInvisible() {

    }

    @Override
    public void onUserVisible() {

    }

    //过滤不在售的coursePackage
    private ArrayList<CoursePackageBean> removeUnValidData(List<CoursePackageBean> data) {
        // Returns a new list that keeps the server's order; null or empty input gives an empty
        // list rather than null.
        ArrayList<CoursePackageBean> list = new ArrayList<>();
        if(CheckUtil.isNotEmpty(data)){
            for(CoursePackageBean coursePackageBean : data){
                // Each package's publishStatus string is resolved to an enum by name, and only an
                // exact match with CLASS_ON_SALE is kept.
                if (PublishStatusEnum.getTypeEnumByName(coursePackageBean.getPublishStatus()) == PublishStatusEnum.CLASS_ON_SALE){
                    list.add(coursePackageBean);
                }
            }
        }
        return  list;
    }

    private void showEmptyHintView() {
        // Builds a hint that names pkgTitle twice, with the second occurrence coloured blue;
        // tapping the hint opens CoursePackageActivity so the user can browse packages.
        SimplifySpanBuild emptyHint =new SimplifySpanBuild();
        emptyHint.append(new SpecialTextUnit("您还没有收藏"+pkgTitle +"，不如去"))
                .append(new SpecialTextUnit(pkgTitle).setTextColor(CommonUtil.getColor(R.color.blue)))
                .append("看看吧.");
        emptyView.setHintContent(emptyHint.build());
        emptyView.setVisibility(View.VISIBLE);
        emptyView.addClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, CoursePackageActivity.class);
                activity.startActivity(intent);
            }
        });
    }

    private void cancelFavorite(final int position) {
        // The position comes from the row the user tapped, and the id is read from the adapter's
        // current data when the tap happens.
        int coursePackageId =  ((CoursePackageBeanSection)adapter.getData().get(position)).t.getId();

        // The delete endpoint takes cpId as a JSON array; this sends a single id.
        JsonArray jsonArray = new JsonArray();
        jsonArray.add(coursePackageId);

        JsonObject basic = BasicBean.newInstance(activity);
        basic.addProperty("token", Setting.getInstance(activity).getToken());
        basic.addProperty("userId", Setting.getInstance(activity).getUserId());

        basic.add("cpId", jsonArray);
        // NO_CACHE makes the deletion always go to the network instead of being answered from a
        // cached response.
        mNetManager.getApiData("coursePackage/delCollClassPackage", basic, CacheMode.NO_CACHE).subscribe(new YunduoProgressSubscriber<Response<String>>(this) {
            @Override
            protected void onHandleSuccess(Response<String> stringResponse) {
                // The response is read as a raw JsonObject; only its flag and msg fields are used.
                JsonObject result = JsonUtil.json2Bean(stringResponse.body(), new TypeToken<JsonObject>() {});
                if (result.get("flag").getAsInt() == 0) {
                    // noticeError is also used to show the success message.
                    noticeError("取消收藏成功");

                    // The row is removed only after the server confirms. The empty check then uses
                    // the adapter's remaining data, so removing the last row shows the hint and
                    // hides the option view.
                    adapter.remove(position);
                    if (adapter.getData().size() == 0){
                        showEmptyHintView();
                        activity.initOptionViewible(View.INVISIBLE);
                    }else{
                        emptyView.setVisibility(View.GONE);
                        activity.initOptionViewible(View.VISIBLE);
                    }
                } else {
                    noticeError(result.get("msg").getAsString());
                }
            }
        });
    }
}
