/*
 * Holds one menu row's icon resources, titles and colours for its selected and default states,
 * plus a check flag that starts false and decides which set the popup draws.
 */
package com.gensee.rtdemo.dialog;

public class RtMenuPopupBean {

    /**
     * RtMenuPopup sets this equal to the bean's index in its list.
     */
    int postion;
    int selectImageResId;
    int defalutImageRetId;
    String selectTitle;
    String defalutTitle;

    int selectColor;
    int defalutColor;

    /**
     * Read by both getCheck and isCheck, which return the same value.
     */
    boolean isCheck = false;


    /**
     * Uses one title for both states, so only the icon and colour can differ between them.
     */
    public RtMenuPopupBean(int postion, int selectImageResId, int defalutImageRetId, String title,int selectColor,int defalutColor) {//选中和默认是同样文字选中状态
        this.postion = postion;
        this.selectImageResId = selectImageResId;
        this.defalutImageRetId = defalutImageRetId;
        this.selectTitle = title;
        this.defalutTitle = title;
        this.selectColor = selectColor;
        this.defalutColor = defalutColor;
        isCheck = false;
    }

    public RtMenuPopupBean(int postion, int selectImageResId, int defalutImageRetId, String selectTitle, String defalutTitle,int selectColor,int defalutColor) {
        this.postion = postion;
        this.selectImageResId = selectImageResId;
        this.defalutImageRetId = defalutImageRetId;
        this.selectTitle = selectTitle;
        this.defalutTitle = defalutTitle;
        this.selectColor = selectColor;
        this.defalutColor = defalutColor;
        isCheck = false;
    }

    public void setCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }

    public boolean getCheck() {
        return this.isCheck;
    }

    public int getPostion() {
        return postion;
    }

    public int getSelectImageResId() {
        return selectImageResId;
    }

    public int getDefalutImageRetId() {
        return defalutImageRetId;
    }

    public String getSelectTitle() {
        return selectTitle;
    }

    public String getDefalutTitle() {
        return defalutTitle;
    }

    public int getSelectColor() {
        return selectColor;
    }

    public int getDefalutColor() {
        return defalutColor;
    }
    public boolean isCheck(){
        return this.isCheck;
    }

    /**
     * RtMenuPopup uses this flip for row taps and for the hand-raise countdown alike.
     */
    public void changeCheckState() {
        this.isCheck = !this.isCheck;
    }

}
