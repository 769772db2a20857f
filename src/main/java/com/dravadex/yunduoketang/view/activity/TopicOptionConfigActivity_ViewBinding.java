/*
 * Binds the views of a TopicOptionConfigActivity and routes their clicks to the activity's handler
 * methods. The constructor looks up each view under a root view, stores the single views in the
 * activity's fields, and groups the six type buttons, three category buttons and three number
 * buttons into lists. It also attaches one debounced click listener per clickable view. Each of
 * those views is kept in a field of its own so that unbind can detach every listener. unbind may
 * run only once; it clears the activity's fields and the listeners.
 */
package com.dravadex.yunduoketang.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.dravadex.yunduoketang.R;

public class TopicOptionConfigActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; this field also tells unbind whether the bindings were already cleared.
   */
  private TopicOptionConfigActivity target;

  /**
   * The view2131… fields each hold one view that got a click listener, so unbind can remove that
   * listener later.
   */
  private View view2131296489;

  private View view2131296987;

  private View view2131296989;

  private View view2131297162;

  private View view2131297163;

  private View view2131297164;

  private View view2131297165;

  private View view2131297166;

  private View view2131297167;

  private View view2131297168;

  private View view2131297169;

  private View view2131297170;

  private View view2131297171;

  private View view2131297172;

  private View view2131297173;

  private View view2131296615;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must be set
   * before this runs, or every required lookup fails.
   */
  @UiThread
  public TopicOptionConfigActivity_ViewBinding(TopicOptionConfigActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopicOptionConfigActivity_ViewBinding(final TopicOptionConfigActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is absent, and castView throws
    // when the view is not a Button; the quoted text names the field and method in that error.
    target.mBack = Utils.castView(view = Utils.findRequiredView(source, R.id.toolbar_left, "field 'mBack' and method 'back'"), R.id.toolbar_left, "field 'mBack'", Button.class);
    view2131296987 = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives before the previous one
    // is re-enabled, so a double tap calls back() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.tv_top_title = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tv_top_title'", TextView.class);
    // tv_bottom_title is both stored as a field and wired to OnBottomViewClick, which receives the
    // clicked view itself.
    target.tv_bottom_title = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_bottom_title, "field 'tv_bottom_title' and method 'OnBottomViewClick'"), R.id.tv_bottom_title, "field 'tv_bottom_title'", TextView.class);
    view2131297170 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnBottomViewClick(p0);
      }
    });
    // img_lx and img_ks both call OnCTViewClick, so the handler must tell them apart by the View
    // it is given.
    target.img_lx = Utils.castView(view = Utils.findRequiredView(source, R.id.img_lx, "field 'img_lx' and method 'OnCTViewClick'"), R.id.img_lx, "field 'img_lx'", ImageView.class);
    view2131296989 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnCTViewClick(p0);
      }
    });
    // The type buttons are not stored one by one here. castParam casts the clicked view to
    // SuperButton before onTypeViewClick runs, and it throws if the view is some other type.
    view = Utils.findRequiredView(source, R.id.sb_topictype1, "method 'onTypeViewClick'");
    view2131297168 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTypeViewClick(Utils.castParam(p0, "doClick", 0, "onTypeViewClick", 0, SuperButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.sb_topictype2, "method 'onTypeViewClick'");
    view2131297169 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTypeViewClick(Utils.castParam(p0, "doClick", 0, "onTypeViewClick", 0, SuperButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.sb_topictype3, "method 'onTypeViewClick'");
    view2131297167 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTypeViewClick(Utils.castParam(p0, "doClick", 0, "onTypeViewClick", 0, SuperButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.sb_topictype4, "method 'onTypeViewClick'");
    view2131297166 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTypeViewClick(Utils.castParam(p0, "doClick", 0, "onTypeViewClick", 0, SuperButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.sb_topictype5, "method 'onTypeViewClick'");
    view2131297165 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTypeViewClick(Utils.castParam(p0, "doClick", 0, "onTypeViewClick", 0, SuperButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.sb_topictype6, "method 'onTypeViewClick'");
    view2131297164 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTypeViewClick(Utils.castParam(p0, "doClick", 0, "onTypeViewClick", 0, SuperButton.class));
      }
    });
    // The three category buttons share onCategoryViewClick, with the same SuperButton cast as the
    // type buttons.
    view = Utils.findRequiredView(source, R.id.sb_category1, "method 'onCategoryViewClick'");
    view2131297162 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCategoryViewClick(Utils.castParam(p0, "doClick", 0, "onCategoryViewClick", 0, SuperButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.sb_category2, "method 'onCategoryViewClick'");
    view2131297163 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCategoryViewClick(Utils.castParam(p0, "doClick", 0, "onCategoryViewClick", 0, SuperButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.sb_category3, "method 'onCategoryViewClick'");
    view2131297171 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCategoryViewClick(Utils.castParam(p0, "doClick", 0, "onCategoryViewClick", 0, SuperButton.class));
      }
    });
    // The number buttons call onNumberViewClick with the plain View, without a cast.
    view = Utils.findRequiredView(source, R.id.sb_topicnumber1, "method 'onNumberViewClick'");
    view2131297172 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNumberViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sb_topicnumber2, "method 'onNumberViewClick'");
    view2131297173 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNumberViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sb_topicnumber3, "method 'onNumberViewClick'");
    view2131296489 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNumberViewClick(p0);
      }
    });
    // Only the listener is kept for img_ks; the activity gets no field for this view.
    view = Utils.findRequiredView(source, R.id.img_ks, "method 'OnCTViewClick'");
    view2131296615 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnCTViewClick(p0);
      }
    });
    // The same buttons are looked up again, this time as lists. listFilteringNull drops nulls, but
    // required lookups never return null, so the lists hold 3 number, 3 category and 6 type
    // buttons, in the order written.
    target.numberViews = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.sb_topicnumber1, "field 'numberViews'", SuperButton.class), 
        Utils.findRequiredViewAsType(source, R.id.sb_topicnumber2, "field 'numberViews'", SuperButton.class), 
        Utils.findRequiredViewAsType(source, R.id.sb_topicnumber3, "field 'numberViews'", SuperButton.class));
    target.categoryViews = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.sb_category1, "field 'categoryViews'", SuperButton.class), 
        Utils.findRequiredViewAsType(source, R.id.sb_category2, "field 'categoryViews'", SuperButton.class), 
        Utils.findRequiredViewAsType(source, R.id.sb_category3, "field 'categoryViews'", SuperButton.class));
    target.typeViews = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.sb_topictype1, "field 'typeViews'", SuperButton.class), 
        Utils.findRequiredViewAsType(source, R.id.sb_topictype2, "field 'typeViews'", SuperButton.class), 
        Utils.findRequiredViewAsType(source, R.id.sb_topictype3, "field 'typeViews'", SuperButton.class), 
        Utils.findRequiredViewAsType(source, R.id.sb_topictype4, "field 'typeViews'", SuperButton.class), 
        Utils.findRequiredViewAsType(source, R.id.sb_topictype5, "field 'typeViews'", SuperButton.class), 
        Utils.findRequiredViewAsType(source, R.id.sb_topictype6, "field 'typeViews'", SuperButton.class));
  }

  /**
   * A second call throws IllegalStateException because target is already null; clearing target
   * first makes that check hold even if a later step fails.
   */
  @Override
  @CallSuper
  public void unbind() {
    TopicOptionConfigActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields lets the views be collected while the activity object may
    // still live.
    target.mBack = null;
    target.mTitle = null;
    target.tv_top_title = null;
    target.tv_bottom_title = null;
    target.img_lx = null;
    target.numberViews = null;
    target.categoryViews = null;
    target.typeViews = null;

    // Removing each listener drops the anonymous listener's reference to the activity, so the view
    // no longer keeps it alive.
    view2131296987.setOnClickListener(null);
    view2131296987 = null;
    view2131297170.setOnClickListener(null);
    view2131297170 = null;
    view2131296989.setOnClickListener(null);
    view2131296989 = null;
    view2131297168.setOnClickListener(null);
    view2131297168 = null;
    view2131297169.setOnClickListener(null);
    view2131297169 = null;
    view2131297167.setOnClickListener(null);
    view2131297167 = null;
    view2131297166.setOnClickListener(null);
    view2131297166 = null;
    view2131297165.setOnClickListener(null);
    view2131297165 = null;
    view2131297164.setOnClickListener(null);
    view2131297164 = null;
    view2131297162.setOnClickListener(null);
    view2131297162 = null;
    view2131297163.setOnClickListener(null);
    view2131297163 = null;
    view2131297171.setOnClickListener(null);
    view2131297171 = null;
    view2131297172.setOnClickListener(null);
    view2131297172 = null;
    view2131297173.setOnClickListener(null);
    view2131297173 = null;
    view2131296489.setOnClickListener(null);
    view2131296489 = null;
    view2131296615.setOnClickListener(null);
    view2131296615 = null;
  }
}
