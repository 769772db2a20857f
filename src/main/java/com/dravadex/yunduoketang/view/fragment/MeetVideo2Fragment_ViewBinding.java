/*
 * Binds MeetVideo2Fragment's recycler view and hint text from the source view, and nulls both
 * fields in unbind before releasing the base binding.
 */
package com.dravadex.yunduoketang.view.fragment;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.internal.Utils;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.view.fragment.base.BaseFragment_ViewBinding;

/**
 * ButterKnife binding: the constructor assigns the required views and throws if one is missing
 * from the layout.
 */
public class MeetVideo2Fragment_ViewBinding extends BaseFragment_ViewBinding {
  private MeetVideo2Fragment target;

  @UiThread
  public MeetVideo2Fragment_ViewBinding(final MeetVideo2Fragment target, View source) {
    // The base binding runs first, with the same target and source view.
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.tv_hint_msg = Utils.findRequiredViewAsType(source, R.id.tv_hint_msg, "field 'tv_hint_msg'", TextView.class);
  }

  @Override
  public void unbind() {
    MeetVideo2Fragment target = this.target;
    // A second unbind fails here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These are the same two fields that the constructor sets, so the fragment keeps no views
    // after unbind.
    target.recyclerView = null;
    target.tv_hint_msg = null;

    super.unbind();
  }
}
