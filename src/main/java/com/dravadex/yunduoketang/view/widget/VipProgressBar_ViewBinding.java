/*
 * Binds and releases the five child-view fields of VipProgressBar for ButterKnife. The constructor
 * looks up each id under the source view and casts it to the field's type, throwing if a view is
 * missing. unbind clears the fields and may run once; a second call throws IllegalStateException.
 */
package com.dravadex.yunduoketang.view.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.dravadex.yunduoketang.R;

public class VipProgressBar_ViewBinding implements Unbinder {
  private VipProgressBar target;

  @UiThread
  public VipProgressBar_ViewBinding(VipProgressBar target) {
    // The target itself is the view root searched for the ids.
    this(target, target);
  }

  @UiThread
  public VipProgressBar_ViewBinding(VipProgressBar target, View source) {
    this.target = target;

    target.roundcornerprogressbar = Utils.findRequiredViewAsType(source, R.id.roundcornerprogressbar, "field 'roundcornerprogressbar'", RoundCornerProgressBar.class);
    target.tv_progerss = Utils.findRequiredViewAsType(source, R.id.tv_progerss, "field 'tv_progerss'", TextView.class);
    target.ll_vip_level = Utils.findRequiredViewAsType(source, R.id.ll_vip_level, "field 'll_vip_level'", LinearLayout.class);
    target.tv_limit_level_space = Utils.findRequiredViewAsType(source, R.id.tv_limit_level_space, "field 'tv_limit_level_space'", TextView.class);
    target.img_level = Utils.findRequiredViewAsType(source, R.id.img_level, "field 'img_level'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipProgressBar target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call hit the check above.
    this.target = null;

    target.roundcornerprogressbar = null;
    target.tv_progerss = null;
    target.ll_vip_level = null;
    target.tv_limit_level_space = null;
    target.img_level = null;
  }
}
