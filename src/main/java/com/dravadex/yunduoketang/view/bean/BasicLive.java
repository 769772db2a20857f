/*
 * Read-only contract for a live lesson: room number, watch password, customer, lesson name, class
 * type, address and three parameter objects. Implementers supply every getter, and the interface
 * declares no setters.
 */
package com.dravadex.yunduoketang.view.bean;

import com.dravadex.yunduoketang.net.response.bean.YunduoBjy;
import com.dravadex.yunduoketang.net.response.bean.YunduoBlvsParam;
import com.dravadex.yunduoketang.net.response.bean.YunduoCCCloudClassParams;

/**
 * 基础的直播信息
 */

public interface BasicLive {

    String getLiveCompanyType();

    String getServiceType();

    String getLiveroomNo();

    String getWatchPassword();

    String getCustomer();

    String getLessonName();

    String getClassType();

    String getAddress();

    YunduoBjy getBjy();

    YunduoCCCloudClassParams getCCCloudClassParams();

    YunduoBlvsParam getBlvsParam();


}
