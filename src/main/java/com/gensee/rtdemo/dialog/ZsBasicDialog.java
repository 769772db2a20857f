package com.gensee.rtdemo.dialog;

import android.content.Context;

import com.dravadex.yunduoketang.view.dialog.BasicDialog;

/**
 * Base of the room's dialogs: the app's basic dialog under the name this module uses. The context
 * must be an Activity.
 */
public class ZsBasicDialog extends BasicDialog {

    public ZsBasicDialog(Context context) {
        super(context);
    }
}
