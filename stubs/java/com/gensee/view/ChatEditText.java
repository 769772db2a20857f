// Stand-in for the Gensee SDK: the chat input, whose emoticons are kept as their text codes.
package com.gensee.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class ChatEditText extends EditText {
    public ChatEditText(Context context) {
        super(context);
    }

    public ChatEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public String getChatText() {
        return getText().toString();
    }

    /** The message as sent to rich chat views; the same text, as emoticons are text codes here. */
    public String getRichText() {
        return getText().toString();
    }

    /** Puts an emoticon's code at the cursor. */
    public void insertAvatar(String text, int start) {
        int cursor = Math.max(getSelectionStart(), 0);
        getText().insert(cursor, text);
    }
}
