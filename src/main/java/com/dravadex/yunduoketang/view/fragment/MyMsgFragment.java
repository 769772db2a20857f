/*
 * Loads one type of the user's messages page by page from the server and shows them in a
 * pull-to-refresh list, with an empty hint when there are none. refresh and the pull gesture
 * reload from page 1 and replace the rows. The load-more gesture advances mPage and appends, and a
 * failed load-more steps mPage back. Every successful response goes through setData, which
 * finishes the matching indicator, decides from the page size whether more pages can follow, and
 * switches between the list and the empty hint. Tapping a row marks the message read and opens its
 * detail; tapping delete removes it through the activity.
 */
package com.dravadex.yunduoketang.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.iwgang.simplifyspan.SimplifySpanBuild;
import cn.iwgang.simplifyspan.unit.SpecialTextUnit;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.net.request.BasicBean;
import com.dravadex.yunduoketang.net.response.bean.MsgBean;
import com.dravadex.yunduoketang.net.subsciber.YunduoProgressSubscriber;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.util.JsonUtil;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.view.activity.MsgDetailActivity;
import com.dravadex.yunduoketang.view.activity.MyMsgActivity;
import com.dravadex.yunduoketang.view.adapter.MyMsgAdapter;
import com.dravadex.yunduoketang.view.divider.HorizontalDividerItemDecoration;
import com.dravadex.yunduoketang.view.fragment.base.BaseFragment;
import com.dravadex.yunduoketang.view.widget.EmptyHintView;

import java.util.List;

public class MyMsgFragment extends BaseFragment {

    /**
     * The host supplies the network manager and the read and delete calls.
     */
    MyMsgActivity activity;

    @BindView(R.id.my_favorite_empty)
    EmptyHintView emptyView;
    MyMsgAdapter mOrderAdapter;
    @BindView(R.id.swipe_target)
    RecyclerView recyclerView;


    @BindView(R.id.swipeToLoadLayout)
    public SmartRefreshLayout swipeToLoadLayout;
    /**
     * Set in initView once the views are bound. setData ignores responses that arrive before then.
     */
    boolean initViewed = false;


    private int mPage = 1;
    /**
     * Sent to the server as the page size, and also used as the threshold: a page shorter than
     * this means no more pages follow.
     */
    private int mPageSize = 20;


    /**
     * Starts again from page 1.
     */
    @OnClick(R.id.my_favorite_empty)
    void refresh() {
        // Also reached by tapping the empty hint. The true flag makes the response replace the
        // whole list.
        mPage = 1;
        getOnlineData(type, true);
    }

    private void loadMore() {
        getOnlineData(type, false);
    }

    /**
     * 完成下拉刷新.
     */
    public void refreshComplete() {
        if (CheckUtil.isNotEmpty(swipeToLoadLayout)) {

            swipeToLoadLayout.finishRefresh();
        }
    }

    /**
     * 完成加载更多.
     */
    public void loadMoreComplete() {
        if (CheckUtil.isNotEmpty(swipeToLoadLayout)) {

            swipeToLoadLayout.finishLoadMore();
        }
    }

    /**
     * Sent as searchType, and stays -1 until newInstance or the arguments set it. Types 0 and 1
     * reload whenever shown, and type 2 drops a row once it is opened.
     */
    private int type = -1;

