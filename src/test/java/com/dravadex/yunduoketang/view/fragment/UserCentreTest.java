/*
 * Checks the three user-centre layouts that a school can choose, with one test for each. The first
 * two drive the screen through AppHost. A guest who taps an entry is sent to login, and after
 * login each entry opens its own activity. The third test reads the rows that the fragment's
 * presenter builds for a mode. It then turns off three of the school's switches in the local
 * database and reads the rows again. host is assigned inside each test, because the first builds a
 * plain AppHost while the others get theirs from HomeModesTest.openSchool.
 */
package com.dravadex.yunduoketang.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.dravadex.yunduoketang.AppHost;
import com.dravadex.yunduoketang.AppStart;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.database.bean.SysConfigService;
import com.dravadex.yunduoketang.database.dao.SysConfigServiceDao;
import com.dravadex.yunduoketang.view.activity.FavoriteActivity;
import com.dravadex.yunduoketang.view.activity.LeaningCodeActivity;
import com.dravadex.yunduoketang.view.activity.ModifyUserInfoActivity;
import com.dravadex.yunduoketang.view.activity.MyCourseActivity;
import com.dravadex.yunduoketang.view.activity.MyCoursePackageActivity;
import com.dravadex.yunduoketang.view.activity.MyDownloadActivity;
import com.dravadex.yunduoketang.view.activity.MyMsgActivity;
import com.dravadex.yunduoketang.view.activity.MyOrderActivity;
import com.dravadex.yunduoketang.view.activity.MyQaActivity;
import com.dravadex.yunduoketang.view.activity.MyVipActivity;
import com.dravadex.yunduoketang.view.activity.SettingActivity;
import com.dravadex.yunduoketang.view.activity.SubjectListBaseActivity;
import com.dravadex.yunduoketang.view.activity.login.LoginNewActivity;
import com.dravadex.yunduoketang.view.activity.myMoney.MyCouponActivity;
import com.dravadex.yunduoketang.view.activity.myMoney.MyMoneyActivity;
import com.dravadex.yunduoketang.view.activity.myMoney.MyPointsActivity;
import com.dravadex.yunduoketang.view.bean.UserHold;
import com.dravadex.yunduoketang.view.fragment.base.UserBaseFragment;
import com.dravadex.yunduoketang.view.typeEnum.ThemeModeEnum;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/** The user centre in its three templates (the school's personalCenterTemplateStyle) and where its entries lead. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class UserCentreTest {
    /**
     * Not final, because each test assigns its own host.
     */
    private AppHost host;

    @BeforeClass
    public static void startApiStandIn() throws Exception {
        AppHost.pointAppAtApiStandIn();
    }

    @Test
    public void modeOneGridLeadsAGuestToLogInAndAStudentToEachPage() {
        host = new AppHost();
        AppStart.toMain(host);
        host.tap("我的");
        // The default school's 我的 tab uses the mode-one fragment.
        assertTrue(HomeModesTest.currentTab(host.foreground()) instanceof UserModeOneFragment);
        host.tap("我的课程");
        // A guest tapping an entry lands on the login screen, and going back returns to the user
        // centre.
        assertEquals(LoginNewActivity.class, host.foreground().getClass());
        host.back();

        AppStart.logIn(host, "student1");
        // LinkedHashMap keeps insertion order, so the entries are tapped in the order listed here.
        Map<String, Class<? extends Activity>> entries = new LinkedHashMap<>();
        entries.put("我的课程", MyCourseActivity.class);
        entries.put("我的课程包", MyCoursePackageActivity.class);
        entries.put("我的收藏", FavoriteActivity.class);
        entries.put("我的题库", SubjectListBaseActivity.class);
        entries.put("我的订单", MyOrderActivity.class);
        entries.put("我的消息", MyMsgActivity.class);
        entries.put("我的会员", MyVipActivity.class);
        entries.put("我的问答", MyQaActivity.class);
        entries.put("我的下载", MyDownloadActivity.class);
        entries.put("我的积分", MyPointsActivity.class);
        entries.put("我的余额", MyMoneyActivity.class);
        entries.put("我的优惠券", MyCouponActivity.class);
        for (Map.Entry<String, Class<? extends Activity>> entry : entries.entrySet()) {
            host.tap(entry.getKey());
            // The entry name is the assertion message, so a failure names the row that led to the
            // wrong page.
            assertEquals(entry.getKey(), entry.getValue(), host.foreground().getClass());
            // The page is finished directly and the looper settled, which puts the user centre
            // back in front before the next tap.
            host.foreground().finish();
            host.settle();
        }
        host.tap("学习码兑换");
        assertEquals(LeaningCodeActivity.class, host.foreground().getClass());
        host.foreground().finish();
        host.settle();
        // The logged-in student's name in the header opens the profile editor.
        host.tap("小张");
        assertEquals(ModifyUserInfoActivity.class, host.foreground().getClass());
        host.tap("返回");
        host.tap("设置");
        assertEquals(SettingActivity.class, host.foreground().getClass());
    }

    @Test
    public void modeTwoHeaderAndRows() {
        host = HomeModesTest.openSchool("mode2.school.example");
        host.tap("我的");
        assertEquals(UserModeTwoFragment.class, HomeModesTest.currentTab(host.foreground()).getClass());
        assertTrue(host.texts().containsAll(Arrays.asList("注册/登录", "点击登录获取更多信息", "我的课程", "学习码兑换")));
        host.tap("我的订单");
        assertEquals(LoginNewActivity.class, host.foreground().getClass());
        // The login form's fields are found by their hint texts, and btn_next submits it.
        host.type("请输入手机号", "student2");
        host.type("请输入密码", "123456");
        host.tap("btn_next");

        // After login the header shows the student's name, and the 注册/登录 prompt is gone.
        assertTrue(host.texts().containsAll(Arrays.asList("小李", "我的消息", "我的课程包")));
        assertFalse(host.texts().contains("注册/登录"));
        host.tap("我的订单");
        assertEquals(MyOrderActivity.class, host.foreground().getClass());
        host.tap("返回");
        host.tap("学习码兑换");
        assertEquals(LeaningCodeActivity.class, host.foreground().getClass());
        host.foreground().finish();
        host.settle();
        host.tap("小李");
        assertEquals(ModifyUserInfoActivity.class, host.foreground().getClass());
        host.tap("返回");
        host.tap("设置");
        assertEquals(SettingActivity.class, host.foreground().getClass());
    }

    @Test
    public void modeThreeListEndsWithSettingsOpenToAGuest() {
        host = HomeModesTest.openSchool("mode3.school.example");
        host.tap("我的");
        UserBaseFragment user = (UserBaseFragment) HomeModesTest.currentTab(host.foreground());
        assertEquals(UserModeThreeFragment.class, user.getClass());
        // The row names come straight from the presenter for mode three, and 设置 is the last of
        // them.
        List<String> rows = names(user.mUserPresenter.getItemDatas(ThemeModeEnum.MODE_THREE));
        assertEquals("设置", rows.get(rows.size() - 1));
        host.tap("设置");
        assertEquals(SettingActivity.class, host.foreground().getClass());
        host.tap("返回");

        // the school's switches take rows away: no course packages, no coupons, no learning codes
        SysConfigServiceDao configs = YunApplation.getYunApplation().getMDaoSession().getSysConfigServiceDao();
        // The first stored config row is edited and written back through the DAO before the rows
        // are read again.
        SysConfigService config = configs.loadAll().get(0);
        config.setServiceClassPackage(0);
        config.setCouponsOpenflag(0);
        config.setServiceStudycard(0);
        configs.update(config);
        rows = names(user.mUserPresenter.getItemDatas(ThemeModeEnum.MODE_THREE));
        // With the three switches off, mode three has no 我的课程包 row; 我的收藏, 我的订单 and 我的消息 appear
        // only in the mode-one list below, which has no 设置 row.
        assertEquals(Arrays.asList("我的课程", "我的题库", "我的会员", "我的问答", "我的下载", "我的积分", "我的余额", "设置"), rows);
        assertEquals(Arrays.asList("我的课程", "我的收藏", "我的题库", "我的订单", "我的消息", "我的会员", "我的问答", "我的下载", "我的积分", "我的余额"),
                names(user.mUserPresenter.getItemDatas(ThemeModeEnum.MODE_ONE)));
    }

    /**
     * A row's name is its holeName when that is non-empty, otherwise the string resource at its
     * nameId, resolved through the foreground activity.
     */
    private List<String> names(List<UserHold> holds) {
        return holds.stream().map(hold -> hold.getHoleName() != null && !hold.getHoleName().isEmpty()
                ? hold.getHoleName() : host.foreground().getString(hold.getNameId())).collect(Collectors.toList());
    }
}
