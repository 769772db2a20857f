/*
 * Binds the cache-management layout to a CacheManageActivity. The two-argument constructor looks
 * up eight views into the activity's fields and attaches debounced click listeners that call back,
 * option, choseAll, delete, stopAll and startAll. It keeps the six clicked views itself, because
 * three of them have no field on the activity. unbind undoes all of this once: it clears the
 * fields, detaches each listener and drops its own references, and a second call throws.
 */
package com.dravadex.yunduoketang.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.view.widget.EmptyHintView;

/**
 * ButterKnife binding: the constructor assigns the required views and throws if one is missing
 * from the layout.
 */
public class CacheManageActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, and that null is how a repeated unbind is detected.
   */
  private CacheManageActivity target;

  private View viewToolbarLeft;

  private View viewToolbarRight;

  private View viewFavoriteChoseAll;

  private View viewFavoriteDelete;

  private View viewStopAll;

  private View viewStortAll;

  @UiThread
  public CacheManageActivity_ViewBinding(CacheManageActivity target) {
    // Looks the views up in the window's decor view, so it must run after the activity's content
    // view is set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CacheManageActivity_ViewBinding(final CacheManageActivity target, View source) {
    this.target = target;

    // Reused for each clicked view. The view is found as a plain View, cast into a field where the
    // activity has one, kept in the matching view field here, then given its listener.
    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.swipe_target = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipe_target'", RecyclerView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.my_course_empty, "field 'empty'", EmptyHintView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_left, "field 'mBack' and method 'back'");
    target.mBack = Utils.castView(view, R.id.toolbar_left, "field 'mBack'", Button.class);
    viewToolbarLeft = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the first
    // one, so a quick double tap calls back only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_right, "field 'toolbar_right' and method 'option'");
    target.toolbar_right = Utils.castView(view, R.id.toolbar_right, "field 'toolbar_right'", Button.class);
    viewToolbarRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.option();
      }
    });
    target.download_option_layout = Utils.findRequiredViewAsType(source, R.id.download_option_layout, "field 'download_option_layout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.favorite_chose_all, "field 'favorite_chose_all' and method 'choseAll'");
    target.favorite_chose_all = Utils.castView(view, R.id.favorite_chose_all, "field 'favorite_chose_all'", Button.class);
    viewFavoriteChoseAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choseAll();
      }
    });
    target.favorite_option_layout = Utils.findRequiredViewAsType(source, R.id.favorite_option_layout, "field 'favorite_option_layout'", LinearLayout.class);
    // The delete, stop-all and start-all buttons get only a listener, since the activity holds no
    // field for them.
    view = Utils.findRequiredView(source, R.id.favorite_delete, "method 'delete'");
    viewFavoriteDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delete();
      }
    });
    view = Utils.findRequiredView(source, R.id.stop_all, "method 'stopAll'");
    viewStopAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.stopAll();
      }
    });
    view = Utils.findRequiredView(source, R.id.stort_all, "method 'startAll'");
    viewStortAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startAll();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CacheManageActivity target = this.target;
    // A second unbind fails fast instead of touching listeners that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's bound fields are null, so any activity code that runs later must
    // not read them.
    target.mTitle = null;
    target.swipe_target = null;
    target.empty = null;
    target.mBack = null;
    target.toolbar_right = null;
    target.download_option_layout = null;
    target.favorite_chose_all = null;
    target.favorite_option_layout = null;

    // Listeners are removed through the views kept here, because the activity has no fields for
    // three of them. Each reference is dropped once its listener is gone.
    viewToolbarLeft.setOnClickListener(null);
    viewToolbarLeft = null;
    viewToolbarRight.setOnClickListener(null);
    viewToolbarRight = null;
    viewFavoriteChoseAll.setOnClickListener(null);
    viewFavoriteChoseAll = null;
    viewFavoriteDelete.setOnClickListener(null);
    viewFavoriteDelete = null;
    viewStopAll.setOnClickListener(null);
    viewStopAll = null;
    viewStortAll.setOnClickListener(null);
    viewStortAll = null;
  }
}
