/*
 * Wires MutiVideoActivity's view fields to views found under a root view, either the window's
 * decor view or a given source, and attaches two debounced click handlers that call back into the
 * activity. The activity and the two clickable views are kept so that unbind can null every bound
 * field and detach both listeners. unbind works once, and a second call throws.
 */
package com.gensee.rtdemo;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.flyco.tablayout.SlidingTabLayout;
import com.gensee.demo.R;
import com.gensee.rtdemo.barrage.BarrageView;
import com.gensee.rtdemo.gsview.NoScrollViewPager;
import com.gensee.view.LocalVideoView;

/**
 * ButterKnife binding: the constructor assigns the required views and throws if one is missing
 * from the layout.
 */
public class MutiVideoActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private MutiVideoActivity target;

  /**
   * Kept apart from the activity field so unbind can still reach the view after that field is
   * nulled.
   */
  private View viewCbTabMenu;

  private View viewIvCard;

  @UiThread
  public MutiVideoActivity_ViewBinding(MutiVideoActivity target) {
    // The lookups search the whole window, so this constructor must run after the activity has set
    // its content view, or the required-view checks throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MutiVideoActivity_ViewBinding(final MutiVideoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the quoted description if the id is absent, and castView throws
    // if the view found is not a CheckBox.
    view = Utils.findRequiredView(source, R.id.cb_tab_menu, "field 'cb_tab_menu' and method 'viewClick'");
    target.cb_tab_menu = Utils.castView(view, R.id.cb_tab_menu, "field 'cb_tab_menu'", CheckBox.class);
    viewCbTabMenu = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a fast
    // double tap reaches viewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, so viewClick can tell which view fired.
        target.viewClick(p0);
      }
    });
    target.rl_all = Utils.findRequiredViewAsType(source, R.id.rl_all, "field 'rl_all'", RelativeLayout.class);
    target.li_tab_all = Utils.findRequiredViewAsType(source, R.id.li_tab_all, "field 'li_tab_all'", View.class);
    view = Utils.findRequiredView(source, R.id.iv_card, "field 'iv_card' and method 'answerCard'");
    target.iv_card = Utils.castView(view, R.id.iv_card, "field 'iv_card'", ImageView.class);
    viewIvCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // answerCard takes no argument, so the clicked view is dropped here.
        target.answerCard();
      }
    });
    target.zshd_mask = Utils.findRequiredViewAsType(source, R.id.zshd_mask, "field 'zshd_mask'", ImageView.class);
    target.yd_bv = Utils.findRequiredViewAsType(source, R.id.yd_bv, "field 'yd_bv'", BarrageView.class);
    target.mVpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'mVpContent'", NoScrollViewPager.class);
    target.mTabMagicIndicator = Utils.findRequiredViewAsType(source, R.id.tab_magic_indicator, "field 'mTabMagicIndicator'", SlidingTabLayout.class);
    target.rl_top_gs_vgv = Utils.findRequiredViewAsType(source, R.id.rl_top_gs_vgv, "field 'rl_top_gs_vgv'", RelativeLayout.class);
    // The field name differs from the layout id, and the error text names the field charView.
    target.charView = Utils.findRequiredViewAsType(source, R.id.zs_chat_view, "field 'charView'", LinearLayout.class);
    target.rl_gs_vgv = Utils.findRequiredViewAsType(source, R.id.rl_gs_vgv, "field 'rl_gs_vgv'", RelativeLayout.class);
    target.localvideoview = Utils.findRequiredViewAsType(source, R.id.localvideoview, "field 'localvideoview'", LocalVideoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MutiVideoActivity target = this.target;
    // This guard makes unbind single-use; clearing target just below turns any later call into
    // this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cb_tab_menu = null;
    target.rl_all = null;
    target.li_tab_all = null;
    target.iv_card = null;
    target.zshd_mask = null;
    target.yd_bv = null;
    target.mVpContent = null;
    target.mTabMagicIndicator = null;
    target.rl_top_gs_vgv = null;
    target.charView = null;
    target.rl_gs_vgv = null;
    target.localvideoview = null;

    // The listeners are removed through the saved views because the matching activity fields were
    // nulled just above.
    viewCbTabMenu.setOnClickListener(null);
    viewCbTabMenu = null;
    viewIvCard.setOnClickListener(null);
    viewIvCard = null;
  }
}
