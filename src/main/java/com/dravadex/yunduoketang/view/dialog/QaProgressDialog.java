package com.dravadex.yunduoketang.view.dialog;

import android.content.Context;

/**
 * The loading dialog with a message of the caller's, such as 提交中 while a form is sent.
 */
public class QaProgressDialog extends ProgressDialog {

    public QaProgressDialog(Context context, String message) {
        super(context, message);
    }
}
