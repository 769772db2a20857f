package com.dravadex.yunduoketang.view.filter;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Keeps a money field a plain amount: digits with at most one point and two decimals, no leading
 * zeros, and never more than the maximum that the host gives for the field's type.
 */
public class CashierInputFilter implements InputFilter {
    private static final int POINT_LENGTH = 2;
    private final MaxValueInterface mMaxValue;
    private final int mType;

    public CashierInputFilter(MaxValueInterface maxValue, int type) {
        mMaxValue = maxValue;
        mType = type;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart) + source.subSequence(start, end).toString() + dest.subSequence(dend, dest.length());
        if (result.isEmpty()) return null;
        if (!result.matches("\\d*(\\.\\d{0," + POINT_LENGTH + "})?")) return "";
        if (result.length() > 1 && result.startsWith("0") && result.charAt(1) != '.') return "";
        if (result.equals(".")) return "";
        if (Double.parseDouble(result) > mMaxValue.getCanInputMaxValue(mType)) return "";
        return null;
    }

    /**
     * The host of the field tells the largest amount allowed for a type of field.
     */
    public interface MaxValueInterface {
        double getCanInputMaxValue(int type);
    }
}
