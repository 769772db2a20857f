/*
 * Gathers device, storage, screen, network and OS facts, and builds the app's file paths, through
 * one shared instance bound to the application context. The path helpers nest. getAppRootFilePath
 * picks external storage when it is mounted and the internal cache directory otherwise. The
 * download, file and image paths are then appended to that root, so they all move together if the
 * mount state changes. The space queries use StatFs and multiply a block count by the block size.
 */
package com.dravadex.yunduoketang.data;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.telephony.TelephonyManager;

import com.ut.device.UTDevice;
import com.dravadex.yunduoketang.YunApplation;

import java.io.File;

public class DeviceInfoManager {

    private static final DeviceInfoManager mInstance = new DeviceInfoManager();
    private Context mContext;

    private DeviceInfoManager() {

    }

    /**
     * The argument is not used; each call rebinds the instance to the application context.
     */
    public static DeviceInfoManager getInstance(Context context) {
        mInstance.mContext = YunApplation.context;
        return mInstance;
    }

    /**
     * 检查SD卡是否存在
     *
     * @return 是否存在
     */
    public boolean isSdcardAvailable() {
        return android.os.Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED);
    }

    /**
     * 获取SD卡大小
     *
     * @return 获取SD卡大小
     */
    public long getSDTotalSize() {
        // This always measures external storage, whatever its mount state, unlike
        // getSDAvailableSize, which measures the app root.
        StatFs statFs = new StatFs(android.os.Environment
                .getExternalStorageDirectory().getPath());

        long blockSize = statFs.getBlockSize();
        long totalBlocks = statFs.getBlockCount();

        // Both values are held as long before multiplying, so the product cannot overflow int:
        // 1,000,000 blocks of 4096 bytes give 4,096,000,000 bytes.
        long sdTotalSize = (totalBlocks * blockSize);
        return sdTotalSize;
    }

    /**
     * 获取SD卡剩余空间大小
     */
    public long getSDAvailableSize() {
        long availableSize;
        // When no external storage is mounted, this measures the filesystem holding the cache
        // directory, so the result may not describe an SD card.
        StatFs statFs = new StatFs(getAppRootFilePath());

        long blockSize;
        long availableBlocks;
        // The long getters exist only from API 18; older versions fall back to the int variants.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            blockSize = statFs.getBlockSizeLong();
            availableBlocks = statFs.getAvailableBlocksLong();
        } else {
            blockSize = statFs.getBlockSize();
            availableBlocks = statFs.getAvailableBlocks();
        }
        availableSize = availableBlocks * blockSize;
        return availableSize;
    }

    /**
     * 返回缓存路径
     *
     * @return 缓存路径
     */
    public String getCacheDir() {
        String cacheDir = mContext.getCacheDir().getPath();
        return cacheDir;
    }


    /**
     * 获取cache的路径
     */
    public String getCacheDataDir() {
        // Only the string is built here; the directory itself is not created.
        return mContext.getCacheDir().getPath() + File.separator + "data-cache";
    }

    /**
     * 返回存储路径
     *
     * @return 存储路径
     */
    public String getStorageDirectory() {
        String storageDirectory = android.os.Environment
                .getExternalStorageDirectory().getPath();
        return storageDirectory;
    }

    /**
     * 返回视频下载路径
     *
     * @return 下载路径
     */
    public String getDownloadPath() {
        // With a root of /sdcard this yields /sdcard/yunduoketang/videodownload; with no mounted
        // storage it lands under the cache directory instead.
        String downloadPath = getAppRootFilePath() + "/yunduoketang/videodownload";
        return downloadPath;
    }

    /**
     * 返回应用数据根目录
     */
    public String getAppRootFilePath() {
        return isSdcardAvailable() ? getStorageDirectory() : getCacheDir();
    }

    /**
     * 返回File文件保存路径
     */
    public String getFilePath() {
        // The package name comes from the bound context, so a root of /sdcard gives
        // /sdcard/Android/data/ followed by that name.
        String filePath = getAppRootFilePath() + "/Android/data/" + mContext.getPackageName();
        return filePath;
    }

    /**
     * 返回图片存放路径
     */
    public String getImageCacheDierctory() {
        // Ends with a slash, so callers can append a file name directly.
        String cacheFilePath = getFilePath() + "/images/";
        return cacheFilePath;
    }

    /**
     * 获取屏幕宽度
     *
     * @return 屏幕宽度
     */
    public int getScreenWidth() {
        return mContext.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 获取屏幕高度
     *
     * @return 屏幕高度
     */
    public int getScreenHeight() {
        return mContext.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 判断移动网络
     *
     * @return 判断是否是wifi
     */
    public int isWifi() {

        // Returns -1 when there is no active network, 0 for Wi-Fi, and 1 for any other network
        // type.
        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        if (ni == null) {
            return -1;
        } else {
            if (ni.getType() == ConnectivityManager.TYPE_WIFI) {
                return 0;
            } else {
                return 1;
            }
        }

    }

    /**
     * 获取屏幕密度比率
     *
     * @return 屏幕密度比率
     */
    public float getDensity() {
        return mContext.getResources().getDisplayMetrics().density;
    }

    public String getOSVersion() {
        String osVersion = Build.VERSION.RELEASE;
        return osVersion;
    }

    public int getOSCode() {
        int osCode = Build.VERSION.SDK_INT;
        return osCode;
    }

    public String getDeviceModule() {
        String module = Build.MODEL;
        return module;
    }

    public String getPhoneNumber() {
        TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        String phoneNumber = tm.getLine1Number();
        return phoneNumber;
    }

    public String getUUID() {
        return UTDevice.getUtdid(mContext);
    }
}
