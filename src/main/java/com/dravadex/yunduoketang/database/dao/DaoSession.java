/*
 * Builds, for one database connection, one DAO object per entity class and keeps them for the life
 * of the session. The constructor takes the per-DAO configs registered by DaoMaster and gives this
 * session its own clone of each, with an identity scope of the requested type. It then constructs
 * each DAO on that clone with a reference back to this session. Finally it registers each DAO
 * against its entity class, so the base class's generic entity operations can find it. clear
 * empties every identity scope at once, and the getters hand out the same DAO instances on every
 * call.
 */
package com.dravadex.yunduoketang.database.dao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.dravadex.yunduoketang.database.bean.Company;
import com.dravadex.yunduoketang.database.bean.Course;
import com.dravadex.yunduoketang.database.bean.CourseList;
import com.dravadex.yunduoketang.database.bean.DownLoadVideo;
import com.dravadex.yunduoketang.database.bean.DownLoadVideoPermission;
import com.dravadex.yunduoketang.database.bean.MarqueeBean;
import com.dravadex.yunduoketang.database.bean.MeetFunctionSetBean;
import com.dravadex.yunduoketang.database.bean.MeetNumInfo;
import com.dravadex.yunduoketang.database.bean.MenuBarBean;
import com.dravadex.yunduoketang.database.bean.OpenCourse;
import com.dravadex.yunduoketang.database.bean.QaHistory;
import com.dravadex.yunduoketang.database.bean.QaSaveData;
import com.dravadex.yunduoketang.database.bean.School;
import com.dravadex.yunduoketang.database.bean.SearchHistory;
import com.dravadex.yunduoketang.database.bean.SearchPackageHistory;
import com.dravadex.yunduoketang.database.bean.Subject;
import com.dravadex.yunduoketang.database.bean.SubmitStudyProgressBean;
import com.dravadex.yunduoketang.database.bean.SysConfigService;
import com.dravadex.yunduoketang.database.bean.TeacherHourBean;
import com.dravadex.yunduoketang.database.bean.TemplateStyle;
import com.dravadex.yunduoketang.database.bean.TikuDBVersion;
import com.dravadex.yunduoketang.database.bean.TikuPaper;
import com.dravadex.yunduoketang.database.bean.TikuTopic;
import com.dravadex.yunduoketang.database.bean.TikuTopicConfig;
import com.dravadex.yunduoketang.database.bean.TikuTopicOption;
import com.dravadex.yunduoketang.database.bean.TikuUserExercise;
import com.dravadex.yunduoketang.database.bean.TikuUserExerciseAnswerNet;
import com.dravadex.yunduoketang.database.bean.TikuUserExerciseNet;
import com.dravadex.yunduoketang.database.bean.TikuUserWrong;
import com.dravadex.yunduoketang.database.bean.UserInfo;
import com.dravadex.yunduoketang.database.bean.VideoCourseBean;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * One config per DAO, each a clone owned by this session. Its identity scope is the cache of
     * loaded entities, so these are kept as fields to let clear reach every scope after the DAOs
     * are built.
     */
    private final DaoConfig companyDaoConfig;
    private final DaoConfig courseDaoConfig;
    private final DaoConfig courseListDaoConfig;
    private final DaoConfig downLoadVideoDaoConfig;
    private final DaoConfig downLoadVideoPermissionDaoConfig;
    private final DaoConfig marqueeBeanDaoConfig;
    private final DaoConfig meetFunctionSetBeanDaoConfig;
    private final DaoConfig meetNumInfoDaoConfig;
    private final DaoConfig menuBarBeanDaoConfig;
    private final DaoConfig openCourseDaoConfig;
    private final DaoConfig qaHistoryDaoConfig;
    private final DaoConfig qaSaveDataDaoConfig;
    private final DaoConfig schoolDaoConfig;
    private final DaoConfig searchHistoryDaoConfig;
    private final DaoConfig searchPackageHistoryDaoConfig;
    private final DaoConfig subjectDaoConfig;
    private final DaoConfig submitStudyProgressBeanDaoConfig;
    private final DaoConfig sysConfigServiceDaoConfig;
    private final DaoConfig teacherHourBeanDaoConfig;
    private final DaoConfig templateStyleDaoConfig;
    private final DaoConfig tikuDBVersionDaoConfig;
    private final DaoConfig tikuPaperDaoConfig;
    private final DaoConfig tikuTopicDaoConfig;
    private final DaoConfig tikuTopicConfigDaoConfig;
    private final DaoConfig tikuTopicOptionDaoConfig;
    private final DaoConfig tikuUserExerciseDaoConfig;
    private final DaoConfig tikuUserExerciseAnswerNetDaoConfig;
    private final DaoConfig tikuUserExerciseNetDaoConfig;
    private final DaoConfig tikuUserWrongDaoConfig;
    private final DaoConfig userInfoDaoConfig;
    private final DaoConfig videoCourseBeanDaoConfig;

    /**
     * Created once in the constructor and never replaced. Every getter returns one of these, so
     * all code using this session shares one DAO, and one entity cache, per table.
     */
    private final CompanyDao companyDao;
    private final CourseDao courseDao;
    private final CourseListDao courseListDao;
    private final DownLoadVideoDao downLoadVideoDao;
    private final DownLoadVideoPermissionDao downLoadVideoPermissionDao;
    private final MarqueeBeanDao marqueeBeanDao;
    private final MeetFunctionSetBeanDao meetFunctionSetBeanDao;
    private final MeetNumInfoDao meetNumInfoDao;
    private final MenuBarBeanDao menuBarBeanDao;
    private final OpenCourseDao openCourseDao;
    private final QaHistoryDao qaHistoryDao;
    private final QaSaveDataDao qaSaveDataDao;
    private final SchoolDao schoolDao;
    private final SearchHistoryDao searchHistoryDao;
    private final SearchPackageHistoryDao searchPackageHistoryDao;
    private final SubjectDao subjectDao;
    private final SubmitStudyProgressBeanDao submitStudyProgressBeanDao;
    private final SysConfigServiceDao sysConfigServiceDao;
    private final TeacherHourBeanDao teacherHourBeanDao;
    private final TemplateStyleDao templateStyleDao;
    private final TikuDBVersionDao tikuDBVersionDao;
    private final TikuPaperDao tikuPaperDao;
    private final TikuTopicDao tikuTopicDao;
    private final TikuTopicConfigDao tikuTopicConfigDao;
    private final TikuTopicOptionDao tikuTopicOptionDao;
    private final TikuUserExerciseDao tikuUserExerciseDao;
    private final TikuUserExerciseAnswerNetDao tikuUserExerciseAnswerNetDao;
    private final TikuUserExerciseNetDao tikuUserExerciseNetDao;
    private final TikuUserWrongDao tikuUserWrongDao;
    private final UserInfoDao userInfoDao;
    private final VideoCourseBeanDao videoCourseBeanDao;

    /**
     * daoConfigMap must hold an entry for each of the 31 DAO classes, as DaoMaster's constructor
     * registers them. A missing key makes get return null, and the clone call then throws
     * NullPointerException before any DAO is built. The type applies to all scopes alike: with
     * Session, a second load of UserInfo key 5 returns the object from the first load, while None
     * builds a new one each time.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // The base class keeps db and starts with an empty entity-to-DAO map, which the
        // registerDao calls below fill.
        super(db);

        // Cloning before initIdentityScope keeps the scope off the config held in the master's
        // map, so sessions made from the same DaoMaster do not share cached entities. The same
        // clone-then-init pair repeats below for every DAO.
        companyDaoConfig = daoConfigMap.get(CompanyDao.class).clone();
        // Sets up a cache of the given type on this clone. The DAO built from it later reads that
        // cache on loads and fills it on loads and inserts.
        companyDaoConfig.initIdentityScope(type);

        courseDaoConfig = daoConfigMap.get(CourseDao.class).clone();
        courseDaoConfig.initIdentityScope(type);

        courseListDaoConfig = daoConfigMap.get(CourseListDao.class).clone();
        courseListDaoConfig.initIdentityScope(type);

        downLoadVideoDaoConfig = daoConfigMap.get(DownLoadVideoDao.class).clone();
        downLoadVideoDaoConfig.initIdentityScope(type);

        downLoadVideoPermissionDaoConfig = daoConfigMap.get(DownLoadVideoPermissionDao.class).clone();
        downLoadVideoPermissionDaoConfig.initIdentityScope(type);

        marqueeBeanDaoConfig = daoConfigMap.get(MarqueeBeanDao.class).clone();
        marqueeBeanDaoConfig.initIdentityScope(type);

        meetFunctionSetBeanDaoConfig = daoConfigMap.get(MeetFunctionSetBeanDao.class).clone();
        meetFunctionSetBeanDaoConfig.initIdentityScope(type);

        meetNumInfoDaoConfig = daoConfigMap.get(MeetNumInfoDao.class).clone();
        meetNumInfoDaoConfig.initIdentityScope(type);

        menuBarBeanDaoConfig = daoConfigMap.get(MenuBarBeanDao.class).clone();
        menuBarBeanDaoConfig.initIdentityScope(type);

        openCourseDaoConfig = daoConfigMap.get(OpenCourseDao.class).clone();
        openCourseDaoConfig.initIdentityScope(type);

        qaHistoryDaoConfig = daoConfigMap.get(QaHistoryDao.class).clone();
        qaHistoryDaoConfig.initIdentityScope(type);

        qaSaveDataDaoConfig = daoConfigMap.get(QaSaveDataDao.class).clone();
        qaSaveDataDaoConfig.initIdentityScope(type);

        schoolDaoConfig = daoConfigMap.get(SchoolDao.class).clone();
        schoolDaoConfig.initIdentityScope(type);

        searchHistoryDaoConfig = daoConfigMap.get(SearchHistoryDao.class).clone();
        searchHistoryDaoConfig.initIdentityScope(type);

        searchPackageHistoryDaoConfig = daoConfigMap.get(SearchPackageHistoryDao.class).clone();
        searchPackageHistoryDaoConfig.initIdentityScope(type);

        subjectDaoConfig = daoConfigMap.get(SubjectDao.class).clone();
        subjectDaoConfig.initIdentityScope(type);

        submitStudyProgressBeanDaoConfig = daoConfigMap.get(SubmitStudyProgressBeanDao.class).clone();
        submitStudyProgressBeanDaoConfig.initIdentityScope(type);

        sysConfigServiceDaoConfig = daoConfigMap.get(SysConfigServiceDao.class).clone();
        sysConfigServiceDaoConfig.initIdentityScope(type);

        teacherHourBeanDaoConfig = daoConfigMap.get(TeacherHourBeanDao.class).clone();
        teacherHourBeanDaoConfig.initIdentityScope(type);

        templateStyleDaoConfig = daoConfigMap.get(TemplateStyleDao.class).clone();
        templateStyleDaoConfig.initIdentityScope(type);

        tikuDBVersionDaoConfig = daoConfigMap.get(TikuDBVersionDao.class).clone();
        tikuDBVersionDaoConfig.initIdentityScope(type);

        tikuPaperDaoConfig = daoConfigMap.get(TikuPaperDao.class).clone();
        tikuPaperDaoConfig.initIdentityScope(type);

        tikuTopicDaoConfig = daoConfigMap.get(TikuTopicDao.class).clone();
        tikuTopicDaoConfig.initIdentityScope(type);

        tikuTopicConfigDaoConfig = daoConfigMap.get(TikuTopicConfigDao.class).clone();
        tikuTopicConfigDaoConfig.initIdentityScope(type);

        tikuTopicOptionDaoConfig = daoConfigMap.get(TikuTopicOptionDao.class).clone();
        tikuTopicOptionDaoConfig.initIdentityScope(type);

        tikuUserExerciseDaoConfig = daoConfigMap.get(TikuUserExerciseDao.class).clone();
        tikuUserExerciseDaoConfig.initIdentityScope(type);

        tikuUserExerciseAnswerNetDaoConfig = daoConfigMap.get(TikuUserExerciseAnswerNetDao.class).clone();
        tikuUserExerciseAnswerNetDaoConfig.initIdentityScope(type);

        tikuUserExerciseNetDaoConfig = daoConfigMap.get(TikuUserExerciseNetDao.class).clone();
        tikuUserExerciseNetDaoConfig.initIdentityScope(type);

        tikuUserWrongDaoConfig = daoConfigMap.get(TikuUserWrongDao.class).clone();
        tikuUserWrongDaoConfig.initIdentityScope(type);

        userInfoDaoConfig = daoConfigMap.get(UserInfoDao.class).clone();
        userInfoDaoConfig.initIdentityScope(type);

        // Every config must be cloned and scoped before the DAO constructors below run, since each
        // DAO takes its identity scope from its config when it is built.
        videoCourseBeanDaoConfig = daoConfigMap.get(VideoCourseBeanDao.class).clone();
        videoCourseBeanDaoConfig.initIdentityScope(type);

        // Passing this gives each DAO its owning session. The one-argument constructor, as seen in
        // DownLoadVideoPermissionDao, builds a DAO with no session attached.
        companyDao = new CompanyDao(companyDaoConfig, this);
        courseDao = new CourseDao(courseDaoConfig, this);
        courseListDao = new CourseListDao(courseListDaoConfig, this);
        downLoadVideoDao = new DownLoadVideoDao(downLoadVideoDaoConfig, this);
        downLoadVideoPermissionDao = new DownLoadVideoPermissionDao(downLoadVideoPermissionDaoConfig, this);
        marqueeBeanDao = new MarqueeBeanDao(marqueeBeanDaoConfig, this);
        meetFunctionSetBeanDao = new MeetFunctionSetBeanDao(meetFunctionSetBeanDaoConfig, this);
        meetNumInfoDao = new MeetNumInfoDao(meetNumInfoDaoConfig, this);
        menuBarBeanDao = new MenuBarBeanDao(menuBarBeanDaoConfig, this);
        openCourseDao = new OpenCourseDao(openCourseDaoConfig, this);
        qaHistoryDao = new QaHistoryDao(qaHistoryDaoConfig, this);
        qaSaveDataDao = new QaSaveDataDao(qaSaveDataDaoConfig, this);
        schoolDao = new SchoolDao(schoolDaoConfig, this);
        searchHistoryDao = new SearchHistoryDao(searchHistoryDaoConfig, this);
        searchPackageHistoryDao = new SearchPackageHistoryDao(searchPackageHistoryDaoConfig, this);
        subjectDao = new SubjectDao(subjectDaoConfig, this);
        submitStudyProgressBeanDao = new SubmitStudyProgressBeanDao(submitStudyProgressBeanDaoConfig, this);
        sysConfigServiceDao = new SysConfigServiceDao(sysConfigServiceDaoConfig, this);
        teacherHourBeanDao = new TeacherHourBeanDao(teacherHourBeanDaoConfig, this);
        templateStyleDao = new TemplateStyleDao(templateStyleDaoConfig, this);
        tikuDBVersionDao = new TikuDBVersionDao(tikuDBVersionDaoConfig, this);
        tikuPaperDao = new TikuPaperDao(tikuPaperDaoConfig, this);
        tikuTopicDao = new TikuTopicDao(tikuTopicDaoConfig, this);
        tikuTopicConfigDao = new TikuTopicConfigDao(tikuTopicConfigDaoConfig, this);
        tikuTopicOptionDao = new TikuTopicOptionDao(tikuTopicOptionDaoConfig, this);
        tikuUserExerciseDao = new TikuUserExerciseDao(tikuUserExerciseDaoConfig, this);
        tikuUserExerciseAnswerNetDao = new TikuUserExerciseAnswerNetDao(tikuUserExerciseAnswerNetDaoConfig, this);
        tikuUserExerciseNetDao = new TikuUserExerciseNetDao(tikuUserExerciseNetDaoConfig, this);
        tikuUserWrongDao = new TikuUserWrongDao(tikuUserWrongDaoConfig, this);
        userInfoDao = new UserInfoDao(userInfoDaoConfig, this);
        videoCourseBeanDao = new VideoCourseBeanDao(videoCourseBeanDaoConfig, this);

        // Maps each entity class to its DAO, so the session's generic calls, given only an entity
        // or its class, can pick the right DAO. For example, inserting a UserInfo through the
        // session is routed to userInfoDao. An entity class not registered here cannot be handled
        // by those generic calls.
        registerDao(Company.class, companyDao);
        registerDao(Course.class, courseDao);
        registerDao(CourseList.class, courseListDao);
        registerDao(DownLoadVideo.class, downLoadVideoDao);
        registerDao(DownLoadVideoPermission.class, downLoadVideoPermissionDao);
        registerDao(MarqueeBean.class, marqueeBeanDao);
        registerDao(MeetFunctionSetBean.class, meetFunctionSetBeanDao);
        registerDao(MeetNumInfo.class, meetNumInfoDao);
        registerDao(MenuBarBean.class, menuBarBeanDao);
        registerDao(OpenCourse.class, openCourseDao);
        registerDao(QaHistory.class, qaHistoryDao);
        registerDao(QaSaveData.class, qaSaveDataDao);
        registerDao(School.class, schoolDao);
        registerDao(SearchHistory.class, searchHistoryDao);
        registerDao(SearchPackageHistory.class, searchPackageHistoryDao);
        registerDao(Subject.class, subjectDao);
        registerDao(SubmitStudyProgressBean.class, submitStudyProgressBeanDao);
        registerDao(SysConfigService.class, sysConfigServiceDao);
        registerDao(TeacherHourBean.class, teacherHourBeanDao);
        registerDao(TemplateStyle.class, templateStyleDao);
        registerDao(TikuDBVersion.class, tikuDBVersionDao);
        registerDao(TikuPaper.class, tikuPaperDao);
        registerDao(TikuTopic.class, tikuTopicDao);
        registerDao(TikuTopicConfig.class, tikuTopicConfigDao);
        registerDao(TikuTopicOption.class, tikuTopicOptionDao);
        registerDao(TikuUserExercise.class, tikuUserExerciseDao);
        registerDao(TikuUserExerciseAnswerNet.class, tikuUserExerciseAnswerNetDao);
        registerDao(TikuUserExerciseNet.class, tikuUserExerciseNetDao);
        registerDao(TikuUserWrong.class, tikuUserWrongDao);
        registerDao(UserInfo.class, userInfoDao);
        registerDao(VideoCourseBean.class, videoCourseBeanDao);
    }
    
    /**
     * Empties the cache in every config, so entities loaded earlier are no longer returned for
     * their keys and the next load reads from the database again; the DAOs themselves stay in
     * place. For example, after loading Course key 3 and then calling clear, loading key 3 again
     * builds a new Course object, and edits to the old object no longer show through the session.
     */
    public void clear() {
        companyDaoConfig.clearIdentityScope();
        courseDaoConfig.clearIdentityScope();
        courseListDaoConfig.clearIdentityScope();
        downLoadVideoDaoConfig.clearIdentityScope();
        downLoadVideoPermissionDaoConfig.clearIdentityScope();
        marqueeBeanDaoConfig.clearIdentityScope();
        meetFunctionSetBeanDaoConfig.clearIdentityScope();
        meetNumInfoDaoConfig.clearIdentityScope();
        menuBarBeanDaoConfig.clearIdentityScope();
        openCourseDaoConfig.clearIdentityScope();
        qaHistoryDaoConfig.clearIdentityScope();
        qaSaveDataDaoConfig.clearIdentityScope();
        schoolDaoConfig.clearIdentityScope();
        searchHistoryDaoConfig.clearIdentityScope();
        searchPackageHistoryDaoConfig.clearIdentityScope();
        subjectDaoConfig.clearIdentityScope();
        submitStudyProgressBeanDaoConfig.clearIdentityScope();
        sysConfigServiceDaoConfig.clearIdentityScope();
        teacherHourBeanDaoConfig.clearIdentityScope();
        templateStyleDaoConfig.clearIdentityScope();
        tikuDBVersionDaoConfig.clearIdentityScope();
        tikuPaperDaoConfig.clearIdentityScope();
        tikuTopicDaoConfig.clearIdentityScope();
        tikuTopicConfigDaoConfig.clearIdentityScope();
        tikuTopicOptionDaoConfig.clearIdentityScope();
        tikuUserExerciseDaoConfig.clearIdentityScope();
        tikuUserExerciseAnswerNetDaoConfig.clearIdentityScope();
        tikuUserExerciseNetDaoConfig.clearIdentityScope();
        tikuUserWrongDaoConfig.clearIdentityScope();
        userInfoDaoConfig.clearIdentityScope();
        // A DAO config added to this session needs its own line here too, or its cached entities
        // will outlive clear.
        videoCourseBeanDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the field set in the constructor. It is non-null once construction has
     * finished, so callers may keep the reference for as long as they use this session.
     */
    public CompanyDao getCompanyDao() {
        return companyDao;
    }

    public CourseDao getCourseDao() {
        return courseDao;
    }

    public CourseListDao getCourseListDao() {
        return courseListDao;
    }

    public DownLoadVideoDao getDownLoadVideoDao() {
        return downLoadVideoDao;
    }

    public DownLoadVideoPermissionDao getDownLoadVideoPermissionDao() {
        return downLoadVideoPermissionDao;
    }

    public MarqueeBeanDao getMarqueeBeanDao() {
        return marqueeBeanDao;
    }

    public MeetFunctionSetBeanDao getMeetFunctionSetBeanDao() {
        return meetFunctionSetBeanDao;
    }

    public MeetNumInfoDao getMeetNumInfoDao() {
        return meetNumInfoDao;
    }

    public MenuBarBeanDao getMenuBarBeanDao() {
        return menuBarBeanDao;
    }

    public OpenCourseDao getOpenCourseDao() {
        return openCourseDao;
    }

    public QaHistoryDao getQaHistoryDao() {
        return qaHistoryDao;
    }

    public QaSaveDataDao getQaSaveDataDao() {
        return qaSaveDataDao;
    }

    public SchoolDao getSchoolDao() {
        return schoolDao;
    }

    public SearchHistoryDao getSearchHistoryDao() {
        return searchHistoryDao;
    }

    public SearchPackageHistoryDao getSearchPackageHistoryDao() {
        return searchPackageHistoryDao;
    }

    public SubjectDao getSubjectDao() {
        return subjectDao;
    }

    public SubmitStudyProgressBeanDao getSubmitStudyProgressBeanDao() {
        return submitStudyProgressBeanDao;
    }

    public SysConfigServiceDao getSysConfigServiceDao() {
        return sysConfigServiceDao;
    }

    public TeacherHourBeanDao getTeacherHourBeanDao() {
        return teacherHourBeanDao;
    }

    public TemplateStyleDao getTemplateStyleDao() {
        return templateStyleDao;
    }

    public TikuDBVersionDao getTikuDBVersionDao() {
        return tikuDBVersionDao;
    }

    public TikuPaperDao getTikuPaperDao() {
        return tikuPaperDao;
    }

    public TikuTopicDao getTikuTopicDao() {
        return tikuTopicDao;
    }

    public TikuTopicConfigDao getTikuTopicConfigDao() {
        return tikuTopicConfigDao;
    }

    public TikuTopicOptionDao getTikuTopicOptionDao() {
        return tikuTopicOptionDao;
    }

    public TikuUserExerciseDao getTikuUserExerciseDao() {
        return tikuUserExerciseDao;
    }

    public TikuUserExerciseAnswerNetDao getTikuUserExerciseAnswerNetDao() {
        return tikuUserExerciseAnswerNetDao;
    }

    public TikuUserExerciseNetDao getTikuUserExerciseNetDao() {
        return tikuUserExerciseNetDao;
    }

    public TikuUserWrongDao getTikuUserWrongDao() {
        return tikuUserWrongDao;
    }

    public UserInfoDao getUserInfoDao() {
        return userInfoDao;
    }

    /**
     * As with every getter here, repeated calls give the same object, whose cache is shared with
     * all other users of this session until clear runs.
     */
    public VideoCourseBeanDao getVideoCourseBeanDao() {
        return videoCourseBeanDao;
    }
}
