/*
 * Static query and save helpers over greenDAO sessions. Downloads, viewing permissions, study
 * progress, meeting hours and exercise records live in the app session; questions and papers are
 * read from a separate question-bank session. The TeacherHourBean table holds both the local cart
 * and the hours booked on the server, told apart by isHasMeetHour; saveHasMeetHour replaces only
 * server rows, and the toggle methods touch only local rows. For exercises, createQuickBatch
 * creates a record with blank answers, saveUserAnswer fills them and feeds the wrong-answer book,
 * changeTikuUserWrong updates that book on a redo, and after login
 * upNoLoginUserExercise2LoginUserExercise moves anonymous rows to the user.
 */
package com.dravadex.yunduoketang.util;

import android.content.Context;
import android.database.Cursor;

import com.dravadex.yunduoketang.database.bean.DownLoadVideo;
import com.dravadex.yunduoketang.database.bean.DownLoadVideoPermission;
import com.dravadex.yunduoketang.database.bean.MeetNumInfo;
import com.dravadex.yunduoketang.database.bean.Subject;
import com.dravadex.yunduoketang.database.bean.SubmitStudyProgressBean;
import com.dravadex.yunduoketang.database.bean.TeacherHourBean;
import com.dravadex.yunduoketang.database.bean.TikuPaper;
import com.dravadex.yunduoketang.database.bean.TikuTopic;
import com.dravadex.yunduoketang.database.bean.TikuUserExercise;
import com.dravadex.yunduoketang.database.bean.TikuUserExerciseAnswerNet;
import com.dravadex.yunduoketang.database.bean.TikuUserExerciseNet;
import com.dravadex.yunduoketang.database.bean.TikuUserWrong;
import com.dravadex.yunduoketang.database.bean.VideoCourseBean;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.database.dao.DownLoadVideoDao;
import com.dravadex.yunduoketang.database.dao.DownLoadVideoPermissionDao;
import com.dravadex.yunduoketang.database.dao.SubjectDao;
import com.dravadex.yunduoketang.database.dao.SubmitStudyProgressBeanDao;
import com.dravadex.yunduoketang.database.dao.TeacherHourBeanDao;
import com.dravadex.yunduoketang.database.dao.TikuPaperDao;
import com.dravadex.yunduoketang.database.dao.TikuTopicDao;
import com.dravadex.yunduoketang.database.dao.TikuUserExerciseAnswerNetDao;
import com.dravadex.yunduoketang.database.dao.TikuUserExerciseDao;
import com.dravadex.yunduoketang.database.dao.TikuUserExerciseNetDao;
import com.dravadex.yunduoketang.database.dao.TikuUserWrongDao;
import com.dravadex.yunduoketang.database.dao.VideoCourseBeanDao;
import com.dravadex.yunduoketang.view.activity.SubjectPaperTypeBaseActivity;
import com.dravadex.yunduoketang.view.activity.TopicActivity;
import com.dravadex.yunduoketang.view.bean.CourseDownloadBean;
import com.dravadex.yunduoketang.view.bean.WebCallBackBean;
import com.dravadex.yunduoketang.view.typeEnum.DownloadState;
import com.dravadex.yunduoketang.view.typeEnum.ExerciseStatusEnum;
import com.dravadex.yunduoketang.view.typeEnum.ExerciseTypeEnum;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.query.WhereCondition;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 本地数据库的查询与保存：下载与点播权限、学习进度、约课课时、题库做题记录
 */
public class SqlUtil {
    /**
     * TeacherHourBean.isHasMeetHour：0 本地选中还没提交的课时，1 服务器上已约的课时
     */
    private static final int MEET_HOUR_LOCAL = 0;
    private static final int MEET_HOUR_SERVER = 1;

    // ==================== 下载 ====================

