/*
 * Before every test, this opens a signed live course through AppStart.openSignedCourse. Each test
 * then taps lessons on the course detail screen and checks which room activity comes forward and
 * what it shows. enter adds the second tap that the dialog before each room needs. The steps
 * depend on order: each room is left with back before the next lesson is tapped, and the sixth
 * lesson needs a load-more tap first.
 */
package com.dravadex.yunduoketang.data.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.baijiayun.videoplayer.ui.activity.PBRoomActivity;
import com.bokecc.dwlivedemo_new.activity.LivePlayActivity;
import com.dravadex.yunduoketang.AppHost;
import com.dravadex.yunduoketang.AppStart;
import com.dravadex.yunduoketang.view.activity.MeetCourseDetailActivity;
import com.easefun.polyv.cloudclassdemo.watch.PolyvCloudClassHomeActivity;
import com.gensee.rtdemo.MutiVideoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The lessons of a live course open the room of their provider with the room the school gives (the CC small class: StudentActivityTest). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class CourseLiveRoomsTest {
    private final AppHost host = new AppHost();

    @Before
    public void logIn() throws Exception {
        // Run before every test rather than once per class, and ahead of the login the course
        // screen needs.
        AppHost.pointAppAtApiStandIn();
        // The 3 and the course title are passed to AppStart.openSignedCourse as they stand.
        AppStart.openSignedCourse(host, 3, "中级会计直播冲刺班");
    }

    @Test
    public void eachProviderOpensItsRoom() {
        enter("直播二：真题精讲");
        assertEquals(PolyvCloudClassHomeActivity.class, host.foreground().getClass());
        assertTrue(host.texts().toString().contains("频道：PLV-3102"));
        host.back();

        enter("直播一：考点梳理");
        assertEquals(PBRoomActivity.class, host.foreground().getClass());
        // get(0) is the first text on the room screen, so the replay and room id must lead it.
        assertTrue(host.texts().get(0).startsWith("回放 3101001"));
        host.back();

        // The sixth lesson is not on the first page of the lesson list; 加载更多 loads the next page
        // before it is tapped.
        host.tap("加载更多");
        enter("直播六：CC 直播");
        assertEquals(LivePlayActivity.class, host.foreground().getClass());
        assertTrue(host.texts().get(0).startsWith("直播间 CC-3106"));
    }

    @Test
    public void genseeRoomChatsAndAsks() {
        enter("直播五：展示互动");
        assertEquals(MutiVideoActivity.class, host.foreground().getClass());
        assertTrue(host.texts().contains("直播五：展示互动"));
        host.tap("聊天");
        host.type("chat_edittext", "老师好");
        host.tap("发送");
        assertTrue(host.texts().toString().contains("老师好"));
        host.tap("问答");
        host.type("chat_edittext", "第三题怎么做？");
        host.tap("发送");
        assertTrue(host.texts().toString().contains("第三题怎么做？"));

        host.back();
        // Leaving this room asks for confirmation, and 确定 brings back the course detail screen.
        host.tap("确定");
        assertEquals(MeetCourseDetailActivity.class, host.foreground().getClass());
    }

    @Test
    public void aLessonNotBegunOpensNoRoom() {
        // Tapped directly, without enter, because a lesson that has not begun only shows a toast
        // and opens no dialog to confirm.
        host.tap("直播三：答疑");
        assertEquals("直播尚未开始", ShadowToast.getTextOfLatestToast());
        assertEquals(MeetCourseDetailActivity.class, host.foreground().getClass());
    }

    /** Taps the lesson and allows playing on the mobile network. */
    private void enter(String lesson) {
        host.tap(lesson);
        host.tap("确定");
    }
}
