/*
 * Connects a CourseSearchActivity to its layout. After the base binding runs, it looks up the back
 * button, the history clear button and both search edit boxes, stores the button in toolbar_back,
 * and routes clicks and editor actions to back, clearHistory, onEditorAction and
 * onEditorActionNew. Each view is kept in a field so that unbind can detach its listener, and
 * unbind may run only once.
 */
package com.dravadex.yunduoketang.view.activity;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.view.activity.presenter.BaseSearchActivity_ViewBinding;

public class CourseSearchActivity_ViewBinding extends BaseSearchActivity_ViewBinding {
    private CourseSearchActivity target;

    /**
     * Held only so that unbind can remove this view's listener.
     */
    private View view2131299626;

    private View view2131299379;

    private View view2131299632;

    private View view2131299634;

    @UiThread
    public CourseSearchActivity_ViewBinding(CourseSearchActivity target) {
        // Uses the window's decor view as the lookup root, so ids are searched across the whole
        // activity.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CourseSearchActivity_ViewBinding(final CourseSearchActivity target, View source) {
        // Base class bindings are made first.
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView throws if the id is absent, with the field and method named in its
        // message.
        target.toolbar_back = Utils.castView(view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'toolbar_back' and method 'back'"), R.id.toolbar_back, "field 'toolbar_back'", Button.class);
        view2131299626 = view;
        // A debounced listener, so a rapid repeat tap does not run back twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        view = Utils.findRequiredView(source, R.id.search_clear, "method 'clearHistory'");
        view2131299379 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clearHistory();
            }
        });
        view = Utils.findRequiredView(source, R.id.toolbar_search_edit, "method 'onEditorAction'");
        view2131299632 = view;
        ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
                // Passes on the activity's result, which is always true, so the keyboard action is
                // consumed.
                return target.onEditorAction(p0, p1, p2);
            }
        });

        view = Utils.findRequiredView(source, R.id.toolbar_search_edit_new, "method 'onEditorActionNew'");
        view2131299634 = view;
        ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
                return target.onEditorActionNew(p0, p1, p2);
            }
        });

    }

    @Override
    public void unbind() {
        CourseSearchActivity target = this.target;
        // A second unbind throws instead of touching views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar_back = null;

        view2131299626.setOnClickListener(null);
        view2131299626 = null;
        view2131299379.setOnClickListener(null);
        view2131299379 = null;
        ((TextView) view2131299632).setOnEditorActionListener(null);
        view2131299632 = null;
        ((TextView) view2131299634).setOnEditorActionListener(null);
        view2131299634 = null;
        // Base bindings are released last, the reverse of the constructor's order.
        super.unbind();
    }
}
