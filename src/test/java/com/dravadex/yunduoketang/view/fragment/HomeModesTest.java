/*
 * Opens the app for a school by address, so that the school's template mode decides which
 * HomeModeOne to HomeModeFive fragment MainActivity puts in its first tab. Each test then checks
 * the sections shown and follows one of them to its screen or tab. openSchool, logIn, currentTab
 * and more are public static, so other tests can reach a school's home the same way. Each test
 * builds its own host through openSchool. The API server is set once for the class.
 */
package com.dravadex.yunduoketang.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.baijiayun.live.ui.activity.LiveRoomActivity;
import com.dravadex.yunduoketang.AppHost;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.data.ModeController;
import com.dravadex.yunduoketang.view.activity.CoursePackageDetailActivity;
import com.dravadex.yunduoketang.view.activity.MainActivity;
import com.dravadex.yunduoketang.view.activity.NewsDetailActivity;
import com.dravadex.yunduoketang.view.activity.TeacherListActivity;
import com.dravadex.yunduoketang.view.adapter.BasePagerAdapter;
import com.dravadex.yunduoketang.view.fragment.base.HomeBaseFragment;
import com.dravadex.yunduoketang.view.fragment.base.UserBaseFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.stream.Collectors;

/**
 * The home page in each template mode: the school's address picks the template
 * (company/loadMenuBar), MainActivity builds the home of that mode from it, and its sections lead on.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeModesTest {
    /**
     * Assigned by openSchool at the start of each test rather than built with the class.
     */
    private AppHost host;

    @BeforeClass
    public static void startApiStandIn() throws Exception {
        AppHost.pointAppAtApiStandIn();
    }

    /** From the launcher: consent, the school's address, then the main screen. */
    public static AppHost openSchool(String address) {
        // Starts from a new host, for callers that do not hold one.
        return openSchool(new AppHost(), address);
    }

    /** The same on the host that a test holds. */
    public static AppHost openSchool(AppHost host, String address) {
        // Launches the app, accepts the consent, enters the school address and searches. It fails
        // unless MainActivity ends up in front.
        host.launch();
        host.tap("同意");
        host.tap("输入网校地址");
        host.type("school_url_edit", address);
        host.tap("搜索");
        assertEquals(MainActivity.class, host.foreground().getClass());
        return host;
    }

    /** Logs a student in on the log-in screen that the app opens for a guest. */
    public static void logIn(AppHost host, String mobile) {
        // Opens the log-in screen through ModeController from the current activity and settles
        // before typing. Every student logs in with the password 123456.
        ModeController.startLogin(host.foreground());
        host.settle();
        host.type("edit_phone", mobile);
        host.type("edit_pwd", "123456");
        host.tap("登录");
        assertEquals(MainActivity.class, host.foreground().getClass());
    }

    public static Fragment currentTab(Activity main) {
        // The tab is the BasePagerAdapter's item at the pager's current index.
        ViewPager pager = main.findViewById(R.id.vp_content);
        return ((BasePagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
    }

    /** The "more" link beside a section's title. */
    public static View more(AppHost host, String section) {
        // Collects the touchable 更多 links under swipe_target. It returns the first one whose
        // parent holds a title with exactly the given section text, and fails otherwise. A link
        // that is not touchable is never found.
        List<View> titles = host.foreground().getWindow().getDecorView().findViewById(R.id.swipe_target)
                .getTouchables().stream().filter(view -> view.getId() == R.id.item_home_title_more).collect(Collectors.toList());
        for (View more : titles) {
            TextView title = ((ViewGroup) more.getParent()).findViewById(R.id.item_home_title_name);
            if (title != null && section.equals(title.getText().toString())) {
                return more;
            }
        }
        throw new AssertionError("no more link beside " + section);
    }

    private HomeBaseFragment home(Class<? extends HomeBaseFragment> mode) {
        Fragment tab = currentTab(host.foreground());
        // The tab's class must equal the mode exactly; a subclass fails.
        assertEquals(mode, tab.getClass());
        return (HomeBaseFragment) tab;
    }

    private void assertShows(String... texts) {
        List<String> shown = host.texts();
        for (String text : texts) {
            // Names the missing text and lists everything shown.
            assertTrue(text + " not in " + shown, shown.contains(text));
        }
    }

    @Test
    public void modeOneShowsMenuBarAndSections() {
        // The plain loopback address picks mode one; the other tests pick modes two to five by
        // host name.
        host = openSchool("127.0.0.1");
        home(HomeModeOneFragment.class);
        assertShows("示例网校", "全部课程", "会员专区", "资讯中心", "推荐课程", "初级会计实务精讲",
                "会计入门专题", "推荐课程包", "会计全科通关套餐", "阶段 2 • 课程 3 • 72人已学习", "【推荐】 国庆假期直播安排", "借贷记账法怎么理解？", "会员课程");
    }

    @Test
    public void modeOneOpenCourseLiveTodayOpensItsRoom() {
        host = openSchool("127.0.0.1");
        List<String> shown = host.texts();
        // The text after the open course's name is its time, which must end in 00:00, two spaces
        // and 直播中.
        String time = shown.get(shown.indexOf("公开课：税法新政解读") + 1);
        assertTrue(time, time.endsWith("00:00  直播中"));

        host.tap("公开课：税法新政解读");
        assertEquals(LiveRoomActivity.class, host.foreground().getClass());
        // The live room's first text begins with its room number, 701001.
        assertTrue(host.texts().get(0).startsWith("直播间 701001"));
    }

    @Test
    public void modeTwoMenuItemSwitchesToItsBottomTab() {
        host = openSchool("mode2.school.example");
        home(HomeModeTwoFragment.class);
        assertShows("首页", "动态", "会员", "资讯中心", "推荐课程", "初级会计实务精讲");

        // In mode two the 资讯中心 menu item switches MainActivity's own tab to the news list instead
        // of opening another screen.
        host.tap("资讯中心");
        assertEquals(MainActivity.class, host.foreground().getClass());
        assertTrue(currentTab(host.foreground()) instanceof NewsListFragment);
        assertShows("通知", "考试资讯", "学员服务时间调整");
    }

    @Test
    public void modeThreeNewsItemOpensItsDetail() {
        host = openSchool("mode3.school.example");
        home(HomeModeThreeFragment.class);
        assertShows("示例网校", "查看更多", "会计入门专题");

        host.tap("国庆假期直播安排");
        assertEquals(NewsDetailActivity.class, host.foreground().getClass());
        assertShows("新闻详情");
    }

    @Test
    public void modeThreeTeachersSectionLeadsToTheTeachersList() {
        host = openSchool("mode3.school.example");
        home(HomeModeThreeFragment.class);
        // Scrolls until the last teacher is on screen, so the teachers section's texts are among
        // those read.
        host.scrollTo("陈老师");
        assertShows("课程分类", "名师", "李老师", "王老师", "陈老师");

        // Tapping 更多 must open the teachers list.
        host.tap("更多");
        assertEquals(TeacherListActivity.class, host.foreground().getClass());
    }

    @Test
    public void modeFourBottomBarSwitchesTabs() {
        host = openSchool("mode4.school.example");
        home(HomeModeFourFragment.class);
        assertShows("会计-初级会计", "初级会计实务精讲", "推荐课程包");

        host.tap("我的");
        // The 我的 tab holds a UserBaseFragment; any subclass passes.
        assertTrue(currentTab(host.foreground()) instanceof UserBaseFragment);
    }

    @Test
    public void modeFivePackageOpensItsDetail() {
        host = openSchool("mode5.school.example");
        home(HomeModeFiveFragment.class);
        assertShows("推荐课程", "初级会计实务精讲", "会计全科通关套餐");

        // A package in mode five's home opens its detail screen.
        host.tap("会计全科通关套餐");
        assertEquals(CoursePackageDetailActivity.class, host.foreground().getClass());
    }
}
