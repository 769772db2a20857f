/*
 * Before each test it logs in, opens my balance, checks the balance, a month's totals and its
 * records, then moves to the recharge screen. One test takes a recharge to the pay screen and ends
 * at a failed payment. The other redeems a recharge card: an unknown card is refused, a lower-case
 * code is accepted and raises the balance by 100 with a new record, and reusing the card is
 * refused.
 */
package com.dravadex.yunduoketang.view.activity.myMoney;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dravadex.yunduoketang.AppHost;
import com.dravadex.yunduoketang.AppStart;
import com.dravadex.yunduoketang.view.activity.PayNewActivity;
import com.dravadex.yunduoketang.view.activity.PayResultNewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** My balance from the user centre: its records, a recharge by payment and by recharge card. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class MyMoneyActivityTest {
    private final AppHost host = new AppHost();

    @Before
    public void openMyBalance() throws Exception {
        AppHost.pointAppAtApiStandIn();
        AppStart.toMain(host);
        AppStart.logIn(host, "13800000001");
        host.tap("我的余额");
        assertEquals(MyMoneyActivity.class, host.foreground().getClass());
        // 88.50 equals the month's 100.0 received less the 11.5 spent, as the totals line shows.
        assertShows("88.50", "我的余额（元）", "2024-10", "获得 ￥100.0  使用 ￥11.5", "余额充值", "+￥100.0", "购课支付", "-￥11.5");
        host.tap("充值");
        assertEquals(MoneyRechargeActivity.class, host.foreground().getClass());
    }

    @Test
    public void aRechargeIsAnOrderThatEndsUnpaid() {
        // The field does not keep a leading zero, so "05" never shows; "50" then goes through to
        // the order.
        host.type("input", "05");
        assertFalse(host.texts().contains("05"));
        host.type("input", "50");
        host.tap("btn_submit");
        assertEquals(PayNewActivity.class, host.foreground().getClass());
        assertShows("余额充值50.0元", "实付款:￥50.00");
        // The 88.5-available balance line is absent when the order is itself a balance recharge.
        assertFalse(host.texts().contains("88.5元可用"));

        host.tap("购买");
        assertEquals(PayResultNewActivity.class, host.foreground().getClass());
        assertShows("支付失败");
    }

    @Test
    public void aRechargeCardCreditsTheBalanceOnce() {
        exchangeCard("RC-9999");
        assertEquals("充值卡无效", ShadowToast.getTextOfLatestToast());
        exchangeCard("rc-0100");
        assertShows("兑换成功");
        host.tap("我知道了");
        assertEquals(MyMoneyActivity.class, host.foreground().getClass());
        // After the card, 88.50 plus 100 gives 188.50, listed with a card-recharge record beside
        // the earlier recharge.
        assertShows("188.50", "充值卡充值", "+￥100.0", "余额充值");

        host.tap("充值");
        exchangeCard("RC-0100");
        assertEquals("该充值卡已被使用", ShadowToast.getTextOfLatestToast());
    }

    private void exchangeCard(String code) {
        host.tap("卡号兑换");
        host.type("input", code);
        host.tap("submit");
    }

    private void assertShows(String... texts) {
        assertTrue(host.describe(), host.texts().containsAll(Arrays.asList(texts)));
    }
}
