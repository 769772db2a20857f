/*
 * Shows the user's purchased courses as a paged list. onCreate binds views, registers on the
 * EventBus, sets up the adapter and starts the first load behind a progress dialog; the adapter
 * also supplies the divider's paint, visibility and margins. load() builds the request from the
 * stored user, student, token and school ids plus the page fields. Its callback replaces or
 * appends adapter data, toggles the empty hint, and keeps load-more on only while full pages keep
 * coming. mNextRequestPage and mLoadGeneration carry paging state between calls so replies to
 * superseded requests can be dropped; course and protocol events trigger a refresh.
 */
package com.dravadex.yunduoketang.view.activity;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.iwgang.simplifyspan.SimplifySpanBuild;
import cn.iwgang.simplifyspan.unit.SpecialTextUnit;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.net.request.BasicBean;
import com.dravadex.yunduoketang.net.response.YunduoApiListResult;
import com.dravadex.yunduoketang.net.response.bean.CourseBean;
import com.dravadex.yunduoketang.net.subsciber.BaseSubscriber;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.util.DrawableUtils;
import com.dravadex.yunduoketang.util.JsonUtil;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.view.adapter.MyCourseAdapter;
import com.dravadex.yunduoketang.view.divider.HorizontalDividerItemDecoration;
import com.dravadex.yunduoketang.view.event.CourseStateChangeEvent;
import com.dravadex.yunduoketang.view.event.ProtocolStateChangeEvent;
import com.dravadex.yunduoketang.view.widget.EmptyHintView;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Lists the user's courses in pages of PAGE_SIZE, with pull-to-refresh and load-more; the right
 * toolbar button opens the timetable.
 */
public class MyCourseActivity extends BaseActivity {
    /**
     * Rows per page, sent as pageSize; a reply with fewer rows than this turns load-more off.
     */
    public static final int PAGE_SIZE = 12;

    @Inject
    NetManager mNetManager;
    @Inject
    DaoSession mDaoSession;

    @BindView(R.id.swipeToLoadLayout)
    SmartRefreshLayout swipeToLoadLayout;
    @BindView(R.id.toolbar_left)
    Button mBack;
    @BindView(R.id.toolbar_right)
    Button mMenu;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;
    @BindView(R.id.my_course_empty)
    EmptyHintView empty;

    private MyCourseAdapter mAdapter;
    /**
     * Page number the next load-more will request; it starts at 1 and becomes requestPage + 1
     * after each successful reply.
     */
    private int mNextRequestPage = 1;
    /**
     * Incremented by every refresh and captured by each request, so a reply whose captured value
     * no longer matches is ignored. Example: a load-more for page 3 is in flight under generation
     * 4 when the user pulls to refresh (generation 5). The page-3 reply then arrives tagged 4 and
     * is dropped instead of being appended to the new page-1 list.
     */
    private int mLoadGeneration;

    @OnClick(R.id.toolbar_left)
    void back() {
        finish();
    }

    @OnClick(R.id.toolbar_right)
    void toTimeTablePage() {
        startActivity(new Intent(this, MyTimeTableActivity.class));
    }

    @Override
    protected void createComponent() {
        super.createComponent();
        ((YunApplation) getApplication()).getAppComponent().inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_course);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        mTitle.setText(R.string.my_course);
        mMenu.setText(R.string.my_timetable);
        Drawable drawable = DrawableUtils.tintDrawable(CommonUtil.getDrawable(R.mipmap.fanhui),
                ColorStateList.valueOf(CommonUtil.getColor(R.color.navigation_title_color)));
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mBack.setCompoundDrawables(drawable, null, null, null);

