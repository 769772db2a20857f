/*
 * Tests the newer log-in screen reached from the user centre. It covers password log-in with a
 * wrong and then a right password, and two-step registration with an SMS code and then a password.
 * It also checks the registration form's rules in the order the form reports them, and forgot
 * password followed by logging in with the new one. openLogIn, logIn and shownUser are public
 * static, so other tests can reuse this route. toast reads toasts that hold their text only in
 * their own view, and smsCode reads the code the screen keeps, so no message is needed.
 */
package com.dravadex.yunduoketang.view.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import android.widget.Toast;

import com.dravadex.yunduoketang.AppHost;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.database.bean.UserInfo;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.view.activity.LoginSchoolActivityTest;
import com.dravadex.yunduoketang.view.activity.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Log-in, register and forgot password on LoginNewActivity, opened from the user centre. */
@RunWith(RobolectricTestRunner.class)
public class LoginNewActivityTest {
    private final AppHost host = new AppHost();

    @BeforeClass
    public static void startApiStandIn() throws Exception {
        AppHost.pointAppAtApiStandIn();
    }

    /** Enters the school and opens the log-in screen from the user centre. */
    public static void openLogIn(AppHost host) {
        LoginSchoolActivityTest.enterSchool(host, "127.0.0.1");
        host.tap("我的");
        host.tap("点击登录");
    }

    /**
     * Fills both fields and submits without asserting anything, so callers check the outcome
     * themselves.
     */
    public static void logIn(AppHost host, String account, String password) {
        host.type("edit_phone", account);
        host.type("edit_pwd", password);
        host.tap("btn_next");
    }

    /** The name that the user centre shows. */
    public static String shownUser(AppHost host) {
        TextView name = host.foreground().findViewById(R.id.user_name);
        // A hidden name view yields an empty string instead of stale text, so a logged-out centre
        // matches no user name.
        return name.isShown() ? name.getText().toString() : "";
    }

    /** The latest toast's text, also of one that shows its own view (blankj's ToastUtils). */
    private static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        String text = ShadowToast.getTextOfLatestToast();
        // When ShadowToast reports no text but the toast carries a view, the text comes from that
        // view's android.R.id.message TextView; with neither, the result stays null.
        if (text == null && toast != null && toast.getView() != null) {
            text = ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
        }
        return text;
    }

    /** Asks for an SMS code for the number and reads it as the phone would show it. */
    private String smsCode(String mobile) {
        host.type("edit_phone", mobile);
        host.tap("获取验证码");
        LoginNewActivity screen = (LoginNewActivity) host.foreground();
        // Null when the screen made no code, as for an unregistered number in forgot password,
        // which that test expects.
        return screen.mSmsCode == null ? null : screen.mSmsCode.getSmsCode();
    }

    @Test
    public void passwordLogInShowsTheUserInTheUserCentre() {
        openLogIn(host);
        assertTrue(host.texts().contains("欢迎登录"));
        logIn(host, "student1", "wrong1");
        assertEquals("用户名或密码错误", toast());
        assertEquals(LoginNewActivity.class, host.foreground().getClass());

        host.type("edit_pwd", "123456");
        host.tap("btn_next");
        assertEquals(MainActivity.class, host.foreground().getClass());
        assertEquals("小张", shownUser(host));
        assertEquals(101, Setting.getInstance().getUserId());
        assertEquals("student1", Setting.getInstance().getLoginAccount());
    }

    @Test
    public void registerWithSmsCodeThenPasswordLogsTheNewUserIn() {
        openLogIn(host);
        host.tap("注册账号");
        assertTrue(host.texts().contains("注册账号"));
        String code = smsCode("13900000011");
        host.type("edit_verifyCode", code);
        host.type("edit_username", "newbie1");
        host.tap("yd_cb_agreed");
        host.tap("btn_next");
        assertTrue(host.texts().contains("设置密码"));

        host.type("edit_pwd", "abcdef");
        host.type("edit_pwd_confirm", "abcdeg");
        host.tap("btn_next");
        assertEquals("两次密码输入不同", toast());
        host.type("edit_pwd_confirm", "abcdef");
        host.tap("btn_next");

        assertEquals(MainActivity.class, host.foreground().getClass());
        assertEquals("newbie1", shownUser(host));
        // Takes the first stored UserInfo row as the new user and checks that its mobile is the
        // registered number and its id is the one Setting holds.
        UserInfo user = YunApplation.getYunApplation().getMDaoSession().getUserInfoDao().loadAll().get(0);
        assertEquals("13900000011", user.getMobile());
        assertEquals((long) user.getId(), Setting.getInstance().getUserId());
    }

    @Test
    public void registerFormRules() {
        openLogIn(host);
        host.tap("注册账号");
        host.type("edit_phone", "13800000001");
        host.tap("获取验证码");
        assertEquals("该手机号已注册", toast());
        assertTrue(host.texts().contains("获取验证码"));

        // Each fix below uncovers the next rule: agreement, then the code, then the name's first
        // letter, its length and whether it is taken.
        String code = smsCode("13900000012");
        // Appending a digit makes the code wrong, while the right code stays at hand for the later
        // fix.
        host.type("edit_verifyCode", code + "9");
        // "9abc" has four characters, so only the first-letter rule can fail; "ab" below then
        // fails only on length.
        host.type("edit_username", "9abc");
        host.tap("btn_next");
        assertEquals("请阅读并同意用户协议和隐私政策", toast());
        host.tap("yd_cb_agreed");
        host.tap("btn_next");
        assertEquals("验证码错误", toast());
        host.type("edit_verifyCode", code);
        host.tap("btn_next");
        assertEquals("用户名必须以字母开头", toast());
        host.type("edit_username", "ab");
        host.tap("btn_next");
        assertEquals("用户名为4-16位字母、数字或下划线", toast());
        host.type("edit_username", "student2");
        host.tap("btn_next");
        assertEquals("该用户名已存在", toast());
        assertTrue(host.texts().contains("注册账号"));

        host.tap("用户协议");
        assertEquals(RegisterProtocolActivity.class, host.foreground().getClass());
        assertTrue(host.texts().contains("用户注册协议"));
    }

    @Test
    public void forgotPasswordSetsANewOneToLogInWith() {
        openLogIn(host);
        host.tap("忘记密码");
        assertEquals(null, smsCode("13911112222"));
        assertEquals("该手机号未注册", toast());

        host.type("edit_verifyCode", smsCode("13800000002"));
        host.tap("btn_next");
        host.type("edit_pwd", "654321");
        host.type("edit_pwd_confirm", "654321");
        host.tap("btn_next");
        assertEquals("密码设置成功，请重新登录", toast());
        // Setting the password returns to the log-in screen rather than logging in, so logIn is
        // called with the new password.
        assertTrue(host.texts().contains("欢迎登录"));

        logIn(host, "student2", "654321");
        assertEquals(MainActivity.class, host.foreground().getClass());
        assertEquals("小李", shownUser(host));
    }
}
