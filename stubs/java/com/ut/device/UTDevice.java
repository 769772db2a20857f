// Stand-in for the UTDID SDK: a stable device id, ANDROID_ID when the system gives one, else a stored UUID.
package com.ut.device;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

public class UTDevice {
    private static final String PREFERENCES = "utdid_stand_in";
    private static final String KEY_UTDID = "utdid";

    public static synchronized String getUtdid(Context context) {
        // Returns ANDROID_ID whenever the system gives one, unlike the UTDID SDK, whose id is one
        // it makes and keeps itself.
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(androidId)) {
            return androidId;
        }
        SharedPreferences preferences = context.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        String utdid = preferences.getString(KEY_UTDID, null);
        if (utdid == null) {
            utdid = UUID.randomUUID().toString();
            preferences.edit().putString(KEY_UTDID, utdid).apply();
        }
        return utdid;
    }
}
