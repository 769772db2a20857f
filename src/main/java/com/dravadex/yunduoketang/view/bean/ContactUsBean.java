/*
 * Parcelable holder for four contact strings, so an instance can be passed between Android
 * components.
 */
package com.dravadex.yunduoketang.view.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ContactUsBean implements Parcelable {
    String phone;
    String QQ;
    String WX;
    String WeiBo;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setQQ(String QQ) {
        this.QQ = QQ;
    }

    public void setWX(String WX) {
        this.WX = WX;
    }

    public void setWeiBo(String weiBo) {
        WeiBo = weiBo;
    }

    public String getPhone() {
        return phone;
    }

    public String getQQ() {
        return QQ;
    }

    public String getWX() {
        return WX;
    }

    public String getWeiBo() {
        return WeiBo;
    }

    public ContactUsBean() {
    }

    /**
     * Reads the fields in the same order that writeToParcel writes them. All four are strings, so
     * reordering either side silently swaps values instead of failing.
     */
    protected ContactUsBean(Parcel in) {
        phone = in.readString();
        QQ = in.readString();
        WX = in.readString();
        WeiBo = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(phone);
        dest.writeString(QQ);
        dest.writeString(WX);
        dest.writeString(WeiBo);
    }

    /**
     * Android finds this static field by name to rebuild instances. newArray returns an array
     * whose slots are all null.
     */
    public static final Creator<ContactUsBean> CREATOR = new Creator<ContactUsBean>() {
        @Override
        public ContactUsBean createFromParcel(Parcel in) {
            return new ContactUsBean(in);
        }

        @Override
        public ContactUsBean[] newArray(int size) {
            return new ContactUsBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written to the parcel.
        return 0;
    }
}
