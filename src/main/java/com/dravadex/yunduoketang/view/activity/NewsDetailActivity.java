/*
 * Shows one news article. onCreate sets up the embedded web view and reads the news id and title
 * from the launching Intent. When an id was passed, getOnlineData posts a detail query through the
 * injected NetManager. A reply with flag 0 is parsed into a NewsDetailBean and handed to setData.
 * setData URL-decodes the article body, wraps it with getHtml into a full page with a heading, a
 * publish line and an end marker, loads it into the web view and closes the progress dialog opened
 * at the start. The back button finishes the activity, and onDestroy releases the web view.
 */
package com.dravadex.yunduoketang.view.activity;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;
import com.orhanobut.logger.Logger;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.net.request.BasicBean;
import com.dravadex.yunduoketang.net.response.YunduoApiResult;
import com.dravadex.yunduoketang.net.subsciber.BaseSubscriber;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.util.DrawableUtils;
import com.dravadex.yunduoketang.util.JsonUtil;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.view.bean.NewsDetailBean;
import com.dravadex.yunduoketang.view.widget.qbsdk.X5WebView;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import javax.inject.Inject;

public class NewsDetailActivity extends BaseActivity {

    @BindView(R.id.toolbar_left)
    Button mBack;
    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.webview)
    X5WebView webView;

    /**
     * Intent extra key for the int news id. A missing extra reads as -1, which skips the network
     * request.
     */
    public static final String NEWS_ID = "newsId";

    /**
     * Set from createComponent through NewsDetailActivity_MembersInjector. It is null until then,
     * so getOnlineData depends on that injection having run.
     */
    @Inject
    NetManager mNetManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail);

        ButterKnife.bind(this);
        // The back arrow is tinted with the navigation title color. Bounds must be set explicitly
        // because setCompoundDrawables, unlike the WithIntrinsicBounds variant, uses the
        // drawable's current bounds as they are.
        Drawable drawable = DrawableUtils.tintDrawable(CommonUtil.getDrawable(R.mipmap.fanhui), ColorStateList.valueOf(CommonUtil.getColor(R.color.navigation_title_color)));
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

        mBack.setCompoundDrawables(drawable, null, null, null);

        Intent intent = getIntent();
        // Opened before loading starts; setData dismisses it once the page has been handed to the
        // web view.
        getIProgressDialog().show();
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        webView.getSettings().setSupportZoom(false);// 设置是否支持缩放
        webView.getSettings().setDisplayZoomControls(false);//隐藏放大缩小的按钮
        webView.getSettings().setUseWideViewPort(true);//设置支持HTML的“viewport”标签或者使用wide viewport
        // Together with the wide viewport and overview mode, single-column layout fits the article
        // to the screen width. The viewport meta tag written by getHtml targets the same device
        // width.
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setLoadWithOverviewMode(true);//缩小内容以适应屏幕宽度
        webView.getSettings().setLoadsImagesAutomatically(true);//自动加载图片资源
        // JavaScript must stay enabled for the window.onload script in getHtml, which stretches
        // every image to the full page width.
        webView.getSettings().setJavaScriptEnabled(true);//是否使用js
        /*设置水平滚动条*/
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String s) {
                /*告诉WebView使用WebView来显示网页,而不是默认的手机上的浏览器显示*/
                view.loadUrl(s);
                // Returning true marks the URL as handled by the loadUrl call above, so tapped
                // links open inside this same web view.
                return true;
            }
        });

        // -1 is the marker for a missing id. The title extra may be null, which the TextView shows
        // as empty text.
        int newsId = intent.getIntExtra(NEWS_ID, -1);
        String title = intent.getStringExtra("title");

        this.title.setText(title);

        if (newsId != -1) {
            getOnlineData(newsId);
        }
    }

    /**
     * Builds the request body from the common BasicBean fields plus the stored login token and the
     * news id. It then asks NetManager for the detail, whose reply body arrives as a JSON string.
     */
    private void getOnlineData(int newsId) {
        JsonObject jsonObject = BasicBean.newInstanceIncludeMore(YunApplation.context);
        jsonObject.addProperty("token", Setting.getInstance(YunApplation.context).getToken());
        jsonObject.addProperty("newsId", newsId);

        mNetManager.getApiDataFirstNet("news/queryNewsDetail ", jsonObject)
                .subscribe(new BaseSubscriber<Response<String>>(this) {
                    @Override
                    protected void onHandleSuccess(Response<String> value) {
                        // The TypeToken makes the data field parse as a NewsDetailBean. Flag 0
                        // means success; any other flag shows the server's msg through noticeError
                        // and never calls setData.
                        YunduoApiResult yunduoApiResult = JsonUtil.json2Bean(value.body(),
                                new TypeToken<YunduoApiResult<NewsDetailBean>>() {
                                });
                        if (yunduoApiResult.getFlag() == 0) {
                            NewsDetailBean newsDetailBean = (NewsDetailBean) yunduoApiResult.getData();
                            setData(newsDetailBean);
                        } else {
                            noticeError(yunduoApiResult.getMsg());
                        }
                    }
                });
    }

    /**
     * Returns at once for a bean that CheckUtil judges empty. The view count shown is clickCount +
     * 1, so publishTimeStr T with clickCount 41 gives the info line "T • 浏览 42".
     */
    private void setData(NewsDetailBean newsDetailBean) {
        if (CheckUtil.isEmpty(newsDetailBean))
            return;

        String title = newsDetailBean.getNewsTitle();
        String url = newsDetailBean.getNewsContent();
        String info = newsDetailBean.getPublishTimeStr() + " • 浏览 " + (newsDetailBean.getClickCount() + 1);

        try {
            // newsContent holds the article HTML in URL-encoded form. Decoding turns %3Cp%3E into
            // <p> and, as URLDecoder does, every '+' into a space. If the charset were rejected,
            // the still-encoded text would be used.
            url = URLDecoder.decode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {

        }

        String newContent = getHtml(url, title, info);

        Logger.d(newContent);

        // The page string is rendered as UTF-8 text/html. The first argument is the base URL
        // against which relative references in the article are resolved.
        webView.loadDataWithBaseURL("www.baidu.com", newContent, "text/html", "utf-8", null);
        getIProgressDialog().dismiss();
    }

    /**
     * Injects mNetManager from the application's component. This must happen before getOnlineData,
     * which dereferences that field.
     */
    @Override
    protected void createComponent() {
        YunApplation appApplication = (YunApplation) getApplication();
        appApplication.getAppComponent().inject(this);
    }

    @OnClick(R.id.toolbar_left)
    public void onViewClicked() {
        finish();
    }

    /**
     * Builds the complete page: a viewport meta tag, an onload script sizing every img to 100%
     * width and auto height, the title as a bold 20pt paragraph, then the info line in small grey
     * text. After these come bodycontent and a centered END marker. Title and info are
     * HTML-escaped, with null becoming empty, while bodycontent is inserted as-is because it is
     * itself HTML.
     */
    private String getHtml(String bodycontent, String title, String info) {
        String onload = "<html>" + "<head>"
                + "<meta name=\"viewport\" http-equiv=\"Content-Type\""
                + " content=\"text/html; charset=utf-8; "
                + "initial-scale=1.0; width=device-width;\" />"
                + "<script type='text/javascript'>"
                + "window.onload = function() "
                + "{\n"
                + "var tImg = document.getElementsByTagName('img');\n"
                + "for(var p in tImg) "
                + "{\n"
                + " tImg[p].style.width = '100%';\n"
                + " tImg[p].style.height ='auto';"
                + " }\n"
                + "}"
                + "</script>"
                + "</head>"

                + "<body>"
                +"<p style=\"font-size: 20pt;color: #2A2A2A;font-weight: bold\">"+TextUtils.htmlEncode(title == null ? "" : title)+"</p>"
                +"<font style=\"font-size: 10pt;color: #B5B9BC\">\n"
                +TextUtils.htmlEncode(info == null ? "" : info)+" <br/> "
                + " <br/> " +
                " <br/></font></p>"

                + bodycontent
                +"<p style=\"font-size: 14pt;color: #DADEE0;text-align: center\">\n" +
                "<br/>— END —</p>"
                + "<br/>"
                + "<br/>"
                + "<br/>"
                + "</body>"
                + "</html>";
        return onload;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The web view is destroyed after super.onDestroy, so its resources are released together
        // with the activity.
        webView.destroy();
    }
}
