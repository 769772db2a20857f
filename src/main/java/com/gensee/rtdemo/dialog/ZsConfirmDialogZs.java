/*
 * Shows a confirm dialog with a title, an optional content line and cancel and confirm buttons.
 * The constructor sets the layout and binds views through ButterKnife; each button click dismisses
 * first, then calls its optional listener with the clicked button. setText and setContentText
 * store the text and update the bound views, while setOnlyOnclick hides the cancel button and
 * spacer for a single-button dialog. The back key dismisses only when canBackCancel has been set.
 */
package com.gensee.rtdemo.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gensee.demo.R;

public class ZsConfirmDialogZs extends ZsBasicDialog {
    @BindView(R.id.zs_confirm_dialog_cancel)
    Button cancel;
    @BindView(R.id.zs_confirm_dialog_configm)
    Button confirm;
    @BindView(R.id.zs_confirm_dialog_title)
    TextView title;
    @BindView(R.id.zs_confirm_dialog_content)
    TextView content;
    @BindView(R.id.zs_view_space)
    View view_space;

    private View.OnClickListener mListener;
    private View.OnClickListener cancelListener;

    private String titleText = "";
    private String contentText = "";
    private boolean canBackCancel = false; //按返回键是否能取消dialog

    private Context mContext;

    public ZsConfirmDialogZs(Context context) {
        super(context);
        mContext = context;
        setContentView(R.layout.zs_dialog_confirm);
        // Must follow setContentView, because the generated binding looks the views up in the
        // dialog window's decor view.
        ButterKnife.bind(this);

        // The text fields still hold their initial values here, so content starts hidden until
        // setText or setContentText supplies text.
        if (!TextUtils.isEmpty(titleText)) {
            title.setText(titleText);
        }
        if (TextUtils.isEmpty(contentText)) {
            content.setVisibility(View.GONE);
        } else {
            content.setText(contentText);
        }
    }

    public void setLeftBtnText(String text) {
        cancel.setText(text);
    }

    public void setRightBtnText(String text) {
        confirm.setText(text);
    }

    @OnClick(R.id.zs_confirm_dialog_cancel)
    void cancelClick() {
        // The dialog is dismissed before the listener runs, so the listener sees it already
        // closed.
        dismiss();
        if (cancelListener != null) {
            cancelListener.onClick(cancel);
        }
    }


    public void setCanBackCancel(boolean canBackCancel) {
        this.canBackCancel = canBackCancel;
    }

    @OnClick(R.id.zs_confirm_dialog_configm)
    void confirm() {
        dismiss();

        if (null != mListener) {
            mListener.onClick(confirm);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void setText(String text) {
        // Passing null content hides the content view, leaving a title-only dialog.
        setText(text, null);
    }

    /**
     * 设置提示文本
     *
     * @param title
     * @param content
     */
    public void setText(String title, String content) {
        this.titleText = title;
        this.contentText = content;
        if (this.title != null) {
            this.title.setText(title);
        }
        if (this.content != null) {
            // Null or empty content hides the view, e.g. setText("Quit?", null) shows only the
            // title.
            if (TextUtils.isEmpty(content)) {
                this.content.setVisibility(View.GONE);
            } else {
                this.content.setText(content);
                this.content.setVisibility(View.VISIBLE);
            }
        }
    }

    public void setMtextColor(int color) {
        if (confirm != null) {
            confirm.setTextColor(color);
        }
    }

    /**
     * Hides the title view entirely, giving a content-only dialog.
     */
    public void setContentText(String content) {
        this.contentText = content;
        if (title != null) {
            title.setVisibility(View.GONE);
        }
        if (this.content != null) {
            if (TextUtils.isEmpty(content)) {
                this.content.setVisibility(View.GONE);
            } else {
                this.content.setText(content);
                this.content.setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so while canBackCancel is false the back key does
        // nothing.
        if (canBackCancel) {
            dismiss();
        }
    }


    public void setOnclick(View.OnClickListener listener) {
        mListener = listener;
    }

    public void setOnCancelClick(View.OnClickListener listener) {
        cancelListener = listener;
    }

    /**
     * 确认
     *
     * @param listener
     */

    public void setOnlyOnclick(View.OnClickListener listener) {
        // Replaces any earlier confirm listener and removes the cancel button and spacer; nothing
        // in this class shows them again.
        mListener = listener;
        view_space.setVisibility(View.GONE);
        cancel.setVisibility(View.GONE);
    }

}
