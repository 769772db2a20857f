/*
 * Sends real requests through NetManager.getApiData and records each outcome in results in arrival
 * order, so asserts read it by request number. post subscribes an ApiSubscriber that adds the data
 * object on success and the string "fail" on a data failure, then settles the app so the callback
 * has run before post returns. One test checks the flag envelope with a known and an unknown
 * school domain. The other logs in, plants a stale token and checks that a renewed one replaces
 * it.
 */
package com.dravadex.yunduoketang.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.dravadex.yunduoketang.AppHost;
import com.dravadex.yunduoketang.net.request.BasicBean;
import com.dravadex.yunduoketang.net.subsciber.ApiSubscriber;
import com.dravadex.yunduoketang.util.Setting;
import com.google.gson.JsonObject;
import com.lzy.okgo.cache.CacheMode;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The app's request path (NetManager, OkGo, the interceptors, ApiSubscriber) against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ApiTest {
    /**
     * JUnit makes a new instance for each test, so each test starts with its own NetManager and an
     * empty results list.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private final NetManager netManager = new NetManager(context);
    private final List<Object> results = new ArrayList<>();

    @BeforeClass
    public static void startApiStandIn() throws Exception {
        AppHost.pointAppAtApiStandIn();
    }

    private void post(String api, JsonObject params) {
        netManager.getApiData(api, params, CacheMode.NO_CACHE).subscribe(new ApiSubscriber<JsonObject>(JsonObject.class) {
            @Override
            protected void onHandleSuccess(JsonObject data) {
                results.add(data);
            }

            @Override
            protected void onDataFail() {
                results.add("fail");
            }
        });
        // settle lets the queued network and callback work run; without it results could still be
        // empty when the asserts read it.
        new AppHost().settle();
    }

    @Test
    public void envelopeHandsOnDataOnlyWhenFlagIsZero() {
        JsonObject params = BasicBean.newInstance(context);
        params.addProperty("domain", "127.0.0.1");
        post("company/getCurrtCompany", params);
        assertTrue(((JsonObject) results.get(0)).getAsJsonObject("company").has("id"));

        // The same params object is reused, so only domain differs between the two calls, and the
        // failure is added as results entry 1.
        params.addProperty("domain", "no-such-school.example");
        post("company/getCurrtCompany", params);
        assertEquals("fail", results.get(1));
        // A failed envelope also shows a toast, so a toast text must be present.
        assertFalse(ShadowToast.getTextOfLatestToast().isEmpty());
    }

    @Test
    public void unknownTokenIsRenewedAndTheRequestSentAgain() {
        JsonObject login = BasicBean.newInstance(context);
        login.addProperty("account", "student1");
        login.addProperty("password", "123456");
        post("user/login", login);
        JsonObject user = (JsonObject) results.get(0);
        Setting setting = Setting.getInstance(context);
        // The login's userId and sign are stored, then the token is overwritten so the next
        // request carries one the server does not know.
        setting.setUserId(user.get("userId").getAsLong());
        setting.setTokenSign(user.get("sign").getAsString());
        setting.setToken("stale-token");

        JsonObject params = BasicBean.newInstance(context);
        params.addProperty("token", setting.getToken());
        post("user/getCurrentUser", params);
        assertTrue(results.get(1) instanceof JsonObject);
        // The retried request succeeded, and the token in Setting has been replaced during it.
        assertNotEquals("stale-token", setting.getToken());
    }
}
