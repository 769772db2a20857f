/*
 * Robolectric tests of the settings screen's account rows. Before each test, logInAndOpenSettings
 * logs student1 in with LoginNewActivityTest's helpers and opens settings. WeChat is simulated in
 * two steps: a package under WeChat's name is installed in Robolectric's package manager, and
 * answerFromWeChat sends a SendAuth response through the SDK's message channel. The branch test
 * edits the stored system config to turn on independent branches, then uses find to reach the
 * NumberPicker inside the shown dialog. Logging out leaves a user id of -1 and the main screen's
 * log-in entry.
 */
package com.dravadex.yunduoketang.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.dravadex.yunduoketang.AppHost;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.database.bean.SysConfigService;
import com.dravadex.yunduoketang.database.dao.SysConfigServiceDao;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.view.activity.login.LoginNewActivityTest;
import com.dravadex.yunduoketang.view.activity.login.PhoneChangeActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The account rows of the settings screen: change phone, WeChat binding, log out. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    private final AppHost host = new AppHost();
    /**
     * The application context is used both to install the WeChat package and as the sender of
     * WeChat's answer.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startApiStandIn() throws Exception {
        AppHost.pointAppAtApiStandIn();
    }

    @Before
    public void logInAndOpenSettings() {
        LoginNewActivityTest.openLogIn(host);
        LoginNewActivityTest.logIn(host, "student1", "123456");
        host.tap("设置");
        assertEquals(SettingActivity.class, host.foreground().getClass());
    }

    @Test
    public void changePhoneTakesTheSmsCodeOfTheNewNumber() {
        host.tap("修改手机号");
        assertEquals(PhoneChangeActivity.class, host.foreground().getClass());
        // A seven-digit number is refused with the invalid-number toast.
        host.type("et_setting_phone", "1390000");
        host.tap("tv_setting_validate_get");
        assertEquals("请输入合法手机号", ShadowToast.getTextOfLatestToast());

        host.type("et_setting_phone", "13900000033");
        host.tap("tv_setting_validate_get");
        // The phone-change screen keeps the sent code in its private mCode field. The test reads
        // it by reflection and types it, so no SMS is needed.
        host.type("et_setting_verifyCode", ReflectionHelpers.getField(host.foreground(), "mCode"));
        host.tap("btn_setting_confirm");
        assertEquals("手机号修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(SettingActivity.class, host.foreground().getClass());
        // Settings now shows the new number.
        assertTrue(host.texts().contains("13900000033"));
    }

    @Test
    public void weChatBindingWaitsForWeChatsAnswerAndUnbinds() {
        assertTrue(host.texts().containsAll(java.util.Arrays.asList("微信绑定", "未绑定")));
        host.tap("微信绑定");
        // With no WeChat package installed, binding stops at the install-first toast.
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());

        // The package needs a name, application info with the same name and a signature for the
        // app to see WeChat as installed.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.applicationInfo = new ApplicationInfo();
        weChat.applicationInfo.packageName = weChat.packageName;
        weChat.signatures = new Signature[]{new Signature("0123")};
        shadowOf(context.getPackageManager()).installPackage(weChat);
        host.tap("微信绑定");
        // The binding tap only sends a request to WeChat; nothing is bound until the answer
        // arrives.
        answerFromWeChat("auth-code-1");
        assertEquals("微信绑定成功", ShadowToast.getTextOfLatestToast());
        assertTrue(host.texts().toString().contains("微信用户"));

        // Tapping the row once bound asks for confirmation before unbinding.
        host.tap("微信绑定");
        assertTrue(host.texts().contains("确定解绑微信吗?"));
        host.tap("确定");
        assertEquals("微信解绑成功", ShadowToast.getTextOfLatestToast());
        assertTrue(host.texts().contains("未绑定"));
    }

    /** WeChat hands its authorization to the app's entry screen, as it does after the user agrees. */
    private void answerFromWeChat(String code) {
        // The response carries the authorization code, and toBundle writes its fields into the
        // bundle the SDK delivers.
        SendAuth.Resp answer = new SendAuth.Resp();
        answer.code = code;
        Bundle bundle = new Bundle();
        answer.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        // The message is addressed to this app's own package, with the bundle as its payload, so
        // the app's WeChat entry screen receives it.
        args.targetPkgName = context.getPackageName();
        args.bundle = bundle;
        args.content = "weixin://sendresp";
        MMessageActV2.send(context, args);
        // Settling lets the entry screen handle the answer and the binding request finish before
        // the toast is read.
        host.settle();
    }

    @Test
    public void schoolWithIndependentBranchesSwitchesBranchFromSettings() {
        // The test goes back to the main screen and keeps it, so it can check later that switching
        // schools replaces it.
        host.tap("返回");
        Activity oldMain = host.foreground();
        // The first stored config row is set to independent branches (1) and saved. Settings is
        // then reopened so it reads the new value.
        SysConfigServiceDao configs = YunApplation.getYunApplation().getMDaoSession().getSysConfigServiceDao();
        SysConfigService config = configs.loadAll().get(0);
        config.setServiceSchoolIndependence(1);
        configs.update(config);
        host.tap("设置");
        assertTrue(host.texts().containsAll(java.util.Arrays.asList("切换网校", "总校")));

        host.tap("切换网校");
        // The picker lives in a dialog, not in the activity, so the loop searches the decor view
        // of each showing dialog and keeps the first picker found.
        NumberPicker wheel = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && wheel == null) {
                wheel = find(dialog.getWindow().getDecorView(), NumberPicker.class);
            }
        }
        // Picking entry 1 chooses the branch that this test data stores as school id 2.
        wheel.setValue(1);
        host.tap("确定");
        assertEquals(2, Setting.getInstance().getSchoolId());
        assertTrue(host.texts().contains("北京分校"));

        host.tap("返回");
        assertEquals(MainActivity.class, host.foreground().getClass());
        // Switching school finishes the old main screen, and a new one is shown in its place.
        assertTrue(oldMain.isFinishing() && oldMain != host.foreground());
    }

    /**
     * Searches depth first: the view itself is returned if it is of the type, otherwise its
     * children are searched in order and the first match is returned. Null means no view of the
     * type exists below.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        // The instanceof check in the loop condition stops the loop at once for a view that is not
        // a group, so a leaf that doesn't match returns null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void logOutLeavesAGuestWithTheLogInEntry() {
        host.tap("退出登录");
        assertTrue(host.texts().contains("确认退出登录吗?"));
        host.tap("确定");
        // Logging out leaves user id -1 in Setting.
        assertEquals(-1, Setting.getInstance().getUserId());
        // A guest still sees the switch-school row.
        assertTrue(host.texts().contains("切换网校"));

        host.tap("返回");
        assertEquals(MainActivity.class, host.foreground().getClass());
        assertTrue(host.texts().contains("点击登录"));
        // The main screen shows no user name after log-out.
        assertEquals("", LoginNewActivityTest.shownUser(host));
    }
}
