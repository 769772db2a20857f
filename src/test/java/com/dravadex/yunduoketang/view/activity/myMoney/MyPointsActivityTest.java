/*
 * Logs in and tours my points. It checks the balance, the ratio and monthly records, and the rules
 * page loaded in the in-app browser with a company id. It then buys points: the typed amount is
 * converted at the shown ratio, and the order reaches the pay screen and ends as a failed payment.
 */
package com.dravadex.yunduoketang.view.activity.myMoney;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.dravadex.yunduoketang.AppHost;
import com.dravadex.yunduoketang.AppStart;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.view.activity.PayNewActivity;
import com.dravadex.yunduoketang.view.activity.PayResultNewActivity;
import com.dravadex.yunduoketang.view.widget.qbsdk.X5WebView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** My points from the user centre: the balance with its ratio and records, the rules, and buying points. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class MyPointsActivityTest {
    private final AppHost host = new AppHost();

    @BeforeClass
    public static void startApiStandIn() throws Exception {
        AppHost.pointAppAtApiStandIn();
    }

    @Test
    public void pointsWithTheirRulesAndBoughtPointsEndUnpaid() {
        AppStart.toMain(host);
        AppStart.logIn(host, "13800000001");
        host.tap("我的积分");
        assertEquals(MyPointsActivity.class, host.foreground().getClass());
        assertShows("1200", "我的积分", "兑换比例：1积分=0.01元", "2024-10", "每日签到", "+10", "购课抵扣", "-100", "2024-09", "回答问题");

        // The points title itself leads to the rules page; back returns to the points screen for
        // the recharge step.
        host.tap("我的积分");
        assertEquals(PointsExplanationActivity.class, host.foreground().getClass());
        assertShows("积分说明");
        WebView web = (WebView) ((X5WebView) host.foreground().findViewById(R.id.webview)).getView();
        String url = shadowOf(web).getLastLoadedUrl();
        // The port and the company id may be any digits; only the host and the path are fixed.
        assertTrue(url, url.matches("http://127\\.0\\.0\\.1:\\d+/appApi/usersIntegral/toItegralDesc\\?companyId=\\d+"));
        host.back();

        host.tap("充值");
        assertEquals(PointsRechargeActivity.class, host.foreground().getClass());
        assertShows("当前积分兑换人民币的比率为1积分=0.01元", "人民币0.00");
        host.type("input", "300");
        // At 1 point to 0.01 yuan, 300 points cost 3.00, the amount the pay screen charges below.
        assertShows("人民币3.00");
        host.tap("btn_submit");
        assertEquals(PayNewActivity.class, host.foreground().getClass());
        assertShows("300积分", "实付款:￥3.00");
        // The 1200-points-available line is absent when the order buys points.
        assertFalse(host.texts().contains("1200积分可用"));

        host.tap("购买");
        assertEquals(PayResultNewActivity.class, host.foreground().getClass());
        assertShows("支付失败");
    }

    private void assertShows(String... texts) {
        assertTrue(host.describe(), host.texts().containsAll(Arrays.asList(texts)));
    }
}
