// Stand-in for the Baijiayun SDK: the playback room screen, a blank page that shows the room and session it was opened with.
package com.baijiayun.videoplayer.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class PBRoomActivity extends Activity {
    public static final String EXTRA_ROOM_ID = "roomId";
    public static final String EXTRA_TOKEN = "token";
    public static final String EXTRA_SESSION_ID = "sessionId";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        textView.setText("回放 " + getIntent().getStringExtra(EXTRA_ROOM_ID)
                + "\nsession: " + getIntent().getStringExtra(EXTRA_SESSION_ID));
        setContentView(textView);
    }
}
