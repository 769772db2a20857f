package com.dravadex.yunduoketang.view.fragment.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dravadex.yunduoketang.AppHost;
import com.dravadex.yunduoketang.AppStart;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

/** The CC video's question and exercise stop the lecture at their seconds and are answered on it. */
@RunWith(RobolectricTestRunner.class)
public class VideoQuestionsTest {
    private final AppHost host = new AppHost();

    @Before
    public void startApiStandIn() throws Exception {
        AppHost.pointAppAtApiStandIn();
    }

    @Test
    public void questionThenExerciseStopTheVideo() throws Exception {
        AppStart.openSignedCourse(host, 1, "初级会计实务精讲");
        host.tap("1.1 会计的概念");
        host.tap("确定");
        host.tap("继续播放");

        playUntilShown(31, "问答：会计的基本职能是什么？");
        host.tap("提交");
        // Submitting with no option chosen only raises this toast, and the question stays up,
        // since an option is tapped on it next.
        assertEquals("请选择答案", ShadowToast.getTextOfLatestToast());
        host.tap("B. 预测与决策");
        host.tap("提交");
        assertTrue(host.texts().containsAll(Arrays.asList("回答错误", "解析：会计的基本职能是核算与监督。")));
        host.tap("回看");
        assertFalse(host.texts().contains("回答错误"));

        playUntilShown(90, "第1/2题  下列属于资产的是？");
        host.tap("知道了");
        host.tap("A. 银行存款");
        host.tap("下一题");
        host.tap("B. 收入-费用=利润");
        host.tap("提交");
        // One of two is right here, so the summary reads 答对1题，共2题 and marks 第2题 as wrong.
        assertTrue(host.texts().containsAll(Arrays.asList("答对1题，共2题", "第2题 回答错误")));
        host.tap("继续播放");
        assertFalse(host.texts().contains("答对1题，共2题"));
    }

    /** Lets the video play for the seconds, then waits for the player's next once-a-second check to show the text. */
    private void playUntilShown(int seconds, String text) {
        // Runs every main-looper task due within the span in one go, so timers the player posts
        // fire as if that many seconds had passed.
        ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
        // The text may show only on a later check, so this settles up to 20 times; if it never
        // shows, the assert's message is the screen's describe output.
        for (int i = 0; i < 20 && !host.texts().contains(text); i++) {
            host.settle();
        }
        assertTrue(host.describe(), host.texts().contains(text));
    }
}
