/*
 * Binds the fragment's recycler view field from an inflated layout when constructed, and clears it
 * again on unbind before releasing the base binding.
 */
package com.dravadex.yunduoketang.view.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.view.fragment.base.BaseFragment_ViewBinding;

public class HomeMode5TechFragment_ViewBinding extends BaseFragment_ViewBinding {
  private HomeMode5TechFragment target;

  @UiThread
  public HomeMode5TechFragment_ViewBinding(HomeMode5TechFragment target, View source) {
    super(target, source);
    this.target = target;

    // Looks up swipe_target and casts it to RecyclerView; the library throws if the id is absent
    // or the view has another type, and the quoted text names the field in that error.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HomeMode5TechFragment target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;

    super.unbind();
  }
}
