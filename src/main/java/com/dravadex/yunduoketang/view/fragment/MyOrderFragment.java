/*
 * Shows the signed-in user's orders for one pay status, loaded page by page from
 * "order/queryMyOrder", and lets the user cancel an order through "order/abolishOrder". initView
 * binds the views, registers with EventBus, builds the adapter, starts the first load and wires up
 * pull-to-refresh, load-more and cancel clicks. Every load goes through getOnlineData, whose
 * success handler passes the page to setData. setData replaces or appends rows, turns load-more on
 * or off by page size, and switches between the list and the empty hint. mPage is shared by all of
 * these paths: refresh paths reset it to 1, load-more raises it before the request, and a rejected
 * load-more lowers it again. Becoming visible, a successful cancel and the two EventBus events all
 * reload from page 1; the EventBus subscription is dropped in onDestroy.
 */
package com.dravadex.yunduoketang.view.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.iwgang.simplifyspan.SimplifySpanBuild;
import cn.iwgang.simplifyspan.unit.SpecialTextUnit;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.database.bean.SysConfigService;
import com.dravadex.yunduoketang.net.request.BasicBean;
import com.dravadex.yunduoketang.net.response.YunduoApiListResult;
import com.dravadex.yunduoketang.net.response.YunduoApiResult;
import com.dravadex.yunduoketang.net.response.bean.OrderBean;
import com.dravadex.yunduoketang.net.subsciber.YunduoProgressSubscriber;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.JsonUtil;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.view.activity.MyOrderActivity;
import com.dravadex.yunduoketang.view.adapter.MyOrderAdapter;
import com.dravadex.yunduoketang.view.divider.HorizontalDividerItemDecoration;
import com.dravadex.yunduoketang.view.event.CourseStateChangeEvent;
import com.dravadex.yunduoketang.view.event.PayStep1FinishEvent;
import com.dravadex.yunduoketang.view.fragment.base.BaseFragment;
import com.dravadex.yunduoketang.view.widget.EmptyHintView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyOrderFragment extends BaseFragment {

    @BindView(R.id.my_favorite_empty)
    EmptyHintView emptyView;
    @BindView(R.id.swipe_target)
    RecyclerView recyclerView;
    @BindView(R.id.swipeToLoadLayout)
    public SmartRefreshLayout swipeToLoadLayout;

    /**
     * One-based page number sent as "page"; getOnlineData reads it at call time, so callers must
     * set it before calling refresh or loadMore.
     */
    private int mPage = 1;
    /**
     * Sent as "pageSize" and also used by setData as the threshold that decides whether another
     * page may exist.
     */
    private int mPageSize = 20;
    /**
     * Filter sent as "payStatus"; it is set by newInstance and read back from the arguments in
     * initView.
     */
    private String payStatus = "";

    /**
     * Only written by initData and read by refreshData.
     */
    ArrayList<OrderBean> orders;
    /**
     * Direct reference set by newInstance; it is not kept in the arguments, so initView falls back
     * to getActivity() when it is null.
     */
    MyOrderActivity activity;
    MyOrderAdapter mOrderAdapter;


    /**
     * payStatus goes both into the field and into the arguments Bundle, so it is still available
     * if the fragment is rebuilt from its arguments alone.
     */
    public static MyOrderFragment newInstance(MyOrderActivity activity, String payStatus) {
        MyOrderFragment fragment = new MyOrderFragment();

        fragment.activity = activity;
        fragment.payStatus = payStatus;
        Bundle args = new Bundle();
        args.putString("payStatus", payStatus);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Becomes true in initView once the views and adapter exist; setData and refreshData return
     * early until then, because the adapter and views are still null.
     */
    boolean initViewed = false;

    public boolean isInitViewed() {
        return initViewed;
    }

    @Override
    public void onDestroy() {
        // Registration happens only in initView, so the check avoids unregistering a fragment
        // whose view was never set up.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Covers instances created without newInstance, where the activity field was never
        // assigned.
        if (activity == null) {
            activity = (MyOrderActivity) getActivity();
        }
        if (getArguments() != null) {
            // The argument value wins, and the current field is the default when the key is
            // missing.
            payStatus = getArguments().getString("payStatus", payStatus);
        }
        setContentView(R.layout.fragment_myorder);
        ButterKnife.bind(this, mContentView);
        // Registering lets the two @Subscribe methods below reload the list on the main thread.
        EventBus.getDefault().register(this);


        initViewed = true;

        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        // Default package label; it is replaced by the first stored SysConfigService row's name
        // when the table has any rows.
        String nomenclatureServiceClass = "课程包";
        List<SysConfigService> sysConfigServiceList = activity.mDaoSession.getSysConfigServiceDao().loadAll();
        if(CheckUtil.isNotEmpty(sysConfigServiceList)) {
            nomenclatureServiceClass = sysConfigServiceList.get(0).getServiceClassPackageName();
        }
        mOrderAdapter = new MyOrderAdapter(context, nomenclatureServiceClass);
        recyclerView.setAdapter(mOrderAdapter);
        // The adapter supplies the paint, visibility and margin for every divider, so divider
        // styling follows its rows.
        recyclerView.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(activity)
                        .paintProvider(mOrderAdapter)
                        .visibilityProvider(mOrderAdapter)
                        .marginProvider(mOrderAdapter)
                        .build()
        );

        // Initial load of page 1, because mPage starts at 1.
        refresh();

        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // The page is raised before the request because getOnlineData sends mPage; if the
                // server rejects the page, getOnlineData lowers it again.
                mPage++;
                loadMore();
            }
        });

        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // A pull-to-refresh always restarts from the first page, and setData then replaces
                // the adapter contents.
                mPage = 1;
                refresh();
            }
        });

        mOrderAdapter.setmOnItemClickListener(new MyOrderAdapter.OnButtonClickListener() {
            @Override
            public void onItemClick(View view, OrderBean bean, int position) {
                cancelOrder(bean, position);
            }
        });

    }

    @Override
    protected void setListener() {
    }

    private void refresh() {
        getOnlineData(payStatus, true);
    }

    private void loadMore() {
        getOnlineData(payStatus, false);
    }

    public void refreshComplete() {
        if (CheckUtil.isNotEmpty(swipeToLoadLayout)) {
            swipeToLoadLayout.finishRefresh();
        }
    }

    public void loadMoreComplete() {
        if (CheckUtil.isNotEmpty(swipeToLoadLayout)) {
            swipeToLoadLayout.finishLoadMore();
        }
    }

    /**
     * Runs each time the fragment becomes visible again, and reloads from page 1 so the list
     * reflects changes made elsewhere.
     */
    @Override
    public void onUserVisible() {
        mPage = 1;
        refresh();
    }

    @Override
    public void onFirstUserVisible(boolean isFirstVisible) {
    }

    @Override
    public void onUserInvisible() {
    }

    /**
     * Stores an externally supplied list, but it is shown immediately only if initViewed is
     * already true.
     */
    public void initData(ArrayList<OrderBean> orders) {
        this.orders = orders;

        refreshData();
    }

    private void refreshData() {
        // Before initView the adapter is null, so the data stays only in the orders field.
        if (!isInitViewed()) return;
        mOrderAdapter.setData(orders);
        if (mOrderAdapter.getItemCount() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            showEmptyHintView();
        }
    }

    /**
     * Builds the hint text as a span and shows the empty view; the caller is responsible for
     * hiding the RecyclerView.
     */
    private void showEmptyHintView() {
        SimplifySpanBuild builder = new SimplifySpanBuild();
        builder.append(new SpecialTextUnit("您还没有下单哦!"));
        emptyView.setHintContent(builder.build());
        emptyView.setVisibility(View.VISIBLE);
    }

    /**
     * Builds the request from BasicBean plus the token, school id and user id from Setting, the
     * payStatus, mPage and mPageSize. A flag of 0 hands the rows to setData. Any other flag stops
     * the active spinner, shows the server message, and on load-more moves mPage back. For
     * example, if a request for page 3 is rejected, mPage returns to 2, so the next load-more asks
     * for page 3 again.
     */
    private void getOnlineData(String payStatus, final boolean isRefresh) {
        JsonObject basicJson = BasicBean.newInstance(activity);
        basicJson.addProperty("token", Setting.getInstance(activity).getToken());
        basicJson.addProperty("schoolId", Setting.getInstance(activity).getSchoolId());
        basicJson.addProperty("userId", Setting.getInstance(activity).getUserId());
        basicJson.addProperty("payStatus", payStatus);
        basicJson.addProperty("page", mPage);
        basicJson.addProperty("pageSize", mPageSize);
        activity.mNetManager.getApiData("order/queryMyOrder", basicJson)
                .subscribe(new YunduoProgressSubscriber<Response<String>>(this, false) {

                    @Override
                    protected void onHandleSuccess(Response<String> response) {

                        YunduoApiListResult<OrderBean> result = JsonUtil.json2Bean(response.body(), new TypeToken<YunduoApiListResult<OrderBean>>() {
                        });
                        if (result.getFlag() == 0) {
                            setData(isRefresh, (ArrayList<OrderBean>) result.getData());
                        } else {
                            if (isRefresh) {
                                refreshComplete();
                            } else {
                                mPage--;
                                loadMoreComplete();
                            }
                            noticeError(result.getMsg());
                        }
                    }

                });
    }

    /**
     * Sends the order id with the token and user id. The server message is shown whether or not
     * the call succeeds. On flag 0 the whole list reloads from page 1 instead of removing the row
     * at position locally.
     */
    private void cancelOrder(OrderBean bean, int position) {
        JsonObject basicJson = BasicBean.newInstance(activity);
        basicJson.addProperty("token", Setting.getInstance(activity).getToken());
        basicJson.addProperty("orderId", bean.getId());
        basicJson.addProperty("userId", Setting.getInstance(activity).getUserId());
        activity.mNetManager.getApiData("order/abolishOrder", basicJson)
                .subscribe(new YunduoProgressSubscriber<Response<String>>(this) {

                    @Override
                    protected void onHandleSuccess(Response<String> response) {

                        YunduoApiResult result = JsonUtil.json2Bean(response.body(), new TypeToken<YunduoApiResult>() {
                        });

                        noticeError(result.getMsg());
                        if (result.getFlag() == 0) {
                            mPage = 1;
                            refresh();
                        }
                    }

                });
    }

    /**
     * A refresh replaces the adapter data, while a load-more appends only a non-empty list. A null
     * list counts as zero rows.
     */
    public void setData(boolean needRefresh, ArrayList<OrderBean> list) {
        if (!isInitViewed()) return;

        int len = list == null ? 0 : list.size();
        if (needRefresh) {
            refreshComplete();
            mOrderAdapter.setData(list);
        } else {
            loadMoreComplete();
            if (len > 0) {
                swipeToLoadLayout.setEnableLoadMore(true);
                mOrderAdapter.addData(list);
            }
        }

        // This check runs after the branch above, so it makes the final load-more decision. With
        // mPageSize 20, a page of 20 rows keeps load-more on, and a page of 7 rows or an empty
        // page turns it off.
        if (len < mPageSize) {
            swipeToLoadLayout.setEnableLoadMore(false);
        } else {
            swipeToLoadLayout.setEnableLoadMore(true);
        }

        // The total adapter count decides visibility, so an empty load-more page after earlier
        // pages still leaves the list showing.
        if (mOrderAdapter.getItemCount() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            showEmptyHintView();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPayStep1FinishEvent(PayStep1FinishEvent event) {
        // Every order tab except the one filtered by "PAY_SUCCESS" (compared ignoring case)
        // reloads from page 1 when this event arrives.
        if (!payStatus.equalsIgnoreCase("PAY_SUCCESS")) {
            mPage = 1;
            refresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCourseStateChangeEvent(CourseStateChangeEvent event) {
        // A course state change reloads every registered order tab from page 1, whatever its pay
        // status.
        mPage = 1;
        refresh();
    }
}
