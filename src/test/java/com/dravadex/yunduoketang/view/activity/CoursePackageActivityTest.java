/*
 * Before each test, opens the package list from the main screen through PackageSteps, then applies
 * the filter panel and compares the titles on screen. shownPackages keeps only texts that are
 * known package titles, in screen order, so other labels drop out and the list order can be
 * asserted.
 */
package com.dravadex.yunduoketang.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dravadex.yunduoketang.AppHost;
import com.dravadex.yunduoketang.AppStart;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

/** The package list from the home page's 更多, with its category and sort filter. */
@RunWith(RobolectricTestRunner.class)
public class CoursePackageActivityTest {
    /**
     * All four titles the API knows, including the off-sale 已下架套餐, so shownPackages would catch it
     * if the list showed it.
     */
    private static final List<String> PACKAGES = Arrays.asList("会计全科通关套餐", "语言学习体验包", "已下架套餐", "口语一对一签约班");
    private final AppHost host = new AppHost();

    @Before
    public void openTheList() throws Exception {
        AppHost.pointAppAtApiStandIn();
        AppStart.toMain(host);
        PackageSteps.openPackageList(host);
    }

    @Test
    public void listsThePackagesOnSaleAndFiltersThemByCategoryAndSort() {
        assertEquals(CoursePackageActivity.class, host.foreground().getClass());
        // The off-sale package is left out of the default list.
        assertEquals(Arrays.asList("会计全科通关套餐", "语言学习体验包", "口语一对一签约班"), shownPackages());

        host.tap("筛选");
        host.tap("会计");
        host.tap("初级会计");
        host.tap("确定");
        assertEquals(Collections.singletonList("会计全科通关套餐"), shownPackages());

        host.tap("筛选");
        // 重置 clears the category chosen earlier, so 最新 sorts every package on sale; here newest
        // first is the reverse of the default order.
        host.tap("重置");
        host.tap("最新");
        host.tap("确定");
        assertEquals(Arrays.asList("口语一对一签约班", "语言学习体验包", "会计全科通关套餐"), shownPackages());
    }

    @Test
    public void aCategoryWhosePackagesAreAllOffSaleShowsTheEmptyHint() {
        host.tap("筛选");
        host.tap("会计");
        host.tap("中级会计");
        host.tap("确定");
        // Only the off-sale package is filed under 中级会计, so nothing shows and the empty hint
        // appears instead.
        assertTrue(shownPackages().isEmpty());
        assertTrue(host.texts().contains("此类别下无课程包."));
    }

    private List<String> shownPackages() {
        return host.texts().stream().filter(PACKAGES::contains).collect(Collectors.toList());
    }
}
