/*
 * Drives the buying flow from a course or package stage to PayNewActivity and on to the result.
 * Along the way it checks the price after coupons, points and balance, the need to agree to the
 * protocol, and what each pay type leads to. WeChat is simulated by installing a package with the
 * SDK's expected signature and by sending a PayResp to the app's pay entry screen, as the SDK
 * channel does. tapBuyAgain() clears the pay button's click timer between taps that come quickly.
 */
package com.dravadex.yunduoketang.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;

import com.dravadex.yunduoketang.AppHost;
import com.dravadex.yunduoketang.AppStart;
import com.dravadex.yunduoketang.util.ButCommonUtils;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

/** Buying a course: the order with its discounts, the protocol, the pay types and their results. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class PayNewActivityTest {
    private final AppHost host = new AppHost();
    /**
     * The application context, used for the WeChat package install and the SDK's send.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void startApiStandIn() throws Exception {
        AppHost.pointAppAtApiStandIn();
    }

    /** Logs in from the main tabs, opens the course from the course tab and taps 立即购买. */
    private void buyCourse(String mobile, String course) {
        // Each purchase starts from a fresh trip to the main tabs and a log-in.
        AppStart.toMain(host);
        AppStart.logIn(host, mobile);
        host.tap("课程");
        host.tap(course);
        host.tap("立即购买");
        assertEquals(PayNewActivity.class, host.foreground().getClass());
    }

    /** The pay button drops a second tap within a second of the first: the user taps again later. */
    private void tapBuyAgain() {
        // A lastClickTime of zero puts the previous tap as far back as possible, so the one-second
        // check passes however fast the test runs.
        ReflectionHelpers.setStaticField(ButCommonUtils.class, "lastClickTime", 0L);
        host.tap("购买");
    }

    @Test
    public void aCourseBoughtWithAlipayEndsUnpaidAndWaitsInTheOrders() {
        buyCourse("13800000001", "日语直播+录播混合班");
        // The user's two coupons, 88.5 of balance and 1200 points show as available before
        // anything is chosen.
        assertShows("日语直播+录播混合班", "实付款:￥399.00", "支付宝支付", "微信支付", "对公转账",
                "2张可用", "88.5元可用", "1200积分可用");
        // The time shown is accepted at 29 or 30 minutes, so a tick between opening and checking
        // does not fail the test.
        assertTrue(host.texts().stream().anyMatch(text -> text.matches("(29|30):\\d\\d")));
        assertFalse(host.texts().contains("用户协议"));

        host.tap("购买");
        // With Alipay chosen, the result screen reports failure and the order stays unpaid.
        assertEquals(PayResultNewActivity.class, host.foreground().getClass());
        assertShows("支付失败");
        host.tap("查看订单");
        assertEquals(MyOrderActivity.class, host.foreground().getClass());
        // The new order joins this user's earlier unpaid one, hence two in all and two unfinished.
        assertShows("全部(2)", "未完成(2)", "日语直播+录播混合班", "￥399.00");
    }

    @Test
    public void couponsPointsAndBalanceComeOffThePriceUpToWhatIsLeft() {
        buyCourse("13800000001", "日语直播+录播混合班");
        host.tap("优惠劵");
        host.tap("满减券  CPN-101-A");
        host.tap("折扣券  CPN-101-B");
        host.tap("确定");
        // the cut first, then 8折 of what it leaves: 20 + 379 * 0.2
        assertShows("已选择2张", "-95.80", "实付款:￥303.20");

        host.tap("积分");
        host.type("最多可用1200", "5000");
        // 5000 is over the 1200 allowed and is not kept in the field.
        assertFalse(host.texts().contains("5000"));
        host.type("最多可用1200", "1200");
        host.tap("确定");
        host.tap("余额");
        host.type("最多可用88.5", "88.5");
        host.tap("确定");
        // The remaining 303.20 drops by 100.50: 88.5 of balance plus 12.00 for the 1200 points,
        // giving 196.30 off and 202.70 to pay.
        assertShows("已用1200积分", "已用88.5元", "-196.30", "实付款:￥202.70");

        host.tap("微信支付");
        host.tap("购买");
        // Without WeChat installed, the purchase stops on the pay screen with a toast.
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
        assertEquals(PayNewActivity.class, host.foreground().getClass());
    }

    @Test
    public void aCouponCodeExchangedOnThePayScreenIsChosen() {
        buyCourse("13800000001", "日语直播+录播混合班");
        host.tap("优惠劵");
        host.tap("兑换");
        // An empty code is refused before any exchange; an unknown code is refused after it.
        assertEquals("请输入兑换码", ShadowToast.getTextOfLatestToast());
        host.type("输入兑换码", "NOPE");
        host.tap("兑换");
        assertEquals("兑换码无效", ShadowToast.getTextOfLatestToast());
        host.type("输入兑换码", "welcome10");
        host.tap("兑换");
        // The exchanged coupon is selected at once: 399 − 10 = 389.
        assertShows("已选择1张", "-10.00", "实付款:￥389.00");
    }

    @Test
    public void weChatsAnswerGivesTheResult() throws Exception {
        installWeChat();
        buyCourse("13800000001", "日语直播+录播混合班");
        host.tap("微信支付");
        host.tap("购买");
        // A cancel answer from WeChat ends on the failure result.
        answerFromWeChat(PayResp.ErrCode.ERR_USER_CANCEL);
        assertEquals(PayResultNewActivity.class, host.foreground().getClass());
        assertShows("支付失败");

        host.tap("返回");
        host.tap("立即购买");
        host.tap("微信支付");
        // The second 购买 comes within a second of the first, so the click timer is cleared first.
        tapBuyAgain();
        answerFromWeChat(PayResp.ErrCode.ERR_OK);
        assertEquals(PayResultNewActivity.class, host.foreground().getClass());
        assertShows("支付成功", "继续学习");
    }

    @Test
    public void aPackageStageBoughtWithAlipayEndsUnpaidUnderThePackage() {
        AppStart.toMain(host);
        PackageSteps.logInFromMain(host, "student2");
        PackageSteps.openPackageList(host);
        host.tap("会计全科通关套餐");
        host.tap("阶段课程");
        // The stage's own buy button sits after its title, and the order is named package-stage.
        host.tapAfter("冲刺阶段", "￥499.00 购买");
        assertShows("会计全科通关套餐-冲刺阶段", "实付款:￥499.00");

        // Ticks the protocol box before buying the stage.
        host.tap("order_text_pay_protocal");
        host.tap("购买");
        assertShows("支付失败");
        host.tap("查看订单");
        assertShows("全部(1)", "会计全科通关套餐", "课程包", "￥499.00");
    }

    @Test
    public void theProtocolIsAgreedBeforeABankTransferIsSubmitted() {
        buyCourse("13800000002", "初级会计实务精讲");
        // This user has no coupons, balance or points, and the course shows the protocol line.
        assertShows("购买代表已接受《课程服务协议》", "0张可用", "0元可用", "0积分可用");
        host.tap("对公转账");
        host.tap("购买");
        // Without the protocol ticked, bank transfer is refused with a toast.
        assertEquals("请先同意协议", ShadowToast.getTextOfLatestToast());

        host.tap("order_text_pay_protocal");
        tapBuyAgain();
        // Once the protocol is agreed, bank transfer opens the transfer details screen instead of
        // a payment app.
        assertEquals(PayStep1Activity.class, host.foreground().getClass());
        assertShows("对公转账", "¥199.00", "户名：示例网校", "账号：6200 0000 0000 0000",
                "开户银行：示例银行");
        host.tap("去支付");
        // Submitting the transfer toasts that the school must confirm it and returns to the course
        // detail.
        assertEquals("已提交，请等待网校确认收款", ShadowToast.getTextOfLatestToast());
        assertEquals(MeetCourseDetailActivity.class, host.foreground().getClass());
    }

    private void assertShows(String... texts) {
        assertTrue(host.describe(), host.texts().containsAll(Arrays.asList(texts)));
    }

    /** WeChat on the device, signed as the WeChat SDK expects it. */
    private void installWeChat() throws Exception {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.applicationInfo = new ApplicationInfo();
        weChat.applicationInfo.packageName = weChat.packageName;
        // The expected signature is read from the SDK's own class, so the installed package
        // matches whatever that SDK checks.
        String signature = ReflectionHelpers.getStaticField(
                Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm"), "WX_APP_SIGNATURE");
        weChat.signatures = new Signature[]{new Signature(signature)};
        shadowOf(context.getPackageManager()).installPackage(weChat);
        // Fails at once if the SDK still does not see WeChat as installed.
        assertTrue(WXAPIFactory.createWXAPI(context, "wx0000000000000000", true).isWXAppInstalled());
    }

    /** WeChat hands the payment's outcome to the app's pay entry screen, as it does when the user leaves it. */
    private void answerFromWeChat(int errCode) {
        PayResp answer = new PayResp();
        answer.errCode = errCode;
        Bundle bundle = new Bundle();
        answer.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = context.getPackageName();
        // The answer goes to the wxapi.WXPayEntryActivity under the app's package name.
        args.targetClassName = context.getPackageName() + ".wxapi.WXPayEntryActivity";
        args.bundle = bundle;
        args.content = "weixin://sendresp";
        MMessageActV2.send(context, args);
        // Lets the entry screen handle the answer and open the result before the test checks it.
        host.settle();
    }
}
