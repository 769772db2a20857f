/*
 * Builds a loading dialog in code: a dark, translucent rounded card with a spinner above a
 * message, which defaults to 加载中... when none is given. The window behind the card is transparent
 * and does not dim the screen, and touches outside the card do not cancel it.
 */
package com.dravadex.yunduoketang.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The app's loading dialog: a spinner with a short message on a dark rounded card, shown while a
 * request runs.
 */
public class ProgressDialog extends Dialog {

    public ProgressDialog(Context context) {
        // Delegates, so both constructors share one layout and differ only in the text.
        this(context, "加载中...");
    }

    public ProgressDialog(Context context, String message) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (20 * density);
        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setGravity(Gravity.CENTER);
        card.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        // An alpha of 0xcc is 204 of 255, about 80% opaque black, so the content behind stays
        // faintly visible.
        background.setColor(0xcc000000);
        background.setCornerRadius(8 * density);
        card.setBackground(background);
        card.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText(message);
        text.setTextColor(Color.WHITE);
        // Half the card padding above the text: 10 dp when the padding is 20 dp.
        text.setPadding(0, padding / 2, 0, 0);
        card.addView(text);
        setContentView(card);
        // Only outside touches are blocked; the back key can still cancel, since setCancelable is
        // left at its default.
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setDimAmount(0f);
        }
    }
}
