/*
 * Tests the launch path: the application class built from the manifest, SplashActivity as the
 * launcher, and its consent dialog. Each test launches through its own AppHost, taps dialog texts,
 * then checks which activity is in front and whether Setting still marks the first open.
 */
package com.dravadex.yunduoketang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.view.activity.ChoseLoginActivity;
import com.dravadex.yunduoketang.view.activity.SplashActivity;
import com.dravadex.yunduoketang.view.activity.login.WebViewProtocolActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start job: YunApplation from the manifest, the launcher, the first-open consent. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private final AppHost host = new AppHost();

    @BeforeClass
    public static void startApiStandIn() throws Exception {
        AppHost.pointAppAtApiStandIn();
    }

    @Test
    public void firstOpenAsksConsentThenOffersTheSchoolChoice() {
        // The cast checks that Robolectric built the manifest's application as YunApplation; a
        // null component then fails the test.
        YunApplation application = (YunApplation) RuntimeEnvironment.getApplication();
        assertNotNull(application.getAppComponent());
        assertEquals(SplashActivity.class, host.launch().getClass());
        assertTrue(host.texts().toString().contains("《用户协议》、《隐私政策》"));

        host.tap("同意");
        assertEquals(ChoseLoginActivity.class, host.foreground().getClass());
        assertTrue(host.texts().contains("输入网校地址"));
        // Agreeing must clear the first-open flag, while refusing, in the next test, must leave it
        // set.
        assertFalse(Setting.getInstance().isFirst());
    }

    @Test
    public void refusingConsentLeavesTheApp() {
        host.launch();
        host.tap("不同意");
        // The test expects foreground to be null once the app has been left after the refusal.
        assertNull(host.foreground());
        assertTrue(Setting.getInstance().isFirst());
    }

    @Test
    public void consentLinksOpenTheProtocols() {
        host.launch();
        host.tap("《隐私政策》");
        assertEquals(WebViewProtocolActivity.class, host.foreground().getClass());

        // Back returns to the splash dialog so the second consent link can be tapped.
        host.back();
        host.letTimePass(1); // a second tap within 800 ms counts as a double tap
        host.tap("《用户协议》");
        assertEquals(WebViewProtocolActivity.class, host.foreground().getClass());
        // the agreement's last clause: the whole page shows, not only what comes before its first colour (#)
        assertTrue(host.describe(), host.pageTexts().toString().contains("本协议最终解释权归示例集团享有。"));
    }
}
