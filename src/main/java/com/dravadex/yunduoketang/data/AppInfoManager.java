/*
 * Reads this app's version name and version code from the package manager, through one shared
 * instance. Both getters go through getPackageInfo, which returns null on any failure. The getters
 * then catch the resulting NullPointerException and return an empty string or -1 instead.
 */
package com.dravadex.yunduoketang.data;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.dravadex.yunduoketang.YunApplation;

public class AppInfoManager {
    private static final AppInfoManager mInstance = new AppInfoManager();
    private Context mContext;

    private AppInfoManager() {
    }

    public static AppInfoManager getInstance(Context context) {
        // This is reassigned on every call, so the instance always holds the application context
        // and never the caller's argument.
        mInstance.mContext = YunApplation.context;
        return mInstance;
    }

    /**
     * 获取当前应用的版本信息
     *
     * @return 版本信息
     */
    public String getVersionName() {
        try {
            return getPackageInfo().versionName;
        } catch (NullPointerException e) {
            return "";
        }
    }

    public int getVersionCode() {
        try {
            return getPackageInfo().versionCode;
        } catch (NullPointerException e) {
            return -1;
        }
    }

    /**
     * Returns this application's PackageInfo, or null if it cannot be read.
     */
    private PackageInfo getPackageInfo() {
        PackageInfo packageInfo = null;
        try {
            packageInfo = mContext.getPackageManager().getPackageInfo(
                    mContext.getPackageName(),
                    16384);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return packageInfo;
    }


}
