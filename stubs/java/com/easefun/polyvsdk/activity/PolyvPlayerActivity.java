// Stand-in for the Polyv video SDK: the player screen, a blank page that shows the video it was opened with.
package com.easefun.polyvsdk.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.TextView;

import com.easefun.polyvsdk.enums.BlvsPlayMode;

public class PolyvPlayerActivity extends Activity {
    public static final String EXTRA_PLAY_MODE = "playMode";
    public static final String EXTRA_VID = "value";
    public static final String EXTRA_BITRATE = "bitrate";
    public static final String EXTRA_IS_MUST_FROM_LOCAL = "isMustFromLocal";
    public static final String EXTRA_START_NOW = "startNow";
    public static final String EXTRA_TITLE = "title";

    public static Intent newIntent(Context context, BlvsPlayMode playMode, String vid, int bitrate,
                                   boolean isMustFromLocal, boolean startNow, String title) {
        Intent intent = new Intent(context, PolyvPlayerActivity.class);
        intent.putExtra(EXTRA_PLAY_MODE, playMode.name());
        intent.putExtra(EXTRA_VID, vid);
        intent.putExtra(EXTRA_BITRATE, bitrate);
        intent.putExtra(EXTRA_IS_MUST_FROM_LOCAL, isMustFromLocal);
        intent.putExtra(EXTRA_START_NOW, startNow);
        intent.putExtra(EXTRA_TITLE, title);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (BlvsPlayMode.landScape.name().equals(intent.getStringExtra(EXTRA_PLAY_MODE))) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        TextView textView = new TextView(this);
        textView.setText(intent.getStringExtra(EXTRA_TITLE)
                + "\nvid: " + intent.getStringExtra(EXTRA_VID)
                + "\nbitrate: " + intent.getIntExtra(EXTRA_BITRATE, 0)
                + (intent.getBooleanExtra(EXTRA_IS_MUST_FROM_LOCAL, false) ? "\n本地播放" : ""));
        setContentView(textView);
    }
}
