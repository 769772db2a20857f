// Stand-in for the Gensee SDK: the replay screen, a blank page that shows the room and record it was opened with.
package com.gensee.voddemo;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class PlayActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        textView.setText(getIntent().getStringExtra("title")
                + "\n" + getIntent().getStringExtra("address")
                + "\n回放: " + getIntent().getStringExtra("liveromm")
                + "\n" + getIntent().getStringExtra("nick"));
        setContentView(textView);
    }
}
