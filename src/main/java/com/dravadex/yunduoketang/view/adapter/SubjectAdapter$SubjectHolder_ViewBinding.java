/*
 * Binds a subject holder's name text, subject flow layout and description text through
 * ButterKnife, and clears them again on unbind. The constructor runs on the UI thread and fails if
 * any of the three views is absent. unbind may be called only once.
 */
package com.dravadex.yunduoketang.view.adapter;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.dravadex.yunduoketang.R;
import com.nex3z.flowlayout.FlowLayout;

/**
 * ButterKnife binding: the constructor assigns the required views and throws if one is missing
 * from the layout.
 */
public class SubjectAdapter$SubjectHolder_ViewBinding implements Unbinder {
  private SubjectAdapter.SubjectHolder target;

  @UiThread
  public SubjectAdapter$SubjectHolder_ViewBinding(final SubjectAdapter.SubjectHolder target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.item_subject_name, "field 'name'", TextView.class);
    target.subjectList = Utils.findRequiredViewAsType(source, R.id.item_subject_list, "field 'subjectList'", FlowLayout.class);
    target.describe = Utils.findRequiredViewAsType(source, R.id.item_subject_describe, "field 'describe'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubjectAdapter.SubjectHolder target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the holder drop its views after unbinding.
    target.name = null;
    target.subjectList = null;
    target.describe = null;
  }
}
