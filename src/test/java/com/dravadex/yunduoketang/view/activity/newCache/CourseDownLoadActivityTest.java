/*
 * Each test runs the app in Robolectric as a new process, logs student1 in and opens the course's
 * download page. The tests choose lessons with 选择 and start them with 开始(n) and 确定. They check the
 * rows' progress texts and the downloaded files for CC and Polyv videos. The pause test shares a
 * slow local server and a latch with the teardown, which releases the latch and stops the server.
 */
package com.dravadex.yunduoketang.view.activity.newCache;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.dravadex.yunduoketang.AppHost;
import com.dravadex.yunduoketang.view.activity.cc.downloadutil.DownloaderWrapper;
import com.easefun.polyvsdk.PolyvDownloaderManager;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import apistandin.ApiServer;

/** 缓存课程: a bought course's lessons chosen and downloaded, with progress, pause and resume. */
@RunWith(RobolectricTestRunner.class)
public class CourseDownLoadActivityTest {
    /**
     * Taps by shown text or view id name, and returns the visible texts in screen order.
     */
    private final AppHost host = new AppHost();
    /**
     * Holds back the second half of each answer without a Range header until the test or the
     * teardown counts it down.
     */
    private final CountDownLatch secondHalf = new CountDownLatch(1);
    private HttpServer slowVideos;

    @Before
    public void openTheCourseDownloads() throws Exception {
        DownloadSteps.newProcess();
        DownloadSteps.openCourseDownloads(host);
    }

    @After
    public void stopSlowVideos() {
        // Releasing the latch before stop(0) lets a handler that is still waiting return instead
        // of sitting out its 20-second timeout.
        secondHalf.countDown();
        if (slowVideos != null) {
            slowVideos.stop(0);
        }
    }

    @Test
    public void downloadsTheChosenLessonsToDisk() {
        assertEquals(CourseDownLoadActivity.class, host.foreground().getClass());
        assertTrue(host.texts().contains("开始"));
        // Lesson 1.3 has no row on the download page.
        assertFalse(host.texts().contains("1.3 讲义"));

        DownloadSteps.downloadFirstChapter(host);
        List<String> texts = host.texts();
        assertEquals(2, Collections.frequency(texts, "下载完成"));
        // A finished row shows its downloaded and total sizes as equal.
        assertTrue(texts.contains("262 kB/262 kB"));
        // Only the stored count of 2 before the slash is checked; the rest of the text may vary.
        assertTrue(texts.stream().anyMatch(text -> text.startsWith("已存:2/")));
        assertEquals(ApiServer.VIDEO_SIZE, DownloaderWrapper.getDownloadFile("CC110101").length());
        // The Polyv file is looked up by vid, bitrate 1 and a third argument of 0. Both files must
        // reach the full video size served by the API.
        assertEquals(ApiServer.VIDEO_SIZE, PolyvDownloaderManager.getPolyvDownloader("PV110102_b", 1, 0).getDownloadFile().length());
    }

    @Test
    public void pausesALessonMidwayAndResumesItFromThere() throws Exception {
        byte[] video = DownloadSteps.standInVideo("video/cc/CC110201");
        List<String> ranges = Collections.synchronizedList(new ArrayList<>());
        // The download of CC110201 stalls after half of the file, so the row can be seen
        // mid-download.
        slowVideos = DownloadSteps.serveHalfThenWait(video, secondHalf, ranges);

        host.tap("第一章 会计概述");
        host.tapAfter("第二章 资产", "选择");
        host.tap("开始(1)");
        host.tap("确定");
        List<String> texts = host.texts();
        int row = texts.indexOf("2.1 货币资金");
        // While the download runs, the row's next text is its speed (ending in /s) and the one
        // after is its progress against the 262 kB total, not yet complete.
        assertTrue(texts.get(row + 1).endsWith("/s"));
        assertTrue(texts.get(row + 2).endsWith("/262 kB"));
        assertNotEquals("262 kB/262 kB", texts.get(row + 2));

        // Tapping a running row pauses it.
        host.tap("2.1 货币资金");
        texts = host.texts();
        assertEquals("暂停下载", texts.get(texts.indexOf("2.1 货币资金") + 1));
        // Lets the first, stalled answer finish its handler. The resume that follows must make a
        // new request.
        secondHalf.countDown();

        host.tap("2.1 货币资金");
        texts = host.texts();
        assertEquals("下载完成", texts.get(texts.indexOf("2.1 货币资金") + 1));
        assertArrayEquals(video, Files.readAllBytes(DownloaderWrapper.getDownloadFile("CC110201").toPath()));
        // The first request had no Range header. The resumed one must ask for the rest from a
        // nonzero offset: with 1000 bytes stored it sends bytes=1000-, the handler strips the
        // non-digits to get from = 1000, and it answers 206 with length minus 1000 bytes.
        assertEquals("none", ranges.get(0));
        assertTrue(ranges.get(1).matches("bytes=[1-9][0-9]*-"));
    }
}
