/*
 * Opens a school's home page, scrolls its teacher section fully into view and follows that
 * section's more link into TeacherListActivity. It then checks the order of the three teachers
 * under the default tab and after tapping each sort tab, and that back returns to MainActivity.
 * The teachers helper filters the shown texts down to the teacher names, so each ordering
 * assertion compares screen positions only.
 */
package com.dravadex.yunduoketang.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dravadex.yunduoketang.AppHost;
import com.dravadex.yunduoketang.view.fragment.HomeModesTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The teachers list, opened as the home page's teacher section opens it. */
@RunWith(RobolectricTestRunner.class)
public class TeacherListActivityTest {
    @BeforeClass
    public static void startApiStandIn() throws Exception {
        AppHost.pointAppAtApiStandIn();
    }

    @Test
    public void listsTheSchoolsTeachersUnderEachTab() {
        AppHost host = HomeModesTest.openSchool("127.0.0.1");
        // The section is scrolled until its last teacher is on screen, so the check below can see
        // all three names.
        host.scrollTo("陈老师");
        assertTrue(host.texts().containsAll(Arrays.asList("名师", "李老师", "王老师", "陈老师")));
        HomeModesTest.more(host, "名师").performClick();
        host.settle();
        assertEquals(TeacherListActivity.class, host.foreground().getClass());
        assertTrue(host.texts().toString(), host.texts().containsAll(Arrays.asList("名师", "综合", "人气", "好评", "李老师", "王老师", "陈老师")));

        assertEquals(Arrays.asList("李老师", "王老师", "陈老师"), teachers(host));
        // 人气: by the learners of their courses; 好评: by the mean score of the comments on them
        host.tap("人气");
        assertEquals(Arrays.asList("王老师", "李老师", "陈老师"), teachers(host));
        host.tap("好评");
        assertEquals(Arrays.asList("李老师", "陈老师", "王老师"), teachers(host));
        host.tap("返回");
        assertEquals(MainActivity.class, host.foreground().getClass());
    }

    private static List<String> teachers(AppHost host) {
        List<String> shown = new ArrayList<>(host.texts());
        // retainAll keeps the list's own order and any repeats, so a name shown twice would break
        // the equality checks.
        shown.retainAll(Arrays.asList("李老师", "王老师", "陈老师"));
        return shown;
    }
}
