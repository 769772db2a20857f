/*
 * Tests the coupon code dialog that MyCouponActivity opens with 兑换, in Robolectric against the
 * app's API server. The submit control stays disabled until text is typed. An unknown code must
 * produce the 兑换码无效 toast, while welcome10 must show the success text. The second test rotates the
 * screen with the dialog open and checks that it still exchanges. Each test logs in a different
 * mobile number.
 */
package com.dravadex.yunduoketang.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.dravadex.yunduoketang.AppHost;
import com.dravadex.yunduoketang.AppStart;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.view.activity.myMoney.MyCouponActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The code exchange dialog, as the coupon screen opens it. */
@RunWith(RobolectricTestRunner.class)
public class CardExchangeDialogTest {
    /**
     * Taps by shown text or view id name, types into views by id name and reads the visible texts.
     */
    private final AppHost host = new AppHost();

    /**
     * Points the app at the API server once for the whole class, before any test.
     */
    @BeforeClass
    public static void startApiStandIn() throws Exception {
        AppHost.pointAppAtApiStandIn();
    }

    @Test
    public void couponCodeIsExchangedOnlyWhenTheServerKnowsIt() {
        AppStart.toMain(host);
        AppStart.logIn(host, "13800000002");
        // Opens the coupon screen directly from the current foreground activity; settle lets it
        // come up before the tap.
        host.foreground().startActivity(new Intent(host.foreground(), MyCouponActivity.class));
        host.settle();

        host.tap("兑换");
        assertTrue(host.texts().contains("兑换优惠码"));
        // Read from the latest dialog; it is disabled while the input is empty.
        TextView submit = ShadowDialog.getLatestDialog().findViewById(R.id.submit);
        assertFalse(submit.isEnabled());

        host.type("input", "no-such-code");
        assertTrue(submit.isEnabled());
        host.tap("submit");
        // The server rejects the code, so only the toast reports it.
        assertEquals("兑换码无效", ShadowToast.getTextOfLatestToast());

        host.tap("兑换");
        host.type("input", "welcome10");
        host.tap("submit");
        assertTrue(host.texts().contains("兑换成功，优惠券已放入账户"));
    }

    @Test
    public void theOpenDialogStillExchangesAfterTheScreenTurns() {
        AppStart.toMain(host);
        AppStart.logIn(host, "13800000001");
        host.foreground().startActivity(new Intent(host.foreground(), MyCouponActivity.class));
        host.settle();
        host.tap("兑换");

        // Rotating recreates the activity. The dialog's title, input and submit must still be
        // there and still work; describe() puts the screen's state into the failure message.
        host.rotate();
        assertTrue(host.describe(), host.texts().contains("兑换优惠码"));
        host.type("input", "welcome10");
        host.tap("submit");
        assertTrue(host.describe(), host.texts().contains("兑换成功，优惠券已放入账户"));
    }
}
