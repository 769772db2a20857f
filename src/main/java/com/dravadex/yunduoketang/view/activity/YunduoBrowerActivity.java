package com.dravadex.yunduoketang.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.view.widget.qbsdk.X5WebView;

/**
 * In-app browser for a web page of a home menu item. The page's own title is shown in the bar
 * only when is_show_title is true.
 */
public class YunduoBrowerActivity extends BaseActivity {
    public static final String KEY_WEB_LOAD_URL = "web_load_url";
    public static final String KEY_IS_SHOW_TITLE = "is_show_title";

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.fl_top_view)
    View fl_top_view;
    @BindView(R.id.webview)
    X5WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yunduo_brower);
        ButterKnife.bind(this);
        boolean isShowTitle = getIntent().getBooleanExtra(KEY_IS_SHOW_TITLE, true);
        title.setVisibility(isShowTitle ? View.VISIBLE : View.GONE);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                super.onReceivedTitle(view, pageTitle);
                title.setText(pageTitle);
            }
        });
        webView.loadUrl(getIntent().getStringExtra(KEY_WEB_LOAD_URL));
    }

    @OnClick(R.id.toolbar_back)
    void viewClick(View view) {
        onBackPressed();
    }

    /**
     * Back goes through the page history first and closes the screen at its start.
     */
    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
