/*
 * Builds the common JSON parameter object attached to requests. Device and app details are read
 * once into a lazily created shared instance. The school URL and school id are read from Setting
 * on every call, so they reflect later changes. Each call returns a new JsonObject that callers
 * may extend.
 */
package com.dravadex.yunduoketang.net.request;

import android.content.Context;

import com.google.gson.JsonObject;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.data.AppInfoManager;
import com.dravadex.yunduoketang.data.DeviceInfoManager;
import com.dravadex.yunduoketang.util.Setting;

/**
 * 操作系统	os	2 Android
 */
public class BasicBean {

    protected String v;
    protected String os = "2";
    protected String osv;
    protected String model;
    protected String screen;
    protected String density;
    protected String uuid;

    /**
     * Screen is the width and height joined by "x", so a width of 1080 and a height of 1920 give
     * "1080x1920".
     */
    public BasicBean(Context context) {
        v = AppInfoManager.getInstance(context).getVersionName();
        uuid = DeviceInfoManager.getInstance(context).getUUID();
        osv = DeviceInfoManager.getInstance(context).getOSVersion();
        model = DeviceInfoManager.getInstance(context).getDeviceModule();
        screen = "" + DeviceInfoManager.getInstance(context).getScreenWidth() + "x" + DeviceInfoManager.getInstance(
                context).getScreenHeight();
        density = "" + DeviceInfoManager.getInstance(context).getDensity();
        phoneNumber = DeviceInfoManager.getInstance(context).getPhoneNumber();
    }



    public static JsonObject newInstance() {
        return newInstance(YunApplation.context);
    }


    /**
     * Created on the first newInstance call with that call's context; later calls reuse its device
     * fields.
     */
    private static BasicBean instance;
    private String phoneNumber;

    public static JsonObject newInstance(Context context) {
        if (instance == null) {
            instance = new BasicBean(context);
        }
        JsonObject precondition = new JsonObject();
        precondition.addProperty("v", instance.v);
        precondition.addProperty("os", ""+instance.os);
        precondition.addProperty("osv", instance.osv);
        precondition.addProperty("model", instance.model);
        precondition.addProperty("screen", instance.screen);
        precondition.addProperty("density", "" + instance.density);
        precondition.addProperty("uuid", instance.uuid);
        precondition.addProperty("phoneNum", instance.phoneNumber);
        precondition.addProperty("domain", Setting.getInstance(context).getSchoolUrl());
        precondition.addProperty("optType", "android");
        precondition.addProperty("appType", 0);
        long tschoolId=Setting.getInstance(context).getSchoolId();
        // A school id of -1 is treated as unset, and the tSchoolId key is then left out.
        if (tschoolId!=-1){
            precondition.addProperty("tSchoolId",tschoolId);
        }
        return precondition;
    }

    /**
     * Adds the same school id under "schoolId" as well, so id 42 yields both tSchoolId and
     * schoolId equal to 42, while -1 adds neither key.
     */
    public static JsonObject newInstanceIncludeMore(Context context) {
        JsonObject bean = newInstance(context);
        long id = Setting.getInstance(context).getSchoolId();
        if (id!=-1){
            bean.addProperty("schoolId",id);
         }
        return bean;
    }
}
