// Stand-in for the Talkfun SDK: the live room screen, a blank page that shows the access token it was opened with.
package com.talkfun.cloudlive.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class LiveNativeActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        textView.setText("直播\ntoken: " + getIntent().getStringExtra("token"));
        setContentView(textView);
    }
}
