/*
 * Tests the order list, in the @Before method, for a user with exactly one unpaid course order.
 * They check opening that order's detail, where paying is refused because the order has lapsed,
 * and cancelling it from the list. They also check that the list survives a rotation. Every test
 * starts on MyOrderActivity with the tab counts already checked.
 */
package com.dravadex.yunduoketang.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dravadex.yunduoketang.AppHost;
import com.dravadex.yunduoketang.AppStart;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** My orders from the user centre: the tabs with their counts, an order's detail, paying and cancelling. */
@RunWith(RobolectricTestRunner.class)
public class MyOrderActivityTest {
    private final AppHost host = new AppHost();

    @Before
    public void openMyOrders() throws Exception {
        AppHost.pointAppAtApiStandIn();
        AppStart.toMain(host);
        AppStart.logIn(host, "13800000001");
        host.tap("我的订单");
        assertEquals(MyOrderActivity.class, host.foreground().getClass());
        // The one order counts toward 全部 and 未完成 and not toward 已完成.
        assertShows("全部(1)", "已完成(0)", "未完成(1)", "订单号：OD2024102100001", "未支付", "会计实操面授班", "课程", "￥1599.00");
    }

    @Test
    public void anOrderOpensItsDetailWhereAnOrderPastItsTimeCannotBePaid() {
        host.tap("会计实操面授班");
        assertEquals(OrderDetailActivity.class, host.foreground().getClass());
        assertShows("订单详情", "订单号：OD2024102100001", "会计实操面授班\n课程  未支付", "￥1599.00", "支付");

        host.tap("支付");
        // Paying a lapsed order toasts the reason and still opens the result screen, and from
        // there 查看订单 leads back to the detail.
        assertEquals("订单已失效", ShadowToast.getTextOfLatestToast());
        assertEquals(PayResultNewActivity.class, host.foreground().getClass());
        assertShows("订单已失效");
        host.tap("查看订单");
        assertEquals(OrderDetailActivity.class, host.foreground().getClass());
    }

    @Test
    public void anUnpaidOrderIsCancelled() {
        // The 已完成 tab is empty before anything changes, so the same hint after cancelling proves
        // the list was emptied.
        host.tap("已完成(0)");
        assertShows("您还没有下单哦!");
        host.tap("全部(1)");
        // Cancelling from the 全部 tab removes the order from the list, so the empty hint shows
        // there too.
        host.tap("取消订单");
        assertEquals("订单已取消", ShadowToast.getTextOfLatestToast());
        assertShows("您还没有下单哦!");
    }

    @Test
    public void theOrdersStillShowAfterTheScreenTurns() {
        // Rotation recreates the activity; the same order must still show.
        host.rotate();
        assertEquals(MyOrderActivity.class, host.foreground().getClass());
        assertShows("全部(1)", "订单号：OD2024102100001", "会计实操面授班", "￥1599.00");
    }

    private void assertShows(String... texts) {
        assertTrue(host.describe(), host.texts().containsAll(Arrays.asList(texts)));
    }
}
