/*
 * Shows a course or course-package protocol and, when it is not yet signed, lets the user agree to
 * it. initView reads ids, product type, show type and price from the launching intent. It sets the
 * title from productType and a stored service name, then asks the injected presenter for either
 * the signed or the unsigned protocol. fillData rebuilds the content area from a ProtocolEntity:
 * an HTML-type protocol goes into a full-size WebView, and any other type goes into an inflated
 * layout with a title, a WebView and an agree button. For HTML type, navigating to a sign success
 * or failure path sets a result code and finishes the activity; success also posts a
 * ProtocolStateChangeEvent.
 */
package com.dravadex.yunduoketang.view.activity;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.database.bean.SysConfigService;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.net.response.bean.ProtocolEntity;
import com.dravadex.yunduoketang.util.BundleUtil;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.util.DrawableUtils;
import com.dravadex.yunduoketang.util.TextViewUtils;
import com.dravadex.yunduoketang.util.ToastUtil;
import com.dravadex.yunduoketang.view.activity.module.ProtocolModule;
import com.dravadex.yunduoketang.view.activity.presenter.ProtocolPresenter;
import com.dravadex.yunduoketang.view.event.ProtocolStateChangeEvent;
import com.dravadex.yunduoketang.view.widget.CenterTextView;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * 协议页
 */
public class ProtocolActivity extends BaseActivity {

