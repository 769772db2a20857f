package com.dravadex.yunduoketang.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dravadex.yunduoketang.AppHost;
import com.dravadex.yunduoketang.view.fragment.SubjectListFragmentTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** A mock exam handed in from the answer card: the score comes from the answers given, and the analysis and the paper list show it done. */
@RunWith(RobolectricTestRunner.class)
public class AnswerCardActivityTest {
    private final AppHost host = new AppHost();

    @BeforeClass
    public static void startApiStandIn() throws Exception {
        AppHost.pointAppAtApiStandIn();
    }

    @Test
    public void aMockExamHandedInIsScoredByItsAnswers() {
        SubjectListFragmentTest.openBanks(host, "student1");
        host.tap("初级会计实务");
        host.tap("模拟考试");
        host.tap("开始考试");
        // the paper's topics in order: single A, multiple B,D, judge A, blank 相等 (left empty)
        TopicActivityTest.answer(host, "A");
        host.tap("下一题");
        TopicActivityTest.answer(host, "B");
        host.tap("下一题");
        TopicActivityTest.answer(host, "A");
        host.tap("下一题");
        host.tap("tv_topic_card");
        assertTrue(host.describe(), host.texts().contains("已答 3 题，未答 1 题"));

        host.tap("btn_card_submit");
        assertTrue(host.describe(), host.texts().contains("还有1题未作答，确定交卷吗？"));
        host.tap("交卷");
        assertEquals("交卷成功，得分：50", ShadowToast.getTextOfLatestToast());
        host.tap("tv_topic_card");
        assertTrue(host.describe(), host.texts().contains("答对 2 题，共 4 题，得分 50"));

        host.back();
        host.back();
        assertTrue(host.describe(), host.texts().containsAll(Arrays.asList("初级会计实务 模拟卷一", "已完成", "查看解析")));
    }

    @Test
    public void theScoreIsTheRoundedShareOfRightAnswers() {
        assertEquals(67, AnswerCardActivity.getScore(2, 3));
        assertEquals(100, AnswerCardActivity.getScore(4, 4));
        assertEquals(0, AnswerCardActivity.getScore(0, 0));
    }
}
