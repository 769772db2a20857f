/*
 * Chooser dialog with two option rows and a cancel row that builds its content in the constructor,
 * so texts and visibility can be changed before show. Any click closes the dialog. The two option
 * clicks then report the dialog and the clicked id to the OnItemClickListener given at
 * construction.
 */
package com.dravadex.yunduoketang.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.TextViewUtils;

public class ChoseDialog extends BasicDialog {

    OnItemClickListener viewClick;

    @BindView(R.id.userInfo_take_photo_btn)
    TextView userInfo_take_photo_btn;
    @BindView(R.id.userInfo_chose_picture_btn)
    TextView userInfo_chose_picture_btn;
    @BindView(R.id.userInfo_cancel_btn)
    TextView userInfo_cancel_btn;
    @BindView(R.id.yu_space)
    View yu_space;

    public ChoseDialog(Context context, OnItemClickListener viewClick) {
        super(context);
        this.viewClick = viewClick;
        initView(context);
    }

    private void initView(Context context) {
        View view = View.inflate(context, R.layout.dialog_chose, null);
        setContentView(view);
        // Binds against the inflated view, so the fields are usable right after construction.
        ButterKnife.bind(this, view);
    }


    public void setItem1Text(String text) {
        TextViewUtils.setText(userInfo_take_photo_btn, text);
    }

    public void setItem2Text(String text) {
        TextViewUtils.setText(userInfo_chose_picture_btn, text);
    }

    /**
     * yu_space is hidden along with either item; showAllItem makes all three visible again.
     */
    public void hideItem1() {
        userInfo_take_photo_btn.setVisibility(View.GONE);
        yu_space.setVisibility(View.GONE);
    }

    public void hideItem2() {
        userInfo_chose_picture_btn.setVisibility(View.GONE);
        yu_space.setVisibility(View.GONE);
    }

    public void showAllItem() {
        userInfo_take_photo_btn.setVisibility(View.VISIBLE);
        yu_space.setVisibility(View.VISIBLE);
        userInfo_chose_picture_btn.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.userInfo_cancel_btn, R.id.userInfo_chose_picture_btn, R.id.userInfo_take_photo_btn})
    protected void viewClick(View v) {
        // Each branch dismisses first. Cancel notifies no one. The item branches call the listener
        // only when CheckUtil.isNotEmpty accepts it, and they pass the id so one listener can tell
        // the items apart.
        switch (v.getId()) {
            case R.id.userInfo_cancel_btn:
                dismiss();
                break;
            case R.id.userInfo_chose_picture_btn:
                dismiss();
                if (CheckUtil.isNotEmpty(viewClick)) {
                    viewClick.onClick(this, R.id.userInfo_chose_picture_btn);
                }
                break;
            case R.id.userInfo_take_photo_btn:
                dismiss();
                if (CheckUtil.isNotEmpty(viewClick)) {
                    viewClick.onClick(this, R.id.userInfo_take_photo_btn);
                }
                break;
        }
    }

    public interface OnItemClickListener {
        void onClick(ChoseDialog dialog, int id);
    }
}
