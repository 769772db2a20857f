// Stand-in for SimplifySpan (cn.iwgang.simplifyspan.unit): a piece of text with its colour, weight and click.
package cn.iwgang.simplifyspan.unit;

import android.graphics.Typeface;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import java.util.ArrayList;
import java.util.List;

public class SpecialTextUnit {

    private final String text;
    private final List<Object> spans = new ArrayList<>();

    public SpecialTextUnit(String text) {
        this.text = text;
    }

    public SpecialTextUnit(String text, int textColor) {
        this(text);
        setTextColor(textColor);
    }

    public SpecialTextUnit setTextColor(int textColor) {
        spans.add(new ForegroundColorSpan(textColor));
        return this;
    }

    /** Size in sp. */
    public SpecialTextUnit setTextSize(float textSize) {
        spans.add(new AbsoluteSizeSpan(Math.round(textSize), true));
        return this;
    }

    public SpecialTextUnit useTextBold() {
        spans.add(new StyleSpan(Typeface.BOLD));
        return this;
    }

    public SpecialTextUnit setClickableUnit(SpecialClickableUnit clickableUnit) {
        spans.add(clickableUnit.getSpan());
        return this;
    }

    public String getText() {
        return text;
    }

    public List<Object> getSpans() {
        return spans;
    }
}
