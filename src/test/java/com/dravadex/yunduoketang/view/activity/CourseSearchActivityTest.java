/*
 * Exercises the course search screen reached from the course tab's search field. Its state is read
 * both from on-screen text and from the activity's fields: the result and history containers and
 * the two list adapters. One test checks a matching search, an empty result, and rerunning a
 * stored word after leaving and reopening the screen. The other checks the empty-word toast, the
 * ten-entry cap on stored history and clearing it from both the adapter and the SearchHistory
 * table. The API is set once for the class, and each test reaches the screen through openSearch.
 */
package com.dravadex.yunduoketang.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dravadex.yunduoketang.AppHost;
import com.dravadex.yunduoketang.AppStart;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.database.bean.SearchHistory;
import com.dravadex.yunduoketang.net.response.bean.CourseNewBean;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Course search from the course tab, with its history stored per school. */
@RunWith(RobolectricTestRunner.class)
public class CourseSearchActivityTest {
    private final AppHost host = new AppHost();

    @BeforeClass
    public static void startApiStandIn() throws Exception {
        AppHost.pointAppAtApiStandIn();
    }

    @Test
    public void searchListsTheMatchingCoursesAndKeepsTheWord() {
        CourseSearchActivity search = openSearch();
        search("会计");

        assertEquals(View.VISIBLE, search.mRecylerPart.getVisibility());
        assertTrue(host.texts().contains("3条相关内容"));
        assertEquals(Arrays.asList("初级会计实务精讲", "中级会计直播冲刺班", "会计实操面授班"), shown(search));

        search("不存在的课");
        assertTrue(host.texts().contains("0条相关内容"));
        assertEquals(0, shown(search).size());

        // Back leaves the search screen, so the next openSearch finds the main activity in front
        // and only taps the search field again; the reopened screen shows its history part, where
        // 会计 is stored.
        host.back();
        search = openSearch();
        assertEquals(View.VISIBLE, search.mHistoryPart.getVisibility());
        host.tap("会计");
        assertEquals(3, shown(search).size());
        host.tap("中级会计直播冲刺班");
        assertEquals(MeetCourseDetailActivity.class, host.foreground().getClass());
    }

    @Test
    public void emptyWordsAreRefusedAndHistoryKeepsTheTenNewest() {
        CourseSearchActivity search = openSearch();
        // An empty word is refused with a toast, and the results part stays INVISIBLE rather than
        // GONE.
        search("");
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, search.mRecylerPart.getVisibility());

        // Eleven words followed by a repeat of 词5. The cap keeps ten rows, newest first, so 词1 is
        // dropped, 词11 leads and 词2 is last. The repeated 词5 changes neither the count nor either
        // end.
        for (int i = 1; i <= 11; i++) {
            search("词" + i);
        }
        search("词5");
        List<String> words = new ArrayList<>();
        for (Object item : ((BaseQuickAdapter<?, ?>) search.mRecyclerViewHistory.getAdapter()).getData()) {
            words.add(((SearchHistory) item).getName());
        }
        assertEquals(10, words.size());
        assertEquals("词11", words.get(0));
        assertEquals("词2", words.get(9));
        // The same count of ten is checked in the database table, so the cap is applied to what is
        // stored and not only to what is shown.
        assertEquals(10, YunApplation.getYunApplation().getMDaoSession().getSearchHistoryDao().count());

        host.tap("cancel");
        assertEquals(View.VISIBLE, search.mHistoryPart.getVisibility());
        host.tap("清除");
        assertEquals(0, YunApplation.getYunApplation().getMDaoSession().getSearchHistoryDao().count());
        assertEquals(0, search.mRecyclerViewHistory.getAdapter().getItemCount());
    }

    /**
     * Starts the app and switches to the course tab only when no activity is in front, which
     * happens on a test's first call; later calls reuse the current screen and only tap the search
     * field.
     */
    private CourseSearchActivity openSearch() {
        if (host.foreground() == null) {
            AppStart.toMain(host);
            host.tap("课程");
        }
        host.tap("toolbar_search_edit");
        return (CourseSearchActivity) host.foreground();
    }

    /** Types the word and presses the keyboard's search key. */
    private void search(String word) {
        host.type("toolbar_search_edit", word);
        host.search("toolbar_search_edit");
    }

    /**
     * Collects course names in adapter order from the result adapter's data rather than from
     * views, so rows that are not laid out are counted too.
     */
    private static List<String> shown(CourseSearchActivity search) {
        List<String> names = new ArrayList<>();
        for (Object course : search.mListAdapter.getData()) {
            names.add(((CourseNewBean) course).getName());
        }
        return names;
    }
}