    /**
     * 某用户在某机构下某课程的全部下载记录，按章节和课时顺序
     */
    public static List<DownLoadVideo> getCourseVideoListByKey(DaoSession daoSession, long courseId, long userId, long companyId) {
        // Sorting by chapter first and then by Sort gives the order in which lessons appear in the
        // course.
        return daoSession.getDownLoadVideoDao().queryBuilder()
                .where(DownLoadVideoDao.Properties.CourseId.eq(courseId),
                        DownLoadVideoDao.Properties.UserId.eq(userId),
                        DownLoadVideoDao.Properties.CompanyId.eq(companyId))
                .orderAsc(DownLoadVideoDao.Properties.ChapterID, DownLoadVideoDao.Properties.Sort)
                .list();
    }

    /**
     * 课程中同一课时的下载记录，没有返回 null
     */
    public static DownLoadVideo getCourseVideoLessonId(DaoSession daoSession, long courseId, long userId, long companyId, String vid, long lessonId) {
        // Matches by lessonId within course, user and company. limit(1) returns a single row.
        List<DownLoadVideo> list = daoSession.getDownLoadVideoDao().queryBuilder()
                .where(DownLoadVideoDao.Properties.CourseId.eq(courseId),
                        DownLoadVideoDao.Properties.UserId.eq(userId),
                        DownLoadVideoDao.Properties.CompanyId.eq(companyId),
                        DownLoadVideoDao.Properties.LessonId.eq(lessonId))
                .limit(1).list();
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * 用户某课时某视频的下载记录，没有返回 null
     */
    public static DownLoadVideo getDownLoadVideoByVid(Context context, DaoSession daoSession, long lessonId, String vid, long userId) {
        List<DownLoadVideo> list = daoSession.getDownLoadVideoDao().queryBuilder()
                .where(DownLoadVideoDao.Properties.LessonId.eq(lessonId),
                        DownLoadVideoDao.Properties.Vid.eq(vid == null ? "" : vid),
                        DownLoadVideoDao.Properties.UserId.eq(userId))
                .limit(1).list();
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * 用新的课时数据替换课程中同一课时的下载记录（保留原记录的 id），没有原记录时新增
     */
    public static void update2DownLoadVideo(DaoSession daoSession, long courseId, DownLoadVideo video) {
        List<DownLoadVideo> list = daoSession.getDownLoadVideoDao().queryBuilder()
                .where(DownLoadVideoDao.Properties.CourseId.eq(courseId),
                        DownLoadVideoDao.Properties.UserId.eq(video.getUserId()),
                        DownLoadVideoDao.Properties.LessonId.eq(video.getLessonId()))
                .limit(1).list();
        if (!list.isEmpty()) {
            // Reusing the existing row's id makes insertOrReplace overwrite that row instead of
            // adding a second record for the lesson. Without a match, the video's own id is used.
            video.setId(list.get(0).getId());
        }
        video.setCourseId(courseId);
        // Saved records always start unselected, so a selection made on the object before saving
        // does not persist.
        video.setSelected(false);
        daoSession.getDownLoadVideoDao().insertOrReplace(video);
    }

    /**
     * 用户某课程已下载完成的视频数
     */
    public static long getDownLoadVideoCompleteNum(DaoSession daoSession, long userId, long courseId) {
        return daoSession.getDownLoadVideoDao().queryBuilder()
                .where(DownLoadVideoDao.Properties.UserId.eq(userId),
                        DownLoadVideoDao.Properties.CourseId.eq(courseId),
                        DownLoadVideoDao.Properties.State.eq(DownloadState.COMPLETED.getName()))
                .count();
    }

    /**
     * 列表中处于某下载状态的视频数，state 为空时返回全部个数
     */
    public static int getNumByDownLoadVideoType(List<DownLoadVideo> videos, DownloadState state) {
        if (CheckUtil.isEmpty(videos)) {
            return 0;
        }
        if (state == null) {
            return videos.size();
        }
        int num = 0;
        for (DownLoadVideo video : videos) {
            // The stored name is mapped back to the enum; states that do not map to the requested
            // one are not counted.
            if (DownloadState.getTypeEnumByName(video.getState()) == state) {
                num++;
            }
        }
        return num;
    }

    /**
     * 我的下载：用户在某机构下的下载记录按课程分组，课程按第一次出现的顺序
     */
    public static List<CourseDownloadBean> getCourseDownLoadList(DaoSession daoSession, long userId, long companyId) {
        List<DownLoadVideo> videos = daoSession.getDownLoadVideoDao().queryBuilder()
                .where(DownLoadVideoDao.Properties.UserId.eq(userId),
                        DownLoadVideoDao.Properties.CompanyId.eq(companyId))
                .orderAsc(DownLoadVideoDao.Properties.Id)
                .list();
        // A LinkedHashMap keeps courses in the order of their first record while grouping videos
        // under their course id.
        Map<Long, List<DownLoadVideo>> courses = new LinkedHashMap<>();
        for (DownLoadVideo video : videos) {
            List<DownLoadVideo> list = courses.get(video.getCourseId());
            if (list == null) {
                list = new ArrayList<>();
                courses.put(video.getCourseId(), list);
            }
            list.add(video);
        }
        List<CourseDownloadBean> result = new ArrayList<>();
        for (List<DownLoadVideo> list : courses.values()) {
            // Each bean gets the full list of one course's records.
            result.add(new CourseDownloadBean(list));
        }
        return result;
    }

    /**
     * 保存的课程章节
     */
    public static List<VideoCourseBean> getVideCourseBean(DaoSession daoSession, long userId, long courseId) {
        return daoSession.getVideoCourseBeanDao().queryBuilder()
                .where(VideoCourseBeanDao.Properties.UserId.eq(userId),
                        VideoCourseBeanDao.Properties.CourseId.eq(courseId))
                .list();
    }

    // ==================== 点播权限与学习进度 ====================

    /**
     * 用户某课程某课时的点播权限，没有返回 null
     */
    public static DownLoadVideoPermission getDownLoadVideoPermissionByFilter(DaoSession daoSession, long userId, long courseId, long lessonId) {
        List<DownLoadVideoPermission> list = daoSession.getDownLoadVideoPermissionDao().queryBuilder()
                .where(DownLoadVideoPermissionDao.Properties.UserId.eq(userId),
                        DownLoadVideoPermissionDao.Properties.CourseId.eq(courseId),
                        DownLoadVideoPermissionDao.Properties.LessonId.eq(lessonId))
                .limit(1).list();
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * 用户某课时最后一次记录的学习进度，没有返回 null
     */
    public static SubmitStudyProgressBean getLastSubmitStudyProgressBeanByLectureId(DaoSession daoSession, long userId, long lectureId) {
        List<SubmitStudyProgressBean> list = daoSession.getSubmitStudyProgressBeanDao().queryBuilder()
                .where(SubmitStudyProgressBeanDao.Properties.UserId.eq(userId),
                        SubmitStudyProgressBeanDao.Properties.LectureId.eq(lectureId))
                .orderDesc(SubmitStudyProgressBeanDao.Properties.Id)
                .limit(1).list();
        return list.isEmpty() ? null : list.get(0);
    }

    // ==================== 约课 ====================

    /**
     * 本地只保存一条：课程的总课时和已排课时
     */
    public static void updateMeetInfo(DaoSession daoSession, int totalClassHour, int lessonPlan) {
        // Deleting everything first keeps the table at exactly one row.
        daoSession.getMeetNumInfoDao().deleteAll();
        MeetNumInfo info = new MeetNumInfo();
        info.setTotalClassHour(totalClassHour);
        info.setLessonPlan(lessonPlan);
        daoSession.getMeetNumInfoDao().insert(info);
    }

    /**
     * 本地保存的总课时和已排课时，没有时都为 0
     */
    public static MeetNumInfo getMeetInfo(DaoSession daoSession) {
        List<MeetNumInfo> list = daoSession.getMeetNumInfoDao().loadAll();
        // The empty bean returned when nothing is saved is not inserted into the table.
        return list.isEmpty() ? new MeetNumInfo() : list.get(0);
    }

    /**
     * 本地选中还没提交的课时数
     */
    public static long getLocalMeetHourNum(DaoSession daoSession) {
        return daoSession.getTeacherHourBeanDao().queryBuilder()
                .where(TeacherHourBeanDao.Properties.IsHasMeetHour.eq(MEET_HOUR_LOCAL)).count();
    }

    /**
     * 当前学员本地选中还没提交的课时（约课车）
     */
    public static List<TeacherHourBean> getLocalMeetHours(Context context, DaoSession daoSession) {
        return daoSession.getTeacherHourBeanDao().queryBuilder()
                .where(TeacherHourBeanDao.Properties.IsHasMeetHour.eq(MEET_HOUR_LOCAL),
                        TeacherHourBeanDao.Properties.StuId.eq(Setting.getInstance(context).getStuId())).list();
    }

    /**
     * 该课时（老师、日期、开始时间相同）是否已在本地选中
     */
    public static boolean isContainInTeacherHourBeans(DaoSession daoSession, TeacherHourBean hour) {
        return hour != null && findLocalHour(daoSession, hour) != null;
    }

    /**
     * A local hour is identified by teacher, date and start time. Null date or start fields are
     * compared as "".
     */
    private static TeacherHourBean findLocalHour(DaoSession daoSession, TeacherHourBean hour) {
        List<TeacherHourBean> list = daoSession.getTeacherHourBeanDao().queryBuilder()
                .where(TeacherHourBeanDao.Properties.IsHasMeetHour.eq(MEET_HOUR_LOCAL),
                        TeacherHourBeanDao.Properties.TeacherId.eq(hour.getTeacherId()),
                        TeacherHourBeanDao.Properties.TimeDate.eq(hour.getTimeDate() == null ? "" : hour.getTimeDate()),
                        TeacherHourBeanDao.Properties.TimeBegin.eq(hour.getTimeBegin() == null ? "" : hour.getTimeBegin()))
                .limit(1).list();
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * 学员在该时间（日期和开始时间相同）是否已在服务器上约了课，不论哪位老师
     */
    public static boolean isServerMeeted(DaoSession daoSession, TeacherHourBean hour) {
        if (hour == null) {
            return false;
        }
        // The teacher is not part of the match: any server booking at the same date and start time
        // counts.
        return daoSession.getTeacherHourBeanDao().queryBuilder()
                .where(TeacherHourBeanDao.Properties.IsHasMeetHour.eq(MEET_HOUR_SERVER),
                        TeacherHourBeanDao.Properties.TimeDate.eq(hour.getTimeDate() == null ? "" : hour.getTimeDate()),
                        TeacherHourBeanDao.Properties.TimeBegin.eq(hour.getTimeBegin() == null ? "" : hour.getTimeBegin()))
                .count() > 0;
    }

    /**
     * 保存服务器上已约的课时，替换之前保存的
     */
    public static void saveHasMeetHour(DaoSession daoSession, List<TeacherHourBean> hours) {
        TeacherHourBeanDao dao = daoSession.getTeacherHourBeanDao();
        dao.queryBuilder().where(TeacherHourBeanDao.Properties.IsHasMeetHour.eq(MEET_HOUR_SERVER))
                .buildDelete().executeDeleteWithoutDetachingEntities();
        dao.detachAll();
        for (TeacherHourBean hour : hours) {
            // Ids are cleared so the insert gets new ids instead of clashing with deleted rows.
            // Local cart rows are not touched. An empty list only clears the server rows.
            hour.setId(null);
            hour.setIsHasMeetHour(MEET_HOUR_SERVER);
        }
        dao.insertInTx(hours);
    }

    /**
     * 点击课时：已在本地选中则取消，否则加入本地选中
     */
    public static void saveOrRemoveTeacherHourBean(Context context, DaoSession daoSession, TeacherHourBean hour) {
        if (hour == null) {
            return;
        }
        TeacherHourBean local = findLocalHour(daoSession, hour);
        if (local != null) {
            // A second tap on an already selected hour removes it from the cart.
            daoSession.getTeacherHourBeanDao().delete(local);
        } else {
            // A new entity with a null id, the current student and the local flag is stored. The
            // caller's object is left unchanged.
            TeacherHourBean selected = new TeacherHourBean(null, hour.getTeacherId(), Setting.getInstance(context).getStuId(),
                    hour.getTimeDate(), hour.getTimeBegin(), hour.getTimeEnd(), hour.getTimeLenth(), hour.getStatus(),
                    hour.getHeadpicUrl(), hour.getTeachername(), MEET_HOUR_LOCAL);
            daoSession.getTeacherHourBeanDao().insert(selected);
        }
    }

    // ==================== 题库 ====================

    /**
     * 保存题库的科目，替换该题库之前保存的科目
     */
    public static void insertSubjectData(DaoSession daoSession, long tikuId, List<Subject> subjects) {
        SubjectDao dao = daoSession.getSubjectDao();
        // Same replace pattern as saveHasMeetHour: bulk delete for this tiku only, clear the
        // cache, then insert with fresh ids under tikuId.
        dao.queryBuilder().where(SubjectDao.Properties.TikuId.eq(tikuId)).buildDelete().executeDeleteWithoutDetachingEntities();
        dao.detachAll();
        for (Subject subject : subjects) {
            subject.setId(null);
            subject.setTikuId(tikuId);
        }
        dao.insertInTx(subjects);
    }

    /**
     * 题库数据库中的试题（按远程id），没有返回 null
     */
    public static TikuTopic getTikuTopic(DaoSession subjectDaoSession, int remoteId) {
        List<TikuTopic> list = subjectDaoSession.getTikuTopicDao().queryBuilder()
                .where(TikuTopicDao.Properties.Remote_id.eq(remoteId)).limit(1).list();
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * 试卷（远程id）中的试题数
     */
    public static int getPaperTopicNum(int paperRemoteId, Database subjectDb) {
        // The table and column names come from the generated DAO, and the paper id is bound as a
        // parameter.
        Cursor cursor = subjectDb.rawQuery("SELECT COUNT(*) FROM " + TikuTopicDao.TABLENAME + " WHERE "
                + TikuTopicDao.Properties.Paper_id.columnName + " = ?", new String[]{String.valueOf(paperRemoteId)});
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            // The cursor is closed in finally, even when reading the count throws.
            cursor.close();
        }
    }

    /**
     * 快速练习出题：从题库中该科目的试卷里随机抽取 topicNum 道题（不含材料题的小题），新建做题记录，
     * 每道题记一条空答案。返回 {批次id, 做题记录id}，两者都是新记录的 id；题库没有题时返回 null
     */
    public static int[] createQuickBatch(SubjectPaperTypeBaseActivity activity, int topicNum, int subjectId) {
        List<TikuTopic> topics = activity.getYunduoSubjectDaoSession().getTikuTopicDao().queryBuilder()
                .where(TikuTopicDao.Properties.Parent_id.le(0), new WhereCondition.StringCondition(
                        "PAPER_ID IN (SELECT REMOTE_ID FROM TIKU_PAPER WHERE SUBJECT_ID = ?)", subjectId))
                .orderRaw("RANDOM()").limit(topicNum).list();
        if (topics.isEmpty()) {
            return null;
        }
        DaoSession daoSession = activity.getDaoSession();
        int userId = (int) Setting.getInstance(activity).getUserId();
        TikuUserExercise exercise = new TikuUserExercise();
        exercise.setUserId(userId);
        exercise.setExerciseType(ExerciseTypeEnum.EXERCISE_TYPE_15.getName());
        exercise.setStartTime(DateUtil.getNow().getTime());
        exercise.setStatus(ExerciseStatusEnum.EXERCISE_STATUS_ING.getName());
        exercise.setTotalTopic(topics.size());
        exercise.setCategoryId(activity.getTikuId());
        exercise.setSubjectId(subjectId);
        exercise.setCompanyId((int) Setting.getInstance(activity).getCompanyId());
        exercise.setTopicMode(1);
        // The row id from insert becomes the exercise id. It is only known after the insert, so
        // the record is written a second time with update.
        int exerciseId = (int) daoSession.getTikuUserExerciseDao().insert(exercise);
        exercise.setExerciseId(exerciseId);
        daoSession.getTikuUserExerciseDao().update(exercise);
        List<TikuUserExerciseAnswerNet> answers = new ArrayList<>();
        for (TikuTopic topic : topics) {
            // One blank answer with correct flag 0 per drawn question, so the exercise holds every
            // question before any is answered.
            answers.add(new TikuUserExerciseAnswerNet(null, exerciseId, topic.getRemote_id(), userId, "", 0));
        }
        daoSession.getTikuUserExerciseAnswerNetDao().insertInTx(answers);
        // Both slots hold the same new id.
        return new int[]{exerciseId, exerciseId};
    }

    /**
     * 用户在科目下某几类练习中未完成的一次：先找本地进行中的记录（isNet 0，id 为本地id），
     * 再找服务器同步下来的最近一次（isNet 1）。没有返回 null
     */
    public static TikuUserExerciseNet getUnFinshUserExerciseWithSubject(DaoSession subjectDaoSession, DaoSession daoSession, int userId, List<String> exerciseTypes, int subjectId) {
        List<TikuUserExercise> locals = daoSession.getTikuUserExerciseDao().queryBuilder()
                .where(TikuUserExerciseDao.Properties.UserId.eq(userId),
                        TikuUserExerciseDao.Properties.SubjectId.eq(subjectId),
                        TikuUserExerciseDao.Properties.ExerciseType.in(exerciseTypes),
                        TikuUserExerciseDao.Properties.Status.eq(ExerciseStatusEnum.EXERCISE_STATUS_ING.getName()))
                .orderDesc(TikuUserExerciseDao.Properties.StartTime)
                .limit(1).list();
        // A local exercise in progress, latest StartTime first, takes priority over synced ones.
        if (!locals.isEmpty()) {
            TikuUserExercise local = locals.get(0);
            // The local row is wrapped in the net type with isNet 0. Its id is the local row id,
            // and its name comes from the question-bank session.
            TikuUserExerciseNet exercise = new TikuUserExerciseNet(local.getId(), null, 0, local.getExerciseId(),
                    getExerciseName(subjectDaoSession, local.getExerciseType(), local.getExerciseId()), local.getExerciseType(),
                    local.getCategoryId(), local.getSubjectId(), local.getUserId());
            return exercise;
        }
        List<TikuUserExerciseNet> nets = daoSession.getTikuUserExerciseNetDao().queryBuilder()
                .where(TikuUserExerciseNetDao.Properties.UserId.eq(userId),
                        TikuUserExerciseNetDao.Properties.SubjectId.eq(subjectId),
                        TikuUserExerciseNetDao.Properties.ExerciseType.in(exerciseTypes),
                        TikuUserExerciseNetDao.Properties.IsNet.eq(1))
                .orderDesc(TikuUserExerciseNetDao.Properties.Id)
                .limit(1).list();
        // Among synced rows the highest Id is taken as the most recent.
        return nets.isEmpty() ? null : nets.get(0);
    }

    /**
     * 模拟考试的名称为试卷名，其它练习为练习类型名
     */
    private static String getExerciseName(DaoSession subjectDaoSession, String exerciseType, int exerciseId) {
        ExerciseTypeEnum type = ExerciseTypeEnum.getTypeEnumByName(exerciseType);
        // For a paper exercise the exercise id is looked up as a paper's remote id. Without a
        // session or a matching paper, the type's description is used instead.
        if (type == ExerciseTypeEnum.EXERCISE_TYPE_PAPER && subjectDaoSession != null) {
            List<TikuPaper> papers = subjectDaoSession.getTikuPaperDao().queryBuilder()
                    .where(TikuPaperDao.Properties.Remote_id.eq(exerciseId)).limit(1).list();
            if (!papers.isEmpty()) {
                return papers.get(0).getPaper_name();
            }
        }
        // An unknown type name gives "".
        return type == null ? "" : type.getDesc();
    }

    /**
     * 做题记录中某题的答案，没有返回 null
     */
    public static TikuUserExerciseAnswerNet getUserExerciseAnswer(DaoSession daoSession, int exerciseId, int topicId, int userId, int isNet) {
        List<TikuUserExerciseAnswerNet> list = daoSession.getTikuUserExerciseAnswerNetDao().queryBuilder()
                .where(TikuUserExerciseAnswerNetDao.Properties.ExerciseId.eq(exerciseId),
                        TikuUserExerciseAnswerNetDao.Properties.TopicId.eq(topicId),
                        TikuUserExerciseAnswerNetDao.Properties.UserId.eq(userId))
                .orderDesc(TikuUserExerciseAnswerNetDao.Properties.Id)
                .limit(1).list();
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * 收藏的题：用户对该题最近一次的答案，不论哪次练习，没有返回 null
     */
    public static TikuUserExerciseAnswerNet getUserExerciseAnswerByCollect(DaoSession daoSession, int exerciseId, int topicId, int userId) {
        List<TikuUserExerciseAnswerNet> list = daoSession.getTikuUserExerciseAnswerNetDao().queryBuilder()
                .where(TikuUserExerciseAnswerNetDao.Properties.TopicId.eq(topicId),
                        TikuUserExerciseAnswerNetDao.Properties.UserId.eq(userId),
                        TikuUserExerciseAnswerNetDao.Properties.UserAnswer.notEq(""))
                .orderDesc(TikuUserExerciseAnswerNetDao.Properties.Id)
                .limit(1).list();
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * 答案是否正确：忽略大小写、空白、逗号和选项顺序，例如 "B,A" 与 "ab" 相同
     */
    private static boolean isAnswerCorrect(String userAnswer, String answer) {
        // Empty input on either side is never correct, so an unanswered question counts as wrong.
        if (CheckUtil.isEmpty(userAnswer) || CheckUtil.isEmpty(answer)) {
            return false;
        }
        return normalizeAnswer(userAnswer).equals(normalizeAnswer(answer));
    }

    private static String normalizeAnswer(String answer) {
        // Upper-cases, removes whitespace and ASCII, full-width and enumeration commas, then sorts
        // the characters. For example, "c、a b" becomes "CAB" and then "ABC". Repeated letters are
        // kept, so "AA" does not equal "A".
        char[] chars = answer.toUpperCase(Locale.ROOT).replaceAll("[\\s,，、]", "").toCharArray();
        Arrays.sort(chars);
        return new String(chars);
    }

    /**
     * 做题时保存答案：记下答案和对错，答错的题加入（或更新）错题本
     */
    public static void saveUserAnswer(TopicActivity activity, TikuTopic topic, int topicId, int exerciseId, WebCallBackBean callBackBean, int isNet) {
        if (topic == null || callBackBean == null) {
            return;
        }
        DaoSession daoSession = activity.getDaoSession();
        int userId = (int) Setting.getInstance(activity).getUserId();
        String userAnswer = callBackBean.getValue() == null ? "" : callBackBean.getValue();
        boolean correct = isAnswerCorrect(userAnswer, topic.getAnswer());

        // The newest answer row for this question is reused, so answering again overwrites it
        // instead of adding a row.
        TikuUserExerciseAnswerNet answer = getUserExerciseAnswer(daoSession, exerciseId, topicId, userId, isNet);
        if (answer == null) {
            answer = new TikuUserExerciseAnswerNet(null, exerciseId, topicId, userId, userAnswer, correct ? 1 : 0);
        } else {
            answer.setUserAnswer(userAnswer);
            answer.setCorrectFlag(correct ? 1 : 0);
        }
        daoSession.getTikuUserExerciseAnswerNetDao().insertOrReplace(answer);

        // Only a non-empty wrong answer goes into the book. A correct answer here does not remove
        // an existing entry; changeTikuUserWrong does that.
        if (!correct && CheckUtil.isNotEmpty(userAnswer)) {
            TikuUserWrong wrong = getUserWrong(daoSession, topic.getRemote_id(), userId);
            if (wrong == null) {
                // The tiku and subject ids come from the activity's intent extras and default to 0
                // when they are missing.
                wrong = new TikuUserWrong(null, topic.getRemote_id(), userId,
                        activity.getIntent().getIntExtra("key_tikuId", 0),
                        activity.getIntent().getIntExtra("key_subjectId", 0), userAnswer, 0, 0);
            } else {
                wrong.setUserAnswer(userAnswer);
                // An entry that was removed earlier (delFlag 1) is restored, and it is marked for
                // syncing again.
                wrong.setDelFlag(0);
                wrong.setIsSync(0);
            }
            daoSession.getTikuUserWrongDao().insertOrReplace(wrong);
        }
    }

    private static TikuUserWrong getUserWrong(DaoSession daoSession, int topicRemoteId, int userId) {
        List<TikuUserWrong> list = daoSession.getTikuUserWrongDao().queryBuilder()
                .where(TikuUserWrongDao.Properties.TopicId.eq(topicRemoteId),
                        TikuUserWrongDao.Properties.UserId.eq(userId))
                .orderDesc(TikuUserWrongDao.Properties.Id)
                .limit(1).list();
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * 错题重做：答对则从错题本移除（delFlag 1），答错则更新答案；都标记为待同步。返回是否答对
     */
    public static boolean changeTikuUserWrong(TopicActivity activity, DaoSession daoSession, TikuTopic topic, int topicId, int exerciseId, WebCallBackBean callBackBean) {
        if (topic == null || callBackBean == null) {
            return false;
        }
        String userAnswer = callBackBean.getValue() == null ? "" : callBackBean.getValue();
        boolean correct = isAnswerCorrect(userAnswer, topic.getAnswer());
        TikuUserWrong wrong = getUserWrong(daoSession, topic.getRemote_id(), (int) Setting.getInstance(activity).getUserId());
        // Without an existing entry nothing is saved, but the correctness result is still
        // returned.
        if (wrong != null) {
            if (correct) {
                wrong.setDelFlag(1);
            } else {
                wrong.setUserAnswer(userAnswer);
            }
            // Both outcomes mark the entry as changed so it gets synced.
            wrong.setIsSync(0);
            daoSession.getTikuUserWrongDao().update(wrong);
        }
        return correct;
    }

    /**
     * 登录后把未登录时（userId 为 -1）的做题记录、答案和错题归到当前用户
     */
    public static void upNoLoginUserExercise2LoginUserExercise(DaoSession daoSession, Context context) {
        int userId = (int) Setting.getInstance(context).getUserId();
        int noLoginUserId = Setting.SET_DEFAULT_VALUE;
        // A user who is still not logged in has nothing to merge.
        if (userId == noLoginUserId) {
            return;
        }
        List<TikuUserExercise> exercises = daoSession.getTikuUserExerciseDao().queryBuilder()
                .where(TikuUserExerciseDao.Properties.UserId.eq(noLoginUserId)).list();
        for (TikuUserExercise exercise : exercises) {
            exercise.setUserId(userId);
        }
        // Batch update inside one transaction per table. Empty lists are passed through as they
        // are.
        daoSession.getTikuUserExerciseDao().updateInTx(exercises);

        List<TikuUserExerciseAnswerNet> answers = daoSession.getTikuUserExerciseAnswerNetDao().queryBuilder()
                .where(TikuUserExerciseAnswerNetDao.Properties.UserId.eq(noLoginUserId)).list();
        for (TikuUserExerciseAnswerNet answer : answers) {
            answer.setUserId(userId);
        }
        daoSession.getTikuUserExerciseAnswerNetDao().updateInTx(answers);

        List<TikuUserWrong> wrongs = daoSession.getTikuUserWrongDao().queryBuilder()
                .where(TikuUserWrongDao.Properties.UserId.eq(noLoginUserId)).list();
        for (TikuUserWrong wrong : wrongs) {
            wrong.setUserId(userId);
            // Moved wrong entries are marked unsynced so they are sent under the logged-in user.
            wrong.setIsSync(0);
        }
        daoSession.getTikuUserWrongDao().updateInTx(wrongs);
    }
}
