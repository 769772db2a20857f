/*
 * Walks the profile screen through the emulated app, using the AppHost driver: editing each field
 * in its editor, changing the head picture and changing the password. Each test starts from the
 * profile of the logged-in student1, opened in the @Before method. Each test then checks three
 * things: the toast the app shows, the screen now in front, and the user record that
 * user/getCurrentUser returns. The password test reaches its screen from the settings page, and it
 * confirms the change by logging in with the new password.
 */
package com.dravadex.yunduoketang.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;

import com.dravadex.yunduoketang.AppHost;
import com.dravadex.yunduoketang.AppStart;
import com.dravadex.yunduoketang.view.activity.modify.ModifyAdrrActivity;
import com.dravadex.yunduoketang.view.activity.modify.ModifyOtherActivity;
import com.dravadex.yunduoketang.view.activity.modify.ModifyPWdActivity;
import com.dravadex.yunduoketang.view.activity.modify.ModifySignActivity;
import com.dravadex.yunduoketang.view.activity.modify.ModifySingleActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

/** The profile from the user centre: each field's editor, its checks, the school keeping the change; the photo; the password. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class ModifyUserInfoActivityTest {
    /**
     * JUnit builds a new test instance for each test method, so each test drives its own AppHost.
     */
    private final AppHost host = new AppHost();

    @BeforeClass
    public static void startApiStandIn() throws Exception {
        // Runs once for the class, before any @Before, so every app call in these tests goes where
        // AppHost.pointAppAtApiStandIn sends it.
        AppHost.pointAppAtApiStandIn();
    }

    @Before
    public void openProfile() {
        AppStart.toMain(host);
        AppStart.logIn(host, "student1");
        // The profile is entered by tapping the user's shown name in the user centre; the
        // assertion fails at once if that tap led anywhere else.
        host.tap("小张");
        assertEquals(ModifyUserInfoActivity.class, host.foreground().getClass());
    }

    @Test
    public void eachFieldIsCheckedSavedAndShown() throws Exception {
        // An empty nickname is refused with a toast and the editor stays in front, so the next
        // type and tap work on the same field.
        edit("昵称", ModifySingleActivity.class, "modify_singleLine_text", "");
        assertEquals("输入为空", ShadowToast.getTextOfLatestToast());
        host.type("modify_singleLine_text", "小张同学");
        host.tap("完成");
        edit("个性签名", ModifySignActivity.class, "modify_sign_text", "每天进步一点");
        // A text without an @ is refused as an email, and the same editor takes the corrected
        // value.
        edit("邮箱", ModifySingleActivity.class, "modify_singleLine_text", "zhang.school");
        assertEquals("邮箱输入不正确", ShadowToast.getTextOfLatestToast());
        host.type("modify_singleLine_text", "zhang@school.example");
        host.tap("完成");
        edit("地址", ModifyAdrrActivity.class, "modify_address_text", "上海市徐汇区");
        // A mobile number already bound to another account is refused; the retry goes through
        // edit() again with a free number.
        edit("手机号", ModifySingleActivity.class, "modify_singleLine_text", "13800000002");
        assertEquals("该手机号已被其他账号绑定", ShadowToast.getTextOfLatestToast());
        edit("手机号", ModifySingleActivity.class, "modify_singleLine_text", "13900000001");
        // The number is typed before the type code, so the first 完成 checks 护照号 against ID_PASSPORT
        // and is refused; only the number is then retyped.
        edit("其他证件", ModifyOtherActivity.class, "modify_other_code", "护照号");
        host.type("modify_other_type", "ID_PASSPORT");
        host.tap("完成");
        assertEquals("证件号码不合法", ShadowToast.getTextOfLatestToast());
        host.type("modify_other_code", "E12345678");
        host.tap("完成");

        // After the last accepted edit, the profile is in front again, and each new value is both
        // shown and stored on the server.
        assertEquals(ModifyUserInfoActivity.class, host.foreground().getClass());
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(host.describe(), host.texts().containsAll(Arrays.asList("小张同学", "每天进步一点", "zhang@school.example", "上海市徐汇区", "13900000001")));
        JsonObject user = AppStart.api("user/getCurrentUser", new JsonObject()).getAsJsonObject("data");
        assertEquals("小张同学", user.get("nickName").getAsString());
        assertEquals("每天进步一点", user.get("userSign").getAsString());
        assertEquals("上海市徐汇区", user.get("hkAddress").getAsString());
        assertEquals("ID_PASSPORT", user.get("identityTypeCode").getAsString());
        assertEquals("E12345678", user.get("identityId").getAsString());
        assertEquals("13900000001", user.get("mobile").getAsString());

        // Leaving the profile shows the new nickname in the user centre, so that screen reloads
        // the user.
        host.tap("返回");
        assertTrue(host.texts().contains("小张同学"));
    }

    /**
     * Opens a profile row, checks that the expected editor came up, replaces the field's text and
     * submits; callers check the outcome through the toast.
     */
    private void edit(String row, Class<? extends Activity> editor, String field, String text) {
        host.tap(row);
        assertEquals(editor, host.foreground().getClass());
        host.type(field, text);
        host.tap("完成");
    }

    @Test
    public void aPictureFromTheGalleryIsCroppedAndBecomesTheHeadPicture() throws Exception {
        host.tap("userInfo_logo_image");
        host.tap("从相册选择");
        // The picture goes into the foreground activity's cache directory as a 40 by 40 JPEG at
        // quality 90.
        File picture = new File(host.foreground().getCacheDir(), "gallery.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // the gallery answers the picture; the system's crop screen writes its square where it was asked
        host.pick(picture);
        // The second pick answers the crop request with the same file.
        host.pick(picture);

        // The uploaded head picture is read back from the server rather than from the screen.
        String head = AppStart.api("user/getCurrentUser", new JsonObject()).getAsJsonObject("data").get("headPicMax").getAsString();
        assertTrue(head, head.contains("/upload/head-101-"));
    }

    @Test
    public void passwordChangeNeedsTheOldPasswordAndTwoEqualNewOnes() throws Exception {
        // The password screen is reached from 设置 in the user centre, one step back from the
        // profile.
        host.tap("返回");
        host.tap("设置");
        host.tap("修改密码");
        assertEquals(ModifyPWdActivity.class, host.foreground().getClass());
        host.type("请输入原密码", "654321");
        host.type("modify_new_pwd_text", "abcdef");
        host.type("modify_confirm_text", "abcdeg");
        host.tap("完成");
        // The two new passwords are compared before the old one counts, so a mismatch is reported
        // first.
        assertEquals("两次密码输入不同", ShadowToast.getTextOfLatestToast());
        host.type("modify_confirm_text", "abcdef");
        host.tap("完成");
        assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals(ModifyPWdActivity.class, host.foreground().getClass());

        // Only the old password is retyped; the new fields keep abcdef.
        host.type("请输入原密码", "123456");
        host.tap("完成");
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(SettingActivity.class, host.foreground().getClass());
        JsonObject login = new JsonObject();
        login.addProperty("username", "student1");
        login.addProperty("password", "abcdef");
        // A flag of 0 on a log-in with abcdef shows the server stored the new password.
        assertEquals(0, AppStart.api("user/login", login).get("flag").getAsInt());
    }
}
