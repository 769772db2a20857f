/*
 * Shows the user's coupons in three swipeable tabs and lets the user redeem a coupon code. On
 * create it binds views, prepares the exchange dialog and calls initData, whose reply puts the
 * counts into the tab titles and builds one fragment per tab. A code entered in the dialog goes to
 * toExchange. A successful reply opens a confirmation whose button reloads the counts and
 * refreshes the tab in view. mNetManager must be injected before initData runs.
 */
package com.dravadex.yunduoketang.view.activity.myMoney;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.net.request.BasicBean;
import com.dravadex.yunduoketang.net.response.YunduoApiResult;
import com.dravadex.yunduoketang.net.subsciber.BaseSubscriber;
import com.dravadex.yunduoketang.net.subsciber.YunduoProgressSubscriber;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.util.DrawableUtils;
import com.dravadex.yunduoketang.util.JsonUtil;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.util.ToastUtil;
import com.dravadex.yunduoketang.view.activity.BaseActivity;
import com.dravadex.yunduoketang.view.adapter.MyCouponPagerAdapter;
import com.dravadex.yunduoketang.view.bean.MyCouponBean;
import com.dravadex.yunduoketang.view.dialog.CardExchangeDialog;
import com.dravadex.yunduoketang.view.dialog.ConfirmDialog;
import com.dravadex.yunduoketang.view.dialog.QaProgressDialog;
import com.dravadex.yunduoketang.view.fragment.CouponFragment;
import com.dravadex.yunduoketang.view.typeEnum.MyCouponEunm;

import java.util.ArrayList;
import java.util.Locale;

import javax.inject.Inject;

public class MyCouponActivity extends BaseActivity{

  /**
   * One exchange dialog, reused for every tap on the right toolbar button; its listener hands the
   * entered code to toExchange.
   */
  private CardExchangeDialog mDialog;
  private MyCouponPagerAdapter mPagerAdapter;
  /**
   * Tab fragments in tab order. The whole list is replaced on each successful initData reply, and
   * refreshCurrentPage indexes it by the pager's current item.
   */
  private ArrayList<CouponFragment> mFragments;
  @Inject public NetManager mNetManager;
  @Inject DaoSession mDaoSession;

