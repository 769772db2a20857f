/*
 * Shows one course package: its name, a validity line, an HTML description fetched from the school
 * server into an X5 web view, and a list of teachers. The host creates it with newInstance, which
 * stores the host activity and the package title. initView inflates and binds the views and sets
 * up the web view. The host then passes the package to initData, which fills the text, hides any
 * empty section and starts loadDescibe when a description exists. When the page finishes loading,
 * injected script calls back into resize, which sets the web view's height to fit the page.
 */
package com.dravadex.yunduoketang.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.allen.library.SuperButton;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.net.response.bean.CoursePackageNewBean;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.util.TextViewUtils;
import com.dravadex.yunduoketang.view.activity.CoursePackageDetailActivity;
import com.dravadex.yunduoketang.view.adapter.CoursePackageTeacherAdapter;
import com.dravadex.yunduoketang.view.divider.HorizontalDividerItemDecoration;
import com.dravadex.yunduoketang.view.fragment.base.BaseFragment;
import com.dravadex.yunduoketang.view.widget.qbsdk.X5WebView;

import java.util.Locale;

public class CoursePackageDetailFragment extends BaseFragment {

    /**
     * Set only by newInstance; it is given to the teacher adapter as its context.
     */
    CoursePackageDetailActivity activity;
    CoursePackageNewBean cb;

    @BindView(R.id.li_desc)
    LinearLayout liDesc;
    @BindView(R.id.li_teacher)
    LinearLayout liTeacher;
    Unbinder unbinder;
    /**
     * Used for the header label and for the placeholder text shown when the package has no name.
     */
    String pkgTitle;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.course_detail_describe)
    X5WebView mDescribe;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.sb_valid_time)
    SuperButton sb_valid_time;

    CoursePackageTeacherAdapter teacherAdapter;
    @BindView(R.id.tv_pkg_info)
    TextView tv_pkg_info;


    /**
     * The values are kept in plain fields rather than in an argument Bundle, so they exist only on
     * the instance built here.
     */
    public static CoursePackageDetailFragment newInstance(CoursePackageDetailActivity activity, String pkgTitle) {
        CoursePackageDetailFragment fragment = new CoursePackageDetailFragment();
        fragment.activity = activity;
        fragment.pkgTitle = pkgTitle;
        return fragment;
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_course_package_detail);
        unbinder = ButterKnife.bind(this, mContentView);
        // This client loads every followed link inside the same view; loadDescibe later replaces
        // it with its own client.
        mDescribe.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        mDescribe.setOverScrollMode(WebView.OVER_SCROLL_NEVER);
        mDescribe.getSettings().setSupportZoom(false);
        mDescribe.getSettings().setDisplayZoomControls(false);
        // Wide viewport together with overview mode and the single-column layout makes the page
        // fit the screen width.
        mDescribe.getSettings().setUseWideViewPort(true);
        mDescribe.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mDescribe.getSettings().setLoadWithOverviewMode(true);
        // pkgTitle must already be set when the view is created, because the header text is built
        // here.
        tv_pkg_info.setText(pkgTitle + "介绍");
    }


    /**
     * Expects initView to have run, because it writes to the bound views; an empty package returns
     * before any view changes.
     */
    public void initData(CoursePackageNewBean b) {
        if (CheckUtil.isEmpty(b)) return;
        cb = b;
        String pkg_name = cb.getName();
        if (TextUtils.isEmpty(pkg_name)) {
            TextViewUtils.setText(tvName, "暂无" + pkgTitle + "详情");
        } else {
            TextViewUtils.setText(tvName, pkg_name);
        }
        String describe4valid = cb.getValidityDayStr();
        String infoStr;
        // A flag of 1 means the string is a number of days; any other value means it is an end
        // date. For example, flag 1 with "30" gives "课程有效天数：30". When the end date is the literal
        // "无限期", it is shown as "不限天数".
        if (cb.getIs_vali_day() == 1) {
            infoStr = "课程有效天数：" + describe4valid;
        } else {
            if ("无限期".equals(describe4valid)) {
                infoStr = "课程有效期至：" + "不限天数";
            } else {
                infoStr = "课程有效期至：" + describe4valid;
            }
        }
        sb_valid_time.setTextColor(CommonUtil.getColor(R.color.price_color));
        sb_valid_time.setText(infoStr);
        // The introduction is preferred and the description is the fallback. desc only decides
        // whether the section is shown, because the content itself is fetched from the server by
        // package id.
        String desc = "";
        if (CheckUtil.isNotEmpty(cb.getIntroduce())) {
            desc = cb.getIntroduce();
        }
        if (CheckUtil.isEmpty(desc) && CheckUtil.isNotEmpty(cb.getDescription()))
            desc = cb.getDescription();
        if (CheckUtil.isEmpty(desc)) {
            liDesc.setVisibility(View.GONE);
        } else {
            liDesc.setVisibility(View.VISIBLE);
            loadDescibe(cb.getId());
        }
        if (CheckUtil.isEmpty(cb.getTeachers())) {
            liTeacher.setVisibility(View.GONE);
        } else {
            liTeacher.setVisibility(View.VISIBLE);
            // A new adapter, layout manager and 1-pixel divider are attached on each call that has
            // teachers.
            teacherAdapter = new CoursePackageTeacherAdapter(activity, R.layout.item_course_package_teacher);
            recyclerview.setLayoutManager(new LinearLayoutManager(context));
            recyclerview.setOverScrollMode(View.OVER_SCROLL_NEVER);
            recyclerview.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                    .color(context.getResources().getColor(R.color.gray_five))
                    .size(1)
                    .build());
            recyclerview.setAdapter(teacherAdapter);
            teacherAdapter.setNewData(cb.getTeachers());
        }
    }


    @Override
    public void onUserInvisible() {
    }

    @Override
    public void onUserVisible() {
    }

    @Override
    public void onFirstUserVisible(boolean isVisibleToUser) {
        getActivity();
    }


    private void loadDescibe(int n2cid) {
        mDescribe.reload();

        String url;
        String schoolUrl = Setting.getInstance(YunApplation.context).getSchoolUrl();
        url = String.format(Locale.CHINA, "http://%1$s/interfaces/getVideoDetail?id=%2$d&type=package", schoolUrl, n2cid);

        // Replacing the client drops the link handling set in initView.
        mDescribe.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);

                // 页面加载结束之后就调用h5的方法得到高度
                webView.loadUrl("javascript:window['function'].resize(document.documentElement.getBoundingClientRect().height)");

            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // 证书校验失败时停止加载
                sslErrorHandler.cancel();
            }

        });
        // The name must match window['function'] in the script injected in onPageFinished.
        mDescribe.addJavascriptInterface(this, "function");


        mDescribe.reload();
        mDescribe.loadUrl(url);
    }


    /**
     * Called from script off the UI thread, so the layout change is posted to the UI thread. The
     * page height is in CSS pixels and is scaled by the screen density: 500 at a density of 3.0
     * gives 1500 px. The width is set to the full screen width.
     */
    @JavascriptInterface
    public void resize(final float height) {
        getActivity().runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        DisplayMetrics dm = getResources().getDisplayMetrics();
                        int webviewHeight = (int) (height * dm.density);

                        Log.d(TAG, "run: " + webviewHeight);
                        mDescribe.setLayoutParams(new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels, webviewHeight));
                        mDescribe.invalidate();
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The web view must be destroyed before unbind, because unbind sets mDescribe to null.
        mDescribe.destroy();
        unbinder.unbind();
    }
}
