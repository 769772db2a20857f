/*
 * Walks the VIP area with two logged-in accounts. For a member it checks the held level with its
 * renewal prices, a higher level that staff must open, and a privileges page whose course list
 * follows the level tapped. It also follows a renewal to a failed payment and checks the user
 * centre's my-VIP page with its expiry and days left. A non-member is sent to payment with a
 * member id and type in the intent. The h1600dp qualifier gives a tall screen, so more rows are
 * laid out at once.
 */
package com.dravadex.yunduoketang.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dravadex.yunduoketang.AppHost;
import com.dravadex.yunduoketang.Common;
import com.dravadex.yunduoketang.view.fragment.HomeModesTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;

/** The VIP area, its privileges by level, and my VIP. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class VipAreaActivityTest {
    /**
     * Set by each test from openSchool, so the shared assertShows reads the screen that test
     * opened.
     */
    private AppHost host;

    @BeforeClass
    public static void startApiStandIn() throws Exception {
        AppHost.pointAppAtApiStandIn();
    }

    /**
     * Passes when every text is somewhere in the shown list; order is not checked, and a failure
     * prints the whole list.
     */
    private void assertShows(String... texts) {
        List<String> shown = host.texts();
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList(texts)));
    }

    @Test
    public void areaListsTheLevelsAndItsPrivilegesTheirCourses() {
        host = HomeModesTest.openSchool("127.0.0.1");
        HomeModesTest.logIn(host, "13800000001");
        host.tap("会员专区");
        assertEquals(VipAreaActivity.class, host.foreground().getClass());
        // student1 holds the silver level: it is renewed; gold is opened by the school's staff
        assertShows("白银会员", "优惠：部分课程9.0折", "月卡", "￥30.00", "年卡", "￥300.00", "续费",
                "黄金会员", "开通此会员需要联系管理员");

        host.tap("开通会员");
        assertEquals(VipAreaMoreActivity.class, host.foreground().getClass());
        assertShows("会员特权", "白银会员", "黄金会员", "中级会计直播冲刺班");
        // The gold-only course is absent while the first level is selected, so the tap below is
        // what brings it in.
        assertTrue(!host.texts().contains("初级会计实务精讲"));
        host.tap("黄金会员");
        assertShows("初级会计实务精讲", "中级会计直播冲刺班");
    }

    @Test
    public void aMemberRenewsHisLevelAndTheOrderEndsUnpaid() {
        host = HomeModesTest.openSchool("127.0.0.1");
        HomeModesTest.logIn(host, "13800000001");
        host.tap("会员专区");
        host.tapAfter("月卡", "续费");
        assertEquals(PayNewActivity.class, host.foreground().getClass());
        assertShows("白银会员 月卡", "实付款:￥30.00");

        host.tap("购买");
        assertEquals(PayResultNewActivity.class, host.foreground().getClass());
        assertShows("支付失败");
    }

    @Test
    public void myVipShowsTheLevelAndItsEnd() {
        host = HomeModesTest.openSchool("127.0.0.1");
        HomeModesTest.logIn(host, "13800000001");
        host.tap("我的");
        host.tap("我的会员");
        assertEquals(MyVipActivity.class, host.foreground().getClass());
        // The expected end date is computed from today, so the check holds on any day: with 365
        // days left, the end is today plus 365.
        assertShows("我的会员", "小张", "白银会员", "到期时间：" + LocalDate.now().plusDays(365), "剩余：365天", "续费");
    }

    @Test
    public void aNonMemberOpensALevelThroughPayment() {
        host = HomeModesTest.openSchool("127.0.0.1");
        HomeModesTest.logIn(host, "13800000002");
        host.tap("我的");
        host.tap("我的会员");
        assertShows("您当前还不是会员", "去开通");

        host.tap("去开通");
        assertEquals(PayNewActivity.class, host.foreground().getClass());
        // getIntExtra falls back to 0, so a missing member id would fail here rather than pass.
        assertEquals(12, host.foreground().getIntent().getIntExtra(Common.PAY_KEY_MEMBERID, 0));
        assertEquals("gm", host.foreground().getIntent().getStringExtra(Common.PAY_KEY_MEMBERTYPE));
    }
}
