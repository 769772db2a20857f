/*
 * Chooses which activity or fragment variant to open from template settings stored in the first
 * TemplateStyle row of the local database. Each query method loads all rows and takes the first.
 * It falls back to MODE_ONE when the table is empty or the read throws. The start methods build an
 * Intent for the chosen activity, attach ids as extras, and either start it or return it. Every
 * query reads the database anew, so a changed template applies on the next call.
 */
package com.dravadex.yunduoketang.data;

import android.content.Context;
import android.content.Intent;

import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.database.bean.TemplateStyle;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.view.activity.CoursePackageDetailActivity;
import com.dravadex.yunduoketang.view.activity.MeetCourseDetail2Activity;
import com.dravadex.yunduoketang.view.activity.MeetCourseDetailActivity;
import com.dravadex.yunduoketang.view.activity.coursePackage.CoursePackageDetailActivityModeTwo;
import com.dravadex.yunduoketang.view.activity.login.LoginNewActivity;
import com.dravadex.yunduoketang.view.fragment.TimeTableBaseFragment;
import com.dravadex.yunduoketang.view.fragment.TimeTableOneFragment;
import com.dravadex.yunduoketang.view.fragment.TimeTableTwoFragment;
import com.dravadex.yunduoketang.view.typeEnum.ThemeModeEnum;

/**
 * -- 描述 ： 处理模式选择控制器
 */
public class ModeController {

    //注释：启动 课程包详情界面
    public static void startCoursePackageActivity(Context context, int pkgId) {
        // Only MODE_TWO switches to CoursePackageDetailActivityModeTwo; every other mode keeps
        // CoursePackageDetailActivity.
        int mode = queryCoursePkgDetailMode().getModeCode();
        Intent intent = new Intent(context, CoursePackageDetailActivity.class);
        if (mode == ThemeModeEnum.MODE_TWO.getModeCode()) {
            intent = new Intent(context, CoursePackageDetailActivityModeTwo.class);
        }
        // The package id goes in under "classPackageId", the key the opened activity must read.
        intent.putExtra("classPackageId", pkgId);
        context.startActivity(intent);
    }

    //注释：启动课程详情界面
    public static void startCourseDetailActivity(Context context, long courseId) {
        // Delegates to the three-argument version with a package id of 0.
        startCourseDetailActivity(context, 0, courseId);
    }

    //注释：启动课程详情界面
    public static void startCourseDetailActivity(Context context, int pkgId, long courseId) {
        int mode = queryCourseDetailMode().getModeCode();
        // MeetCourseDetailActivity is the default, so any mode other than MODE_ONE or MODE_TWO
        // still opens it; the MODE_ONE branch reassigns the same class.
        Intent intent = new Intent(context, MeetCourseDetailActivity.class);
        if (mode == ThemeModeEnum.MODE_ONE.getModeCode()) {
            intent = new Intent(context, MeetCourseDetailActivity.class);
        } else if (mode == ThemeModeEnum.MODE_TWO.getModeCode()) {
            intent = new Intent(context, MeetCourseDetail2Activity.class);
        }
        // courseId is stored as a long extra and pkgId as an int extra, so the receiving activity
        // must read each with the matching getter.
        intent.putExtra("COURSE_ID", courseId);
        intent.putExtra("COURSE_PKG_ID", pkgId);
        context.startActivity(intent);
    }

    //注释：启动课程详情界面
    public static Intent startCourseDetailActivityForResult(Context context, int pkgId, long courseId) {
        // Picks the activity exactly as startCourseDetailActivity does, but returns the Intent and
        // leaves starting it to the caller.
        int mode = queryCourseDetailMode().getModeCode();
        Intent intent = new Intent(context, MeetCourseDetailActivity.class);
        if (mode == ThemeModeEnum.MODE_ONE.getModeCode()) {
            intent = new Intent(context, MeetCourseDetailActivity.class);
        } else if (mode == ThemeModeEnum.MODE_TWO.getModeCode()) {
            intent = new Intent(context, MeetCourseDetail2Activity.class);
        }
        intent.putExtra("COURSE_ID", courseId);
        intent.putExtra("COURSE_PKG_ID", pkgId);
        return intent;
    }

