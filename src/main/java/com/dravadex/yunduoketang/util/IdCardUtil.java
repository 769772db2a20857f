/*
 * Checks the format of a mainland resident ID number. A 15-digit number must have a listed
 * province code and a valid birth date, read as 19yyMMdd. An 18-digit number must also end with
 * the check character computed from its first 17 digits.
 */
package com.dravadex.yunduoketang.util;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 居民身份证号校验（GB 11643）：15位或18位，地区码、出生日期有效，18位的校验码正确
 */
public class IdCardUtil {
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};
    private static final String PROVINCE_CODES = ",11,12,13,14,15,21,22,23,31,32,33,34,35,36,37,41,42,43,44,45,46,50,51,52,53,54,61,62,63,64,65,71,81,82,";

    public static boolean isValidatedAllIdcard(String idCard) {
        if (idCard == null) {
            return false;
        }
        // Trimming and upper-casing let a lower-case "x" check digit and surrounding spaces pass.
        String id = idCard.trim().toUpperCase(Locale.ROOT);
        if (id.matches("\\d{15}")) {
            // Digits 7 to 12 of a 15-digit number are a two-digit-year birth date, so "19" is put
            // in front to give yyyyMMdd.
            return isValidArea(id) && isValidBirthday("19" + id.substring(6, 12));
        }
        if (!id.matches("\\d{17}[\\dX]")) {
            return false;
        }
        // Digits 7 to 14 are the yyyyMMdd birth date. The final character must equal the computed
        // check code, with 'X' standing for a remainder of 2.
        return isValidArea(id) && isValidBirthday(id.substring(6, 14)) && getCheckCode(id) == id.charAt(17);
    }

    /**
     * 前17位加权求和模11得到校验码
     */
    private static char getCheckCode(String id) {
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            // The regex has already ensured that the first 17 characters are digits, so
            // subtracting '0' gives 0–9.
            sum += (id.charAt(i) - '0') * WEIGHTS[i];
        }
        return CHECK_CODES[sum % 11];
    }

    private static boolean isValidArea(String id) {
        // The surrounding commas make only a whole two-digit code match, never digits from two
        // neighbouring codes.
        return PROVINCE_CODES.contains("," + id.substring(0, 2) + ",");
    }

    private static boolean isValidBirthday(String yyyyMMdd) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        format.setLenient(false);
        ParsePosition position = new ParsePosition(0);
        Date birthday = format.parse(yyyyMMdd, position);
        // Parsing must be strict and consume all eight characters. The date must not be in the
        // future, and the year must be 1900 or later, compared as a string: "1899…" sorts before
        // "1900".
        return birthday != null && position.getIndex() == yyyyMMdd.length()
                && !birthday.after(new Date()) && yyyyMMdd.compareTo("1900") >= 0;
    }
}
