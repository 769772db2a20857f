/*
 * Frame that shows a detail page in an X5 web view or, when there is no video path, an empty
 * placeholder. Construction inflates the layout, finds both views and installs a chrome client
 * that resets the web view's layout params once loading reaches 100 while the owning activity is
 * still alive. loadWeb picks which view is visible and, when a path is given, loads a URL built
 * from the school host in Setting, the id and the status. clearView destroys the web view, so
 * loadWeb should not follow it.
 */
package com.dravadex.yunduoketang.view.widget;

import android.app.Activity;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.view.widget.qbsdk.X5WebView;

import java.util.Locale;

public class WebDescView extends FrameLayout {

    public static final int MAX_PROGRESS = 100;
    private X5WebView mWebView;
    private View mEmptyView;
    Activity activity;

    public WebDescView(@NonNull Activity context) {
        this(context,null);
        this.activity = context;
    }

    public WebDescView(@NonNull Activity context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
        this.activity = context;
    }

    public WebDescView(@NonNull Activity context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        // initView runs before activity is assigned; this holds up because activity is only read
        // in the progress callback, which fires after a load starts.
        this.activity = context;
    }

    private void initView(Activity context) {

        View view = LayoutInflater.from(context)
                .inflate(R.layout.yunduo_meet_detail_brower, this);

        mWebView = view.findViewById(R.id.x5_web);
        mEmptyView = view.findViewById(R.id.web_empty_view);
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int i) {
                // Progress reaches MAX_PROGRESS when the page finishes; the activity checks keep
                // reset from touching views of a finishing or destroyed activity.
                if (!activity.isFinishing() && !activity.isDestroyed() &&i >= MAX_PROGRESS) {
                    reset();
                }
            }
        });
    }

    public void loadWeb(long id, String status, String videoPath) {

        // The video path only decides visibility and is not part of the loaded URL.
        boolean isNotEmpty = CheckUtil.isNotEmpty(videoPath);
        mEmptyView.setVisibility(isNotEmpty? GONE :VISIBLE);
        mWebView.setVisibility(isNotEmpty ? VISIBLE : GONE);
        if (isNotEmpty){
            mWebView.loadUrl(getWebUrl(id,status));
        }
    }

    private String getWebUrl(long id,String status) {
        Setting setting = Setting.getInstance(YunApplation.context);
        String schoolUrl = setting.getSchoolUrl();
        return String.format(Locale.CHINA, "http://%1$s/interfaces/getVideoDetail?id=%2$d&type="+status, schoolUrl,id);
    }

    /**
     * 完成之后恢复动态调整WebView的高度
     */
    private void reset() {
        // Fresh params with full width and wrap-content height replace the web view's current
        // ones, and requestLayout makes the parent measure it again.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        mWebView.setLayoutParams(lp);
        mWebView.requestLayout();
    }

    public void clearView() {
        // After destroy the web view cannot load again, so this belongs at the end of the owner's
        // lifecycle.
        mWebView.destroy();
    }
}
