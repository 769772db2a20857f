/*
 * Keeps the MaterailFragment whose recyclerView and empty fields it fills from source at
 * construction and sets back to null in unbind, after which the superclass unbinds its own views.
 */
package com.dravadex.yunduoketang.view.fragment;

import android.view.View;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.internal.Utils;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.view.fragment.base.BaseFragment_ViewBinding;
import com.dravadex.yunduoketang.view.widget.EmptyHintView;

/**
 * ButterKnife binding: the constructor assigns the required views and throws if one is missing
 * from the layout.
 */
public class MaterailFragment_ViewBinding extends BaseFragment_ViewBinding {
  private MaterailFragment target;

  @UiThread
  public MaterailFragment_ViewBinding(final MaterailFragment target, View source) {
    super(target, source);

    this.target = target;

    // The quoted field name is what the error message reports if the view is absent or of another
    // type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.my_course_empty, "field 'empty'", EmptyHintView.class);
  }

  @Override
  public void unbind() {
    MaterailFragment target = this.target;
    // A second unbind throws, since target is cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.empty = null;

    super.unbind();
  }
}
