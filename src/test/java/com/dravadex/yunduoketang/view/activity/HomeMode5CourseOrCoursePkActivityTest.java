/*
 * Covers the filterable course-or-package list that the fifth home mode opens. openSearch sets the
 * first stored template style to 5 and starts the activity with a title extra; the screen then
 * opens with its filter layout showing. One test picks a category, switches the type to packages
 * and opens a package by touching its row. The other clears the filter fragment's static network
 * manager by reflection before restoring the activity, and checks that the filter still loads its
 * data.
 */
package com.dravadex.yunduoketang.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.dravadex.yunduoketang.AppHost;
import com.dravadex.yunduoketang.AppStart;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.database.bean.TemplateStyle;
import com.dravadex.yunduoketang.database.dao.TemplateStyleDao;
import com.dravadex.yunduoketang.view.fragment.CourseOrCoursePackageTypeFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The fifth home mode's list of courses or packages, picked in its filter. */
@RunWith(RobolectricTestRunner.class)
public class HomeMode5CourseOrCoursePkActivityTest {
    private final AppHost host = new AppHost();

    @BeforeClass
    public static void startApiStandIn() throws Exception {
        AppHost.pointAppAtApiStandIn();
    }

    /** A finger's tap on the list's row, which the list's item touch listeners read. */
    private void touchItem(HomeMode5CourseOrCoursePkActivity screen, int row) {
        // row is an index into the RecyclerView's current children, so 0 is the first row on
        // screen.
        View child = screen.courseOrPkRv.getChildAt(row);
        float x = child.getX() + child.getWidth() / 2f;
        float y = child.getY() + child.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        screen.courseOrPkRv.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        screen.courseOrPkRv.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        host.settle();
    }

    /** The screen as the fifth home mode's search button starts it, its filter open. */
    private HomeMode5CourseOrCoursePkActivity openSearch() {
        AppStart.toMain(host);
        TemplateStyleDao styles = YunApplation.getYunApplation().getMDaoSession().getTemplateStyleDao();
        // The first stored template style is edited in place, so AppStart.toMain must already have
        // stored at least one style row.
        TemplateStyle style = styles.loadAll().get(0);
        style.setIndexTemplateStyle(5);
        styles.update(style);
        // as the fifth home mode's search button starts it
        Intent intent = new Intent(host.foreground(), HomeMode5CourseOrCoursePkActivity.class);
        intent.putExtra("title", "课程搜索");
        host.foreground().startActivity(intent);
        host.settle();
        return (HomeMode5CourseOrCoursePkActivity) host.foreground();
    }

    @Test
    public void filterPicksCategoryCoursesThenPackages() {
        HomeMode5CourseOrCoursePkActivity screen = openSearch();
        assertEquals(View.VISIBLE, screen.mSortLayout.getVisibility());

        host.tap("会计");
        host.tap("确定");
        // After confirming, the filter must close; the check accepts either GONE or INVISIBLE.
        assertTrue(screen.mSortLayout.getVisibility() != View.VISIBLE);
        assertTrue(host.texts().containsAll(Arrays.asList("初级会计实务精讲", "中级会计直播冲刺班", "会计实操面授班")));
        assertEquals(3, screen.mCourseOrCoursePkListAdapter.getData().size());

        // The sort button opens the filter again, where 课程包 switches the list from courses to
        // packages.
        host.tap("toolbar_sort_4_5");
        host.tap("课程包");
        host.tap("确定");
        assertTrue(host.texts().containsAll(Arrays.asList("会计全科通关套餐", "语言学习体验包")));

        touchItem(screen, 0);
        assertEquals(CoursePackageDetailActivity.class, host.foreground().getClass());
    }

    @Test
    public void theFilterStillLoadsWhenTheScreenIsRestoredInANewProcess() throws Exception {
        openSearch();
        // a new process starts without the filter's static manager, which newInstance set
        java.lang.reflect.Field manager = CourseOrCoursePackageTypeFragment.class.getDeclaredField("mNetManager");
        manager.setAccessible(true);
        manager.set(null, null);

        host.restore();
        host.tap("会计");
        host.tap("确定");
        assertTrue(host.texts().containsAll(Arrays.asList("初级会计实务精讲", "中级会计直播冲刺班", "会计实操面授班")));
    }
}
