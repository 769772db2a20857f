// Stand-in for the CC live SDK: the replay screen, a blank page that shows the room, live and record it was opened with.
package com.bokecc.dwlivedemo_new.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class ReplayPlayActivity extends Activity {
    public static final String EXTRA_ROOM_ID = "roomId";
    public static final String EXTRA_USER_ID = "userId";
    public static final String EXTRA_LIVE_ID = "liveId";
    public static final String EXTRA_RECORD_ID = "recordId";
    public static final String EXTRA_VIEWER_NAME = "viewerName";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        textView.setText("回放 " + getIntent().getStringExtra(EXTRA_ROOM_ID)
                + "\nliveId: " + getIntent().getStringExtra(EXTRA_LIVE_ID)
                + "\nrecordId: " + getIntent().getStringExtra(EXTRA_RECORD_ID)
                + "\n" + getIntent().getStringExtra(EXTRA_VIEWER_NAME));
        setContentView(textView);
    }
}
