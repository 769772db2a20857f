/*
 * Shows a course's live, face-to-face or meeting sessions in three sections (today, upcoming and
 * history), each with its own RecyclerView adapter, empty hint and load-more button. initView
 * reads the tab type and course from the arguments, then requests the first page of every section;
 * queryLiveAndFaceByIndex sends each request and, on success, advances that section's offset and
 * hands the result to setData, which fills or appends the adapter and toggles the hint views. When
 * the course is bought, getNowLiveing loads the current sessions into liveFaces, which
 * getCurrentLiveFace later reads to build a hint. The host activity supplies the network manager
 * and the directory fragment whose tab counts are updated.
 */
package com.dravadex.yunduoketang.view.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.net.request.BasicBean;
import com.dravadex.yunduoketang.net.response.YunduoApiListResult;
import com.dravadex.yunduoketang.net.response.bean.CourseBean;
import com.dravadex.yunduoketang.net.response.bean.LiveFace;
import com.dravadex.yunduoketang.net.response.bean.MeetLiveFaceBean;
import com.dravadex.yunduoketang.net.subsciber.YunduoProgressSubscriber;
import com.dravadex.yunduoketang.util.BundleUtil;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.util.DateUtil;
import com.dravadex.yunduoketang.util.JsonUtil;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.view.activity.MeetCourseDetailBaseActivity;
import com.dravadex.yunduoketang.view.adapter.MeetLiveAdapter;
import com.dravadex.yunduoketang.view.bean.CourseLiveFaceHintBean;
import com.dravadex.yunduoketang.view.event.TabChangeEvent;
import com.dravadex.yunduoketang.view.widget.EmptyHintView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MeetLiveFragment extends ScrollBaseFragment {

    @BindView(R.id.scrollview)
    NestedScrollView mScrollView;

    @BindViews({R.id.recyclerview0,R.id.recyclerview1,R.id.recyclerview2})
    List<RecyclerView> recyclerViews;
    List<MeetLiveAdapter> adapters = new ArrayList<>();
    /**
     * Index k of titles, dateTypes, adapters and every bound view list refers to the same section,
     * and getIndex maps a dateType back to that k.
     */
    String[] titles = new String[]{"今日课程","后续课程", "历史课程"};
    /**
     * Date filter sent per section, in the same order as titles: 0 for today, 1 for upcoming, -1
     * for history.
     */
    Integer[] dateTypes = new Integer[]{0, 1, -1};
    /**
     * The tab type passed to newInstance decides the request's playType, the page-wide empty
     * message and how getCurrentLiveFace reads liveFaces.
     */
    public static final int TAB_LIVE = 1000;
    public static final int TAB_FACE = 1001;
    public static final int TAB_RECORDLIST = 1002;
    int tabType = TAB_LIVE;

    /**
     * Holds the data of whichever section setData updated last, not a merge of the three.
     */
    List<LiveFace> live = new ArrayList<LiveFace>();

    @BindViews({R.id.tv_empty_hint0, R.id.tv_empty_hint1,R.id.tv_empty_hint2})
    List<TextView> tv_empty_hints;

    @BindViews({R.id.tv_head_title0,R.id.tv_head_title1,R.id.tv_head_title2})
    List<TextView> tv_head_titles;

    @BindViews({R.id.tv_load_more0,R.id.tv_load_more1,R.id.tv_load_more2})
    List<TextView> tv_load_mores;

    @BindView(R.id.tv_hint_msg)
    EmptyHintView tv_hint_msg;

    MeetCourseDetailBaseActivity activity;

    String liveFaceMsg;
    /**
     * Filled by getNowLiveing; it is reset to null each time that request starts and stays null if
     * the response has no data.
     */
    List<LiveFace> liveFaces;

    @BindView(R.id.fragment_meet_course_live_content)
    LinearLayout contentLayout;

    /**
     * Set on each tap of a load-more button. Each response restores the value its own request was
     * made with, so only load-more responses are appended and skip the tab-count update.
     */
    private boolean isLoadMore = false;//判断是否需要加载更多

    /**
     * Page size of the current request: 3 for a section's first page and 5 for each load-more
     * page, as set in queryLiveAndFaceByIndex.
     */
    private int pageSize = 5;


    /**
     * Obtained from the activity's presenter in initView; it stays null if that lookup throws, and
     * setData then skips the tab-count update.
     */
    private MeetDirectoryFragment meetDirectoryFragment;//课程目录

    /**
     * Per-section offsets sent as firstIndex: each successful response adds its item count, so the
     * next load-more starts after what is already shown.
     */
    private int firstHisIndex = 0;
    private int firstTodIndex = 0;
    private int firstTorIndex = 0;

    private String timeOrder = "asc";

    private CourseBean mCourseDetail;

    /**
     * Total from the latest list response. This one field is shared by all three sections, and
     * setData compares it with a section's size right after that section's response has set it.
     */
    int totalCount;

    /**
     * Stores tabType and courseBean in the arguments; initView reads them back under the same
     * keys.
     */
    public static MeetLiveFragment newInstance(int tabType, CourseBean courseBean) {
        MeetLiveFragment meetLiveFragment = new MeetLiveFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("tabType",tabType);
        bundle.putParcelable("courseBean", courseBean);
        meetLiveFragment.setArguments(bundle);
        return meetLiveFragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Only a MeetCourseDetailBaseActivity host is kept here; initView later casts
        // getActivity() without this check.
        if(activity instanceof MeetCourseDetailBaseActivity){
            this.activity = (MeetCourseDetailBaseActivity) activity;
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_meet_course_live);
        // Views must be bound before initView() runs, because it reads recyclerViews and the other
        // bound lists.
        ButterKnife.bind(this,mContentView);
        initView();
    }


    private void initView() {
        this.activity = (MeetCourseDetailBaseActivity) getActivity();

        // Any exception thrown here is swallowed and leaves meetDirectoryFragment null.
        try {
            meetDirectoryFragment = activity.getPresenter().getMDirectoryFragment();
        } catch (Exception e) {
        }

        Bundle data = getArguments();
        if (CheckUtil.isNotEmpty(data)) {
            tabType = BundleUtil.getIntFormBundle(data, "tabType");
        }
        if (data.containsKey("courseBean")) {
            mCourseDetail = (CourseBean) BundleUtil.getParcelableFormBundle(data, "courseBean");
        }

        // Sets up the three sections in dateTypes order and fires each section's first request at
        // once; on first setup isLoadMore is false, so each request asks for 3 items from offset
        // 0.
        for(int k = 0;k<3; k++) {
            final RecyclerView recyclerView = recyclerViews.get(k);
            MeetLiveAdapter adapter = new MeetLiveAdapter(this.activity);
            adapters.add(adapter);
            recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);//去掉滑到两端的蓝光
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setAdapter(adapter);
            final int dateType = dateTypes[k];
            tv_head_titles.get(k).setText(titles[k]);
            // The flag is set before the request so that queryLiveAndFaceByIndex picks the larger
            // page size and captures the flag for the response.
            tv_load_mores.get(k).setOnClickListener(v -> {
                isLoadMore = true;
                loadMore(dateType);
            });

            loadMore(dateType);
        }

        // Current sessions are fetched only when the course's buyFlag is 1.
        if (mCourseDetail != null && mCourseDetail.getBuyFlag() == 1) {
            getNowLiveing();
        }

    }


    private void loadMore(int dateType){
        queryLiveAndFaceByIndex(dateType);
    }


    /**
     * Reports whether the inner scroll view can scroll in that direction; before binding, when the
     * view is null, it reports false.
     */
    @Override
    public boolean canScrollVertically(int direction) {
        if (mScrollView != null) {
            return mScrollView.canScrollVertically(direction);
        }
        return false;
    }

    /**
     * Continues the leftover fling by scrolling the same distance; the duration is not used.
     */
    @Override
    public void onFlingOver(int y, long duration) {
        if (mScrollView != null) {
            mScrollView.smoothScrollBy(0, y);
        }
    }


    @Override
    protected void setListener() {

    }

    @Override
    public void onFirstUserVisible(boolean isVisibleToUserAgain) {

    }

    @Override
    public void onUserVisible() {

    }

    @Override
    public void onUserInvisible() {

    }


    /**
     * 获取当前直播或面授课程
     */
    public CourseLiveFaceHintBean getCurrentLiveFace() {
        // Reads liveFaces as filled by getNowLiveing. showHint is set for every outcome, including
        // a tab type that matches no case.
        Date nowDate = DateUtil.getNow();
        CourseLiveFaceHintBean courseLiveFaceHintBean = new CourseLiveFaceHintBean();
        courseLiveFaceHintBean.setShowHint(true);
        switch (tabType) {
            case TAB_LIVE:
            case TAB_RECORDLIST:
                // Live and record-list tabs share this path and take the session that
                // CommonUtil.getRecentLive picks for the current time.
                LiveFace currentLiveFace = CommonUtil.getRecentLive(nowDate, liveFaces);
                if (CheckUtil.isEmpty(currentLiveFace)) {
                    courseLiveFaceHintBean.setLiveStateHint("暂无直播");
                    return courseLiveFaceHintBean;
                }
                courseLiveFaceHintBean.setLiveFace(currentLiveFace);
                String startDateStr = "";
                String endDateStr = "";
                try {
                    startDateStr = currentLiveFace.getLessonDate() + " " + currentLiveFace.getLessonTimeStart();
                    endDateStr = currentLiveFace.getLessonDate() + " " + currentLiveFace.getLessonTimeEnd();

                    // Start and end are rebuilt as "date time" strings and parsed with one
                    // formatter; a parse failure lands in the catch, which leaves liveFace set and
                    // no state hint.
                    Date startLiveDate = DateUtil.FORMATOR_HM.parse(startDateStr);
                    Date endLiveDate = DateUtil.FORMATOR_HM.parse(endDateStr);

                    if (DateUtil.isSameDay(nowDate, startLiveDate)) {
                        if (startLiveDate.getTime() <= nowDate.getTime() && nowDate.getTime() <= endLiveDate.getTime()) {
                            courseLiveFaceHintBean.setLiveStateHint("正在直播");
                            courseLiveFaceHintBean.setLiveTime(currentLiveFace.getLessonName());
                            courseLiveFaceHintBean.setLiveName(currentLiveFace.getClassModuleName());
                        } else if (startLiveDate.getTime() - 1800000L <=
                                nowDate.getTime() && nowDate.getTime() <= endLiveDate.getTime()) {
                            courseLiveFaceHintBean.setLiveStateHint("即将开始:" + currentLiveFace.getLessonTimeStart());
                            courseLiveFaceHintBean.setLiveTime(currentLiveFace.getLessonName());
                            courseLiveFaceHintBean.setLiveName(currentLiveFace.getClassModuleName());
                        } else {
                            // Neither live nor within half an hour: the hint shows the session's
                            // date as yyyy/MM/dd with its time range, and liveFace is cleared so
                            // the result carries no session.
                            Date lessonDate = DateUtil.FORMATOR_YMD.parse(currentLiveFace.getLessonDate());
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd");
                            courseLiveFaceHintBean.setLiveStateHint("暂无直播");
                            courseLiveFaceHintBean.setLiveTime("下次直播：" + simpleDateFormat.format(lessonDate) + "  " +
                                    currentLiveFace.getLessonTimeStart() + "-" + currentLiveFace.getLessonTimeEnd());
                            courseLiveFaceHintBean.setLiveFace(null);
                        }
                    } else {
                        // A session on another day always gets the next-live text, even within 30
                        // minutes of a start just after midnight.
                        Date lessonDate = DateUtil.FORMATOR_YMD.parse(currentLiveFace.getLessonDate());
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd");
                        courseLiveFaceHintBean.setLiveStateHint("暂无直播");
                        courseLiveFaceHintBean.setLiveTime("下次直播：" + simpleDateFormat.format(lessonDate) + "  " +
                                currentLiveFace.getLessonTimeStart() + "-" + currentLiveFace.getLessonTimeEnd());
                        courseLiveFaceHintBean.setLiveFace(null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case TAB_FACE:
                // The face tab only reports whether CommonUtil.getCurrentFace finds a session; no
                // times or session are attached.
                LiveFace currentFace = CommonUtil.getCurrentFace(nowDate, liveFaces);
                if (CheckUtil.isEmpty(currentFace)) {
                    courseLiveFaceHintBean.setLiveStateHint("暂无面授");
                } else {
                    courseLiveFaceHintBean.setLiveStateHint("正在面授");
                }
                break;
        }
        return courseLiveFaceHintBean;
    }

    /**
     * totalCount is stored first because both the tab-count update and the load-more checks in the
     * list overload read it.
     */
    public void setData(int dateType, String playType, YunduoApiListResult<LiveFace> yunduoApiListResult) {
        totalCount = yunduoApiListResult.getTotalCount();
        // Only first-page responses update the directory's tab counts and do the early load-more
        // hide; load-more responses go straight to the list overload.
        if(!isLoadMore) {
            if(CheckUtil.isNotEmpty(meetDirectoryFragment)) {
                // The meet play type updates neither count but still refreshes the tabs.
                if(playType.equals("live")) {
                    meetDirectoryFragment.setTitleTabLiveCount(yunduoApiListResult.getTotalCount());
                } else if(playType.equals("face")) {
                    meetDirectoryFragment.setTitleTabFaceCount(yunduoApiListResult.getTotalCount());
                }
                meetDirectoryFragment.setTitleTabs();
            }
            // The first page asks for 3 items, so a total of 3 or fewer is already fully shown and
            // the button is hidden.
            if(totalCount <= 3) {
                int k = getIndex(dateType);
                tv_load_mores.get(k).setVisibility(View.GONE);
            }
        }
        setData(dateType, yunduoApiListResult.getData(), yunduoApiListResult.getMsg());
    }

    public void setData(int dateType, List<LiveFace> liveFaceList, String msg) {
        int k = getIndex(dateType);
        this.liveFaceMsg = msg;
        // An empty list with a non-empty message other than 成功 shows that message as the section's
        // hint, and the method returns before the all-sections check below.
        if(CheckUtil.isEmpty(liveFaceList) && CheckUtil.isNotEmpty(msg)
                && !"成功".equalsIgnoreCase(msg)) {
            tv_empty_hints.get(k).setVisibility(View.VISIBLE);
            tv_empty_hints.get(k).setText(msg);
            recyclerViews.get(k).setVisibility(View.GONE);
            tv_load_mores.get(k).setVisibility(View.GONE);
            return;
        } else {
            tv_empty_hints.get(k).setVisibility(View.GONE);
            recyclerViews.get(k).setVisibility(View.VISIBLE);

            adapters.get(k).setTabType(tabType);

            // Load-more pages are appended; a first page replaces whatever the adapter held.
            if(isLoadMore) {
                adapters.get(k).addData(liveFaceList);
            } else {
                adapters.get(k).setNewData(liveFaceList);
            }

            live = adapters.get(k).getData();
            // Hides the button once the section holds the total, for example a total of 8 after a
            // first page of 3 and a load-more of 5.
            if(totalCount == live.size()) {
                tv_load_mores.get(k).setVisibility(View.GONE);
            }

            // An empty result with no message, or with the success message, shows the empty hint
            // with whatever text it already had.
            if(adapters.get(k).getItemCount() <= 0) {
                tv_empty_hints.get(k).setVisibility(View.VISIBLE);
                recyclerViews.get(k).setVisibility(View.GONE);
                tv_load_mores.get(k).setVisibility(View.GONE);
            }
        }

        // The whole content is replaced by the tab-specific page hint only when all three sections
        // show their empty hints.
        if(tv_empty_hints.get(0).getVisibility() == View.VISIBLE && tv_empty_hints.get(1).getVisibility() == View.VISIBLE
                && tv_empty_hints.get(2).getVisibility() == View.VISIBLE) {
            contentLayout.setVisibility(View.GONE);
            tv_hint_msg.setVisibility(View.VISIBLE);
            setHintView();
        }
    }

    /**
     * 按标签类型设置列表为空时的提示内容
     */
    private void setHintView() {
        switch (tabType) {
            case TAB_LIVE:
                tv_hint_msg.setHintContent(R.string.live_is_empty_hint);
                break;
            case TAB_FACE:
                tv_hint_msg.setHintContent(R.string.face_is_empty_hint);
                break;
            case TAB_RECORDLIST:
                tv_hint_msg.setHintContent(R.string.recordlist_is_empty_hint);
                break;
            default:
                break;
        }
    }

    /**
     * 通过查询标识加num个索引
     */
    private void setFirstIndexByTag(int dateTag, int num) {
        if (dateTag == 1) {
            firstTorIndex += num;
        } else if (dateTag == -1) {
            firstHisIndex += num;
        } else if (dateTag == 0) {
            firstTodIndex += num;
        }
    }

    /**
     * 查询标识获取索引
     */
    private int getFirstIndexByTag(int dateTag) {
        if (dateTag == 1) {
            return firstTorIndex;
        } else if (dateTag == -1) {
            return firstHisIndex;
        } else if (dateTag == 0) {
            return firstTodIndex;
        }
        return 0;
    }

    /**
     * 获取直播面授课程列表
     */
    private void queryLiveAndFaceByIndex(int dateType) {
        // The request body carries the token, class type, the user id when it is not -1, the
        // section's offset, page size, date type, play type and sort order.
        JsonObject jsonObject = BasicBean.newInstance(activity);
        jsonObject.addProperty("token", Setting.getInstance(activity).getToken());
        if (activity != null) {
            jsonObject.addProperty("classTypeId", activity.getClassTypeId());
        }
        if (Setting.getInstance(activity).getUserId() != -1) {
            jsonObject.addProperty("userId", Setting.getInstance(activity).getUserId());
        }
        jsonObject.addProperty("firstIndex", getFirstIndexByTag(dateType));

        if (isLoadMore) {
            pageSize = 5;
        } else {
            pageSize = 3;
        }

        // isLoadMore is shared by all sections and may change before this response arrives, so its
        // value is captured here and restored in the callback before setData reads it.
        final boolean loadMorePage = isLoadMore;
        jsonObject.addProperty("pageSize", pageSize);
        jsonObject.addProperty("dateType", dateType);

        String playType = getPlayType();

        jsonObject.addProperty("playType", playType);
        jsonObject.addProperty("timeOrder", timeOrder);

        activity.getMNetManager().getApiData("course/liveAndFace/list", jsonObject, CacheMode.NO_CACHE)
                .subscribe(new YunduoProgressSubscriber<Response<String>>(activity, true) {
                    @Override
                    protected void onHandleSuccess(Response<String> response) {
                        YunduoApiListResult<LiveFace> yunduoApiListResult = JsonUtil.json2Bean(response.body(),
                                new TypeToken<YunduoApiListResult<LiveFace>>() {
                                });
                        // Flag 0 counts as success; any other flag only shows the server message
                        // and leaves the offset and views unchanged.
                        if (yunduoApiListResult.getFlag() == 0) {

                            List<LiveFace> list = yunduoApiListResult.getData();
                            // The offset advances by what actually arrived, not by pageSize, so a
                            // short page doesn't skip items.
                            setFirstIndexByTag(dateType, list.size());
                            isLoadMore = loadMorePage;
                            setData(dateType, playType, yunduoApiListResult);
                        } else {
                            notice(yunduoApiListResult.getMsg());
                        }
                    }
                });
    }

    /**
     * Maps the tab type to the server's playType; an unknown tab sends an empty string.
     */
    private String getPlayType() {
        String playType = "";
        if (tabType == TAB_FACE) {
            playType = "face";
        } else if (tabType == TAB_LIVE) {
            playType = "live";
        } else if (tabType == TAB_RECORDLIST) {
            playType = "meet";
        }
        return playType;
    }

    public void getNowLiveing() {
        // Cleared first so that getCurrentLiveFace doesn't use the previous list while this
        // request runs, or after it returns no data.
        liveFaces = null;
        JsonObject jsonObject = BasicBean.newInstance(activity);
        jsonObject.addProperty("token", Setting.getInstance(activity).getToken());
        jsonObject.addProperty("classTypeId", activity.getClassTypeId());
        if (Setting.getInstance(activity).getUserId() != -1) {
            // Student and user ids are sent together, and only when the stored user id is not -1.
            jsonObject.addProperty("studentId", Setting.getInstance(activity).getStuId());
            jsonObject.addProperty("userId", Setting.getInstance(activity).getUserId());
        }
        activity.getMNetManager().getApiData("course/getNowLiveing", jsonObject, CacheMode.NO_CACHE)
                .subscribe(new YunduoProgressSubscriber<Response<String>>(activity, true) {
                    @Override
                    protected void onHandleSuccess(Response<String> response) {
                        MeetLiveFaceBean meetLiveFaceBean = JsonUtil.json2Bean(response.body(), MeetLiveFaceBean.class);
                        if (CheckUtil.isNotEmpty(meetLiveFaceBean) && CheckUtil.isNotEmpty(meetLiveFaceBean.getData())) {
                            // The data is serialized back to JSON and parsed again so that it ends
                            // up typed as a LiveFace list.
                            String json = JsonUtil.bean2Json(meetLiveFaceBean.getData());
                            liveFaces = JsonUtil.json2List(json, new TypeToken<List<LiveFace>>() {
                            });

                        }
                        // Posted after every handled response, with or without data.
                        EventBus.getDefault().post(new TabChangeEvent());
                    }
                });
    }

    /**
     * Dismisses the popup of each section's adapter; before initView the list is empty and nothing
     * happens.
     */
    public void dismissCancelMeetPopup() {
        if(adapters.size() > 0) {
            for(MeetLiveAdapter adapter : adapters) {
                if(adapter != null) {
                    adapter.dismissPopup();
                }
            }
        }
    }

    /**
     * Inverse of dateTypes: 0 maps to 0, 1 to 1 and -1 to 2; any other value falls back to section
     * 0.
     */
    private int getIndex(int dateType){
        int k = 0;
        if(dateType == 0) {
            k = 0;
        } else if(dateType == 1) {
            k = 1;
        } else if(dateType == -1) {
            k = 2;
        }
        return k;
    }

}
