// Stand-in for the CC small-class SDK: routes the class's sound to the loudspeaker while no headset is plugged in.
package com.bokecc.sskt.base.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

public class MyBroadcastReceiver extends BroadcastReceiver {
    private static final MyBroadcastReceiver INSTANCE = new MyBroadcastReceiver();

    private AudioManager audioManager;
    private boolean registered;

    public static MyBroadcastReceiver getInstance() {
        return INSTANCE;
    }

    public synchronized void initial(Context context, AudioManager audioManager) {
        this.audioManager = audioManager;
        if (!registered) {
            context.getApplicationContext().registerReceiver(this, new IntentFilter(AudioManager.ACTION_HEADSET_PLUG));
            registered = true;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (audioManager != null && AudioManager.ACTION_HEADSET_PLUG.equals(intent.getAction())) {
            audioManager.setSpeakerphoneOn(intent.getIntExtra("state", 0) == 0);
        }
    }
}
