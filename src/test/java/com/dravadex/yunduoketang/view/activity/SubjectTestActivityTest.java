/*
 * Robolectric tests of the lecture test screen. openTest logs a user in, builds a TestDetail from
 * JSON with Gson, puts it under KEY_DETAIL and opens the screen. With a bought bank, the subject
 * page opens and the bank file exists. Otherwise a toast refuses the test and the main screen
 * stays.
 */
package com.dravadex.yunduoketang.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dravadex.yunduoketang.AppHost;
import com.dravadex.yunduoketang.AppStart;
import com.dravadex.yunduoketang.net.response.bean.TestDetail;
import com.google.gson.Gson;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A lecture's test (as ExaminationManager opens it): the bank is fetched and the test's subject opens, or the bank not bought is refused. */
@RunWith(RobolectricTestRunner.class)
public class SubjectTestActivityTest {
    private final AppHost host = new AppHost();

    @BeforeClass
    public static void startApiStandIn() throws Exception {
        AppHost.pointAppAtApiStandIn();
    }

    private void openTest(String mobile, String detail) {
        AppStart.toMain(host);
        AppStart.logIn(host, mobile);
        Intent intent = new Intent(host.foreground(), SubjectTestActivity.class);
        // Gson fills only the category and subject ids given in the JSON; the other fields keep
        // their defaults.
        intent.putExtra(SubjectTestActivity.KEY_DETAIL, new Gson().fromJson(detail, TestDetail.class));
        host.open(intent);
    }

    @Test
    public void theTestOpensItsSubjectWithTheBankFetched() {
        openTest("student1", "{\"categoryId\":1,\"subjectId\":2}");
        // For student1, category 1 and subject 2 land on the type-one subject page of 经济法基础.
        assertTrue(host.describe(), host.foreground() instanceof SubjectPaperTypeOneActivity && host.texts().contains("经济法基础"));
        host.tap("模拟考试");
        assertTrue(host.describe(), host.texts().contains("经济法基础 模拟卷一"));
        // The bank file for id 1 is present once the fetch is done.
        assertTrue(SubjectBaseActivity.getSubjectDbFile(host.foreground(), 1).exists());
    }

    @Test
    public void aBankNotBoughtIsRefused() {
        // student2 has not bought category 2, so the screen refuses it with a toast.
        openTest("student2", "{\"categoryId\":2,\"subjectId\":3}");
        assertEquals("请先开通该题库", ShadowToast.getTextOfLatestToast());
        assertTrue(host.describe(), host.foreground() instanceof MainActivity);
    }
}
