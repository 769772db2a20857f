/*
 * Shows the points explanation page in an X5WebView. onCreate tints the back icon with the
 * navigation title colour and titles the screen with the configured points name followed by "说明".
 * loadSetting then builds the page address from UrlList.ROOT_URL and the stored company id and
 * loads it. The progress dialog shown before loadSetting is dismissed as soon as loadUrl returns.
 */
package com.dravadex.yunduoketang.view.activity.myMoney;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.net.UrlList;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.util.DrawableUtils;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.view.activity.BaseActivity;
import com.dravadex.yunduoketang.view.widget.qbsdk.X5WebView;

import java.util.Locale;

import javax.inject.Inject;

/**
 * 积分说明
 */

public class PointsExplanationActivity extends BaseActivity {

    @BindView(R.id.webview)
    X5WebView webView;

    @BindView(R.id.toolbar_back)
    Button mBack;

    @BindView(R.id.title)
    TextView title;

    @Inject
    public NetManager mNetManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_points_explanation);
        ButterKnife.bind(this);


        Drawable back = CommonUtil.getDrawable(R.mipmap.fanhui);

        back = DrawableUtils.tintDrawable(back,
                ColorStateList.valueOf(CommonUtil.getColor(R.color.navigation_title_color)));

        // setCompoundDrawables uses the drawable's own bounds, so they are set here to its minimum
        // size or the icon would not be drawn at its size.
        back.setBounds(0, 0, back.getMinimumWidth(), back.getMinimumHeight());

        mBack.setCompoundDrawables(back, null, null, null);

        String integralName = CommonUtil.getIntegralName();

        title.setText(String.format("%s说明", integralName));

        getIProgressDialog().show();
        loadSetting();
    }

    @OnClick(R.id.toolbar_back)
    void back() {
        finish();
    }

    @Override
    protected void createComponent() {
        ((YunApplation) getApplication()).getAppComponent().inject(this);
    }


    private void loadSetting() {
        long companyId = Setting.getInstance(YunApplation.context).getCompanyId();
        String webUrl = UrlList.ROOT_URL + "usersIntegral/toItegralDesc?companyId=%d";
        // The company id fills %d, so an id of 42 makes the query end in "companyId=42";
        // Locale.CHINA fixes how the digits are formatted.
        String url = String.format(Locale.CHINA, webUrl,companyId);
        webView.loadUrl(url);
        getIProgressDialog().dismiss();

    }
}
