/*
 * Wraps a Dialog around a layout resource and fixes the window size. Clicks on the listed child
 * ids go to one listener together with the dialog itself, so the caller decides whether to
 * dismiss.
 */
package com.dravadex.yunduoketang.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

/**
 * A dialog over a given layout, sized in pixels; a tap on any of the given view ids is reported
 * to the listener with the dialog and the view.
 */
public class CustomDialog extends Dialog implements View.OnClickListener {
    private OnCustomDialogItemClickListener mListener;

    public CustomDialog(@NonNull Context context, int layoutResId, int[] itemIds, int width, int height, boolean cancelable) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layoutResId);
        setCancelable(cancelable);
        // The same flag controls cancelling by back press and by touching outside.
        setCanceledOnTouchOutside(cancelable);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // Values go straight into the window's layout params, so pixel sizes and the constants
            // MATCH_PARENT and WRAP_CONTENT both work.
            params.width = width;
            params.height = height;
            window.setAttributes(params);
        }
        for (int id : itemIds) {
            View view = findViewById(id);
            // Ids that are not in the layout are skipped.
            if (view != null) view.setOnClickListener(this);
        }
    }

    public void setOnDialogItemClickListener(OnCustomDialogItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View view) {
        // The dialog stays open after a click unless the listener dismisses it.
        if (mListener != null) {
            mListener.OnCustomDialogItemClick(this, view);
        }
    }

    public interface OnCustomDialogItemClickListener {
        void OnCustomDialogItemClick(CustomDialog dialog, View view);
    }
}
