/*
 * Requests runtime permissions through PermissionUtils and reports a grant to an optional
 * callback. A caller creates an instance bound to a context, sets the callback with callBack, then
 * calls permission; the library later invokes onGranted or onDenied. A denial always shows a
 * toast. When any permission was denied permanently, a dialog also offers to open the app's system
 * settings page.
 */
package com.dravadex.yunduoketang.data;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.PermissionUtils;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.ToastUtil;

import java.util.List;

public class PermissionManager {

    public static PermissionManager newInstance(Context context) {
        return new PermissionManager(context);
    }

    private CallBack mCallBack;
    private Context mContext;

    private PermissionManager(Context context) {
        this.mContext = context;
    }

    public void permission(String... permissions) {
        // With no context, the request is skipped silently and no callback fires.
        if (mContext == null) {
            return;
        }
        // The served PermissionUtils names a permission group without the platform's prefix ("CAMERA").
        for (int i = 0; i < permissions.length; i++) {
            // Names without the prefix pass through unchanged; the array is rewritten in place, so
            // the caller's own array changes too.
            permissions[i] = permissions[i].replace("android.permission-group.", "");
        }
        PermissionUtils
                .permission(permissions)
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        // With no callback set, a grant is simply ignored.
                        if (mCallBack != null) {
                            mCallBack.onGranted();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                        // The dialog appears only when CheckUtil reports the permanently denied
                        // list as not empty; ordinary denials get just the toast.
                        if (CheckUtil.isNotEmpty(permissionsDeniedForever)) {
                            new AlertDialog.Builder(mContext)
                                    .setMessage("需要开启相应权限才能使用")
                                    .setPositiveButton("设置", (dialog, which) -> {
                                        Intent intent = new Intent();
                                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        // A "package" URI with this app's name makes the settings
                                        // action open this app's details page.
                                        intent.setData(Uri.fromParts("package", mContext.getApplicationContext().getPackageName(), null));
                                        mContext.startActivity(intent);
                                        dialog.dismiss();
                                    })
                                    .setNegativeButton("取消", (dialog, which) -> {
                                        dialog.dismiss();
                                    })
                                    .create()
                                    .show();
                        }
                        // Runs for every denial, even alongside the dialog; the callback has no
                        // denial method, so callers hear nothing on refusal.
                        ToastUtil.showStringToast(mContext, "缺少必要的访问授权");
                    }
                })
                .request();

    }

    /**
     * Returns this for chaining, as in newInstance(context).callBack(cb).permission(...).
     */
    public PermissionManager callBack(CallBack callBack) {
        this.mCallBack = callBack;
        return this;
    }

    public interface CallBack {
        void onGranted();
    }
}
