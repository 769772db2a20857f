/*
 * Starts each test as a guest on the package list opened from the main screen. The first test goes
 * through login from 收藏, collects the package, and checks the intent extras of PayNewActivity. It
 * then backs out three screens to find the package under 我的收藏. The second logs in from main first,
 * buys one stage alone, and opens the contacts from a package sold only by contact. The third
 * joins a free package and checks that the page turns to progress with stages ahead of details.
 */
package com.dravadex.yunduoketang.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dravadex.yunduoketang.AppHost;
import com.dravadex.yunduoketang.AppStart;
import com.dravadex.yunduoketang.Common;
import com.dravadex.yunduoketang.view.activity.login.ContactUsActivity;
import com.dravadex.yunduoketang.view.activity.login.LoginNewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** The package page of the first template: details, stages, teachers, the collect toggle and the bottom button. */
@RunWith(RobolectricTestRunner.class)
public class CoursePackageDetailActivityTest {
    private final AppHost host = new AppHost();

    @Before
    public void openTheList() throws Exception {
        AppHost.pointAppAtApiStandIn();
        AppStart.toMain(host);
        PackageSteps.openPackageList(host);
    }

    @Test
    public void aGuestLogsInToCollectThePackageThenBuysItUpToThePayScreen() {
        host.tap("会计全科通关套餐");
        assertEquals(CoursePackageDetailActivity.class, host.foreground().getClass());
        assertTrue(host.texts().containsAll(Arrays.asList("￥899.00", "72人已购买", "购买", "课程有效期至：永久有效",
                "李老师", "王老师")));
        host.tap("阶段课程");
        assertTrue(host.texts().containsAll(Arrays.asList("基础阶段", "冲刺阶段", "共1门课程")));

        host.tap("收藏");
        // A guest's 收藏 opens the login screen; after logging in the test is back on the package
        // page and taps 收藏 again.
        assertEquals(LoginNewActivity.class, host.foreground().getClass());
        PackageSteps.logIn(host, "student2");
        host.tap("收藏");
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());

        host.tap("购买");
        // The pay screen's intent carries package id 1 and comId "4001" as the API gives them.
        Intent pay = host.foreground().getIntent();
        assertEquals(PayNewActivity.class, host.foreground().getClass());
        assertEquals(1, pay.getIntExtra(Common.PAY_KEY_PACKAGEID, 0));
        assertEquals("4001", pay.getStringExtra("comId"));

        // Three backs leave the pay screen, the package page and the list, so 我的 on the main
        // screen can be tapped.
        host.back();
        host.back();
        host.back();
        host.tap("我的");
        host.tap("我的收藏");
        assertTrue(host.texts().contains("会计全科通关套餐"));
    }

    @Test
    public void aStageIsBoughtAloneAndAContactOnlyPackageOpensTheContacts() {
        PackageSteps.logInFromMainThenList(host, "student2");
        host.tap("会计全科通关套餐");
        host.tap("阶段课程");
        // tapAfter taps the price button found after the 冲刺阶段 heading, so that stage's own button
        // is chosen rather than another stage's.
        host.tapAfter("冲刺阶段", "￥499.00 购买");
        Intent pay = host.foreground().getIntent();
        assertEquals(PayNewActivity.class, host.foreground().getClass());
        assertEquals(1, pay.getIntExtra(Common.PAY_KEY_PACKAGEID, 0));
        // Stage id 42 travels with package id 1, so the payment is for that stage alone.
        assertEquals(42, pay.getIntExtra(Common.PAY_KEY_STAGEID, 0));

        // Two backs return from the pay screen and the package page to the list.
        host.back();
        host.back();
        host.tap("口语一对一签约班");
        host.tap("联系客服购买");
        assertEquals(ContactUsActivity.class, host.foreground().getClass());
        assertTrue(host.texts().contains("客服电话：400-000-0000"));
    }

    @Test
    public void joiningAFreePackageTurnsThePageToItsProgressAndStagesFirst() {
        host.tap("语言学习体验包");
        host.tap("加入学习");
        assertEquals(LoginNewActivity.class, host.foreground().getClass());
        PackageSteps.logIn(host, "student2");
        host.tap("加入学习");
        assertEquals("加入成功", ShadowToast.getTextOfLatestToast());

        List<String> texts = host.texts();
        // A new member starts at 0% with stage 0 and 2 courses.
        assertTrue(texts.containsAll(Arrays.asList("学习进度： 0%", "阶段 0 | 课程 2")));
        assertFalse(texts.contains("加入学习"));
        // After joining, the 阶段课程 tab comes before 详情 in screen order.
        assertTrue(texts.indexOf("阶段课程") < texts.indexOf("详情"));
    }
}
