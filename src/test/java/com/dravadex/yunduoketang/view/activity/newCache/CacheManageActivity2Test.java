/*
 * Each test runs the app in Robolectric from a fresh process, logs student1 in and opens the
 * course's download page through DownloadSteps. It then downloads lessons, opens 缓存管理 and checks
 * what the screen, the download files and the download table hold after edits, playback, going
 * offline or a restart. The tests act only through AppHost taps and read back the texts it reports
 * in screen order. The slowVideos server and the secondHalf latch are shared with the teardown,
 * which releases any request that is still being answered.
 */
package com.dravadex.yunduoketang.view.activity.newCache;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dravadex.yunduoketang.AppHost;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.view.activity.cc.SpeedIjkMediaPlayActivity;
import com.dravadex.yunduoketang.view.activity.cc.downloadutil.DownloaderWrapper;
import com.easefun.polyvsdk.activity.PolyvPlayerActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/** 缓存管理 of a course: its downloaded lessons, edit and delete, play from the files (offline too), and downloads after a restart. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CacheManageActivity2Test {
    /**
     * Drives the app by tapping shown texts or view id names, and reads back the visible texts as
     * an ordered list.
     */
    private final AppHost host = new AppHost();
    /**
     * A single count: serveHalfThenWait blocks each answer without a Range header on it after
     * sending the first half of the video.
     */
    private final CountDownLatch secondHalf = new CountDownLatch(1);
    /**
     * Stays null in tests that never start the slow server, so the teardown checks it before
     * stopping.
     */
    private HttpServer slowVideos;

    @Before
    public void openTheCourseDownloads() throws Exception {
        DownloadSteps.newProcess();
        DownloadSteps.openCourseDownloads(host);
    }

    @After
    public void stopSlowVideos() {
        // Counting down before stopping wakes any handler still waiting on the latch, so it does
        // not hold a server thread for up to its 20-second wait.
        secondHalf.countDown();
        if (slowVideos != null) {
            slowVideos.stop(0);
        }
    }

    @Test
    public void deletesTheChosenLessonOnly() {
        DownloadSteps.downloadFirstChapter(host);
        host.tap("缓存管理");
        assertEquals(CacheManageActivity2.class, host.foreground().getClass());
        List<String> texts = host.texts();
        // Only lessons 1.1 and 1.2 were downloaded, so there are two 下载完成 labels and no row for
        // chapter two's lesson.
        assertEquals(2, Collections.frequency(texts, "下载完成"));
        assertFalse(texts.contains("2.1 货币资金"));

        host.tap("编辑");
        host.tapAfter("第一章 会计概述", "选择");
        // The count in 删除(1) shows that one lesson is chosen; 取消 below must leave both downloads
        // in place.
        host.tap("删除(1)");
        host.tap("取消");
        assertEquals(2, Collections.frequency(host.texts(), "下载完成"));

        host.tap("删除(1)");
        host.tap("确定");
        texts = host.texts();
        assertFalse(texts.contains("1.1 会计的概念"));
        assertTrue(texts.contains("1.2 会计要素"));
        assertTrue(texts.contains("编辑"));
        // Deleting must remove both the CC file on disk and its database row, so the stored count
        // drops from 2 to 1.
        assertFalse(DownloaderWrapper.getDownloadFile("CC110101").exists());
        assertEquals(1, YunApplation.getYunApplation().getMDaoSession().getDownLoadVideoDao().count());
    }

    @Test
    public void playsTheDownloadedLessonsFromTheirFiles() {
        DownloadSteps.downloadFirstChapter(host);
        host.tap("缓存管理");

        host.tap("1.1 会计的概念");
        // Lesson 1.1 is a CC video (CC110101) and opens in SpeedIjkMediaPlayActivity; the absence
        // of the missing-file message shows that the local file was found.
        assertEquals(SpeedIjkMediaPlayActivity.class, host.foreground().getClass());
        assertTrue(host.texts().contains("1.1 会计的概念"));
        assertFalse(host.texts().contains("视频文件不存在，请重新下载"));

        host.back();
        host.tap("1.2 会计要素");
        assertEquals(PolyvPlayerActivity.class, host.foreground().getClass());
        // Lesson 1.2 is a Polyv video and opens in PolyvPlayerActivity. Its first text joins the
        // title, vid, bitrate and the local-play line into one string.
        assertEquals("1.2 会计要素\nvid: PV110102_b\nbitrate: 1\n本地播放", host.texts().get(0));
    }

    @Test
    public void opensOfflineWithTheStoredChaptersAndPlaysThere() {
        DownloadSteps.downloadFirstChapter(host);
        host.tap("缓存管理");
        // Leaves cache management before cutting the network, so the next tap reopens it with no
        // connection.
        host.back();
        // Clears the active network and points the API root at port 1, so every school call fails.
        DownloadSteps.goOffline();

        host.tap("缓存管理");
        assertEquals(2, Collections.frequency(host.texts(), "下载完成"));
        host.tap("1.1 会计的概念");
        assertEquals(SpeedIjkMediaPlayActivity.class, host.foreground().getClass());
        assertTrue(host.texts().contains("1.1 会计的概念"));
    }

    @Test
    public void aDownloadLeftRunningComesBackPausedAndGoesOnFromItsFile() throws Exception {
        // The full bytes of the CC110201 video from the API server, kept for the byte-for-byte
        // check of the finished file.
        byte[] video = DownloadSteps.standInVideo("video/cc/CC110201");
        List<String> ranges = Collections.synchronizedList(new ArrayList<>());
        // Also repoints the CC video URL format at this server, so the chapter two download stalls
        // halfway through its first answer.
        slowVideos = DownloadSteps.serveHalfThenWait(video, secondHalf, ranges);
        host.tap("第一章 会计概述");
        host.tapAfter("第二章 资产", "选择");
        host.tap("开始(1)");
        host.tap("确定");

        // Keeps the stored downloads and files but clears the download service instance, the CC
        // and Polyv lists and the mobile data warning.
        DownloadSteps.restartProcess();
        // Two backs leave the download and course pages, and the 我的 tab then reaches the downloads
        // again by another path.
        host.back();
        host.back();
        host.tap("我的");
        host.tap("我的下载");
        host.tap(DownloadSteps.COURSE);
        List<String> texts = host.texts();
        // The text that follows a lesson's name is its status; the interrupted download must come
        // back as paused, not running.
        assertEquals("暂停下载", texts.get(texts.indexOf("2.1 货币资金") + 1));

        host.tap("2.1 货币资金");
        host.tap("确定");
        texts = host.texts();
        assertEquals("下载完成", texts.get(texts.indexOf("2.1 货币资金") + 1));
        assertArrayEquals(video, Files.readAllBytes(DownloaderWrapper.getDownloadFile("CC110201").toPath()));
        // Only one entry, "none", means the server saw a single request with no Range header
        // across both the restart and the resume. The latch is never counted down here, so that
        // answer's second half is sent only after the handler's 20-second wait ends.
        assertEquals(Collections.singletonList("none"), ranges);
    }
}
