/*
 * Title bar made of a back button, a title and an optional right text button, inflated into this
 * FrameLayout. The back icon is tinted with the navigation title colour. Clicking it calls the
 * LeftClickListener, or finishes the hosting Activity when no listener is set. The right button
 * stays hidden until setRightText shows it, and its clicks reach the RightClickListener only when
 * one is set.
 */
package com.dravadex.yunduoketang.view.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.util.DrawableUtils;

public class CustomToolbar extends FrameLayout {

    private LeftClickListener leftClickListener;
    private RightClickListener rightClickListener;
    private Button mBack, mRight;
    private TextView mTitle;

    public CustomToolbar(@NonNull Context context) {
        this(context, null);
    }

    public CustomToolbar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomToolbar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.toolbar_double_text, this);
        mTitle = view.findViewById(R.id.title);
        mBack = view.findViewById(R.id.toolbar_left);
        mRight = view.findViewById(R.id.toolbar_right);

        // INVISIBLE rather than GONE keeps the button's layout space while hidden.
        mRight.setVisibility(INVISIBLE);


        mTitle.setTextColor(CommonUtil.getColor(R.color.navigation_title_color));

        Drawable nDrawable = CommonUtil.getDrawable(R.mipmap.fanhui);
        nDrawable = DrawableUtils.tintDrawable(nDrawable, ColorStateList.valueOf(CommonUtil.getColor(R.color.navigation_title_color)));
        // setCompoundDrawables draws nothing unless bounds are set first, so the intrinsic minimum
        // size is applied here.
        nDrawable.setBounds(0,0,nDrawable.getMinimumWidth(),nDrawable.getMinimumHeight());
        mBack.setCompoundDrawables(nDrawable,null,null,null);
        mBack.setOnClickListener(view1 -> {
            if (leftClickListener != null) {
                leftClickListener.click(view1);
            } else {
                // If the context is not an Activity and no listener is set, the click does
                // nothing.
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
        });

        mRight.setOnClickListener(e -> {
            if (rightClickListener != null) {
                rightClickListener.click(e);
            }
        });


    }

    public void setRightText(String text) {
        mRight.setVisibility(VISIBLE);
        mRight.setText(text);
        mRight.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        // Padding is cleared so the text sits flush right, centred vertically.
        mRight.setPadding(0, 0, 0, 0);
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void hideBackIcon() {
        // Uses INVISIBLE, so the back button's space stays reserved and the title does not shift.
        mBack.setVisibility(INVISIBLE);
    }

    public void showBackIcon() {
        mBack.setVisibility(VISIBLE);
    }

    public void setLeftClickListener(LeftClickListener leftClickListener) {
        this.leftClickListener = leftClickListener;
    }

    public void setRightClickListener(RightClickListener rightClickListener) {
        this.rightClickListener = rightClickListener;
    }

    /**
     * Both interfaces are package-private, so only classes in this package can implement them,
     * even though their setters are public.
     */
    interface LeftClickListener {
        void click(View view);
    }

    interface RightClickListener {
        void click(View view);
    }
}
