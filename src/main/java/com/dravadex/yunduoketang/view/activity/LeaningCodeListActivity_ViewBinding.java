/*
 * Finds the toolbar views, the list, the parts of the top banner and the exam timer by id in a
 * view tree and assigns them to the activity's fields. The constructor that takes only the
 * activity uses its window's decor view as the tree. unbind sets the same fields back to null and
 * may be called once.
 */
package com.dravadex.yunduoketang.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.dravadex.yunduoketang.R;

/**
 * ButterKnife binding: the constructor assigns the required views and throws if one is missing
 * from the layout.
 */
public class LeaningCodeListActivity_ViewBinding implements Unbinder {
  private LeaningCodeListActivity target;

  @UiThread
  public LeaningCodeListActivity_ViewBinding(LeaningCodeListActivity target) {
    // Uses the decor view as the search root, so setContentView must have run before this binding
    // is made.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LeaningCodeListActivity_ViewBinding(final LeaningCodeListActivity target, View source) {
    this.target = target;

    // A missing id or a view of another class makes the lookup throw, with the quoted field name
    // in the message.
    target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'mBackBtn'", Button.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    // The view under rv_list must be a RecyclerView; any other class fails the type check and
    // throws.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.imgTopDelete = Utils.findRequiredViewAsType(source, R.id.img_top_delete, "field 'imgTopDelete'", ImageView.class);
    target.flTopView = Utils.findRequiredViewAsType(source, R.id.fl_top_view, "field 'flTopView'", FrameLayout.class);
    target.liTop = Utils.findRequiredViewAsType(source, R.id.li_top, "field 'liTop'", LinearLayout.class);
    target.examTimer = Utils.findRequiredViewAsType(source, R.id.exam_timer, "field 'examTimer'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeaningCodeListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated call stops at the check above rather than
    // running again.
    this.target = null;

    target.mBackBtn = null;
    target.mTitle = null;
    target.rvList = null;
    target.imgTopDelete = null;
    target.flTopView = null;
    target.liTop = null;
    target.examTimer = null;
  }
}
