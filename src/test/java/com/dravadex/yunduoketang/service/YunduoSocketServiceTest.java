/*
 * Logs student1 in through AppStart and waits until the service's socket is connected. It then
 * logs the same account in from another uuid through AppStart.api. The app learns of that second
 * login over the socket on other threads, so await keeps calling settle until the relogin dialog
 * shows. The test then checks the user id reset and that 确定 opens LoginNewActivity.
 */
package com.dravadex.yunduoketang.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dravadex.yunduoketang.AppHost;
import com.dravadex.yunduoketang.AppStart;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.view.activity.login.LoginNewActivity;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import io.socket.client.Socket;

/** The school's socket: a logged-in student is connected, and a log-in on another device signs this one out. */
@RunWith(RobolectricTestRunner.class)
public class YunduoSocketServiceTest {
    private final AppHost host = new AppHost();

    @BeforeClass
    public static void startApiStandIn() throws Exception {
        AppHost.pointAppAtApiStandIn();
    }

    @Test
    public void aLogInOnAnotherDeviceSignsThisOneOut() throws Exception {
        AppStart.toMain(host);
        AppStart.logIn(host, "student1");
        await(YunduoSocketServiceTest::connected);

        JsonObject other = new JsonObject();
        other.addProperty("username", "student1");
        other.addProperty("password", "123456");
        other.addProperty("uuid", "another-device");
        // flag 0 marks success in the API envelope, so the other login must succeed before the
        // dialog is awaited.
        assertEquals(0, AppStart.api("user/login", other).get("flag").getAsInt());
        await(() -> host.texts().contains("您的账号已在其他位置登录，请重新登录"));
        assertEquals(-1, Setting.getInstance().getUserId());

        host.tap("确定");
        assertEquals(LoginNewActivity.class, host.foreground().getClass());
    }

    private static boolean connected() {
        // Reads the service singleton's private mSocket field through reflection; a null field
        // counts as not connected.
        Socket socket = ReflectionHelpers.getField(YunduoSocketService.getInstance(), "mSocket");
        return socket != null && socket.connected();
    }

    /** Lets the app run until the condition holds: the socket's events come on its own threads. */
    private void await(java.util.function.BooleanSupplier condition) {
        // Waits at most 15000 ms of wall-clock time, though the loop may overrun by one settle.
        // The final assert reports the screen description if the condition never held.
        long deadline = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            host.settle();
        }
        assertTrue(host.describe(), condition.getAsBoolean());
    }
}
