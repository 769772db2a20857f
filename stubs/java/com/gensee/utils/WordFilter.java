// Stand-in for the Gensee SDK: masks the blocked words of a chat message.
package com.gensee.utils;

import android.text.TextUtils;

public class WordFilter {
    /**
     * Replaces each blocked word in text by as many '*'. The words are given in one string,
     * separated by commas, semicolons or white space. With ignoreCase the match ignores case.
     */
    public String filter_replace_search(String text, boolean ignoreCase, String words) {
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(words)) {
            return text;
        }
        String result = text;
        for (String word : words.split("[,，;；\\s]+")) {
            if (word.isEmpty()) {
                continue;
            }
            String pattern = (ignoreCase ? "(?iu)" : "") + java.util.regex.Pattern.quote(word);
            result = result.replaceAll(pattern, new String(new char[word.length()]).replace('\0', '*'));
        }
        return result;
    }
}
