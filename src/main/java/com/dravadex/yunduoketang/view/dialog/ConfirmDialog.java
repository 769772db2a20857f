/*
 * Reusable title-and-message dialog with cancel and confirm buttons, built and bound in the
 * constructor so the setters work before show. Each button dismisses the dialog first and then
 * calls its listener, if one is set, with the button as the view. A back press closes it only
 * after setCanBackCancel(true). Setters can drop the cancel button or the whole button row.
 */
package com.dravadex.yunduoketang.view.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.util.CommonUtil;

/**
 * 说    明：公用的选择dialog
 */
public class ConfirmDialog extends BasicDialog {

    @BindView(R.id.confirm_dialog_title)
    TextView title;
    @BindView(R.id.confirm_dialog_content)
    TextView content;
    @BindView(R.id.confirm_dialog_cancel)
    Button cancel;
    @BindView(R.id.confirm_dialog_configm)
    Button confirm;
    @BindView(R.id.yd_dialog_ll)
    LinearLayout ydDialogll;
    @BindView(R.id.yd_dialog_view0)
    View ydDialogView0;
    @BindView(R.id.view_space)
    View view_space;

    private View.OnClickListener cancelListener;

    private View.OnClickListener mListener;

    private Context mContext;

    private String titleText = "";
    private String contentText = "";

    /**
     * False by default, which makes the dialog ignore back presses.
     */
    private boolean canBackCancel = false;

    public ConfirmDialog(Context mContext) {
        super(mContext);
        this.mContext = mContext;
        setContentView(R.layout.dialog_confirm);
        // Must follow setContentView, since the binding looks up views in the window and throws
        // when one is missing.
        ButterKnife.bind(this);
        // Both strings still hold their empty initial values here, so the title keeps the layout's
        // text and the content view always starts hidden.
        if (!TextUtils.isEmpty(titleText)) {
            title.setText(titleText);
        }
        if (TextUtils.isEmpty(contentText)) {
            content.setVisibility(View.GONE);
        } else {
            content.setText(contentText);
        }
    }

    public void setLeftBtnText(String leftBtnText) {
        cancel.setText(leftBtnText);
    }

    public void setRightBtnText(String rightBtnText) {
        confirm.setText(rightBtnText);
    }

    /**
     * 设置字体大小
     */
    public void setTextSize(float titleSize, float contentSize, float cancelSize, float confirmSize) {
        if (title != null) {
            title.setTextSize(titleSize);
            title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
        content.setTextSize(contentSize);
        cancel.setTextSize(cancelSize);
        confirm.setTextSize(confirmSize);
    }

    /**
     * 设置字体颜色
     */
    public void setTextColor(int titleColor, int contentColor, int cancelColor, int confirmColor) {
        if (title != null) {
            title.setTextColor(mContext.getResources().getColor(titleColor));
        }
        content.setTextColor(mContext.getResources().getColor(contentColor));
        cancel.setTextColor(mContext.getResources().getColor(cancelColor));
        confirm.setTextColor(CommonUtil.getColor(confirmColor));
    }

    @OnClick(R.id.confirm_dialog_cancel)
    void cancelClick() {
        // Dismisses before notifying, so the listener runs with the dialog already closing.
        dismiss();
        if (cancelListener != null)
            cancelListener.onClick(cancel);
    }

    public void setCanBackCancel(boolean canBackCancel) {
        this.canBackCancel = canBackCancel;
    }

    @OnClick(R.id.confirm_dialog_configm)
    void confirm() {
        dismiss();
        if (mListener != null)
            mListener.onClick(confirm);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Only defers to BasicDialog, which applies the bar styling.
        super.onCreate(savedInstanceState);
    }


    /**
     * Sets only the title; the null content makes TextUtils.isEmpty true, so the content view is
     * hidden.
     */
    public void setText(String text) {
        setText(text, null);
    }

    /**
     * Stores both strings and updates whichever views exist; a null or empty str2 hides the
     * content, and any other value shows it.
     */
    public void setText(String str1, String str2) {
        titleText = str1;
        contentText = str2;
        if (title != null) {
            title.setText(str1);
        }
        if (content != null) {
            if (TextUtils.isEmpty(str2)) {
                content.setVisibility(View.GONE);
            } else {
                content.setText(str2);
                content.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Takes a resolved colour value rather than a resource id, and changes only the confirm
     * button.
     */
    public void setMtextColor(int color){
        if(confirm!=null) {
            confirm.setTextColor(color);
        }
    }

    /**
     * Hides the title view, leaving a message-only dialog; the content follows the same empty rule
     * as setText.
     */
    public void setContentText(String str2) {
        contentText = str2;
        if (title != null) {
            title.setVisibility(View.GONE);
        }
        if (content != null) {
            if (TextUtils.isEmpty(str2)) {
                content.setVisibility(View.GONE);
            } else {
                content.setText(str2);
                content.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * super is not called, so a back press dismisses only when canBackCancel is true.
     */
    @Override
    public void onBackPressed() {
        if (canBackCancel) {
            dismiss();
        }
    }


    public void setOnclick(View.OnClickListener mListener) {
        this.mListener = mListener;
    }

    public void setOnCancelClick(View.OnClickListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    /**
     * Single-button form: hides cancel and view_space, leaving confirm with the given listener.
     */
    public void setOnlyOnclick(View.OnClickListener mListener) {
        this.mListener = mListener;
        view_space.setVisibility(View.GONE);
        cancel.setVisibility(View.GONE);
    }

    /**
     * Hides ydDialogll and ydDialogView0, so neither button is shown; the content text turns
     * black.
     */
    public void setNoButton() {
        ydDialogll.setVisibility(View.GONE);
        ydDialogView0.setVisibility(View.GONE);
        content.setTextColor(mContext.getResources().getColor(R.color.black));
    }

}