    @BindView(R.id.toolbar_left)
    Button mBack;
    @Inject
    DaoSession mDaoSession;
    @Inject
    NetManager mNetManager;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.ll_content)
    LinearLayout mLLContent;

    /**
     * Intent extra keys read in initView; the launching code must use these same strings.
     */
    public final static String KEY_PROTOCOLID = "key_protocolId";
    //课程ID/课程包ID
    public final static String KEY_PRODUCTID = "key_productid";
    //课程/课程包的标志
    public final static String KEY_PRODUCTTYPE = "key_producttype";
    /**
     * Compared case-insensitively with the KEY_PRODUCTTYPE extra in initView; any other value
     * leaves the title text unchanged.
     */
    public final static String KEY_PRODUCTTYPE_CLASSPACKAGE = "classPackage";
    public final static String KEY_PRODUCTTYPE_COURSE = "course";
    //订单ID
    public final static String KEY_ORDERID = "orderId";
    //显示类型
    public final static int SHOWTYPE_SIGNED = 1000;//该笔订单已签署
    public final static String KEY_SHOWTYPE = "key_showtype";
    /**
     * When KEY_SHOWTYPE is absent, initView falls back to SHOWTYPE_SIGNED, so the unsigned view
     * must be asked for explicitly; any other number fetches nothing.
     */
    public final static int SHOWTYPE_UNSIGN = 1001;//该笔订单未签署，根据订单ID获取
    //签署价格
    public final static String KEY_SINGPRICE = "key_singprice";


    /**
     * Filled from the intent in initView and sent again when the agree button calls
     * insertProtocol.
     */
    long protocolId;
    int productId;
    String productType;
    long orderId;
    int showType = SHOWTYPE_SIGNED;
    //签署价格，获取未签署协议和点击同意时使用
    String singPrice = "";

    @Inject
    ProtocolPresenter presenter;

    /**
     * Only the toolbar back button is handled here; it closes the screen without setting a result.
     */
    @OnClick({R.id.toolbar_left,})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_protocol);
        // bind must follow setContentView and come before initView, because initView uses mBack
        // and mTitle.
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Builds a ProtocolModule around this activity and injects mDaoSession, mNetManager and
     * presenter; initView reads mDaoSession and presenter, so injection must be done before it
     * runs.
     */
    @Override
    protected void createComponent() {
        super.createComponent();
        ((YunApplation) getApplication()).getAppComponent()
                .plus(new ProtocolModule(this))
                .inject(this);
    }

    private void initView() {
        // Tints the back arrow with the navigation title color; setBounds is needed because
        // setCompoundDrawables draws a drawable with empty bounds as nothing.
        Drawable drawable = DrawableUtils.tintDrawable(CommonUtil.getDrawable(R.mipmap.fanhui), ColorStateList.valueOf(CommonUtil.getColor(R.color.navigation_title_color)));
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mBack.setCompoundDrawables(drawable, null, null, null);
        Bundle data = getIntent().getExtras();
        protocolId = BundleUtil.getLongFormBundle(data, KEY_PROTOCOLID);
        productId = BundleUtil.getIntFormBundle(data, KEY_PRODUCTID);
        productType = BundleUtil.getStringFormBundle(data, KEY_PRODUCTTYPE);
        orderId = BundleUtil.getLongFormBundle(data, KEY_ORDERID);
        showType = BundleUtil.getIntFormBundle(data, KEY_SHOWTYPE, SHOWTYPE_SIGNED);
        singPrice = BundleUtil.getStringFormBundle(data, KEY_SINGPRICE);
        String title = "课程包";
        // The package title comes from the first stored SysConfigService row; with no rows the
        // fixed default is used.
        List<SysConfigService> lis = mDaoSession.getSysConfigServiceDao().loadAll();
        if(CheckUtil.isNotEmpty(lis)){
            title = lis.get(0).getServiceClassPackageName();
        }
        // A course uses a string resource; a class package adds a suffix to the configured name,
        // so a stored name "VIP班" gives "VIP班协议".
        if (productType.equalsIgnoreCase(KEY_PRODUCTTYPE_COURSE)) {
            mTitle.setText(R.string.course_protocol);
        } else if (productType.equalsIgnoreCase(KEY_PRODUCTTYPE_CLASSPACKAGE)) {
            mTitle.setText(title + "协议");
        }

        // The signed view is fetched by protocol id, product id and type. The unsigned view is
        // fetched by order id and price, so on that path protocolId matters only when the agree
        // button is pressed.
        switch (showType) {
            case SHOWTYPE_SIGNED:
                //签署后的协议
                presenter.getProtocolSigned(protocolId, productId, productType);
                break;
            case SHOWTYPE_UNSIGN:
                //签署前的协议
                presenter.getProtocolUnsign(orderId, singPrice);
                break;

        }
    }

    /**
     * 填充数据
     */
    public void fillData(ProtocolEntity data) {
        // Removing old children first lets fillData run again without stacking content; on empty
        // data the area stays blank and a toast is shown.
        if (mLLContent.getChildCount() > 0) {
            mLLContent.removeAllViews();
        }
        if (CheckUtil.isEmpty(data)) {
            ToastUtil.showStringToast(this, "协议内容为空！");
            return;
        }
        //0  纯文本      1  html文本
        if (data.getProtocolType() == 1) {
            try {
                WebView view = new WebView(this);
                view.setLayoutParams(new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                initWeb(view, data.getProtocolType());
                mLLContent.addView(view);
                // The base URL only resolves relative links inside the given HTML; the page
                // content is the string passed.
                view.loadDataWithBaseURL("www.baidu.com", data.getProtocolUrl(),
                        "text/html", "utf-8", null);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        } else {
            try {
                View view = View.inflate(this,
                        R.layout.activity_protocol_init, null);
                mLLContent.addView(view);
                LinearLayout ll_scroll_in = (LinearLayout) view
                        .findViewById(R.id.ll_scroll_in);
                CenterTextView tv_title = (CenterTextView) ll_scroll_in
                        .findViewById(R.id.tv_title);
                final WebView tv_label = (WebView) ll_scroll_in
                        .findViewById(R.id.course_detail_describe);
                initWeb(tv_label, data.getProtocolType());
                Button btn_agree = (Button) ll_scroll_in.findViewById(R.id.bt_agree);
                TextViewUtils.setText(tv_title, data.getProtocolTitle());
                // The agree button is shown only when showType is not SHOWTYPE_SIGNED, which
                // covers the unsigned view.
                btn_agree.setVisibility(showType == SHOWTYPE_SIGNED ? View.GONE : View.VISIBLE);
                btn_agree.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sends the ids and singPrice read from the intent; what follows is left
                        // to the presenter.
                        presenter.insertProtocol(protocolId, productId, productType, singPrice);
                    }
                });
                tv_label.loadDataWithBaseURL("www.baidu.com", data.getProtocolContent(),
                        "text/html", "utf-8", null);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    }

    //protoclType   0 纯文本  1 html文本
    private void initWeb(WebView webview, final int mProtoclType) {
        webview.setBackgroundColor(CommonUtil.getColor(R.color.white));
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The HTML page reports its outcome by navigating. Success matches any URL
                // containing its path, for both success and failure.
                if (mProtoclType == 1) {
                    // Matching is by substring, so any URL containing the path counts. Success
                    // gives the caller CODE_RECEVIE_PROTOCOL, notifies EventBus subscribers and
                    // closes the screen.
                    if (url.contains("/appApi/course/signSuccess")) {
                        setResult(PayNewActivity.CODE_RECEVIE_PROTOCOL);
                        EventBus.getDefault().post(new ProtocolStateChangeEvent());
                        ProtocolActivity.this.finish();
                        return true;
                    } else if (url.contains("/appApi/course/signBad")) {
                        setResult(PayNewActivity.CODE_RECEVIE_PROTOCOL_FAIL);
                        ProtocolActivity.this.finish();
                        return true;
                    }
                }
                // Every other navigation loads in this same WebView; returning true tells the
                // WebView the URL was handled here.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView arg0, SslErrorHandler handler, SslError arg2) {
                handler.cancel(); //证书错误时不继续加载
            }
        });
        webview.setOverScrollMode(WebView.OVER_SCROLL_NEVER);
        webview.getSettings().setSupportZoom(true);
        webview.getSettings().setDisplayZoomControls(false);// 隐藏缩放按钮
        webview.getSettings().setDomStorageEnabled(true);// 开启本地DOM存储

        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);//是否允许执行js
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//允许js自动打开窗口
        webSettings.setPluginsEnabled(true);//设置是否支持Plugin
        webSettings.supportMultipleWindows();//查询是否支持多窗口，返回值未使用
        webSettings.setNeedInitialFocus(true);//设置当webview调用requestFocus时为webview设置节点
        webSettings.setUseWideViewPort(true);//支持viewport
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);//提高渲染的优先级
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//设置布局
        webSettings.setLoadWithOverviewMode(true);//缩放内容以适应webview宽度
        // The default font size of 20 applies to both types, and type 0 is scaled further to
        // LARGEST.
        webSettings.setDefaultFontSize(20);
        if (mProtoclType == 0) {
            webSettings.setTextSize(WebSettings.TextSize.LARGEST);
        }
    }
}
