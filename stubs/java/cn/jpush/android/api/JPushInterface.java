// Stand-in for the JPush SDK: registers the device under a stored registration id and keeps the alias locally.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.UUID;

public class JPushInterface {
    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";

    private static final String TAG = "JPushInterface";
    private static final String PREFERENCES = "jpush_stand_in";
    private static final String KEY_REGISTRATION_ID = "registration_id";
    private static final String KEY_ALIAS = "alias";

    private static boolean debugMode;

    /**
     * Makes the registration id on first use, keeps it, and tells the app's receiver of it.
     */
    public static void init(Context context) {
        // The id is a random UUID kept in local preferences, whereas the real JPush gets it from
        // its server after init.
        String registrationId = getRegistrationID(context);
        if (debugMode) {
            Log.d(TAG, "registered as " + registrationId);
        }
        Intent intent = new Intent(ACTION_REGISTRATION_ID);
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_REGISTRATION_ID, registrationId);
        context.sendBroadcast(intent);
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static synchronized String getRegistrationID(Context context) {
        SharedPreferences preferences = preferences(context);
        String registrationId = preferences.getString(KEY_REGISTRATION_ID, null);
        if (registrationId == null) {
            registrationId = UUID.randomUUID().toString().replace("-", "");
            preferences.edit().putString(KEY_REGISTRATION_ID, registrationId).apply();
        }
        return registrationId;
    }

    public static void setAlias(Context context, int sequence, String alias) {
        // Stored locally only, with no callback; the real JPush sends the alias to its server and
        // reports the result asynchronously.
        preferences(context).edit().putString(KEY_ALIAS, alias).apply();
        if (debugMode) {
            Log.d(TAG, "alias " + alias + " (sequence " + sequence + ")");
        }
    }

    public static void deleteAlias(Context context, int sequence) {
        preferences(context).edit().remove(KEY_ALIAS).apply();
        if (debugMode) {
            Log.d(TAG, "alias deleted (sequence " + sequence + ")");
        }
    }

    private static SharedPreferences preferences(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }
}
