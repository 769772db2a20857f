// Stand-in for SimplifySpan (cn.iwgang.simplifyspan): joins plain and styled text units into one spannable text.
package cn.iwgang.simplifyspan;

import android.text.SpannableStringBuilder;

import cn.iwgang.simplifyspan.unit.SpecialTextUnit;

public class SimplifySpanBuild {

    private final SpannableStringBuilder builder = new SpannableStringBuilder();

    public SimplifySpanBuild() {
    }

    public SimplifySpanBuild(String text) {
        builder.append(text);
    }

    public SimplifySpanBuild append(String text) {
        builder.append(text);
        return this;
    }

    public SimplifySpanBuild append(SpecialTextUnit unit) {
        int start = builder.length();
        builder.append(unit.getText());
        for (Object span : unit.getSpans()) {
            builder.setSpan(span, start, builder.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }

    public SpannableStringBuilder build() {
        return builder;
    }
}
