/*
 * Placeholder shown when a screen has no content, with a hint text, an image and an optional
 * action button inflated into this LinearLayout. The setters change the hint, the image and what
 * is visible. setClickButtonLister shows the button and sets its text and listener in one call,
 * and addClickListener makes the whole view clickable instead.
 */
package com.dravadex.yunduoketang.view.widget;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dravadex.yunduoketang.R;

public class EmptyHintView extends LinearLayout {
    private TextView tv_empty_hint;
    private TextView btn_empty_go;
    private ImageView iv_empty_image;


    /**
     * Each constructor calls initView itself instead of chaining, so inflation happens exactly
     * once per instance.
     */
    public EmptyHintView(Context context) {
        super(context);
        initView(context);
    }

    public EmptyHintView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public EmptyHintView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Passing this as root attaches the layout, so rootView is this view itself.
        View rootView = View.inflate(context, R.layout.view_empty_hint, this);
        tv_empty_hint = rootView.findViewById(R.id.tv_empty_hint);
        iv_empty_image = rootView.findViewById(R.id.iv_empty_image);
        btn_empty_go = rootView.findViewById(R.id.btn_empty_go);
    }

    public void setHintContent(SpannableStringBuilder text) {
        tv_empty_hint.setText(text);
    }

    public void setVisibleImage(boolean flag) {
        // GONE removes the image's space, so the text and button move up.
        iv_empty_image.setVisibility(flag ? VISIBLE : GONE);
    }

    public void setVisibleButton(boolean flag) {
        btn_empty_go.setVisibility(flag ? VISIBLE : GONE);
    }

    public void setClickButtonLister(String text, OnClickListener clickListener) {
        // Shows the button first, so callers need not call setVisibleButton separately.
        setVisibleButton(true);
        btn_empty_go.setText(text);
        btn_empty_go.setOnClickListener(clickListener);
    }

    public void setHintContent(String nullData) {
        tv_empty_hint.setText(nullData);
    }

    public void setHintContent(int nullData) {
        // TextView.setText(int) treats the value as a string resource id, not a number to print.
        tv_empty_hint.setText(nullData);
    }

    public void addClickListener(OnClickListener clickListener) {
        // Sets the listener on the whole placeholder, not on the action button.
        setOnClickListener(clickListener);
    }

    public void setImageBg(int resId){
        iv_empty_image.setImageResource(resId);
    }

}
