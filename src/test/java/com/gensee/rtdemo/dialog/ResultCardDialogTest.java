package com.gensee.rtdemo.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dravadex.yunduoketang.AppHost;
import com.dravadex.yunduoketang.AppStart;
import com.dravadex.yunduoketang.SchoolSteps;
import com.gensee.card.Card;
import com.gensee.rtdemo.MutiVideoActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The answer card of a Gensee room: the room publishes a card, the student answers it, and the published result shows the student's answer. */
@RunWith(RobolectricTestRunner.class)
public class ResultCardDialogTest {
    private final AppHost host = new AppHost();

    @BeforeClass
    public static void startApiStandIn() throws Exception {
        AppHost.pointAppAtApiStandIn();
    }

    @Test
    public void theResultShowsTheAnswerGiven() throws Exception {
        AppStart.toMain(host);
        AppStart.logIn(host, "student1");
        SchoolSteps.signCourseProtocol(3);
        host.tap("我的课程");
        host.tap("中级会计直播冲刺班");
        host.tap("直播五：展示互动");
        host.tap("确定");
        MutiVideoActivity room = (MutiVideoActivity) host.foreground();

        // as the room's SDK calls the screen
        room.onCardPublish(new Card(0, new int[]{1, 2, 3}, new String[]{"资产", "负债", "收入"}));
        host.settle();
        assertTrue(host.describe(), host.texts().contains("单选题"));
        host.tap("zs_card_submit");
        assertEquals("请选择答案", ShadowToast.getTextOfLatestToast());
        host.tap("C. 收入");
        host.tap("zs_card_submit");

        room.onCardResultPublish(1, 12, new int[]{2, 5, 5}, new int[]{2});
        host.settle();
        assertTrue(host.describe(), host.texts().contains("我的答案：C"));
        assertTrue(host.describe(), host.texts().contains("共有12人作答"));
    }
}
