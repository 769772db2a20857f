package utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SPUtils {
    public static String PREFERENCE_NAME = "user";
    private Context mContext;

    private static SharedPreferences mUserPreferences;

    private static SPUtils mInstance = new SPUtils();

    public static final int SET_DEFAULT_VALUE = -1;

    /**
     * Each call rebinds the shared instance and preferences to this context's application context and PREFERENCE_NAME;
     * call it before using the bit-rate methods.
     */
    public static SPUtils getInstance(Context context) {
        mInstance.mContext = context.getApplicationContext();
        mUserPreferences = context.getSharedPreferences(PREFERENCE_NAME,
                Context.MODE_PRIVATE);
        return mInstance;
    }

    public void setBitRate(int bitRate) {
        mUserPreferences.edit().putInt("BitRate", bitRate).commit();
    }

    public int getBitRate() {
        // Yields SET_DEFAULT_VALUE, -1, until a bit rate is stored.
        return mUserPreferences.getInt("BitRate", SET_DEFAULT_VALUE);
    }
}
