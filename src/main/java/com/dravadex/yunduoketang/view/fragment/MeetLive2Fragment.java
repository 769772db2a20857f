/*
 * Shows one paged list of course lessons for the tab kind passed in the arguments, fetched from
 * the course/liveAndFace/list endpoint. initView loads a first page of 3. Each tap on the
 * load-more text then requests 5 more, starting at the number already loaded. setData either
 * replaces or appends to the adapter depending on isLoadMore. The loaded list in live then backs
 * getCurrentLiveFace, which builds a status hint for the current time, and sort, which moves
 * lessons with status 1 to the top.
 */
package com.dravadex.yunduoketang.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.net.request.BasicBean;
import com.dravadex.yunduoketang.net.response.YunduoApiListResult;
import com.dravadex.yunduoketang.net.response.bean.LiveFace;
import com.dravadex.yunduoketang.net.subsciber.YunduoProgressSubscriber;
import com.dravadex.yunduoketang.util.BundleUtil;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.util.DateUtil;
import com.dravadex.yunduoketang.util.JsonUtil;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.view.activity.MeetCourseDetailBaseActivity;
import com.dravadex.yunduoketang.view.adapter.MeetLive2Adapter;
import com.dravadex.yunduoketang.view.bean.CourseLiveFaceHintBean;
import com.dravadex.yunduoketang.view.fragment.base.BaseFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class MeetLive2Fragment extends BaseFragment {
    /**
     * Tab kinds passed as tabType. loadMore maps the first three to playType values and TAB_OTHER
     * to an empty string.
     */
    public static final int TAB_LIVE = 1000;
    public static final int TAB_FACE = 1001;
    public static final int TAB_RECORDLIST = 1002;
    public static final int TAB_OTHER = 1003;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.tv_hint_msg)
    TextView tv_hint_msg;
    @BindView(R.id.tv_load_more)
    TextView tv_load_more;


    MeetLive2Adapter mAdapter;
    MeetCourseDetailBaseActivity activity;
    /**
     * Stays TAB_LIVE when the fragment has no arguments.
     */
    int tabType = TAB_LIVE;
    /**
     * Sent unchanged with every request.
     */
    String timeOrder = "asc";
    /**
     * Points at the adapter's data after each successful setData. getCurrentLiveFace and sort both
     * work on it.
     */
    List<LiveFace> live = new ArrayList<>();
    /**
     * When true, the next response is appended to the list; when false, it replaces the list.
     */
    boolean isLoadMore = false;

    /**
     * Overwritten before each request: 3 for a first load and 5 for each later page.
     */
    private int pageSize = 5;
    /**
     * Offset for the next request. It is reset to 0 on a first load and set to the loaded count
     * after each response.
     */
    private int firstIndex = 0;

    public List<LiveFace> getLive() {
        return live;
    }

    /**
     * Message from the last response, kept even when the view is not bound.
     */
    String liveFaceMsg;

    /**
     * The activity parameter is not kept. initView takes the host from getActivity(), and the cast
     * there fails unless the host is a MeetCourseDetailBaseActivity.
     */
    public static MeetLive2Fragment newInstance(MeetCourseDetailBaseActivity activity, int tabTag) {
        MeetLive2Fragment liveFatherFragment = new MeetLive2Fragment();
        Bundle bundle = new Bundle();
        bundle.putInt("tabType", tabTag);
        liveFatherFragment.setArguments(bundle);
        return liveFatherFragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        if (CheckUtil.isNotEmpty(arguments)) {
            tabType = BundleUtil.getIntFormBundle(arguments, "tabType");
        }
        activity = (MeetCourseDetailBaseActivity) getActivity();
        setContentView(R.layout.fragment_meet_course_live2);
        ButterKnife.bind(this, mContentView);
        mAdapter = new MeetLive2Adapter(activity);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(mAdapter);

        // The first load is always a fresh page, so the flag is cleared before the request.
        isLoadMore = false;
        loadMore();
    }

    @Override
    protected void setListener() {
        tv_load_more.setOnClickListener(view -> {
            // Marks the request as a follow-up page so its result is appended.
            isLoadMore = true;
            loadMore();
        });
    }

    private void loadMore() {
        String playType = tabType == TAB_LIVE ? "live" : tabType == TAB_FACE ? "face" : tabType == TAB_RECORDLIST ? "meet" : "";
        queryLiveAndFaceByIndex(2, playType);
    }

    private void queryLiveAndFaceByIndex(int dateType, String playType) {
        JsonObject jsonObject = BasicBean.newInstance(activity);
        jsonObject.addProperty("token", Setting.getInstance(activity).getToken());
        jsonObject.addProperty("classTypeId", activity.getClassTypeId());
        // userId is sent only when the stored id is not -1.
        if (Setting.getInstance(activity).getUserId() != -1) {
            jsonObject.addProperty("userId", Setting.getInstance(activity).getUserId());
        }
        // Example: the first load asks for index 0 and size 3. If 3 come back, firstIndex becomes
        // 3, and a load-more then asks for index 3 and size 5.
        if (!isLoadMore) {
            firstIndex = 0;
            pageSize = 3;
        } else {
            pageSize = 5;
        }

        jsonObject.addProperty("firstIndex", firstIndex);
        jsonObject.addProperty("pageSize", pageSize);
        jsonObject.addProperty("dateType", dateType);
        jsonObject.addProperty("playType", playType);
        jsonObject.addProperty("timeOrder", timeOrder);
        activity.getMNetManager().getApiData("course/liveAndFace/list", jsonObject, CacheMode.NO_CACHE)
                .subscribe(new YunduoProgressSubscriber<Response<String>>(activity, false) {
                    @Override
                    protected void onHandleSuccess(Response<String> stringResponse) {
                        YunduoApiListResult<LiveFace> yunduoApiListResult = JsonUtil.json2Bean(stringResponse.body(), new TypeToken<YunduoApiListResult<LiveFace>>() {
                        });
                        // Flag 0 passes the data, message and total to setData. Any other flag
                        // only shows the message.
                        if (yunduoApiListResult.getFlag() == 0) {
                            List<LiveFace> data = yunduoApiListResult.getData();
                            setData(data, yunduoApiListResult.getMsg(), yunduoApiListResult.getTotalCount());
                        } else {
                            notice(yunduoApiListResult.getMsg());
                        }
                    }
                });
    }

    /**
     * 获取当前课程的提示信息
     * {@link CourseLiveFaceHintBean}
     *
     * @return 为null 说明没有课程，否则根据当前Tab返回对应的提示信息
     */
    public CourseLiveFaceHintBean getCurrentLiveFace() {
        // null means nothing is loaded. Otherwise a bean is always returned, with showHint set.
        if (CheckUtil.isEmpty(live)) {
            return null;
        }
        Date now = DateUtil.getNow();
        CourseLiveFaceHintBean bean = new CourseLiveFaceHintBean();
        bean.setShowHint(true);
        // TAB_LIVE and TAB_RECORDLIST share the time-window logic. TAB_FACE only reports whether
        // getCurrentFace found a lesson.
        switch (tabType) {
            case TAB_OTHER:
                bean.setLiveStateHint("暂无课程");
                break;
            case TAB_LIVE:
            case TAB_RECORDLIST:
                LiveFace recentLive = CommonUtil.getRecentLive(now, live);
                if (CheckUtil.isEmpty(recentLive)) {
                    bean.setLiveStateHint("暂无直播");
                } else {
                    bean.setLiveFace(recentLive);
                    try {
                        // The date and times are joined and parsed with FORMATOR_HM. A parse
                        // failure is caught below and leaves the bean with the lesson set but no
                        // state hint.
                        String starTime = recentLive.getLessonDate() + " " + recentLive.getLessonTimeStart();
                        String endTime = recentLive.getLessonDate() + " " + recentLive.getLessonTimeEnd();

                        Date start = DateUtil.FORMATOR_HM.parse(starTime);
                        Date end = DateUtil.FORMATOR_HM.parse(endTime);

                        if (DateUtil.isSameDay(now, start)) {
                            // A time inside start to end, inclusive, counts as live now.
                            if (start.getTime() <= now.getTime() && now.getTime() <= end.getTime()) {
                                bean.setLiveStateHint("正在直播");
                                bean.setLiveTime(recentLive.getLessonName());
                                bean.setLiveName(recentLive.getClassModuleName());
                            } else if (start.getTime() - 1000 * 60 * 30 <= now.getTime() && now.getTime() <= end.getTime()) {
                                bean.setLiveStateHint("即将开始:" + recentLive.getLessonTimeStart());
                                bean.setLiveTime(recentLive.getLessonName());
                                bean.setLiveName(recentLive.getClassModuleName());
                            } else {
                                // On the same day but outside the window, the hint shows the next
                                // lesson date as yyyy/MM/dd with its time range, and the lesson is
                                // set back to null.
                                Date date = DateUtil.FORMATOR_YMD.parse(recentLive.getLessonDate());
                                SimpleDateFormat sdf3 = new SimpleDateFormat("yyyy/MM/dd");
                                bean.setLiveStateHint("暂无直播");
                                bean.setLiveTime("下次直播：" + sdf3.format(date) + "  " + recentLive.getLessonTimeStart() + "-" + recentLive.getLessonTimeEnd());
                                bean.setLiveFace(null);
                            }
                        } else {
                            // A lesson on another day gets the same next-lesson text.
                            Date date = DateUtil.FORMATOR_YMD.parse(recentLive.getLessonDate());
                            SimpleDateFormat sdf3 = new SimpleDateFormat("yyyy/MM/dd");
                            bean.setLiveStateHint("暂无直播");
                            bean.setLiveTime("下次直播：" + sdf3.format(date) + "  " + recentLive.getLessonTimeStart() + "-" + recentLive.getLessonTimeEnd());
                            bean.setLiveFace(null);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case TAB_FACE:
                LiveFace currentFace = CommonUtil.getCurrentFace(now, live);
                if (CheckUtil.isEmpty(currentFace)) {
                    bean.setLiveStateHint("暂无面授");
                } else {
                    bean.setLiveStateHint("正在面授");
                }
                break;
        }
        return bean;
    }

    public void setData(List<LiveFace> list, String msg, int totalCount) {
        this.liveFaceMsg = msg;
        // Returns when the view is not bound, after msg has already been stored.
        if (CheckUtil.isEmpty(recyclerView)) {
            return;
        }
        //只有成功时数据才有效，否则只显示错误信息
        if (CheckUtil.isNotEmpty(msg) && !"成功".equalsIgnoreCase(msg)) {
            // A null or empty msg counts as success. Any other text than 成功 replaces the list with
            // the message and hides the load-more text.
            tv_hint_msg.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            tv_hint_msg.setText(msg);
            tv_load_more.setVisibility(View.GONE);
            return;
        } else {
            tv_hint_msg.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
        // The adapter gets the tab kind before the data it renders.
        mAdapter.setTabType(tabType);

        if (isLoadMore) {
            mAdapter.addData(list);
        } else {
            mAdapter.setNewData(list);
        }


        // live becomes the adapter's list, or a new empty list when the adapter has none, so
        // firstIndex is the loaded count. With totalCount 8, pages of 3 and then 5 reach 8 and
        // hide the load-more text.
        live = CheckUtil.isEmpty(mAdapter.getData()) ? new ArrayList<LiveFace>() : mAdapter.getData();
        firstIndex = live.size();

        if (firstIndex == totalCount) {
            tv_load_more.setVisibility(View.GONE);
        }

        activity.isShowYunduoSortView();

        // An empty result shows the message for this tab kind in place of the list.
        if (mAdapter.getItemCount() <= 0) {
            tv_load_more.setVisibility(View.GONE);
            tv_hint_msg.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);

            switch (tabType) {
                case TAB_LIVE:
                    tv_hint_msg.setText(R.string.live_is_empty_hint);
                    break;
                case TAB_RECORDLIST:
                    tv_hint_msg.setText(R.string.recordlist_is_empty_hint);
                    break;
                case TAB_FACE:
                    tv_hint_msg.setText(R.string.face_is_empty_hint);
                    break;
                case TAB_OTHER:
                    tv_hint_msg.setText("暂无课次");
                    break;
            }
        }
    }

    @Override
    public void onFirstUserVisible(boolean hasView) {

    }

    @Override
    public void onUserVisible() {

    }

    @Override
    public void onUserInvisible() {

    }

    public void sort() {
        // Only the three list tab kinds are reordered; TAB_OTHER is left as loaded.
        switch (tabType) {
            case TAB_RECORDLIST:
            case TAB_LIVE:
            case TAB_FACE:
                getOrRemoveLiveIng(true);
                if (CheckUtil.isNotEmpty(mAdapter)) {
                    // Pushes the reordered list back to the adapter.
                    mAdapter.setNewData(live);
                }
                break;
        }
    }


    /**
     * 将正在进行（status为1）的课程移到列表最前面
     *
     * @param canRemove true 时其余课程按逆序排列
     */
    private void getOrRemoveLiveIng(boolean canRemove) {
        // Example: [A(1), B(0), C(1), D(0)] gives liveing [A, C], then live reversed to [D, B],
        // then [A, C, D, B].
        List<LiveFace> liveing = new ArrayList<>();
        for (int index = 0; index < live.size(); index++) {
            if (live.get(index).getStatus() == 1) {
                LiveFace face = live.remove(index);
                liveing.add(face);
                // Steps back after a removal so the element that shifted into this index is
                // checked too.
                index--;
            }
        }
        if (canRemove) {
            Collections.reverse(live);
        }
        for (int index = 0; index < liveing.size(); index++) {
            // Inserting at each index puts the status-1 lessons back at the top in their original
            // order.
            live.add(index, liveing.get(index));
        }
    }

    public void dismissCancelMeetPopup() {
        // Does nothing before initView has created the adapter.
        if (mAdapter != null) {
            mAdapter.dismissPopup();
        }
    }

}
