package com.dravadex.yunduoketang.view.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A single row of people, each shown as a round head picture above the name, in the map's order
 * (name to picture address).
 */
public class MultiHorizontalTextImageViews extends LinearLayout {

    public MultiHorizontalTextImageViews(Context context) {
        this(context, null);
    }

    public MultiHorizontalTextImageViews(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setList(LinkedHashMap<String, String> people) {
        removeAllViews();
        // Sizes are in dp converted to pixels, e.g. at density 2 the picture is 60px and the gap
        // is 20px.
        float density = getResources().getDisplayMetrics().density;
        int headSize = (int) (30 * density);
        int margin = (int) (10 * density);
        for (Map.Entry<String, String> person : people.entrySet()) {
            LinearLayout item = new LinearLayout(getContext());
            item.setOrientation(VERTICAL);
            item.setGravity(Gravity.CENTER_HORIZONTAL);
            ImageView head = new ImageView(getContext());
            item.addView(head, new LayoutParams(headSize, headSize));
            // Glide's circle crop gives the round picture whatever the source image's shape.
            Glide.with(getContext()).load(person.getValue()).apply(RequestOptions.circleCropTransform()).into(head);
            TextView name = new TextView(getContext());
            name.setText(person.getKey());
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            name.setSingleLine();
            name.setEllipsize(TextUtils.TruncateAt.END);
            // Names are capped at twice the picture width (60dp) and end in an ellipsis when
            // longer.
            name.setMaxWidth(headSize * 2);
            item.addView(name);
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.rightMargin = margin;
            addView(item, params);
        }
    }
}
