/*
 * Checks the update offer and the settings rows through the UI. The update test lowers the
 * installed version code in the shadow package manager so the main screen finds the server build
 * newer, then follows the download to the install intent. The second test leaves the version alone
 * and expects no offer. The cache test writes a 2048-byte file under DeviceInfoManager's file
 * path, checks the size and the clear dialog, then checks that the contact rows copy and dial. The
 * static isApkLoading flag is reset before each test.
 */
package com.dravadex.yunduoketang.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.dravadex.yunduoketang.AppHost;
import com.dravadex.yunduoketang.AppStart;
import com.dravadex.yunduoketang.data.ApkInstallManage;
import com.dravadex.yunduoketang.data.DeviceInfoManager;
import com.dravadex.yunduoketang.view.activity.login.ContactUsActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** Settings' cache and contact rows, and the update that the main screen offers when the school has a newer build. */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateAndCacheTest {
    private final AppHost host = new AppHost();
    private final Context context = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startApiStandIn() throws Exception {
        AppHost.pointAppAtApiStandIn();
    }

    @Before
    public void resetDownload() {
        // isApkLoading is static, so it is set to false to start every test with no download
        // marked in progress.
        ApkInstallManage.isApkLoading = false;
    }

    @Test
    public void anOlderBuildDownloadsTheNewOneAndHandsItToTheInstaller() {
        // getInternalMutablePackageInfo edits the PackageInfo the shadow package manager returns,
        // so the app reads version 0.
        PackageInfo installed = shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName());
        installed.versionCode = 0;
        // Both the int and the long version codes are set, so either accessor gives 0.
        installed.setLongVersionCode(0);
        AppStart.toMain(host);
        assertTrue(host.describe(), host.texts().contains("发现新版本,是否更新？"));
        host.tap("确定");

        // nextIntentToOtherApp returns the intent the app sent outside itself; the APK goes to the
        // installer as a content: URI with the package-archive MIME type.
        Intent install = host.nextIntentToOtherApp();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content", install.getData().getScheme());
        // No notification is left under NOTIFY_APK_ID once the APK has been handed over.
        assertNull(shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(ApkInstallManage.NOTIFY_APK_ID));
        // the download is over, so a later update check may offer it again (a failed one can be retried)
        assertFalse(ApkInstallManage.isApkLoading);
    }

    @Test
    public void theSameBuildIsOfferedNoUpdate() {
        AppStart.toMain(host);
        assertTrue(host.texts().contains("首页"));
        assertTrue(!host.texts().contains("发现新版本,是否更新？"));
    }

    @Test
    public void cacheIsMeasuredAndClearedAndContactWaysAnswerTaps() throws Exception {
        AppStart.toMain(host);
        // 2048 bytes show as 2.00KB, since 2048 / 1024 = 2 with two decimals.
        File cache = new File(DeviceInfoManager.getInstance(context).getFilePath(), "images/cover.png");
        cache.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cache)) {
            out.write(new byte[2048]);
        }
        host.tap("我的");
        host.tap("设置");
        assertTrue(host.describe(), host.texts().contains("2.00KB"));
        // a guest has no account rows
        assertTrue(!host.texts().contains("修改密码") && host.texts().contains("切换网校"));
        host.tap("清除");
        assertTrue(host.texts().contains("确认清除缓存吗?"));
        host.tap("确定");
        // After clearing, the size reads 0B, and a second 清除 finds nothing to clear and only
        // toasts.
        assertTrue(host.texts().contains("0B"));
        host.tap("清除");
        assertEquals("暂无缓存", ShadowToast.getTextOfLatestToast());

        host.tap("联系我们");
        assertEquals(ContactUsActivity.class, host.foreground().getClass());
        // Tapping the QQ row puts only the number after the colon on the clipboard and toasts it.
        host.tap("QQ：10000");
        assertEquals("已复制：10000", ShadowToast.getTextOfLatestToast());
        assertEquals("10000", ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE))
                .getPrimaryClip().getItemAt(0).getText().toString());
        host.tap("客服电话：400-000-0000");
        // The phone row starts ACTION_DIAL with a tel: URI, and the app must still have an
        // activity in front afterwards.
        Intent dial = host.nextIntentToOtherApp();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getDataString());
        assertNotEquals(null, host.foreground());
    }
}
