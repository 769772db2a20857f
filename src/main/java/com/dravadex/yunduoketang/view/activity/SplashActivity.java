/*
 * Splash screen that gates entry to the app. On first resume it asks for storage and phone-state
 * permissions through PermissionHelper, and the granted, pre-granted and no-permission-needed
 * callbacks each lead to isFirstOpen. On a first launch that shows a consent dialog with tappable
 * agreement and privacy links, and confirming it saves the flag and calls jump. jump opens
 * ShowActivity or ChoseLoginActivity depending on Common.IS_PRIVATE and the stored company id. A
 * plain decline closes the screen with a toast, while a permanent decline shows the prepared
 * dialog that leads to the system settings page.
 */
package com.dravadex.yunduoketang.view.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.fastaccess.permission.base.PermissionHelper;
import com.fastaccess.permission.base.callback.OnPermissionCallback;
import com.gyf.barlibrary.BarHide;
import com.dravadex.yunduoketang.Common;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.util.ButCommonUtils;
import com.dravadex.yunduoketang.util.ScreenUtils;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.util.ToastUtil;
import com.dravadex.yunduoketang.view.activity.login.WebViewProtocolActivity;
import com.dravadex.yunduoketang.view.widget.CustomDialog;

import javax.inject.Inject;

/**
 * 启动页
 */
