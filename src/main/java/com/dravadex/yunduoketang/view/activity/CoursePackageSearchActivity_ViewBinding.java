/*
 * Connects the search screen's views to its handler methods once the layout exists. The
 * constructor looks up the clear button and both search fields, fails if any of them is missing,
 * and forwards their events to clearHistory, onEditorAction and onEditorActionNew. unbind later
 * removes those listeners and the stored view references, then lets the parent binding do the
 * same.
 */
package com.dravadex.yunduoketang.view.activity;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.view.activity.presenter.BaseSearchActivity_ViewBinding;

public class CoursePackageSearchActivity_ViewBinding extends BaseSearchActivity_ViewBinding {
  private CoursePackageSearchActivity target;

  private View view7f090c33;

  private View view7f090d30;

  private View view7f090d32;

  @UiThread
  public CoursePackageSearchActivity_ViewBinding(CoursePackageSearchActivity target) {
    // Uses the window's decor view as the root, so all three ids must be found somewhere in the
    // activity's view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CoursePackageSearchActivity_ViewBinding(final CoursePackageSearchActivity target,
      View source) {
    // The parent binding is set up before this class adds its own three listeners.
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.search_clear, "method 'clearHistory'");
    view7f090c33 = view;
    // The debounced listener drops rapid repeat taps, so one burst of clicks clears the history
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clearHistory();
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_search_edit, "method 'onEditorAction'");
    view7f090d30 = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // The handler's boolean is returned as it is. Both search methods return true, so the
        // keyboard action is always consumed.
        return target.onEditorAction(textView, actionId, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_search_edit_new, "method 'onEditorActionNew'");
    view7f090d32 = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        return target.onEditorActionNew(textView, actionId, event);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f090c33.setOnClickListener(null);
    view7f090c33 = null;
    ((TextView) view7f090d30).setOnEditorActionListener(null);
    view7f090d30 = null;
    ((TextView) view7f090d32).setOnEditorActionListener(null);
    view7f090d32 = null;

    super.unbind();
  }
}
