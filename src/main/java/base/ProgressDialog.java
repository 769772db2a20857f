package base;

import android.content.Context;

/**
 * Loading dialog of the bundled live modules; it is the app's own progress dialog under the
 * package name those modules import.
 */
public class ProgressDialog extends com.dravadex.yunduoketang.view.dialog.ProgressDialog {

    public ProgressDialog(Context context) {
        super(context);
    }
}
