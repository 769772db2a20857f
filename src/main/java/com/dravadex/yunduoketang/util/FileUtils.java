/*
 * Formats a byte count as a human-readable size with two decimals, using 1024-based units.
 */
package com.dravadex.yunduoketang.util;

import java.util.Locale;

public class FileUtils {

    /**
     * 字节数转为带单位的大小，例如 1536 得到 "1.50KB"，0 得到 "0B"
     */
    public static String getFileSizeBySize(long size) {
        if (size < 1024) {
            return size + "B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = size;
        int unit = -1;
        // Since size is at least 1024 here, the loop runs at least once and unit ends at 0 or
        // above. It stops below 1024 or at TB, so values over 1024 TB stay in TB.
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.CHINA, "%.2f%s", value, units[unit]);
    }
}
