/*
 * Handles JPush broadcasts. Registration and unrecognised actions are only logged, and a custom
 * message posts an EventShowDotEvent with count 1. A received notification posts one with the
 * count read from its extras JSON, and an opened notification parses its extras. The
 * NotificationManager is fetched lazily on the first onReceive, and showNotification uses it, so
 * showNotification relies on onReceive having run on the same receiver instance.
 */
package com.dravadex.yunduoketang.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import com.orhanobut.logger.Logger;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.view.event.EventShowDotEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageReceiver extends BroadcastReceiver {
    private static final String TAG = "MessageReceiver";
    private static final int NOTIFY_MESSAGE_ID = 1003;

    private NotificationManager nm;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Cached in the field so the system service lookup happens once per receiver instance.
        if (nm == null) {
            nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        // The extras are read before the action is checked; the message and notification branches
        // call methods on this bundle.
        Bundle bundle = intent.getExtras();
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            Logger.d(TAG + "JPush 用户注册成功");

        }  else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            Logger.d(TAG + "接受到推送下来的自定义消息");
            String data = bundle.getString("cn.jpush.android.TITLE");
            String message = bundle.getString("cn.jpush.android.MESSAGE");
            EventBus.getDefault().post(new EventShowDotEvent(0,1));

        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            Logger.d(TAG + "接受到推送下来的通知");
            receivingNotification(context, bundle);
        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            Logger.d(TAG + "用户点击打开了通知");
            openNotification(context, bundle);

        } else {
            Logger.d(TAG + "Unhandled intent - " + intent.getAction());
        }
    }

    private void receivingNotification(Context context, Bundle bundle) {
        String title = bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
        Logger.d(TAG + " title : " + title);
        String message = bundle.getString("cn.jpush.android.ALERT");
        Logger.d(TAG + "message : " + message);
        String extras = bundle.getString("cn.jpush.android.EXTRA");
        Logger.d(TAG + "extras : " + extras);

        try {
            JSONObject jsonObject = new JSONObject(extras);
            // The count defaults to 1 when the extras omit num; getString turns a JSON number into
            // text, so {"num":3} yields 3 after parseInt.
            int num=1;
            if (jsonObject.has("num")){
                num = Integer.parseInt(jsonObject.getString("num"));
            }
            int messageType = 0;
            if (jsonObject.has("messageType")){
                messageType = Integer.parseInt(jsonObject.getString("messageType"));
            }
            // The event carries 0 and the parsed count, so extras of {} post (0, 1), the same as
            // the custom-message branch.
            EventBus.getDefault().post(new EventShowDotEvent(0,num));

        } catch (JSONException e) {
            // When the extras fail to parse as JSON, the stack trace is printed and no dot event
            // is posted for that notification.
            e.printStackTrace();

        }
    }

    public void showNotification(Context mContext, String title, String content){
        Notification notification = new NotificationCompat.Builder(mContext)
                .setSmallIcon(R.mipmap.icon)
                .setContentTitle(title)
                .setContentText(content)
                .setWhen(System.currentTimeMillis())
                .setPriority(Notification.PRIORITY_DEFAULT)
                .setAutoCancel(true)
                .setOngoing(false)
                .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE)
                .build();
        // The id 0 is reused, so each new notification replaces the previous one posted with id 0.
        nm.notify(0,notification);
    }

    // 打开通知
    private void openNotification(Context context, Bundle bundle){
        String myValue = "";
        String extras = bundle.getString("cn.jpush.android.EXTRA");
        try {
            JSONObject extrasJson = new JSONObject(extras);
            // A missing myKey is not an error, because optString falls back to an empty string;
            // only a failure to parse the extras reaches the catch, which logs and returns.
            myValue = extrasJson.optString("myKey");
        } catch (Exception e) {
            Logger.w(TAG + "Unexpected: extras is not a valid json", e);
            return;
        }
    }
}
