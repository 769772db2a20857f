/*
 * Opens lectures through AppHost and checks which player fragment fills the detail_show_view
 * container. For CC and BJY lectures it then asks the API how many seconds of the lecture were
 * recorded as studied. ShadowLooper.idleMainLooper moves Robolectric's main-looper clock forward,
 * and that is how playback time passes in these tests. The API is pointed again before each test
 * instead of once per class.
 */
package com.dravadex.yunduoketang.view.fragment.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;


import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dravadex.yunduoketang.AppHost;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.AppStart;
import com.tencent.smtt.sdk.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/** A lecture plays on the player that its storage type picks, and what was watched reaches the school. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class LecturePlayersTest {
    private final AppHost host = new AppHost();

    /** A fresh school for each test: what an earlier test's screens still send goes nowhere. */
    @Before
    public void startApiStandIn() throws Exception {
        AppHost.pointAppAtApiStandIn();
    }

    @Test
    public void ccLecturePlaysAndTheWatchedLengthIsSubmitted() throws Exception {
        // Opens course 1 by its title with its protocol already signed.
        AppStart.openSignedCourse(host, 1, "初级会计实务精讲");
        host.tap("1.1 会计的概念");
        host.tap("确定");
        // The lecture tap asks for confirmation and then offers 继续播放 before playing.
        host.tap("继续播放");
        assertTrue(playerFragment() instanceof VideoCCNewFragment);
        // The CC player shows the length 10:00 and the school and student name text.
        assertTrue(host.texts().containsAll(java.util.Arrays.asList("10:00", "示例网校 学员 张三")));

        // Twenty seconds of main-looper time pass while the player is open.
        ShadowLooper.idleMainLooper(20, TimeUnit.SECONDS);
        // The player's clock moved on; its screen shows the position at its next once-a-second tick.
        for (int i = 0; i < 20 && !host.texts().toString().contains(", 00:2"); i++) {
            host.settle();
        }
        // Going back leaves the player, and only then is the studied length read from the API.
        host.back();

        long studied = AppStart.studyLengthOfLecture(1, 110101);
        // The window from 20 up to 39 seconds allows for settling time beyond the 20 seconds
        // idled.
        assertTrue("studied " + studied, studied >= 20 && studied < 40);
    }

    @Test
    public void eachStorageTypeGetsItsOwnPlayer() throws Exception {
        AppStart.toMain(host);
        AppStart.logIn(host, "13800000001");
        host.tap("课程");
        openFreeEnglishVowelLecture();
        assertTrue(playerFragment() instanceof VideoBjyFragment);
        // The player's text carries the BJY video id and its started state.
        assertTrue(host.texts().contains("百家云点播 210101 STATE_STARTED"));
        host.scrollTo("1.2 课件包");
        host.tap("1.2 课件包");
        host.tap("确定");
        // A courseware package has no player, so only a toast shows.
        assertEquals("暂不支持此类文件的播放", ShadowToast.getTextOfLatestToast());
        host.back();

        host.tap("日语直播+录播混合班");
        host.tap("目录");
        host.tap("视频目录(1)");
        host.tap("1.1 平假名");
        host.tap("确定");
        assertTrue(playerFragment() instanceof VideoPolyvFragment);
        // The Japanese course's lecture plays on the Polyv player, and its text shows that video's
        // id and PLAYING.
        assertTrue(host.texts().contains("保利威视点播 PV510101_b PLAYING"));
        host.back();

        // Course 1's protocol is signed before the course is opened.
        AppStart.signCourseProtocol(1);
        host.tap("初级会计实务精讲");
        host.scrollTo("第二章 资产");
        host.tap("第二章 资产");
        host.scrollTo("2.2 音频串讲");
        host.tap("2.2 音频串讲");
        host.tap("确定");
        Fragment web = playerFragment();
        assertTrue(web instanceof VideoWebFragment);
        // An audio lecture is loaded into the web fragment, whose URL ends in that file's path.
        assertTrue(((WebView) web.getView()).getUrl().endsWith("/file/9002.mp3"));
    }

    @Test
    public void aBjyLectureResumedWhereItWasLeftIsNotSubmittedAsWatchedToTheEnd() throws Exception {
        AppStart.toMain(host);
        AppStart.logIn(host, "13800000001");
        host.tap("课程");
        openFreeEnglishVowelLecture();
        // The first viewing lasts 20 seconds of looper time before going back.
        ShadowLooper.idleMainLooper(20, TimeUnit.SECONDS);
        host.back();

        // The second viewing is left at once.
        openFreeEnglishVowelLecture();
        host.back();

        long studied = AppStart.studyLengthOfLecture(2, 210101);
        // Reopened, the player seeks to the 20 s studied; the stand-in's BJY videos last 600 s.
        assertTrue("studied " + studied, studied >= 20 && studied < 600);
    }

    @Test
    public void aPaidLectureOfACourseNotBoughtIsRefused() {
        AppStart.toMain(host);
        // This student has not bought the course.
        AppStart.logIn(host, "13800000002");
        host.tap("课程");
        host.tap("初级会计实务精讲");
        host.tap("目录");
        host.scrollTo("1.2 会计要素");
        host.tap("1.2 会计要素");
        assertEquals("请购买后观看", ShadowToast.getTextOfLatestToast());
        // The refusal adds no player fragment, so the container lookup finds none.
        assertNull(playerFragment());
    }

    private Fragment playerFragment() {
        // Gives null when no fragment occupies detail_show_view.
        return ((FragmentActivity) host.foreground()).getSupportFragmentManager().findFragmentById(R.id.detail_show_view);
    }

    /**
     * Needs the course list in front; it opens the free English course's catalogue and confirms
     * its first lecture.
     */
    private void openFreeEnglishVowelLecture() {
        host.tap("英语入门（免费）");
        host.tap("目录");
        host.tap("1.1 元音");
        host.tap("确定");
    }
}
