/*
 * Dagger turns this interface into DaggerAppComponent, which YunApplation builds once in onCreate
 * from an AppModule over itself and then uses to inject the application. Each inject method fills
 * the @Inject members of exactly the class named in its signature. A class with no method here
 * cannot have its fields filled by this component directly, and an object passed through a
 * supertype's method gets only that supertype's fields. Scoped bindings from AppModule live as
 * long as the component, so everything injected from it shares one session, one net manager and
 * one of each data manager.
 */
package com.dravadex.yunduoketang;

import com.dravadex.yunduoketang.service.SubjectService;
import com.dravadex.yunduoketang.service.YunduoSubimtStudyProgresdService;
import com.dravadex.yunduoketang.view.activity.AnswerCardActivity;
import com.dravadex.yunduoketang.view.activity.CacheManageActivity;
import com.dravadex.yunduoketang.view.activity.CaptureActivity;
import com.dravadex.yunduoketang.view.activity.CourseActivity;
import com.dravadex.yunduoketang.view.activity.CourseClassifyActivity;
import com.dravadex.yunduoketang.view.activity.CourseCommentsActivity;
import com.dravadex.yunduoketang.view.activity.CoursePackageActivity;
import com.dravadex.yunduoketang.view.activity.CoursePackageCategoryActivity;
import com.dravadex.yunduoketang.view.activity.CoursePackageDetailActivity;
import com.dravadex.yunduoketang.view.activity.CoursePackageSearchActivity;
import com.dravadex.yunduoketang.view.activity.CourseSearchActivity;
import com.dravadex.yunduoketang.view.activity.FavoriteActivity;
import com.dravadex.yunduoketang.view.activity.FileDisplayActivity;
import com.dravadex.yunduoketang.view.activity.HomeMode5CourseOrCoursePkActivity;
import com.dravadex.yunduoketang.view.activity.LeaningCodeActivity;
import com.dravadex.yunduoketang.view.activity.LeaningCodeListActivity;
import com.dravadex.yunduoketang.view.activity.LoginSchoolActivity;
import com.dravadex.yunduoketang.view.activity.MeetCourseDetail2Activity;
import com.dravadex.yunduoketang.view.activity.MeetCourseDetailActivity;
import com.dravadex.yunduoketang.view.activity.MeetMainActivity;
import com.dravadex.yunduoketang.view.activity.MeetMainTeacherTimeActivity;
import com.dravadex.yunduoketang.view.activity.MeetMainTimeTeacherActivity;
import com.dravadex.yunduoketang.view.activity.ModifyUserInfoActivity;
import com.dravadex.yunduoketang.view.activity.MsgDetailActivity;
import com.dravadex.yunduoketang.view.activity.MyCourseActivity;
import com.dravadex.yunduoketang.view.activity.MyCoursePackageActivity;
import com.dravadex.yunduoketang.view.activity.MyDownloadActivity;
import com.dravadex.yunduoketang.view.activity.MyMsgActivity;
import com.dravadex.yunduoketang.view.activity.MyOrderActivity;
import com.dravadex.yunduoketang.view.activity.MyQaActivity;
import com.dravadex.yunduoketang.view.activity.MyTimeTableActivity;
import com.dravadex.yunduoketang.view.activity.MyVipActivity;
import com.dravadex.yunduoketang.view.activity.NewsActivity;
import com.dravadex.yunduoketang.view.activity.NewsDetailActivity;
import com.dravadex.yunduoketang.view.activity.OpenCourseListActivity;
import com.dravadex.yunduoketang.view.activity.OrderDetailActivity;
import com.dravadex.yunduoketang.view.activity.PayNewActivity;
import com.dravadex.yunduoketang.view.activity.PayStep1Activity;
import com.dravadex.yunduoketang.view.activity.PushCommentsActivity;
import com.dravadex.yunduoketang.view.activity.QaAnswerDetailActivity;
import com.dravadex.yunduoketang.view.activity.QaDetailActivity;
import com.dravadex.yunduoketang.view.activity.QaListActivity;
import com.dravadex.yunduoketang.view.activity.QaReplyActivity;
import com.dravadex.yunduoketang.view.activity.QaTagActivity;
import com.dravadex.yunduoketang.view.activity.ScanClassActivity;
import com.dravadex.yunduoketang.view.activity.SettingActivity;
import com.dravadex.yunduoketang.view.activity.ShowActivity;
import com.dravadex.yunduoketang.view.activity.SplashActivity;
import com.dravadex.yunduoketang.view.activity.SubjectHistoryActivity;
import com.dravadex.yunduoketang.view.activity.SubjectListBaseActivity;
import com.dravadex.yunduoketang.view.activity.SubjectPaperTypeOneActivity;
import com.dravadex.yunduoketang.view.activity.SubjectPaperTypeTwoActivity;
import com.dravadex.yunduoketang.view.activity.TeacherListActivity;
import com.dravadex.yunduoketang.view.activity.TopicActivity;
import com.dravadex.yunduoketang.view.activity.TopicOptionConfigActivity;
import com.dravadex.yunduoketang.view.activity.VipAreaActivity;
import com.dravadex.yunduoketang.view.activity.VipAreaMoreActivity;
import com.dravadex.yunduoketang.view.activity.cc.SpeedIjkMediaPlayActivity;
import com.dravadex.yunduoketang.view.activity.component.CourseActivityComponent;
import com.dravadex.yunduoketang.view.activity.component.MainActivityComponent;
import com.dravadex.yunduoketang.view.activity.component.ProtocolComponent;
import com.dravadex.yunduoketang.view.activity.component.SubjectTestComponent;
import com.dravadex.yunduoketang.view.activity.coursePackage.CoursePackageDetailActivityModeTwo;
import com.dravadex.yunduoketang.view.activity.login.ControlActivity;
import com.dravadex.yunduoketang.view.activity.login.LoginNewActivity;
import com.dravadex.yunduoketang.view.activity.login.PhoneChangeActivity;
import com.dravadex.yunduoketang.view.activity.login.RegisterProtocolActivity;
import com.dravadex.yunduoketang.view.activity.login.WebViewProtocolActivity;
import com.dravadex.yunduoketang.view.activity.modify.ModifyPWdActivity;
import com.dravadex.yunduoketang.view.activity.module.CourseActivityModule;
import com.dravadex.yunduoketang.view.activity.module.MainActivityModule;
import com.dravadex.yunduoketang.view.activity.module.ProtocolModule;
import com.dravadex.yunduoketang.view.activity.module.SubjectTestModule;
import com.dravadex.yunduoketang.view.activity.myMoney.MoneyRechargeActivity;
import com.dravadex.yunduoketang.view.activity.myMoney.MyCouponActivity;
import com.dravadex.yunduoketang.view.activity.myMoney.MyMoneyActivity;
import com.dravadex.yunduoketang.view.activity.myMoney.MyPointsActivity;
import com.dravadex.yunduoketang.view.activity.myMoney.PointsExplanationActivity;
import com.dravadex.yunduoketang.view.activity.newCache.CacheManageActivity2;
import com.dravadex.yunduoketang.view.activity.newCache.CourseDownLoadActivity;

