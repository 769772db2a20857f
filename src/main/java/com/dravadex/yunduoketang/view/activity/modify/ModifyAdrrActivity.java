/*
 * Shows a single text field prefilled from the "data" extra, with a tinted back arrow and a done
 * button in the toolbar. Done rejects empty input with an error notice; otherwise the text goes
 * back as "data" and the screen finishes. The arrow and the system back key both go through
 * onBackPressed, which sets result 0 with no intent.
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

import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.util.DrawableUtils;
import com.dravadex.yunduoketang.util.StringUtils;
import com.dravadex.yunduoketang.view.activity.BaseActivity;

/**
 * Edits the address passed in the "data" extra and returns it under the same key with result 1,
 * as the other modify screens do; back returns 0.
 */
public class ModifyAdrrActivity extends BaseActivity {

    private EditText mEditText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_adrr);
        Button mReturn = findViewById(R.id.toolbar_left);
        Button mModify = findViewById(R.id.toolbar_right);
        mEditText = findViewById(R.id.modify_address_text);

        // The back icon is tinted with the navigation title color; the explicit bounds are needed
        // because setCompoundDrawables draws a drawable at the bounds it already has.
        Drawable d = DrawableUtils.tintDrawable(CommonUtil.getDrawable(R.mipmap.fanhui),
                ColorStateList.valueOf(CommonUtil.getColor(R.color.navigation_title_color)));
        d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
        mReturn.setCompoundDrawables(d, null, null, null);
        mReturn.setOnClickListener(v -> onBackPressed());
        mModify.setText(R.string.done);
        mModify.setOnClickListener(v -> clickRight());
        ((TextView) findViewById(R.id.title)).setText(getString(R.string.modify) + getIntent().getStringExtra("title"));

        String data = getIntent().getStringExtra("data");
        if (!TextUtils.isEmpty(data)) {
            mEditText.setText(data);
            // Puts the cursor after the prefilled text so typing continues at the end.
            mEditText.setSelection(data.length());
        }
    }

    private void clickRight() {
        String address = StringUtils.getEditTextText(mEditText);
        if (TextUtils.isEmpty(address)) {
            noticeError("输入为空");
            return;
        }
        Intent i = new Intent();
        i.putExtra("data", address);
        setResult(1, i);
        finish();
    }

    @Override
    public void onBackPressed() {
        // With a null intent, the caller receives no data on cancel.
        setResult(0, null);
        super.onBackPressed();
    }
}
