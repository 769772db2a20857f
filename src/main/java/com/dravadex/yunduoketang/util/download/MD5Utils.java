/*
 * A single stateless static method; a null text throws NullPointerException from getBytes.
 */
package com.dravadex.yunduoketang.util.download;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Utils {

    /**
     * 字符串（UTF-8）的 MD5，32位小写十六进制
     */
    public static String getMD5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // Masking with 0xff makes the byte unsigned, and %02x keeps a leading zero, so
                // each byte gives exactly two digits: -1 becomes ff and 10 becomes 0a.
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            // Java platforms are required to provide MD5, so this is rethrown unchecked and
            // callers need no try block.
            throw new IllegalStateException(e);
        }
    }
}
