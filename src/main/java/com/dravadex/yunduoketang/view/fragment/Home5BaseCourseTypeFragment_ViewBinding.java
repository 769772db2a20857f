/*
 * Binds each widget field of a Home5BaseCourseTypeFragment to the matching view in the given
 * layout, and unbind clears those fields again. The base binding runs first, so the fragment's
 * inherited fields are set before these. unbind works once per instance: it drops the target,
 * nulls each field it set, then lets the base binding clear its own fields.
 */
package com.dravadex.yunduoketang.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.view.fragment.base.BaseFragment_ViewBinding;
import com.dravadex.yunduoketang.view.widget.courseTag.CourseTagFlowLayout;

public class Home5BaseCourseTypeFragment_ViewBinding extends BaseFragment_ViewBinding {
  private Home5BaseCourseTypeFragment target;

  /**
   * Every lookup is required: if an id is missing or its view has another type, the lookup throws
   * and names the field in its message, so the layout must contain all fifteen ids.
   */
  @UiThread
  public Home5BaseCourseTypeFragment_ViewBinding(Home5BaseCourseTypeFragment target, View source) {
    super(target, source);

    this.target = target;

    target.titleA = Utils.findRequiredViewAsType(source, R.id.titleA, "field 'titleA'", TextView.class);
    target.flowlayoutA = Utils.findRequiredViewAsType(source, R.id.flowlayoutA, "field 'flowlayoutA'", CourseTagFlowLayout.class);
    target.titleB = Utils.findRequiredViewAsType(source, R.id.titleB, "field 'titleB'", TextView.class);
    target.flowlayoutB = Utils.findRequiredViewAsType(source, R.id.flowlayoutB, "field 'flowlayoutB'", CourseTagFlowLayout.class);
    target.partB = Utils.findRequiredViewAsType(source, R.id.partB, "field 'partB'", LinearLayout.class);
    target.titleC = Utils.findRequiredViewAsType(source, R.id.titleC, "field 'titleC'", TextView.class);
    target.flowlayoutC = Utils.findRequiredViewAsType(source, R.id.flowlayoutC, "field 'flowlayoutC'", CourseTagFlowLayout.class);
    target.partC = Utils.findRequiredViewAsType(source, R.id.partC, "field 'partC'", LinearLayout.class);
    target.titleD = Utils.findRequiredViewAsType(source, R.id.titleD, "field 'titleD'", TextView.class);
    // The layout ids use underscores (recycler_sort, type_moreA) while the fields use camel case,
    // so renaming either side means changing this mapping as well.
    target.recyclerSort = Utils.findRequiredViewAsType(source, R.id.recycler_sort, "field 'recyclerSort'", RecyclerView.class);
    target.titleE = Utils.findRequiredViewAsType(source, R.id.titleE, "field 'titleE'", TextView.class);
    target.recyclerType = Utils.findRequiredViewAsType(source, R.id.recycler_type, "field 'recyclerType'", RecyclerView.class);
    target.typeMoreA = Utils.findRequiredViewAsType(source, R.id.type_moreA, "field 'typeMoreA'", ImageView.class);
    target.typeMoreB = Utils.findRequiredViewAsType(source, R.id.type_moreB, "field 'typeMoreB'", ImageView.class);
    target.typeMoreC = Utils.findRequiredViewAsType(source, R.id.type_moreC, "field 'typeMoreC'", ImageView.class);
  }

  @Override
  public void unbind() {
    Home5BaseCourseTypeFragment target = this.target;
    // A second call to unbind fails here instead of nulling fields on a fragment whose views may
    // already have been bound again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first is what makes the guard above throw on any later call.
    this.target = null;

    target.titleA = null;
    target.flowlayoutA = null;
    target.titleB = null;
    target.flowlayoutB = null;
    target.partB = null;
    target.titleC = null;
    target.flowlayoutC = null;
    target.partC = null;
    target.titleD = null;
    target.recyclerSort = null;
    target.titleE = null;
    target.recyclerType = null;
    target.typeMoreA = null;
    target.typeMoreB = null;
    target.typeMoreC = null;

    // Runs last, so the base binding clears its own fields only after this subclass is done with
    // the shared target.
    super.unbind();
  }
}
