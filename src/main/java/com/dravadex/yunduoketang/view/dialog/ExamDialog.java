/*
 * Builds a rounded white dialog in code with an optional title, a message, and a footer that holds
 * either a 取消/确定 pair or a single 确定 button; setSingleButton swaps the pair for the single one.
 * Every setter returns this, so a caller can chain them before show. Each button calls its
 * listener with the dialog when one is set and otherwise just dismisses, so a listener that wants
 * the dialog closed must dismiss it itself. The window is transparent behind the card and sized to
 * 80% of the screen width.
 */
package com.dravadex.yunduoketang.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A small confirm dialog built by chained setters: a title, a message, and either a left and a
 * right button or one single button, each reporting its click with the dialog.
 */
public class ExamDialog extends Dialog {
    /**
     * Used for the title text and for the right and single buttons alike.
     */
    private static final int BUTTON_COLOR = 0xff00b7ee;
    private final TextView mTitle;
    private final TextView mContent;
    private final LinearLayout mTwoButtons;
    private final TextView mLeft;
    private final TextView mRight;
    private final TextView mSingle;
    /**
     * Null until the matching setter runs; the click handlers read these only when clicked, so a
     * listener set after show still takes effect.
     */
    private LeftClick mLeftClick;
    private RightClick mRightClick;
    private ButtonClick mButtonClick;

    public ExamDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Sizes below are dp values scaled by density, so 20 dp of padding becomes 60 px at
        // density 3.0.
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (20 * density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(8 * density);
        root.setBackground(background);

        mTitle = new TextView(context);
        mTitle.setGravity(Gravity.CENTER);
        mTitle.setTextSize(17);
        mTitle.setPadding(padding, padding, padding, 0);
        // Hidden until setGreenTitle runs, so a dialog without a title starts with the message.
        mTitle.setVisibility(View.GONE);
        root.addView(mTitle);
        mContent = new TextView(context);
        mContent.setGravity(Gravity.CENTER);
        mContent.setTextColor(0xff333333);
        mContent.setPadding(padding, padding, padding, padding);
        root.addView(mContent);
        View line = new View(context);
        line.setBackgroundColor(0xffe5e5e5);
        // A line exactly 1 px tall and full width, in raw pixels rather than dp, separating the
        // message from the buttons.
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        int buttonHeight = (int) (45 * density);
        mTwoButtons = new LinearLayout(context);
        mLeft = newButton(context, "取消", 0xff666666);
        mRight = newButton(context, "确定", BUTTON_COLOR);
        // Zero width with weight 1 on both sides splits the row evenly around the 1 px divider: an
        // 865 px row gives each button 432 px.
        mTwoButtons.addView(mLeft, new LinearLayout.LayoutParams(0, buttonHeight, 1));
        View divider = new View(context);
        divider.setBackgroundColor(0xffe5e5e5);
        mTwoButtons.addView(divider, new LinearLayout.LayoutParams(1, buttonHeight));
        mTwoButtons.addView(mRight, new LinearLayout.LayoutParams(0, buttonHeight, 1));
        root.addView(mTwoButtons);
        // Both footers are always in the view tree, and visibility decides which one shows; the
        // pair shows until setSingleButton is called.
        mSingle = newButton(context, "确定", BUTTON_COLOR);
        mSingle.setVisibility(View.GONE);
        root.addView(mSingle, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, buttonHeight));
        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // 80% of the screen width: 1080 px gives 864 px, and the int cast drops any fraction.
            window.setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        mLeft.setOnClickListener(view -> {
            if (mLeftClick != null) mLeftClick.clickLeft(this);
            else dismiss();
        });
        mRight.setOnClickListener(view -> {
            if (mRightClick != null) mRightClick.clickRight(this);
            else dismiss();
        });
        mSingle.setOnClickListener(view -> {
            if (mButtonClick != null) mButtonClick.clickButton(this);
            else dismiss();
        });
    }

    private static TextView newButton(Context context, String text, int color) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(color);
        button.setGravity(Gravity.CENTER);
        return button;
    }

    /**
     * Shows the title in the app's accent colour.
     */
    public ExamDialog setGreenTitle(String title) {
        mTitle.setText(title);
        mTitle.setTextColor(BUTTON_COLOR);
        // This is the only place the title becomes visible; without setGreenTitle it stays hidden.
        mTitle.setVisibility(View.VISIBLE);
        return this;
    }

    public ExamDialog setContent(String content) {
        mContent.setText(content);
        return this;
    }

    public ExamDialog setLeft(String text) {
        mLeft.setText(text);
        return this;
    }

    /**
     * Changes the colour only here; setLeft keeps whatever colour the left button had before.
     */
    public ExamDialog setLeftWithColor(String text, int color) {
        mLeft.setText(text);
        mLeft.setTextColor(color);
        return this;
    }

    public ExamDialog setRight(String text) {
        mRight.setText(text);
        return this;
    }

    public ExamDialog setRightWithColor(String text, int color) {
        mRight.setText(text);
        mRight.setTextColor(color);
        return this;
    }

    public ExamDialog setLeftClick(LeftClick leftClick) {
        mLeftClick = leftClick;
        return this;
    }

    public ExamDialog setRightClick(RightClick rightClick) {
        mRightClick = rightClick;
        return this;
    }

    /**
     * Replaces the two buttons by one.
     */
    public ExamDialog setSingleButton() {
        // The pair is hidden but keeps its listeners, so setLeftClick and setRightClick have no
        // visible effect while the single button shows.
        mTwoButtons.setVisibility(View.GONE);
        mSingle.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * Only the single button uses this listener, so it matters only after setSingleButton.
     */
    public ExamDialog setButtonClick(ButtonClick buttonClick) {
        mButtonClick = buttonClick;
        return this;
    }

    /**
     * Each interface has one method, so callers can pass lambdas; each receives this dialog to
     * dismiss or update.
     */
    public interface LeftClick {
        void clickLeft(ExamDialog dialog);
    }

    public interface RightClick {
        void clickRight(ExamDialog dialog);
    }

    public interface ButtonClick {
        void clickButton(ExamDialog dialog);
    }
}
