/*
 * Builds a form dialog in code: a title, an optional image loaded with Glide, one labelled
 * single-line field per VisitorInfo, and a button row. Submitting checks that every field has
 * non-blank text, then dismisses and calls commit. When jumping is allowed, the image and 了解详情
 * open jumpUrl in a viewing activity, dismiss and call jump. show sizes the window: half the
 * screen width and centred in landscape, full width at the bottom otherwise.
 */
package com.dravadex.yunduoketang.view.fragment.video.huode;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dravadex.yunduoketang.view.fragment.video.inter.CommitOrJumpVisitorInfo;

import java.util.List;

/**
 * The visitor form that the video asks for at its visitor time, sized for landscape: one field per
 * VisitorInfo, all of them needed to commit. When isJump is 1, the image and "了解详情" open
 * jumpUrl instead.
 */
public class LandscapeVisitorInfoDialog extends Dialog {
    /**
     * Read only in show, to pick the window size and position.
     */
    private final boolean landscape;

    public LandscapeVisitorInfoDialog(Context context, String videoId, String imageUrl, String jumpUrl,
                                      String title, String visitorInfoId, int isJump,
                                      List<VisitorInfo> visitorInfos, CommitOrJumpVisitorInfo commitOrJump) {
        // The public constructor always builds the landscape layout.
        this(context, true, imageUrl, jumpUrl, title, isJump, visitorInfos, commitOrJump);
    }

    /**
     * Lets callers in this package pick portrait, which show places full width at the bottom.
     */
    LandscapeVisitorInfoDialog(Context context, boolean landscape, String imageUrl, String jumpUrl,
                               String title, int isJump, List<VisitorInfo> visitorInfos,
                               CommitOrJumpVisitorInfo commitOrJump) {
        super(context);
        this.landscape = landscape;
        // This must come before setContentView, because Android rejects window features requested
        // after the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        int padding = MultiUtils.dipToPx(context, 16);
        content.setPadding(padding, padding, padding, padding);

        TextView titleView = new TextView(context);
        titleView.setText(TextUtils.isEmpty(title) ? "请填写信息" : title);
        titleView.setTextSize(16);
        titleView.setTextColor(Color.BLACK);
        content.addView(titleView);

        // Jumping needs both isJump 1 and a non-empty jumpUrl. Otherwise the image is not
        // clickable and there is no 了解详情 button.
        boolean canJump = isJump == 1 && !TextUtils.isEmpty(jumpUrl);
        // Shared by the image and the button, so both open the address, dismiss, and then report
        // jump, in that order.
        Runnable jump = () -> {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(jumpUrl)));
            dismiss();
            commitOrJump.jump();
        };
        if (!TextUtils.isEmpty(imageUrl)) {
            ImageView imageView = new ImageView(context);
            imageView.setAdjustViewBounds(true);
            // The image spans the full width at a fixed height of 100 dp.
            content.addView(imageView, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, MultiUtils.dipToPx(context, 100)));
            Glide.with(context).load(imageUrl).into(imageView);
            if (canJump) {
                imageView.setOnClickListener(v -> jump.run());
            }
        }

        // fields[i] belongs to visitorInfos.get(i); the submit check relies on this to name an
        // empty field.
        EditText[] fields = new EditText[visitorInfos.size()];
        for (int i = 0; i < visitorInfos.size(); i++) {
            VisitorInfo info = visitorInfos.get(i);
            TextView label = new TextView(context);
            label.setText(info.getVisitorMes());
            label.setTextColor(Color.BLACK);
            content.addView(label);
            fields[i] = new EditText(context);
            fields[i].setHint(info.getVisitorTip());
            fields[i].setSingleLine();
            content.addView(fields[i]);
        }

        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        if (canJump) {
            Button more = new Button(context);
            more.setText("了解详情");
            more.setOnClickListener(v -> jump.run());
            buttons.addView(more);
        }
        Button commit = new Button(context);
        commit.setText("提交");
        commit.setOnClickListener(v -> {
            for (int i = 0; i < fields.length; i++) {
                // Text is trimmed, so spaces alone count as empty. The first empty field's name is
                // shown in a toast and nothing is submitted.
                if (TextUtils.isEmpty(fields[i].getText().toString().trim())) {
                    MultiUtils.showToast(context, "请填写" + visitorInfos.get(i).getVisitorMes());
                    return;
                }
            }
            dismiss();
            commitOrJump.commit();
        });
        buttons.addView(commit);
        content.addView(buttons);

        ScrollView scrollView = new ScrollView(context);
        scrollView.addView(content);
        // The scroll view keeps the submit button reachable when the fields are taller than the
        // screen.
        setContentView(scrollView);
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        if (window != null) {
            // The window is resized after super.show(); e.g. a 1920 px wide screen gives a 960 px
            // wide landscape dialog whose height wraps the content.
            int screenWidth = MultiUtils.getScreenWidth(getContext());
            if (landscape) {
                window.setLayout(screenWidth / 2, ViewGroup.LayoutParams.WRAP_CONTENT);
                window.setGravity(Gravity.CENTER);
            } else {
                window.setLayout(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                window.setGravity(Gravity.BOTTOM);
            }
        }
    }
}
