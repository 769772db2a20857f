/*
 * Tests the question list in the main screen's 问答 tab by mixing taps through AppHost with direct
 * reads of the list fragment's views. openQuestions, questions and openQuestion are public static
 * so that other tests can reach the tab, read its titles and open a question. questions takes the
 * titles from the adapter's data rather than from the screen, so rows below the screen count too.
 * listFragment finds the QaListFragment among the foreground activity's fragments and backs every
 * view read here, including the header and chips. The API is pointed once per class in a
 * @BeforeClass step, before any host is built.
 */
package com.dravadex.yunduoketang.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dravadex.yunduoketang.AppHost;
import com.dravadex.yunduoketang.AppStart;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.net.response.bean.QaListBean;
import com.dravadex.yunduoketang.view.adapter.QaListAdapter;
import com.dravadex.yunduoketang.view.activity.PackageSteps;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The question list of the main screen's 问答 tab: category and tag filter, search and its history. */
@RunWith(RobolectricTestRunner.class)
public class QaListFragmentTest {
    private final AppHost host = new AppHost();

    @BeforeClass
    public static void startApiStandIn() throws Exception {
        AppHost.pointAppAtApiStandIn();
    }

    /** From the launcher to the 问答 tab of the school (its tabs are switched before anyone logs in). */
    public static void openQuestions(AppHost host) {
        AppStart.toMain(host);
        host.tap("问答");
    }

    /** The question titles that the 问答 tab lists, in order (the rows its list holds, also those below the screen). */
    public static List<String> questions(AppHost host) {
        List<String> titles = new ArrayList<>();
        RecyclerView list = listFragment(host).getView().findViewById(R.id.swipe_target);
        // While the list is hidden no titles are reported, whatever its adapter still holds; the
        // no-result check relies on this.
        if (!list.isShown()) {
            return titles;
        }
        for (QaListBean.DataBean question : ((QaListAdapter) list.getAdapter()).getData()) {
            titles.add(question.getQuestionTitle());
        }
        return titles;
    }

    /** Scrolls the 问答 tab's list to the question and taps it. */
    public static void openQuestion(AppHost host, String title) {
        RecyclerView list = listFragment(host).getView().findViewById(R.id.swipe_target);
        // The adapter position is the title's index plus the header count: with one header, the
        // second title (index 1) sits at position 2.
        list.scrollToPosition(questions(host).indexOf(title) + ((QaListAdapter) list.getAdapter()).getHeaderLayoutCount());
        // Settling lets the scrolled row lay out before it is tapped.
        host.settle();
        host.tapAfter("类型", title);
    }

    private static Fragment listFragment(AppHost host) {
        // Looks through the foreground activity's fragments in order and returns the first
        // QaListFragment; if there is none, the test fails with the host's description.
        for (Fragment fragment : ((FragmentActivity) host.foreground()).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof QaListFragment) {
                return fragment;
            }
        }
        throw new AssertionError("no question list on " + host.describe());
    }

    private String header() {
        TextView name = listFragment(host).getView().findViewById(R.id.tv_type_name);
        // Gives an empty string when the type-name view is absent or hidden, so the tests can
        // compare against "" to mean that no header is shown.
        return name == null || !name.isShown() ? "" : name.getText().toString();
    }

    /** The chips under the list's header: the chosen tag, or the search history. */
    private List<String> chips() {
        List<String> chips = new ArrayList<>();
        ViewGroup flow = listFragment(host).getView().findViewById(R.id.tag_flowlayout);
        // The guard is checked on every pass, so a missing or hidden flow layout yields no chips;
        // each child's tv_tag text is one chip.
        for (int i = 0; flow != null && flow.isShown() && i < flow.getChildCount(); i++) {
            chips.add(((TextView) flow.getChildAt(i).findViewById(R.id.tv_tag)).getText().toString());
        }
        return chips;
    }

    @Test
    public void categoryAndTagFilterNarrowTheListAndResetBringsAllBack() {
        openQuestions(host);
        // Unfiltered, the tab lists the three questions in this order.
        assertEquals(Arrays.asList("初级会计考试有几科？", "英语单词怎么记得牢？", "借贷记账法怎么理解？"), questions(host));

        // 类型 opens the filter panel with its category and tag choices and 重置.
        host.tap("类型");
        assertTrue(host.texts().containsAll(Arrays.asList("分类", "课程问答", "会计问题", "语言问题", "标签", "考试", "学习方法", "重置")));
        host.tap("语言问题");
        host.tap("学习方法");
        host.tap("确定");
        // Category 语言问题 together with tag 学习方法 leaves one question; the header shows the category
        // and the single chip shows the tag.
        assertEquals(Collections.singletonList("英语单词怎么记得牢？"), questions(host));
        assertEquals("语言问题", header());
        assertEquals(Collections.singletonList("学习方法"), chips());

        host.tap("语言问题");
        // The tag is switched to 考试 under the same category, and that pair matches no question, so
        // the list is hidden and 暂无问答 shows.
        host.tap("考试");
        host.tap("确定");
        assertEquals(Collections.emptyList(), questions(host));
        assertTrue(host.texts().contains("暂无问答"));

        host.tap("类型");
        host.tap("课程问答");
        host.tap("确定");
        // 课程问答 with no tag chosen leaves only the bookkeeping question.
        assertEquals(Collections.singletonList("借贷记账法怎么理解？"), questions(host));

        host.tap("课程问答");
        host.tap("重置");
        // 重置 brings back all three questions and removes the header text.
        assertEquals(3, questions(host).size());
        assertEquals("", header());
    }

    @Test
    public void searchFindsByTitleKeepsItsHistoryAndRefusesABlankKey() {
        openQuestions(host);
        // ed_search is the search field's id; tapping it turns the header into the history title.
        host.tap("ed_search");
        assertEquals("搜索历史", header());
        host.search("ed_search");
        // Searching with nothing typed gives this toast instead of a result.
        assertEquals("请输入搜索关键字", ShadowToast.getTextOfLatestToast());

        host.type("ed_search", "会计");
        host.search("ed_search");
        // The header counts the matches: one title contains 会计.
        assertEquals("1条相关问答", header());
        assertEquals(Collections.singletonList("初级会计考试有几科？"), questions(host));

        host.tap("取消");
        // 取消 ends the search and all three questions come back.
        assertEquals(3, questions(host).size());
        host.tap("ed_search");
        // 会计 is now a history chip, and tapping it runs that search again.
        host.tap("会计");
        assertEquals(Collections.singletonList("初级会计考试有几科？"), questions(host));

        host.tap("取消");
        host.tap("ed_search");
        // The keyword was searched twice but the history holds it only once.
        assertEquals(Collections.singletonList("会计"), chips());
        host.tap("清空");
        // 清空 empties the history.
        assertEquals(Collections.emptyList(), chips());
    }
}