    //注释：启动 login 登陆界面
    public static void startLoginActivity(Context context) {
        LoginNewActivity.startLoginActivity(context);
    }

    //注释：获取 课程表fragment
    public static TimeTableBaseFragment getTimeTableFragment(DaoSession daoSession, NetManager netManager, String token) {
        // Compares against MODE_ONE, so any other returned mode yields TimeTableTwoFragment.
        return queryTimeTableMode() == ThemeModeEnum.MODE_ONE
                ? TimeTableOneFragment.newInstance(daoSession, netManager, token)
                : TimeTableTwoFragment.newInstance(daoSession, netManager, token);
    }

    //注释：查询主页模式
    public static int queryMainMode() {
        // Unlike the other queries, this returns the raw indexTemplateStyle code without passing
        // it through ThemeModeEnum, so any stored value reaches the caller unchanged.
        ThemeModeEnum defaultMode = ThemeModeEnum.MODE_ONE;
        TemplateStyle daoStyle = null;
        try {
            // On an empty table, get(0) throws IndexOutOfBoundsException; the catch below leaves
            // daoStyle null, so the default is returned.
            daoStyle = YunApplation.getYunApplation().getMDaoSession().getTemplateStyleDao().loadAll().get(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (daoStyle != null) {
            return daoStyle.getIndexTemplateStyle();
        }
        return defaultMode.getModeCode();
    }

    //注释：查询题库模式
    public static ThemeModeEnum queryTikuMode() {
        ThemeModeEnum defaultMode = ThemeModeEnum.MODE_ONE;
        TemplateStyle daoStyle = null;
        try {
            daoStyle = YunApplation.getYunApplation().getMDaoSession().getTemplateStyleDao().loadAll().get(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (daoStyle != null) {
            // MODE_ONE is passed as the fallback for the code lookup.
            return ThemeModeEnum.getTypeEnumByCodeWithDeafultType(daoStyle.getTikuDetailTemplate(), ThemeModeEnum.MODE_ONE);
        }
        return defaultMode;
    }

    //注释：查询课程详情模式
    public static ThemeModeEnum queryCourseDetailMode() {
        ThemeModeEnum defaultMode = ThemeModeEnum.MODE_ONE;
        TemplateStyle daoStyle = null;
        try {
            daoStyle = YunApplation.getYunApplation().getMDaoSession().getTemplateStyleDao().loadAll().get(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (daoStyle != null) {
            return ThemeModeEnum.getTypeEnumByCodeWithDeafultType(daoStyle.getCourseDetailTemplate(), ThemeModeEnum.MODE_ONE);
        }
        return defaultMode;
    }

    //注释：查询课程包详情模式
    public static ThemeModeEnum queryCoursePkgDetailMode() {
        ThemeModeEnum defaultMode = ThemeModeEnum.MODE_ONE;
        TemplateStyle daoStyle = null;
        try {
            daoStyle = YunApplation.getYunApplation().getMDaoSession().getTemplateStyleDao().loadAll().get(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (daoStyle != null) {
            return ThemeModeEnum.getTypeEnumByCodeWithDeafultType(daoStyle.getPackageDetailTemplate(), ThemeModeEnum.MODE_ONE);
        }
        return defaultMode;
    }

    //注释：启动登录
    public static void startLogin(Context context) {
        LoginNewActivity.startLoginActivity(context);
    }

    //注释：查询课程表模式
    public static ThemeModeEnum queryTimeTableMode() {
        ThemeModeEnum defaultMode = ThemeModeEnum.MODE_ONE;
        TemplateStyle daoStyle = null;
        try {
            daoStyle = YunApplation.getYunApplation().getMDaoSession().getTemplateStyleDao().loadAll().get(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (daoStyle != null) {
            return ThemeModeEnum.getTypeEnumByCodeWithDeafultType(daoStyle.getClassScheduleTemplate(), ThemeModeEnum.MODE_ONE);
        }
        return defaultMode;
    }

}
