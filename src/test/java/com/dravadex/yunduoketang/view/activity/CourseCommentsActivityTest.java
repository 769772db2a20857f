/*
 * Opens a course's comment list from its detail screen through
 * MeetCourseDetail2ActivityTest.openCourse. The mobile number picks the user, and null means a
 * guest. Each test then checks the write button for that user. A buyer reaches
 * PushCommentsActivity, is stopped by an empty comment, and after posting returns to the list with
 * the new comment above the old one. Someone who has not bought stays on the list, and a guest
 * sees no button.
 */
package com.dravadex.yunduoketang.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.dravadex.yunduoketang.AppHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Course comments: the list from the detail screen and writing one. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class CourseCommentsActivityTest {
    private final AppHost host = new AppHost();

    @Before
    public void startApiStandIn() throws Exception {
        // Runs before every test, not once per class as in the other classes here.
        AppHost.pointAppAtApiStandIn();
    }

    /**
     * Also asserts that the existing comment shows, so each test begins on a loaded list.
     */
    private void openComments(String mobile) {
        MeetCourseDetail2ActivityTest.openCourse(host, mobile, "初级会计实务精讲");
        host.tap("yd_detail_more_butt");
        host.tap("评论");
        assertEquals(CourseCommentsActivity.class, host.foreground().getClass());
        assertTrue(host.texts().contains("讲得很清楚！"));
    }

    @Test
    public void buyerWritesACommentThatHeadsTheList() {
        openComments("13800000001");
        host.tap("imgButtonGoDetail");
        assertEquals(PushCommentsActivity.class, host.foreground().getClass());
        assertTrue(host.texts().containsAll(java.util.Arrays.asList("课程内容", "讲师水平", "服务态度")));

        host.tap("发布");
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        assertEquals(PushCommentsActivity.class, host.foreground().getClass());

        host.type("ed_comment", "例题很多，讲解细致");
        host.tap("发布");
        assertEquals(CourseCommentsActivity.class, host.foreground().getClass());
        List<String> texts = host.texts();
        assertTrue(texts.indexOf("例题很多，讲解细致") >= 0);
        // The new comment must precede the older one in screen order, so the list shows newest
        // first.
        assertTrue(texts.indexOf("例题很多，讲解细致") < texts.indexOf("讲得很清楚！"));
    }

    @Test
    public void whoHasNotBoughtTheCourseCannotWrite() {
        openComments("13800000002");
        host.tap("imgButtonGoDetail");
        assertEquals(CourseCommentsActivity.class, host.foreground().getClass());
    }

    @Test
    public void guestsGetNoWriteButton() {
        openComments(null);
        // The button is looked up by its resource id and must be GONE, not just empty.
        assertEquals(View.GONE, host.foreground().findViewById(com.dravadex.yunduoketang.R.id.imgButtonGoDetail).getVisibility());
    }
}
