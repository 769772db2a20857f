/*
 * Robolectric tests of the course question list, opened with the extras the face-to-face course
 * page passes. openCourseQuestions logs the user in through the 问答 tab's ask button. It then
 * starts the list screen for course 1 from whatever screen log-in returned to. A student of the
 * course can ask, and the new question goes to the top of the list. Another user sees the list but
 * no ask button.
 */
package com.dravadex.yunduoketang.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dravadex.yunduoketang.AppHost;
import com.dravadex.yunduoketang.view.fragment.QaListFragmentTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

/** A course's questions, opened as the face-to-face course page opens them: its students ask there. */
@RunWith(RobolectricTestRunner.class)
public class QaListActivityTest {
    private final AppHost host = new AppHost();

    @BeforeClass
    public static void startApiStandIn() throws Exception {
        AppHost.pointAppAtApiStandIn();
    }

    /** Logs the user in from the 问答 tab and opens the questions of course 1 (初级会计实务精讲). */
    private void openCourseQuestions(String user) {
        QaListFragmentTest.openQuestions(host);
        host.tap("提问");
        PackageSteps.logIn(host, user);
        // courseId goes in as a long and the item ids as ints. Bundle getters don't convert
        // between these types, so each must match the type the screen reads.
        Intent intent = new Intent(host.foreground(), QaListActivity.class);
        intent.putExtra("TYPE", 2);
        intent.putExtra("courseId", 1L);
        intent.putExtra("itemOneId", 1);
        intent.putExtra("itemSecondId", 11);
        intent.putExtra("courseName", "初级会计实务精讲");
        host.foreground().startActivity(intent);
        // Settling lets the new screen start and load before its class is checked.
        host.settle();
        assertEquals(QaListActivity.class, host.foreground().getClass());
    }

    @Test
    public void aStudentOfTheCourseAsksThereAndTheQuestionJoinsItsList() {
        openCourseQuestions("student1");
        assertTrue(host.texts().contains("课程问答"));
        // Before anyone asks, course 1 lists exactly one question.
        assertEquals(Collections.singletonList("借贷记账法怎么理解？"), QaListFragmentTest.questions(host));
        host.tap("提问");
        assertEquals(QaReplyActivity.class, host.foreground().getClass());
        assertTrue(host.texts().contains("初级会计实务精讲"));
        host.type("ed_title", "第三章的例题怎么做？");
        host.tap("发布");
        // The new question is listed above the one already there.
        assertEquals(Arrays.asList("第三章的例题怎么做？", "借贷记账法怎么理解？"), QaListFragmentTest.questions(host));

        // Leaving through the toolbar's left button lands on the main screen.
        host.tap("toolbar_left");
        assertEquals(MainActivity.class, host.foreground().getClass());
    }

    @Test
    public void someoneOutsideTheCourseReadsItsQuestionsButMayNotAsk() {
        openCourseQuestions("student2");
        assertTrue(QaListFragmentTest.questions(host).contains("借贷记账法怎么理解？"));
        assertFalse(host.texts().contains("提问"));
    }
}
