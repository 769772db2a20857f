/*
 * Lists comments for one course page by page and lets buyers open the comment editor. onCreate
 * reads the class type id, teacher id, buy flag and meet flag from the intent, builds the toolbar,
 * list and adapter, and then asks CourseCommentsActivityPresenter for the first page at offset 0;
 * results come back through getCommentData. The type field says whether a response replaces the
 * list (0, refresh) or is appended to it (1, load more). indexSize counts the rows already loaded
 * and is sent as the next offset. A CommentSuccessEvent on the EventBus triggers a refresh;
 * registration lasts from onCreate to onDestroy.
 */
package com.dravadex.yunduoketang.view.activity;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.util.DrawableUtils;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.view.activity.presenter.CourseCommentsActivityPresenter;
import com.dravadex.yunduoketang.view.adapter.CourseCommentsActivityAdapter;
import com.dravadex.yunduoketang.view.bean.CourseCommetnsBean;
import com.dravadex.yunduoketang.view.divider.HorizontalDividerItemDecoration;
import com.dravadex.yunduoketang.view.event.CommentSuccessEvent;
import com.dravadex.yunduoketang.view.widget.EmptyHintView;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CourseCommentsActivity extends BaseActivity {
    /**
     * Intent extra keys; PushCommentsActivity is sent COMMCLASS_TYPEID and MEET_FLAG under the
     * same names.
     */
    public static final String COMMCLASS_TYPEID = "classid";
    public static final String COMMCLASS_TEACHID = "teachid";
    public static final String COMMCLASS_BUYFLAG = "buyFlag";
    public static final String MEET_FLAG = "meetflag";
    @Inject
    NetManager mNetManager;

    @BindView(R.id.toolbar_left)
    Button toolbarLeft;
    @BindView(R.id.toolbar_right)
    Button toolbarRight;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.commentsRecycle)
    RecyclerView commentsRecycle;
    private long classTypeID=-1;
    private int teacherId = -1;
    private int buyFlag = -1;
    private boolean meetFlag = false;
    /**
     * Offset for the next page: the number of comments loaded since the last refresh.
     */
    private int indexSize = 0;
    /**
     * 0 means the next response replaces the list and 1 means it is appended; it is set before
     * each request and read when the response arrives.
     */
    private int type = 0;
    private Intent mIntent;
    private CourseCommentsActivityPresenter presenter;
    @BindView(R.id.commentSmartRefresh)
    SmartRefreshLayout commentSmartRefresh;
    @BindView(R.id.courseCommEmpty)
    EmptyHintView courseCommEmpty;
    private CourseCommentsActivityAdapter courseCommentsActivityAdapter;
    @BindView(R.id.imgButtonGoDetail)
    ImageView imgButtonGoDetail;

    public NetManager getMNetManager() {
        return mNetManager;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.yd_course_comments_activity);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // The presenter receives mNetManager as it stands at this point, so the field must already
        // be injected when this line runs.
        presenter = new CourseCommentsActivityPresenter(mNetManager, this);
        mIntent = getIntent();
        // The type id and teacher id are read as long extras, so callers must put longs; a value
        // stored as an int under those keys yields the -1 default. teacherId is then narrowed to
        // int.
        classTypeID = mIntent.getLongExtra(COMMCLASS_TYPEID, -1);
        meetFlag = mIntent.getBooleanExtra(MEET_FLAG, false);
        teacherId = (int) mIntent.getLongExtra(COMMCLASS_TEACHID, -1);
        buyFlag = mIntent.getIntExtra(COMMCLASS_BUYFLAG, -1);
        // initTitle creates the adapter, so it must run before initData starts a request whose
        // response is written into that adapter.
        initTitle();
        initData();
        initListner();
    }

    private void initListner() {
            // Load more stays off while the list does not fill the screen, so a short first page
            // does not trigger a second request.
            commentSmartRefresh.setEnableLoadMoreWhenContentNotFull(false);
        commentSmartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                type = 1;
                // Requests from the current indexSize; the offset advances only when the response
                // reaches setData.
                presenter.getHttpData((int)classTypeID, teacherId, indexSize);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh resets the offset, so the first page is fetched again and replaces the
                // list.
                indexSize = 0;
                type = 0;
                presenter.getHttpData((int)classTypeID, teacherId, indexSize);
            }

        });
        imgButtonGoDetail.setOnClickListener(v -> {//去评论按钮监听
            // Only buyFlag 1 opens the editor; the default -1 and any other value show a toast
            // instead.
            if(buyFlag==1) {//说明购买状态成功，进入评论页面
                Intent intent = new Intent(this, PushCommentsActivity.class);
                intent.putExtra(MEET_FLAG, meetFlag);
                intent.putExtra(COMMCLASS_TYPEID, classTypeID);
                startActivity(intent);
            }else{
                ToastUtils.showShort("购买此课程才能评论哦");
            }
        });
    }

    private void initData() {
        indexSize = 0;
        presenter.getHttpData((int)classTypeID,teacherId, indexSize);
    }

    /**
     * 请求评论返回后回调
     *
     * @param data
     */
    public void getCommentData(CourseCommetnsBean data) {
        // Both indicators are closed whichever request was pending, because this one callback
        // serves refresh and load more alike.
        commentSmartRefresh.finishRefresh();
        commentSmartRefresh.finishLoadMore();
        if (data.getFlag() == 0) {
            List<CourseCommetnsBean.DataBean> dataList = data.getData();
            // A non-empty page is shown. An empty page on refresh shows the empty hint, while an
            // empty page on load more leaves the current list as it is.
            if (CheckUtil.isNotEmpty(dataList) && dataList.size() > 0) {
                setData(type, dataList);
                courseCommEmpty.setVisibility(View.GONE);
                commentSmartRefresh.setVisibility(View.VISIBLE);
            } else {
                if (type == 0) {
                    courseCommEmpty.setVisibility(View.VISIBLE);
                    commentSmartRefresh.setVisibility(View.GONE);
                    courseCommEmpty.setHintContent("暂无信息!");

                }
            }
        } else {
            // A non-zero flag hides the list and shows the failure hint plus the server message,
            // on load more as well as on refresh.
            courseCommEmpty.setVisibility(View.VISIBLE);
            commentSmartRefresh.setVisibility(View.GONE);
            courseCommEmpty.setHintContent("信息获取失败!");
            ToastUtils.showShort(data.getMsg());
        }
    }

    private void setData(int type, List<CourseCommetnsBean.DataBean> list) {
        // Example: a refresh returning 10 rows moves indexSize from 0 to 10, the next load more
        // asks from offset 10, and 5 more rows bring it to 15.
        indexSize += list.size();
        int dataSize = list == null ? 0 : list.size();
        if (type == 0) {
            courseCommentsActivityAdapter.setNewData(list);
        } else {
            if (dataSize > 0)
                courseCommentsActivityAdapter.addData(list);
        }
    }

    private void initTitle() {
        Drawable begin = DrawableUtils.tintDrawable(CommonUtil.getDrawable(R.mipmap.fanhui),
                ColorStateList.valueOf(CommonUtil.getColor(R.color.navigation_title_color)));
        // setCompoundDrawables draws nothing without bounds, so the tinted icon is first sized to
        // its minimum width and height.
        begin.setBounds(0, 0, begin.getMinimumWidth(), begin.getMinimumHeight());
        toolbarLeft.setCompoundDrawables(begin, null, null, null);
        toolbarLeft.setOnClickListener(v -> {
            finish();
        });
        title.setText(R.string.comments_title);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        title.setTextColor(CommonUtil.getColor(R.color.navigation_title_color));
        toolbarRight.setVisibility(View.GONE);

        // The comment button is shown only when the stored user id is not -1.
        imgButtonGoDetail.setVisibility(Setting.getInstance(this).getUserId()!=-1?View.VISIBLE :View.GONE );



        courseCommentsActivityAdapter = new CourseCommentsActivityAdapter(R.layout.course_comment_item, null, 1, meetFlag);
        commentsRecycle.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // One-pixel dividers inset by 15dp on each side, with a divider drawn after the last row
        // too.
        commentsRecycle.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .color(CommonUtil.getColor(R.color.tab_underline_color))
                .margin(CommonUtil.dip2px(this, 15), CommonUtil.dip2px(this, 15))
                .size(1).showLastDivider()
                .build());
        commentsRecycle.setLayoutManager(new LinearLayoutManager(this));
        commentsRecycle.setAdapter(courseCommentsActivityAdapter);
    }

    @Override
    protected void createComponent() {
        super.createComponent();
        ((YunApplation) getApplication()).getAppComponent().inject(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCommentSuccessEvent(CommentSuccessEvent event) {//去评论返回成功刷新
        // autoRefresh runs the refresh listener, which resets the offset and reloads the first
        // page, so a newly posted comment appears.
        commentSmartRefresh.autoRefresh();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only when registered, matching the register call in onCreate.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
