// Stand-in for the Talkfun SDK: the playback screen, a blank page that shows the room id and token it was opened with.
package com.talkfun.cloudlive.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class PlaybackNativeActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        textView.setText("回放\nid: " + getIntent().getStringExtra("id")
                + "\ntoken: " + getIntent().getStringExtra("token"));
        setContentView(textView);
    }
}
