package com.dravadex.yunduoketang.view.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * A single row of short texts, such as a course's teacher names, each cut off with an ellipsis
 * when the row runs out of room.
 */
public class MultiTextViews extends LinearLayout {
    private int mTextColor = 0xff666666;

    public MultiTextViews(Context context) {
        this(context, null);
    }

    public MultiTextViews(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * Colour of the texts that setList adds after this call.
     */
    public void setCurrentTextColor(int color) {
        mTextColor = color;
    }

    public void setList(List<String> texts) {
        removeAllViews();
        int margin = (int) (8 * getResources().getDisplayMetrics().density);
        for (String text : texts) {
            TextView textView = new TextView(getContext());
            textView.setText(text);
            textView.setTextColor(mTextColor);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            textView.setSingleLine();
            textView.setEllipsize(TextUtils.TruncateAt.END);
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.rightMargin = margin;
            addView(textView, params);
        }
    }
}
