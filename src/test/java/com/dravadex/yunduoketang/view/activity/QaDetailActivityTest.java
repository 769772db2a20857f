/*
 * Robolectric tests of the question detail screen and the answer detail screen, reached from the
 * 问答 tab's list or from the home page. openQuestion opens a title through QaListFragmentTest and
 * checks that the detail screen is in front. comment finds a listed answer or reply by its text
 * and taps its comment button, so the tests can reply to one particular row. Write actions by a
 * guest go to log-in first, and the tests log in through PackageSteps. The tests check both the
 * toast for empty input and the posted text in the list.
 */
package com.dravadex.yunduoketang.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravadex.yunduoketang.AppHost;
import com.dravadex.yunduoketang.AppStart;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.view.activity.login.LoginNewActivity;
import com.dravadex.yunduoketang.view.fragment.QaListFragmentTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** A question from the 问答 tab (on a long screen that holds all its rows): its answers and replies, answering it, replying to an answer and to a reply. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class QaDetailActivityTest {
    private final AppHost host = new AppHost();

    @BeforeClass
    public static void startApiStandIn() throws Exception {
        AppHost.pointAppAtApiStandIn();
    }

    /**
     * The check fails at once if the tap landed anywhere else, so later taps never run on the
     * wrong screen.
     */
    private void openQuestion(String title) {
        QaListFragmentTest.openQuestion(host, title);
        assertEquals(QaDetailActivity.class, host.foreground().getClass());
    }

    /** Taps the comment button of the listed answer or reply that says this. */
    private void comment(String content) {
        // Only rows attached as children are searched. That is why the class asks for a tall
        // screen: a row scrolled out of view would be no child, and the helper would throw.
        RecyclerView list = host.foreground().findViewById(R.id.swipe_target);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView shown = list.getChildAt(i).findViewById(R.id.contentTv);
            // The match uses endsWith because a reply's text carries a "回复 name:" prefix before
            // its content, as the assertions show. Rows without a content view are skipped.
            if (shown != null && shown.getText().toString().endsWith(content)) {
                list.getChildAt(i).findViewById(R.id.tv_comment).performClick();
                // Settling lets the click's effects run before the caller reads the reply box.
                host.settle();
                return;
            }
        }
        // The screen's description goes into the failure, so it shows which rows were actually
        // there.
        throw new AssertionError("no \"" + content + "\" on " + host.describe());
    }

    @Test
    public void answerAfterLogInThenReplyToAnAnswerOnThePage() {
        QaListFragmentTest.openQuestions(host);
        openQuestion("借贷记账法怎么理解？");
        assertTrue(host.texts().containsAll(java.util.Arrays.asList("总是分不清借方和贷方。", "小张  2024-10-01 10:00:00  1个回答",
                "记住“有借必有贷，借贷必相等”。", "回复 小李:谢谢，明白了！")));
        // A guest sees no delete option on someone else's question.
        assertFalse("only the asker may delete", host.texts().contains("删除"));

        host.tap("我来回答");
        // A guest's answer tap leads to log-in. After log-in the detail screen is back in front,
        // so the button is tapped again.
        assertEquals(LoginNewActivity.class, host.foreground().getClass());
        PackageSteps.logIn(host, "student2");
        assertEquals(QaDetailActivity.class, host.foreground().getClass());
        host.tap("我来回答");
        assertEquals("回答", ((TextView) host.foreground().findViewById(R.id.title)).getText().toString());
        host.tap("发布");
        // Empty content is refused with a toast and nothing is posted.
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        host.type("ed_content", "借方记资产的增加。");
        host.tap("发布");
        assertEquals(QaDetailActivity.class, host.foreground().getClass());
        // The header count goes from 1 to 2 answers and the new answer appears in the list.
        assertTrue(host.texts().containsAll(java.util.Arrays.asList("小张  2024-10-01 10:00:00  2个回答", "借方记资产的增加。")));

        comment("借方记资产的增加。");
        // Commenting on the answer puts its author's name in the input hint, so the reply is
        // addressed to that answer.
        assertEquals("回复 小李", ((TextView) host.foreground().findViewById(R.id.ed_content)).getHint().toString());
        host.tap("发送");
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        host.type("ed_content", "贷方呢？");
        host.tap("发送");
        assertTrue(host.texts().contains("回复 小李:贷方呢？"));
        assertTrue(host.texts().contains("我来回答"));
    }

    @Test
    public void questionOfTheHomePageOpensWithItsAnswers() {
        AppStart.toMain(host);
        // The question sits lower on the home page, so it is scrolled into view before the tap.
        host.scrollTo("借贷记账法怎么理解？");
        host.tap("借贷记账法怎么理解？");
        assertEquals(QaDetailActivity.class, host.foreground().getClass());
        assertTrue(host.texts().containsAll(java.util.Arrays.asList("借贷记账法怎么理解？", "总是分不清借方和贷方。", "记住“有借必有贷，借贷必相等”。")));
    }

    @Test
    public void answerPageRepliesToTheAnswerAndToOneOfItsReplies() {
        QaListFragmentTest.openQuestions(host);
        // A guest's 提问 tap opens log-in; here it serves only to log student1 in before the
        // question opens.
        host.tap("提问");
        PackageSteps.logIn(host, "student1");
        openQuestion("借贷记账法怎么理解？");
        // The answer row is opened by tapping its timestamp.
        host.tap("2024-10-01 12:00:00");
        assertEquals(QaAnswerDetailActivity.class, host.foreground().getClass());
        assertTrue(host.texts().containsAll(java.util.Arrays.asList("回答详情", "记住“有借必有贷，借贷必相等”。", "回复 小李:谢谢，明白了！")));

        // Text sent without picking a reply answers the answer's own author. After comment on a
        // reply, the hint names that reply's author instead.
        host.type("ed_content", "再问一句：损益类呢？");
        host.tap("发送");
        assertTrue(host.texts().contains("回复 小李:再问一句：损益类呢？"));

        comment("谢谢，明白了！");
        assertEquals("回复 小张", ((TextView) host.foreground().findViewById(R.id.ed_content)).getHint().toString());
        host.type("ed_content", "自问自答：同费用。");
        host.tap("发送");
        assertTrue(host.texts().contains("回复 小张:自问自答：同费用。"));

        host.tap("返回");
        assertEquals(QaDetailActivity.class, host.foreground().getClass());
        // The answer now counts three replies: the one already listed and the two sent here.
        assertTrue(host.texts().contains("查看全部3条回复"));
    }
}
