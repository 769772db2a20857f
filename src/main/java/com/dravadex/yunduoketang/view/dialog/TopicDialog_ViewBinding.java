/*
 * ButterKnife binder for TopicDialog, instantiated by ButterKnife.bind(target). It looks up each
 * view by id in the dialog's view tree, assigns the annotated fields, and attaches listeners that
 * forward clicks and check changes to viewClick, sizeChange and clickBack. It also resolves the
 * gray_two color once. unbind() clears the fields, detaches every listener, and may be called only
 * once.
 */
package com.dravadex.yunduoketang.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.dravadex.yunduoketang.R;

public class TopicDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which marks the binding as cleared.
   */
  private TopicDialog target;

  /**
   * Views are kept here so unbind() can remove the listeners attached to them.
   */
  private View topicDialogCollectView;
  private View topicDialogSmallView;
  private View topicDialogMiddleView;
  private View topicDialogBigView;
  private View backGroundView;

  @UiThread
  public TopicDialog_ViewBinding(TopicDialog target) {
    // Uses the window's decor view as the search root, so setContentView must already have run or
    // the required lookups will throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopicDialog_ViewBinding(final TopicDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.topic_dialog_collect, "field 'topic_dialog_collect' and method 'viewClick'");
    target.topic_dialog_collect = Utils.castView(view, R.id.topic_dialog_collect, "field 'topic_dialog_collect'", SuperTextView.class);
    topicDialogCollectView = view;
    // The debouncing listener ignores repeat clicks that arrive in quick succession, so one tap
    // triggers at most one toggle.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewClick(clicked);
      }
    });
    target.rl_item_all = Utils.findRequiredView(source, R.id.rl_item_all, "field 'rl_item_all'");
    view = Utils.findRequiredView(source, R.id.topic_dialog_small, "method 'sizeChange'");
    topicDialogSmallView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.sizeChange(button, checked);
      }
    });
    view = Utils.findRequiredView(source, R.id.topic_dialog_middle, "method 'sizeChange'");
    topicDialogMiddleView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.sizeChange(button, checked);
      }
    });
    view = Utils.findRequiredView(source, R.id.topic_dialog_big, "method 'sizeChange'");
    topicDialogBigView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.sizeChange(button, checked);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_ground, "method 'clickBack'");
    backGroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickBack();
      }
    });
    // Each lookup throws if its view is missing, so the list always holds three buttons, in the
    // order small, middle, big.
    target.radioViews = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.topic_dialog_small, "field 'radioViews'", RadioButton.class), 
        Utils.findRequiredViewAsType(source, R.id.topic_dialog_middle, "field 'radioViews'", RadioButton.class), 
        Utils.findRequiredViewAsType(source, R.id.topic_dialog_big, "field 'radioViews'", RadioButton.class));

    Context context = source.getContext();
    // The color is resolved once at bind time from the source view's context.
    target.gray_two = ContextCompat.getColor(context, R.color.gray_two);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicDialog target = this.target;
    // A second unbind() fails here instead of dereferencing views that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topic_dialog_collect = null;
    target.rl_item_all = null;
    target.radioViews = null;

    // Listeners are detached so these views no longer call into the unbound dialog.
    topicDialogCollectView.setOnClickListener(null);
    topicDialogCollectView = null;
    ((CompoundButton) topicDialogSmallView).setOnCheckedChangeListener(null);
    topicDialogSmallView = null;
    ((CompoundButton) topicDialogMiddleView).setOnCheckedChangeListener(null);
    topicDialogMiddleView = null;
    ((CompoundButton) topicDialogBigView).setOnCheckedChangeListener(null);
    topicDialogBigView = null;
    backGroundView.setOnClickListener(null);
    backGroundView = null;
  }
}
