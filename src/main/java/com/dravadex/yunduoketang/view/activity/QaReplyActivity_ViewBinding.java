/*
 * Looks up the reply screen's title and content editors, image grid, type labels, bottom menu and
 * publish button in a root view, and stores them on the activity. Taps on either input icon go to
 * onViewClicked. The tag icon is also stored on the activity, while the image icon is kept only in
 * this class. unbind() clears every stored field, detaches both listeners and may run only once.
 */
package com.dravadex.yunduoketang.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravadex.yunduoketang.R;

public class QaReplyActivity_ViewBinding implements Unbinder {
  private QaReplyActivity target;

  private View ivInputTagView;

  private View ivInputImageView;

  @UiThread
  public QaReplyActivity_ViewBinding(QaReplyActivity target) {
    // The decor view is the lookup root, so this must run after the content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QaReplyActivity_ViewBinding(final QaReplyActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong class makes these lookups throw, with the field named in
    // the message.
    target.toolbarLeft = Utils.findRequiredViewAsType(source, R.id.toolbar_left, "field 'toolbarLeft'", Button.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.toolbarRight = Utils.findRequiredViewAsType(source, R.id.toolbar_right, "field 'toolbarRight'", Button.class);
    target.edTitle = Utils.findRequiredViewAsType(source, R.id.ed_title, "field 'edTitle'", EditText.class);
    // This one is stored as a plain View, so no class check applies.
    target.line0 = Utils.findRequiredView(source, R.id.line0, "field 'line0'");
    target.edContent = Utils.findRequiredViewAsType(source, R.id.ed_content, "field 'edContent'", EditText.class);
    target.gv_list = Utils.findRequiredViewAsType(source, R.id.gv_list, "field 'gv_list'", GridView.class);
    target.tv_type_name = Utils.findRequiredViewAsType(source, R.id.tv_type_name, "field 'tv_type_name'", TextView.class);
    target.tv_qc_or_tag = Utils.findRequiredViewAsType(source, R.id.tv_qc_or_tag, "field 'tv_qc_or_tag'", TextView.class);
    target.ll_bottom_menu = Utils.findRequiredViewAsType(source, R.id.ll_bottom_menu, "field 'll_bottom_menu'", RelativeLayout.class);
    // The publish button is only stored here; no tap handler is bound to it in this class.
    target.btn_push_qa = Utils.findRequiredViewAsType(source, R.id.btn_push_qa, "field 'btn_push_qa'", Button.class);
    // One lookup serves both the field and the listener; castView checks the class before the view
    // is stored.
    view = Utils.findRequiredView(source, R.id.iv_input_tag, "field 'iv_input_tag' and method 'onViewClicked'");
    target.iv_input_tag = Utils.castView(view, R.id.iv_input_tag, "field 'iv_input_tag'", ImageView.class);
    ivInputTagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both icons share onViewClicked, so the activity tells them apart by the view's id; the
    // debouncing listener drops a repeated tap that arrives before the earlier one has been
    // handled.
    view = Utils.findRequiredView(source, R.id.iv_input_image, "method 'onViewClicked'");
    ivInputImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QaReplyActivity target = this.target;
    // A second call fails here instead of touching a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarLeft = null;
    target.title = null;
    target.toolbarRight = null;
    target.edTitle = null;
    target.line0 = null;
    target.edContent = null;
    target.gv_list = null;
    target.tv_type_name = null;
    target.tv_qc_or_tag = null;
    target.ll_bottom_menu = null;
    target.btn_push_qa = null;
    target.iv_input_tag = null;

    // Detaching each listener drops the anonymous class's reference to the activity.
    ivInputTagView.setOnClickListener(null);
    ivInputTagView = null;
    ivInputImageView.setOnClickListener(null);
    ivInputImageView = null;
  }
}
