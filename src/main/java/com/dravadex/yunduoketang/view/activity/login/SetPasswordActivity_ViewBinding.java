/*
 * Connects SetPasswordActivity's annotated handlers to views found under a root view: two check
 * toggles, three buttons and two text fields. The superclass constructor runs first with the same
 * source. Each view and text watcher is kept in a field so unbind can detach exactly what was
 * attached. unbind throws on a second call, detaches this class's listeners, and calls
 * super.unbind last.
 */
package com.dravadex.yunduoketang.view.activity.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravadex.yunduoketang.R;

public class SetPasswordActivity_ViewBinding extends ControlActivity_ViewBinding {
    /**
     * Set to null by unbind; a null value later means the bindings were already cleared.
     */
    private SetPasswordActivity target;

    private View view7f090937;
    private View view7f09092b;
    private View view7f09092c;
    private View view7f090d2e;
    private View view7f090d2a;

    /**
     * The watcher object is kept because removeTextChangedListener needs the same instance that
     * was added.
     */
    private View view7f090933;
    private TextWatcher view7f090933TextWatcher;

    private View view7f090929;
    private TextWatcher view7f090929TextWatcher;

    @UiThread
    public SetPasswordActivity_ViewBinding(SetPasswordActivity target) {
        // Binds against the window's decor view, so the layout must already hold every required
        // id, or the lookups below throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SetPasswordActivity_ViewBinding(SetPasswordActivity target, View source) {
        // The same source view goes to ControlActivity_ViewBinding before this class adds its own
        // listeners.
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView throws when the id is missing, and the description string names the
        // handler in that error.
        view = Utils.findRequiredView(source, R.id.login_password_visible, "method 'onCheckedChanged'");
        view7f090937 = view;
        ((CompoundButton)view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onCheckedChanged(p0, p1);
            }
        });

        view = Utils.findRequiredView(source, R.id.login_confirm_visible, "method 'onConfirmChanged'");
        view7f09092b = view;
        ((CompoundButton)view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onConfirmChanged(p0, p1);
            }
        });

        view = Utils.findRequiredView(source, R.id.login_enter_btn, "method 'confirmClick'");
        view7f09092c = view;
        // DebouncingOnClickListener drops clicks that arrive too soon after one already handled,
        // so a fast double tap reaches confirmClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.confirmClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.toolbar_register, "method 'register'");
        view7f090d2e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.register();
            }
        });

        view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'back'");
        view7f090d2a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });

        view = Utils.findRequiredView(source, R.id.login_password_edit, "method 'passWordChanged'");
        view7f090933 = view;
        view7f090933TextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                // Only onTextChanged forwards; castParam converts the CharSequence to the Editable
                // that passWordChanged takes and throws if it cannot.
                target.passWordChanged(Utils.castParam(p0, "onTextChanged", 0, "passWordChanged", 0, Editable.class));
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {

            }

            @Override
            public void afterTextChanged(Editable p0) {

            }
        };
        ((TextView)view).addTextChangedListener(view7f090933TextWatcher);

        view = Utils.findRequiredView(source, R.id.login_confirm_edit, "method 'confirmChanged'");
        view7f090929 = view;
        view7f090929TextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.confirmChanged(Utils.castParam(p0, "onTextChanged", 0, "confirmChanged", 0, Editable.class));
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {

            }

            @Override
            public void afterTextChanged(Editable p0) {

            }
        };
        ((TextView)view).addTextChangedListener(view7f090929TextWatcher);
    }

    @Override
    public void unbind() {
        SetPasswordActivity target = this.target;
        // A second unbind throws here because target was already set to null.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        // Each listener is detached through its stored view before that field is set to null.
        this.target = null;

        ((CompoundButton)view7f090937).setOnCheckedChangeListener(null);
        view7f090937 = null;

        ((CompoundButton)view7f09092b).setOnCheckedChangeListener(null);
        view7f09092b = null;

        view7f09092c.setOnClickListener(null);
        view7f09092c = null;

        view7f090d2e.setOnClickListener(null);
        view7f090d2e = null;

        view7f090d2a.setOnClickListener(null);
        view7f090d2a = null;

        ((TextView)view7f090933).removeTextChangedListener(view7f090933TextWatcher);
        // The same watcher instance that was added is removed, so no later edits reach the
        // activity.
        view7f090933TextWatcher = null;
        view7f090933 = null;

        ((TextView)view7f090929).removeTextChangedListener(view7f090929TextWatcher);
        view7f090929TextWatcher = null;
        view7f090929 = null;

        // Runs last so the base binding's cleanup follows this class's.
        super.unbind();
    }
}
