/*
 * Tests choosing a school by its address. enterSchool walks from launch through the consent dialog
 * to the address field and its search, which lands on MainActivity for a known address. The tests
 * check the tabs, the stored school id and table counts, and that a second AppHost launch goes
 * straight to the stored school. They also check that leaving the school resets the company id to
 * -1 and that a branch address then selects school 2. Finally, an empty, branch-less or unknown
 * address must keep the screen and show its own toast.
 */
package com.dravadex.yunduoketang.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dravadex.yunduoketang.AppHost;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.util.Setting;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Choosing a school by its address, its template and menus, and leaving it for another. */
@RunWith(RobolectricTestRunner.class)
public class LoginSchoolActivityTest {
    private final AppHost host = new AppHost();

    @BeforeClass
    public static void startApiStandIn() throws Exception {
        AppHost.pointAppAtApiStandIn();
    }

    /** From the launcher through the consent to the main tabs of the school at this address. */
    public static void enterSchool(AppHost host, String address) {
        host.launch();
        host.tap("同意");
        host.tap("输入网校地址");
        host.type("school_url_edit", address);
        host.tap("搜索");
    }

    @Test
    public void schoolAddressOpensItsTabs() {
        enterSchool(host, "127.0.0.1");
        assertEquals(MainActivity.class, host.foreground().getClass());
        assertTrue(host.texts().containsAll(java.util.Arrays.asList("首页", "课程", "题库", "问答", "我的")));
        assertEquals(1, Setting.getInstance().getSchoolId());
        // For this address the test expects school id 1, two stored School rows and one
        // SysConfigService row; the branch test below expects id 2 for the /schools/beijing
        // address.
        assertEquals(2, YunApplation.getYunApplation().getMDaoSession().getSchoolDao().count());
        assertEquals(1, YunApplation.getYunApplation().getMDaoSession().getSysConfigServiceDao().count());
    }

    @Test
    public void nextStartGoesThroughTheStoredSchoolToItsTabs() {
        enterSchool(host, "127.0.0.1");
        // A second AppHost stands for the next start of the app in the same process. It sees the
        // settings and database stored above, so its launch goes to MainActivity without the
        // consent and address steps.
        AppHost nextStart = new AppHost();
        assertEquals(MainActivity.class, nextStart.launch().getClass());
        assertTrue(nextStart.texts().contains("我的"));
    }

    @Test
    public void leavingTheSchoolChoosesABranchByItsAddress() {
        enterSchool(host, "127.0.0.1");
        host.tap("我的");
        host.tap("设置");
        host.tap("切换网校");
        assertTrue(host.texts().contains("确定退出网校吗?"));
        host.tap("确定");
        assertEquals(ChoseLoginActivity.class, host.foreground().getClass());
        // -1 is the company id after leaving a school; the failing-address test below expects the
        // same value when no school was ever found.
        assertEquals(-1, Setting.getInstance().getCompanyId());

        host.tap("输入网校地址");
        host.type("school_url_edit", "http://127.0.0.1/schools/beijing");
        host.tap("搜索");
        assertEquals(MainActivity.class, host.foreground().getClass());
        assertEquals(2, Setting.getInstance().getSchoolId());
    }

    @Test
    public void addressMistakesKeepTheScreen() {
        host.launch();
        host.tap("同意");
        host.tap("输入网校地址");
        host.tap("搜索");
        assertEquals("输入为空", ShadowToast.getTextOfLatestToast());

        // An address ending in /schools/ with no branch name gets its own toast asking for a
        // branch address.
        host.type("school_url_edit", "127.0.0.1/schools/");
        host.tap("搜索");
        assertEquals("请输入分校地址", ShadowToast.getTextOfLatestToast());

        host.type("school_url_edit", "no-such-school.example");
        host.tap("搜索");
        assertEquals("没有找到该网校，请检查网校地址", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginSchoolActivity.class, host.foreground().getClass());
        assertEquals(-1, Setting.getInstance().getCompanyId());
    }
}
