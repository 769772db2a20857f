/*
 * Two static starters pack the play mode, ids and a flag into Intent extras under the KEY_
 * constants, and onCreate reads them back to build its view tree in code, with no layout file: a
 * back button on top and a black panel filling the rest, with a one-line title centred in it. The
 * title takes its label from the mode and from the alone or isVod flag, then appends the channel
 * id for live or the video id for playback.
 */
package com.easefun.polyv.cloudclassdemo.watch;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Watch screen of the cloud class: a live channel, or a playback (vod or recorded live) of one
 * video. The player area stays blank, as the vendor player is not part of this build; the screen
 * names what it was opened for and goes back on its button.
 */
public class PolyvCloudClassHomeActivity extends Activity {
    /**
     * These extra keys are shared by the starters and onCreate, so renaming one side only makes
     * onCreate read defaults: the mode falls back to live, the booleans to false and the ids to
     * null.
     */
    public static final String KEY_CHANNEL_ID = "channelId";
    public static final String KEY_USER_ID = "userId";
    public static final String KEY_VIDEO_ID = "videoId";
    public static final String KEY_PLAY_MODE = "playMode";
    public static final String KEY_IS_NORMAL_LIVE = "isNormalLive";
    public static final String KEY_IS_VOD = "isVod";
    public static final int PLAY_MODE_LIVE = 1;
    public static final int PLAY_MODE_PLAYBACK = 2;

    /**
     * alone: the channel is a plain live channel, not a cloud class with link-mic.
     */
    public static void startActivityForLive(Activity activity, String channelId, String userId, boolean alone) {
        Intent intent = new Intent(activity, PolyvCloudClassHomeActivity.class);
        intent.putExtra(KEY_PLAY_MODE, PLAY_MODE_LIVE);
        intent.putExtra(KEY_CHANNEL_ID, channelId);
        intent.putExtra(KEY_USER_ID, userId);
        // Read back in onCreate, where true picks the plain live label and false the cloud class
        // label.
        intent.putExtra(KEY_IS_NORMAL_LIVE, alone);
        activity.startActivity(intent);
    }

    /**
     * The isVod flag picks the vod label when true and the recorded-live label when false; the
     * channel and user ids are stored, but onCreate reads only the video id for the title.
     */
    public static void startActivityForPlayBack(Activity activity, String videoId, String channelId, String userId, boolean isVod) {
        Intent intent = new Intent(activity, PolyvCloudClassHomeActivity.class);
        intent.putExtra(KEY_PLAY_MODE, PLAY_MODE_PLAYBACK);
        intent.putExtra(KEY_VIDEO_ID, videoId);
        intent.putExtra(KEY_CHANNEL_ID, channelId);
        intent.putExtra(KEY_USER_ID, userId);
        intent.putExtra(KEY_IS_VOD, isVod);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // An intent with no mode extra counts as live, and any value other than PLAY_MODE_LIVE,
        // not only PLAY_MODE_PLAYBACK, takes the playback branch.
        boolean live = intent.getIntExtra(KEY_PLAY_MODE, PLAY_MODE_LIVE) == PLAY_MODE_LIVE;
        String title;
        if (live) {
            // String concatenation turns a missing id into the text "null". Example: channelId
            // "123" with the flag true gives the plain live label, then " 频道：123".
            title = (intent.getBooleanExtra(KEY_IS_NORMAL_LIVE, false) ? "直播" : "云课堂直播")
                    + " 频道：" + intent.getStringExtra(KEY_CHANNEL_ID);
        } else {
            title = (intent.getBooleanExtra(KEY_IS_VOD, false) ? "点播" : "直播回放")
                    + " 视频：" + intent.getStringExtra(KEY_VIDEO_ID);
        }

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        Button back = new Button(this);
        back.setText("返回");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        root.addView(back, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        FrameLayout player = new FrameLayout(this);
        player.setBackgroundColor(Color.BLACK);
        TextView name = new TextView(this);
        name.setTextColor(Color.WHITE);
        name.setText(title);
        player.addView(name, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // A height of 0 with weight 1 makes the panel take all the height left below the
        // wrap-content button.
        root.addView(player, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
    }
}
