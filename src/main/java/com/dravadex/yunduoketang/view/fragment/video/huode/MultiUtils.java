/*
 * Gathers static helpers for the player screen: a network summary built by walking every connected
 * network, screen and density reads, a toast, an activity-alive check, a clock-style time
 * formatter, and two values kept in one private preferences file. The preference helpers all go
 * through preferences(), which opens that file from the application's static context, so they need
 * no caller context but do need the application's context to be set before they run.
 */
package com.dravadex.yunduoketang.view.fragment.video.huode;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.Toast;

import com.dravadex.yunduoketang.YunApplation;

import java.util.Locale;

/**
 * Helpers of the CC player screen: network state, screen size, brightness, time text and the
 * player's own preferences.
 */
public class MultiUtils {
    private static final String PREFERENCES = "cc_player";

    /**
     * Opened on each call from the application context; MODE_PRIVATE keeps the file to this app.
     */
    private static SharedPreferences preferences() {
        return YunApplation.context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /**
     * 0 no network, 1 Wi-Fi only, 2 mobile only, 3 both.
     */
    public static int getNetWorkStatus(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean wifi = false;
        boolean mobile = false;
        if (cm != null) {
            // Each connected network adds its kind, so Wi-Fi and mobile up together set both
            // flags; disconnected networks are skipped, and other types such as Ethernet set
            // neither flag.
            for (Network network : cm.getAllNetworks()) {
                NetworkInfo info = cm.getNetworkInfo(network);
                if (info == null || !info.isConnected()) {
                    continue;
                }
                if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                    wifi = true;
                } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                    mobile = true;
                }
            }
        }
        // A missing ConnectivityManager leaves both flags false and so gives 0.
        return wifi ? (mobile ? 3 : 1) : (mobile ? 2 : 0);
    }

    /** The viewer's verification code for authorised playback, empty when none was given. */
    public static String getVerificationCode() {
        return preferences().getString("verificationCode", "");
    }

    /** Whether the viewer has already seen the exercise guide. */
    public static boolean getIsReadExerciseGuide() {
        return preferences().getBoolean("isReadExerciseGuide", false);
    }

    public static void setIsReadExerciseGuide(boolean isRead) {
        // apply writes to disk in the background, and a read made right after already sees the new
        // value.
        preferences().edit().putBoolean("isReadExerciseGuide", isRead).apply();
    }

    /** The system screen brightness, 0 to 255. */
    public static int getSystemBrightness(Activity activity) {
        // 255, the top of the range, is returned when the setting cannot be read.
        return Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 255);
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }

    public static int dipToPx(Context context, float dip) {
        // applyDimension scales by the display density and the cast truncates: 4 dip at density
        // 2.75 is 11.0, giving 11.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip,
                context.getResources().getDisplayMetrics());
    }

    public static boolean isActivityAlive(Activity activity) {
        // A finishing activity counts as not alive, so callers can skip UI work for a screen
        // already on its way out.
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    /** 65000 gives "01:05", and an hour or more "01:01:05". */
    public static String millsecondsToMinuteSecondStr(long milliseconds) {
        // Milliseconds below a whole second are dropped, so 999 gives "00:00".
        long seconds = milliseconds / 1000;
        long hours = seconds / 3600;
        if (hours > 0) {
            // 3661000 ms is 3661 s: 1 hour, 3661 % 3600 / 60 = 1 minute and 3661 % 60 = 1 second,
            // giving "01:01:01".
            return String.format(Locale.CHINA, "%02d:%02d:%02d", hours, seconds % 3600 / 60, seconds % 60);
        }
        // Under an hour the minutes are not wrapped, so 3599000 gives "59:59".
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
