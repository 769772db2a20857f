/*
 * Inserts study records straight into the DAO table, starts the submit service from the foreground
 * activity, and settles once. It then checks both the study length the API stored and each
 * record's isSync flag. Before each test, the app logs 13800000001 in and takes the DAO from the
 * application's session. isSync clears the DAO's cached entities before loading, so it sees the
 * row as the service left it.
 */
package com.dravadex.yunduoketang.service;

import static org.junit.Assert.assertEquals;

import com.dravadex.yunduoketang.AppHost;
import com.dravadex.yunduoketang.AppStart;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.database.bean.SubmitStudyProgressBean;
import com.dravadex.yunduoketang.database.dao.SubmitStudyProgressBeanDao;
import com.dravadex.yunduoketang.util.Setting;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The service sends the logged-in user's unsent study records, in order, and keeps what the school refuses. */
@RunWith(RobolectricTestRunner.class)
public class YunduoSubimtStudyProgresdServiceTest {
    private final AppHost host = new AppHost();
    private SubmitStudyProgressBeanDao records;

    @Before
    public void logIn() throws Exception {
        AppHost.pointAppAtApiStandIn();
        AppStart.toMain(host);
        AppStart.logIn(host, "13800000001");
        records = YunApplation.getYunApplation().getMDaoSession().getSubmitStudyProgressBeanDao();
    }

    @Test
    public void sendsTheUsersUnsentRecordsAndMarksThemSent() throws Exception {
        // Four records under classTypeId 1: two unsent, one already marked sent, and one owned by
        // user + 1 that must not be sent for this user.
        long user = Setting.getInstance().getUserId();
        SubmitStudyProgressBean first = record(user, 110101, 30000, 0);
        SubmitStudyProgressBean sent = record(user, 110102, 50000, 1);
        SubmitStudyProgressBean second = record(user, 110201, 45000, 0);
        SubmitStudyProgressBean othersUser = record(user + 1, 110102, 70000, 0);

        YunduoSubimtStudyProgresdService.startSubimtStudyService(host.foreground());
        host.settle();

        // 30000 ms becomes 30 on the server and 45000 becomes 45, so the lengths arrive in
        // seconds.
        assertEquals(30, AppStart.studyLengthOfLecture(1, 110101));
        assertEquals(45, AppStart.studyLengthOfLecture(1, 110201));
        // Lecture 110102 stays at 0: its record for this user was already marked sent, and the
        // other user's record is not sent.
        assertEquals(0, AppStart.studyLengthOfLecture(1, 110102));
        assertEquals(1, isSync(first));
        assertEquals(1, isSync(second));
        assertEquals(1, isSync(sent));
        assertEquals(0, isSync(othersUser));
    }

    @Test
    public void aRefusedRecordStaysUnsentAndStopsTheRun() throws Exception {
        long user = Setting.getInstance().getUserId();
        // 999999 is a lecture id the school refuses, inserted first so the run meets it before the
        // valid record.
        SubmitStudyProgressBean unknownLecture = record(user, 999999, 30000, 0);
        SubmitStudyProgressBean after = record(user, 110101, 30000, 0);

        YunduoSubimtStudyProgresdService.startSubimtStudyService(host.foreground());
        host.settle();

        assertEquals(0, isSync(unknownLecture));
        // The valid record after the refusal is neither marked sent nor stored, so the run ends at
        // the first refusal.
        assertEquals(0, isSync(after));
        assertEquals(0, AppStart.studyLengthOfLecture(1, 110101));
    }

    /**
     * The total length is fixed at 750000 ms and palyUUID reuses lectureId; insert sets the id
     * that isSync later loads by.
     */
    private SubmitStudyProgressBean record(long userId, long lectureId, long studyLength, int isSync) {
        SubmitStudyProgressBean record = new SubmitStudyProgressBean();
        record.setUserId(userId);
        record.setClassTypeId(1);
        record.setLectureId(lectureId);
        record.setStudyLength(studyLength);
        record.setTotalMills(750000L);
        record.setPalyUUID(lectureId);
        record.setIsSync(isSync);
        records.insert(record);
        return record;
    }

    private int isSync(SubmitStudyProgressBean record) {
        // detachAll drops the cached entities, so load reads the database row instead of handing
        // back the object this test holds.
        records.detachAll();
        return records.load(record.getId()).getIsSync();
    }
}
