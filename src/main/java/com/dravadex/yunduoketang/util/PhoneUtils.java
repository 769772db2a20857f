/*
 * Checks whether a string is a mainland mobile number.
 */
package com.dravadex.yunduoketang.util;

import java.util.regex.Pattern;

public class PhoneUtils {
    /**
     * 中国大陆手机号：1开头，第二位3-9，共11位
     */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isPhone(String phone) {
        // Leading and trailing spaces are trimmed before matching. Inner spaces or a "+86" prefix
        // do not match.
        return phone != null && PHONE.matcher(phone.trim()).matches();
    }
}
