/*
 * Builds a settings dialog in code with up to three sections: a row of picture-size choices, a row
 * of subtitle choices and a brightness slider. Each choice reports the index of the picked button
 * to MoreSettings. The slider changes the hosting activity's window brightness directly and also
 * reports the raw 0..255 value. Only changes the user makes are reported; the starting selections
 * passed in are only displayed.
 */
package com.dravadex.yunduoketang.view.fragment.video.huode;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dravadex.yunduoketang.view.fragment.video.inter.MoreSettings;

/**
 * The full-screen player's settings: picture size (0 fills the screen, 1 fits it, 2 is 75%, 3 is
 * 50%; not offered in audio mode), subtitle (0 first, 1 second, 2 none; offered when the video has
 * subtitles) and the screen brightness (0 to 255, applied to the player's window).
 */
public class MoreSettingsDialog extends Dialog {
    /**
     * Button order gives the index passed to setVideoSize: 满屏 0, 100% 1, 75% 2, 50% 3.
     */
    private static final String[] SIZES = {"满屏", "100%", "75%", "50%"};

    public MoreSettingsDialog(Context context, boolean isAudioMode, int videoSizePos, int subtitlePos,
                              String firstSubName, String secondSubName, int brightness,
                              MoreSettings moreSettings) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        int padding = MultiUtils.dipToPx(context, 16);
        content.setPadding(padding, padding, padding, padding);

        if (!isAudioMode) {
            content.addView(label(context, "画面尺寸"));
            RadioGroup sizes = choices(context, SIZES, videoSizePos);
            // The index comes from the checked button's position in the group; e.g. picking 75%
            // reports 2.
            sizes.setOnCheckedChangeListener((group, checkedId) ->
                    moreSettings.setVideoSize(group.indexOfChild(group.findViewById(checkedId))));
            content.addView(sizes);
        }

        // The subtitle row appears when at least one of the two names is non-empty.
        if (!TextUtils.isEmpty(firstSubName) || !TextUtils.isEmpty(secondSubName)) {
            content.addView(label(context, "字幕"));
            String[] names = {TextUtils.isEmpty(firstSubName) ? "字幕一" : firstSubName,
                    TextUtils.isEmpty(secondSubName) ? "字幕二" : secondSubName, "关闭"};
            RadioGroup subtitles = choices(context, names, subtitlePos);
            // A missing subtitle keeps its placeholder label but is disabled, so it cannot be
            // picked; 关闭, index 2, stays enabled.
            subtitles.getChildAt(0).setEnabled(!TextUtils.isEmpty(firstSubName));
            subtitles.getChildAt(1).setEnabled(!TextUtils.isEmpty(secondSubName));
            subtitles.setOnCheckedChangeListener((group, checkedId) ->
                    moreSettings.setSubTitle(group.indexOfChild(group.findViewById(checkedId))));
            content.addView(subtitles);
        }

        content.addView(label(context, "亮度"));
        SeekBar brightnessBar = new SeekBar(context);
        brightnessBar.setMax(255);
        brightnessBar.setProgress(brightness);
        brightnessBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only slider drags are applied; progress changes made in code are ignored.
                if (!fromUser) {
                    return;
                }
                // Assumes the dialog was built with an Activity context; any other context fails
                // this cast.
                Window window = ((Activity) context).getWindow();
                WindowManager.LayoutParams params = window.getAttributes();
                // Progress 0 is raised to 1, so the window value never drops below 1/255; e.g. 128
                // gives about 0.50.
                params.screenBrightness = Math.max(progress, 1) / 255f;
                window.setAttributes(params);
                // The listener receives the raw 0..255 progress, not the 0..1 window value.
                moreSettings.setBrightness(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        content.addView(brightnessBar);
        setContentView(content);
    }

    private static TextView label(Context context, String text) {
        TextView label = new TextView(context);
        label.setText(text);
        label.setTextColor(Color.BLACK);
        label.setTextSize(15);
        return label;
    }

    private static RadioGroup choices(Context context, String[] names, int checked) {
        RadioGroup group = new RadioGroup(context);
        group.setOrientation(RadioGroup.HORIZONTAL);
        for (int i = 0; i < names.length; i++) {
            RadioButton button = new RadioButton(context);
            // Each button needs an id so that check() and the checkedId lookup can find it.
            button.setId(android.view.View.generateViewId());
            button.setText(names[i]);
            button.setTextColor(Color.BLACK);
            group.addView(button);
            // check runs before the caller attaches its listener, so the starting selection is not
            // reported. A checked index outside the names leaves nothing selected.
            if (i == checked) {
                group.check(button.getId());
            }
        }
        return group;
    }
}
