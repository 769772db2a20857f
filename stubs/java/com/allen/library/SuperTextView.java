// Stand-in for SuperTextView (com.allen.library): a row with a text on its left, the text able to carry a left drawable.
package com.allen.library;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class SuperTextView extends FrameLayout {

    private final TextView leftTextView;

    public SuperTextView(Context context) {
        this(context, null);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        // Layout attributes are ignored here, unlike in the real SuperTextView, which takes its
        // texts and drawables from them.
        super(context, attrs);
        leftTextView = new TextView(context);
        leftTextView.setGravity(Gravity.CENTER_VERTICAL);
        leftTextView.setCompoundDrawablePadding((int) (8 * context.getResources().getDisplayMetrics().density));
        addView(leftTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.START | Gravity.CENTER_VERTICAL));
    }

    public SuperTextView setLeftString(CharSequence text) {
        leftTextView.setText(text);
        return this;
    }

    public SuperTextView setLeftTvDrawableLeft(Drawable drawable) {
        if (drawable != null && drawable.getBounds().isEmpty()) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        leftTextView.setCompoundDrawables(drawable, null, null, null);
        return this;
    }
}
