/*
 * Dialog that inflates dialog_topic_option, binds it through ButterKnife and sets it as content.
 * Both of its clickable views only dismiss it.
 */
package com.dravadex.yunduoketang.view.dialog;

import android.content.Context;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravadex.yunduoketang.R;

public class TopicOptionDialog extends BasicDialog {

    public TopicOptionDialog(Context context) {
        super(context);
        initView(context);
    }

    @BindView(R.id.fl_all)
    View fl_all;

    private void initView(Context context) {
        View view = View.inflate(context, R.layout.dialog_topic_option, null);
        // Binds against the inflated root rather than the window, so the lookups work before
        // setContentView.
        ButterKnife.bind(this, view);
        setContentView(view);

    }

    @OnClick({ R.id.fl_all,R.id.sb_ks})
    protected void viewClick(View v){

        // The two cases do the same thing: either view closes the dialog.
        switch (v.getId()){

            case R.id.sb_ks://ks
                dismiss();
                break;
            case R.id.fl_all:
                dismiss();
                break;

        }

    }


}
