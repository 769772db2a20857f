/*
 * Offers a single-choice list of six fixed playback speeds, checks the one equal to currentSpeed,
 * and on a tap closes itself and passes the picked speed to SelectSpeed.
 */
package com.dravadex.yunduoketang.view.fragment.video.huode;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dravadex.yunduoketang.view.fragment.video.inter.SelectSpeed;

/**
 * Lets the viewer pick the playback speed, with the current one checked; the pick goes to the
 * listener.
 */
public class SelectSpeedDialog extends AlertDialog {
    private static final float[] SPEEDS = {0.5f, 0.75f, 1.0f, 1.25f, 1.5f, 2.0f};

    public SelectSpeedDialog(Context context, float currentSpeed, SelectSpeed selectSpeed) {
        super(context);
        setTitle("倍速");
        String[] names = new String[SPEEDS.length];
        int checked = -1;
        for (int i = 0; i < SPEEDS.length; i++) {
            // Labels come from float-to-string conversion, so 0.75f shows as "0.75x" and 1.0f as
            // "1.0x".
            names[i] = SPEEDS[i] + "x";
            // The comparison is exact, so a current speed that is not in SPEEDS leaves checked at
            // -1 and nothing is marked.
            if (SPEEDS[i] == currentSpeed) {
                checked = i;
            }
        }
        ListView list = new ListView(context);
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_single_choice, names));
        if (checked >= 0) {
            list.setItemChecked(checked, true);
        }
        list.setOnItemClickListener((parent, view, position, id) -> {
            dismiss();
            // position indexes SPEEDS directly because the adapter's names were built in the same
            // order.
            selectSpeed.selectedSpeed(SPEEDS[position]);
        });
        setView(list);
    }
}
