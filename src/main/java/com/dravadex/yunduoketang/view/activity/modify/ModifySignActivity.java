/*
 * Lets the user edit a single piece of text and returns it to the caller through the activity
 * result. onCreate binds the views, tints the back icon, and builds the title from the "title"
 * extra. It also pre-fills the field from the "data" extra. The right toolbar button returns
 * result code 1 with the text under "data", and rejects empty input. The left button and the back
 * key return code 0 with no data.
 */
package com.dravadex.yunduoketang.view.activity.modify;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.util.DrawableUtils;
import com.dravadex.yunduoketang.util.StringUtils;
import com.dravadex.yunduoketang.view.activity.BaseActivity;

public class ModifySignActivity extends BaseActivity {

    @BindView(R.id.toolbar_right)
    Button mModify;
    @BindView(R.id.toolbar_left)
    Button mReturn;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.modify_sign_text)
    EditText mEditText;


    @OnClick(R.id.toolbar_left)
    void clickLeft() {
        // Result code 0 has the same value as Activity.RESULT_CANCELED, so a caller comparing
        // against that constant sees a cancel.
        setResult(0, null);
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        setResult(0, null);
        finish();
    }

    @OnClick(R.id.toolbar_right)
    void clickRight() {
        // If the trimmed or raw text is empty, an error is shown and the screen stays open, so the
        // user can correct the input.
        String name = StringUtils.getEditTextText(mEditText);
        if (TextUtils.isEmpty(name)) {
            noticeError("输入为空");
        } else {
            // Code 1 equals Activity.RESULT_FIRST_USER; the caller reads the new text from the
            // "data" extra.
            Intent i = new Intent();
            i.putExtra("data", name);
            setResult(1, i);

            finish();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_sign);
        // Must run after setContentView so the layout views exist for binding; the uses of mReturn
        // and mModify below depend on it.
        ButterKnife.bind(this);


        Drawable d = CommonUtil.getDrawable(R.mipmap.fanhui);
        d = DrawableUtils.tintDrawable(d, ColorStateList.valueOf(CommonUtil.getColor(R.color.navigation_title_color)));

        // setCompoundDrawables draws nothing unless the drawable already has bounds, so they are
        // set to its intrinsic minimum size first.
        d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
        mReturn.setCompoundDrawables(d, null, null, null);
        mModify.setText(R.string.done);
        // For example, a "title" extra naming the item is appended directly after the "modify"
        // string; if the extra is absent, Java string concatenation appends the text "null".
        String s = getString(R.string.modify) + getIntent().getStringExtra("title");
        mTitle.setText(s);

        // Pre-fills the field only when the caller sent existing text.
        String data = getIntent().getStringExtra("data");
        if (CheckUtil.isNotEmpty(data))
            mEditText.setText(data);
    }


}
