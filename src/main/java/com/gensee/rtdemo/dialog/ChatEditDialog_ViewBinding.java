/*
 * Binds the dialog's chat edit field and send button from an inflated view, and later clears those
 * fields again. Binding fails when a required id is missing or has the wrong type.
 */
package com.gensee.rtdemo.dialog;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gensee.demo.R;
import com.gensee.view.ChatEditText;

public class ChatEditDialog_ViewBinding implements Unbinder {
  private ChatEditDialog target;

  @UiThread
  public ChatEditDialog_ViewBinding(ChatEditDialog target, View source) {
    this.target = target;

    target.chat_edittext = Utils.findRequiredViewAsType(source, R.id.yd_chat_edit_text, "field 'chat_edittext'", ChatEditText.class);
    target.chat_send_msg = Utils.findRequiredViewAsType(source, R.id.chat_send_msg, "field 'chat_send_msg'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatEditDialog target = this.target;
    // A second unbind call throws instead of clearing twice. The target reference is dropped
    // first, so it cannot be reused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chat_edittext = null;
    target.chat_send_msg = null;
  }
}
