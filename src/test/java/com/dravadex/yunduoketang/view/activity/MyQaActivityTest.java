/*
 * Logs student2 in through the log-in screen helpers of LoginNewActivityTest and opens my
 * questions and answers. Deleting the one question asks for confirmation first: cancelling keeps
 * it, confirming empties the list. The answers tab lists two answers to other users' questions,
 * and their detail offers no delete. The tall qualifier lets all rows be laid out at once, so
 * their texts can be found.
 */
package com.dravadex.yunduoketang.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dravadex.yunduoketang.AppHost;
import com.dravadex.yunduoketang.view.activity.login.LoginNewActivityTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** 我的问答 from the user centre (on a long screen that holds all its rows): my questions and my answers with their counts, deleting a question of mine. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class MyQaActivityTest {
    private final AppHost host = new AppHost();

    @BeforeClass
    public static void startApiStandIn() throws Exception {
        AppHost.pointAppAtApiStandIn();
    }

    @Test
    public void myQuestionsAndAnswersWithCountsAndDeletingAQuestion() {
        LoginNewActivityTest.openLogIn(host);
        LoginNewActivityTest.logIn(host, "student2", "123456");
        host.tap("我的问答");
        assertEquals(MyQaActivity.class, host.foreground().getClass());
        // The tab titles carry the counts: one question, two answers.
        assertTrue(host.texts().containsAll(Arrays.asList("我的提问(1)", "我的回答(2)", "英语单词怎么记得牢？")));

        host.tap("英语单词怎么记得牢？");
        assertEquals(QaDetailActivity.class, host.foreground().getClass());
        host.tap("删除");
        assertTrue(host.texts().contains("确定要删除该条问答吗？"));
        // Cancelling the confirmation keeps the detail in front and the question alive.
        host.tap("取消");
        assertEquals(QaDetailActivity.class, host.foreground().getClass());
        host.tap("删除");
        // The first 删除 opens the confirmation again; the second taps its confirm button, which
        // deletes and returns to the list.
        host.tap("删除");
        assertEquals(MyQaActivity.class, host.foreground().getClass());
        assertTrue(host.texts().containsAll(Arrays.asList("我的提问(0)", "暂无数据")));
        assertFalse(host.texts().contains("英语单词怎么记得牢？"));

        // The tab is tapped by its title, which still reads 我的回答(2) after the question was
        // deleted.
        host.tap("我的回答(2)");
        assertTrue(host.texts().containsAll(Arrays.asList("借贷记账法怎么理解？", "记住“有借必有贷，借贷必相等”。",
                "初级会计考试有几科？", "两科：初级会计实务和经济法基础。")));
        host.tap("初级会计考试有几科？");
        assertEquals(QaDetailActivity.class, host.foreground().getClass());
        // A question by someone else shows the answer but no delete.
        assertFalse("someone else's question can't be deleted", host.texts().contains("删除"));
        assertTrue(host.texts().contains("两科：初级会计实务和经济法基础。"));
    }
}
