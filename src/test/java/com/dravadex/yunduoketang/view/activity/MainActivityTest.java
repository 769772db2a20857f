package com.dravadex.yunduoketang.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dravadex.yunduoketang.AppHost;
import com.dravadex.yunduoketang.view.fragment.CourseFragment;
import com.dravadex.yunduoketang.view.fragment.HomeModeOneFragment;
import com.dravadex.yunduoketang.view.fragment.HomeModesTest;
import com.dravadex.yunduoketang.view.fragment.NewsListFragment;
import com.dravadex.yunduoketang.view.fragment.QaListFragment;
import com.dravadex.yunduoketang.view.fragment.SubjectListFragment;
import com.dravadex.yunduoketang.view.fragment.VipAreaFragment;
import com.dravadex.yunduoketang.view.fragment.base.UserBaseFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** MainActivity's bottom tabs, one page each, from the school's menu bar. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class MainActivityTest {
    /**
     * Not final and not created here, because each test takes its host from
     * HomeModesTest.openSchool.
     */
    private AppHost host;

    @BeforeClass
    public static void startApiStandIn() throws Exception {
        AppHost.pointAppAtApiStandIn();
    }

    /**
     * Taps the tab by its title, then checks the type of the fragment now shown; the failure
     * message names that fragment.
     */
    private void assertTab(String title, Class<?> page) {
        host.tap(title);
        assertTrue(title + " shows " + HomeModesTest.currentTab(host.foreground()),
                page.isInstance(HomeModesTest.currentTab(host.foreground())));
    }

    @Test
    public void eachMenuBarTabShowsItsPage() {
        host = HomeModesTest.openSchool("127.0.0.1");
        assertTrue(HomeModesTest.currentTab(host.foreground()) instanceof HomeModeOneFragment);
        assertTab("课程", CourseFragment.class);
        assertTab("题库", SubjectListFragment.class);
        assertTab("问答", QaListFragment.class);
        assertTab("我的", UserBaseFragment.class);
        assertTab("首页", HomeModeOneFragment.class);
    }

    @Test
    public void newsAndVipTabsOfAnotherSchool() {
        host = HomeModesTest.openSchool("mode2.school.example");
        assertTab("动态", NewsListFragment.class);
        assertTrue(host.texts().contains("考试资讯"));

        // a guest's VIP area is refused by the server
        assertTab("会员", VipAreaFragment.class);
        // A guest's VIP request gets the 请先登录 toast, yet the VIP fragment is still the current
        // tab.
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());

        HomeModesTest.logIn(host, "13800000001");
        assertTab("会员", VipAreaFragment.class);
        assertTrue(host.texts().contains("白银会员"));
    }

    @Test
    public void backLeavesOnlyWhenPressedTwice() {
        host = HomeModesTest.openSchool("127.0.0.1");
        host.back();
        assertEquals(MainActivity.class, host.foreground().getClass());
        assertEquals("再按一次退出云朵课堂", ShadowToast.getTextOfLatestToast());
        // The second back finishes MainActivity, leaving no activity in front.
        host.back();
        assertNull(host.foreground());
    }
}
