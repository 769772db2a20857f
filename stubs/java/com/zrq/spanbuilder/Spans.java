// Stand-in for SpanBuilder (com.zrq.spanbuilder): text built from pieces, each with its own size and colour, optionally struck through.
package com.zrq.spanbuilder;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;

public class Spans extends SpannableStringBuilder {

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {

        private final Spans spans = new Spans();
        private int lastStart;

        public Builder text(CharSequence text) {
            lastStart = spans.length();
            spans.append(text);
            return this;
        }

        /** Size in sp. */
        public Builder text(CharSequence text, int textSize, int textColor) {
            text(text);
            spans.setSpan(new AbsoluteSizeSpan(textSize, true), lastStart, spans.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spans.setSpan(new ForegroundColorSpan(textColor), lastStart, spans.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return this;
        }

        /** Strikes through the piece added last. */
        public Builder deleteLine() {
            spans.setSpan(new StrikethroughSpan(), lastStart, spans.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return this;
        }

        public Spans build() {
            return spans;
        }
    }
}
