/*
 * Runs the checkout screen for one order. It loads order data through PayNewPresenter, shows the
 * item, price, discount list and pay-type list, and recomputes the amount to pay whenever the
 * chosen discounts change. On create, the order id in the intent decides the first request: with
 * no order id the presenter checks and builds a new payment, and with one it fetches that existing
 * order. The presenter then calls showOrderInfo and hasProtocalToNext, which fill mAppPayNewBean
 * and currentPayorderCheckBean, and most later methods read those two fields. Alipay H5 pages load
 * in a WebView whose client passes each http URL to the Alipay SDK interceptor. A countdown runs
 * while the screen is resumed, and a PayStep1FinishEvent closes the screen.
 */
package com.dravadex.yunduoketang.view.activity;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.iwgang.simplifyspan.SimplifySpanBuild;
import cn.iwgang.simplifyspan.unit.SpecialTextUnit;

import com.alipay.sdk.app.H5PayCallback;
import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.util.H5PayResultModel;
import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.config.GlideApp;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.net.response.bean.AppUnionPayBean;
import com.dravadex.yunduoketang.net.response.bean.OrderBean;
import com.dravadex.yunduoketang.net.response.bean.PayorderCheckBean;
import com.dravadex.yunduoketang.util.BundleUtil;
import com.dravadex.yunduoketang.util.ButCommonUtils;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.util.DrawableUtils;
import com.dravadex.yunduoketang.util.TextViewUtils;
import com.dravadex.yunduoketang.util.ToastUtil;
import com.dravadex.yunduoketang.view.activity.presenter.PayNewPresenter;
import com.dravadex.yunduoketang.view.adapter.PayFavourableAdapter;
import com.dravadex.yunduoketang.view.adapter.PayTypeInfoAdapter;
import com.dravadex.yunduoketang.view.bean.AppPayNewBean;
import com.dravadex.yunduoketang.view.bean.MyCouponBean;
import com.dravadex.yunduoketang.view.bean.PayFavourableInfoBean;
import com.dravadex.yunduoketang.view.divider.HorizontalDividerItemDecoration;
import com.dravadex.yunduoketang.view.event.PayStep1FinishEvent;
import com.dravadex.yunduoketang.view.filter.CashierInputFilter;
import com.dravadex.yunduoketang.view.typeEnum.CommdityTypeEnum;
import com.dravadex.yunduoketang.view.typeEnum.CouponTypeEnum;
import com.dravadex.yunduoketang.view.typeEnum.PayTypeInfoEnum;
import com.dravadex.yunduoketang.view.widget.MyChronometer;
import com.dravadex.yunduoketang.view.widget.PayFavourableView;
import com.zrq.spanbuilder.Spans;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements CashierInputFilter.MaxValueInterface so that amount input filters can ask
 * getCanInputMaxValue for the largest value a field may hold.
 */
public class PayNewActivity extends BaseActivity implements CashierInputFilter.MaxValueInterface {


