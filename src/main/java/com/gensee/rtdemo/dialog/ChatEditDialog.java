/*
 * Shows a full-width chat input pinned to the bottom of the screen, with a send button that passes
 * the typed text to a listener supplied by the caller. onCreateView inflates the layout, then
 * sizes and places the dialog window. It binds the views through ButterKnife and then wires the
 * send button and the editor. A send click reads both the plain and the rich form of the text from
 * the ChatEditText. Callers create the dialog with newInstance, register an onEditListner with
 * setListener, and display it with show.
 */
package com.gensee.rtdemo.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gensee.demo.R;
import com.gensee.view.ChatEditText;

public class ChatEditDialog extends DialogFragment implements View.OnClickListener {

    @BindView(R.id.yd_chat_edit_text)
    ChatEditText chat_edittext;

    @BindView(R.id.chat_send_msg)
    Button chat_send_msg;

    /**
     * Attaches an empty arguments Bundle, so no values are passed in through it.
     */
    public static ChatEditDialog newInstance() {
        final Bundle bundle = new Bundle();
        final ChatEditDialog daft = new ChatEditDialog();
        daft.setArguments(bundle);
        return daft;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.ydzs_chat_edit_dialog, container);
        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(R.color.white);
        WindowManager.LayoutParams params = window.getAttributes();
        // Clearing the decor view padding lets the MATCH_PARENT width below reach the screen edges
        // instead of being inset.
        window.getDecorView().setPadding(0, 0, 0, 0);

        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        //设置位置为底部
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);

        // The bound fields stay null until this runs, so the click and editor listeners must be
        // set after it.
        ButterKnife.bind(this, view);
        chat_send_msg.setOnClickListener(this);

        chat_edittext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Consumes editor actions that carry an Enter key event, so no default Enter
                // handling follows. Actions reported with a null event fall through and return
                // false.
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    return true;
                }
                return false;
            }
        });
        boolean isFucus = chat_edittext.requestFocus();
        // The keyboard is forced visible only when the edit text actually took focus.
        if (isFucus) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
        return view;

    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        if (R.id.chat_send_msg == vid) {
            // With no listener registered, the send click is ignored. The text is not cleared here
            // in either case.
            if (onListner != null)
                onListner.getText(chat_edittext.getChatText(), chat_edittext.getRichText());

        }
    }

    public void show(FragmentManager fragmentManager) {
        // Shows the dialog under a fixed tag, which a caller can pass to findFragmentByTag to
        // reach it later.
        show(fragmentManager, "chatExchangeDialog");
    }

    private onEditListner onListner;

    public void setListener(onEditListner listener) {
        this.onListner = listener;
    }

    public interface onEditListner {
        void getText(String chatText, String richText);
    }


}
