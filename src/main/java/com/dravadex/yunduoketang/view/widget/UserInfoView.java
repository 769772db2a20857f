/*
 * Compound row view that shows a title, a content text and an icon, filled from styled XML
 * attributes when it is built. The one- and two-argument constructors chain to the three-argument
 * one, which reads the attributes in init and then inflates and fills the children in initView.
 * The setters and getter work directly on the inflated text views, so they rely on construction
 * having finished. The icon's visibility starts from an integer attribute and can later be
 * switched between visible and invisible.
 */
package com.dravadex.yunduoketang.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dravadex.yunduoketang.R;

public class UserInfoView extends FrameLayout {

    private String mTitle, mContent;
    private TextView tvTitle,tvContent;
    private int imgVisible;
    private View imgIcon;

    public UserInfoView(@NonNull Context context) {
        this(context,null);
    }

    public UserInfoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public UserInfoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.UserInfoView, defStyleAttr, defStyleAttr);
        // Attributes are read by position within R.styleable.UserInfoView: index 1 is the title, 0
        // the content and 2 the icon mode, so this mapping depends on that array's order.
        mTitle = typedArray.getString(1);
        mContent = typedArray.getString(0);
        // When the icon attribute is absent the default 0 applies, which leaves the icon visible.
        imgVisible = typedArray.getInt(2,0);
        typedArray.recycle();

        initView(context);
    }

    private void initView(Context context){

        View view = LayoutInflater.from(context).inflate(R.layout.view_user_info,this);

        tvTitle = view.findViewById(R.id.tv_title);
        tvTitle.setText(mTitle);
        tvContent = view.findViewById(R.id.tv_content);
        tvContent.setText(mContent);
        imgIcon = view.findViewById(R.id.img_icon);
        // Mode 1 hides the icon but keeps its space, 2 removes it from layout, and any other
        // value, including 0, shows it.
        if (imgVisible == 1) {
            imgIcon.setVisibility(INVISIBLE);
        } else if (imgVisible == 2) {
            imgIcon.setVisibility(GONE);
        } else {
            imgIcon.setVisibility(VISIBLE);
        }
    }

    public void setTitle(CharSequence charSequence){
        tvTitle.setText(charSequence);
    }

    public void setText(CharSequence charSequence){
        tvContent.setText(charSequence);
    }
    public CharSequence getText(){
        return tvContent.getText();
    }

    public void setIconVisibility(boolean visibilty) {

        // False gives INVISIBLE and never GONE, so the icon's space stays reserved.
        imgIcon.setVisibility( visibilty? VISIBLE : INVISIBLE);
    }
}
