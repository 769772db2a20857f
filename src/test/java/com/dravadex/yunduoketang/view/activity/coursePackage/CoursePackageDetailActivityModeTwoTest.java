/*
 * Opens a school whose package page uses the second detail template, then opens its package list
 * before every test, so each test starts on a fresh list. The first test tours the stages and
 * teachers and finds that collecting needs a log-in. It then toggles collect on and off and
 * follows buy to PayNewActivity with the package id. The second test joins a free package and
 * checks that the bottom bar goes away and that the course section moves above the teachers.
 */
package com.dravadex.yunduoketang.view.activity.coursePackage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dravadex.yunduoketang.AppHost;
import com.dravadex.yunduoketang.Common;
import com.dravadex.yunduoketang.view.activity.PackageSteps;
import com.dravadex.yunduoketang.view.activity.PayNewActivity;
import com.dravadex.yunduoketang.view.activity.login.LoginNewActivity;
import com.dravadex.yunduoketang.view.fragment.HomeModesTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** The package page of the second template (the school's address detail2.school.example): one scrolling page of sections and a bottom bar. */
@RunWith(RobolectricTestRunner.class)
public class CoursePackageDetailActivityModeTwoTest {
    private final AppHost host = new AppHost();

    @Before
    public void openTheListOfASchoolOnTheSecondTemplate() throws Exception {
        AppHost.pointAppAtApiStandIn();
        HomeModesTest.openSchool(host, "detail2.school.example");
        PackageSteps.openPackageList(host);
    }

    @Test
    public void showsStagesAndTeachersThenCollectsAndBuysFromTheBottomBar() {
        host.tap("会计全科通关套餐");
        assertEquals(CoursePackageDetailActivityModeTwo.class, host.foreground().getClass());
        assertTrue(host.texts().containsAll(Arrays.asList("名师", "李老师", "王老师", "基础阶段", "冲刺阶段",
                "收藏课程包", "￥899.00 购买")));

        host.tap("冲刺阶段");
        assertTrue(host.texts().contains("中级会计直播冲刺班"));
        host.back();

        // A guest's collect tap opens LoginNewActivity; after the log-in the same button toggles,
        // so the second tap undoes the first and the toasts show both directions.
        host.tap("tv_collect");
        assertEquals(LoginNewActivity.class, host.foreground().getClass());
        PackageSteps.logIn(host, "student2");
        host.tap("tv_collect");
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        host.tap("tv_collect");
        assertEquals("取消收藏成功", ShadowToast.getTextOfLatestToast());

        host.tap("tv_buy");
        assertEquals(PayNewActivity.class, host.foreground().getClass());
        // getIntExtra returns 0 when the extra is absent, so this also proves that the package id
        // reached the pay screen.
        assertEquals(1, host.foreground().getIntent().getIntExtra(Common.PAY_KEY_PACKAGEID, 0));
    }

    @Test
    public void joiningTheFreePackageHidesTheBottomBarAndPutsTheCoursesFirst() {
        PackageSteps.logInFromMainThenList(host, "student2");
        host.tap("语言学习体验包");
        host.tap("加入学习");
        assertEquals("加入成功", ShadowToast.getTextOfLatestToast());

        List<String> texts = host.texts();
        assertTrue(texts.contains("阶段 0 | 课程 2 | 学习进度 0%"));
        assertFalse(texts.contains("加入学习"));
        assertFalse(texts.contains("收藏课程包"));
        // indexOf gives the first match's screen position, so the course heading must be listed
        // before the teachers' heading.
        assertTrue(texts.indexOf("课程") < texts.indexOf("名师"));
    }
}
