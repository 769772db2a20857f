package com.dravadex.yunduoketang.view.fragment.video.huode;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.dravadex.yunduoketang.view.fragment.video.inter.ExeOperation;

/**
 * Asked when playback reaches an exercise after a seek: do it now, or go back to listening.
 */
public class ShowExeDialog extends AlertDialog {

    public ShowExeDialog(Context context, ExeOperation operation) {
        super(context);
        setTitle("课堂练习");
        setMessage("这里有一组练习题，现在做题还是继续听课？");
        setCancelable(false);
        setButton(DialogInterface.BUTTON_NEGATIVE, "继续听课", (dialog, which) -> operation.listenClass());
        setButton(DialogInterface.BUTTON_POSITIVE, "去做题", (dialog, which) -> operation.doExe());
    }
}
