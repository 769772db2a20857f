/*
 * Reads its coupon state from the arguments, shows a refreshable list and loads pages through the
 * host activity's network manager. Page 1 loads the first time the tab is shown, on
 * pull-to-refresh and through refresh(); later pages load on pull-up. Each answer replaces or
 * appends the adapter's data, moves mPage to the next page, enables load-more only after a full
 * page and toggles the empty label. It casts its activity to MyCouponActivity, so it needs that
 * host.
 */
package com.dravadex.yunduoketang.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.net.UrlList;
import com.dravadex.yunduoketang.net.request.BasicBean;
import com.dravadex.yunduoketang.net.response.YunduoApiResult;
import com.dravadex.yunduoketang.net.subsciber.YunduoProgressSubscriber;
import com.dravadex.yunduoketang.util.JsonUtil;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.view.activity.myMoney.MyCouponActivity;
import com.dravadex.yunduoketang.view.adapter.MyCouponAdapter;
import com.dravadex.yunduoketang.view.bean.MyCouponBean;
import com.dravadex.yunduoketang.view.fragment.base.BaseFragment;

import java.util.List;

/**
 * One tab of 我的优惠券: the coupons of one state (MyCouponEunm type), a page at a time.
 */
public class CouponFragment extends BaseFragment {
    public static final int PAGE_SIZE = 10;

    private int type;
    private int mPage = 1;
    private SmartRefreshLayout swipeToLoadLayout;
    private TextView tvEmpty;
    private MyCouponAdapter mAdapter;

    /**
     * The type travels in the arguments so it survives the system recreating the fragment.
     * initView reads it back, using 0 when there are no arguments.
     */
    public static CouponFragment newInstance(int type) {
        CouponFragment fragment = new CouponFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        type = getArguments() == null ? 0 : getArguments().getInt("type");
        setContentView(R.layout.fragment_refresh_list);
        swipeToLoadLayout = mContentView.findViewById(R.id.swipeToLoadLayout);
        tvEmpty = mContentView.findViewById(R.id.tv_empty);
        tvEmpty.setText("暂无优惠券");
        RecyclerView recyclerView = mContentView.findViewById(R.id.swipe_target);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter starts with no data and receives the same type.
        mAdapter = new MyCouponAdapter(null, type);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void setListener() {
        swipeToLoadLayout.setOnRefreshListener(refreshLayout -> load(true));
        swipeToLoadLayout.setOnLoadMoreListener(refreshLayout -> load(false));
    }

    /**
     * Reloads the first page, e.g. after a coupon was exchanged. The screen's loading dialog, if
     * shown, closes when the answer arrives.
     */
    public void refresh() {
        // mAdapter is set only in initView, so a call made before the view exists does nothing
        // instead of touching null views.
        if (mAdapter != null) {
            load(true);
        }
    }

    private void load(boolean isRefresh) {
        // A refresh always asks for page 1. Load-more asks for mPage, which holds the page after
        // the last one that answered.
        int page = isRefresh ? 1 : mPage;
        MyCouponActivity activity = (MyCouponActivity) getActivity();
        JsonObject params = BasicBean.newInstance(activity);
        params.addProperty("token", Setting.getInstance(activity).getToken());
        params.addProperty("userId", Setting.getInstance(activity).getUserId());
        params.addProperty("page", page);
        params.addProperty("pageSize", PAGE_SIZE);
        params.addProperty("type", type);
        activity.mNetManager.getApiData(UrlList.MY_COUPON, params, CacheMode.NO_CACHE)
                .subscribe(new YunduoProgressSubscriber<Response<String>>(activity, false) {
                    @Override
                    protected void onHandleSuccess(Response<String> response) {
                        YunduoApiResult<MyCouponBean> result = JsonUtil.json2Bean(response.body(),
                                new TypeToken<YunduoApiResult<MyCouponBean>>() {
                                });
                        // A nonzero flag is an error answer: its message is shown, and the list,
                        // page counter and load-more state stay as they were.
                        if (result.getFlag() != 0) {
                            noticeError(result.getMsg());
                            return;
                        }
                        List<MyCouponBean.DataBean> coupons = result.getData() == null ? null : result.getData().getData();
                        int size = coupons == null ? 0 : coupons.size();
                        // After a refresh answers page 1, mPage becomes 2. A load-more then asks
                        // for page 2 and sets mPage to 3, even if that page came back empty.
                        mPage = page + 1;
                        if (isRefresh) {
                            // On refresh, the answer replaces whatever the list held. On
                            // load-more, an empty result leaves the data untouched.
                            mAdapter.setNewData(coupons);
                        } else if (size > 0) {
                            mAdapter.addData(coupons);
                        }
                        // A full page suggests more may follow: 10 items keep load-more on and 7
                        // turn it off. A later refresh turns it back on if page 1 is full.
                        swipeToLoadLayout.setEnableLoadMore(size >= PAGE_SIZE);
                        tvEmpty.setVisibility(mAdapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    protected void onHandleComplete() {
                        // Both indicators are stopped, whichever one started this load.
                        super.onHandleComplete();
                        swipeToLoadLayout.finishRefresh();
                        swipeToLoadLayout.finishLoadMore();
                        // Closes the dialog the screen shows before asking for a refresh.
                        activity.getIProgressDialog().dismiss();
                    }
                });
    }

    @Override
    public void onFirstUserVisible(boolean isVisibleToUser) {
        // The first request waits until the tab is shown, so tabs the user never opens make no
        // request.
        load(true);
    }

    @Override
    public void onUserVisible() {
    }

    @Override
    public void onUserInvisible() {
    }
}