    /**
     * Result code that onActivityResult treats as the user accepting the protocol in
     * ProtocolActivity; it leads to doAgree.
     */
    public static int CODE_RECEVIE_PROTOCOL = 1;
    /**
     * Request code used by doProtocol when it starts ProtocolActivity; onActivityResult handles
     * only this request.
     */
    protected static int CODE_START_PROTOCOL = 0;
    /**
     * Result code for a refused protocol; onActivityResult receives it but changes no state.
     */
    protected static int CODE_RECEVIE_PROTOCOL_FAIL = 2;
    @Inject
    NetManager mNetManager;
    @BindView(R.id.toolbar_back)
    Button mBack;
    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.exam_timer)
    MyChronometer mExamTimer;

    @BindView(R.id.li_top)
    View li_top;//头部倒计时


    //协议
    @BindView(R.id.img_icon)
    ImageView img_icon;
    /**
     * Copied from the check bean in hasProtocalToNext; toProtocol passes protocolId to the
     * presenter.
     */
    long protocolId;
    int productId;
    @BindView(R.id.li_protocol)
    View li_protocol;
    @BindView(R.id.order_text_pay_protocal)
    TextView order_text_pay_protocal;
    @BindView(R.id.order_img_pay_selector)
    ImageView mSelector;
    /**
     * Whether the protocol box is ticked; toFirstBuy refuses to pay while this is false and the
     * protocol row is visible.
     */
    private boolean isAgree;
    /**
     * Set only in hasProtocalToNext, and only when the sign flag is 0 or 1 and the use time is 0;
     * isAgreeProtocol and doProtocol return early while it is empty.
     */
    PayorderCheckBean currentPayorderCheckBean;

    @OnClick(R.id.toolbar_back)
    void back(){
        finish();
    }

    @OnClick(R.id.order_text_pay_protocal)
    void agreeProtocol(){
        // Unticking resets the state and the icon directly, while ticking goes through doAgree, so
        // the flag, the selected state and the drawable always change together.
        if (isAgree){
            isAgree=false;
            mSelector.setSelected(isAgree);
            initMSelectorDrwwable();
        }else {
            doAgree();
        }
    }
    @OnClick(R.id.order_text_tv_yonghubiao)
    void toProtocol(){
        // Asks the presenter to validate the user's details for this protocol and the current
        // order before the protocol is shown.
        mPresenter.validatePerfectUserInfo(protocolId,mOrderId,1,1);
    }

    /**
     * Sets isAgree to true, pushes it to the selector's selected state and redraws the tinted
     * icon; the protocol result and isAgreeProtocol both use it.
     */
    void doAgree(){
        isAgree=true;
        mSelector.setSelected(isAgree);
        initMSelectorDrwwable();
    }

    //协议勾选图标着色
    private void initTimer() {
        // Counts down the time the loaded order has left to be paid.
        if (mAppPayNewBean != null && mAppPayNewBean.getPayOrder() != null) {
            // Reads the remaining pay time from the loaded order. It is called from onResume and
            // again after each order load, so the countdown restarts from fresh data, and onPause
            // stops it.
            mExamTimer.initTime(mAppPayNewBean.getPayOrder().getSurplusPayTime());
        }
    }

    /**
     * Chooses the selected or unselected icon from isAgree and tints it blue; every change of
     * isAgree calls this so that the icon matches the state.
     */
    private void initMSelectorDrwwable() {
        Drawable tintDrawableWithDefault =
                DrawableUtils.tintDrawableWithDefault(
                        CommonUtil.getDrawable(isAgree?R.drawable.pay_selected_icon :R.drawable.pay_unselected_icon),
                        ColorStateList.valueOf(CommonUtil.getColor(R.color.blue)));

        mSelector.setImageDrawable(tintDrawableWithDefault);
    }





    @Override
    protected void createComponent() {
        // Fills the injected mNetManager from the application's component; initView later hands
        // that manager to PayNewPresenter.
        super.createComponent();
        ((YunApplation) getApplication()).getAppComponent().inject(this);
    }
    /**
     * Decides from the caller's flag and the sign flag. With flag 1, a sign flag of 1 opens the
     * protocol with show type 1000 and a sign flag of 0 opens it with 1001. With any other flag, a
     * sign flag of 1 just ticks the box and a sign flag of 0 opens the protocol with 1001. Any
     * other sign flag does nothing.
     */
    public void isAgreeProtocol(int flag) {
        if (CheckUtil.isEmpty(currentPayorderCheckBean))
            return;
        int isAgreeAwaitFlag = currentPayorderCheckBean.getSignFlag();
        //直接默认同意就弹出了协议框，1是直接同意了，0是待同意
        if (flag==1){
            if (isAgreeAwaitFlag==1){
                doProtocol(1000);
            }else if (isAgreeAwaitFlag==0){
                doProtocol(1001);
            }
        }else {
            if (isAgreeAwaitFlag==1){
                doAgree();
            }else if (isAgreeAwaitFlag==0){
                doProtocol(1001);
            }
        }
    }
    /**
     * Opens ProtocolActivity for a result. It passes the order id as a long, the current
     * actual_payment formatted as yuan, the protocol and product ids, and the show type. Product
     * type 1 is sent as "course" and 2 as "classPackage"; any other type leaves that extra unset.
     */
    public void doProtocol(int showType) {
        if (CheckUtil.isEmpty(currentPayorderCheckBean))
            return;
        Intent mIntent = new Intent(mCtx, ProtocolActivity.class);
        mIntent.putExtra("orderId", (long) mOrderId);
        mIntent.putExtra("key_singprice",CommonUtil.covertYuanToString(actual_payment));
        mIntent.putExtra("key_protocolId",currentPayorderCheckBean.getProtocolId());
        mIntent.putExtra("key_productid",currentPayorderCheckBean.getProductId());
        if (currentPayorderCheckBean.getProductType()==1) {
            mIntent.putExtra("key_producttype", "course");
        } else if (currentPayorderCheckBean.getProductType()==2) {
            mIntent.putExtra("key_producttype", "classPackage");
        }
        mIntent.putExtra("key_showtype",showType);
        startActivityForResult(mIntent, CODE_START_PROTOCOL);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the accept result changes anything, by ticking the box; the fail result and every
        // other result code leave isAgree as it was.
        if (requestCode == CODE_START_PROTOCOL) {
            if (resultCode == CODE_RECEVIE_PROTOCOL) {
                doAgree();
            } else if (resultCode == CODE_RECEVIE_PROTOCOL_FAIL) {

            }

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views must be bound before initView reads them, and initView creates mPresenter, which
        // setListener and initComId both use afterwards.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_new);
        ButterKnife.bind(this);
        initView();
        setListener();
        initComId();
    }

    private void initComId() {
        // The comId extra may arrive as an Integer or a String. An empty string, a missing value
        // or any other type gives -1; for example "15" becomes 15. A non-numeric string makes
        // Integer.parseInt throw NumberFormatException.
        Bundle bundle = getIntent().getExtras();
        int mComid = -1;
        Object comIdObj = bundle.get("comId");
        if (comIdObj instanceof Integer){
            mComid= (int) comIdObj;
        }else if (comIdObj instanceof String){
            mComid = Integer.parseInt(((String) comIdObj).equals("")?"-1": (String) comIdObj);
        }else{
            mComid=-1;
        }
        mPresenter.setFlag(mComid);
    }

    private void initView() {
        // Registers for EventBus here; onDestroy unregisters, so PayStep1FinishEvent can close
        // this screen only while it exists.
        EventBus.getDefault().register(this);
        TextViewUtils.setText(title, R.string.pay_title);
        Drawable drawable = DrawableUtils.tintDrawable(CommonUtil.getDrawable(R.mipmap.fanhui), ColorStateList.valueOf(CommonUtil.getColor(R.color.navigation_title_color)));
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mBack.setCompoundDrawables(drawable, null, null, null);
        mPresenter = new PayNewPresenter(this,mNetManager);
        // Defaults to -1 when the extra is missing; only a positive id counts as coming from an
        // existing order, which picks the first request in initPayOrdercheckHasProtocal.
        mOrderId = BundleUtil.getIntFormBundle(getIntent().getExtras(), "orderId", -1);

        isFromOrder = mOrderId > 0;

        payTypeInfoAdapter = new PayTypeInfoAdapter(this);
        rv_pay_type.setAdapter(payTypeInfoAdapter);

        // These layout managers refuse vertical scrolling, so the list itself never scrolls, and
        // overscroll effects are turned off below.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rv_pay_type.setOverScrollMode(View.OVER_SCROLL_NEVER);
        rv_pay_type.setLayoutManager(linearLayoutManager);

        // The adapter supplies the paint, visibility and margins for each divider, so the dividers
        // follow the adapter's items.
        rv_pay_type.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .paintProvider(payTypeInfoAdapter)
                .visibilityProvider(payTypeInfoAdapter)
                .marginProvider(payTypeInfoAdapter)
                .build());

        payFavourableAdapter = new PayFavourableAdapter(this);
        rv_favourable.setAdapter(payFavourableAdapter);

        LinearLayoutManager linearLayoutManager_favourable = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rv_favourable.setOverScrollMode(View.OVER_SCROLL_NEVER);
        rv_favourable.setLayoutManager(linearLayoutManager_favourable);

        rv_favourable.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .paintProvider(payFavourableAdapter)
                .visibilityProvider(payFavourableAdapter)
                .marginProvider(payFavourableAdapter)
                .build());

        // The first network request starts only after both adapters exist, because the presenter's
        // callbacks fill those adapters.
        initPayOrdercheckHasProtocal();
    }

    private void setListener() {
        payFavourableAdapter
                .setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Clicks are ignored until order data has loaded; after that, the clicked
                        // item's type picks which part of the discount panel opens.
                        if (CheckUtil.isEmpty(mAppPayNewBean)) {
                            return;
                        }
                        PayFavourableInfoBean obj = (PayFavourableInfoBean) adapter.getItem(position);
                        payfavourableview.showViewByType(obj.getType());
                    }
                });
        payfavourableview.setCallback(new PayFavourableView.PayFavourableViewCallback() {
            @Override
            public void refreshData(boolean useExchangeCode) {
                // Reloads the order with refresh set to true, passing along whether a typed
                // exchange code should be applied automatically once the new data arrives (see
                // showOrderInfo).
                mPresenter.orderInfo(mOrderId, true, useExchangeCode);
            }
        });
        mExamTimer.setOnTimeReduceFinishListener(new MyChronometer.TimeReduceFinishListener() {
            @Override
            public void onTimeReduceFinish() {
                // When the countdown ends, the order is reported as expired and the presenter
                // opens the result page with code 1002.
                ToastUtil.showStringToast(mCtx,"订单已失效");
                mPresenter.toPayResultPage(1002);
            }
        });
    }

    /**
     * Both the close icon and the banner itself hide the countdown banner.
     */
    @OnClick({R.id.img_top_delete, R.id.li_top, R.id.tv_buy})
    protected void viewClick(View v) {
        switch (v.getId()) {

            case R.id.img_top_delete:
            case R.id.li_top:
                li_top.setVisibility(View.GONE);
                break;
            case R.id.tv_buy://直接付款
                // A tap within one second of the previous tap is dropped, so a double tap cannot
                // start two payments.
                if (ButCommonUtils.isFastDoubleClick(1*1000)) {
                    break;
                }
                // Buying goes first to the presenter's coupon check, with the selected coupon
                // codes, the order id and the current actual_payment.
                mPresenter.checkCouponsStar(payfavourableview.getSelectPayFavourableBeanList(), mOrderId, actual_payment);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes the discount panel if it is open; only a second press leaves the
        // screen.
        if (payfavourableview.getVisibility() == View.VISIBLE) {
            payfavourableview.hideFavourableContent();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        // onResume starts the countdown and onPause stops it, so the countdown runs only while the
        // screen is in front.
        initTimer();
        super.onResume();
    }

    @Override
    protected void onPause() {
        mExamTimer.stopTimer();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Unregisters only when this screen is actually registered with EventBus.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * =================================逻辑事件===============================================
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPayStep1FinishEvent(PayStep1FinishEvent event) {
        // Closes this screen as soon as a PayStep1FinishEvent is posted; the handler runs on the
        // main thread.
        finish();
    }

    /***
     * 点击支付方式
     */
    public void toFirstBuy() {
        // Nothing happens until order data is loaded. The protocol check applies only when
        // hasProtocalToNext made the protocol row visible.
        if (CheckUtil.isEmpty(mAppPayNewBean)) {
            return;
        }
        if (!isAgree&&li_protocol.getVisibility()==View.VISIBLE){
            //校验协议显示不存在也就不再验证了
            ToastUtil.showStringToast(mCtx,"请先同意协议");
            return;
        }

        // When discounts cover the whole price, so actual_payment is 0 or less, appUnionPay is
        // called with true whatever pay type is selected.
        if (actual_payment <= 0) {
            //去unionpay获取自要参数的
            mPresenter.appUnionPay(true, mOrderId, selectPayTypeInfoBean.getKey(), payfavourableview.getSelectPayFavourableBeanList(), payfavourableview.getSelectPayIntegral(), payfavourableview.getSelectPayCoupon());
        } else {
            // For a positive amount, the key of the selected pay type picks the path: Alipay and
            // WeChat go to appUnionPay with false, and every other type goes to PayStep1Activity.
            PayTypeInfoEnum payTypeInfoEnum = PayTypeInfoEnum.getTypeEnumByName(selectPayTypeInfoBean.getKey());
            switch (payTypeInfoEnum) {
                case ALIPAY:
                case WECHAT:
                    //去unionpay获取自要参数的
                    mPresenter.appUnionPay(false, mOrderId, selectPayTypeInfoBean.getKey(), payfavourableview.getSelectPayFavourableBeanList(), payfavourableview.getSelectPayIntegral(), payfavourableview.getSelectPayCoupon());
                    break;
                default:
                    // Hands the next step to PayStep1Activity, together with the union-pay
                    // parameters and URL that the presenter builds from the current selections,
                    // the company pay config and the amount to pay.
                    Intent intent = new Intent(mCtx, PayStep1Activity.class);
                    intent.putExtra("KEY_PAY_type", payTypeInfoEnum.getKey());
                    intent.putExtra(PayResultNewActivity.KEY_ISFROMORDER, isFromOrder);
                    intent.putExtra("CompanyPayConfig", mAppPayNewBean.getCompanyPayConfig());
                    intent.putExtra("KEY_APPUNIONPAYPARAMS", mPresenter.getAppUnionPayParams(selectPayTypeInfoBean.getKey(), payfavourableview.getSelectPayFavourableBeanList(), payfavourableview.getSelectPayIntegral(), payfavourableview.getSelectPayCoupon()).toString());
                    intent.putExtra("KEY_APPUNIONPAYURL", mPresenter.getAppUnionPayUrl(mOrderId));
                    intent.putExtra("KEY_PAY_NUMBER", actual_payment);
                    startActivity(intent);
                    break;
            }
        }
    }






    /**
     * Shows a progress dialog, sets up the WebView and loads the pay URL from the bean. The dialog
     * is dismissed only in the SDK callback, and only when a return URL arrives.
     */
    public void toZfbPay(AppUnionPayBean bean) {
        if (CheckUtil.isEmpty(bean))
            return;
        getIProgressDialog().show();
        //获取要加载的客户端自要的参数
        String payUrl = bean.getPayUrl();
        WebView webView = this.payWeb;
        WebSettings settings = webView.getSettings();
        // These settings serve the H5 pay page: JavaScript is on and may open windows, file access
        // and password saving are off, and the minimum font size is raised by 8 over its current
        // value.
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setJavaScriptEnabled(true);
        settings.setSavePassword(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setMinimumFontSize(settings.getMinimumFontSize() + 8);
        settings.setAllowFileAccess(false);
        settings.setTextSize(WebSettings.TextSize.NORMAL);
        webView.setVerticalScrollbarOverlay(true);
        webView.setWebViewClient(new MyWebViewClient());
        webView.loadUrl(payUrl);
    }

    @BindView(R.id.pay_webView)
    public WebView payWeb;

    /**
     * Routes page navigation in the pay WebView through the Alipay SDK instead of loading it
     * directly.
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Any URL that does not start with "http" is swallowed: returning true stops the
            // WebView, and nothing is loaded.
            if ((!url.startsWith("http")) && (!url.startsWith("https"))) {
                return true;
            }

            /**
             * 推荐采用的新的二合一接口(payInterceptorWithUrl),只需调用一次
             */
            final PayTask task = new PayTask(PayNewActivity.this);
            // PayTask.payInterceptorWithUrl checks whether the URL is a payment that the Alipay
            // SDK can take over. If so, it runs the payment and later reports to onPayResult; the
            // returned boolean says whether it took the URL.
            boolean isIntercepted = task.payInterceptorWithUrl(url, true, new H5PayCallback() {
                @Override
                public void onPayResult(final H5PayResultModel result) {
                    // 支付结果返回
                    final String url = result.getReturnUrl();
                    // A non-empty return URL is loaded back into the page. WebView calls must run
                    // on the UI thread, hence runOnUiThread.
                    if (!TextUtils.isEmpty(url)) {
                        getIProgressDialog().dismiss();
                        PayNewActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                view.loadUrl(url);
                            }
                        });
                    }
                    // A non-empty result code is handed to aliPayResult on the same thread the
                    // callback runs on.
                    if (!TextUtils.isEmpty(result.getResultCode())) {
                        aliPayResult(result.getResultCode());
                    }
                }
            });

            /**
             * 判断是否成功拦截
             * 若成功拦截，则无需继续加载该URL；否则继续加载
             */
            if (!isIntercepted) {
                // If the SDK did not take the URL it is loaded here. The method returns true on
                // both paths, so the WebView never loads a URL through its default handling.
                view.loadUrl(url);
            }
            return true;
        }
    }



    /**
     * 支付完成操作
     */

    private void aliPayResult(String resultCode) {
        // Result code "9000" counts as success and leads to result page 1000; any other code shows
        // a failure toast and leads to 1001. Looper.prepare gives the callback's thread a message
        // loop so that the toasts can be created there, and Looper.loop then keeps that thread
        // running its queue.
        boolean isSuccess = false;
        Looper.prepare();

        if (TextUtils.equals(resultCode, "9000")) {
            ToastUtil.showStringToast(mCtx,"支付成功");
            isSuccess = true;
        } else {
            ToastUtil.showStringToast(mCtx,"支付失败");
        }
        mPresenter.toPayResultPage(isSuccess?1000:1001);
        Looper.loop();
    }


    /**
     * ============================逻辑所需常量、变量================================================================
     */
    public final static String KEY_COST = "key_cost";
    public final static String KEY_INTEGRALNUM = "key_integralnum";
    /**
     * Same key that initView and initComId read the order id extra under.
     */
    final String KEY_ORDERID = "orderId";
    PayNewPresenter mPresenter;

    @BindView(R.id.rv_pay_type)
    RecyclerView rv_pay_type;

    @BindView(R.id.rv_favourable)
    RecyclerView rv_favourable;

    PayTypeInfoAdapter payTypeInfoAdapter;
    PayFavourableAdapter payFavourableAdapter;

    @BindView(R.id.tv_buy)
    TextView tv_buy;
    @BindView(R.id.tv_order_id)
    TextView tv_order_id;

    @BindView(R.id.tv_order_name)
    TextView tv_order_name;
    @BindView(R.id.tv_order_price)
    TextView tv_order_price;

    /**
     * Exposed only through its getter; nothing else in this class reads or fills it.
     */
    List<String> newPayFavourableBeanList = new ArrayList<>();
    @BindView(R.id.payfavourableview)
    PayFavourableView payfavourableview;
    @BindView(R.id.tv_commodity_price)
    TextView tv_commodity_price;
    @BindView(R.id.tv_annul_payment)
    TextView tv_annul_payment;
    @BindView(R.id.tv_actual_payment)
    TextView tv_actual_payment;
    /**
     * Recomputed by initPayPrice as the pay price minus all selected discounts. It can fall to 0
     * or below, which toFirstBuy treats as a free order. The buy action, toFirstBuy and doProtocol
     * all read it.
     */
    double actual_payment;//最终实际付款

    private AppPayNewBean mAppPayNewBean;
    public PayFavourableView getPayfavourableview() {
        return payfavourableview;
    }

    public TextView getTv_buy() {
        return tv_buy;
    }

    public NetManager getMNetManager() {
        return mNetManager;
    }

    public PayTypeInfoAdapter getPayTypeInfoAdapter() {
        return payTypeInfoAdapter;
    }

    public AppPayNewBean getMAppPayNewBean() {
        return mAppPayNewBean;
    }

    public double getActual_payment() {
        return actual_payment;
    }

    public List<String> getNewPayFavourableBeanList() {
        return newPayFavourableBeanList;
    }

    /**
     * Stays null until changeCanBuy stores the pay type chosen in the list; toFirstBuy reads its
     * key.
     */
    PayTypeInfoEnum selectPayTypeInfoBean = null;

    public PayTypeInfoEnum getSelectPayTypeInfoBean() {
        return selectPayTypeInfoBean;
    }

    /**
     * Starts from the intent extra, and showOrderInfo overwrites it with the server's order id, so
     * a newly created order's id is used in every later call.
     */
    int mOrderId = -1;//订单id

    public void setMOrderId(int mOrderId) {
        this.mOrderId = mOrderId;
    }

    boolean isFromOrder = false;//是否从订单过来的

    public boolean isFromOrder() {
        return isFromOrder;
    }

    public PayorderCheckBean getCurrentPayorderCheckBean() {
        return currentPayorderCheckBean;
    }

    private void initPayOrdercheckHasProtocal() {
        // A new purchase lets the presenter check and build the payment from the launching extras;
        // an existing order is paid by its id.
        if (!isFromOrder){
            mPresenter.checkAndGenPayType(getIntent().getExtras());
        }else {
            mPresenter.orderedPay(mOrderId);
        }
    }
    public void hasProtocalToNext(PayorderCheckBean payorderCheckBean4) {
        // The protocol row is shown only for a non-empty bean with sign flag 0 or 1 and use time
        // 0, and the box starts ticked when the sign flag is 1. In every other case the row is
        // hidden, and toFirstBuy then skips the agreement check.
        if (CheckUtil.isNotEmpty(payorderCheckBean4) && (payorderCheckBean4.getSignFlag() == 0 || payorderCheckBean4.getSignFlag() == 1) && payorderCheckBean4.getUseTime() == 0) {
            currentPayorderCheckBean=payorderCheckBean4;
            protocolId=payorderCheckBean4.getProtocolId();
            protocolTitle =payorderCheckBean4.getProtocolTitle();
            productId=payorderCheckBean4.getProductId();
            initProtocolViewAndNext(payorderCheckBean4.getSignFlag()==1);
            li_protocol.setVisibility(View.VISIBLE);
        } else {
            li_protocol.setVisibility(View.GONE);
        }
    }
    /**
     * Filled from the check bean and shown between 《 》 in the protocol line.
     */
    String protocolTitle="";
    //初始化协议
    private void initProtocolViewAndNext(boolean hasAgree) {
        // Builds the line "购买代表已接受《title》" with only the bracketed title in blue, after setting
        // the tick from hasAgree.
        isAgree=hasAgree;
        initMSelectorDrwwable();
        int blue = CommonUtil.getColor(R.color.blue);
        SimplifySpanBuild simplifySpanBuild = new SimplifySpanBuild();
        SpecialTextUnit student_protocal = new SpecialTextUnit("购买代表已接受") ;
        SpecialTextUnit protocal_oo = new SpecialTextUnit("《"+ protocolTitle +"》") .setTextColor(blue);

        simplifySpanBuild.append(student_protocal).append(protocal_oo);
        order_text_pay_protocal.setText(simplifySpanBuild.build());
    }

    /**
     * 接口返回的实体类中和业务逻辑相关的设置
     *
     * @param useExchangeCode 获取网络数据后是否直接生成兑换券
     */
    public void showOrderInfo(AppPayNewBean appPayNewBean, boolean RefreshPay, boolean useExchangeCode) {
        // An empty response cannot be shown, so the screen reports bad order data and closes.
        if (CheckUtil.isEmpty(appPayNewBean)) {
            ToastUtil.showStringToast(mCtx,"订单信息有误");
            finish();
            return;
        }
        //保留两位小数
        appPayNewBean.setRechargeNum(CommonUtil.formatDouble2(appPayNewBean.getRechargeNum()));

        this.mAppPayNewBean = appPayNewBean;
        // The order id from the response replaces the one from the intent, and the countdown
        // restarts with the new remaining time.
        mOrderId = appPayNewBean.getPayOrder().getId();
        initTimer();

        // When the reload asked for it and a code was typed, the first allowed coupon whose code
        // matches ignoring case (for example "ab12" and "AB12") is added to the selection and the
        // typed code is cleared. With no match, the typed code stays.
        if (useExchangeCode && CheckUtil.isNotEmpty(payfavourableview.getExchangeCode())) {
            List<MyCouponBean.DataBean> allowUsedCoupons = appPayNewBean.getAllowUsedCoupons();
            for (MyCouponBean.DataBean allowUsedCoupon : allowUsedCoupons) {
                if (allowUsedCoupon.getCode().equalsIgnoreCase(payfavourableview.getExchangeCode())) {
                    payfavourableview.getSelectPayFavourableBeanList().add(allowUsedCoupon.getCode());
                    payfavourableview.setExchangeCode("");
                    break;
                }
            }
        }
        //支付方式
        List<PayTypeInfoEnum> mPayTypeInfoEnumList = mPresenter.initPayTypeInfoList(appPayNewBean);
        // The presenter derives the list of offered pay types from the response.
        payTypeInfoAdapter.setNewData(mPayTypeInfoEnumList);

        OrderBean payOrder = appPayNewBean.getPayOrder();
        CommdityTypeEnum commdityTypeEnum = CommdityTypeEnum.getTypeEnumByName(payOrder.getCommdityType());

        //展示订单头部信息
        switch (commdityTypeEnum) {
            case COMMODITY_CLASS:
            case COMMODITY_CLASS_REBUY:
            case COMMODITY_PACKAGE:
                //class和package
                AppPayNewBean.Commodity commodity = appPayNewBean.getCommodity();
                // -2 is WRAP_CONTENT, so the icon's height follows the loaded cover image.
                img_icon.getLayoutParams().height = -2;//这里必须加
                String coverUrl = commodity.getCoverUrl();
                GlideApp.with(mCtx)
                        .load(coverUrl)
                        .placeholder(R.mipmap.img_default)
                        .error(R.mipmap.img_default)
                        .into(img_icon);
                break;
            case MEMBER:
                img_icon.setImageResource(R.mipmap.member);
                break;
            case INTEGRAL:
                img_icon.setImageResource(R.mipmap.integral);
                break;
            case YUER:
                img_icon.setImageResource(R.mipmap.balance);
                break;
            default:
                img_icon.setImageResource(R.mipmap.img_default);
                break;
        }

        //展示商品信息
        OrderBean orderBean = appPayNewBean.getPayOrder();
        TextViewUtils.setText(tv_order_id, "订单号:" + orderBean.getOrderNum());
        StringBuffer tvOrderName = new StringBuffer();
        tvOrderName.append(payOrder.getCommodityName());
        // When a package stage title exists, the order name becomes "name-stageTitle".
        if (CheckUtil.isNotEmpty(appPayNewBean.getClassPackageStage())
                && CheckUtil.isNotEmpty(appPayNewBean.getClassPackageStage().getTitle())) {
            tvOrderName.append("-");
            tvOrderName.append(appPayNewBean.getClassPackageStage().getTitle());
        }
        TextViewUtils.setText(tv_order_name, tvOrderName.toString());
        Spans.Builder spansBuilder = Spans.builder();

        // Shows the pay price at size 16 in the price colour, then three spaces. For classes and
        // packages it adds the original price, struck through at size 11, unless the hide flag is
        // non-zero. Integral and balance orders never show an original price.
        if (CheckUtil.isNotEmpty(payOrder.getPayPrice())) {
            //实际价格
            spansBuilder.text("￥" + CommonUtil.covertYuanToString(payOrder.getPayPrice()), 16, CommonUtil.getColor(R.color.price_color));
            //间隔
            spansBuilder.text("   ");
            //原价
            if (commdityTypeEnum == CommdityTypeEnum.INTEGRAL || commdityTypeEnum == CommdityTypeEnum.YUER) {

            } else if (commdityTypeEnum == CommdityTypeEnum.COMMODITY_CLASS || commdityTypeEnum == CommdityTypeEnum.COMMODITY_CLASS_REBUY || commdityTypeEnum == CommdityTypeEnum.COMMODITY_PACKAGE) {
                AppPayNewBean.Commodity commodity = appPayNewBean.getCommodity();
                if (CheckUtil.isNotEmpty(payOrder.getOriginalPrice()) && commodity.getIsHideOriginalPrice() == 0) {
                    spansBuilder.text("￥" + CommonUtil.covertYuanToString(payOrder.getOriginalPrice()), 11, mCtx.getResources().getColor(R.color.gray_four)).deleteLine();
                }
            }
        }
        final Spans spans = spansBuilder.build();
        tv_order_price.setText(spans);

        //优惠情况
        List<PayFavourableInfoBean> payFavourableInfoBeanList = mPresenter.initPayFavourableInfoBeanList(appPayNewBean, RefreshPay, payfavourableview);
        payFavourableAdapter.setNewData(payFavourableInfoBeanList);
        if (CheckUtil.isEmpty(payFavourableInfoBeanList)){
            rv_favourable.setVisibility(View.GONE);
        }else {
            rv_favourable.setVisibility(View.VISIBLE);
        }

        // Runs last so that the totals include any coupon added by the exchange-code step above.
        initPayPrice();

    }

    /**
     * 账单的动态展示
     */
    private void initPayPrice() {
        // Adds up coupon, integral and recharge discounts and subtracts the rounded total from the
        // pay price. For example, a price of 100 with coupons worth 20, 500 points at a scale of
        // 100 (worth 5) and a recharge of 10 gives a discount of 35 and a payment of 65.
        if (CheckUtil.isEmpty(mAppPayNewBean)) {
            return;
        }
        OrderBean payOrder = mAppPayNewBean.getPayOrder();

        TextViewUtils.setText(tv_commodity_price, "￥" + CommonUtil.covertYuanToString(payOrder.getPayPrice()));

        double totalfavourable = getFavourableValue() + getIntegralValue() + getRechargeValue();
        TextViewUtils.setText(tv_annul_payment, "-" + CommonUtil.covertYuanToString(totalfavourable));
        actual_payment = payOrder.getPayPrice() - CommonUtil.formatDouble2(totalfavourable);
        SpanUtils mSpanUtils = new SpanUtils();
        mSpanUtils.append("实付款:").setForegroundColor(getResources().getColor(R.color.gray_four))
                .append("￥" + CommonUtil.covertYuanToString(actual_payment)).setForegroundColor(getResources().getColor(R.color.red));
        tv_actual_payment.setText(mSpanUtils.create());
    }


    /**
     * 获取充值抵扣金额
     */
    public double getRechargeValue() {
        // A missing or false recharge flag counts as zero; otherwise the amount comes from the
        // panel's getSelectPayCoupon.
        if (CheckUtil.isNotEmpty(mAppPayNewBean.getRechargeUseFlag()) && mAppPayNewBean.getRechargeUseFlag()) {
            return payfavourableview.getSelectPayCoupon();
        } else {
            return 0;
        }
    }

    /**
     * 获取积分抵扣金额
     */
    public double getIntegralValue() {
        // Converts selected points to money by dividing by the exchange scale, and treats a scale
        // of 0 or less as 1. For example, 250 points at a scale of 100 are worth 2.5.
        if (CheckUtil.isNotEmpty(mAppPayNewBean.getIntegralUseFlag()) && mAppPayNewBean.getIntegralUseFlag()) {
            int selectPayIntegral = payfavourableview.getSelectPayIntegral();
            int integralExScae = mAppPayNewBean.getIntegralExScae();
            if (integralExScae <= 0) {
                integralExScae = 1;
            }
            return selectPayIntegral * 1.0 / integralExScae;
        } else {
            return 0;
        }
    }

    /**
     * 获取免单套餐代用券的总价格
     *
     * @return
     */
    public double getFavourableValue() {
        // Counts selected coupons only when the coupon flag is present and true; otherwise coupons
        // add nothing.
        if (CheckUtil.isNotEmpty(mAppPayNewBean.getCouponsOpenFlag()) && mAppPayNewBean.getCouponsOpenFlag()) {//代金券开放
            Set<String> selectPayFavourableBeanList = payfavourableview.getSelectPayFavourableBeanList();
            return getPayFavourableListAllValue(selectPayFavourableBeanList);
        } else {
            return 0;
        }
    }


    /**
     * Keeps the allowed coupons whose codes are in the set, so selected codes missing from the
     * response's allowed list are ignored. It then sorts them by their use-way sort id in
     * ascending order, which fixes the order getPayFavourableListAllValue applies them in.
     */
    public List<MyCouponBean.DataBean> getCouponBeanByCode(Set<String> mSet) {
        List<MyCouponBean.DataBean> availableCouponsBeansList = mAppPayNewBean.getAllowUsedCoupons();
        List<MyCouponBean.DataBean> collect = new ArrayList<>();
        for (MyCouponBean.DataBean dataBean : availableCouponsBeansList) {
            if (mSet.contains(dataBean.getCode())) {
                collect.add(dataBean);
            }
        }

        Collections.sort(collect, new Comparator<MyCouponBean.DataBean>() {
            @Override
            public int compare(MyCouponBean.DataBean o1, MyCouponBean.DataBean o2) {
                CouponTypeEnum common = CouponTypeEnum.getTypeEnumByType(o1.getUseWay());
                CouponTypeEnum common2 = CouponTypeEnum.getTypeEnumByType(o2.getUseWay());
                return common.getSortid() - common2.getSortid();
            }
        });
        return collect;
    }

    /**
     * Applies the coupons in sorted order, and each type's variable is overwritten, so only the
     * last coupon of each type counts. A discount uses the cut amount already set when it is
     * reached. For example, price 100, a cut of 10, discount number 8 ((100-10)×0.2=18) and cash
     * of 5 give 33. Cash and OKBUY amounts are added flat, and unknown types add nothing.
     */
    public double getPayFavourableListAllValue(Set<String> mCouponKeySet) {
        List<MyCouponBean.DataBean> selectPayFavourableBeanList = getCouponBeanByCode(mCouponKeySet);
        OrderBean payOrder = mAppPayNewBean.getPayOrder();
        //////////////////////////活动商品原价///////////////////////////////////////// ////
        double originalPrice = payOrder.getPayPrice();
/////////////活动费用1. 满减，在活动商品的原价的基础上修改为实际金额///////////////////////////////////////////////////////////
        double cutprice = 0.0;
/////////////活动费用2. 折扣，在第一步的基础上计算折扣///////////////////////////////////////////////////////////
        double discountPrice = 0.0;
/////////////活动费用3. 代金，在第二步得到的金额基础上计算代金///////////////////////////////////////////////////////////
        double cashPrice = 0.0;

/////////////活动费用4. OKBUY券////////////////////////////////////////////////////////////////////////////////////
        double insCashPrice = 0.0;
/*  代金券、折扣券、减免券三者叠加使用，计算过程为优先使用减免券，再折扣、再代金
    满减－》折扣－》代金*/
        double costSum = 0.0;
        for (MyCouponBean.DataBean bean : selectPayFavourableBeanList) {
            CouponTypeEnum common = CouponTypeEnum.getTypeEnumByType(bean.getUseWay());
            switch (common) {
                case CUT:
                    cutprice = bean.getOverCutNum();
                    break;
                case DISCOUNT:
                    discountPrice = (originalPrice - cutprice) * (1 - bean.getDiscountNum() / 10.0);
                    break;
                case CASH:
                    cashPrice = bean.getInsCashNum();
                    break;
                case OKBUY:
                    insCashPrice = bean.getInsCashNum();
                    break;
                default:
            }
        }
        costSum = cutprice + discountPrice + cashPrice + insCashPrice;
        return costSum;
    }


    /**
     * =================支付方式点击事件====================
     */
    public void changeCanBuy(PayTypeInfoEnum bean, int position) {
        // Records the chosen pay type for toFirstBuy and moves the list's highlight to the clicked
        // position.
        this.selectPayTypeInfoBean = bean;
        payTypeInfoAdapter.setSelectPosition(position);
    }

    @Override
    public double getCanInputMaxValue(int type) {
        // Type 1001 caps the recharge field at the price minus coupons and integral, rounded and
        // then limited to the balance: 100-30-5=65 becomes 40 with a balance of 40. Type 1002 caps
        // the points field at (price minus coupons and recharge) times the scale, limited by the
        // maximum use and then by the points owned (truncated to int): 5000, then 3000, then 1200.
        // Other types return the pay price.
        OrderBean orderBean = mAppPayNewBean.getPayOrder();
        switch (type) {
            case 1001:
                double otherFavourableValue = getFavourableValue() + getIntegralValue();
                double rechargeMaxValue = orderBean.getPayPrice() - otherFavourableValue;
                rechargeMaxValue = CommonUtil.formatDouble2(rechargeMaxValue);

                double rechargeNum = mAppPayNewBean.getRechargeNum();
                if (rechargeMaxValue > rechargeNum) {
                    rechargeMaxValue = rechargeNum;
                }
                return rechargeMaxValue;
            case 1002:
                otherFavourableValue = getFavourableValue() + getRechargeValue();
                double intergralByCreditValue = (orderBean.getPayPrice() - otherFavourableValue) * mAppPayNewBean.getIntegralExScae();
                double integralMaxUse = mAppPayNewBean.getIntegralMaxUse();
                if (intergralByCreditValue > integralMaxUse) {
                    intergralByCreditValue = integralMaxUse;
                }
                int integralNum = (int) mAppPayNewBean.getIntegralNum();
                if (intergralByCreditValue > integralNum) {
                    intergralByCreditValue = integralNum;
                }
                return intergralByCreditValue;
            default:
                return orderBean.getPayPrice();
        }

    }

    public boolean isValideForCouponsCanSelectWithPrice(boolean isSelected, Set<String> allSelectPayFavourableBeanSet, MyCouponBean.DataBean currentCheckBean) {
        // Leaves to the presenter the decision whether this coupon may be selected or unselected,
        // given the current selection and price.
        return mPresenter.isValideForCouponsCanSelectWithPrice(isSelected, allSelectPayFavourableBeanSet, currentCheckBean);
    }
}
