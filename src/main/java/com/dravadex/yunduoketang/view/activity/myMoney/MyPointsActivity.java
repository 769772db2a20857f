/*
 * Shows the user's points balance, the exchange ratio and a paged points history grouped by month.
 * onCreate sets up the views and calls loadSetting, and only a settings response with flag 0 goes
 * on to initSetting, which fills the ratio and balance, and then to refresh, which requests page
 * 1. Pull-to-refresh calls refresh and load-more calls loadMore; both end in setData, which
 * advances mNextRequestPage and turns load-more on or off from mPageRecordCount. mListOld holds
 * every loaded page, and convertData rebuilds the adapter's whole row list from it. A
 * CourseStateChangeEvent reloads both the list and the stored balance.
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
import com.dravadex.yunduoketang.view.adapter.MyPointsAdapter;
import com.dravadex.yunduoketang.view.bean.MultipleItem;
import com.dravadex.yunduoketang.view.bean.MyPointsBean;
import com.dravadex.yunduoketang.view.bean.MyPointsHeadBean;
import com.dravadex.yunduoketang.view.bean.PointsSettingBean;
import com.dravadex.yunduoketang.view.event.CourseStateChangeEvent;
import com.dravadex.yunduoketang.view.widget.EmptyHintView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyPointsActivity extends BaseActivity {

    /**
     * This page size is sent with each request. setData compares it against the number of record
     * rows in the last received page.
     */
    public static final int PAGE_SIZE = 12;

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

    @BindView(R.id.bottom)
    LinearLayout bottom;

    @BindView(R.id.toolbar_right)
    View toolbar_right;
    /**
     * Local database session; the first UserInfo row it loads is treated as the current user, both
     * for the balance shown and for the balance update in refreshMyMoney.
     */
    @Inject
    DaoSession mDaoSession;
    /**
     * 跳转到积分说明界面
     */
    @OnClick({R.id.ic_desc, R.id.desc})
    void toDescription() {
        // Bound to both the icon and the label, so either one opens the explanation page.
        startActivity(new Intent(this, PointsExplanationActivity.class));
    }


    /**
     * 充值界面
     */

    @OnClick(R.id.toolbar_right)
    void recharge() {
        // Passes mRatio, which keeps its default of 0.0 until initSetting has run.
        PointsRechargeActivity.startActivity(this, mRatio);
    }

    /**
     * 无数据
     */
    @BindView(R.id.my_favorite_empty)
    EmptyHintView emptyView;

    /**
     * 积分记录列表
     */
    @BindView(R.id.swipe_target)
    public RecyclerView mRecyclerView;

    @BindView(R.id.swipeToLoadLayout)
    public SmartRefreshLayout swipeToLoadLayout;

    @BindView(R.id.toolbar_left)
    Button toolbarLeft;

    @Inject
    public NetManager mNetManager;

    /**
     * Created with null data; every setData call replaces its whole row list through setNewData.
     */
    private MyPointsAdapter mAdapter;


    /**
     * All loaded pages in order: refresh replaces it with page 1's list and loadMore appends each
     * later page, so convertData always gets the full history.
     */
    private List<MyPointsBean.DataBean> mListOld;
    /**
     * 需要请求的页面
     */
    public int mNextRequestPage = 1;

    // 最近一次收到的页面中的记录行数
    private int mPageRecordCount;

    // 设置中的积分名称
    private String mIntegralName;

    // 设置中积分的兑换比例
    private double mRatio;

    //用以区分相同的时间
    private String preKey = "preyKey";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_points);
        ButterKnife.bind(this);
        // EventBus rejects a second registration of the same subscriber, hence the check;
        // onDestroy undoes the registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        Drawable back = CommonUtil.getDrawable(R.mipmap.fanhui);
        back = DrawableUtils.tintDrawable(back,
                ColorStateList.valueOf(CommonUtil.getColor(R.color.white)));
        // setCompoundDrawables draws with the drawable's own bounds, so they must be set, here to
        // its minimum size.
        back.setBounds(0, 0, back.getMinimumWidth(), back.getMinimumHeight());
        toolbarLeft.setCompoundDrawables(back, null, null, null);

        li_all.setBackground(ContextCompat.getDrawable(this, R.mipmap.bg_my_money_green));

        ic_desc.setVisibility(View.VISIBLE);

        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .init();

        mIntegralName = CommonUtil.getIntegralName();
        record.setText(String.format("%s记录", mIntegralName));
        ration.setVisibility(View.VISIBLE);
        // This dialog is dismissed in refresh's onComplete, or when the settings response has a
        // non-zero flag. Otherwise it stays up through both the
        // settings request and the first page request.
        getIProgressDialog().show();
        // The adapter starts empty; its rows arrive only through setData.
        mAdapter = new MyPointsAdapter(null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);
        // Called after the adapter and layout manager are attached, because its success path ends
        // in setData, which uses mAdapter.
        loadSetting();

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
     * Fills mDaoSession and mNetManager through the application's component; both must be set
     * before loadSetting sends its request or initPoints queries the database.
     */
    @Override
    protected void createComponent() {
        ((YunApplation) getApplication()).getAppComponent().inject(this);
    }

    @OnClick(R.id.toolbar_left)
    void back() {
        finish();
    }

    private void loadSetting() {
        JsonObject para = BasicBean.newInstance(YunApplation.context);
        para.addProperty("token", Setting.getInstance(YunApplation.context).getToken());
        mNetManager.<String>getApiData("usersIntegral/getIntegralConfigure", para, CacheMode.NO_CACHE)
                .subscribe(new BaseSubscriber<Response<String>>(this) {
                    @Override
                    protected void onHandleSuccess(Response<String> t) {
                        // Stops any running pull-to-refresh indicator, since this response can
                        // arrive while the user is pulling.
                        swipeToLoadLayout.finishRefresh();
                        YunduoApiResult data = JsonUtil.json2Bean(t.body(),
                                new TypeToken<YunduoApiResult<PointsSettingBean>>() {
                                });
                        if (data.getFlag() == 0) {
                            PointsSettingBean settingBean = (PointsSettingBean) data.getData();
                            // If the settings are null or empty, initSetting is skipped and the
                            // ratio, label and balance stay as they were, but the list is still
                            // loaded.
                            if (CheckUtil.isNotEmpty(settingBean)) {
                                initSetting(settingBean);
                            }

                            //设置初始数据
                            refresh();
                        } else {
                            ToastUtil.showStringToast(YunApplation.context, data.getMsg());
                            // The dialog is dismissed here because on this path refresh, whose
                            // onComplete would dismiss it, is never called.
                            getIProgressDialog().dismiss();
                        }
                    }
                });

    }

    /**
     * 初始化比例
     */
    private void initSetting(PointsSettingBean settingBean) {

        // The ratio is the value of one point: an exchange scale of 100 gives 0.01, and a scale of
        // 8 gives 0.125.
        mRatio = 1 / (double) settingBean.getExchangeScale();
        // "0.00" keeps two decimals with DecimalFormat's default HALF_EVEN rounding, so 0.125 is
        // shown as "0.12" and 1/3 as "0.33".
        String format = new DecimalFormat("0.00").format(mRatio);

        desc.setText(String.format("我的%s",mIntegralName));
        // Positional arguments: %1$s is the points name and %2$s the formatted ratio, so the line
        // reads "1<name>=0.01元" for a scale of 100.
        ration.setText(String.format(Locale.CHINA, "兑换比例：1%1$s=%2$s元", mIntegralName, format));

        // A switch value of 1 shows the recharge button; any other value hides it, and INVISIBLE
        // keeps its space in the toolbar.
        int visibite = settingBean.getBuyIntegralSwitch() == 1 ? View.VISIBLE : View.INVISIBLE;
        toolbar_right.setVisibility(visibite);

        //剩余
        initPoints();
    }

    /**
     * Reads all stored UserInfo rows and shows the first row's remaining points; if no row is
     * stored, the balance text is left unchanged.
     */
    private void initPoints() {
        List<UserInfo> userInfos =
                mDaoSession.getUserInfoDao().loadAll();
        if (CheckUtil.isNotEmpty(userInfos)) {
            int integralRemaining = userInfos.get(0).getIntegralRemaining();
            points.setText(String.valueOf(integralRemaining));
        }
    }

    private void refresh() {
        // Reset before getNetParams runs, because getNetParams reads the page number when it
        // builds the request.
        mNextRequestPage = 1;
        JsonObject params = getNetParams();

        mNetManager.<String>getApiData("usersIntegral/findByPage", params, CacheMode.REQUEST_FAILED_READ_CACHE)
                .subscribe(new BaseSubscriber<Response<String>>(this) {
                    @Override
                    protected void onHandleSuccess(Response<String> t) {

                        swipeToLoadLayout.finishRefresh();
                        YunduoApiResult data = JsonUtil.json2Bean(t.body(),
                                new TypeToken<YunduoApiResult<MyPointsBean>>() {
                                });
                        if (data.getFlag() == 0) {
                            MyPointsBean myOrderResultBean = (MyPointsBean) data.getData();
                            List<MyPointsBean.DataBean> orderEntities = myOrderResultBean.getData();

                            // An empty page only shows the hint view; the adapter rows, mListOld,
                            // the page number and the load-more state stay as they were.
                            if (CheckUtil.isEmpty(orderEntities)) {
                                showEmptyHintView();
                            } else {
                                showContentView();
                                // Replaces the history with this page, so the next loadMore
                                // appends to page 1 rather than to an older list.
                                mListOld = orderEntities;
                                List<MultipleItem<MyPointsHeadBean, MyPointsBean.DataBean.DataListBean>> myPointsBeans = convertData(mListOld);

                                // Set before setData, which reads it to decide whether more pages
                                // may exist.
                                mPageRecordCount = countRecords(orderEntities);
                                setData(true, myPointsBeans);
                            }

                        } else {
                            ToastUtil.showStringToast(YunApplation.context, data.getMsg());
                        }
                    }

                    // Dismisses the dialog shown in onCreate once the first-page request
                    // completes; later refreshes call dismiss again.
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        getIProgressDialog().dismiss();
                    }
                }
                );
    }

    public void showEmptyHintView() {
        emptyView.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.INVISIBLE);
    }

    public void showContentView() {
        emptyView.setVisibility(View.INVISIBLE);
        mRecyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * Requests mNextRequestPage as already advanced by the previous setData, appends the new page
     * to mListOld and rebuilds every row, so the adapter gets the full list rather than only the
     * new rows.
     */
    protected void loadMore() {
        JsonObject params = getNetParams();

        mNetManager.<String>getApiData("usersIntegral/findByPage", params, CacheMode.REQUEST_FAILED_READ_CACHE)
                .subscribe(new BaseSubscriber<Response<String>>() {
                    @Override
                    protected void onHandleSuccess(Response<String> t) {
                        swipeToLoadLayout.finishLoadMore();

                        YunduoApiResult data = JsonUtil.json2Bean(t.body(), new TypeToken<YunduoApiResult<MyPointsBean>>() {
                        });
                        // A response that cannot be parsed is dropped without a toast;
                        // finishLoadMore has already run above.
                        if (data == null) return;
                        if (data.getFlag() == 0) {
                            MyPointsBean myOrderResultBean = (MyPointsBean) data.getData();
                            List<MyPointsBean.DataBean> subs = myOrderResultBean.getData();
                            // On an empty page, setData is not called, so the page number does not
                            // advance, and load-more is turned off.
                            if (CheckUtil.isEmpty(subs)) {
                                swipeToLoadLayout.setEnableLoadMore(false);
                                return;
                            }
                            // mListOld is still null when no non-empty refresh has yet succeeded.
                            if (mListOld == null) {
                                mListOld = new ArrayList<>();
                            }
                            mListOld.addAll(subs);
                            List<MultipleItem<MyPointsHeadBean, MyPointsBean.DataBean.DataListBean>> myPointsBeans = convertData(mListOld);
                            // Only this page's records are counted; the rows from earlier pages do
                            // not affect the load-more decision.
                            mPageRecordCount = countRecords(subs);
                            setData(false, myPointsBeans);
                        } else {
                            ToastUtil.showStringToast(YunApplation.context, data.getMsg());
                        }

                    }
                });

    }

    /**
     * 数据转换
     *
     * @param subs
     */
    private List<MultipleItem<MyPointsHeadBean, MyPointsBean.DataBean.DataListBean>> convertData(List<MyPointsBean.DataBean> subs) {
        List<MultipleItem<MyPointsHeadBean, MyPointsBean.DataBean.DataListBean>> items = new ArrayList<>();

        // Walks the pages in order and adds a type-1 header row whenever yearMonth differs from
        // preKey, followed by a type-2 row for each record. For example, yearMonth values A, A, B
        // give header A, A's records, more A records, header B, B's records.
        for (MyPointsBean.DataBean s : subs) {
            if (!preKey.equals(s.getYearMonth())) {
                preKey = s.getYearMonth();

                // The header's obtain and use totals come from the first DataBean of each run of
                // equal yearMonth values; later DataBeans in that run add only record rows.
                MyPointsHeadBean head = new MyPointsHeadBean(s.getExtralMap().getObtain(), s.getExtralMap().getUse(), s.getYearMonth());
                MultipleItem<MyPointsHeadBean, MyPointsBean.DataBean.DataListBean> item1 =
                        new MultipleItem<>(1, head, null);
                items.add(item1);
            }

            for (MyPointsBean.DataBean.DataListBean b : s.getDataList()) {
                MultipleItem<MyPointsHeadBean, MyPointsBean.DataBean.DataListBean> item2 =
                        new MultipleItem<>(2, null, b);
                items.add(item2);
            }
        }
        // Restores the sentinel so the next call starts with a header even when its first month
        // equals the last month seen here.
        preKey = "preyKey";

        return items;
    }

    /**
     * Counts record rows only, not month headers: two DataBeans holding 7 and 5 records give 12,
     * which equals PAGE_SIZE.
     */
    private static int countRecords(List<MyPointsBean.DataBean> page) {
        int count = 0;
        for (MyPointsBean.DataBean s : page) {
            count += s.getDataList().size();
        }
        return count;
    }

    /**
     * Builds the paged request from the base parameters plus token, userId, the current
     * mNextRequestPage and PAGE_SIZE.
     */
    private JsonObject getNetParams() {
        JsonObject params = BasicBean.newInstance(YunApplation.context);
        Setting setting = Setting.getInstance(YunApplation.context);
        params.addProperty("token", setting.getToken());
        params.addProperty("userId", setting.getUserId());
        params.addProperty("page", mNextRequestPage);
        params.addProperty("pageSize", PAGE_SIZE);
        return params;
    }

    /**
     * 设置返回的数据
     *
     * @param subs
     */
    public void setData(boolean isRefresh, List subs) {

        // Advances the page on every call, including refreshes, so after page 1 the next loadMore
        // asks for page 2.
        mNextRequestPage++;

        int size = subs == null ? 0 : subs.size();
        if (!isRefresh && size > 0) {
            swipeToLoadLayout.setEnableLoadMore(true);
        }

        // Replaces all adapter rows, which matches both callers passing the rebuilt full list.
        mAdapter.setNewData(subs);
        // Only the record rows of the last received page are compared, so header rows and
        // earlier pages do not keep load-more enabled.
        if (mPageRecordCount < PAGE_SIZE) {
            swipeToLoadLayout.setEnableLoadMore(false);
        } else {
            swipeToLoadLayout.setEnableLoadMore(true);
        }
    }

    /**
     * Fetches the current user's remaining points and recharge amount, writes them into the stored
     * UserInfo row and redisplays the balance.
     */
    private void refreshMyMoney() {
        JsonObject hash = BasicBean.newInstance(this);
        Setting setting = Setting.getInstance(this);
        hash.addProperty("token", setting.getToken());
        hash.addProperty("userId", setting.getUserId());

        mNetManager.<String>getApiData("user/getCurrentUser", hash)
                .subscribe(new YunduoProgressSubscriber<Response<String>>(this) {
                    @Override
                    protected void onHandleSuccess(Response<String> stringResponse) {
                        YunduoApiResult data = JsonUtil.json2Bean(stringResponse.body(),
                                new TypeToken<YunduoApiResult<UserInfoBean>>() {
                                });
                        if (data.getFlag() == 0) {
                            List<UserInfo> userInfos = mDaoSession.getUserInfoDao().loadAll();
                            // Precondition: at least one UserInfo row is stored.
                            UserInfo userInfo = userInfos.get(0);
                            userInfo.setIntegralRemaining(((UserInfoBean) data.getData()).getIntegralRemaining());
                            userInfo.setRecharge(((UserInfoBean) data.getData()).getRecharge());
                            mDaoSession.getUserInfoDao().update(userInfo);

                            // Reads the row just updated, so the balance shown matches the
                            // server's value.
                            initPoints();
                        }
                    }
                });
    }


    /**
     * Delivered on the main thread, so the view updates made in both requests' callbacks run
     * there; the two requests run independently.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void pointsChange(CourseStateChangeEvent event) {

        refresh();

        //更新个人中心的金额
        refreshMyMoney();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so the finished activity no longer receives
        // events.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
