// Stand-in for the CC small-class SDK: told when a user may draw or is made a teacher on the document.
package com.bokecc.sskt.base.callback;

public interface OnOperationDocListener {
    void onAuth(String userId, boolean isAuth);

    void onSetTeacherStatus(String userId, boolean isSet);
}
