// Stand-in for ImmersionBar 2.x (com.gyf.barlibrary): draws the activity (or dialog) under a coloured status bar, sets the bar's font, the navigation bar colour and hidden bars, and watches the keyboard.
package com.gyf.barlibrary;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Below Lollipop this stub only makes the status bar translucent and draws no colour there,
 * whereas ImmersionBar adds a coloured view behind the bar. There is no destroy(), which the
 * library requires in onDestroy, and the global layout listener that watches the keyboard is never
 * removed.
 */
public class ImmersionBar {
    /** Views whose top margin already holds the status bar, so a second init adds it once only. */
    private static final Set<View> MARGINED = Collections.newSetFromMap(new WeakHashMap<View, Boolean>());

    private final Activity activity;
    private final Window window;
    private int statusBarColor;
    private boolean darkFont;
    private float darkFontAlpha;
    private Integer navigationBarColor;
    private BarHide barHide;
    private View statusBarView;
    private View titleBarMarginTop;
    private boolean keyboardEnable;
    private int keyboardMode;
    private OnKeyboardListener keyboardListener;
    private boolean keyboardWatched;
    private boolean keyboardShown;

    private ImmersionBar(Activity activity, Window window) {
        this.activity = activity;
        this.window = window;
        reset();
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity, activity.getWindow());
    }

    public static ImmersionBar with(Activity activity, Dialog dialog) {
        return new ImmersionBar(activity, dialog.getWindow());
    }

    /** Back to a transparent status bar with a light font, no bar hidden and nothing else set. */
    public ImmersionBar reset() {
        statusBarColor = Color.TRANSPARENT;
        darkFont = false;
        darkFontAlpha = 0;
        navigationBarColor = null;
        barHide = BarHide.FLAG_SHOW_BAR;
        statusBarView = null;
        titleBarMarginTop = null;
        keyboardEnable = false;
        keyboardMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
        keyboardListener = null;
        return this;
    }

    public ImmersionBar statusBarColor(int colorRes) {
        statusBarColor = ContextCompat.getColor(activity, colorRes);
        return this;
    }

    public ImmersionBar statusBarDarkFont(boolean isDarkFont) {
        return statusBarDarkFont(isDarkFont, 0);
    }

    /** Where the system cannot draw a dark font, the status bar is darkened by the given alpha instead. */
    public ImmersionBar statusBarDarkFont(boolean isDarkFont, float alpha) {
        darkFont = isDarkFont;
        darkFontAlpha = alpha;
        return this;
    }

    public ImmersionBar navigationBarColorInt(int color) {
        navigationBarColor = color;
        return this;
    }

    public ImmersionBar hideBar(BarHide barHide) {
        this.barHide = barHide;
        return this;
    }

    /** A view in the layout that stands in the status bar's place: it gets the bar's height and colour. */
    public ImmersionBar statusBarView(int viewId) {
        statusBarView = activity.findViewById(viewId);
        return this;
    }

    /** A title bar that should sit below the status bar: its top margin grows by the bar's height. */
    public ImmersionBar titleBarMarginTop(View view) {
        titleBarMarginTop = view;
        return this;
    }

    public ImmersionBar keyboardEnable(boolean enable) {
        keyboardEnable = enable;
        return this;
    }

    /** The window's soft input mode while the keyboard is watched. */
    public ImmersionBar keyboardMode(int softInputMode) {
        keyboardMode = softInputMode;
        return this;
    }

    public ImmersionBar setOnKeyboardListener(OnKeyboardListener listener) {
        keyboardListener = listener;
        return this;
    }

    public void init() {
        if (window == null) {
            return;
        }
        View decor = window.getDecorView();
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            int color = statusBarColor;
            if (darkFont && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else if (darkFont) {
                color = darken(color, darkFontAlpha);
            }
            window.setStatusBarColor(color);
            if (navigationBarColor != null) {
                window.setNavigationBarColor(navigationBarColor);
            }
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (barHide == BarHide.FLAG_HIDE_NAVIGATION_BAR) {
            flags |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                flags |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            }
        }
        decor.setSystemUiVisibility(flags);
        int statusBarHeight = statusBarHeight();
        if (statusBarView != null) {
            ViewGroup.LayoutParams params = statusBarView.getLayoutParams();
            if (params != null) {
                params.height = statusBarHeight;
                statusBarView.setLayoutParams(params);
            }
            statusBarView.setBackgroundColor(statusBarColor);
        }
        if (titleBarMarginTop != null && !MARGINED.contains(titleBarMarginTop)
                && titleBarMarginTop.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) titleBarMarginTop.getLayoutParams();
            params.topMargin += statusBarHeight;
            titleBarMarginTop.setLayoutParams(params);
            MARGINED.add(titleBarMarginTop);
        }
        if (keyboardEnable) {
            window.setSoftInputMode(keyboardMode);
        }
        if ((keyboardEnable || keyboardListener != null) && !keyboardWatched) {
            keyboardWatched = true;
            decor.getViewTreeObserver().addOnGlobalLayoutListener(this::checkKeyboard);
        }
    }

    private void checkKeyboard() {
        View decor = window.getDecorView();
        Rect visible = new Rect();
        decor.getWindowVisibleDisplayFrame(visible);
        int keyboardHeight = Math.max(0, decor.getRootView().getHeight() - visible.bottom);
        boolean shown = keyboardHeight > decor.getRootView().getHeight() / 5;
        if (shown == keyboardShown) {
            return;
        }
        keyboardShown = shown;
        if (keyboardEnable) {
            View content = decor.findViewById(android.R.id.content);
            content.setPadding(content.getPaddingLeft(), content.getPaddingTop(), content.getPaddingRight(),
                    shown ? keyboardHeight : 0);
        }
        if (keyboardListener != null) {
            keyboardListener.onKeyboardChange(shown, shown ? keyboardHeight : 0);
        }
    }

    private int statusBarHeight() {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }

    private static int darken(int color, float alpha) {
        float keep = 1 - alpha;
        return Color.argb(Color.alpha(color) == 0 ? (int) (255 * alpha) : Color.alpha(color),
                (int) (Color.red(color) * keep), (int) (Color.green(color) * keep), (int) (Color.blue(color) * keep));
    }
}
