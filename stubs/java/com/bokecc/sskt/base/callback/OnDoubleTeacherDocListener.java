// Stand-in for the CC small-class SDK: told when the document comes from the lecturing teacher's room.
package com.bokecc.sskt.base.callback;

public interface OnDoubleTeacherDocListener {
    void doubleTeacherToDoc(String teachRoomId);
}
