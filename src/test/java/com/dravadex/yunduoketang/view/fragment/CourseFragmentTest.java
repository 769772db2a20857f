/*
 * Tests the course list of the course tab and of CourseActivity in Robolectric against the app's
 * API server. Each test reaches the list through taps, then reads the course names straight from
 * the current pager page's adapter data with shown(). The filter panel (mSortLayout) opens from
 * toolbar_sort and is applied with 确定. Its state shows in whether mSortBox is selected.
 * courseFragment() finds the list in whichever activity is in front, so the same checks serve the
 * main tab and the course screen.
 */
package com.dravadex.yunduoketang.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dravadex.yunduoketang.AppHost;
import com.dravadex.yunduoketang.AppStart;
import com.dravadex.yunduoketang.net.response.bean.CourseNewBean;
import com.dravadex.yunduoketang.view.activity.CourseActivity;
import com.dravadex.yunduoketang.view.activity.MyCourseActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The course list by category and sort: the course tab's filter panel, and the course screen. */
@RunWith(RobolectricTestRunner.class)
public class CourseFragmentTest {
    /**
     * Taps by shown text or view id name and reports the foreground activity.
     */
    private final AppHost host = new AppHost();

    @BeforeClass
    public static void startApiStandIn() throws Exception {
        AppHost.pointAppAtApiStandIn();
    }

    @Test
    public void filteringByCategoryListsTheSubcategorysCourses() {
        AppStart.toMain(host);
        host.tap("课程");
        CourseFragment fragment = courseFragment();
        // With no filter, the current page lists all six courses.
        assertEquals(6, shown(fragment).size());

        host.tap("toolbar_sort");
        // The filter panel opens visible and, after 确定, goes back to INVISIBLE rather than GONE.
        assertEquals(View.VISIBLE, fragment.mSortLayout.getVisibility());
        host.tap("会计");
        // Choosing the category 会计 and then its subcategory 中级会计 narrows the list to that
        // subcategory's one course.
        host.tap("中级会计");
        host.tap("确定");

        assertEquals(Arrays.asList("中级会计直播冲刺班"), shown(fragment));
        assertEquals(View.INVISIBLE, fragment.mSortLayout.getVisibility());
        // A selected sort box marks that a filter is in force.
        assertTrue(fragment.mSortBox.isSelected());
    }

    @Test
    public void sortAndTypeNarrowTheListAndResetRestoresIt() {
        AppStart.toMain(host);
        host.tap("课程");
        CourseFragment fragment = courseFragment();

        host.tap("toolbar_sort");
        host.tap("按价格");
        host.tap("确定");
        // The six courses ordered by price, in the exact order the list must hold.
        assertEquals(Arrays.asList("英语入门（免费）", "初级会计实务精讲", "日语直播+录播混合班", "中级会计直播冲刺班",
                "一对一英语口语", "会计实操面授班"), shown(fragment));

        host.tap("toolbar_sort");
        // Resets the price sort before choosing the 直播 type, so only the type filter applies.
        host.tap("重置");
        host.tap("直播");
        host.tap("确定");
        assertEquals(Arrays.asList("中级会计直播冲刺班", "日语直播+录播混合班"), shown(fragment));

        host.tap("toolbar_sort");
        host.tap("重置");
        host.tap("确定");
        // Reset alone must bring back all six courses and leave the sort box unselected.
        assertEquals(6, shown(fragment).size());
        assertFalse(fragment.mSortBox.isSelected());
    }

    @Test
    public void myCoursesWithoutCoursesLeadToTheCourseScreen() {
        AppStart.toMain(host);
        // This user has no courses, so 我的课程 shows the empty hint that leads on to the course
        // screen.
        AppStart.logIn(host, "13800000002");
        host.tap("我的课程");
        assertEquals(MyCourseActivity.class, host.foreground().getClass());

        host.tap("不如去课程看看吧");
        assertEquals(CourseActivity.class, host.foreground().getClass());
        CourseFragment fragment = courseFragment();
        assertEquals("课程", fragment.title.getText().toString());
        // Opened on its own screen, the list shows its title 课程 and a back control.
        assertEquals(View.VISIBLE, fragment.getMBack().getVisibility());
        assertEquals(6, shown(fragment).size());

        // Clicks the back control directly, then settles, which must return to 我的课程.
        fragment.getMBack().performClick();
        host.settle();
        assertEquals(MyCourseActivity.class, host.foreground().getClass());
    }

    private CourseFragment courseFragment() {
        // Searches only the foreground activity's top-level fragments and returns the first
        // CourseFragment; otherwise it fails with a description of the screen.
        for (Fragment fragment : ((FragmentActivity) host.foreground()).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CourseFragment) {
                return (CourseFragment) fragment;
            }
        }
        throw new AssertionError("no course list on " + host.describe());
    }

    /** The names that the course list's current page holds. */
    private static List<String> shown(CourseFragment fragment) {
        // Takes the pager adapter's item at the current index and reads its list adapter's data
        // rather than the drawn rows. Courses scrolled out of view are still counted.
        CourseTabLayoutViewPagerFragment page = (CourseTabLayoutViewPagerFragment) ((androidx.fragment.app.FragmentPagerAdapter)
                fragment.courseViewPager.getAdapter()).getItem(fragment.courseViewPager.getCurrentItem());
        List<String> names = new ArrayList<>();
        for (Object course : page.mCourseListAdapter.getData()) {
            names.add(((CourseNewBean) course).getName());
        }
        return names;
    }
}
