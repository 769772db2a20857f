/*
 * Keeps the user's session, school and playback settings in a SharedPreferences file named by
 * PREFERENCE_NAME, through one shared Setting object. Every getInstance call points the shared
 * context and the static preferences handle at the given or application context. Every getter and
 * setter goes through that handle, so getInstance must run before any of them or getPreferences.
 * Setters write with commit, which blocks the calling thread until the write finishes. Unset ids
 * read -1, strings read empty and flags read false, except isFirst.
 */
package com.dravadex.yunduoketang.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.gensee.utils.SPUtil;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.data.AppInfoManager;

public class Setting {
    /**
     * Created once when the class loads. getInstance only updates its fields and never creates
     * another object.
     */
    private static Setting mInstance = new Setting();
    private Context mContext;

    public static String PREFERENCE_NAME = "user";

    /**
     * Static and replaced on each getInstance call. It stays null until the first one.
     */
    private static SharedPreferences mUserPreferences;

    public final static int SET_DEFAULT_VALUE = -1;

    /**
     * A null context falls back to the application context. A passed Activity stays in the shared
     * mContext until the next getInstance call replaces it.
     */
    public static Setting getInstance(Context context) {
        if (context == null) {
            context = YunApplation.context;
        }
        mInstance.mContext = context;
        mUserPreferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        return mInstance;
    }

    public static Setting getInstance() {
        mInstance.mContext = YunApplation.context;
        mUserPreferences = YunApplation.context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        return mInstance;
    }

    /**
     * Because the test is <= 0, the unset default, the -1 written by the clear methods and a
     * stored 0 all count as invalid.
     */
    public boolean isUnValidUser() {
        return getUserId() <= 0;
    }

    /**
     * Logs the user out but keeps the school data. It clears tokenSign but not token, and deletes
     * every saved QA row and every QA history row. It also writes barrageopen as "1" through
     * SPUtil rather than through mUserPreferences.
     */
    public void clearUserInfo() {
        getInstance(mContext).setUserId(-1);
        getInstance(mContext).setTokenSign("");
        getInstance(mContext).setStuId(-1);
        getInstance(mContext).setVipFlag(-1);
        getInstance(mContext).setAutoPlay(false);
        getInstance(mContext).setReceivePush(false);
        getInstance(mContext).setUnWifiPlay(false);
        YunApplation.getYunApplation().getMDaoSession().getQaSaveDataDao().deleteAll();
        YunApplation.getYunApplation().getMDaoSession().getQaHistoryDao().deleteAll();
        SPUtil.putString(mContext, "barrageopen", "1");
    }

    /**
     * A wider reset than clearUserInfo: it also drops school, company, token and splash URL, but
     * leaves tokenSign and barrageopen untouched. School URL and suffix become a single space, so
     * their getters then return " " rather than the empty default.
     */
    public void clearLoginSchool() {
        getInstance(mContext).setSchoolUrl(" ");
        getInstance(mContext).setSchoolSuffix(" ");
        getInstance(mContext).setCompanyId(-1);
        getInstance(mContext).setUserId(-1);
        getInstance(mContext).setStuId(-1);
        getInstance(mContext).setVipFlag(-1);
        getInstance(mContext).setSchoolId(-1);
        getInstance(mContext).setToken("");
        getInstance(mContext).setAutoPlay(false);
        getInstance(mContext).setReceivePush(false);
        getInstance(mContext).setUnWifiPlay(false);
        getInstance(mContext).setSplashUrl("");
        YunApplation.getYunApplation().getMDaoSession().getQaSaveDataDao().deleteAll();
        YunApplation.getYunApplation().getMDaoSession().getQaHistoryDao().deleteAll();
    }


    public static SharedPreferences getPreferences() {
        return mUserPreferences;
    }

    public static void clearAll() {
        // Erases every key in the file, including the per-version flags, so isFirst reads true
        // again and isClearAppInfoed reads false.
        getPreferences().edit().clear().commit();
    }



    public void setTokenSign(String tokenSign) {
        mUserPreferences.edit().putString("tokenSign", tokenSign).commit();
    }

    public String getTokenSign() {
        return mUserPreferences.getString("tokenSign", "");
    }

    public void setUserId(long userId) {
        mUserPreferences.edit().putLong("userId", userId).commit();
    }

    public void setStuId(long stuId) {
        mUserPreferences.edit().putLong("stuId", stuId).commit();
    }

    public void setVipFlag(int vipFlag) {
        mUserPreferences.edit().putInt("vipFlag", vipFlag).commit();
    }

    public void setBlvsSdkScretStr(String blvsSdkScretStr) {
        mUserPreferences.edit().putString("blvsSdkScretStr", blvsSdkScretStr).commit();
    }

    public String getBlvsSdkScretStr() {
        return mUserPreferences.getString("blvsSdkScretStr", "");
    }

    public void setBlvsSecretKey(String blvssecretKey) {
        mUserPreferences.edit().putString("blvssecretKey", blvssecretKey).commit();
    }

    public String getBlvsSecretKey() {
        return mUserPreferences.getString("blvssecretKey", "");
    }

    public void setBlvsPramsKey(String blvsPramsKey) {
        mUserPreferences.edit().putString("blvsPramsKey", blvsPramsKey).commit();
    }

    public String getBlvsPramsKey() {
        return mUserPreferences.getString("blvsPramsKey", "");
    }

    public void setBlvsLiveAppId(String blvsLiveAppId) {
        mUserPreferences.edit().putString("blvsLiveAppId", blvsLiveAppId).commit();
    }

    public String getBlvsLiveAppId() {
        return mUserPreferences.getString("blvsLiveAppId", "");
    }

