/*
 * Scrolls the home page's menu grid to its last item and taps the agreement link there. It checks
 * that the in-app browser loaded that page's path on the app's API host and hid its title view,
 * and that back returns to MainActivity.
 */
package com.dravadex.yunduoketang.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravadex.yunduoketang.AppHost;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.view.fragment.HomeModesTest;
import com.dravadex.yunduoketang.view.widget.qbsdk.X5WebView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The in-app browser of a home menu link. */
@RunWith(RobolectricTestRunner.class)
public class YunduoBrowerActivityTest {
    @BeforeClass
    public static void startApiStandIn() throws Exception {
        AppHost.pointAppAtApiStandIn();
    }

    @Test
    public void menuLinkOpensItsPageWithoutTheTitleBarTitle() {
        AppHost host = HomeModesTest.openSchool("127.0.0.1");
        RecyclerView menu = host.foreground().findViewById(R.id.rv_table);
        // The link is the menu's last entry, so the list is scrolled to its end and settled before
        // it is tapped by its text.
        menu.scrollToPosition(menu.getAdapter().getItemCount() - 1);
        host.settle();
        host.tap("注册协议");
        assertEquals(YunduoBrowerActivity.class, host.foreground().getClass());
        // The X5WebView's getView result is cast to a platform WebView so Robolectric's shadow can
        // report the last URL it loaded.
        WebView web = (WebView) ((X5WebView) host.foreground().findViewById(R.id.webview)).getView();
        String url = shadowOf(web).getLastLoadedUrl();
        // Any port is accepted; only the host and the path are fixed.
        assertTrue(url, url.matches("http://127\\.0\\.0\\.1:\\d+/html/registerAgreement"));
        assertEquals(View.GONE, host.foreground().findViewById(R.id.title).getVisibility());

        host.tap("返回");
        assertEquals(MainActivity.class, host.foreground().getClass());
    }
}
