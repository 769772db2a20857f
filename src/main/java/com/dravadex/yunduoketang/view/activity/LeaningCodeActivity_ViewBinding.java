/*
 * Looks up the back button, title, dash text, code input and enter button in a view tree and
 * stores them in the activity's fields; unbind clears those fields and works only once.
 */
package com.dravadex.yunduoketang.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.dravadex.yunduoketang.R;

/**
 * ButterKnife binding: the constructor assigns the required views and throws if one is missing
 * from the layout.
 */
public class LeaningCodeActivity_ViewBinding implements Unbinder {
  private LeaningCodeActivity target;

  @UiThread
  public LeaningCodeActivity_ViewBinding(LeaningCodeActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LeaningCodeActivity_ViewBinding(final LeaningCodeActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is missing or the view is not of the
    // given class.
    target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'mBackBtn'", Button.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.tvDash = Utils.findRequiredViewAsType(source, R.id.tv_dash, "field 'tvDash'", TextView.class);
    target.codeEdit = Utils.findRequiredViewAsType(source, R.id.code_edit, "field 'codeEdit'", EditText.class);
    target.enter = Utils.findRequiredViewAsType(source, R.id.code_enter_btn, "field 'enter'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeaningCodeActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws here instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackBtn = null;
    target.mTitle = null;
    target.tvDash = null;
    target.codeEdit = null;
    target.enter = null;
  }
}
