package com.gensee.rtdemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dravadex.yunduoketang.AppHost;
import com.dravadex.yunduoketang.AppStart;
import com.gensee.card.Card;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

/** The teacher's roll call and answer card in the Gensee room, as the room's SDK hands them on. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class MutiVideoActivityTest {
    private final AppHost host = new AppHost();
    private MutiVideoActivity room;

    @Before
    public void enterTheRoom() throws Exception {
        AppHost.pointAppAtApiStandIn();
        AppStart.openSignedCourse(host, 3, "中级会计直播冲刺班");
        host.tap("直播五：展示互动");
        host.tap("确定");
        // The cast fails unless tapping 确定 left MutiVideoActivity in the foreground.
        room = (MutiVideoActivity) host.foreground();
    }

    @Test
    public void aRollCallCountsDownUntilTheStudentSignsIn() {
        room.onRoomRollcall(30);
        host.settle();
        assertTrue(host.describe(), host.texts().contains("请在30秒内签到"));
        // Two seconds of main-looper time take the countdown from 30 to 28, one step per second.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(host.describe(), host.texts().contains("请在28秒内签到"));

        host.tap("签到");
        assertEquals("签到成功", ShadowToast.getTextOfLatestToast());
        // Signing in closes the roll call, so its title text is gone.
        assertFalse(host.texts().contains("老师发起了点名"));
    }

    @Test
    public void aCardIsAnsweredWithTheChosenOptionAndItsResultShowsIt() {
        // The test expects this card, with first value 0 and three options, to show as 单选题 and to
        // keep one choice.
        room.onCardPublish(new Card(0, new int[]{1, 2, 3}, new String[]{"借方", "贷方", "都不是"}));
        host.settle();
        assertTrue(host.describe(), host.texts().contains("单选题"));
        host.tap("提交");
        assertEquals("请选择答案", ShadowToast.getTextOfLatestToast());

        host.tap("A. 借方");
        host.tap("B. 贷方");
        host.tap("提交");
        // Tapping A then B leaves only B, whose index among the options is 1, so mySelected is
        // exactly {1}, and submitting closes the card.
        assertEquals(Collections.singleton(1), room.mySelected);
        assertFalse(host.texts().contains("单选题"));

        room.onCardResultPublish(1, 12, new int[]{2, 5, 5}, new int[]{1});
        host.settle();
        // The result shows B as this student's answer and 12 as the count of those who answered.
        assertTrue(host.describe(), host.texts().contains("我的答案：B"));
        assertTrue(host.describe(), host.texts().contains("共有12人作答"));
    }

    @Test
    public void aCardResultStillShowsWhenTheRoomIsRestored() {
        room.onCardResultPublish(1, 12, new int[]{2, 5, 5}, new int[]{1});
        host.settle();
        // After the room is restored from its saved state, the result shown before must still be
        // on screen.
        host.restore();
        assertTrue(host.describe(), host.texts().contains("共有12人作答"));
    }
}
