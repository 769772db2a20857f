package com.dravadex.yunduoketang.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.dravadex.yunduoketang.AppHost;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.view.fragment.HomeModesTest;
import com.dravadex.yunduoketang.view.widget.qbsdk.X5WebView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** News: the types as tabs, a type's list, an item's page and its views count. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class NewsActivityTest {
    /**
     * Each test assigns a new host from HomeModesTest.openSchool, so the field is not set at
     * construction.
     */
    private AppHost host;

    @BeforeClass
    public static void startApiStandIn() throws Exception {
        AppHost.pointAppAtApiStandIn();
    }

    private static String page(NewsDetailActivity detail) {
        // X5WebView wraps a platform WebView, whose Robolectric shadow keeps the last
        // loadDataWithBaseURL call; its data is the page HTML.
        WebView web = (WebView) ((X5WebView) detail.findViewById(R.id.webview)).getView();
        return shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void typeListsItsNewsAndAnItemOpensItsPage() {
        host = HomeModesTest.openSchool("127.0.0.1");
        HomeModesTest.logIn(host, "13800000001");
        host.tap("资讯中心");
        assertEquals(NewsActivity.class, host.foreground().getClass());
        // Without a tap, the 全部 tab lists news of every type.
        assertTrue(host.texts().containsAll(java.util.Arrays.asList("全部", "通知", "考试资讯", "学员服务时间调整", "国庆假期直播安排")));

        // Choosing a type shows that type's items, one of which is opened.
        host.tap("考试资讯");
        host.tap("初级会计报名时间公布");
        assertEquals(NewsDetailActivity.class, host.foreground().getClass());
        assertTrue(host.texts().contains("资讯中心"));
        String page = page((NewsDetailActivity) host.foreground());
        // The page is built in the app from the item's title, date, views and HTML body.
        assertTrue(page, page.contains("初级会计报名时间公布") && page.contains("2024-10-08 • 浏览 357")
                && page.contains("<p>报名时间为11月1日至11月30日。</p>"));

        host.back();
        // Back on the list, the item shows the same view count the page showed.
        assertTrue(host.texts().contains("357人浏览"));
    }

    @Test
    public void homeNewsSectionLeadsToTheListWhereATypeWithoutNewsShowsTheEmptyHint() {
        host = HomeModesTest.openSchool("127.0.0.1");
        // The section's 更多 control is clicked directly, and settle() lets the new activity start.
        HomeModesTest.more(host, "资讯").performClick();
        host.settle();
        assertEquals(NewsActivity.class, host.foreground().getClass());
        host.tap("政策解读");
        assertTrue(host.texts().contains("暂无资讯"));
    }

    @Test
    public void missingNewsShowsTheServersRefusal() {
        host = HomeModesTest.openSchool("127.0.0.1");
        // Opening the detail with an id the server does not know keeps the detail in front and
        // shows the refusal in a toast.
        host.foreground().startActivity(new Intent(host.foreground(), NewsDetailActivity.class).putExtra(NewsDetailActivity.NEWS_ID, 999));
        host.settle();
        assertEquals(NewsDetailActivity.class, host.foreground().getClass());
        assertEquals("资讯不存在", ShadowToast.getTextOfLatestToast());
    }
}
