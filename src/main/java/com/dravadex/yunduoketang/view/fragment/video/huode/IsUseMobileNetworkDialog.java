/*
 * Builds the mobile-data warning as an AlertDialog whose 退出 and 继续播放 buttons call exit or
 * continuePlay on the given callback.
 */
package com.dravadex.yunduoketang.view.fragment.video.huode;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.dravadex.yunduoketang.view.fragment.video.inter.IsUseMobieNetwork;

/**
 * Asked before playing over mobile data: go on, or leave.
 */
public class IsUseMobileNetworkDialog extends AlertDialog {

    public IsUseMobileNetworkDialog(Context context, IsUseMobieNetwork isUseMobieNetwork) {
        super(context);
        setTitle("提示");
        setMessage("当前为移动网络，继续播放将消耗流量");
        // Back cannot close it, so the user leaves through one of the two buttons and one callback
        // always runs.
        setCancelable(false);
        setButton(DialogInterface.BUTTON_NEGATIVE, "退出", (dialog, which) -> isUseMobieNetwork.exit());
        setButton(DialogInterface.BUTTON_POSITIVE, "继续播放", (dialog, which) -> isUseMobieNetwork.continuePlay());
    }
}
