package com.dravadex.yunduoketang.view.fragment.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import androidx.viewpager.widget.ViewPager;

import com.dravadex.yunduoketang.AppHost;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.database.bean.MenuBarBean;
import com.dravadex.yunduoketang.database.bean.SysConfigService;
import com.dravadex.yunduoketang.database.dao.MenuBarBeanDao;
import com.dravadex.yunduoketang.net.response.bean.CycleBean;
import com.dravadex.yunduoketang.util.JsonUtil;
import com.dravadex.yunduoketang.view.activity.CoursePackageActivity;
import com.dravadex.yunduoketang.view.activity.CoursePackageDetailActivity;
import com.dravadex.yunduoketang.view.activity.MainActivity;
import com.dravadex.yunduoketang.view.activity.MeetCourseDetailActivity;
import com.dravadex.yunduoketang.view.activity.VipAreaMoreActivity;
import com.dravadex.yunduoketang.view.activity.login.LoginNewActivity;
import com.dravadex.yunduoketang.view.bean.HomeTopTabBean;
import com.dravadex.yunduoketang.view.fragment.CourseFragment;
import com.dravadex.yunduoketang.view.fragment.HomeModesTest;
import com.dravadex.yunduoketang.view.fragment.base.HomeBaseFragment;
import com.dravadex.yunduoketang.view.typeEnum.ThemeModeEnum;
import com.zhouwei.mzbanner.MZBannerView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.stream.Collectors;

/** Where the home page's menu bar, banner and section links lead. */
@RunWith(RobolectricTestRunner.class)
public class HomePresenterTest {
    private AppHost host;

    @BeforeClass
    public static void startApiStandIn() throws Exception {
        AppHost.pointAppAtApiStandIn();
    }

    /**
     * The cast holds only while the main screen is in front with its home tab current.
     */
    private HomeBaseFragment home() {
        return (HomeBaseFragment) HomeModesTest.currentTab(host.foreground());
    }

    @Test
    public void guestIsSentToLogInForAMenuPageWithoutItsTab() {
        host = HomeModesTest.openSchool("127.0.0.1");
        // A guest tapping 会员专区 is sent to log in.
        host.tap("会员专区");
        assertEquals(LoginNewActivity.class, host.foreground().getClass());
    }

    @Test
    public void categoryMenuItemOpensTheCourseTabOnItsCategory() {
        host = HomeModesTest.openSchool("127.0.0.1");
        host.tap("英语课");
        MainActivity main = (MainActivity) host.foreground();
        assertTrue(HomeModesTest.currentTab(main) instanceof CourseFragment);
        // The category menu item switches to the course tab and sets the static mCourseTypeBean to
        // category 21, named 英语 although the menu label reads 英语课.
        assertEquals(Long.valueOf(21), CourseFragment.mCourseTypeBean.getId());
        assertEquals("英语", CourseFragment.mCourseTypeBean.getItemName());
    }

    @Test
    public void packageMenuItemOpensThePackageListWithoutLogIn() {
        host = HomeModesTest.openSchool("127.0.0.1");
        host.tap("课程包");
        // The package list opens without a login.
        assertEquals(CoursePackageActivity.class, host.foreground().getClass());
    }

    @Test
    public void switchedOffServicesHideTheirMenuItems() {
        host = HomeModesTest.openSchool("127.0.0.1");
        HomePresenter presenter = home().mHomePresenter;
        // The appHead menu rows, ordered by sequence, are the input that convertTabList turns into
        // tabs.
        List<MenuBarBean> menus = home().mDaoSession.getMenuBarBeanDao().queryBuilder()
                .where(MenuBarBeanDao.Properties.PageType.eq("appHead")).orderAsc(MenuBarBeanDao.Properties.Sequence).list();
        SysConfigService config = home().mDaoSession.getSysConfigServiceDao().loadAll().get(0);
        // With every service on, all seven items come out in sequence order.
        assertEquals("[全部课程, 公开课堂, 会员专区, 资讯中心, 课程包, 英语课, 注册协议]", names(presenter.convertTabList(menus, config, ThemeModeEnum.MODE_ONE)));

        // The config is changed in memory only and passed in; with member and open-class service
        // off, 会员专区 and 公开课堂 drop out.
        config.setServiceMember(0);
        config.setServiceOpenClass(0);
        assertEquals("[全部课程, 资讯中心, 课程包, 英语课, 注册协议]", names(presenter.convertTabList(menus, config, ThemeModeEnum.MODE_ONE)));
        // without the school's services only the links stay
        assertEquals("[英语课, 注册协议]", names(presenter.convertTabList(menus, null, ThemeModeEnum.MODE_ONE)));
    }

    @Test
    public void bannersLeadToCoursePackageAndCategory() {
        host = HomeModesTest.openSchool("127.0.0.1");
        ViewPager pages = ((MZBannerView<?>) host.foreground().findViewById(R.id.banner)).getViewPager();
        for (int index = 0; index < pages.getChildCount(); index++) {
            // Of the banner pager's children, only the one whose left edge equals the scroll
            // offset is the page in view, and that page is clicked.
            if (pages.getChildAt(index).getLeft() == pages.getScrollX()) {
                pages.getChildAt(index).performClick();
            }
        }
        host.settle();
        assertEquals(MeetCourseDetailActivity.class, host.foreground().getClass());
        // The first banner opens the course detail with COURSE_ID 1.
        assertEquals(1L, host.foreground().getIntent().getLongExtra("COURSE_ID", 0));
        host.back();

        HomePresenter presenter = home().mHomePresenter;
        // A bean with cycleType "4" and id 2 opens the package detail, which receives
        // classPackageId 2.
        presenter.selectBannerJump(JsonUtil.json2Bean("{\"id\": 2, \"cycleType\": \"4\"}", CycleBean.class));
        host.settle();
        assertEquals(CoursePackageDetailActivity.class, host.foreground().getClass());
        assertEquals(2, host.foreground().getIntent().getIntExtra("classPackageId", 0));
        host.back();

        // cycleType "5" opens the package list, and the bean's categoryCode KJ is passed on as the
        // categoryCode extra.
        presenter.selectBannerJump(JsonUtil.json2Bean("{\"cycleType\": \"5\", \"categoryCode\": \"KJ\"}", CycleBean.class));
        host.settle();
        assertEquals(CoursePackageActivity.class, host.foreground().getClass());
        assertEquals("KJ", host.foreground().getIntent().getStringExtra("categoryCode"));
    }

    @Test
    public void moreOfTheVipSectionOpensTheVipCoursesAndOthersTheCourseList() {
        host = HomeModesTest.openSchool("127.0.0.1");
        // The 更多 link of the 会员课程 section opens the VIP course list.
        HomeModesTest.more(host, "会员课程").performClick();
        host.settle();
        assertEquals(VipAreaMoreActivity.class, host.foreground().getClass());
        host.back();

        // mCourseTypeBean is static and outlives the tab, so it is cleared first; otherwise a
        // category chosen elsewhere would carry over into the course tab.
        CourseFragment.mCourseTypeBean = null;
        HomeModesTest.more(host, "推荐课程").performClick();
        host.settle();
        assertTrue(HomeModesTest.currentTab(host.foreground()) instanceof CourseFragment);
    }

    private static String names(List<HomeTopTabBean> tabs) {
        // Joins the tab names in List.toString form so that a whole menu can be compared as one
        // string.
        return tabs.stream().map(HomeTopTabBean::getName).collect(Collectors.toList()).toString();
    }
}
