package com.gensee.rtdemo;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.gensee.callback.IAsCallBack;
import com.gensee.callback.IAudioCallBack;
import com.gensee.callback.IChatCallBack;
import com.gensee.callback.ILodCallBack;
import com.gensee.callback.IQACallback;
import com.gensee.callback.IRoomCallBack;
import com.gensee.callback.IVideoCallBack;
import com.gensee.callback.IVoteCallBack;
import com.gensee.net.RtComp;
import com.gensee.qa.QaQuestion;
import com.gensee.taskret.OnTaskRet;

/**
 * Base of the live room screen: it takes every callback of the room SDK itself. The room hands
 * Q&A to one callback only, so the questions that reach the screen are passed on to its Q&A tab.
 */
public abstract class AbsMutiVideoActivity extends AppCompatActivity implements RtComp.Callback, IRoomCallBack,
        IVideoCallBack, IAudioCallBack, ILodCallBack, IChatCallBack, IVoteCallBack, IQACallback, IAsCallBack,
        OnTaskRet, View.OnClickListener, View.OnTouchListener {

    /**
     * An emoticon picked for the chat input.
     */
    public abstract void selectAvatar(String text, Drawable drawable);

    @Override
    public void onQaJoinConfirm(int result) {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof IQACallback) {
                ((IQACallback) fragment).onQaJoinConfirm(result);
            }
        }
    }

    @Override
    public void onQaQuestion(QaQuestion question, int state) {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof IQACallback) {
                ((IQACallback) fragment).onQaQuestion(question, state);
            }
        }
    }
}
