// Stand-in for SimplifySpan (cn.iwgang.simplifyspan.unit): makes a text unit clickable inside its TextView.
package cn.iwgang.simplifyspan.unit;

import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

public class SpecialClickableUnit {

    private final ClickableSpan span;

    public SpecialClickableUnit(final TextView textView, final OnClickableUnitClickListener listener) {
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setHighlightColor(0);
        span = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                listener.onClick(this, textView);
            }

            @Override
            public void updateDrawState(TextPaint paint) {
                paint.setUnderlineText(false);
            }
        };
    }

    ClickableSpan getSpan() {
        return span;
    }

    public interface OnClickableUnitClickListener {
        void onClick(ClickableSpan clickableSpan, TextView textView);
    }
}
