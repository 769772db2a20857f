/*
 * Logs in through the app's login screen, then logs the same account in again through a separate
 * OkHttpClient, which skips the app's interceptors. That leaves the app's session outdated on the
 * server. The next app request, made by tapping 设置, must bring up the relogin dialog on
 * MainActivity and reset the user id to -1. After 确定, the dialog must lead to LoginNewActivity.
 */
package com.dravadex.yunduoketang.net.interceptor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dravadex.yunduoketang.AppHost;
import com.dravadex.yunduoketang.net.UrlList;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.view.activity.MainActivity;
import com.dravadex.yunduoketang.view.activity.login.LoginNewActivity;
import com.dravadex.yunduoketang.view.activity.login.LoginNewActivityTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** A session that the server has given up sends the user back to log in. */
@RunWith(RobolectricTestRunner.class)
public class TokenOutTimeInterceptorTest {
    private final AppHost host = new AppHost();

    @BeforeClass
    public static void startApiStandIn() throws Exception {
        AppHost.pointAppAtApiStandIn();
    }

    @Test
    public void logInOnAnotherDeviceLeadsBackToLogIn() throws Exception {
        LoginNewActivityTest.openLogIn(host);
        LoginNewActivityTest.logIn(host, "student1", "123456");

        // A plain OkHttp request to the same ROOT_URL, carrying only the JSON credentials and no
        // app token.
        Request otherDevice = new Request.Builder().url(UrlList.ROOT_URL + "user/login")
                .post(RequestBody.create(MediaType.parse("application/json"),
                        "{\"account\":\"student1\",\"password\":\"123456\"}")).build();
        // execute runs synchronously, so the second login is finished before the next tap; close
        // releases the response.
        new OkHttpClient().newCall(otherDevice).execute().close();

        host.tap("设置");
        assertEquals(MainActivity.class, host.foreground().getClass());
        assertTrue(host.texts().contains("您的账号已在其他位置登录，请重新登录"));
        // The test expects -1 in Setting once the session is dropped.
        assertEquals(-1, Setting.getInstance().getUserId());
        host.tap("确定");
        assertEquals(LoginNewActivity.class, host.foreground().getClass());
        assertTrue(host.texts().contains("欢迎登录"));
    }
}
