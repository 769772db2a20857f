/*
 * Shows two fields, the document type and its number, prefilled from the "type" and "code" extras.
 * Done requires both to be non-empty and the number to contain no CJK ideograph; otherwise an
 * error notice appears and the screen stays open. A valid pair goes back as "type" and "code" with
 * result 1, while the arrow or the system back key returns 0 with no intent.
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

import java.util.regex.Pattern;

/**
 * Edits an other identity document: its type ("type" extra) and its number ("code" extra). Both
 * come back together with result 1; back returns 0.
 */
public class ModifyOtherActivity extends BaseActivity {

    private EditText mTypeEdit;
    private EditText mCodeEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_other);
        Button mReturn = findViewById(R.id.toolbar_left);
        Button mModify = findViewById(R.id.toolbar_right);
        mTypeEdit = findViewById(R.id.modify_other_type);
        mCodeEdit = findViewById(R.id.modify_other_code);

        Drawable d = DrawableUtils.tintDrawable(CommonUtil.getDrawable(R.mipmap.fanhui),
                ColorStateList.valueOf(CommonUtil.getColor(R.color.navigation_title_color)));
        d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
        mReturn.setCompoundDrawables(d, null, null, null);
        mReturn.setOnClickListener(v -> onBackPressed());
        mModify.setText(R.string.done);
        mModify.setOnClickListener(v -> clickRight());
        ((TextView) findViewById(R.id.title)).setText(getString(R.string.modify) + getIntent().getStringExtra("title"));

        // A missing extra comes back as null, and the field then shows empty text.
        mTypeEdit.setText(getIntent().getStringExtra("type"));
        mCodeEdit.setText(getIntent().getStringExtra("code"));
    }

    private void clickRight() {
        String type = StringUtils.getEditTextText(mTypeEdit);
        String code = StringUtils.getEditTextText(mCodeEdit);
        // Emptiness is checked first, so an empty number never reaches the pattern.
        if (TextUtils.isEmpty(type) || TextUtils.isEmpty(code)) {
            noticeError("输入为空");
            return;
        }
        if (Pattern.compile("[\u4E00-\u9FA5]").matcher(code).find()) {
            noticeError("证件号码不合法");
            return;
        }
        Intent i = new Intent();
        i.putExtra("type", type);
        i.putExtra("code", code);
        setResult(1, i);
        finish();
    }

    @Override
    public void onBackPressed() {
        setResult(0, null);
        super.onBackPressed();
    }
}
