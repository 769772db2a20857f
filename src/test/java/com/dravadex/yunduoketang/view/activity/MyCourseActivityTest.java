/*
 * Logs student 13800000001 in and opens two lists from the user centre. The first is my courses,
 * whose three courses are listed and whose live course opens its detail. The second is my
 * favourites, where uncollecting the only package leaves the empty hint.
 */
package com.dravadex.yunduoketang.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dravadex.yunduoketang.AppHost;
import com.dravadex.yunduoketang.AppStart;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** My courses and my favourites from the user centre. */
@RunWith(RobolectricTestRunner.class)
public class MyCourseActivityTest {
    private final AppHost host = new AppHost();

    @BeforeClass
    public static void startApiStandIn() throws Exception {
        AppHost.pointAppAtApiStandIn();
    }

    @Test
    public void myCoursesOpenTheirDetailAndFavouritesUncollect() {
        AppStart.toMain(host);
        AppStart.logIn(host, "13800000001");
        host.tap("我的课程");
        assertEquals(MyCourseActivity.class, host.foreground().getClass());
        assertTrue(host.describe(), host.texts().containsAll(Arrays.asList("初级会计实务精讲", "中级会计直播冲刺班", "会计实操面授班")));
        host.tap("中级会计直播冲刺班");
        assertEquals(MeetCourseDetailActivity.class, host.foreground().getClass());
        // One back leaves the detail, the second leaves my courses for the user centre, where 我的收藏
        // is tapped.
        host.back();
        host.back();

        host.tap("我的收藏");
        assertEquals(FavoriteActivity.class, host.foreground().getClass());
        assertTrue(host.texts().contains("语言学习体验包"));
        // Uncollecting refreshes the list in place: with its only package gone, the empty hint
        // shows.
        host.tap("取消收藏");
        assertTrue(host.texts().contains("您还没有收藏课程包，不如去课程包看看吧."));
    }
}
