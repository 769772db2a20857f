/*
 * Lists the user's orders in three tabs (all, finished, unfinished). Each tab is a MyOrderFragment
 * given an order-status string, and each title carries its count. onCreate binds the views and
 * builds the tabs with zero counts. onResume requests the counts from order/findGroupNum every
 * time the screen returns to the front, and setMsgCount stores them and rebuilds the titles.
 * Unlike the message screen, it keeps no selected-tab state and posts no events.
 */
package com.dravadex.yunduoketang.view.activity;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.net.request.BasicBean;
import com.dravadex.yunduoketang.net.response.YunduoApiResult;
import com.dravadex.yunduoketang.net.response.bean.OrderCountBean;
import com.dravadex.yunduoketang.net.subsciber.YunduoProgressSubscriber;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.util.DrawableUtils;
import com.dravadex.yunduoketang.util.JsonUtil;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.view.adapter.BasePagerAdapter;
import com.dravadex.yunduoketang.view.fragment.MyOrderFragment;
import com.dravadex.yunduoketang.view.widget.NoScrollViewPager;

import java.util.ArrayList;

import javax.inject.Inject;

public class MyOrderActivity extends BaseActivity {

    @BindView(R.id.tl_2)
    SlidingTabLayout slidingtablayout;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.toolbar_back)
    Button mBack;
    @BindView(R.id.vp_content)
    NoScrollViewPager mVpContent;
    /**
     * Fragment order must match the title order in notifyTitleAndData.
     */
    ArrayList<Fragment> tabFragments = new ArrayList<>();
    @Inject
    public NetManager mNetManager;
    @Inject
    public DaoSession mDaoSession;

    /**
     * Counts shown in the tab titles. They stay 0 until the first getOrderCount reply reaches
     * setMsgCount.
     */
    private int mAllDataSize;
    private int mUnFinishedDataSize;
    private int mFinishedDataSize;

    @OnClick(R.id.toolbar_back)
    void back() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
        ButterKnife.bind(this);
        initView();
        // The titles first appear with zero counts; the onResume that follows onCreate requests
        // the real ones.
        initTable();
    }

    private void initView() {
        mTitle.setText(R.string.my_order);
        Drawable drawableLeft = DrawableUtils.tintDrawable(CommonUtil.getDrawable(R.mipmap.fanhui)
                , ColorStateList.valueOf(CommonUtil.getColor(R.color.navigation_title_color)));
        // setCompoundDrawables uses the drawable's current bounds, so the icon needs these bounds
        // to be drawn.
        drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
        mBack.setCompoundDrawables(drawableLeft, null, null, null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on every resume shows counts changed while the user was on another screen. It
        // also supplies the first counts after onCreate.
        getOrderCount();
    }

    private void notifyTitleAndData() {
        //指定tab的名称
        String[] mTitlesArray = new String[]{
                getString(R.string.all, mAllDataSize),
                getString(R.string.finished, mFinishedDataSize),
                getString(R.string.unfinished, mUnFinishedDataSize)};
        slidingtablayout.setViewPager(mVpContent, mTitlesArray);
        slidingtablayout.notifyDataSetChanged();
    }

    private void initTable() {

        // The empty status string goes with the all tab. Keep these three positions in step with
        // mTitlesArray.
        tabFragments.add(MyOrderFragment.newInstance(this, ""));
        tabFragments.add(MyOrderFragment.newInstance(this, "PAY_SUCCESS"));
        tabFragments.add(MyOrderFragment.newInstance(this, "PAY_NON"));
        mVpContent.setAdapter(new BasePagerAdapter(getSupportFragmentManager(), tabFragments));
        notifyTitleAndData();
        slidingtablayout.setIndicatorColor(CommonUtil.getColor(R.color.blue));
        slidingtablayout.setTextSelectColor(CommonUtil.getColor(R.color.blue));
        slidingtablayout.setUnderlineColor(CommonUtil.getColor(R.color.tab_underline_color));
        slidingtablayout.setTextUnselectColor(CommonUtil.getColor(R.color.chat_name_other_people));
        slidingtablayout.setDividerColor(CommonUtil.getColor(R.color.tab_underline_color));
        slidingtablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {


            }

            @Override
            public void onTabReselect(int position) {

            }
        });

    }

    /**
     * 获取订单的数量（全部、已完成、未完成）
     */
    public void getOrderCount() {
        JsonObject jsonObject = BasicBean.newInstance(this);
        jsonObject.addProperty("token", Setting.getInstance(this).getToken());
        // Besides token and userId, this body also carries schoolId.
        jsonObject.addProperty("schoolId", Setting.getInstance(this).getSchoolId());
        jsonObject.addProperty("userId", Setting.getInstance(this).getUserId());

        mNetManager.getApiData("order/findGroupNum", jsonObject)
                .subscribe(new YunduoProgressSubscriber<Response<String>>(this) {
                               @Override
                               protected void onHandleSuccess(Response<String> response) {
                                   YunduoApiResult<OrderCountBean> result = JsonUtil.json2Bean(response.body(), new TypeToken<YunduoApiResult<OrderCountBean>>() {
                                   });
                                   // Flag 0 is the success branch. Any other flag shows the
                                   // server's message and leaves the counts as they were.
                                   if (result.getFlag() == 0) {
                                       setMsgCount(result.getData());
                                   } else {
                                       noticeError(result.getMsg());
                                   }
                               }
                           }
                );
    }


    /**
     * Maps the reply onto the titles. For example, allNum 7, completedNum 4 and undoneNum 3 give
     * titles formatted with 7, 4 and 3, in the order all, finished, unfinished.
     */
    private void setMsgCount(OrderCountBean data) {
        mAllDataSize = data.getAllNum();
        mFinishedDataSize = data.getCompletedNum();
        mUnFinishedDataSize = data.getUndoneNum();
        notifyTitleAndData(); // 显示数据
    }


    @Override
    protected void createComponent() {
        super.createComponent();
        ((YunApplation) getApplication()).getAppComponent().inject(this);

    }
}
