/*
 * One Robolectric test of when a subject page fetches its bank database again. The test opens
 * subject 1's page and stamps the bank file with a known modification time. It then reopens the
 * page twice: once with the stored version left alone, once with it changed to 2. The time staying
 * at 1000 shows no download. A new time, with the stored version back at 3, shows one.
 */
package com.dravadex.yunduoketang.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.dravadex.yunduoketang.AppHost;
import com.dravadex.yunduoketang.database.bean.TikuDBVersion;
import com.dravadex.yunduoketang.view.fragment.SubjectListFragmentTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** A subject's page keeps the bank's database while its version stands and fetches it again when the server's version differs. */
@RunWith(RobolectricTestRunner.class)
public class SubjectPaperTypeBaseActivityTest {
    private final AppHost host = new AppHost();

    @BeforeClass
    public static void startApiStandIn() throws Exception {
        AppHost.pointAppAtApiStandIn();
    }

    @Test
    public void theBankIsFetchedAgainOnlyForAnotherVersion() {
        SubjectListFragmentTest.openBanks(host, "student1");
        host.tap("初级会计实务");
        SubjectPaperTypeBaseActivity page = (SubjectPaperTypeBaseActivity) host.foreground();
        File bank = SubjectBaseActivity.getSubjectDbFile(page, 1);
        TikuDBVersion version = page.getDaoSession().getTikuDBVersionDao().loadAll().get(0);
        // After the first open, the stored version is the server's, "3".
        assertEquals("3", version.getVersion());

        // A time of 1000 ms cannot come from a fresh write, so any new download changes it.
        bank.setLastModified(1000);
        host.back();
        host.tap("初级会计实务");
        assertEquals(1000, bank.lastModified());

        // Setting the stored version to "2" makes it differ from the server's "3", so the next
        // open fetches the bank again.
        version.setVersion("2");
        page.getDaoSession().getTikuDBVersionDao().update(version);
        host.back();
        host.tap("初级会计实务");
        assertNotEquals(1000, bank.lastModified());
        assertEquals("3", page.getDaoSession().getTikuDBVersionDao().loadAll().get(0).getVersion());
        host.tap("模拟考试");
        // The mock paper still opens from the fetched bank.
        assertTrue(host.describe(), host.texts().contains("初级会计实务 模拟卷一"));
    }
}