    /**
     * The type goes into both the field and the arguments bundle, so a copy the system recreates
     * can restore it in initView.
     */
    public static MyMsgFragment newInstance(MyMsgActivity activity, int type) {
        MyMsgFragment fragment = new MyMsgFragment();
        fragment.activity = activity;
        fragment.type = type;
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    public boolean isInitViewed() {
        return initViewed;
    }


    /**
     * Uses mOrderAdapter, which is created in initView, so this must run after it.
     */
    @Override
    protected void setListener() {
        mOrderAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.content: {
                        // The item is read before any removal, so the position still points at the
                        // tapped message.
                        MsgBean.DataBean item = (MsgBean.DataBean) adapter.getItem(position);
                        activity.readMsg(item.getId());
                        // For type 2, an opened message leaves the list at once.
                        if (type==2){
                            mOrderAdapter.remove(position);
                        }

                        Intent intent = new Intent(activity, MsgDetailActivity.class);
                        // The detail screen receives the whole message as a JSON string under
                        // KEY_MYMSG.
                        intent.putExtra("KEY_MYMSG", JsonUtil.bean2Json(item));
                        activity.startActivity(intent);

                    }
                    break;
                    case R.id.tv_delete: {
                        MsgBean.DataBean item = (MsgBean.DataBean) adapter.getItem(position);
                        long id = item.getId();
                        activity.deleteMsg(id);
                        // After asking the activity to delete the message, the row is dropped from
                        // the adapter.
                        mOrderAdapter.remove(position);
                    }
                    break;
                }
            }
        });
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // A recreated fragment has no activity from newInstance, so it falls back to the host
        // activity and reads the type from the arguments.
        if (activity == null) {
            activity = (MyMsgActivity) getActivity();
        }
        if (getArguments() != null) {
            type = getArguments().getInt("type", type);
        }
        setContentView(R.layout.fragment_mymsg);
        ButterKnife.bind(this, mContentView);
        initViewed = true;
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mOrderAdapter = new MyMsgAdapter();
        recyclerView.setAdapter(mOrderAdapter);
        recyclerView.addItemDecoration(

                new HorizontalDividerItemDecoration.Builder(getActivity())
                        .color(context.getResources().getColor(R.color.gray_five))
                        .margin(com.dravadex.yunduoketang.util.CommonUtil.dip2px(context, 16), 0)
                        .size(1).build());

        // The first page is loaded as a manual refresh, so the response replaces the adapter's
        // data.
        getOnlineData(type, true);
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

                // The page is advanced before the request. getOnlineData steps it back if the
                // server reports a failure.
                mPage++;
                loadMore();

            }
        });
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPage = 1;
                refresh();
            }
        });


    }

    @Override
    public void onFirstUserVisible(boolean isSuccess) {

    }

    @Override
    public void onUserVisible() {
        // Types 0 and 1 reload from the first page every time the fragment becomes visible again.
        if (type == 0 || type == 1) {
            refresh();
        }
    }

    @Override
    public void onUserInvisible() {

    }

    private void showEmptyHintView() {
        SimplifySpanBuild simplifySpanBuild = new SimplifySpanBuild();
        simplifySpanBuild.append(new SpecialTextUnit("您还没有消息信息!"));

        emptyView.setHintContent(simplifySpanBuild.build());
        emptyView.setVisibility(View.VISIBLE);
    }

    private void getOnlineData(int searchType, boolean isManualRefresh) {

        // The request carries the basic parameters plus token, user id, page, page size and type,
        // and is sent without cache.
        JsonObject params = BasicBean.newInstance(activity);
        params.addProperty("token", Setting.getInstance(activity).getToken());
        params.addProperty("userId", Setting.getInstance(activity).getUserId());
        params.addProperty("page", mPage);
        params.addProperty("pageSize", mPageSize);
        params.addProperty("searchType", searchType);

        activity.mNetManager.getApiData("user/getStudentMessage", params, CacheMode.NO_CACHE)
                .subscribe(
                        new YunduoProgressSubscriber<com.lzy.okgo.model.Response<String>>(MyMsgFragment.this, false) {
                            @Override
                            protected void onHandleSuccess(com.lzy.okgo.model.Response<String> t) {
                                MsgBean myMsgBean = JsonUtil.json2Bean(t.body(), new TypeToken<MsgBean>() {
                                });
                                // Flag 0 means success. Any other flag finishes the running
                                // indicator, undoes the page advance for a load-more and shows the
                                // server's message.
                                if (myMsgBean.getFlag() == 0) {

                                    MyMsgFragment.this.setData(isManualRefresh, myMsgBean.getData());
                                } else {

                                    if (!isManualRefresh) {
                                        mPage--;
                                        loadMoreComplete();
                                    } else {
                                        refreshComplete();
                                    }
                                    MyMsgFragment.this.noticeError(myMsgBean.getMsg());

                                }
                            }
                        }
                );
    }

    /**
     * Trace with page size 20: a load-more returning 12 rows appends them and then switches
     * load-more off, while 20 rows leave it on. A refresh with null data counts as 0 rows, clears
     * the list and switches load-more off.
     */
    public void setData(boolean isManualRefresh, List<MsgBean.DataBean> data) {
        if (!isInitViewed()) {
            return;
        }
        int len;
        if (data == null) {
            len = 0;
        } else {
            len = data.size();

        }
        if (isManualRefresh) {

            refreshComplete();
            mOrderAdapter.setNewData(data);
        } else {
            loadMoreComplete();
            if (len > 0) {
                swipeToLoadLayout.setEnableLoadMore(true);
                mOrderAdapter.addData(data);
            }
        }
        if (len < mPageSize) {
            swipeToLoadLayout.setEnableLoadMore(false);
        } else {
            swipeToLoadLayout.setEnableLoadMore(true);
        }

        // The empty hint shows whenever the adapter holds no rows after the update, including
        // after deleting the last one is followed by a refresh.
        if (mOrderAdapter.getItemCount() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            showEmptyHintView();
        }


    }
}
