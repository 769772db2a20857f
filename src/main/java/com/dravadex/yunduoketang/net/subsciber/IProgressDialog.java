package com.dravadex.yunduoketang.net.subsciber;

import android.app.Dialog;

/**
 * A screen that lends its loading dialog to the subscribers of its requests.
 */
public interface IProgressDialog {
    Dialog getIProgressDialog();
}
