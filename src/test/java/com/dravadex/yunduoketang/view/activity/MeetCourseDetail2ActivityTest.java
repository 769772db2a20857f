/*
 * Tests MeetCourseDetail2Activity, the detail screen that courses of the school at
 * detail2.school.example open. openCourse enters that school, logs in when a mobile is given and
 * opens the course from the course tab. The tests check a bought course's sections, its more menu
 * and a material, a paid course's collect toggle and buy button, and that the catalogue is still
 * shown after host.restore.
 */
package com.dravadex.yunduoketang.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dravadex.yunduoketang.AppHost;
import com.dravadex.yunduoketang.AppStart;
import com.dravadex.yunduoketang.view.fragment.HomeModesTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** The second course detail screen (the school's course detail template 2, at detail2.school.example) and its comments. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class MeetCourseDetail2ActivityTest {
    private final AppHost host = new AppHost();

    @Before
    public void startApiStandIn() throws Exception {
        AppHost.pointAppAtApiStandIn();
    }

    /** Enters the school at the address of the second detail templates, logs in and opens the course. */
    static void openCourse(AppHost host, String mobile, String name) {
        HomeModesTest.openSchool(host, "detail2.school.example");
        if (mobile != null) {
            AppStart.logIn(host, mobile);
        } else {
            host.tap("我的"); // leaves the home page, whose lists name the same courses
        }
        host.tap("课程");
        host.tap(name);
        assertEquals(MeetCourseDetail2Activity.class, host.foreground().getClass());
    }

    @Test
    public void boughtCourseShowsAllItsSections() {
        openCourse(host, "13800000001", "初级会计实务精讲");
        assertTrue(host.texts().containsAll(Arrays.asList("目录", "1.1 会计的概念", "第一章讲义", "习题册", "李老师",
                "借贷记账法怎么理解？", "评论", "讲得很清楚！")));

        // The more button opens a menu listing 问答, 评论 and 取消; the material is tapped after it and
        // must still open FileDisplayActivity.
        host.tap("yd_detail_more_butt");
        assertTrue(host.texts().containsAll(Arrays.asList("问答", "评论", "取消")));
        host.tap("第一章讲义");
        assertEquals(FileDisplayActivity.class, host.foreground().getClass());
    }

    @Test
    public void paidCourseCollectsAndGoesToTheOrder() {
        openCourse(host, "13800000002", "中级会计直播冲刺班");
        assertTrue(host.texts().containsAll(Arrays.asList("李老师", "陈老师", "￥ 699.00", "立即购买")));

        // Two taps toggle the collection: the first collects and the second uncollects, each with
        // its own toast.
        host.tap("收藏");
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        host.tap("收藏");
        assertEquals("取消收藏成功", ShadowToast.getTextOfLatestToast());

        host.tap("立即购买");
        assertEquals(PayNewActivity.class, host.foreground().getClass());
        assertTrue(host.texts().contains("中级会计直播冲刺班"));
    }

    @Test
    public void theCatalogueStillShowsWhenTheDetailIsRestored() {
        openCourse(host, "13800000001", "初级会计实务精讲");
        host.restore();
        // host.describe() is the failure message, so a failing run reports what the restored
        // screen holds.
        assertTrue(host.describe(), host.texts().containsAll(Arrays.asList("目录", "1.1 会计的概念")));
    }
}
