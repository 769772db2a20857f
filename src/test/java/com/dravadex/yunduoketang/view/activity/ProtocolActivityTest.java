package com.dravadex.yunduoketang.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.webkit.WebView;

import com.dravadex.yunduoketang.AppHost;
import com.dravadex.yunduoketang.AppStart;
import com.dravadex.yunduoketang.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/** The course protocol page before paying: the school's HTML protocol shows, and signing it ticks the agreement. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class ProtocolActivityTest {
    private final AppHost host = new AppHost();

    @BeforeClass
    public static void startApiStandIn() throws Exception {
        AppHost.pointAppAtApiStandIn();
    }

    @Test
    public void theProtocolShowsAndItsSignLinkTicksTheAgreement() {
        AppStart.toMain(host);
        AppStart.logIn(host, "student2");
        // a protocol is signed with a name: this student gives one first
        host.tap("小李");
        host.tap("姓名");
        host.type("modify_singleLine_text", "李四");
        host.tap("完成");
        host.tap("返回");
        host.tap("课程");
        host.tap("初级会计实务精讲");
        host.tap("立即购买");
        PayNewActivity pay = (PayNewActivity) host.foreground();
        assertEquals(false, ReflectionHelpers.getField(pay, "isAgree"));
        host.tap("用户协议");
        assertEquals(ProtocolActivity.class, host.foreground().getClass());
        assertTrue(host.texts().contains("课程协议"));

        // the page's X5 view draws through the system's web view when no X5 core is installed
        WebView page = (WebView) ((com.tencent.smtt.sdk.WebView) ((ViewGroup) host.foreground()
                .findViewById(R.id.ll_content)).getChildAt(0)).getView();
        String html = shadowOf(page).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("本协议约定课程服务的内容、有效期与双方权利义务。"));
        assertTrue(html, html.contains("同意并签署"));
        // the reader taps the page's sign link
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "http://www.baidu.com/appApi/course/signSuccess");
        host.settle();
        assertEquals(pay, host.foreground());
        assertEquals(true, ReflectionHelpers.getField(pay, "isAgree"));
    }
}
