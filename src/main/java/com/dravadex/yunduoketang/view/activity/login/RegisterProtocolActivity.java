/*
 * Shows either the privacy policy or the registration agreement in an X5 web view, chosen by the
 * int extra under TYPE. Type 2 builds a privacy URL from the school host stored in Setting plus
 * the app label. Any other value, including the default 1, fetches the agreement HTML through the
 * injected NetManager and loads it as a page. netManager is filled in by the application component
 * in createComponent and must be set before the agreement branch runs.
 */
package com.dravadex.yunduoketang.view.activity.login;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonObject;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.net.request.BasicBean;
import com.dravadex.yunduoketang.net.subsciber.YunduoProgressSubscriber;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.view.activity.BaseActivity;
import com.dravadex.yunduoketang.view.widget.CustomToolbar;
import com.dravadex.yunduoketang.view.widget.qbsdk.X5WebView;

import java.net.URLEncoder;

import javax.inject.Inject;

public class RegisterProtocolActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    CustomToolbar mToolbar;
    @BindView(R.id.webview)
    X5WebView mWebview;
    @Inject
    NetManager netManager;

    public static final String TYPE = "type";
    public static void startActivity(Context context, int type){
        Intent intent = new Intent(context, RegisterProtocolActivity.class);
        intent.putExtra(TYPE, type);
        context.startActivity(intent);
    }

    @Override
    protected void createComponent() {
        super.createComponent();
        ((YunApplation)getApplication()).getAppComponent().inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_protocol_register);
        ButterKnife.bind(this);
        int type = getIntent().getIntExtra(TYPE, 1);
        if (type==2){
            mToolbar.setTitle("用户隐私协议");
            String schoolUrl = Setting.getInstance(YunApplation.context).getSchoolUrl();
            String appName = getAppName(this);
            try {
                // The app name is URL-encoded twice, so "A B" becomes "A+B" and then "A%2BB". An
                // encoding failure is only printed, and the page stays blank.
                String url = "http://" + schoolUrl + "/privacy?appName=" + URLEncoder.encode(URLEncoder.encode(appName, "utf-8"), "utf-8");
                mWebview.loadUrl(url);
            }catch (Exception e){
                e.printStackTrace();
            }
        }else {
            mToolbar.setTitle("用户注册协议");
            JsonObject jsonObject = BasicBean.newInstance();
            jsonObject.addProperty("token", Setting.getInstance().getToken());
            // The current token is sent with caching turned off. The response body is rendered as
            // HTML with a null base URL, so relative links in it have nothing to resolve against.
            netManager.getApiData("user/registerAgreement", jsonObject, CacheMode.NO_CACHE)
                    .subscribe(new YunduoProgressSubscriber<Response<String>>(this) {
                        @Override
                        protected void onHandleSuccess(Response<String> response) {
                            mWebview.loadDataWithBaseURL(null, response.body(), "text/html", "UTF-8", null);
                        }
                    });
        }
    }

    /**
     * 获取Application 的名字
     */
    public static String getAppName(Context context) {
        // Reads the label resource of this package's own application info and returns null when
        // the package lookup fails.
        PackageManager pm = context.getPackageManager();
        String result = null;
        try {
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            result = context.getResources().getString(pi.applicationInfo.labelRes);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return result;
    }
}
