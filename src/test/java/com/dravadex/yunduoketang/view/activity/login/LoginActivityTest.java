/*
 * Exercises the older account screens built on ControlActivity: password log-in, registration, and
 * forgot password followed by setting a new one. Each test enters the school and opens
 * LoginActivity directly. The SMS code is never typed from a message; it is read from the screen's
 * mSmsCode after asking for it, so each flow can type the code the screen expects. Log-ins are
 * checked through the user id and account that Setting holds.
 */
package com.dravadex.yunduoketang.view.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dravadex.yunduoketang.AppHost;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.view.activity.LoginSchoolActivityTest;
import com.dravadex.yunduoketang.view.activity.MainActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The account form of ControlActivity: log-in, register, forgot and set password. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private final AppHost host = new AppHost();

    @BeforeClass
    public static void startApiStandIn() throws Exception {
        AppHost.pointAppAtApiStandIn();
    }

    /**
     * Runs before every test, so each flow begins on a fresh LoginActivity; the assertion stops a
     * test early if entering the school left another screen on top.
     */
    @Before
    public void openTheForm() {
        LoginSchoolActivityTest.enterSchool(host, "127.0.0.1");
        LoginActivity.startActivity(host.foreground());
        host.settle();
        assertEquals(LoginActivity.class, host.foreground().getClass());
    }

    /**
     * The cast needs the foreground to be a ControlActivity subclass; the result is null when the
     * screen holds no code object.
     */
    private String smsCode(String mobile) {
        host.type("login_num_edit", mobile);
        host.tap("login_validate_get");
        ControlActivity screen = (ControlActivity) host.foreground();
        return screen.mSmsCode == null ? null : screen.mSmsCode.getSmsCode();
    }

    @Test
    public void accountAndPasswordLogIn() {
        host.type("login_num_edit", "student2");
        host.type("login_password_edit", "12345");
        host.tap("login_enter_btn");
        // A five-character password gets the wrong-credentials toast here, not a length rule.
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());

        host.type("login_password_edit", "123456");
        host.tap("login_enter_btn");
        assertEquals(MainActivity.class, host.foreground().getClass());
        assertEquals(102, Setting.getInstance().getUserId());
    }

    @Test
    public void registerWithPhoneCodeAndUserName() {
        host.tap("toolbar_register");
        assertEquals(RegisterAccountActivity.class, host.foreground().getClass());
        String code = smsCode("13900000044");
        host.type("login_validate_edit", code);
        host.type("login_username_edit", "reader44");
        host.type("login_password_edit", "abc");
        host.tap("login_enter_btn");
        // With a three-character password the password rule is reported even though the user name
        // is valid.
        assertEquals("密码最少为6位数字或英文字母", ShadowToast.getTextOfLatestToast());

        host.type("login_password_edit", "abcdef");
        // The password is corrected before the 21-character name is tried, so the toast below can
        // only come from the name rule, and registration stays open.
        host.type("login_username_edit", "readerreaderreaderabc");
        host.tap("login_enter_btn");
        assertEquals("用户名只能以字母、数字、下划线的4~16个字符组成，并以字母开头", ShadowToast.getTextOfLatestToast());
        assertEquals(RegisterAccountActivity.class, host.foreground().getClass());

        host.type("login_username_edit", "reader44");
        host.tap("login_enter_btn");
        assertEquals(MainActivity.class, host.foreground().getClass());
        assertTrue(Setting.getInstance().getUserId() > 0);
        assertEquals("13900000044", Setting.getInstance().getLoginAccount());
    }

    @Test
    public void forgotPasswordThenLogInWithTheNewOne() {
        host.tap("忘记密码");
        assertEquals(ForgotPassWordActivity.class, host.foreground().getClass());
        String code = smsCode("13800000002");
        host.type("login_validate_edit", code);
        // The code was requested for one number but the form now holds another, so the code is
        // refused with the mismatch toast.
        host.type("login_num_edit", "13800000001");
        host.tap("login_enter_btn");
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());

        host.type("login_num_edit", "13800000002");
        host.tap("login_enter_btn");
        assertEquals(SetPasswordActivity.class, host.foreground().getClass());
        host.type("login_password_edit", "777777");
        host.type("login_confirm_edit", "777777");
        host.tap("login_enter_btn");
        assertEquals("密码设置成功，请重新登录", ShadowToast.getTextOfLatestToast());
        // Setting the password leads back to LoginActivity instead of logging in; the new password
        // then yields user id 102, the same as the account-and-password test.
        assertEquals(LoginActivity.class, host.foreground().getClass());

        host.type("login_num_edit", "13800000002");
        host.type("login_password_edit", "777777");
        host.tap("login_enter_btn");
        assertEquals(102, Setting.getInstance().getUserId());
    }
}
