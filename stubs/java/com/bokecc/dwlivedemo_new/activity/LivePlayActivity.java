// Stand-in for the CC live SDK: the live screen, a blank page that shows the room and viewer it was opened with.
package com.bokecc.dwlivedemo_new.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class LivePlayActivity extends Activity {
    public static final String EXTRA_ROOM_ID = "roomId";
    public static final String EXTRA_USER_ID = "userId";
    public static final String EXTRA_VIEWER_NAME = "viewerName";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        textView.setText("直播间 " + getIntent().getStringExtra(EXTRA_ROOM_ID)
                + "\nuserId: " + getIntent().getStringExtra(EXTRA_USER_ID)
                + "\n" + getIntent().getStringExtra(EXTRA_VIEWER_NAME));
        setContentView(textView);
    }
}
