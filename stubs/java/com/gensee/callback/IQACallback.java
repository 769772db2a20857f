// Stand-in for the Gensee SDK: the room's question and answer events.
package com.gensee.callback;

import com.gensee.qa.QaQuestion;

public interface IQACallback {
    void onQaJoinConfirm(int result);

    /** state 0 a new question, 1 an update of one already sent. */
    void onQaQuestion(QaQuestion question, int state);

    void onQaSettingUpdate(boolean chatEnable, boolean chatMode, boolean qaEnable);
}
