/*
 * Checks my course packages for two students, each reached through PackageSteps.logInFromMain and
 * the 我的 tab. student1 sees only the package they bought, with its progress, and it opens as
 * already bought. student2 has bought nothing, and the empty hint is itself a link to the package
 * list.
 */
package com.dravadex.yunduoketang.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dravadex.yunduoketang.AppHost;
import com.dravadex.yunduoketang.AppStart;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** 我的课程包 in the user centre: the bought packages with their progress. */
@RunWith(RobolectricTestRunner.class)
public class MyCoursePackageActivityTest {
    private final AppHost host = new AppHost();

    @Before
    public void chooseTheSchool() throws Exception {
        // Runs before every test here, not once per class as in the other files.
        AppHost.pointAppAtApiStandIn();
        AppStart.toMain(host);
    }

    @Test
    public void listsTheBoughtPackageAndOpensItAsBought() {
        openMyPackages("student1");
        assertEquals(MyCoursePackageActivity.class, host.foreground().getClass());
        assertTrue(host.texts().contains("会计全科通关套餐"));
        // A bought package with nothing watched shows 0% progress, and a package not bought is not
        // listed.
        assertTrue(host.texts().contains("学习进度：0%"));
        assertFalse(host.texts().contains("语言学习体验包"));

        host.tap("会计全科通关套餐");
        // The texts are taken once, so every check below reads the same snapshot of the detail
        // screen.
        List<String> texts = host.texts();
        assertEquals(CoursePackageDetailActivity.class, host.foreground().getClass());
        assertTrue(texts.contains("阶段 2 | 课程 3"));
        assertFalse(texts.contains("购买"));
        // In the texts' order, the 阶段课程 tab comes ahead of 详情.
        assertTrue(texts.indexOf("阶段课程") < texts.indexOf("详情"));
    }

    @Test
    public void withNothingBoughtTheHintLeadsToThePackages() {
        openMyPackages("student2");
        // The empty hint is tappable and leads to the package list.
        host.tap("亲，您还没有购买课程包，不如去课程包看看吧.");
        assertEquals(CoursePackageActivity.class, host.foreground().getClass());
    }

    private void openMyPackages(String user) {
        PackageSteps.logInFromMain(host, user);
        host.tap("我的");
        host.tap("我的课程包");
    }
}
