/*
 * Tests 我的收藏 in Robolectric. Before each test it points the app at the API server, logs student1
 * in from the main screen and opens the favourites from 我的. The first test checks that only the
 * collected package is listed and that it opens its detail. The second removes that package with
 * 取消收藏 and follows the empty-list hint to the package screen.
 */
package com.dravadex.yunduoketang.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dravadex.yunduoketang.AppHost;
import com.dravadex.yunduoketang.AppStart;
import com.dravadex.yunduoketang.view.activity.CoursePackageActivity;
import com.dravadex.yunduoketang.view.activity.CoursePackageDetailActivity;
import com.dravadex.yunduoketang.view.activity.FavoriteActivity;
import com.dravadex.yunduoketang.view.activity.PackageSteps;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** 我的收藏: the packages the user collected, opened or taken off the list one at a time. */
@RunWith(RobolectricTestRunner.class)
public class FavoriteCoursePackageFragmentTest {
    /**
     * The hint must match exactly, including its final full stop, for the tap to find it.
     */
    private static final String HINT = "您还没有收藏课程包，不如去课程包看看吧.";
    private final AppHost host = new AppHost();

    /**
     * Runs before each test, so each starts from a fresh log-in and opens the favourites screen
     * again.
     */
    @Before
    public void openTheFavourites() throws Exception {
        AppHost.pointAppAtApiStandIn();
        AppStart.toMain(host);
        PackageSteps.logInFromMain(host, "student1");
        host.tap("我的");
        host.tap("我的收藏");
    }

    @Test
    public void listsTheCollectedPackageAndOpensIt() {
        assertEquals(FavoriteActivity.class, host.foreground().getClass());
        assertTrue(host.texts().contains("语言学习体验包"));
        // A package that student1 did not collect must not appear.
        assertFalse(host.texts().contains("会计全科通关套餐"));

        host.tap("语言学习体验包");
        assertEquals(CoursePackageDetailActivity.class, host.foreground().getClass());
    }

    @Test
    public void cancellingTheLastOneLeavesTheHintThatLeadsToThePackages() {
        // student1 has one collected package, so cancelling it empties the list. The 编辑 control
        // disappears and the hint is shown.
        host.tap("取消收藏");
        assertEquals("取消收藏成功", ShadowToast.getTextOfLatestToast());
        assertFalse(host.texts().contains("语言学习体验包"));
        assertFalse(host.texts().contains("编辑"));

        host.tap(HINT);
        assertEquals(CoursePackageActivity.class, host.foreground().getClass());
    }
}
