/*
 * Connects MoneyRechargeActivity to its layout. The constructor looks up the title, input, submit,
 * back and card views under the given root and stores them in the activity's fields. It routes
 * text edits to onTextChanged and clicks to toCharge, back and toCard. Each view that gets a
 * listener is also kept in a field here, so unbind can detach the listeners and drop every
 * reference. Construct this after the content view is set, and call unbind at most once.
 */
package com.dravadex.yunduoketang.view.activity.myMoney;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravadex.yunduoketang.R;

public class MoneyRechargeActivity_ViewBinding implements Unbinder {
    private MoneyRechargeActivity target;

    /**
     * These fields hold the views that received listeners, plus the input's watcher, so unbind can
     * remove exactly what was added.
     */
    private View view2131297943;
    private TextWatcher view2131297943TextWatcher;
    private View view2131296628;
    private View view2131299626;
    private View view2131296655;

    @UiThread
    public MoneyRechargeActivity_ViewBinding(MoneyRechargeActivity target) {
        // Uses the window's decor view as the search root, which covers the whole content set by
        // setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MoneyRechargeActivity_ViewBinding(final MoneyRechargeActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException naming the field or method when a view id
        // is missing from the layout.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.input, "field 'input' and method 'onTextChanged'");
        target.input = Utils.castView(view, R.id.input, "field 'input'", EditText.class);
        view2131297943 = view;
        // Only onTextChanged is forwarded; the activity's own watcher from onCreate handles
        // afterTextChanged separately.
        view2131297943TextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onTextChanged(s);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(view2131297943TextWatcher);
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'submit' and method 'toCharge'");
        target.submit = Utils.castView(view, R.id.btn_submit, "field 'submit'", Button.class);
        view2131296628 = view;
        // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap calls
        // toCharge once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toCharge();
            }
        });
        view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'mBack' and method 'back'");
        target.mBack = Utils.castView(view, R.id.toolbar_back, "field 'mBack'", Button.class);
        view2131299626 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        // The card view has no field on the activity; it is stored here only so its click listener
        // can be cleared.
        view = Utils.findRequiredView(source, R.id.card, "method 'toCard'");
        view2131296655 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toCard();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MoneyRechargeActivity target = this.target;
        // A second unbind fails here rather than clearing the views twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The listeners capture the target, so nulling the activity's fields and removing the
        // listeners lets the activity be collected after unbinding.
        target.title = null;
        target.input = null;
        target.submit = null;
        target.mBack = null;

        ((TextView) view2131297943).removeTextChangedListener(view2131297943TextWatcher);
        view2131297943TextWatcher = null;
        view2131297943 = null;
        view2131296628.setOnClickListener(null);
        view2131296628 = null;
        view2131299626.setOnClickListener(null);
        view2131299626 = null;
        view2131296655.setOnClickListener(null);
        view2131296655 = null;
    }
}
