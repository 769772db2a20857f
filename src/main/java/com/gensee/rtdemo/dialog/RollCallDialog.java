/*
 * Counts down a roll-call deadline on the main thread and lets the user answer it. Callers set the
 * context, the seconds and the SDK before show. onCreateView starts the first tick, and show on a
 * dialog that is already added restarts the count in place from the current time value. Each tick
 * lowers time by one and schedules itself again; onDestroyView removes it, so no tick outlives the
 * view.
 */
package com.gensee.rtdemo.dialog;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.gensee.demo.R;
import com.gensee.room.RtSdk;
import com.gensee.taskret.OnTaskRet;

/**
 * Roll call: counts down the seconds the teacher gave, once a second, and closes itself at 0.
 * Signing in answers the roll call through the SDK and closes it. A new roll call while one is
 * showing restarts the count.
 */
public class RollCallDialog extends DialogFragment {
    /**
     * Bound to the main looper, so every tick and text update runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Context context;
    private RtSdk mSdk;
    private int time;
    private TextView countDown;

    /**
     * time is lowered before the check. With time = 3 the text shows 3, then 2 after one second,
     * then 1, and the dialog closes at the third tick.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            time--;
            if (time <= 0) {
                dismissAllowingStateLoss();
                return;
            }
            showTime();
            handler.postDelayed(this, 1000);
        }
    };

    public void setContext(Context context) {
        this.context = context;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setmSdk(RtSdk sdk) {
        this.mSdk = sdk;
    }

    public int getTime() {
        return time;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Drops any pending tick first, so only one countdown chain runs even when show is called
        // again.
        handler.removeCallbacks(tick);
        // An added dialog is not shown a second time; its text is refreshed with the new time and
        // the ticking starts over.
        if (isAdded()) {
            showTime();
            handler.postDelayed(tick, 1000);
        } else {
            super.show(manager, tag);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back and outside touches do not close it. Only signing in or the count reaching 0 does.
        setCancelable(false);
        View view = inflater.inflate(R.layout.zs_dialog_rollcall, container, false);
        countDown = view.findViewById(R.id.zs_rollcall_countdown);
        Button sign = view.findViewById(R.id.zs_rollcall_sign);
        sign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signIn();
            }
        });
        showTime();
        handler.postDelayed(tick, 1000);
        return view;
    }

    private void signIn() {
        if (mSdk != null) {
            // The ack result is ignored; the toast and the close follow whatever the SDK answers.
            mSdk.roomRollcallAck(new OnTaskRet() {
                @Override
                public void onTaskRet(boolean success, int code, String message) {
                }
            });
        }
        // Without a context from setContext, the dialog closes without a toast.
        if (context != null) {
            Toast.makeText(context, "签到成功", Toast.LENGTH_SHORT).show();
        }
        dismissAllowingStateLoss();
    }

    private void showTime() {
        if (countDown != null) {
            countDown.setText("请在" + time + "秒内签到");
        }
    }

    @Override
    public void onDestroyView() {
        // Stops the ticks once the view is gone. The null field turns any later showTime into a
        // no-op.
        handler.removeCallbacks(tick);
        countDown = null;
        super.onDestroyView();
    }
}
