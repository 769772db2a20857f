package com.dravadex.yunduoketang.view.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.gyf.barlibrary.ImmersionBar;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.data.ModeController;
import com.dravadex.yunduoketang.net.subsciber.IProgressDialog;
import com.dravadex.yunduoketang.util.ToastUtil;
import com.dravadex.yunduoketang.view.dialog.ProgressDialog;
import com.dravadex.yunduoketang.view.typeEnum.ThemeModeEnum;

/**
 * Base of the app's screens: injects through createComponent, styles the status bar from the
 * template theme, and lends its loading dialog to the request subscribers.
 */
public class BaseActivity extends AppCompatActivity implements IProgressDialog {
    /**
     * Side of a compound drawable for setCompoundDrawablesById: 0 left, 1 top, 2 right, 3 bottom.
     */
    public static final int RIGHT = 2;
    protected Activity mCtx;
    protected ImmersionBar mImmersionBar;
    private ProgressDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCtx = this;
        createComponent();
        mImmersionBar = ImmersionBar.with(this);
        initThemeMode();
    }

    /**
     * Injects the screen's dependencies; runs in onCreate before the subclass's own body.
     */
    protected void createComponent() {

    }

    /**
     * The screen's theme; by default the stored main template's.
     */
    protected void initThemeMode() {
        initBaseThemeMode();
    }

    /**
     * Applies the theme of the stored main template: its style and its status bar.
     */
    protected void initBaseThemeMode() {
        ThemeModeEnum mode = ThemeModeEnum.getTypeEnumByCode(ModeController.queryMainMode());
        initTheme(mode.getThemeColor());
        initStatusBarMode(mode);
    }

    /**
     * Sets the style named by the theme colour when the app defines one.
     */
    protected void initTheme(String themeColor) {
        int style = getResources().getIdentifier(themeColor, "style", getPackageName());
        if (style != 0) setTheme(style);
    }

    /**
     * Theme colours whose name contains "Two" are light and get a dark status-bar font.
     */
    protected void initStatusBarMode(ThemeModeEnum mode) {
        mImmersionBar.reset()
                .statusBarDarkFont(mode.getThemeColor().contains("Two"))
                .navigationBarColorInt(ContextCompat.getColor(this, R.color.navigation_bottom_color))
                .init();
    }

    /**
     * Shows the themed status bar while the page's sticky title bar is shown, and a light font
     * over the page header otherwise.
     */
    protected void changeStatusBar(boolean isShowTitleBar) {
        String themeColor = ThemeModeEnum.getTypeEnumByCode(ModeController.queryMainMode()).getThemeColor();
        mImmersionBar.statusBarDarkFont(isShowTitleBar && themeColor.contains("Two")).init();
    }

    @Override
    public Dialog getIProgressDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
        }
        return mProgressDialog;
    }

    public void noticeError(String message) {
        ToastUtil.showStringToast(this, message);
    }

    /**
     * Puts the drawable at its own size on the given side of the text, keeping the other sides.
     */
    public void setCompoundDrawablesById(TextView view, int drawableResId, int side) {
        Drawable drawable = ContextCompat.getDrawable(this, drawableResId);
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }
        Drawable[] drawables = view.getCompoundDrawables();
        drawables[side] = drawable;
        view.setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
    }

    public Context getContext() {
        return this;
    }

    public void hideKeyboard() {
        View focus = getCurrentFocus();
        hideKeyboard(focus != null ? focus : getWindow().getDecorView());
    }

    public void hideKeyboard(View view) {
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null && view != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    protected void onDestroy() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        super.onDestroy();
    }
}
