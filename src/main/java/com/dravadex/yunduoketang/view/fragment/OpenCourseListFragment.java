/*
 * Shows open courses grouped under pinned section headers, with pull-to-refresh, paged load-more,
 * and routing of a tapped course to live or replay. View setup first asks the server whether
 * opening a course needs login, then refresh loads page 1. loadMore asks for the next page, and
 * setData advances the page counter and disables load-more once a page comes back short.
 * convertData flattens the server's ordered group map into header and course rows, with preKey
 * carried across pages. A tap checks login and course status, then asks for permission before
 * CourseLiveManager takes over.
 */
package com.dravadex.yunduoketang.view.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.oushangfeng.pinnedsectionitemdecoration.PinnedHeaderItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.data.ModeController;
import com.dravadex.yunduoketang.data.live.CourseLiveManager;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.net.request.BasicBean;
import com.dravadex.yunduoketang.net.response.YunduoApiResult;
import com.dravadex.yunduoketang.net.response.bean.CheckLivePermissionBean;
import com.dravadex.yunduoketang.net.response.bean.OpenCourseBean;
import com.dravadex.yunduoketang.net.subsciber.BaseSubscriber;
import com.dravadex.yunduoketang.net.subsciber.YunduoProgressSubscriber;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.JsonUtil;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.view.adapter.OpenCourseAdapter;
import com.dravadex.yunduoketang.view.bean.PinnedHeaderEntity;
import com.dravadex.yunduoketang.view.event.CourseStateChangeEvent;
import com.dravadex.yunduoketang.view.fragment.base.BaseFragment;
import com.dravadex.yunduoketang.view.fragment.component.MenuBarTab;
import com.dravadex.yunduoketang.view.typeEnum.LiveCompanyTypeEnum;
import com.dravadex.yunduoketang.view.widget.CustomToolbar;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OpenCourseListFragment extends BaseFragment {

    /**
     * Both injected fields are also overwritten from a MenuBarTab host activity in onAttach and
     * onCreate.
     */
    @Inject
    NetManager mNetManager;

    @Inject
    DaoSession mDaoSession;

    @BindView(R.id.toolbar)
    CustomToolbar mToolbar;

    @BindView(R.id.swipe_target)
    RecyclerView recyclerview;

    @BindView(R.id.my_favorite_empty)
    View emptyView;

    @BindView(R.id.swipeToLoadLayout)
    SmartRefreshLayout swipeToLoadLayout;

    /**
     * Created with no data in initView; setListener dereferences it, so initView must run before
     * setListener.
     */
    OpenCourseAdapter adapter;

    /**
     * Page number sent as "page". refresh sets it to 1 and each setData call adds one, so after a
     * successful load it names the page loadMore asks for next.
     */
    private int mNextRequestPage = 0;

    /**
     * Compared against the row count, which includes section header rows as well as courses.
     */
    private static final int PAGE_SIZE = 20;

    // 分组标题的条目类型
    private static final int TYPE_SECTION = 1;

    // 课程的条目类型
    private static final int TYPE_NOMAL = 2;

    /**
     * Set from the config call's "flag". When it is 1 and no user is logged in (user id -1),
     * tapping a course opens login instead.
     */
    private int mOpenFlag;

    /**
     * 保存上一节点的key 用来处理时间相同只更新标题的条件。
     */
    private String preKey = "preyKey";

    /**
     * Stores the toolbar title under "homeTabTitle", where initView reads it back.
     */
    public static OpenCourseListFragment newInstance(String homeTabTitle) {
        OpenCourseListFragment homeFragment = new OpenCourseListFragment();
        Bundle args = new Bundle();
        args.putString("homeTabTitle", homeTabTitle);
        homeFragment.setArguments(args);
        return homeFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Activity activity = getActivity();
        if (activity instanceof MenuBarTab) {
            MenuBarTab homeActivity = (MenuBarTab)activity;
            mDaoSession = homeActivity.getDaoSession();
            mNetManager = homeActivity.getNetManager();
        }
    }

    /**
     * onAttach runs before onCreate, so both dependencies are in place from attach onward;
     * onCreate repeats the same lookup.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if(activity instanceof MenuBarTab) {
            MenuBarTab homeActivity = (MenuBarTab)activity;
            mDaoSession = homeActivity.getDaoSession();
            mNetManager = homeActivity.getNetManager();
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_open_course_list);
        ButterKnife.bind(this, mContentView);
        initView();
    }

    private void initView() {
        Bundle arguments = getArguments();
        if(arguments != null) {
            String homeTabTitle = arguments.getString("homeTabTitle");
            mToolbar.setTitle(homeTabTitle);
        } else {
            // Without arguments, the title falls back to the openCourse string resource.
            mToolbar.setTitle(context.getString(R.string.openCourse));
        }
        mToolbar.hideBackIcon();
        //创建默认的线性LayoutManager
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerview.setOverScrollMode(View.OVER_SCROLL_NEVER);
        //添加吸顶的分组标题
        PinnedHeaderItemDecoration.Builder builder = new PinnedHeaderItemDecoration.Builder(TYPE_SECTION);
        recyclerview.addItemDecoration(builder.create());

        adapter = new OpenCourseAdapter(null);
        recyclerview.setAdapter(adapter);

        // Starts the config request, which triggers the first page load when it succeeds.
        getConfig();
    }

    @Override
    protected void setListener() {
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

        // Section header rows are ignored; only TYPE_NOMAL course rows react to a tap.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            List data = adapter.getData();
            PinnedHeaderEntity pinnedHeaderEntity = (PinnedHeaderEntity) data.get(position);
            if (pinnedHeaderEntity.getItemType() == TYPE_NOMAL) {
                OpenCourseBean openCourse = (OpenCourseBean) pinnedHeaderEntity.getData();
                if(mOpenFlag == 1 && Setting.getInstance(YunApplation.context).getUserId() == -1) {
                    ModeController.startLogin(context);
                } else {
                    toLiveOrReplay(openCourse);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Reads the OPENCLASS_SETTING_NEEDLOGIN switch. On success it stores the flag in mOpenFlag and
     * calls refresh. On failure it hides the dialog and stops, so the list is never requested.
     */
    private void getConfig() {
        // This dialog is cancelled in refresh()'s success and error handlers.
        this.getIProgressDialog().show();
        JsonObject configJson = BasicBean.newInstance();
        configJson.addProperty("token", Setting.getInstance().getToken());
        configJson.addProperty("code", "OPENCLASS_SETTING_NEEDLOGIN");
        mNetManager.getApiDataFirstNet("company/getStatusByFunctionCode", configJson)
            .subscribe(new BaseSubscriber<Response<String>>(context) {
                @Override
                protected void onHandleSuccess(Response<String> stringResponse) {
                    JsonObject json = JsonUtil.json2Bean(stringResponse.body(), new TypeToken<JsonObject>(){});
                    mOpenFlag = json.get("flag").getAsInt();
                    refresh();
                }

                @Override
                protected void onHandleError(Throwable e) {
                    getIProgressDialog().cancel();
                    super.onHandleError(e);
                }
            });
    }

    /**
     * Reloads from page 1 and resets preKey, so the first group of the new data always gets a
     * header.
     */
    private void refresh() {
        preKey = "preyKey";
        mNextRequestPage = 1;
        JsonObject jsonObject = getNetParams();
        mNetManager.getApiDataFirstNet("course/getOpenClass", jsonObject)
            .subscribe(new BaseSubscriber<Response<String>>(context) {
                @Override
                protected void onHandleSuccess(Response<String> stringResponse) {
                    getIProgressDialog().cancel();
                    TypeToken<YunduoApiResult<LinkedHashMap<String, ArrayList<OpenCourseBean>>>> type =
                        new TypeToken<YunduoApiResult<LinkedHashMap<String, ArrayList<OpenCourseBean>>>>() {};
                    YunduoApiResult<LinkedHashMap<String, ArrayList<OpenCourseBean>>> data =
                        JsonUtil.json2Bean(stringResponse.body(), type);
                    // A flag of 0 means success. Any other value shows the server message and
                    // turns load-more off.
                    if(data.getFlag() == 0) {
                        ArrayList<PinnedHeaderEntity<OpenCourseBean>> result = convertData(data.getData());
                        if(CheckUtil.isEmpty(result)) {
                            showEmptyHintView();
                        } else {
                            showCourseView();
                        }
                        // Replaces the list, advances the page to 2 and decides whether further
                        // pages may load.
                        setData(true, result);
                    } else {
                        noticeError(data.getMsg());
                        swipeToLoadLayout.setEnableLoadMore(false);
                    }
                    // finishRefresh is called here as well as inside setData, so the spinner stops
                    // on both branches.
                    swipeToLoadLayout.finishRefresh();
                }

                @Override
                protected void onHandleError(Throwable e) {
                    getIProgressDialog().cancel();
                    refreshComplete(true);
                    super.onHandleError(e);
                }
            });
    }

    /**
     * Requests mNextRequestPage without resetting it or preKey. New rows therefore append to the
     * current list, and a group that continues from the last page gets no second header.
     */
    private void loadMore() {
        JsonObject jsonObject = getNetParams();
        mNetManager.getApiDataFirstNet("course/getOpenClass", jsonObject)
            .subscribe(new BaseSubscriber<Response<String>>(context) {
                @Override
                protected void onHandleSuccess(Response<String> stringResponse) {
                    TypeToken<YunduoApiResult<LinkedHashMap<String, ArrayList<OpenCourseBean>>>> type =
                        new TypeToken<YunduoApiResult<LinkedHashMap<String, ArrayList<OpenCourseBean>>>>() {};
                    YunduoApiResult<LinkedHashMap<String, ArrayList<OpenCourseBean>>> data =
                        JsonUtil.json2Bean(stringResponse.body(), type);
                    if(data.getFlag() == 0) {
                        ArrayList<PinnedHeaderEntity<OpenCourseBean>> result = convertData(data.getData());
                        // Appends the rows and ends the load-more spinner. An empty page adds
                        // nothing, but it still advances the page and disables load-more.
                        setData(false, result);
                    } else {
                        noticeError(data.getMsg());
                        swipeToLoadLayout.setEnableLoadMore(false);
                        swipeToLoadLayout.finishLoadMore();
                    }
                }

                @Override
                protected void onHandleError(Throwable e) {
                    refreshComplete(false);
                    super.onHandleError(e);
                }
            });
    }

    /**
     * 没有数据时候显示的界面
     */
    public void showEmptyHintView(){
        emptyView.setVisibility(View.VISIBLE);
        recyclerview.setVisibility(View.INVISIBLE);
    }

    public void showCourseView(){
        emptyView.setVisibility(View.INVISIBLE);
        recyclerview.setVisibility(View.VISIBLE);
    }

    /**
     * Flattens an ordered map of group keys to course lists into adapter rows. Each new group gets
     * a section row titled with the part of its key before the first "_", followed by one course
     * row per course carrying the full key. Example, with preKey reset: keys "a_1", "a_2" and
     * "b_1" give header a, a_1's courses, a_2's courses, header b, then b_1's courses. A null or
     * empty map yields an empty list.
     */
    private ArrayList<PinnedHeaderEntity<OpenCourseBean>> convertData(LinkedHashMap<String,
        ArrayList<OpenCourseBean>> data) {
        ArrayList<PinnedHeaderEntity<OpenCourseBean>> itemList = new ArrayList<>();
        if (CheckUtil.isEmpty(data)) {
            return itemList;
        }
        String key= null;
        //保存每个分组的名字
        for (String s : data.keySet()) {
            // A key without "_" keeps the title of the previous key, or null for the first key, so
            // its courses join that group.
            if(s.contains("_")) {
                key = s.split("_")[0];
            }
            // Null-aware comparison: a header is added only when the title changes. preKey keeps
            // its value across calls, so the check continues from the last page.
            if(preKey == null ? key != null : !preKey.equals(key)) {
                preKey = key;
                PinnedHeaderEntity<OpenCourseBean> groupFooter = new PinnedHeaderEntity(null, TYPE_SECTION, key);
                itemList.add(groupFooter);
            }
            for (OpenCourseBean openCourseBean : data.get(s)) {
                PinnedHeaderEntity<OpenCourseBean> openCoursePinnedHeaderEntity = new PinnedHeaderEntity(openCourseBean,
                    TYPE_NOMAL, s);
                itemList.add(openCoursePinnedHeaderEntity);
            }
        }
        return itemList;
    }

    /**
     * Builds the shared list request. userId is sent only when a user is logged in (id not -1),
     * and page is taken from mNextRequestPage.
     */
    private JsonObject getNetParams() {
        JsonObject jsonObject = BasicBean.newInstance();
        jsonObject.addProperty("token", Setting.getInstance().getToken());
        jsonObject.addProperty("schoolId", Setting.getInstance().getSchoolId());
        long userId = Setting.getInstance(YunApplation.context).getUserId();
        if (userId != -1) {
            jsonObject.addProperty("userId", userId);
        }
        jsonObject.addProperty("page", mNextRequestPage);
        jsonObject.addProperty("pageSize", PAGE_SIZE);
        return jsonObject;
    }

    /**
     * 设置公开课数据的刷新与加载
     *
     * @param isRefresh 判断是刷新还是加载
     * @param result 请求的数据
     */
    public void setData(boolean isRefresh, List result) {
        // The page advances even when the result is empty or null.
        mNextRequestPage++;
        final int size = result == null ? 0 : result.size();
        if (isRefresh) {
            adapter.setNewData(result);
        } else {
            if (size > 0) {
                adapter.addData(result);
            }
        }

        // size counts header rows too. For example, 18 courses in 2 groups make 20 rows, which
        // equals PAGE_SIZE, so load-more stays on; 19 rows would turn it off.
        if (size < PAGE_SIZE) {
            //不足一页时关闭加载更多
            swipeToLoadLayout.setEnableLoadMore(false);
            refreshComplete(isRefresh);
        } else {
            swipeToLoadLayout.setEnableLoadMore(true);
            refreshComplete(isRefresh);
        }
    }

    /**
     * Stops the spinner that matches the action; nothing is called when CheckUtil.isNotEmpty
     * rejects the layout.
     */
    public void refreshComplete(boolean isRefresh) {
        if (CheckUtil.isNotEmpty(swipeToLoadLayout)) {
            if (isRefresh) {
                swipeToLoadLayout.finishRefresh();
            } else {
                swipeToLoadLayout.finishLoadMore();
            }
        }
    }

    /**
     * 判断课程状态，跳转到直播或者回放界面
     *
     * @param openCourse 点击的课程
     */
    private void toLiveOrReplay(OpenCourseBean openCourse) {

        // Status -1 stops with a not-started notice. Status 0 means finished: the first five
        // providers need hasReplay == 1 or show a no-playback notice, HT and TKY always go to
        // replay, and any other provider continues with openBack false. Status 1, and any other
        // value, continues to live with openBack false.
        boolean openBack = false;
        int status = openCourse.getStatus();
        if (status == -1) {
            //还没开始
            noticeError(getString(R.string.class_no_begin));
            return;
        } else if (status == 0) {
            LiveCompanyTypeEnum liveCompanyType = LiveCompanyTypeEnum.getTypeEnumByName(openCourse.getLiveServiceProvider());
            if (liveCompanyType == LiveCompanyTypeEnum.Live_Company_TYPE_BJY
                || liveCompanyType == LiveCompanyTypeEnum.LIVE_COMPANY_TYPE_BLVS
                || liveCompanyType == LiveCompanyTypeEnum.LIVE_COMPANY_TYPE_CC_CLOUD_CLASS
                || liveCompanyType == LiveCompanyTypeEnum.LIVE_COMPANY_TYPE_CC
                || liveCompanyType == LiveCompanyTypeEnum.LIVE_COMPANY_TYPE_ZS) {
                //如果有回放，进入回放
                if (openCourse.isHasReplay() == 1) {
                    openBack = true;
                } else {
                    noticeError(getString(R.string.no_playback));
                    return;
                }
            } else if (liveCompanyType == LiveCompanyTypeEnum.LIVE_COMPANY_TYPE_HT
                || liveCompanyType == LiveCompanyTypeEnum.LIVE_COMPANY_TYPE_TKY) {
                //进入回放
                openBack = true;
            }
        } else if (status == 1) {
            openBack = false;
            //正在直播
        }
        if (openCourse == null) {
            return;
        }
        liveCanPlay(openCourse, openBack);
    }

    /**
     * Sends the room number or the GH room id as "url" for the zs, ht, bjy and gh types only;
     * other types send no url. Both the response flag and the permission bean's flag must be 0
     * before CourseLiveManager opens the room; otherwise the matching message is shown.
     */
    private void liveCanPlay(final OpenCourseBean openCourse, final boolean openBack) {
        final JsonObject jsonObject = BasicBean.newInstance(YunApplation.context);
        jsonObject.addProperty("token", Setting.getInstance(YunApplation.context).getToken());
        if (openCourse.getLiveCompanyType().equals("zs")) {
            jsonObject.addProperty("url", openCourse.getLiveroomNo());
        } else if (openCourse.getLiveCompanyType().equals("gh")) {
            jsonObject.addProperty("url", openCourse.getLiveroomIdGh());
        } else if (openCourse.getLiveCompanyType().equals("ht")) {
            jsonObject.addProperty("url", openCourse.getLiveroomNo());
        } else if (openCourse.getLiveCompanyType().equals("bjy")) {
            jsonObject.addProperty("url", openCourse.getLiveroomNo());
        }
        jsonObject.addProperty("lessonId", openCourse.getId());
        jsonObject.addProperty("status", openCourse.getPlayStatus());
        long userId = Setting.getInstance(YunApplation.context).getUserId();
        if (userId != -1) {
            jsonObject.addProperty("userId", userId);
        }

        mNetManager.getApiData("course/checkOpenCoursePermission", jsonObject, CacheMode.NO_CACHE)
                .subscribe(new YunduoProgressSubscriber<Response<String>>(this) {
                    @Override
                    protected void onHandleSuccess(Response<String> stringResponse) {
                        YunduoApiResult<CheckLivePermissionBean> data = JsonUtil.json2Bean(stringResponse.body(),
                                new TypeToken<YunduoApiResult<CheckLivePermissionBean>>() {
                                });
                        if (data.getFlag() == 0) {
                            CheckLivePermissionBean checkLivePermissionBean = data.getData();
                            if (checkLivePermissionBean.getFlag() == 0) {
                                CourseLiveManager.newInstance(getActivity(), mDaoSession).live(openCourse, openBack, checkLivePermissionBean);
                            }else {
                                noticeError(checkLivePermissionBean.getReason());
                            }
                        } else {
                            noticeError(data.getMsg());
                        }
                    }
                });
    }

    @Override
    public void onStart() {
        super.onStart();
        // The isRegistered checks stop EventBus from registering the fragment twice when onStart
        // runs again, which EventBus would reject. They also stop it from unregistering a
        // subscriber it does not hold.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Delivered on the main thread. It reruns the config request, which shows the progress dialog
     * again and then reloads the list from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCourseStateChangeEvent(CourseStateChangeEvent courseStateChangeEvent) {
        getConfig();
    }

    /**
     * Lets a host bring back the back arrow that initView hides.
     */
    public void showBackIcon() {
        mToolbar.showBackIcon();
    }

    @Override
    public void onFirstUserVisible(boolean isFirstVisible) {
    }

    @Override
    public void onUserVisible() {

    }

    @Override
    public void onUserInvisible() {

    }
}
