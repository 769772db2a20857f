package com.dravadex.yunduoketang.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.dravadex.yunduoketang.AppHost;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.database.bean.TikuUserExerciseAnswerNet;
import com.dravadex.yunduoketang.database.bean.TikuUserWrong;
import com.dravadex.yunduoketang.view.adapter.BasePagerAdapter;
import com.dravadex.yunduoketang.view.bean.WebCallBackBean;
import com.dravadex.yunduoketang.view.fragment.SubjectListFragmentTest;
import com.dravadex.yunduoketang.view.fragment.TopicFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Answering topics: quick practice of a subject, each answer saved right or wrong, a wrong one in the wrong-answer book; a practice built from options for the subject switched to. */
@RunWith(RobolectricTestRunner.class)
public class TopicActivityTest {
    private final AppHost host = new AppHost();

    @BeforeClass
    public static void startApiStandIn() throws Exception {
        AppHost.pointAppAtApiStandIn();
    }

    /** The topic on screen. */
    public static TopicFragment shownTopic(AppHost host) {
        ViewPager pager = host.foreground().findViewById(R.id.topic_viewpager);
        return (TopicFragment) ((BasePagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
    }

    /** The question page's script does not run here: its GETANSWER reply reaches the shown topic as the bridge hands it on. */
    public static void answer(AppHost host, String value) {
        shownTopic(host).handleUserAnser(WebCallBackBean.getBeanFromJsonStr("{\"type\":\"GETANSWER\",\"value\":\"" + value + "\"}"));
        host.settle();
    }

    @Test
    public void quickPracticeKeepsEachAnswerRightOrWrong() {
        SubjectListFragmentTest.openBanks(host, "student1");
        host.tap("初级会计实务");
        host.tap("开始练习");
        assertTrue(host.describe(), host.texts().contains("1/4"));
        // single and judge choices, several choices in another order, a filled blank; the judge one wrong
        Map<Integer, String> given = new HashMap<>();
        given.put(1101, "A");
        given.put(1102, "D,B");
        given.put(1103, "B");
        given.put(1104, "相等");
        for (int index = 0; index < 4; index++) {
            // an empty answer first: not counted as a wrong one
            answer(host, "");
            answer(host, given.get(shownTopic(host).getTopic_id()));
            if (index < 3) host.tap("下一题");
        }
        TopicActivity topics = (TopicActivity) host.foreground();
        List<TikuUserExerciseAnswerNet> answers = topics.getDaoSession().getTikuUserExerciseAnswerNetDao().loadAll();
        assertEquals(4, answers.size());
        for (TikuUserExerciseAnswerNet answer : answers) {
            assertEquals("topic " + answer.getTopicId(), answer.getTopicId() == 1103 ? 0 : 1, answer.getCorrectFlag());
        }
        List<TikuUserWrong> wrongs = topics.getDaoSession().getTikuUserWrongDao().loadAll();
        assertEquals(1, wrongs.size());
        assertEquals(1103, wrongs.get(0).getTopicId());
        assertEquals("B", wrongs.get(0).getUserAnswer());
        assertEquals(0, wrongs.get(0).getIsSync());
    }

    @Test
    public void optionsBuildAPracticeOfTheChosenTypes() {
        SubjectListFragmentTest.openBanks(host, "student1");
        Intent intent = new Intent(host.foreground(), SubjectPaperTypeTwoActivity.class);
        intent.putExtra("subjectId", 1);
        intent.putExtra("subjectName", "初级会计实务");
        intent.putExtra("tikuId", 1);
        host.open(intent);
        host.tap("title");
        host.tap("经济法基础");
        host.tap("toolbar_right");
        host.tap("自定义练习");
        // nothing answered wrong yet: no topic to practise
        host.tap("错题");
        host.tap("开始练习");
        assertEquals("没有符合条件的试题", ShadowToast.getTextOfLatestToast());
        host.tap("全部题目");
        host.tap("单选题");
        host.tap("判断题");
        host.tap("开始练习");
        // the single choice of the subject switched to; no judge topic there
        assertTrue(host.describe(), host.foreground() instanceof TopicActivity && host.texts().contains("1/1"));
        assertEquals(1201, shownTopic(host).getTopic_id());
    }
}
