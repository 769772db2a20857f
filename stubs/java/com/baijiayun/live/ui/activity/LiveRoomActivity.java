// Stand-in for the Baijiayun SDK: the live room screen, a blank page that shows the room and user it was opened with.
package com.baijiayun.live.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class LiveRoomActivity extends Activity {
    public static final String EXTRA_ROOM_ID = "roomId";
    public static final String EXTRA_SIGN = "sign";
    public static final String EXTRA_USER_NAME = "userName";
    public static final String EXTRA_USER_NUMBER = "userNumber";
    public static final String EXTRA_USER_TYPE = "userType";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        textView.setText("直播间 " + getIntent().getLongExtra(EXTRA_ROOM_ID, 0)
                + "\n" + getIntent().getStringExtra(EXTRA_USER_NAME)
                + " (" + getIntent().getStringExtra(EXTRA_USER_TYPE) + ")");
        setContentView(textView);
    }
}
