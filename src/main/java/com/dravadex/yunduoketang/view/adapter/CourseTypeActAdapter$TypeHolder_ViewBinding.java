/*
 * Binds a CourseTypeActAdapter.TypeHolder to its row view. The constructor looks up the name
 * TextView and the grid, assigns them to the holder, and wires a debounced click on the name to
 * the holder's click method. unbind reverses all of this and may run only once.
 */
package com.dravadex.yunduoketang.view.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.view.widget.LinesRadioGroup;

public class CourseTypeActAdapter$TypeHolder_ViewBinding implements Unbinder {
  private CourseTypeActAdapter.TypeHolder target;

  private View view7f0906cc;

  @UiThread
  public CourseTypeActAdapter$TypeHolder_ViewBinding(CourseTypeActAdapter.TypeHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, using the given description in its message.
    view = Utils.findRequiredView(source, R.id.item_course_type_name, "field 'name' and method 'click'");
    target.name = Utils.castView(view, R.id.item_course_type_name, "field 'name'", TextView.class);
    // Kept so that unbind can detach the click listener.
    view7f0906cc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click();
      }
    });
    target.grid = Utils.findRequiredViewAsType(source, R.id.item_course_type_gird, "field 'grid'", LinesRadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseTypeActAdapter.TypeHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.grid = null;

    view7f0906cc.setOnClickListener(null);
    view7f0906cc = null;
  }
}