        // The adapter starts with no data and also serves as the paint, visibility and margin
        // provider for the divider decoration below.
        mAdapter = new MyCourseAdapter(null);
        mRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .paintProvider(mAdapter)
                .visibilityProvider(mAdapter)
                .marginProvider(mAdapter)
                .build());
        mRecyclerView.setAdapter(mAdapter);
        // Both gestures go through load(); the flag chooses between resetting and replacing the
        // list and appending to it.
        swipeToLoadLayout.setOnRefreshListener(refreshLayout -> load(true));
        swipeToLoadLayout.setOnLoadMoreListener(refreshLayout -> load(false));
        // This dialog is closed in the onComplete of the request started on the next line.
        getIProgressDialog().show();
        load(true);
    }

    /**
     * A refresh asks for page 1 and replaces the list; a load-more asks for the next page and
     * appends it. A page shorter than PAGE_SIZE is the last one.
     */
    private void load(boolean isRefresh) {
        // A refresh restarts paging at page 1 and opens a new generation, which invalidates any
        // reply still pending.
        if (isRefresh) {
            mNextRequestPage = 1;
            mLoadGeneration++;
        }
        // Copied into finals so the callback compares against the state at request time, not
        // against values that later calls changed.
        final int generation = mLoadGeneration;
        final int requestPage = mNextRequestPage;
        JsonObject param = BasicBean.newInstance(mCtx);
        param.addProperty("userId", Setting.getInstance(mCtx).getUserId());
        param.addProperty("stuId", Setting.getInstance(mCtx).getStuId());
        param.addProperty("token", Setting.getInstance(mCtx).getToken());
        param.addProperty("schoolId", Setting.getInstance(mCtx).getSchoolId());
        param.addProperty("pageSize", PAGE_SIZE);
        param.addProperty("page", requestPage);
        mNetManager.getApiDataFirstNet("user/queryMyCourse", param)
                .subscribe(new BaseSubscriber<Response<String>>() {
                    @Override
                    protected void onHandleSuccess(Response<String> response) {
                        // Both spinners are stopped before the generation check, so even a stale
                        // reply ends the pull or load-more animation.
                        swipeToLoadLayout.finishRefresh();
                        swipeToLoadLayout.finishLoadMore();
                        if (generation != mLoadGeneration) {
                            return;
                        }
                        YunduoApiListResult<CourseBean> result = JsonUtil.json2Bean(response.body(),
                                new TypeToken<YunduoApiListResult<CourseBean>>() {
                                });
                        // A non-zero flag is a server-side error: its message is shown and the
                        // paging state stays as it was.
                        if (result.getFlag() != 0) {
                            noticeError(result.getMsg());
                            return;
                        }
                        List<CourseBean> data = result.getData();
                        int size = data == null ? 0 : data.size();
                        // Advanced from the captured page rather than the field; for example, a
                        // reply to page 2 always sets the next request to page 3.
                        mNextRequestPage = requestPage + 1;
                        if (isRefresh) {
                            mAdapter.setNewData(data);
                            // An empty first page hides the list and shows the hint. A non-empty
                            // one hides the hint and shows the list again, in case an earlier
                            // refresh had hidden it.
                            if (size == 0) {
                                showEmptyHintView();
                            } else {
                                empty.setVisibility(View.GONE);
                                mRecyclerView.setVisibility(View.VISIBLE);
                            }
                        } else if (size > 0) {
                            mAdapter.addData(data);
                        }
                        // Example: with PAGE_SIZE 12, a reply of 12 rows keeps load-more on, while
                        // 7 rows or none turn it off and mark the last page.
                        swipeToLoadLayout.setEnableLoadMore(size >= PAGE_SIZE);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Closes the progress dialog opened in onCreate once the request
                        // completes.
                        getIProgressDialog().dismiss();
                    }
                });
    }

    /**
     * Hides the list and shows a hint text in which one word is coloured blue; tapping the hint
     * view opens CourseActivity.
     */
    private void showEmptyHintView() {
        mRecyclerView.setVisibility(View.GONE);
        SimplifySpanBuild spanBuild = new SimplifySpanBuild();
        spanBuild.append(new SpecialTextUnit("亲，您还没有购买课程，不如去"))
                .append(new SpecialTextUnit("课程").setTextColor(CommonUtil.getColor(R.color.blue)))
                .append("看看吧.");
        empty.setHintContent(spanBuild.build());
        empty.setVisibility(View.VISIBLE);
        empty.addClickListener(v -> startActivity(new Intent(mCtx, CourseActivity.class)));
    }

    /**
     * A course bought, or a protocol signed from a row, reloads the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCourseStateChangeEvent(CourseStateChangeEvent event) {
        // A course state change discards the loaded pages and reloads from page 1, the same as a
        // pull-to-refresh.
        load(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventProtocolStateChangeEvent(ProtocolStateChangeEvent event) {
        load(true);
    }

    @Override
    protected void onDestroy() {
        // Balances the register call in onCreate so bus events stop reaching this activity once it
        // is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
