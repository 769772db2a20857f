/*
 * Tests MeetCourseDetailActivity, the first course detail screen, which openCourse reaches from
 * the course tab after an optional log-in. The tests cover a bought course's tabs, a material
 * opened in FileDisplayActivity and written to the cache, and the collect toggle. They also cover
 * enrolling in a free course and buying a paid one, and a lecture that still plays after visiting
 * the download list of a course given by a code. Last, a guest sees the teachers but is sent to
 * log in when collecting. The h1600dp qualifier applies to all of them.
 */
package com.dravadex.yunduoketang.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dravadex.yunduoketang.AppHost;
import com.dravadex.yunduoketang.AppStart;
import com.dravadex.yunduoketang.view.activity.login.LoginNewActivity;
import com.dravadex.yunduoketang.view.activity.newCache.CourseDownLoadActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;

/** The first course detail screen: directory, detail, materials, teachers, collect, enrol and buy. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class MeetCourseDetailActivityTest {
    private final AppHost host = new AppHost();

    /** A fresh stand-in each time, so that no token of an earlier test's log-in stays valid. */
    @Before
    public void startApiStandIn() throws Exception {
        AppHost.pointAppAtApiStandIn();
    }

    private void openCourse(String mobile, String name) {
        AppStart.toMain(host);
        if (mobile != null) {
            AppStart.logIn(host, mobile);
        }
        host.tap("课程");
        host.tap(name);
        assertEquals(MeetCourseDetailActivity.class, host.foreground().getClass());
    }

    @Test
    public void boughtCourseShowsItsPartsOpensMaterialsAndCollects() {
        openCourse("13800000001", "初级会计实务精讲");
        assertTrue(host.texts().containsAll(java.util.Arrays.asList("目录", "详情", "资料", "第一章 会计概述", "1.1 会计的概念", "开始学习")));

        host.tap("详情");
        assertTrue(host.texts().contains("购买人数：155"));
        host.tap("资料");
        host.tap("第一章讲义");
        assertEquals(FileDisplayActivity.class, host.foreground().getClass());
        assertTrue(host.texts().contains("9001.pdf"));
        // The opened material must be saved under the cache directory as file_display/9001.pdf and
        // must not be empty.
        assertTrue(new File(host.foreground().getCacheDir(), "file_display/9001.pdf").length() > 0);
        // Back returns to the detail screen, where the collect button's text switches between 收藏
        // and 已收藏.
        host.back();

        host.tap("收藏");
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertTrue(host.texts().contains("已收藏"));
        host.tap("已收藏");
        assertEquals("取消收藏成功", ShadowToast.getTextOfLatestToast());
        assertTrue(host.texts().contains("收藏"));
    }

    @Test
    public void freeCourseEnrolsAndPaidCourseGoesToTheOrder() {
        openCourse("13800000001", "英语入门（免费）");
        // Before enrolling, the free course shows no 资料 tab; after 加入学习, the full set of tabs and
        // its first lecture appear.
        assertFalse(host.texts().contains("资料"));
        host.tap("加入学习");
        assertTrue(host.texts().containsAll(java.util.Arrays.asList("目录", "详情", "资料", "1.1 元音", "开始学习")));

        // Back returns to the course list so that the paid course can be opened from it.
        host.back();
        host.tap("日语直播+录播混合班");
        assertTrue(host.texts().contains("￥ 399.00"));
        host.tap("立即购买");
        assertEquals(PayNewActivity.class, host.foreground().getClass());
        assertTrue(host.texts().contains("日语直播+录播混合班"));
    }

    /** The course that a learning code gives has one free lecture, which can be downloaded (unlike the free course's). */
    @Test
    public void aLectureStillOpensAfterTheDownloadListOfACourseWhoseLecturesAreAllFree() {
        // Redeems the course code as the learning-code test does, to reach the course whose one
        // lecture is free.
        AppStart.toMain(host);
        AppStart.logIn(host, "13800000002");
        host.tap("课程");
        host.tap("我的");
        host.tap("学习码兑换");
        host.type("code_edit", "card-course-01");
        host.tap("code_enter_btn");
        host.tap("日语直播+录播混合班");
        host.tap("目录");
        host.tap("视频目录(1)");
        // The video directory's right toolbar button opens CourseDownLoadActivity. After backing
        // out, tapping the lecture and confirming must still start playback, which shows as the
        // player text checked below.
        host.tap("toolbar_right");
        assertEquals(CourseDownLoadActivity.class, host.foreground().getClass());
        host.back();
        host.tap("1.1 平假名");
        host.tap("确定");
        assertTrue(host.texts().contains("保利威视点播 PV510101_b PLAYING"));
    }

    @Test
    public void guestSeesTheTeachersAndIsAskedToLogInToCollect() {
        openCourse(null, "一对一英语口语");
        host.tap("老师");
        assertTrue(host.texts().containsAll(java.util.Arrays.asList("王老师", "陈老师")));

        // A guest's collect tap opens the log-in screen rather than collecting.
        host.tap("收藏");
        assertEquals(LoginNewActivity.class, host.foreground().getClass());
    }
}
