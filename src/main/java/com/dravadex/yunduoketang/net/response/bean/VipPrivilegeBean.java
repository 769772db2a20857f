package com.dravadex.yunduoketang.net.response.bean;

import java.util.List;

/**
 * Answer of vip/vipPrivilege: the VIP levels and the VIP courses.
 */
public class VipPrivilegeBean {
    private List<CmlcsBean> cmlcs;
    private List<CourseBean> vipCourses;

    public List<CmlcsBean> getCmlcs() {
        return cmlcs;
    }

    public List<CourseBean> getVipCourses() {
        return vipCourses;
    }
}
