/*
 * Logs in, opens my coupons and checks each state tab's count and coupon texts. It then exchanges
 * a code and sees the unused count go from 2 to 3 with the new coupon listed. The same code in
 * capitals is then refused as already exchanged, so codes that differ only in letter case count as
 * one.
 */
package com.dravadex.yunduoketang.view.activity.myMoney;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dravadex.yunduoketang.AppHost;
import com.dravadex.yunduoketang.AppStart;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** My coupons from the user centre: a tab for each state, and a code that is exchanged once. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class MyCouponActivityTest {
    private final AppHost host = new AppHost();

    @BeforeClass
    public static void startApiStandIn() throws Exception {
        AppHost.pointAppAtApiStandIn();
    }

    @Test
    public void couponsByStateAndAnExchangedCodeCountedOnce() {
        AppStart.toMain(host);
        AppStart.logIn(host, "13800000001");
        host.tap("我的优惠券");
        assertEquals(MyCouponActivity.class, host.foreground().getClass());
        assertShows("未使用(2)", "已使用(1)", "已失效(1)", "￥20.0\n满100.0可用\n满减券", "8.0 折\n折扣券");
        host.tap("已使用(1)");
        assertShows("代金券", "￥50.0");
        host.tap("已失效(1)");
        assertShows("代金券", "￥30.0");
        // The discount coupon appears only under the unused tab, so it must be gone from the
        // expired list.
        assertFalse(host.texts().toString().contains("折扣券"));

        host.tap("兑换");
        host.type("input", "welcome10");
        host.tap("submit");
        host.tap("我知道了");
        assertShows("未使用(3)", "已使用(1)", "已失效(1)");
        host.tap("未使用(3)");
        assertShows("新人专享", "￥10.0");

        host.tap("兑换");
        host.type("input", "WELCOME10");
        host.tap("submit");
        assertEquals("您已兑换过该优惠券", ShadowToast.getTextOfLatestToast());
    }

    /** Each text shows, alone or as a line of a coupon's text. */
    private void assertShows(String... texts) {
        // Joins all texts with newlines, so one expected string can span the lines of a coupon's
        // multi-line text (amount, threshold and type); contains also matches inside longer texts.
        String shown = String.join("\n", host.texts());
        for (String text : texts) {
            assertTrue(host.describe(), shown.contains(text));
        }
    }
}