    public void setBlvsLiveAppSecret(String blvsLiveAppSecret) {
        mUserPreferences.edit().putString("blvsLiveAppSecret", blvsLiveAppSecret).commit();
    }

    public String getBlvsLiveAppSecret() {
        return mUserPreferences.getString("blvsLiveAppSecret", "");
    }


    public void setCCUserId(String CCUserId) {
        mUserPreferences.edit().putString("CCUserId", CCUserId).commit();
    }

    public String getCCUserId() {
        return mUserPreferences.getString("CCUserId", "");
    }

    public void setCCApiKey(String CCApiKey) {
        mUserPreferences.edit().putString("CCApiKey", CCApiKey).commit();
    }

    public String getCCApiKey() {
        return mUserPreferences.getString("CCApiKey", "");
    }
    public void setPhoneNum(String phone) {
        mUserPreferences.edit().putString("phone", phone).commit();
    }

    public String getPhoneNum() {
        return mUserPreferences.getString("phone", "");
    }


    public  long getUserId() {
        return mUserPreferences.getLong("userId", -1);
    }

    public  long getStuId() {
        return mUserPreferences.getLong("stuId", -1);
    }

    /**
     * Stored as an int and widened to long. It reads -1 both when unset and after either clear
     * method.
     */
    public  long getVipFlag() {
        return mUserPreferences.getInt("vipFlag", -1);
    }

    public  long getCompanyId() {
        return mUserPreferences.getLong("companyId", -1);
    }

    public boolean isClearAppInfoed() {
        // The key is the version name plus "_AppInfo", e.g. version name 2.3.0 gives key
        // 2.3.0_AppInfo. A new version name therefore starts again at false.
        return mUserPreferences.getBoolean(AppInfoManager.getInstance(mContext).getVersionName() + "_AppInfo", false);
    }

    public void setClearAppInfoed() {
        mUserPreferences.edit().putBoolean(AppInfoManager.getInstance(mContext).getVersionName() + "_AppInfo", true).commit();
    }

    public boolean isFirst() {
        // Keyed by the bare version name with default true, so each new version reads true until
        // setFirst runs under that version.
        return mUserPreferences.getBoolean(AppInfoManager.getInstance(mContext).getVersionName(), true);
    }

    public void setFirst() {
        mUserPreferences.edit().putBoolean(AppInfoManager.getInstance(mContext).getVersionName(), false).commit();
    }

    public void setCompanyId(long companyId) {
        mUserPreferences.edit().putLong("companyId", companyId).commit();
    }

    public void setSchoolId(long schoolId) {
        mUserPreferences.edit().putLong("schoolId", schoolId).commit();
    }

    public String getSplashUrl() {
        // Stored under the key showUrl, which its setter also uses.
        return mUserPreferences.getString("showUrl", "");
    }

    public void setSplashUrl(String showUrl) {
        mUserPreferences.edit().putString("showUrl", showUrl).commit();
    }

    public long getSchoolId() {
        return mUserPreferences.getLong("schoolId", -1);
    }

    public String getSchoolUrl() {
        return mUserPreferences.getString("schoolUrl", "");
    }

    public String getSchoolSuffix() {
        return mUserPreferences.getString("schoolSuffix", "");
    }

    public void setSchoolUrl(String schoolUrl) {
        mUserPreferences.edit().putString("schoolUrl", schoolUrl).commit();
    }

    public void setSchoolSuffix(String schoolSuffix) {
        mUserPreferences.edit().putString("schoolSuffix", schoolSuffix).commit();
    }

    public String getToken() {
        return mUserPreferences.getString("token", "");
    }

    public void setToken(String token) {
        mUserPreferences.edit().putString("token", token).commit();
    }

    public void setUnWifiPlay(boolean unWifiPlay) {
        mUserPreferences.edit().putBoolean("unWifiPlay", unWifiPlay).commit();
    }

    public boolean isUnWifiPlay() {
        return mUserPreferences.getBoolean("unWifiPlay", false);
    }

    public void setAutoPlay(boolean autoPlay) {
        mUserPreferences.edit().putBoolean("autoPlay", autoPlay).commit();
    }

    public boolean isAutoPlay() {
        return mUserPreferences.getBoolean("autoPlay", false);
    }

    public boolean isReceivePush() {
        return mUserPreferences.getBoolean("receivePush", false);
    }

    public void setReceivePush(boolean reveivePush) {
        mUserPreferences.edit().putBoolean("receivePush", reveivePush).commit();
    }

    public void setSDKEnvironment(int sdk_environment) {
        mUserPreferences.edit().putInt("SDKEnvironment", sdk_environment).commit();
    }

    public void setHomeMode(int homeMode) {
        mUserPreferences.edit().putInt("homeMode", homeMode).commit();
    }

    public int getHomeMode() {
        // Reads -1 until setHomeMode is called. getSDKEnvironment below follows the same default.
        return mUserPreferences.getInt("homeMode", -1);
    }

    public String getCustomUrl() {
        return mUserPreferences.getString("customUrl", "");
    }

    public void setCustomUrl(String customUrl) {
        mUserPreferences.edit().putString("customUrl", customUrl).commit();
    }

    public int getSDKEnvironment() {
        return mUserPreferences.getInt("SDKEnvironment", -1);
    }

    public void setForceUpdate(boolean forceUpdate) {
        mUserPreferences.edit().putBoolean("ForceUpdate", forceUpdate).commit();
    }

    public boolean getForceUpdate() {
        return mUserPreferences.getBoolean("ForceUpdate", false);
    }
    public void saveLoginAccount(String account) {
        mUserPreferences.edit().putString("account", account).commit();
    }

    public String getLoginAccount() {
        return mUserPreferences.getString("account", "");
    }
}
