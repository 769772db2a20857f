/*
 * Checks 我的下载 after DownloadSteps has downloaded the first chapter of one course, two lessons in
 * all. The course is listed with its lesson count and size and opens its cache screen. Deleting it
 * in edit mode removes the list entry, every download row in the app's DAO session and both
 * downloaded files.
 */
package com.dravadex.yunduoketang.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dravadex.yunduoketang.AppHost;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.view.activity.cc.downloadutil.DownloaderWrapper;
import com.dravadex.yunduoketang.view.activity.newCache.CacheManageActivity2;
import com.dravadex.yunduoketang.view.activity.newCache.DownloadSteps;
import com.easefun.polyvsdk.PolyvDownloaderManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.List;

/** 我的下载 in the user centre: the courses with downloads, each course's cache, and deleting a course's downloads. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyDownloadActivityTest {
    private final AppHost host = new AppHost();

    @Before
    public void downloadTwoLessons() throws Exception {
        // The @Before method downloads through the course's own screens and then goes back twice
        // to the main tabs, so each test starts on 我的下载.
        DownloadSteps.newProcess();
        DownloadSteps.openCourseDownloads(host);
        DownloadSteps.downloadFirstChapter(host);
        host.back();
        host.back();
        host.tap("我的");
        host.tap("我的下载");
    }

    @Test
    public void listsTheCourseOpensItsCacheAndDeletesItsDownloads() {
        assertEquals(MyDownloadActivity.class, host.foreground().getClass());
        // Two lessons of the first chapter add up to 512.00KB.
        assertTrue(host.texts().contains("已缓存:2节/512.00KB"));
        // The Polyv file is looked up before deleting, so the same File can be checked for removal
        // afterwards.
        File polyvFile = PolyvDownloaderManager.getPolyvDownloader("PV110102_b", 1, 0).getDownloadFile();
        assertTrue(polyvFile.exists());
        host.tap(DownloadSteps.COURSE);
        assertEquals(CacheManageActivity2.class, host.foreground().getClass());
        assertTrue(host.texts().contains("1.2 会计要素"));
        host.back();

        // In edit mode, tapping the course selects it and tapping again clears it; with nothing
        // selected, the button reads 删除 without a count.
        host.tap("编辑");
        host.tap(DownloadSteps.COURSE);
        host.tap(DownloadSteps.COURSE);
        assertTrue(host.texts().contains("删除"));
        // The third tap selects the course again, so the button reads 删除(1).
        host.tap(DownloadSteps.COURSE);
        host.tap("删除(1)");
        host.tap("确定");
        List<String> texts = host.texts();
        assertTrue(texts.contains("暂无缓存内容"));
        assertFalse(texts.contains(DownloadSteps.COURSE));
        // Deletion reaches past the screen: the DAO has no rows left, and neither the CC file nor
        // the Polyv file exists.
        assertEquals(0, YunApplation.getYunApplation().getMDaoSession().getDownLoadVideoDao().count());
        assertFalse(DownloaderWrapper.getDownloadFile("CC110101").exists());
        assertFalse(polyvFile.exists());
    }
}
