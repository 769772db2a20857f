// Stand-in for the CC small-class SDK: a document of the room and the page it is on.
package com.bokecc.sskt.base.doc;

import java.util.ArrayList;
import java.util.List;

public class DocInfo {
    private String docId;
    private String name;
    private String roomId;
    private int pageTotalNum;
    private int width;
    private int height;
    private boolean useSDK;
    private int docMode;
    private List<String> allImgUrls = new ArrayList<>();
    private int position;
    private int step;
    private boolean setupTeacher;

    public String getDocId() {
        return docId;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public int getPageTotalNum() {
        return pageTotalNum;
    }

    public void setPageTotalNum(int pageTotalNum) {
        this.pageTotalNum = pageTotalNum;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public boolean isUseSDK() {
        return useSDK;
    }

    public void setUseSDK(boolean useSDK) {
        this.useSDK = useSDK;
    }

    public int getDocMode() {
        return docMode;
    }

    public void setDocMode(int docMode) {
        this.docMode = docMode;
    }

    public List<String> getAllImgUrls() {
        return allImgUrls;
    }

    public void setAllImgUrls(List<String> allImgUrls) {
        this.allImgUrls = allImgUrls;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public boolean isSetupTeacher() {
        return setupTeacher;
    }

    public void setSetupTeacher(boolean setupTeacher) {
        this.setupTeacher = setupTeacher;
    }
}
