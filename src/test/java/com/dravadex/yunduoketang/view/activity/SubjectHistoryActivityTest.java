/*
 * Robolectric tests of a subject's practice history and of the wrong and collected topics kept on
 * the server. Both tests open the bank list as student1 through SubjectListFragmentTest and work
 * through practice or a mock exam with TopicActivityTest.answer. The first test checks the history
 * screen; the second checks the server's lists. ask reads a server path with the saved token, so
 * the second test can compare what the app sent with what the server now returns.
 */
package com.dravadex.yunduoketang.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dravadex.yunduoketang.AppHost;
import com.dravadex.yunduoketang.database.bean.TikuUserWrong;
import com.dravadex.yunduoketang.net.UrlList;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.view.fragment.SubjectListFragmentTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

/** The practice history of a subject, and the wrong and collected topics kept on the server. */
@RunWith(RobolectricTestRunner.class)
public class SubjectHistoryActivityTest {
    private final AppHost host = new AppHost();

    @BeforeClass
    public static void startApiStandIn() throws Exception {
        AppHost.pointAppAtApiStandIn();
    }

    @Test
    public void theHistoryContinuesAPracticeAndReviewsAHandedInExam() {
        SubjectListFragmentTest.openBanks(host, "student1");
        host.tap("初级会计实务");
        host.tap("开始练习");
        // One answer in quick practice, then leaving, keeps that practice unfinished, so the
        // history later offers to continue it.
        TopicActivityTest.answer(host, "A");
        host.back();
        host.tap("模拟考试");
        host.tap("开始考试");
        // The exam is handed in from the answer card.
        host.tap("tv_topic_card");
        host.tap("btn_card_submit");
        host.tap("交卷");
        host.back();

        host.tap("做题记录");
        host.tap("快速练习");
        assertTrue(host.describe(), host.texts().contains("继续做题"));
        host.tap("模拟考试");
        // The exam tab lists the handed-in paper with an entry to view its analysis.
        assertTrue(host.describe(), host.texts().containsAll(Arrays.asList("初级会计实务 模拟卷一", "查看解析")));
        host.tap("快速练习");
        host.tap("继续做题");
        // Continuing resumes inside the practice, on question 1 of 4.
        assertTrue(host.describe(), host.foreground() instanceof TopicActivity && host.texts().contains("1/4"));
    }

    @Test
    public void wrongAndCollectedTopicsReachTheServer() throws Exception {
        SubjectListFragmentTest.openBanks(host, "student1");
        host.tap("初级会计实务");
        host.tap("模拟考试");
        host.tap("开始考试");
        // Answer C on the exam's first topic is expected later among the wrong answers as topic
        // 1101.
        TopicActivityTest.answer(host, "C");
        host.tap("tv_topic_card");
        host.tap("btn_card_submit");
        host.tap("交卷");
        // After hand-in, the toolbar's right button opens the option that collects the topic
        // shown.
        host.tap("toolbar_right");
        host.tap("收藏");
        assertEquals("已收藏", ShadowToast.getTextOfLatestToast());
        // The server's answer is the failure message, so a miss shows what the collect list held.
        assertTrue(ask("tiku/queryUserCollect"), ask("tiku/queryUserCollect").contains("\"topicId\":1101"));

        // the bank list sends the wrong answers made here, then keeps the server's list
        host.back();
        host.back();
        host.back();
        host.tap("我的");
        host.tap("我的题库");
        assertTrue(ask("tiku/queryUserWrong"), ask("tiku/queryUserWrong").contains("\"topicId\":1101"));
        // The local table holds exactly the one wrong answer, C, with isSync set to 1 once it has
        // been sent.
        List<TikuUserWrong> wrongs = ((SubjectListBaseActivity) host.foreground()).getDaoSession().getTikuUserWrongDao().loadAll();
        assertEquals(1, wrongs.size());
        assertEquals("C", wrongs.get(0).getUserAnswer());
        assertEquals(1, wrongs.get(0).getIsSync());
    }

    /** What the stand-in answers the logged-in student at this address. */
    private static String ask(String path) throws Exception {
        // The path is appended to ROOT_URL as it stands, and the token goes in as a query
        // parameter.
        URL url = new URL(UrlList.ROOT_URL + path + "?token=" + Setting.getInstance().getToken());
        try (InputStream in = url.openStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
            // The \A delimiter matches only at the start of the input, so next() returns the whole
            // body as one token. An empty body would throw NoSuchElementException.
            return scanner.useDelimiter("\\A").next();
        }
    }
}
