/*
 * Shows the user's balance and a paged history of recharge records grouped under month headers,
 * with pull-to-refresh and load-more. The balance comes from the first locally stored UserInfo
 * row. The history comes from the getRechargeHistory endpoint, requested with the page and
 * pageSize from getNetParams. refresh and loadMore share mNextRequestPage, which setData advances
 * after each displayed page, and mListOld, which holds every record loaded so far so that
 * convertData can rebuild the whole header-and-row list each time. A CourseStateChangeEvent
 * reloads the history and fetches the current user, writing the new amounts to the database before
 * showing them again.
 */
package com.dravadex.yunduoketang.view.activity.myMoney;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.gyf.barlibrary.ImmersionBar;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.database.bean.UserInfo;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.net.request.BasicBean;
import com.dravadex.yunduoketang.net.response.YunduoApiResult;
import com.dravadex.yunduoketang.net.response.bean.UserInfoBean;
import com.dravadex.yunduoketang.net.subsciber.BaseSubscriber;
import com.dravadex.yunduoketang.net.subsciber.YunduoProgressSubscriber;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.util.DrawableUtils;
import com.dravadex.yunduoketang.util.JsonUtil;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.util.ToastUtil;
import com.dravadex.yunduoketang.view.activity.BaseActivity;
import com.dravadex.yunduoketang.view.adapter.MyMoneyAdapter;
import com.dravadex.yunduoketang.view.bean.MultipleItem;
import com.dravadex.yunduoketang.view.bean.MyMoneyBean;
import com.dravadex.yunduoketang.view.bean.MyPointsHeadBean;
import com.dravadex.yunduoketang.view.event.CourseStateChangeEvent;
import com.dravadex.yunduoketang.view.widget.EmptyHintView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyMoneyActivity extends BaseActivity {

    @Inject
    public NetManager mNetManager;

    @Inject
    DaoSession mDaoSession;

    @BindView(R.id.li_all)
    View li_all;
    @BindView(R.id.ic_desc)
    ImageView ic_desc;
    @BindView(R.id.points)
    TextView points;
    @BindView(R.id.desc)
    TextView desc;
    @BindView(R.id.record)
    TextView record;
    @BindView(R.id.ration)
    TextView ration;

    @BindView(R.id.toolbar_left)
    Button toolbarLeft;

    @BindView(R.id.bottom)
    LinearLayout bottom;

    @BindView(R.id.swipe_target)
    public RecyclerView mRecyclerView;
    @BindView(R.id.my_favorite_empty)
    EmptyHintView emptyView;
    @BindView(R.id.swipeToLoadLayout)
    public SmartRefreshLayout swipeToLoadLayout;

    private MyMoneyAdapter mAdapter;

    /**
     * Every month group loaded since the last refresh; refresh replaces it and loadMore appends to
     * it, so the adapter always gets the full accumulated list rather than one page.
     */
    private List<MyMoneyBean.DataBean> mListOld;
    /**
     * Month key of the previous group while convertData runs; a group whose key differs from it
     * gets a new header, and the method puts the placeholder back when it finishes.
     */
    private String preKey = "preyKey";
    /**
     * Records requested per page; it is also the threshold below which load-more is turned off.
     */
    public static final int PAGE_SIZE = 8;
    /**
     * One-based page sent by getNetParams; refresh sets it to 1 and setData adds one after each
     * response it handles.
     */
    public int mNextRequestPage = 1;

    /**
     * Fills mNetManager and mDaoSession from the application's component; both are null until this
     * runs.
     */
    @Override
    protected void createComponent() {
        YunApplation application = (YunApplation) getApplication();
        application.getAppComponent().inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_points);
        // Views must be bound before any of the view fields below are touched.
        ButterKnife.bind(this);
        // The guard avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        Drawable drawableLeft = CommonUtil.getDrawable(R.mipmap.fanhui);
        ColorStateList colorStateList = ColorStateList.valueOf(CommonUtil.getColor(R.color.white));
        drawableLeft = DrawableUtils.tintDrawable(drawableLeft, colorStateList);
        // setCompoundDrawables draws with the drawable's own bounds, so without this the tinted
        // back icon would have empty bounds and not show.
        drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
        toolbarLeft.setCompoundDrawables(drawableLeft, null, null, null);
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .init();
        li_all.setBackground(ContextCompat.getDrawable(this, R.mipmap.bg_my_money_yellow));
        ic_desc.setVisibility(View.VISIBLE);
        desc.setText("我的余额（元）");
        record.setText("使用记录");
        ic_desc.setVisibility(View.INVISIBLE);
        ration.setVisibility(View.GONE);
        // Shows the cached balance right away; the network history follows in refresh.
        initMoney();

        // The adapter starts with no data; the first refresh fills it through setData.
        mAdapter = new MyMoneyAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        // The first load runs before the listeners are set; later reloads come from the user's
        // gestures.
        refresh();
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadMore();
            }
        });
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refresh();
            }
        });
    }

    /**
     * Reads every stored UserInfo and shows the first row's recharge amount, rounded to two
     * decimals and converted for display; with no stored rows the text is left unchanged.
     */
    private void initMoney() {
        List<UserInfo> list = mDaoSession.getUserInfoDao().loadAll();
        if (CheckUtil.isNotEmpty(list)) {
            String value = CommonUtil.covertYuanToString(CommonUtil.formatDouble2(list.get(0).getRecharge()));
            points.setText(value);
        }
    }

    @OnClick(R.id.toolbar_left)
    void back() {
        finish();
    }

    @OnClick(R.id.toolbar_right)
    void recharge() {
        Intent intent = new Intent(this, MoneyRechargeActivity.class);
        startActivity(intent);
    }

    /**
     * 下拉刷新
     */
    protected void refresh() {
        // Starting again from page 1 makes setData move the next load-more request to page 2.
        mNextRequestPage = 1;
        JsonObject data = getNetParams();
        YunduoProgressSubscriber<Response<String>> subscriber = new YunduoProgressSubscriber<Response<String>>(this) {
            @Override
            public void onHandleSuccess(Response<String> response) {
                // The spinner is stopped before parsing so that it also stops when the body cannot
                // be parsed.
                swipeToLoadLayout.finishRefresh();
                YunduoApiResult<MyMoneyBean> result = JsonUtil.json2Bean(response.body(), new TypeToken<YunduoApiResult<MyMoneyBean>>() {
                });
                // An unparseable body leaves the list and views as they were.
                if (result == null) {
                    return;
                }
                int code = result.getFlag();
                // A flag of 0 means success; any other flag shows the server's message and keeps
                // the current list.
                if (code == 0) {
                    List<MyMoneyBean.DataBean> list = result.getData().getData();
                    if (CheckUtil.isEmpty(list)) {
                        showEmptyHintView();
                    } else {
                        showContentView();
                        // Replaces what loadMore accumulated, so paging starts over from this
                        // first page.
                        mListOld = list;
                        List<MultipleItem<MyPointsHeadBean, MyMoneyBean.DataBean.DataListBean>> dataList = convertData(list);
                        setData(true, dataList);
                    }
                } else {
                    String msg = result.getMsg();
                    ToastUtil.showStringToast(YunApplation.context, msg);
                }
            }
        };
        // REQUEST_FAILED_READ_CACHE asks the network first and falls back to OkGo's cached copy if
        // the request fails, so the history can still appear offline.
        mNetManager.getApiData("usersIntegral/getRechargeHistory", data, CacheMode.REQUEST_FAILED_READ_CACHE).subscribe(subscriber);
    }

    /**
     * 显示空页面
     */
    public void showEmptyHintView() {
        emptyView.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.INVISIBLE);
    }

    /**
     * 显示内容页面
     */
    public void showContentView() {
        emptyView.setVisibility(View.INVISIBLE);
        mRecyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * 加载更多数据
     */
    protected void loadMore() {
        // Uses the mNextRequestPage that setData advanced after the previous response.
        JsonObject data = getNetParams();
        BaseSubscriber<Response<String>> subscriber = new BaseSubscriber<Response<String>>() {
            @Override
            protected void onHandleSuccess(Response<String> httpResultResponse) {
                swipeToLoadLayout.finishLoadMore();
                YunduoApiResult<MyMoneyBean> result = JsonUtil.json2Bean(httpResultResponse.body(), new TypeToken<YunduoApiResult<MyMoneyBean>>() {
                });
                if (result == null) {
                    return;
                }
                int code = result.getFlag();

                if (code == 0) {
                    List<MyMoneyBean.DataBean> list = result.getData().getData();
                    // An empty page is the end of the list.
                    if (CheckUtil.isEmpty(list)) {
                        swipeToLoadLayout.setEnableLoadMore(false);
                        return;
                    }
                    if (mListOld == null) {
                        mListOld = new ArrayList<>();
                    }
                    // Appends the new page and rebuilds from the whole list, so month headers stay
                    // correct when a month continues across a page boundary.
                    mListOld.addAll(list);
                    List<MultipleItem<MyPointsHeadBean, MyMoneyBean.DataBean.DataListBean>> dataList = convertData(mListOld);
                    setData(false, dataList);
                    // A page with fewer entries than PAGE_SIZE is the last one.
                    if (list.size() < PAGE_SIZE) {
                        swipeToLoadLayout.setEnableLoadMore(false);
                    }
                } else {
                    String msg = result.getMsg();
                    ToastUtil.showStringToast(YunApplation.context, msg);
                }
            }
        };
        // NO_CACHE, so later pages always come from the network and never from an older cached
        // copy.
        mNetManager.getApiData("usersIntegral/getRechargeHistory", data, CacheMode.NO_CACHE).subscribe(subscriber);
    }

    /**
     * Flattens month groups into adapter items: type 1 is a header with the month's obtain and use
     * totals, type 2 is one record row. With groups keyed A (3 records), A (2 records) and B (1
     * record), the result is header A, five rows, header B, one row, which is 8 items. Only
     * adjacent groups with the same key share a header.
     */
    private List<MultipleItem<MyPointsHeadBean, MyMoneyBean.DataBean.DataListBean>> convertData(List<MyMoneyBean.DataBean> list) {
        List<MultipleItem<MyPointsHeadBean, MyMoneyBean.DataBean.DataListBean>> newList = new ArrayList<>();
        for (MyMoneyBean.DataBean data : list) {
            if (!preKey.equals(data.getYearMonth())) {
                preKey = data.getYearMonth();
                MyPointsHeadBean headBean = new MyPointsHeadBean(data.getExtralMap().getObtain(), data.getExtralMap().getUse(), data.getYearMonth());
                MultipleItem<MyPointsHeadBean, MyMoneyBean.DataBean.DataListBean> body = new MultipleItem<>(1, headBean, null);
                newList.add(body);
            }
            for (MyMoneyBean.DataBean.DataListBean itemBean : data.getDataList()) {
                MultipleItem<MyPointsHeadBean, MyMoneyBean.DataBean.DataListBean> body = new MultipleItem<>(2, null, itemBean);
                newList.add(body);
            }
        }
        // Restores the placeholder so that the next conversion starts with a header for its first
        // group.
        preKey = "preyKey";
        return newList;
    }


    /**
     * Adds the token, user id, current page and page size to the common request fields from
     * BasicBean.
     */
    private JsonObject getNetParams() {
        JsonObject basicParams = BasicBean.newInstance(YunApplation.context);
        basicParams.addProperty("token", Setting.getInstance(YunApplation.context).getToken());
        basicParams.addProperty("userId", Setting.getInstance(YunApplation.context).getUserId());
        basicParams.addProperty("page", mNextRequestPage);
        basicParams.addProperty("pageSize", PAGE_SIZE);
        return basicParams;
    }

    /**
     * Advances the page on every call. On a refresh the adapter is replaced even when the list is
     * empty; on load-more it is replaced only when there is data. Load-more stays on only while
     * the converted list has at least PAGE_SIZE items: a refresh that gives 5 items turns it off,
     * and one that gives 8 leaves it on.
     */
    public void setData(boolean isRefresh, List data) {
        mNextRequestPage++;
        // The size counts headers as well as rows, so one page of 8 records with a header gives 9.
        final int size = data == null ? 0 : data.size();
        if (isRefresh) {
            mAdapter.setNewData(data);
        } else {
            if (size > 0) {
                swipeToLoadLayout.setEnableLoadMore(true);
                mAdapter.setNewData(data);
            }
        }
        if (size < PAGE_SIZE) {
            //不足一页时关闭加载更多
            swipeToLoadLayout.setEnableLoadMore(false);
        } else {
            swipeToLoadLayout.setEnableLoadMore(true);
        }
    }

    /**
     * Fetches the current user and copies the returned points and recharge amounts into the first
     * stored UserInfo, then redisplays the balance through initMoney.
     */
    private void refreshMyMoney() {
        JsonObject paramsObject = BasicBean.newInstance(this);
        paramsObject.addProperty("token", Setting.getInstance(this).getToken());
        paramsObject.addProperty("userId", Setting.getInstance(this).getUserId());
        YunduoProgressSubscriber<Response<String>> subscriber = new YunduoProgressSubscriber<Response<String>>(this) {
            @Override
            protected void onHandleSuccess(Response<String> stringResponse) {
                YunduoApiResult<UserInfoBean> result = JsonUtil.json2Bean(stringResponse.body(), new TypeToken<YunduoApiResult<UserInfoBean>>() {
                });
                if (result == null) {
                    return;
                }
                int code = result.getFlag();
                if (code == 0) {
                    // Uses the first stored row, the same one initMoney reads; it assumes at least
                    // one row exists.
                    UserInfo info = mDaoSession.getUserInfoDao().loadAll().get(0);
                    info.setIntegralRemaining(result.getData().getIntegralRemaining());
                    info.setRecharge(result.getData().getRecharge());
                    // The balance has to be written to the database first, because initMoney reads
                    // it from there and not from the response.
                    mDaoSession.getUserInfoDao().update(info);
                    initMoney();
                }
            }
        };
        mNetManager.getApiData("user/getCurrentUser", paramsObject).subscribe(subscriber);
    }

    /**
     * 课程状态改变
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void pointsChange(CourseStateChangeEvent whoSend) {
        preKey = "";
        refresh();
        refreshMyMoney();
    }

    /**
     * Unregisters from EventBus so that events are not delivered to a destroyed activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