import javax.inject.Singleton;

import dagger.Component;

/**
 * The application's graph: AppModule's singletons (context, session, net manager, course and
 * home managers) injected into the services and screens, and the subcomponents that the main,
 * course, question-bank and protocol screens open with their own modules.
 */
@Singleton
@Component(modules = AppModule.class)
public interface AppComponent {

    /**
     * YunApplation.onCreate calls this right after building the component. Resolving mDaoSession
     * here opens the database during application start, before any screen asks for it.
     */
    void inject(YunApplation application);

    /**
     * The study-progress service, and SubjectService below, are injected like the screens. They
     * receive the same scoped instances, including the one DaoSession, so they work on the same
     * database session as every screen.
     */
    void inject(YunduoSubimtStudyProgresdService service);

    /**
     * There is one method per concrete paper screen, because a method for one class does not fill
     * fields that are declared only in another.
     */
    void inject(SubjectPaperTypeOneActivity activity);

    void inject(SubjectPaperTypeTwoActivity activity);

    void inject(SubjectService service);

    void inject(SubjectHistoryActivity activity);

    void inject(SubjectListBaseActivity activity);

    void inject(TeacherListActivity activity);

    void inject(LoginSchoolActivity activity);

    void inject(CoursePackageCategoryActivity activity);

    void inject(MyVipActivity activity);

