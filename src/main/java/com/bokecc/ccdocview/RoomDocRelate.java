/*
 * Plain holder pairing a document id with a room id. Both fields stay null until they are set.
 */
package com.bokecc.ccdocview;

/**
 * Which room a listed document belongs to.
 */
public class RoomDocRelate {
    private String mDocid;
    private String mRoomId;

    public String getmDocid() {
        return mDocid;
    }

    public void setmDocid(String mDocid) {
        this.mDocid = mDocid;
    }

    public String getmRoomId() {
        return mRoomId;
    }

    public void setmRoomId(String mRoomId) {
        this.mRoomId = mRoomId;
    }
}