  @BindView(R.id.toolbar_left) Button mBack;
  @BindView(R.id.toolbar_right) Button mExchange;
  @BindView(R.id.title) TextView mTitle;
  @BindView(R.id.viewpager) ViewPager mViewPager;
  @BindView(R.id.slidingtablayout) SlidingTabLayout mTabs;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_my_coupon);
    ButterKnife.bind(this);
    initView();
    // Reuses a dialog the fragment manager may still hold under this tag, for example after the
    // activity is recreated, so the listener below goes on the instance that is actually shown. A
    // new coupon-type dialog is made only when none is found.
    mDialog = (CardExchangeDialog) getSupportFragmentManager().findFragmentByTag("cardExchangeDialog");
    if (mDialog == null) mDialog = CardExchangeDialog.newInstance(CardExchangeDialog.ExchangeType.EXCHANGE_TYPE_COUPON);
    mDialog.setOnExchangeListener(new CardExchangeDialog.OnExchangeListener() {
      @Override public void exchange(String code) {
        // Closes the entry dialog first, so it is gone before toExchange shows its progress
        // dialog.
        mDialog.dismiss();
        toExchange(code);
      }
    });
    initData();
  }

  @Override protected void createComponent() {
    ((YunApplation)getApplication()).getAppComponent().inject(this);
  }

  private void initView() {
    Drawable xiangqing = DrawableUtils.tintDrawable(CommonUtil.getDrawable(R.mipmap.fanhui),
        ColorStateList.valueOf(CommonUtil.getColor(R.color.navigation_title_color)));
    xiangqing.setBounds(0, 0, xiangqing.getMinimumWidth(), xiangqing.getMinimumHeight());
    mBack.setCompoundDrawables(xiangqing, null, null, null);
    mExchange.setText(R.string.exchange);
    mTitle.setText(R.string.my_coupon);
  }

  @OnClick(R.id.toolbar_right) void showExchange(){
    mDialog.show(getSupportFragmentManager());
  }

  @OnClick(R.id.toolbar_left) void back() {
    finish();
  }

  /**
   * Asks for page 1, type 1, with a page size of 1. Only the counts in the reply are used here, to
   * label the tabs; each CouponFragment loads its own list. Also called again after a successful
   * exchange to reload the counts.
   */
  protected void initData() {
    JsonObject baseJson = BasicBean.newInstance(YunApplation.context);
    baseJson.addProperty("token", Setting.getInstance(YunApplation.context).getToken());
    baseJson.addProperty("userId", Setting.getInstance(YunApplation.context).getUserId());
    baseJson.addProperty("page", 1);
    baseJson.addProperty("pageSize", 1);
    baseJson.addProperty("type", 1);
    mNetManager.getApiData("usersIntegral/getCouponByPage", baseJson,
        CacheMode.REQUEST_FAILED_READ_CACHE)
        .subscribe(new YunduoProgressSubscriber<Response<String>>(this) {
          @Override public void onHandleSuccess(Response<String> response) {
            YunduoApiResult<MyCouponBean> bean = JsonUtil.json2Bean(response.body(),
                new TypeToken<YunduoApiResult<MyCouponBean>>(){});
            // An unparsable body ends silently, with no toast and no tabs built.
            if (bean == null) {
              return;
            }

            // A non-zero flag is a server-side failure: its message is toasted and the pager is
            // left as it was.
            if (bean.getFlag() != 0){
              ToastUtil.showStringToast(YunApplation.context, bean.getMsg());
              return;
            }

            MyCouponBean data = bean.getData();
            initViewpager(data);
          }
        });
  }

  /**
   * Builds three tabs in the order not used, used, expired. Each title is the enum description
   * used as a format pattern with that tab's count; for example, a not-used count of 3 fills the
   * not-used description's placeholder with 3. Each call replaces the fragment list and the
   * adapter.
   */
  private void initViewpager(MyCouponBean bean) {
    mFragments = new ArrayList<>();
    // Locale.CHINA fixes how the counts are formatted, whatever the device locale.
    String notUsed = String.format(Locale.CHINA, MyCouponEunm.COUPON_NOT_USED.getDes(), bean.getNotUsed());
    String alreadyUsed = String.format(Locale.CHINA, MyCouponEunm.COUPON_USED.getDes(), bean.getAlreadyUsed());
    String expired = String.format(Locale.CHINA, MyCouponEunm.COUPON_FAILURE.getDes(), bean.getExpired());
    mFragments.add(CouponFragment.newInstance(MyCouponEunm.COUPON_NOT_USED.getType()));
    mFragments.add(CouponFragment.newInstance(MyCouponEunm.COUPON_USED.getType()));
    mFragments.add(CouponFragment.newInstance(MyCouponEunm.COUPON_EXPIRED.getType()));
    String[] titles =new String[] {notUsed, alreadyUsed, expired};
    mPagerAdapter = new MyCouponPagerAdapter(getSupportFragmentManager(),mFragments);
    mViewPager.setAdapter(mPagerAdapter);
    mTabs.setIndicatorColor(CommonUtil.getColor(R.color.blue));
    mTabs.setViewPager(mViewPager, titles);
  }

  private void toExchange(String code) {
    // The progress dialog is not cancelable, so the user cannot leave while the code is being
    // submitted. It is dismissed in onComplete or onError.
    final QaProgressDialog dialog = new QaProgressDialog(this, "提交中");
    dialog.setCancelable(false);
    dialog.show();

    // Sends the same identity fields as initData, plus the code the user typed.
    JsonObject baseJson = BasicBean.newInstance(YunApplation.context);
    baseJson.addProperty("token", Setting.getInstance(YunApplation.context).getToken());
    baseJson.addProperty("userId", Setting.getInstance(YunApplation.context).getUserId());
    baseJson.addProperty("code", code);

    mNetManager.getApiData("usersCoupons/exchangeCoupon", baseJson,
        CacheMode.REQUEST_FAILED_READ_CACHE).subscribe(new BaseSubscriber<Response<String>>() {
      @Override public void onHandleSuccess(Response<String> response) {
        YunduoApiResult bean = JsonUtil.json2Bean(response.body(),
            new TypeToken<YunduoApiResult>(){});
        // Success needs a parsed body with flag 0. Otherwise noticeError gets the server message,
        // or null when the body could not be parsed.
        if (bean != null && bean.getFlag() == 0){
          finishExchange();
        }else {
          noticeError(bean != null ? bean.getMsg() : null);
        }
      }

      @Override public void onComplete() {
        super.onComplete();
        dialog.dismiss();
      }

      @Override public void onError(Throwable e) {
        super.onError(e);
        dialog.dismiss();
      }
    });
  }

  /**
   * Tells the user the exchange succeeded. Back is set not to cancel the dialog, and its single
   * button both dismisses it and refreshes the page.
   */
  private void finishExchange() {
    String text = getString(R.string.tips_exchange_coupon);
    final ConfirmDialog confirmDialog = new ConfirmDialog(this);
    confirmDialog.setText("兑换成功", text);
    confirmDialog.setRightBtnText(getString(R.string.i_know));
    confirmDialog.setCanBackCancel(false);
    confirmDialog.setOnlyOnclick(new View.OnClickListener() {
      @Override public void onClick(View v) {
        confirmDialog.dismiss();
        refreshCurrentPage();
      }
    });
    confirmDialog.show();
  }

  /**
   * Reloads the tab counts and refreshes the fragment at the pager's current position. initData
   * replies later, so the fragment taken here comes from the list held at call time. The base
   * activity's progress dialog is shown before the fragment refresh starts.
   */
  private void refreshCurrentPage() {
    initData();
    CouponFragment tempFragment = mFragments.get(mViewPager.getCurrentItem());
    getIProgressDialog().show();
    tempFragment.refresh();
  }
}
