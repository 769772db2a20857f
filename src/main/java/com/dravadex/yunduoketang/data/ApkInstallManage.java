/*
 * Shows, updates and clears one system notification with a progress bar, all through a single
 * shared instance. The constructor fetches the notification service and then builds one
 * Notification.Builder, registering a silent channel first on Android O and later. notifyProgress
 * reuses that builder to post each update under a fixed id, and cancelNotify removes the
 * notification by the same id.
 */
package com.dravadex.yunduoketang.data;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.blankj.utilcode.util.AppUtils;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.YunApplation;

public class ApkInstallManage {
    public static boolean isApkLoading = false;
    /**
     * Serves both as the notification id and, as the string "1001", as the channel id, so each
     * progress post replaces the previous one and cancelNotify removes it.
     */
    public static final int NOTIFY_APK_ID = 1001;
    private NotificationManager notificationManager;
    /**
     * Created when the class loads, so YunApplation.context must already be set before this class
     * is first touched, because the constructor reads it.
     */
    private static ApkInstallManage instance = new ApkInstallManage();
    private final Notification.Builder notifyBuilder;

    public static ApkInstallManage newInstance() {
        return instance;
    }

    /**
     * notificationManager must be assigned before createNotifyBuilder runs, since that method
     * registers the channel through it.
     */
    private ApkInstallManage() {
        this.notificationManager = (NotificationManager) YunApplation.context.getSystemService(Context.NOTIFICATION_SERVICE);
        notifyBuilder = createNotifyBuilder();
    }

    public void notifyProgress(int progress) {
        Log.e("进度", progress + "%");
        // The maximum is fixed at 100, so progress is a percentage: passing 42 draws a bar 42%
        // full.
        notifyBuilder.setProgress(100, progress, false);
        Notification notify2 = notifyBuilder.build();
        notificationManager.notify(NOTIFY_APK_ID, notify2);
    }


    public void cancelNotify() {
        notificationManager.cancel(NOTIFY_APK_ID);
    }


    private Notification.Builder createNotifyBuilder() {
        final Notification.Builder builder;
        // From Android O a builder needs a channel id; older versions use the constructor that
        // takes none.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(String.valueOf(NOTIFY_APK_ID),
                    "yunduo", NotificationManager.IMPORTANCE_DEFAULT);
            // Clearing the channel sound keeps frequent progress reposts silent.
            channel.setSound(null, null);
            notificationManager.createNotificationChannel(channel);
            builder = new Notification.Builder(YunApplation.context, String.valueOf(NOTIFY_APK_ID))
                    .setContentTitle(AppUtils.getAppName())
                    .setSmallIcon(R.mipmap.icon)
                    .setAutoCancel(true);
        } else {
            builder = new Notification.Builder(YunApplation.context)
                    .setContentTitle(AppUtils.getAppName())
                    .setSmallIcon(R.mipmap.icon)
                    .setAutoCancel(true);
        }
        return builder;
    }


}
