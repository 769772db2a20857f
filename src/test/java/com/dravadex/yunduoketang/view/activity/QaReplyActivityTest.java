/*
 * Robolectric tests of the screen for asking a question from the 问答 tab. logInFromQuestions checks
 * that a guest's 提问 tap leads to log-in and logs the user in. pickPicture writes a small PNG to
 * the cache and hands it to the gallery request the screen starts. The first test posts with a tag
 * and two pictures, then follows the question into the list, its detail and the tag filter. The
 * second test covers the draft kept when leaving with text and dropped when leaving empty.
 */
package com.dravadex.yunduoketang.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;

import com.dravadex.yunduoketang.AppHost;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.view.activity.login.LoginNewActivity;
import com.dravadex.yunduoketang.view.fragment.QaListFragmentTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

/** Asking a question from the 问答 tab: log-in first, title rule, tags, pictures, draft. */
@RunWith(RobolectricTestRunner.class)
public class QaReplyActivityTest {
    private final AppHost host = new AppHost();

    @BeforeClass
    public static void startApiStandIn() throws Exception {
        AppHost.pointAppAtApiStandIn();
    }

    /** The 问答 tab with this user logged in through its 提问 button. */
    private void logInFromQuestions(String user) {
        QaListFragmentTest.openQuestions(host);
        host.tap("提问");
        assertEquals(LoginNewActivity.class, host.foreground().getClass());
        PackageSteps.logIn(host, user);
    }

    /** Picks a picture in the gallery that the screen asks for. */
    private void pickPicture(int width) throws IOException {
        // The tap starts the screen's picture request, which host.pick then answers with the file,
        // so the tap must come first.
        host.tap("iv_input_image");
        // The width in the file name keeps each pick a separate file, for example gallery-20.png
        // and gallery-30.png, so the second pick does not overwrite the first.
        File picture = new File(host.foreground().getCacheDir(), "gallery-" + width + ".png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A blank ARGB bitmap, width by 20 pixels, is written as PNG. PNG is lossless, so the
            // quality of 100 has no effect.
            Bitmap.createBitmap(width, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        host.pick(picture);
    }

    @Test
    public void askWithATagAndPicturesPutsTheQuestionFirstWithItsPictures() throws IOException {
        logInFromQuestions("student2");
        host.tap("提问");
        assertEquals(QaReplyActivity.class, host.foreground().getClass());
        host.tap("发布");
        // Publishing with no title is refused with a toast.
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());

        host.type("ed_title", "凭证怎么填？");
        host.type("ed_content", "摘要和科目都要写吗？");
        host.tap("iv_input_tag");
        // The tag dialog counts the chosen tags: 0 before the tap, 1 after.
        assertTrue(host.texts().contains("已选择0个"));
        host.tap("考试");
        assertTrue(host.texts().contains("已选择1个"));
        host.tap("确定");
        assertTrue(host.texts().contains("已选择1个标签"));
        pickPicture(20);
        pickPicture(30);
        // The picture grid holds one item for each pick.
        assertEquals(2, ((GridView) host.foreground().findViewById(R.id.gv_list)).getCount());
        host.tap("发布");

        // Publishing returns to the main screen with the new question first in the list.
        assertEquals(MainActivity.class, host.foreground().getClass());
        assertEquals("凭证怎么填？", QaListFragmentTest.questions(host).get(0));
        host.tapAfter("类型", "凭证怎么填？");
        assertTrue(host.texts().contains("摘要和科目都要写吗？"));
        ViewGroup pictures = host.foreground().findViewById(R.id.multi_horizontal_img);
        assertTrue(pictures.isShown());
        // The detail screen shows both posted pictures in its horizontal strip.
        assertEquals(2, pictures.getChildCount());

        host.back();
        // Filtering the list by the tag chosen when posting still lists the question.
        host.tap("类型");
        host.tap("考试");
        host.tap("确定");
        assertTrue(QaListFragmentTest.questions(host).contains("凭证怎么填？"));
    }

    @Test
    public void leavingWithTextKeepsADraftThatComesBackAndLeavingEmptyDropsIt() {
        logInFromQuestions("student1");
        host.tap("提问");
        host.type("ed_content", "还没想好");
        // Leaving with text in the content box keeps a draft and shows the notice.
        host.back();
        assertTrue(host.texts().containsAll(Arrays.asList("已存入草稿", "点击提问按钮，可再次编辑")));
        host.tap("我知道了");

        host.tap("提问");
        // The next ask screen comes back with the draft text.
        assertTrue(host.texts().contains("还没想好"));
        // Clearing the text and leaving goes straight back to the main screen with no notice. The
        // following ask screen then starts empty.
        host.type("ed_content", "");
        host.back();
        assertEquals(MainActivity.class, host.foreground().getClass());
        assertFalse(host.texts().contains("已存入草稿"));
        host.tap("提问");
        assertEquals("", ((EditText) host.foreground().findViewById(R.id.ed_content)).getText().toString());
    }
}