    void inject(MyQaActivity activity);

    void inject(VipAreaActivity activity);

    void inject(VipAreaMoreActivity activity);

    void inject(OpenCourseListActivity activity);

    void inject(MyDownloadActivity activity);

    void inject(CacheManageActivity activity);

    void inject(MeetCourseDetailActivity activity);

    void inject(MeetCourseDetail2Activity activity);

    /**
     * Each QA screen has its own entry. A new QA screen needs a method added here before it can
     * call inject.
     */
    void inject(QaListActivity activity);

    void inject(QaDetailActivity activity);

    void inject(QaReplyActivity activity);

    void inject(QaAnswerDetailActivity activity);

    void inject(QaTagActivity activity);

    void inject(MeetMainActivity activity);

    void inject(MeetMainTeacherTimeActivity activity);

    void inject(MeetMainTimeTeacherActivity activity);

    void inject(FileDisplayActivity activity);

    void inject(TopicOptionConfigActivity activity);

    /**
     * SplashActivity can be injected even though it is the first screen. Application.onCreate,
     * where the component is built, runs before any activity is created.
     */
    void inject(SplashActivity activity);

    void inject(ShowActivity activity);

    void inject(CaptureActivity activity);

    void inject(ScanClassActivity activity);

    void inject(SettingActivity activity);

    void inject(ControlActivity activity);

    void inject(LoginNewActivity activity);

    void inject(LeaningCodeActivity activity);

    void inject(LeaningCodeListActivity activity);

    void inject(ModifyUserInfoActivity activity);

    void inject(ModifyPWdActivity activity);

    void inject(FavoriteActivity activity);

    void inject(MyCourseActivity activity);

    void inject(MyTimeTableActivity activity);

    void inject(MyCoursePackageActivity activity);

    void inject(CoursePackageActivity activity);

    void inject(CoursePackageDetailActivity activity);

    /**
     * CoursePackageDetailActivityModeTwo is a separate class in its own package. The
     * CoursePackageDetailActivity method above does not accept it.
     */
    void inject(CoursePackageDetailActivityModeTwo activity);

    void inject(MyOrderActivity activity);

    void inject(OrderDetailActivity activity);

    void inject(MyMsgActivity activity);

    void inject(TopicActivity activity);

    void inject(CourseClassifyActivity activity);

    void inject(CourseSearchActivity activity);

    void inject(NewsActivity activity);

    void inject(NewsDetailActivity activity);

    void inject(CoursePackageSearchActivity activity);

    void inject(PayNewActivity activity);

    /**
     * Each money screen and the recharge page has its own entry. A moved or renamed class needs
     * its import and its method changed together.
     */
    void inject(MyCouponActivity activity);

    void inject(MyPointsActivity activity);

    void inject(MyMoneyActivity activity);

    void inject(MoneyRechargeActivity activity);

    void inject(PointsExplanationActivity activity);

    void inject(PayStep1Activity activity);

    void inject(SpeedIjkMediaPlayActivity activity);

    void inject(PushCommentsActivity activity);

    void inject(CourseCommentsActivity activity);

    void inject(PhoneChangeActivity activity);

    void inject(RegisterProtocolActivity activity);

    void inject(WebViewProtocolActivity activity);

    /**
     * This method supplies CourseActivity from the application graph only. Bindings of
     * CourseActivityModule are reached only through the CourseActivityComponent that plus returns.
     */
    void inject(CourseActivity activity);

    void inject(HomeMode5CourseOrCoursePkActivity activity);

    /**
     * The newCache screens are different classes from MyDownloadActivity and CacheManageActivity,
     * so they need their own entries. Removing one breaks every call that injects that screen.
     */
    void inject(CourseDownLoadActivity activity);

    void inject(CacheManageActivity2 activity);

    void inject(AnswerCardActivity activity);

    void inject(MsgDetailActivity activity);

    /**
     * Each plus call creates a new child component around the module instance passed in. The child
     * can use this component's bindings, including its singletons, and calling plus again gives a
     * fresh child, not the earlier one.
     */
    MainActivityComponent plus(MainActivityModule module);

    CourseActivityComponent plus(CourseActivityModule module);

    SubjectTestComponent plus(SubjectTestModule module);

    ProtocolComponent plus(ProtocolModule module);
}
