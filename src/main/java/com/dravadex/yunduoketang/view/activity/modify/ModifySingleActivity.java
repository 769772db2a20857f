/*
 * Edits one field chosen by the caller and returns the result. The "title" extra decides the
 * field's length limit and keyboard type, and which checks run before saving. Email text must pass
 * an email check. Certificate numbers may contain no Chinese characters, and if the "type" extra
 * is "ID_IDCARD" they must also pass the ID card check. On success the right button returns code 1
 * with the text under "data". The left button and the back key return code 0.
 */
package com.dravadex.yunduoketang.view.activity.modify;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.util.DrawableUtils;
import com.dravadex.yunduoketang.util.IdCardUtil;
import com.dravadex.yunduoketang.util.StringUtils;
import com.dravadex.yunduoketang.view.activity.BaseActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ModifySingleActivity extends BaseActivity {
    @BindView(R.id.toolbar_right)
    Button mModify;
    @BindView(R.id.toolbar_left)
    Button mReturn;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.modify_singleLine_text)
    EditText mEditText;

    /**
     * Set once in onCreate from the "title" extra; both the length setup and isLegalType compare
     * it against string resources, so every check depends on it.
     */
    private String mCommonTitle;//所需修改标题

    @OnClick(R.id.toolbar_left)
    void clickLeft() {
        // Returns code 0 with no intent, so the caller receives no "data".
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
        // Nothing is returned until isLegalType passes; it shows its own error message when it
        // rejects the input.
        String name = StringUtils.getEditTextText(mEditText);
        if (isLegalType(name)) {
            Intent i = new Intent();
            i.putExtra("data", name);
            setResult(1, i);
            finish();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_single);
        ButterKnife.bind(this);

        Drawable d = CommonUtil.getDrawable(R.mipmap.fanhui);
        d = DrawableUtils.tintDrawable(d, ColorStateList.valueOf(CommonUtil.getColor(R.color.navigation_title_color)));

        d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
        mReturn.setCompoundDrawables(d, null, null, null);
        mModify.setText(R.string.done);
        // Stored before it is used below for the title and for choosing the input limits.
        mCommonTitle = getIntent().getStringExtra("title");
        String s = getString(R.string.modify) + mCommonTitle;
        mTitle.setText(s);
        // If the "data" extra is absent, setText(null) leaves the field empty and data.length()
        // throws NullPointerException. The catch logs it, so creation still finishes with an empty
        // field.
        try {
            String data = getIntent().getStringExtra("data");
            mEditText.setText(data);
            // Puts the cursor after the existing text, ready for appending.
            mEditText.setSelection(data.length());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // For example, a title equal to the "name" resource limits input to 15 characters. Email
        // allows 40, and mobile switches to a phone keypad with a limit of 20. Any other title
        // keeps the layout's defaults.
        if (TextUtils.equals(mCommonTitle, getString(R.string.name)) || TextUtils.equals(mCommonTitle, getString(R.string.nick))) {
            setEtCoustomLength(15);
        } else if (TextUtils.equals(mCommonTitle, getString(R.string.email))) {
            setEtCoustomLength(40);
        } else if (TextUtils.equals(mCommonTitle, getString(R.string.mobile))) {
            setEtInputType(InputType.TYPE_CLASS_PHONE, 20);
        }
    }

    /**
     * EditText 设置输入类型和长度
     *
     * @param inputType EditorInfo.TYPE_CLASS_PHONE
     * @param length    可确定长度
     */
    private void setEtInputType(int inputType, int length) {
        // The input type is applied before the length filter; the filter replaces any filters
        // already set on the field.
        mEditText.setInputType(inputType);
        setEtCoustomLength(length);
    }

    /**
     * EditText 设置输入长度
     *
     * @param length 可确定长度
     */
    public void setEtCoustomLength(int length) {
        // A length of zero or less leaves the current filters untouched rather than blocking all
        // input.
        if (length > 0) {
            // LengthFilter truncates typed or pasted text beyond the limit; for example, 16
            // characters pasted under a limit of 15 keep only the first 15.
            mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
        }
    }

    /**
     * 当前输入是否合法
     */
    private boolean isLegalType(String strState) {
        // Empty input is rejected for every field type before any field-specific rule runs.
        if (TextUtils.isEmpty(strState)) {
            noticeError("输入为空");
            return false;
        }

        // Only the email and certificate-number titles add extra checks; all other non-empty input
        // is accepted as is.
        if (TextUtils.equals(mCommonTitle, getString(R.string.email))) {
            if (!StringUtils.isEmail(strState)) {
                noticeError("邮箱输入不正确");
                return false;
            }
        } else if (TextUtils.equals(mCommonTitle, getString(R.string.certificateCode))) {
            // Any single Chinese character rejects the number, whatever the document type.
            if (isContainChinese(strState)) {
                noticeError("证件号码不合法");
                return false;
            }
            /*如果是身份证验证是否合法*/
            if (getIntent().getStringExtra("type").equals("ID_IDCARD")) {
                if (!IdCardUtil.isValidatedAllIdcard(strState)) {
                    noticeError("证件号码不合法");
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 判断是否包含中文
     */
    private boolean isContainChinese(String str) {
        // The class covers U+4E00 to U+9FA5, the main CJK unified ideograph range; other scripts
        // and punctuation do not match.
        Pattern p = Pattern.compile("[\u4E00-\u9FA5]");
        Matcher m = p.matcher(str);
        // find() succeeds on a match anywhere in the string, so "A中1" counts as containing
        // Chinese.
        if (m.find()) {
            return true;
        }
        return false;
    }

}