public class SplashActivity extends BaseActivity implements OnPermissionCallback {
    /**
     * Both permissions go out in a single request, and the helper answers through the
     * OnPermissionCallback methods below.
     */
    private String[] MULTI_PERMISSIONS = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};
    PermissionHelper permissionHelper;
    private boolean mPermissionChecked;

    @Inject
    DaoSession mDaoSession;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When this activity is not the task root and was started by a launcher MAIN intent, the
        // task already holds other activities. It then finishes at once and returns before any
        // layout or dialog is built.
        if (!isTaskRoot()) {
            final Intent intent = getIntent();
            final String intentAction = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && intentAction != null && intentAction.equals(Intent.ACTION_MAIN)) {
                finish();
                return;
            }
        }
        this.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_splash);
        // Built here but shown only from onPermissionReallyDeclined. Both buttons close the
        // splash, and the positive one first opens the app-details settings page.
        mDialog = new AlertDialog.Builder(this)
                .setMessage("需要开启相应权限才能使用")
                .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // A "package" URI carrying this app's package name tells the details
                        // settings screen which app to open.
                        Uri uri = Uri.fromParts("package", getApplicationContext().getPackageName(), null);
                        intent.setData(uri);

                        startActivity(intent);
                        dialog.dismiss();
                        finish();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                }).create();
    }

    /**
     * Light status bar icons over a translucent status color, with the navigation bar hidden, for
     * a full-screen splash.
     */
    @Override
    protected void initThemeMode() {
        mImmersionBar.reset()
                .statusBarDarkFont(false)
                .statusBarColor(R.color.transparent15)
                .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                .init();
    }

    /**
     * Permissions are checked on the first resume only, so the request does not run again
     * when the screen comes back.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!mPermissionChecked) {
            mPermissionChecked = true;
            checkPermission();
        }
    }

    @Override
    protected void createComponent() {
        // Runs the base setup first, then the application component injects mDaoSession into this
        // activity.
        super.createComponent();
        ((YunApplation) getApplication()).getAppComponent().inject(this);
    }

    @Override
    public void onBackPressed() {
        // back navigation is disabled on the splash screen
    }

    /**
     * Hands the request code to the helper, which runs the permission flow and reports back
     * through the callbacks below.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        permissionHelper.onActivityForResult(requestCode);
    }

    /**
     * Passes the system's permission results to the helper so that it can turn them into the
     * onPermission callbacks.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * The helper is created only here, on the first resume, so the two result methods above depend
     * on this having run first.
     */
    private void checkPermission() {
        permissionHelper = PermissionHelper.getInstance(this);
        permissionHelper
                .setForceAccepting(false)
                .request(MULTI_PERMISSIONS);
    }

    /**
     * On a first launch according to Setting, shows a consent dialog sized to 5/6 of the screen
     * width and 1/3 of its height. For example, a 1080x1920 screen gives 900 by 640 pixels. Cancel
     * closes the splash without saving anything, and Confirm saves the flag before jumping. Later
     * launches jump straight away.
     */
    private void isFirstOpen() {
        if (Setting.getInstance().isFirst()) {
            int[] ids = {R.id.tvCancel, R.id.tvConfirm};
            CustomDialog customDialog = new CustomDialog(this,
                    R.layout.dialog_isfirstopen,
                    ids,
                    ScreenUtils.getScreenWidth(this) * 5 / 6,
                    ScreenUtils.getScreenHeight(this) * 1 / 3,
                    false);
            customDialog.setOnDialogItemClickListener(new CustomDialog.OnCustomDialogItemClickListener() {
                @Override
                public void OnCustomDialogItemClick(CustomDialog dialog, View view) {
                    if (view.getId() == R.id.tvCancel) {
                        finish();
                    } else if (view.getId() == R.id.tvConfirm) {
                        Setting.getInstance().setFirst();
                        jump();
                    }
                }
            });
            customDialog.show();
            TextView mTvContent = (TextView) customDialog.findViewById(R.id.tvContent);
            initText(mTvContent);
        } else {
            jump();
        }
    }

    private AlertDialog mDialog;

    /**
     * Turns the two bracketed titles in the consent text into links. Each span covers six
     * characters starting at its opening 《, which is the length of both 《用户协议》 and 《隐私政策》.
     * Changing either title means changing the 6 to match.
     */
    private void initText(TextView tvContent) {
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        String content;
        content = "感谢您对星辰课堂的关注和下载\n" +
                "我们非常重视您的个人信息和隐私保护，为了给您提供更好的学习体验，并更好的保障您的权益，在使用本应用程序前请认真阅读《用户协议》、《隐私政策》的全部内容，同意并接受全部条款后即可开始使用我们星辰课堂的服务。\n";
        spannableString.append(content);
        // The first 《 begins the user agreement title, which opens protocol page type 1.
        int start = content.indexOf("《");
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // Taps that ButCommonUtils reports as a fast double click are ignored, so repeated
                // taps do not stack protocol pages.
                if (!ButCommonUtils.isFastDoubleClick()) {
                    WebViewProtocolActivity.startActivity(SplashActivity.this, 1);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.yd_home_mode4_lib_item_text_color_3));
            }
        }, start, start + 6, 0);

        // lastIndexOf finds the second title, which opens type 2. If the text held only one 《,
        // both spans would land on the same text.
        int end = content.lastIndexOf("《");
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                if (!ButCommonUtils.isFastDoubleClick()) {
                    WebViewProtocolActivity.startActivity(SplashActivity.this, 2);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.yd_home_mode4_lib_item_text_color_3));
            }
        }, end, end + 6, 0);

        // LinkMovementMethod is what delivers taps to the ClickableSpans, and the transparent
        // highlight hides the pressed-link background.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvContent.setText(spannableString, TextView.BufferType.SPANNABLE);
        tvContent.setHighlightColor(ContextCompat.getColor(this, R.color.transparent));
    }

    /**
     * Private builds always go to ShowActivity. Otherwise, a stored company id other than -1 also
     * leads there, and -1 leads to ChoseLoginActivity. The splash then finishes so that Back
     * cannot return to it.
     */
    private void jump() {
        Intent mainIntent;
        if (Common.IS_PRIVATE) {
            mainIntent = new Intent(SplashActivity.this, ShowActivity.class);
        } else {
            if (Common.IS_PRIVATE || Setting.getInstance(SplashActivity.this).getCompanyId() != -1) {
                mainIntent = new Intent(SplashActivity.this, ShowActivity.class);
            } else {
                mainIntent = new Intent(SplashActivity.this, ChoseLoginActivity.class);
            }
        }
        startActivity(mainIntent);
        finish();
    }

    @Override
    public void onPermissionGranted(@NonNull String[] permissionName) {
        isFirstOpen();
    }

    /**
     * A decline shows a toast and closes the splash, so the app is not entered without these
     * permissions.
     */
    @Override
    public void onPermissionDeclined(@NonNull String[] permissionName) {
        ToastUtil.showStringToast(this, "缺少必要权限");
        finish();
    }

    @Override
    public void onPermissionPreGranted(@NonNull String permissionsName) {
        isFirstOpen();
    }

    @Override
    public void onPermissionNeedExplanation(@NonNull String permissionName) {
        // Asks again straight away, without showing any explanation of its own.
        permissionHelper.requestAfterExplanation(permissionName);
    }

    @Override
    public void onPermissionReallyDeclined(@NonNull String permissionName) {
        // Shows the settings dialog only when it is not already visible, so repeated callbacks do
        // not stack it.
        if (mDialog != null) {
            if (!mDialog.isShowing()) {
                mDialog.show();
            }
        }
    }


    @Override
    public void onNoPermissionNeeded() {
        isFirstOpen();
    }
}
