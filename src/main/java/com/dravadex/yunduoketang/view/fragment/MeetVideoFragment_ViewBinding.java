/*
 * Binds five views of MeetVideoFragment (study length text, recycler view, empty hint, scroll view
 * and a content view), and unbind nulls the same five before releasing the base binding.
 */
package com.dravadex.yunduoketang.view.fragment;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;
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
public class MeetVideoFragment_ViewBinding extends BaseFragment_ViewBinding {
  private MeetVideoFragment target;

  @UiThread
  public MeetVideoFragment_ViewBinding(final MeetVideoFragment target, View source) {
    super(target, source);

    this.target = target;

    target.tv_studylength = Utils.findRequiredViewAsType(source, R.id.tv_studylength, "field 'tv_studylength'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    // The view with id tv_hint_msg is cast to EmptyHintView, so the layout must use that widget
    // under this id.
    target.tv_hint_msg = Utils.findRequiredViewAsType(source, R.id.tv_hint_msg, "field 'tv_hint_msg'", EmptyHintView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'mScrollView'", ScrollView.class);
    // li_content is bound as a plain View, so any widget type under this id fits.
    target.li_content = Utils.findRequiredViewAsType(source, R.id.li_content, "field 'li_content'", View.class);
  }

  @Override
  public void unbind() {
    MeetVideoFragment target = this.target;
    // Calling unbind again throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields nulled here match the ones set in the constructor. A field added to one list must
    // be added to the other, or the fragment keeps a view after unbind.
    target.tv_studylength = null;
    target.recyclerView = null;
    target.tv_hint_msg = null;
    target.mScrollView = null;
    target.li_content = null;

    super.unbind();
  }
}
