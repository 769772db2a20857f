/*
 * Binds seven views of the course-comments layout, by id and type, to fields of
 * CourseCommentsActivity. It attaches no listeners. unbind clears the same seven fields once and
 * throws on a second call.
 */
package com.dravadex.yunduoketang.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.view.widget.EmptyHintView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * ButterKnife binding: the constructor assigns the required views and throws if one is missing
 * from the layout.
 */
public class CourseCommentsActivity_ViewBinding implements Unbinder {
  private CourseCommentsActivity target;

  @UiThread
  public CourseCommentsActivity_ViewBinding(CourseCommentsActivity target) {
    // Uses the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseCommentsActivity_ViewBinding(final CourseCommentsActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and names the field in
    // the message.
    target.toolbarLeft = Utils.findRequiredViewAsType(source, R.id.toolbar_left, "field 'toolbarLeft'", Button.class);
    target.toolbarRight = Utils.findRequiredViewAsType(source, R.id.toolbar_right, "field 'toolbarRight'", Button.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.commentsRecycle = Utils.findRequiredViewAsType(source, R.id.commentsRecycle, "field 'commentsRecycle'", RecyclerView.class);
    target.commentSmartRefresh = Utils.findRequiredViewAsType(source, R.id.commentSmartRefresh, "field 'commentSmartRefresh'", SmartRefreshLayout.class);
    target.courseCommEmpty = Utils.findRequiredViewAsType(source, R.id.courseCommEmpty, "field 'courseCommEmpty'", EmptyHintView.class);
    target.imgButtonGoDetail = Utils.findRequiredViewAsType(source, R.id.imgButtonGoDetail, "field 'imgButtonGoDetail'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseCommentsActivity target = this.target;
    // Fails fast when the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind these fields are null, so activity code that runs later must not read them.
    target.toolbarLeft = null;
    target.toolbarRight = null;
    target.title = null;
    target.commentsRecycle = null;
    target.commentSmartRefresh = null;
    target.courseCommEmpty = null;
    target.imgButtonGoDetail = null;
  }
}
