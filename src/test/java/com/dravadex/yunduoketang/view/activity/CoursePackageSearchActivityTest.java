/*
 * Drives the course package search screen through AppHost: each test starts on the main tabs,
 * opens the package list through PackageSteps and taps the search entry. Keywords are typed into
 * the toolbar field and sent with the keyboard's search action. One test checks that a keyword
 * narrows the results and that tapping a result opens the package detail. The other checks the
 * history list's order, how a repeated keyword is handled, how the history is cleared, and that an
 * empty keyword is refused; the history helper reads names straight from the history list's rows.
 */
package com.dravadex.yunduoketang.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravadex.yunduoketang.AppHost;
import com.dravadex.yunduoketang.AppStart;
import com.dravadex.yunduoketang.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Package search from the package list: keyword results, the stored history, and the empty keyword. */
@RunWith(RobolectricTestRunner.class)
public class CoursePackageSearchActivityTest {
    private final AppHost host = new AppHost();

    /**
     * Runs before every test, so each test begins on a newly opened search screen rather than one
     * left over from an earlier test.
     */
    @Before
    public void openTheSearch() throws Exception {
        AppHost.pointAppAtApiStandIn();
        AppStart.toMain(host);
        PackageSteps.openPackageList(host);
        host.tap("搜索");
    }

    @Test
    public void findsPackagesByNameAndOpensTheOneTapped() {
        assertEquals(CoursePackageSearchActivity.class, host.foreground().getClass());
        search("会计");
        assertTrue(host.texts().containsAll(Arrays.asList("1条相关内容", "会计全科通关套餐")));
        assertFalse(host.texts().contains("语言学习体验包"));

        host.tap("会计全科通关套餐");
        assertEquals(CoursePackageDetailActivity.class, host.foreground().getClass());
    }

    @Test
    public void historyKeepsEachKeywordOnceNewestFirstAndRefusesAnEmptyOne() {
        // Pressing search with nothing typed must show the empty-keyword toast and must add
        // nothing to the history.
        host.search("toolbar_search_edit");
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertTrue(history().isEmpty());

        search("会计");
        search("体验");
        // The second 会计 adds no row and does not move the first one forward. The expected order
        // 没有, 体验, 会计 is the reverse of the order of first searches, even though 会计 was searched
        // again after 体验.
        search("会计");
        search("没有");
        assertTrue(host.texts().contains("0条相关内容"));
        assertEquals(Arrays.asList("没有", "体验", "会计"), history());

        // Cancel leaves the results for the history, where tapping a stored keyword runs that
        // search again.
        host.tap("cancel");
        host.tap("体验");
        assertTrue(host.texts().containsAll(Arrays.asList("1条相关内容", "语言学习体验包")));

        host.tap("cancel");
        host.tap("清除");
        assertTrue(history().isEmpty());
    }

    private void search(String keyword) {
        host.type("toolbar_search_edit", keyword);
        host.search("toolbar_search_edit");
    }

    /**
     * Reads names in on-screen order from the laid-out children of the history RecyclerView, so
     * only rows it has laid out are counted.
     */
    private List<String> history() {
        ViewGroup list = host.foreground().findViewById(R.id.recylerview_history);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View item = list.getChildAt(i).findViewById(R.id.item_name);
            names.add(((TextView) item).getText().toString());
        }
        return names;
    }
}
