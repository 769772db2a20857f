/*
 * Robolectric tests of the home page's class-code scanner and the start screen's school-code
 * scanner. scan types the decoded text into the screen's edit box and taps its enter button. The
 * class-code test checks that a course id that is not a number is refused, and that course and
 * package links open their detail screens. The school-code test starts from a fresh launch and
 * tries empty input, an unknown address and a school's address.
 */
package com.dravadex.yunduoketang.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dravadex.yunduoketang.AppHost;
import com.dravadex.yunduoketang.AppStart;
import com.dravadex.yunduoketang.util.Setting;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Scanning QR codes: a class's code from the home page opens its course or package, a school's code
 * from the start enters that school. The camera is the device's: its decoded text is typed in, as
 * the scan screens take it.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanClassActivityTest {
    private final AppHost host = new AppHost();

    @BeforeClass
    public static void startApiStandIn() throws Exception {
        AppHost.pointAppAtApiStandIn();
    }

    @Test
    public void aClassCodeOpensItsCourseOrPackage() {
        AppStart.toMain(host);
        host.tap("扫一扫");
        assertEquals(ScanClassActivity.class, host.foreground().getClass());
        // A courseId of letters gives the unrecognised-code toast and leaves the scan screen open
        // for another try.
        scan("http://127.0.0.1/course/detail?courseId=abc");
        assertEquals("无法识别的二维码", ShadowToast.getTextOfLatestToast());
        assertEquals(ScanClassActivity.class, host.foreground().getClass());
        scan("http://127.0.0.1/course/detail?courseId=1");
        assertEquals(MeetCourseDetailActivity.class, host.foreground().getClass());
        assertTrue(host.describe(), host.texts().contains("初级会计实务精讲"));

        // Going back returns to the home page, so the scanner is opened again for the package
        // code.
        host.back();
        host.tap("扫一扫");
        scan("http://127.0.0.1/package/detail?classPackageId=2");
        assertEquals(CoursePackageDetailActivity.class, host.foreground().getClass());
        assertTrue(host.describe(), host.texts().contains("语言学习体验包"));
    }

    @Test
    public void aSchoolCodeEntersThatSchoolOrBranch() {
        // The first launch shows an agreement dialog, which must be accepted before the start
        // screen's scan entry can be tapped.
        host.launch();
        host.tap("同意");
        host.tap("扫码进入网校");
        assertEquals(CaptureActivity.class, host.foreground().getClass());
        // Empty text is refused with the empty-input toast.
        scan("");
        assertEquals("输入为空", ShadowToast.getTextOfLatestToast());
        // An address that names no known school leaves the capture screen in front.
        scan("http://unknown.school.example");
        assertEquals(CaptureActivity.class, host.foreground().getClass());
        scan("http://127.0.0.1/schools/beijing");
        assertEquals(MainActivity.class, host.foreground().getClass());
        // Entering the school saves its id, 2, in Setting.
        assertEquals(2, Setting.getInstance().getSchoolId());
        assertTrue(host.texts().contains("示例网校"));
    }

    private void scan(String decoded) {
        // host.type replaces the box's text, so each scan submits only the text given.
        host.type("scan_code_edit", decoded);
        host.tap("scan_enter_btn");
    }
}
