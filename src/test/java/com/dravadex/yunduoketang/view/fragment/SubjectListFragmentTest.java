/*
 * Checks the 题库 tab: openBanks takes a host from the launcher through login to the tab, and each
 * test then reads the visible texts or taps into a subject's mock exams. One student sees each
 * subject's own papers, a second student is refused a bank, and a guest is asked to log in. The
 * API is pointed once per class, before any host exists.
 */
package com.dravadex.yunduoketang.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dravadex.yunduoketang.AppHost;
import com.dravadex.yunduoketang.AppStart;
import com.dravadex.yunduoketang.view.activity.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The 题库 tab: the banks and their subjects, each subject's mock papers from the bank's downloaded database. */
@RunWith(RobolectricTestRunner.class)
public class SubjectListFragmentTest {
    private final AppHost host = new AppHost();

    @BeforeClass
    public static void startApiStandIn() throws Exception {
        AppHost.pointAppAtApiStandIn();
    }

    /** From the launcher, logged in as the student, to the 题库 tab. */
    public static void openBanks(AppHost host, String mobile) {
        // Login has to follow reaching the main screen; the helper is public static so that other
        // tests can reuse it.
        AppStart.toMain(host);
        AppStart.logIn(host, mobile);
        host.tap("题库");
    }

    @Test
    public void eachSubjectShowsTheMockPapersOfItsOwn() {
        openBanks(host, "student1");
        // The list shows bank names and the subject names under them.
        assertTrue(host.describe(), host.texts().containsAll(Arrays.asList("初级会计题库", "初级会计实务", "经济法基础", "中级会计题库")));

        host.tap("经济法基础");
        host.tap("模拟考试");
        // Only this subject's paper is listed, marked 未考试 and offering 开始考试.
        assertTrue(host.describe(), host.texts().containsAll(Arrays.asList("经济法基础 模拟卷一", "未考试", "开始考试")));
        assertFalse(host.texts().contains("初级会计实务 模拟卷一"));

        // Going back returns to the bank list so that the other subject can be checked the same
        // way.
        host.back();
        host.tap("初级会计实务");
        host.tap("模拟考试");
        assertTrue(host.describe(), host.texts().contains("初级会计实务 模拟卷一"));
        assertFalse(host.texts().contains("经济法基础 模拟卷一"));
    }

    @Test
    public void aBankNotBoughtIsRefused() {
        openBanks(host, "student2");
        host.tap("中级会计实务");
        // For student2 the subject tap gives the refusal text, and the main screen stays in front.
        assertTrue(host.describe(), host.texts().contains("您没有做题权限"));
        assertEquals(MainActivity.class, host.foreground().getClass());
    }

    @Test
    public void aGuestIsAskedToLogIn() {
        // No login here, so the tab shows its login prompt in place of the banks.
        AppStart.toMain(host);
        host.tap("题库");
        assertTrue(host.describe(), host.texts().containsAll(Arrays.asList("登录后可使用题库", "去登录")));
        assertFalse(host.texts().contains("经济法基础"));
    }
}
