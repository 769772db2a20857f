/*
 * Builds an Android InputFilter that rejects any insertion containing a character in the listed
 * emoji and symbol ranges and shows a centered short toast instead. Each call creates a new filter
 * with its own compiled pattern, ready to be added to an EditText's filter array.
 */
package com.dravadex.yunduoketang.util;

import android.text.InputFilter;
import android.text.Spanned;
import android.view.Gravity;

import com.blankj.utilcode.util.ToastUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InputFilterUtil {
    public static InputFilter getInputFilter(){
        InputFilter emojiFilter = new InputFilter() {
            //匹配表情及特殊符号的正则
            Pattern pattern = Pattern.compile("[\\ud83c\\udc00-\\ud83c\\udfff]|[\\ud83d\\udc00-\\ud83d\\udfff]|[\\u2600-\\u27ff]");
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                Matcher matcher = pattern.matcher(source);
                if(matcher.find()){
                    ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER,0,0);
                    ToastUtils.showShort("只能输入汉字,英文，数字");
                    // The whole source sequence is scanned, not only start to end. One match
                    // anywhere rejects the entire insertion, so pasting "ab" plus one emoji
                    // inserts nothing. Returning null below keeps the insertion unchanged.
                    return "";
                }
                return null;
            }
        };
        return emojiFilter;
    }
}
