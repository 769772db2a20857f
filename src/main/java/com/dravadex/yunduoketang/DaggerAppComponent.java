/*
 * Builds the app-wide Dagger graph. A Builder takes an AppModule, and initialize wraps that
 * module's factories in DoubleCheck, so this component holds at most one Context, DaoSession,
 * NetManager, CourseManager and HomePageManager. The inject overloads hand these shared objects to
 * the application, services, activities and fragments through their MembersInjector helpers, and a
 * few of them also hand over freshly requested presenters. The plus methods open child components.
 * These are inner classes that read the same five provider fields, so the child graphs reuse the
 * app singletons and keep only their own presenter and adapter caches. Providers must be assigned
 * in dependency order before any injection runs.
 */
package com.dravadex.yunduoketang;

import android.content.Context;

import com.dravadex.yunduoketang.data.CourseManager;
import com.dravadex.yunduoketang.data.HomePageManager;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.service.SubjectService;
import com.dravadex.yunduoketang.service.SubjectService_MembersInjector;
import com.dravadex.yunduoketang.service.YunduoSubimtStudyProgresdService;
import com.dravadex.yunduoketang.service.YunduoSubimtStudyProgresdService_MembersInjector;
import com.dravadex.yunduoketang.view.activity.AnswerCardActivity;
import com.dravadex.yunduoketang.view.activity.CacheManageActivity;
import com.dravadex.yunduoketang.view.activity.CacheManageActivity_MembersInjector;
import com.dravadex.yunduoketang.view.activity.CaptureActivity;
import com.dravadex.yunduoketang.view.activity.CaptureActivity_MembersInjector;
import com.dravadex.yunduoketang.view.activity.CourseActivity;
import com.dravadex.yunduoketang.view.activity.CourseActivity_MembersInjector;
import com.dravadex.yunduoketang.view.activity.CourseClassifyActivity;
import com.dravadex.yunduoketang.view.activity.CourseClassifyActivity_MembersInjector;
import com.dravadex.yunduoketang.view.activity.CourseCommentsActivity;
import com.dravadex.yunduoketang.view.activity.CourseCommentsActivity_MembersInjector;
import com.dravadex.yunduoketang.view.activity.CoursePackageActivity;
import com.dravadex.yunduoketang.view.activity.CoursePackageActivity_MembersInjector;
import com.dravadex.yunduoketang.view.activity.CoursePackageCategoryActivity;
import com.dravadex.yunduoketang.view.activity.CoursePackageCategoryActivity_MembersInjector;
import com.dravadex.yunduoketang.view.activity.CoursePackageDetailActivity;
import com.dravadex.yunduoketang.view.activity.CoursePackageDetailActivity_MembersInjector;
import com.dravadex.yunduoketang.view.activity.CoursePackageSearchActivity;
import com.dravadex.yunduoketang.view.activity.CoursePackageSearchActivity_MembersInjector;
import com.dravadex.yunduoketang.view.activity.CourseSearchActivity;
import com.dravadex.yunduoketang.view.activity.CourseSearchActivity_MembersInjector;
import com.dravadex.yunduoketang.view.activity.FavoriteActivity;
import com.dravadex.yunduoketang.view.activity.FavoriteActivity_MembersInjector;
import com.dravadex.yunduoketang.view.activity.FileDisplayActivity;
import com.dravadex.yunduoketang.view.activity.FileDisplayActivity_MembersInjector;
import com.dravadex.yunduoketang.view.activity.HomeMode5CourseOrCoursePkActivity;
import com.dravadex.yunduoketang.view.activity.HomeMode5CourseOrCoursePkActivity_MembersInjector;
import com.dravadex.yunduoketang.view.activity.LeaningCodeActivity;
import com.dravadex.yunduoketang.view.activity.LeaningCodeActivity_MembersInjector;
import com.dravadex.yunduoketang.view.activity.LeaningCodeListActivity;
import com.dravadex.yunduoketang.view.activity.LeaningCodeListActivity_MembersInjector;
import com.dravadex.yunduoketang.view.activity.LoginSchoolActivity;
import com.dravadex.yunduoketang.view.activity.LoginSchoolActivity_MembersInjector;
import com.dravadex.yunduoketang.view.activity.MainActivity;
import com.dravadex.yunduoketang.view.activity.MainActivity_MembersInjector;
import com.dravadex.yunduoketang.view.activity.MeetCourseDetail2Activity;
import com.dravadex.yunduoketang.view.activity.MeetCourseDetail2Activity_MembersInjector;
import com.dravadex.yunduoketang.view.activity.MeetCourseDetailActivity;
import com.dravadex.yunduoketang.view.activity.MeetCourseDetailActivity_MembersInjector;
import com.dravadex.yunduoketang.view.activity.MeetMainActivity;
import com.dravadex.yunduoketang.view.activity.MeetMainActivity_MembersInjector;
import com.dravadex.yunduoketang.view.activity.MeetMainTeacherTimeActivity;
import com.dravadex.yunduoketang.view.activity.MeetMainTeacherTimeActivity_MembersInjector;
import com.dravadex.yunduoketang.view.activity.MeetMainTimeTeacherActivity;
import com.dravadex.yunduoketang.view.activity.MeetMainTimeTeacherActivity_MembersInjector;
import com.dravadex.yunduoketang.view.activity.ModifyUserInfoActivity;
import com.dravadex.yunduoketang.view.activity.ModifyUserInfoActivity_MembersInjector;
import com.dravadex.yunduoketang.view.activity.MsgDetailActivity;
import com.dravadex.yunduoketang.view.activity.MyCourseActivity;
import com.dravadex.yunduoketang.view.activity.MyCourseActivity_MembersInjector;
import com.dravadex.yunduoketang.view.activity.MyCoursePackageActivity;
import com.dravadex.yunduoketang.view.activity.MyCoursePackageActivity_MembersInjector;
import com.dravadex.yunduoketang.view.activity.MyDownloadActivity;
import com.dravadex.yunduoketang.view.activity.MyDownloadActivity_MembersInjector;
import com.dravadex.yunduoketang.view.activity.MyMsgActivity;
import com.dravadex.yunduoketang.view.activity.MyMsgActivity_MembersInjector;
import com.dravadex.yunduoketang.view.activity.MyOrderActivity;
import com.dravadex.yunduoketang.view.activity.MyOrderActivity_MembersInjector;
import com.dravadex.yunduoketang.view.activity.MyQaActivity;
import com.dravadex.yunduoketang.view.activity.MyQaActivity_MembersInjector;
import com.dravadex.yunduoketang.view.activity.MyTimeTableActivity;
import com.dravadex.yunduoketang.view.activity.MyTimeTableActivity_MembersInjector;
import com.dravadex.yunduoketang.view.activity.MyVipActivity;
import com.dravadex.yunduoketang.view.activity.MyVipActivity_MembersInjector;
import com.dravadex.yunduoketang.view.activity.NewsActivity;
import com.dravadex.yunduoketang.view.activity.NewsActivity_MembersInjector;
import com.dravadex.yunduoketang.view.activity.NewsDetailActivity;
import com.dravadex.yunduoketang.view.activity.NewsDetailActivity_MembersInjector;
import com.dravadex.yunduoketang.view.activity.OpenCourseListActivity;
import com.dravadex.yunduoketang.view.activity.OpenCourseListActivity_MembersInjector;
import com.dravadex.yunduoketang.view.activity.OrderDetailActivity;
import com.dravadex.yunduoketang.view.activity.OrderDetailActivity_MembersInjector;
import com.dravadex.yunduoketang.view.activity.PayNewActivity;
import com.dravadex.yunduoketang.view.activity.PayNewActivity_MembersInjector;
import com.dravadex.yunduoketang.view.activity.PayStep1Activity;
import com.dravadex.yunduoketang.view.activity.PayStep1Activity_MembersInjector;
import com.dravadex.yunduoketang.view.activity.ProtocolActivity;
import com.dravadex.yunduoketang.view.activity.ProtocolActivity_MembersInjector;
import com.dravadex.yunduoketang.view.activity.PushCommentsActivity;
import com.dravadex.yunduoketang.view.activity.PushCommentsActivity_MembersInjector;
import com.dravadex.yunduoketang.view.activity.QaAnswerDetailActivity;
import com.dravadex.yunduoketang.view.activity.QaAnswerDetailActivity_MembersInjector;
import com.dravadex.yunduoketang.view.activity.QaDetailActivity;
import com.dravadex.yunduoketang.view.activity.QaDetailActivity_MembersInjector;
import com.dravadex.yunduoketang.view.activity.QaListActivity;
import com.dravadex.yunduoketang.view.activity.QaListActivity_MembersInjector;
import com.dravadex.yunduoketang.view.activity.QaReplyActivity;
import com.dravadex.yunduoketang.view.activity.QaReplyActivity_MembersInjector;
import com.dravadex.yunduoketang.view.activity.QaTagActivity;
import com.dravadex.yunduoketang.view.activity.QaTagActivity_MembersInjector;
import com.dravadex.yunduoketang.view.activity.ScanClassActivity;
import com.dravadex.yunduoketang.view.activity.ScanClassActivity_MembersInjector;
import com.dravadex.yunduoketang.view.activity.SettingActivity;
import com.dravadex.yunduoketang.view.activity.SettingActivity_MembersInjector;
import com.dravadex.yunduoketang.view.activity.ShowActivity;
import com.dravadex.yunduoketang.view.activity.ShowActivity_MembersInjector;
import com.dravadex.yunduoketang.view.activity.SplashActivity;
import com.dravadex.yunduoketang.view.activity.SplashActivity_MembersInjector;
import com.dravadex.yunduoketang.view.activity.SubjectHistoryActivity;
import com.dravadex.yunduoketang.view.activity.SubjectHistoryActivity_MembersInjector;
import com.dravadex.yunduoketang.view.activity.SubjectListBaseActivity;
import com.dravadex.yunduoketang.view.activity.SubjectListBaseActivity_MembersInjector;
import com.dravadex.yunduoketang.view.activity.SubjectPaperTypeBaseActivity_MembersInjector;
import com.dravadex.yunduoketang.view.activity.SubjectPaperTypeOneActivity;
import com.dravadex.yunduoketang.view.activity.SubjectPaperTypeTwoActivity;
import com.dravadex.yunduoketang.view.activity.SubjectTestActivity;
import com.dravadex.yunduoketang.view.activity.SubjectTestActivity_MembersInjector;
import com.dravadex.yunduoketang.view.activity.TeacherListActivity;
import com.dravadex.yunduoketang.view.activity.TeacherListActivity_MembersInjector;
import com.dravadex.yunduoketang.view.activity.TopicActivity;
import com.dravadex.yunduoketang.view.activity.TopicActivity_MembersInjector;
import com.dravadex.yunduoketang.view.activity.TopicOptionConfigActivity;
import com.dravadex.yunduoketang.view.activity.TopicOptionConfigActivity_MembersInjector;
import com.dravadex.yunduoketang.view.activity.VipAreaActivity;
import com.dravadex.yunduoketang.view.activity.VipAreaActivity_MembersInjector;
import com.dravadex.yunduoketang.view.activity.VipAreaMoreActivity;
import com.dravadex.yunduoketang.view.activity.VipAreaMoreActivity_MembersInjector;
import com.dravadex.yunduoketang.view.activity.cc.SpeedIjkMediaPlayActivity;
import com.dravadex.yunduoketang.view.activity.cc.SpeedIjkMediaPlayActivity_MembersInjector;
import com.dravadex.yunduoketang.view.activity.component.CourseActivityComponent;
import com.dravadex.yunduoketang.view.activity.component.MainActivityComponent;
import com.dravadex.yunduoketang.view.activity.component.ProtocolComponent;
import com.dravadex.yunduoketang.view.activity.component.SubjectTestComponent;
import com.dravadex.yunduoketang.view.activity.coursePackage.CoursePackageDetailActivityModeTwo;
import com.dravadex.yunduoketang.view.activity.coursePackage.CoursePackageDetailActivityModeTwo_MembersInjector;
import com.dravadex.yunduoketang.view.activity.login.ControlActivity;
import com.dravadex.yunduoketang.view.activity.login.ControlActivity_MembersInjector;
import com.dravadex.yunduoketang.view.activity.login.ControlPresenter;
import com.dravadex.yunduoketang.view.activity.login.ControlPresenter_Factory;
import com.dravadex.yunduoketang.view.activity.login.LoginNewActivity;
import com.dravadex.yunduoketang.view.activity.login.LoginNewActivity_MembersInjector;
import com.dravadex.yunduoketang.view.activity.login.PhoneChangeActivity;
import com.dravadex.yunduoketang.view.activity.login.PhoneChangeActivity_MembersInjector;
import com.dravadex.yunduoketang.view.activity.login.RegisterProtocolActivity;
import com.dravadex.yunduoketang.view.activity.login.RegisterProtocolActivity_MembersInjector;
import com.dravadex.yunduoketang.view.activity.login.WebViewProtocolActivity;
import com.dravadex.yunduoketang.view.activity.login.WebViewProtocolActivity_MembersInjector;
import com.dravadex.yunduoketang.view.activity.modify.ModifyPWdActivity;
import com.dravadex.yunduoketang.view.activity.modify.ModifyPWdActivity_MembersInjector;
import com.dravadex.yunduoketang.view.activity.module.CourseActivityModule;
import com.dravadex.yunduoketang.view.activity.module.MainActivityModule;
import com.dravadex.yunduoketang.view.activity.module.ProtocolModule;
import com.dravadex.yunduoketang.view.activity.module.ProtocolModule_PresenterProtocolPresenterFactory;
import com.dravadex.yunduoketang.view.activity.module.ProtocolModule_PrividePayContractViewFactory;
import com.dravadex.yunduoketang.view.activity.module.SubjectTestModule;
import com.dravadex.yunduoketang.view.activity.module.SubjectTestModule_ProvidePresenterFactory;
import com.dravadex.yunduoketang.view.activity.myMoney.MoneyRechargeActivity;
import com.dravadex.yunduoketang.view.activity.myMoney.MoneyRechargeActivity_MembersInjector;
import com.dravadex.yunduoketang.view.activity.myMoney.MyCouponActivity;
import com.dravadex.yunduoketang.view.activity.myMoney.MyCouponActivity_MembersInjector;
import com.dravadex.yunduoketang.view.activity.myMoney.MyMoneyActivity;
import com.dravadex.yunduoketang.view.activity.myMoney.MyMoneyActivity_MembersInjector;
import com.dravadex.yunduoketang.view.activity.myMoney.MyPointsActivity;
import com.dravadex.yunduoketang.view.activity.myMoney.MyPointsActivity_MembersInjector;
import com.dravadex.yunduoketang.view.activity.myMoney.PointsExplanationActivity;
import com.dravadex.yunduoketang.view.activity.myMoney.PointsExplanationActivity_MembersInjector;
import com.dravadex.yunduoketang.view.activity.newCache.CacheManageActivity2;
import com.dravadex.yunduoketang.view.activity.newCache.CacheManageActivity2_MembersInjector;
import com.dravadex.yunduoketang.view.activity.newCache.CourseDownLoadActivity;
import com.dravadex.yunduoketang.view.activity.newCache.CourseDownLoadActivity_MembersInjector;
import com.dravadex.yunduoketang.view.activity.presenter.CoursePackagePresenter;
import com.dravadex.yunduoketang.view.activity.presenter.CoursePackagePresenter_Factory;
import com.dravadex.yunduoketang.view.activity.presenter.ProtocolPresenter;
import com.dravadex.yunduoketang.view.activity.presenter.SettingPresenter;
import com.dravadex.yunduoketang.view.activity.presenter.SettingPresenter_Factory;
import com.dravadex.yunduoketang.view.activity.presenter.SubjectTestPresenter;
import com.dravadex.yunduoketang.view.adapter.CourseSortAdapter;
import com.dravadex.yunduoketang.view.adapter.UserGridAdapter;
import com.dravadex.yunduoketang.view.fragment.CourseFragment;
import com.dravadex.yunduoketang.view.fragment.CourseFragment_MembersInjector;
import com.dravadex.yunduoketang.view.fragment.base.HomeBaseFragment;
import com.dravadex.yunduoketang.view.fragment.base.HomeBaseFragment_MembersInjector;
import com.dravadex.yunduoketang.view.fragment.base.UserBaseFragment;
import com.dravadex.yunduoketang.view.fragment.base.UserBaseFragment_MembersInjector;
import com.dravadex.yunduoketang.view.fragment.component.CourseComponent;
import com.dravadex.yunduoketang.view.fragment.component.HomeComponent;
import com.dravadex.yunduoketang.view.fragment.component.UserComponent;
import com.dravadex.yunduoketang.view.fragment.module.CourseModule;
import com.dravadex.yunduoketang.view.fragment.module.CourseModule_ProvideCourseAdapterFactory;
import com.dravadex.yunduoketang.view.fragment.module.CourseModule_ProvidePresenterFactory;
import com.dravadex.yunduoketang.view.fragment.module.CourseModule_ProvideSortAdapterFactory;
import com.dravadex.yunduoketang.view.fragment.module.HomeModule;
import com.dravadex.yunduoketang.view.fragment.module.HomeModule_ProvidePresenterFactory;
import com.dravadex.yunduoketang.view.fragment.module.UserModule;
import com.dravadex.yunduoketang.view.fragment.module.UserModule_ProvideFragmentFactory;
import com.dravadex.yunduoketang.view.fragment.module.UserModule_ProvidePresenterFactory;
import com.dravadex.yunduoketang.view.fragment.presenter.CoursePresenter;
import com.dravadex.yunduoketang.view.fragment.presenter.HomePresenter;
import com.dravadex.yunduoketang.view.fragment.presenter.UserPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAppComponent implements AppComponent {
  /**
   * Cached by DoubleCheck. The four other app-level providers all take this one as an argument, so
   * initialize must assign it before any of them.
   */
  private Provider<Context> provideContextProvider;

  /**
   * One DaoSession per component, shared by the application, services, most activities and every
   * child component. It is created from the Context on the first get(), and later calls return
   * that same object.
   */
  private Provider<DaoSession> provideSessionProvider;

  /**
   * The shared NetManager. The CourseManager and HomePageManager factories also consume it, so
   * initialize assigns it before creating those two.
   */
  private Provider<NetManager> provideNetManagerProvider;

  /**
   * Among the methods here, only CourseClassifyActivity's injector and the home and course child
   * presenter factories read this provider. Its factory needs the Context, NetManager and
   * DaoSession providers.
   */
  private Provider<CourseManager> provideCourseManagerProvider;

  /**
   * Read only by HomeComponentImpl's presenter factory. It depends on the Context and NetManager
   * providers but not on the DaoSession.
   */
  private Provider<HomePageManager> provideHomeManagerProvider;

  /**
   * Reachable only through Builder.build, which has already rejected a missing AppModule.
   * initialize runs before the constructor returns, so no inject or plus call can see an
   * unassigned provider field.
   */
  private DaggerAppComponent(AppModule builder) {
    initialize(builder);
  }

  /**
   * Starting point for creating the component: call appModule(...) on the returned Builder, then
   * build(). Skipping appModule makes build() throw.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Asks SettingPresenter_Factory for a presenter built from the shared NetManager and DaoSession.
   * No DoubleCheck sits in front of it, so nothing in this class caches the result, and each
   * SettingActivity injection requests a presenter again.
   */
  @SuppressWarnings("unchecked")
  private SettingPresenter getSettingPresenter() {
    return SettingPresenter_Factory.newInstance(
        provideNetManagerProvider.get(), provideSessionProvider.get());
  }

  /**
   * Serves both ControlActivity and LoginNewActivity. The result is not memoized here, so each of
   * those injections makes its own factory request. Only the NetManager and DaoSession passed in
   * are shared between them.
   */
  @SuppressWarnings("unchecked")
  private ControlPresenter getControlPresenter() {
    return ControlPresenter_Factory.newInstance(
        provideNetManagerProvider.get(), provideSessionProvider.get());
  }

  /**
   * Needs only the NetManager. Both CoursePackageDetailActivity and
   * CoursePackageDetailActivityModeTwo call it, and each call goes back to the factory because
   * nothing here stores the presenter.
   */
  @SuppressWarnings("unchecked")
  private CoursePackagePresenter getCoursePackagePresenter() {
    return CoursePackagePresenter_Factory.newInstance(provideNetManagerProvider.get());
  }

  /**
   * The order is load-bearing. Each create call receives the current value of the provider fields
   * passed to it. If a field were read before its assignment, the factory would hold null and fail
   * only later, on get(). Context comes first, then DaoSession and NetManager (which need the
   * Context), then CourseManager and HomePageManager (which need the earlier ones).
   */
  @SuppressWarnings("unchecked")
  private void initialize(final AppModule builder) {
    // DoubleCheck.provider turns the plain module factory into a lazy, cached provider. The
    // module's provideContext method runs on the first get(), and later gets return that object.
    this.provideContextProvider =
        DoubleCheck.provider(AppModule_ProvideContextFactory.create(builder));
    // Depends only on the Context provider, which is already assigned a line above. Swapping these
    // two statements would pass a null provider into the session factory.
    this.provideSessionProvider =
        DoubleCheck.provider(AppModule_ProvideSessionFactory.create(builder, provideContextProvider));
    this.provideNetManagerProvider =
        DoubleCheck.provider(AppModule_ProvideNetManagerFactory.create(builder, provideContextProvider));
    // Receives providers, not finished objects. The CourseManager and its dependencies are
    // therefore created only when something first calls get() on this provider, not while
    // initialize runs.
    this.provideCourseManagerProvider =
        DoubleCheck.provider(AppModule_ProvideCourseManagerFactory.create(builder, provideContextProvider, provideNetManagerProvider, provideSessionProvider));
    // Unlike the CourseManager, this factory is given no DaoSession provider. HomePageManager is
    // wired from the Context and NetManager alone.
    this.provideHomeManagerProvider =
        DoubleCheck.provider(AppModule_ProvideHomeManagerFactory.create(builder, provideContextProvider, provideNetManagerProvider));
  }

  /**
   * The public overloads are what callers use. Each one forwards to a private injectX method that
   * sets the fields. That method returns the same instance it was given, and the overload discards
   * it.
   */
  @Override
  public void inject(YunApplation application) {
    injectYunApplation(application);
  }

  /**
   * Services are wired the same way as activities, and this service receives the same DaoSession
   * and NetManager objects the screens get.
   */
  @Override
  public void inject(YunduoSubimtStudyProgresdService service) {
    injectYunduoSubimtStudyProgresdService(service);
  }

  /**
   * SubjectPaperTypeOneActivity and SubjectPaperTypeTwoActivity have separate overloads. Their
   * private methods set fields through one shared injector class.
   */
  @Override
  public void inject(SubjectPaperTypeOneActivity activity) {
    injectSubjectPaperTypeOneActivity(activity);
  }

  @Override
  public void inject(SubjectPaperTypeTwoActivity activity) {
    injectSubjectPaperTypeTwoActivity(activity);
  }

  @Override
  public void inject(SubjectService service) {
    injectSubjectService(service);
  }

  @Override
  public void inject(SubjectHistoryActivity activity) {
    injectSubjectHistoryActivity(activity);
  }

  @Override
  public void inject(SubjectListBaseActivity activity) {
    injectSubjectListBaseActivity(activity);
  }

  @Override
  public void inject(TeacherListActivity activity) {
    injectTeacherListActivity(activity);
  }

  /**
   * Forwards to a method that sets the NetManager before the DaoSession. These setter calls are
   * independent, so their order changes nothing the activity ends up with.
   */
  @Override
  public void inject(LoginSchoolActivity activity) {
    injectLoginSchoolActivity(activity);
  }

  @Override
  public void inject(CoursePackageCategoryActivity activity) {
    injectCoursePackageCategoryActivity(activity);
  }

  @Override
  public void inject(MyVipActivity activity) {
    injectMyVipActivity(activity);
  }

  @Override
  public void inject(MyQaActivity activity) {
    injectMyQaActivity(activity);
  }

  @Override
  public void inject(VipAreaActivity activity) {
    injectVipAreaActivity(activity);
  }

  @Override
  public void inject(VipAreaMoreActivity activity) {
    injectVipAreaMoreActivity(activity);
  }

  @Override
  public void inject(OpenCourseListActivity activity) {
    injectOpenCourseListActivity(activity);
  }

  @Override
  public void inject(MyDownloadActivity activity) {
    injectMyDownloadActivity(activity);
  }

  @Override
  public void inject(CacheManageActivity activity) {
    injectCacheManageActivity(activity);
  }

  @Override
  public void inject(MeetCourseDetailActivity activity) {
    injectMeetCourseDetailActivity(activity);
  }

  @Override
  public void inject(MeetCourseDetail2Activity activity) {
    injectMeetCourseDetail2Activity(activity);
  }

  @Override
  public void inject(QaListActivity activity) {
    injectQaListActivity(activity);
  }

  @Override
  public void inject(QaDetailActivity activity) {
    injectQaDetailActivity(activity);
  }

  @Override
  public void inject(QaReplyActivity activity) {
    injectQaReplyActivity(activity);
  }

  @Override
  public void inject(QaAnswerDetailActivity activity) {
    injectQaAnswerDetailActivity(activity);
  }

  @Override
  public void inject(QaTagActivity activity) {
    injectQaTagActivity(activity);
  }

  @Override
  public void inject(MeetMainActivity activity) {
    injectMeetMainActivity(activity);
  }

  @Override
  public void inject(MeetMainTeacherTimeActivity activity) {
    injectMeetMainTeacherTimeActivity(activity);
  }

  @Override
  public void inject(MeetMainTimeTeacherActivity activity) {
    injectMeetMainTimeTeacherActivity(activity);
  }

  @Override
  public void inject(FileDisplayActivity activity) {
    injectFileDisplayActivity(activity);
  }

  @Override
  public void inject(TopicOptionConfigActivity activity) {
    injectTopicOptionConfigActivity(activity);
  }

  /**
   * The splash screen gets only the DaoSession. Injecting it never calls the NetManager provider.
   */
  @Override
  public void inject(SplashActivity activity) {
    injectSplashActivity(activity);
  }

  @Override
  public void inject(ShowActivity activity) {
    injectShowActivity(activity);
  }

  @Override
  public void inject(CaptureActivity activity) {
    injectCaptureActivity(activity);
  }

  @Override
  public void inject(ScanClassActivity activity) {
    injectScanClassActivity(activity);
  }

  /**
   * SettingActivity is one of the few screens here that also gets a presenter in addition to the
   * two singletons.
   */
  @Override
  public void inject(SettingActivity activity) {
    injectSettingActivity(activity);
  }

  @Override
  public void inject(ControlActivity activity) {
    injectControlActivity(activity);
  }

  @Override
  public void inject(LoginNewActivity activity) {
    injectLoginNewActivity(activity);
  }

  @Override
  public void inject(LeaningCodeActivity activity) {
    injectLeaningCodeActivity(activity);
  }

  @Override
  public void inject(LeaningCodeListActivity activity) {
    injectLeaningCodeListActivity(activity);
  }

  @Override
  public void inject(ModifyUserInfoActivity activity) {
    injectModifyUserInfoActivity(activity);
  }

  @Override
  public void inject(ModifyPWdActivity activity) {
    injectModifyPWdActivity(activity);
  }

  @Override
  public void inject(FavoriteActivity activity) {
    injectFavoriteActivity(activity);
  }

  @Override
  public void inject(MyCourseActivity activity) {
    injectMyCourseActivity(activity);
  }

  @Override
  public void inject(MyTimeTableActivity activity) {
    injectMyTimeTableActivity(activity);
  }

  @Override
  public void inject(MyCoursePackageActivity activity) {
    injectMyCoursePackageActivity(activity);
  }

  @Override
  public void inject(CoursePackageActivity activity) {
    injectCoursePackageActivity(activity);
  }

  @Override
  public void inject(CoursePackageDetailActivity activity) {
    injectCoursePackageDetailActivity(activity);
  }

  @Override
  public void inject(CoursePackageDetailActivityModeTwo activity) {
    injectCoursePackageDetailActivityModeTwo(activity);
  }

  @Override
  public void inject(MyOrderActivity activity) {
    injectMyOrderActivity(activity);
  }

  @Override
  public void inject(OrderDetailActivity activity) {
    injectOrderDetailActivity(activity);
  }

  @Override
  public void inject(MyMsgActivity activity) {
    injectMyMsgActivity(activity);
  }

  @Override
  public void inject(TopicActivity activity) {
    injectTopicActivity(activity);
  }

  @Override
  public void inject(CourseClassifyActivity activity) {
    injectCourseClassifyActivity(activity);
  }

  @Override
  public void inject(CourseSearchActivity activity) {
    injectCourseSearchActivity(activity);
  }

  @Override
  public void inject(NewsActivity activity) {
    injectNewsActivity(activity);
  }

  @Override
  public void inject(NewsDetailActivity activity) {
    injectNewsDetailActivity(activity);
  }

  @Override
  public void inject(CoursePackageSearchActivity activity) {
    injectCoursePackageSearchActivity(activity);
  }

  @Override
  public void inject(PayNewActivity activity) {
    injectPayNewActivity(activity);
  }

  @Override
  public void inject(MyCouponActivity activity) {
    injectMyCouponActivity(activity);
  }

  @Override
  public void inject(MyPointsActivity activity) {
    injectMyPointsActivity(activity);
  }

  @Override
  public void inject(MyMoneyActivity activity) {
    injectMyMoneyActivity(activity);
  }

  @Override
  public void inject(MoneyRechargeActivity activity) {
    injectMoneyRechargeActivity(activity);
  }

  @Override
  public void inject(PointsExplanationActivity activity) {
    injectPointsExplanationActivity(activity);
  }

  @Override
  public void inject(PayStep1Activity activity) {
    injectPayStep1Activity(activity);
  }

  @Override
  public void inject(SpeedIjkMediaPlayActivity activity) {
    injectSpeedIjkMediaPlayActivity(activity);
  }

  @Override
  public void inject(PushCommentsActivity activity) {
    injectPushCommentsActivity(activity);
  }

  @Override
  public void inject(CourseCommentsActivity activity) {
    injectCourseCommentsActivity(activity);
  }

  @Override
  public void inject(PhoneChangeActivity activity) {
    injectPhoneChangeActivity(activity);
  }

  @Override
  public void inject(RegisterProtocolActivity activity) {
    injectRegisterProtocolActivity(activity);
  }

  @Override
  public void inject(WebViewProtocolActivity activity) {
    injectWebViewProtocolActivity(activity);
  }

  @Override
  public void inject(CourseActivity activity) {
    injectCourseActivity(activity);
  }

  @Override
  public void inject(HomeMode5CourseOrCoursePkActivity activity) {
    injectHomeMode5CourseOrCoursePkActivity(activity);
  }

  @Override
  public void inject(CourseDownLoadActivity activity) {
    injectCourseDownLoadActivity(activity);
  }

  @Override
  public void inject(CacheManageActivity2 activity) {
    injectCacheManageActivity2(activity);
  }

  /**
   * The body is empty, so this overload sets no fields on the AnswerCardActivity and leaves it as
   * it was passed.
   */
  @Override
  public void inject(AnswerCardActivity activity) {
  }

  /**
   * Like the AnswerCardActivity overload, this one has an empty body and injects nothing into the
   * MsgDetailActivity.
   */
  @Override
  public void inject(MsgDetailActivity activity) {
  }

  /**
   * checkNotNull throws NullPointerException for a null module before any child is made. The
   * module is not stored, because MainActivityComponentImpl ignores its argument. Each call
   * returns a new child, and any grandchild caches start empty under it.
   */
  @Override
  public MainActivityComponent plus(MainActivityModule module) {
    Preconditions.checkNotNull(module);
    return new MainActivityComponentImpl(module);
  }

  /**
   * Same null check as above. CourseActivityComponentImpl also discards the module, so the
   * module's only effect is this null check.
   */
  @Override
  public CourseActivityComponent plus(CourseActivityModule module) {
    Preconditions.checkNotNull(module);
    return new CourseActivityComponentImpl(module);
  }

  /**
   * Unlike the main and course children, this child keeps its module. That is because its
   * presenter comes from a SubjectTestModule method called at injection time.
   */
  @Override
  public SubjectTestComponent plus(SubjectTestModule module) {
    Preconditions.checkNotNull(module);
    return new SubjectTestComponentImpl(module);
  }

  /**
   * The protocol child stores the module too, since that module supplies both the contract view
   * and the presenter built from it.
   */
  @Override
  public ProtocolComponent plus(ProtocolModule module) {
    Preconditions.checkNotNull(module);
    return new ProtocolComponentImpl(module);
  }

  /**
   * The application receives only the DaoSession. If this is the first get() on the session
   * provider, it also triggers creation of the Context, because the session factory depends on it.
   */
  private YunApplation injectYunApplation(YunApplation instance) {
    YunApplation_MembersInjector.injectMDaoSession(instance, provideSessionProvider.get());
    return instance;
  }

  /**
   * Fills the DaoSession and then the NetManager. Whichever provider is read first for the first
   * time builds its object and any dependencies at that moment.
   */
  private YunduoSubimtStudyProgresdService injectYunduoSubimtStudyProgresdService(
      YunduoSubimtStudyProgresdService instance) {
    YunduoSubimtStudyProgresdService_MembersInjector.injectMDaoSession(instance, provideSessionProvider.get());
    YunduoSubimtStudyProgresdService_MembersInjector.injectMNetManager(instance, provideNetManagerProvider.get());
    return instance;
  }

  /**
   * Sets the fields through SubjectPaperTypeBaseActivity_MembersInjector rather than an injector
   * named after SubjectPaperTypeOneActivity. The Two variant below makes the same two calls.
   */
  private SubjectPaperTypeOneActivity injectSubjectPaperTypeOneActivity(
      SubjectPaperTypeOneActivity instance) {
    SubjectPaperTypeBaseActivity_MembersInjector.injectMDaoSession(instance, provideSessionProvider.get());
    SubjectPaperTypeBaseActivity_MembersInjector.injectMNetManager(instance, provideNetManagerProvider.get());
    return instance;
  }

  /**
   * Identical to the One variant. A change to the shared base injector's setters affects both
   * paper-type screens.
   */
  private SubjectPaperTypeTwoActivity injectSubjectPaperTypeTwoActivity(
      SubjectPaperTypeTwoActivity instance) {
    SubjectPaperTypeBaseActivity_MembersInjector.injectMDaoSession(instance, provideSessionProvider.get());
    SubjectPaperTypeBaseActivity_MembersInjector.injectMNetManager(instance, provideNetManagerProvider.get());
    return instance;
  }

  /**
   * The service gets the same singleton objects as the activities, so data it writes through the
   * DaoSession goes through the same session object the screens hold.
   */
  private SubjectService injectSubjectService(SubjectService instance) {
    SubjectService_MembersInjector.injectMDaoSession(instance, provideSessionProvider.get());
    SubjectService_MembersInjector.injectMNetManager(instance, provideNetManagerProvider.get());
    return instance;
  }

  /**
   * Only the DaoSession is provided here. The NetManager provider is not touched by this
   * injection.
   */
  private SubjectHistoryActivity injectSubjectHistoryActivity(SubjectHistoryActivity instance) {
    SubjectHistoryActivity_MembersInjector.injectMDaoSession(instance, provideSessionProvider.get());
    return instance;
  }

  /**
   * Receives both singletons through its own SubjectListBaseActivity_MembersInjector. Unlike the
   * paper-type screens, it does not go through the paper-type base injector.
   */
  private SubjectListBaseActivity injectSubjectListBaseActivity(SubjectListBaseActivity instance) {
    SubjectListBaseActivity_MembersInjector.injectMDaoSession(instance, provideSessionProvider.get());
    SubjectListBaseActivity_MembersInjector.injectMNetManager(instance, provideNetManagerProvider.get());
    return instance;
  }

  private TeacherListActivity injectTeacherListActivity(TeacherListActivity instance) {
    TeacherListActivity_MembersInjector.injectMDaoSession(instance, provideSessionProvider.get());
    TeacherListActivity_MembersInjector.injectMNetManager(instance, provideNetManagerProvider.get());
    return instance;
  }

  /**
   * NetManager is set before the DaoSession here, the reverse of most methods. The setters don't
   * depend on each other, so the activity receives the same two objects either way.
   */
  private LoginSchoolActivity injectLoginSchoolActivity(LoginSchoolActivity instance) {
    LoginSchoolActivity_MembersInjector.injectMNetManager(instance, provideNetManagerProvider.get());
    LoginSchoolActivity_MembersInjector.injectMDaoSession(instance, provideSessionProvider.get());
    return instance;
  }

  /**
   * A typical two-field injection: both values come from the memoized providers, so repeated
   * injections of this screen hand over identical objects.
   */
  private CoursePackageCategoryActivity injectCoursePackageCategoryActivity(
      CoursePackageCategoryActivity instance) {
    CoursePackageCategoryActivity_MembersInjector.injectMDaoSession(instance, provideSessionProvider.get());
    CoursePackageCategoryActivity_MembersInjector.injectMNetManager(instance, provideNetManagerProvider.get());
    return instance;
  }

  private MyVipActivity injectMyVipActivity(MyVipActivity instance) {
    MyVipActivity_MembersInjector.injectMDaoSession(instance, provideSessionProvider.get());
    MyVipActivity_MembersInjector.injectMNetManager(instance, provideNetManagerProvider.get());
    return instance;
  }

  private MyQaActivity injectMyQaActivity(MyQaActivity instance) {
    MyQaActivity_MembersInjector.injectMDaoSession(instance, provideSessionProvider.get());
    MyQaActivity_MembersInjector.injectMNetManager(instance, provideNetManagerProvider.get());
    return instance;
  }

  private VipAreaActivity injectVipAreaActivity(VipAreaActivity instance) {
    VipAreaActivity_MembersInjector.injectMDaoSession(instance, provideSessionProvider.get());
    VipAreaActivity_MembersInjector.injectMNetManager(instance, provideNetManagerProvider.get());
    return instance;
  }

  private VipAreaMoreActivity injectVipAreaMoreActivity(VipAreaMoreActivity instance) {
    VipAreaMoreActivity_MembersInjector.injectMDaoSession(instance, provideSessionProvider.get());
    VipAreaMoreActivity_MembersInjector.injectMNetManager(instance, provideNetManagerProvider.get());
    return instance;
  }

  private OpenCourseListActivity injectOpenCourseListActivity(OpenCourseListActivity instance) {
    OpenCourseListActivity_MembersInjector.injectMDaoSession(instance, provideSessionProvider.get());
    OpenCourseListActivity_MembersInjector.injectMNetManager(instance, provideNetManagerProvider.get());
    return instance;
  }

  /**
   * The download screen receives the same shared DaoSession the other screens use. Anything it
   * stores through that session is visible to the other screens holding it.
   */
  private MyDownloadActivity injectMyDownloadActivity(MyDownloadActivity instance) {
    MyDownloadActivity_MembersInjector.injectMDaoSession(instance, provideSessionProvider.get());
    MyDownloadActivity_MembersInjector.injectMNetManager(instance, provideNetManagerProvider.get());
    return instance;
  }

  /**
   * CacheManageActivity and CacheManageActivity2 are injected by separate methods with separate
   * injectors, though both receive the same pair of singletons.
   */
  private CacheManageActivity injectCacheManageActivity(CacheManageActivity instance) {
    CacheManageActivity_MembersInjector.injectMDaoSession(instance, provideSessionProvider.get());
    CacheManageActivity_MembersInjector.injectMNetManager(instance, provideNetManagerProvider.get());
    return instance;
  }

  /**
   * MeetCourseDetailActivity and MeetCourseDetail2Activity each have their own injector class; the
   * wiring of the two is the same.
   */
  private MeetCourseDetailActivity injectMeetCourseDetailActivity(MeetCourseDetailActivity instance) {
    MeetCourseDetailActivity_MembersInjector.injectMDaoSession(instance, provideSessionProvider.get());
    MeetCourseDetailActivity_MembersInjector.injectMNetManager(instance, provideNetManagerProvider.get());
    return instance;
  }

  private MeetCourseDetail2Activity injectMeetCourseDetail2Activity(
      MeetCourseDetail2Activity instance) {
    MeetCourseDetail2Activity_MembersInjector.injectMDaoSession(instance, provideSessionProvider.get());
    MeetCourseDetail2Activity_MembersInjector.injectMNetManager(instance, provideNetManagerProvider.get());
    return instance;
  }

  private QaListActivity injectQaListActivity(QaListActivity instance) {
    QaListActivity_MembersInjector.injectMDaoSession(instance, provideSessionProvider.get());
    QaListActivity_MembersInjector.injectMNetManager(instance, provideNetManagerProvider.get());
    return instance;
  }

  private QaDetailActivity injectQaDetailActivity(QaDetailActivity instance) {
    QaDetailActivity_MembersInjector.injectMDaoSession(instance, provideSessionProvider.get());
    QaDetailActivity_MembersInjector.injectMNetManager(instance, provideNetManagerProvider.get());
    return instance;
  }

  private QaReplyActivity injectQaReplyActivity(QaReplyActivity instance) {
    QaReplyActivity_MembersInjector.injectMDaoSession(instance, provideSessionProvider.get());
    QaReplyActivity_MembersInjector.injectMNetManager(instance, provideNetManagerProvider.get());
    return instance;
  }

  private QaAnswerDetailActivity injectQaAnswerDetailActivity(QaAnswerDetailActivity instance) {
    QaAnswerDetailActivity_MembersInjector.injectMDaoSession(instance, provideSessionProvider.get());
    QaAnswerDetailActivity_MembersInjector.injectMNetManager(instance, provideNetManagerProvider.get());
    return instance;
  }

  private QaTagActivity injectQaTagActivity(QaTagActivity instance) {
    QaTagActivity_MembersInjector.injectMDaoSession(instance, provideSessionProvider.get());
    QaTagActivity_MembersInjector.injectMNetManager(instance, provideNetManagerProvider.get());
    return instance;
  }

  /**
   * The three Meet main screens below this one follow the same two-field pattern, each through its
   * own injector class.
   */
  private MeetMainActivity injectMeetMainActivity(MeetMainActivity instance) {
    MeetMainActivity_MembersInjector.injectMDaoSession(instance, provideSessionProvider.get());
    MeetMainActivity_MembersInjector.injectMNetManager(instance, provideNetManagerProvider.get());
    return instance;
  }

  private MeetMainTeacherTimeActivity injectMeetMainTeacherTimeActivity(
      MeetMainTeacherTimeActivity instance) {
    MeetMainTeacherTimeActivity_MembersInjector.injectMDaoSession(instance, provideSessionProvider.get());
    MeetMainTeacherTimeActivity_MembersInjector.injectMNetManager(instance, provideNetManagerProvider.get());
    return instance;
  }

  private MeetMainTimeTeacherActivity injectMeetMainTimeTeacherActivity(
      MeetMainTimeTeacherActivity instance) {
    MeetMainTimeTeacherActivity_MembersInjector.injectMDaoSession(instance, provideSessionProvider.get());
    MeetMainTimeTeacherActivity_MembersInjector.injectMNetManager(instance, provideNetManagerProvider.get());
    return instance;
  }

  /**
   * FileDisplayActivity gets only the NetManager. Injecting it does not create the DaoSession
   * unless some other injection already has.
   */
  private FileDisplayActivity injectFileDisplayActivity(FileDisplayActivity instance) {
    FileDisplayActivity_MembersInjector.injectMNetManager(instance, provideNetManagerProvider.get());
    return instance;
  }

  private TopicOptionConfigActivity injectTopicOptionConfigActivity(
      TopicOptionConfigActivity instance) {
    TopicOptionConfigActivity_MembersInjector.injectMDaoSession(instance, provideSessionProvider.get());
    TopicOptionConfigActivity_MembersInjector.injectMNetManager(instance, provideNetManagerProvider.get());
    return instance;
  }

  /**
   * Session only, as with SubjectHistoryActivity. The setter is
   * SplashActivity_MembersInjector.injectMDaoSession.
   */
  private SplashActivity injectSplashActivity(SplashActivity instance) {
    SplashActivity_MembersInjector.injectMDaoSession(instance, provideSessionProvider.get());
    return instance;
  }

  /**
   * ShowActivity, CaptureActivity and ScanClassActivity set the NetManager first and then the
   * DaoSession. The result is the same as in the session-first methods.
   */
  private ShowActivity injectShowActivity(ShowActivity instance) {
    ShowActivity_MembersInjector.injectMNetManager(instance, provideNetManagerProvider.get());
    ShowActivity_MembersInjector.injectMDaoSession(instance, provideSessionProvider.get());
    return instance;
  }

  private CaptureActivity injectCaptureActivity(CaptureActivity instance) {
    CaptureActivity_MembersInjector.injectMNetManager(instance, provideNetManagerProvider.get());
    CaptureActivity_MembersInjector.injectMDaoSession(instance, provideSessionProvider.get());
    return instance;
  }

  private ScanClassActivity injectScanClassActivity(ScanClassActivity instance) {
    ScanClassActivity_MembersInjector.injectMNetManager(instance, provideNetManagerProvider.get());
    ScanClassActivity_MembersInjector.injectMDaoSession(instance, provideSessionProvider.get());
    return instance;
  }

  /**
   * The presenter is requested first, which reads both providers before the activity's own two
   * fields are set. The presenter and the activity therefore end up holding the same NetManager
   * and DaoSession objects.
   */
  private SettingActivity injectSettingActivity(SettingActivity instance) {
    SettingActivity_MembersInjector.injectMPresenter(instance, getSettingPresenter());
    SettingActivity_MembersInjector.injectMDaoSession(instance, provideSessionProvider.get());
    SettingActivity_MembersInjector.injectMNetManager(instance, provideNetManagerProvider.get());
    return instance;
  }

  /**
   * No NetManager is injected into the activity itself. The presenter it receives was built from
   * the shared NetManager and DaoSession.
   */
  private ControlActivity injectControlActivity(ControlActivity instance) {
    ControlActivity_MembersInjector.injectMDaoSession(instance, provideSessionProvider.get());
    ControlActivity_MembersInjector.injectMPresenter(instance, getControlPresenter());
    return instance;
  }

  /**
   * Same pair as ControlActivity: session plus a ControlPresenter from getControlPresenter. The
   * presenter request is made separately from the one for ControlActivity.
   */
  private LoginNewActivity injectLoginNewActivity(LoginNewActivity instance) {
    LoginNewActivity_MembersInjector.injectMDaoSession(instance, provideSessionProvider.get());
    LoginNewActivity_MembersInjector.injectMPresenter(instance, getControlPresenter());
    return instance;
  }

  /**
   * LeaningCodeActivity and LeaningCodeListActivity both use the net-first order and receive the
   * same singletons.
   */
  private LeaningCodeActivity injectLeaningCodeActivity(LeaningCodeActivity instance) {
    LeaningCodeActivity_MembersInjector.injectMNetManager(instance, provideNetManagerProvider.get());
    LeaningCodeActivity_MembersInjector.injectMDaoSession(instance, provideSessionProvider.get());
    return instance;
  }

  private LeaningCodeListActivity injectLeaningCodeListActivity(
      LeaningCodeListActivity instance) {
    LeaningCodeListActivity_MembersInjector.injectMNetManager(instance, provideNetManagerProvider.get());
    LeaningCodeListActivity_MembersInjector.injectMDaoSession(instance, provideSessionProvider.get());
    return instance;
  }

  private ModifyUserInfoActivity injectModifyUserInfoActivity(ModifyUserInfoActivity instance) {
    ModifyUserInfoActivity_MembersInjector.injectMDaoSession(instance, provideSessionProvider.get());
    ModifyUserInfoActivity_MembersInjector.injectMNetManager(instance, provideNetManagerProvider.get());
    return instance;
  }

  /**
   * ModifyPWdActivity comes from the modify package but is wired exactly like the other two-field
   * screens.
   */
  private ModifyPWdActivity injectModifyPWdActivity(ModifyPWdActivity instance) {
    ModifyPWdActivity_MembersInjector.injectMDaoSession(instance, provideSessionProvider.get());
    ModifyPWdActivity_MembersInjector.injectMNetManager(instance, provideNetManagerProvider.get());
    return instance;
  }

  private FavoriteActivity injectFavoriteActivity(FavoriteActivity instance) {
    FavoriteActivity_MembersInjector.injectMDaoSession(instance, provideSessionProvider.get());
    FavoriteActivity_MembersInjector.injectMNetManager(instance, provideNetManagerProvider.get());
    return instance;
  }

  private MyCourseActivity injectMyCourseActivity(MyCourseActivity instance) {
    MyCourseActivity_MembersInjector.injectMDaoSession(instance, provideSessionProvider.get());
    MyCourseActivity_MembersInjector.injectMNetManager(instance, provideNetManagerProvider.get());
    return instance;
  }

  private MyTimeTableActivity injectMyTimeTableActivity(MyTimeTableActivity instance) {
    MyTimeTableActivity_MembersInjector.injectMDaoSession(instance, provideSessionProvider.get());
    MyTimeTableActivity_MembersInjector.injectMNetManager(instance, provideNetManagerProvider.get());
    return instance;
  }

  private MyCoursePackageActivity injectMyCoursePackageActivity(MyCoursePackageActivity instance) {
    MyCoursePackageActivity_MembersInjector.injectMDaoSession(instance, provideSessionProvider.get());
    MyCoursePackageActivity_MembersInjector.injectMNetManager(instance, provideNetManagerProvider.get());
    return instance;
  }

  private CoursePackageActivity injectCoursePackageActivity(CoursePackageActivity instance) {
    CoursePackageActivity_MembersInjector.injectMDaoSession(instance, provideSessionProvider.get());
    CoursePackageActivity_MembersInjector.injectMNetManager(instance, provideNetManagerProvider.get());
    return instance;
  }

  /**
   * Three fields: the two singletons plus a CoursePackagePresenter whose only dependency is the
   * NetManager the activity itself also receives.
   */
  private CoursePackageDetailActivity injectCoursePackageDetailActivity(
      CoursePackageDetailActivity instance) {
    CoursePackageDetailActivity_MembersInjector.injectMDaoSession(instance, provideSessionProvider.get());
    CoursePackageDetailActivity_MembersInjector.injectMNetManager(instance, provideNetManagerProvider.get());
    CoursePackageDetailActivity_MembersInjector.injectMPresenter(instance, getCoursePackagePresenter());
    return instance;
  }

  /**
   * The ModeTwo screen gets a presenter and the DaoSession but no NetManager of its own. Its
   * presenter was built with the shared NetManager.
   */
  private CoursePackageDetailActivityModeTwo injectCoursePackageDetailActivityModeTwo(
      CoursePackageDetailActivityModeTwo instance) {
    CoursePackageDetailActivityModeTwo_MembersInjector.injectMPresenter(instance, getCoursePackagePresenter());
    CoursePackageDetailActivityModeTwo_MembersInjector.injectMDaoSession(instance, provideSessionProvider.get());
    return instance;
  }

  private MyOrderActivity injectMyOrderActivity(MyOrderActivity instance) {
    MyOrderActivity_MembersInjector.injectMDaoSession(instance, provideSessionProvider.get());
    MyOrderActivity_MembersInjector.injectMNetManager(instance, provideNetManagerProvider.get());
    return instance;
  }

  /**
   * OrderDetailActivity receives only the DaoSession, unlike MyOrderActivity above, which also
   * gets the NetManager.
   */
  private OrderDetailActivity injectOrderDetailActivity(OrderDetailActivity instance) {
    OrderDetailActivity_MembersInjector.injectMDaoSession(instance, provideSessionProvider.get());
    return instance;
  }

  private MyMsgActivity injectMyMsgActivity(MyMsgActivity instance) {
    MyMsgActivity_MembersInjector.injectMDaoSession(instance, provideSessionProvider.get());
    MyMsgActivity_MembersInjector.injectMNetManager(instance, provideNetManagerProvider.get());
    return instance;
  }

  private TopicActivity injectTopicActivity(TopicActivity instance) {
    TopicActivity_MembersInjector.injectMNetManager(instance, provideNetManagerProvider.get());
    TopicActivity_MembersInjector.injectMDaoSession(instance, provideSessionProvider.get());
    return instance;
  }

  /**
   * The only activity injector in this class that reads the CourseManager provider. If this is the
   * first get() on it, its factory's NetManager and DaoSession dependencies come from the same
   * cached providers set below.
   */
  private CourseClassifyActivity injectCourseClassifyActivity(CourseClassifyActivity instance) {
    CourseClassifyActivity_MembersInjector.injectMCourseManager(instance, provideCourseManagerProvider.get());
    CourseClassifyActivity_MembersInjector.injectMNetManager(instance, provideNetManagerProvider.get());
    CourseClassifyActivity_MembersInjector.injectMDaoSession(instance, provideSessionProvider.get());
    return instance;
  }

  private CourseSearchActivity injectCourseSearchActivity(CourseSearchActivity instance) {
    CourseSearchActivity_MembersInjector.injectMDaoSession(instance, provideSessionProvider.get());
    CourseSearchActivity_MembersInjector.injectMNetManager(instance, provideNetManagerProvider.get());
    return instance;
  }

  private NewsActivity injectNewsActivity(NewsActivity instance) {
    NewsActivity_MembersInjector.injectMDaoSession(instance, provideSessionProvider.get());
    NewsActivity_MembersInjector.injectMNetManager(instance, provideNetManagerProvider.get());
    return instance;
  }

  /**
   * NewsDetailActivity receives only the NetManager, while NewsActivity gets both singletons.
   */
  private NewsDetailActivity injectNewsDetailActivity(NewsDetailActivity instance) {
    NewsDetailActivity_MembersInjector.injectMNetManager(instance, provideNetManagerProvider.get());
    return instance;
  }

  private CoursePackageSearchActivity injectCoursePackageSearchActivity(
      CoursePackageSearchActivity instance) {
    CoursePackageSearchActivity_MembersInjector.injectMDaoSession(instance, provideSessionProvider.get());
    CoursePackageSearchActivity_MembersInjector.injectMNetManager(instance, provideNetManagerProvider.get());
    return instance;
  }

  /**
   * The pay screens here (PayNewActivity and PayStep1Activity) receive only the NetManager.
   */
  private PayNewActivity injectPayNewActivity(PayNewActivity instance) {
    PayNewActivity_MembersInjector.injectMNetManager(instance, provideNetManagerProvider.get());
    return instance;
  }

  private MyCouponActivity injectMyCouponActivity(MyCouponActivity instance) {
    MyCouponActivity_MembersInjector.injectMDaoSession(instance, provideSessionProvider.get());
    MyCouponActivity_MembersInjector.injectMNetManager(instance, provideNetManagerProvider.get());
    return instance;
  }

  private MyPointsActivity injectMyPointsActivity(MyPointsActivity instance) {
    MyPointsActivity_MembersInjector.injectMDaoSession(instance, provideSessionProvider.get());
    MyPointsActivity_MembersInjector.injectMNetManager(instance, provideNetManagerProvider.get());
    return instance;
  }

  private MyMoneyActivity injectMyMoneyActivity(MyMoneyActivity instance) {
    MyMoneyActivity_MembersInjector.injectMDaoSession(instance, provideSessionProvider.get());
    MyMoneyActivity_MembersInjector.injectMNetManager(instance, provideNetManagerProvider.get());
    return instance;
  }

  /**
   * Wallet screens such as MyMoneyActivity, MoneyRechargeActivity, MyCouponActivity and
   * MyPointsActivity receive both singletons. PointsExplanationActivity, below, gets the
   * NetManager alone.
   */
  private MoneyRechargeActivity injectMoneyRechargeActivity(MoneyRechargeActivity instance) {
    MoneyRechargeActivity_MembersInjector.injectMDaoSession(instance, provideSessionProvider.get());
    MoneyRechargeActivity_MembersInjector.injectMNetManager(instance, provideNetManagerProvider.get());
    return instance;
  }

  private PointsExplanationActivity injectPointsExplanationActivity(
      PointsExplanationActivity instance) {
    PointsExplanationActivity_MembersInjector.injectMNetManager(instance, provideNetManagerProvider.get());
    return instance;
  }

  private PayStep1Activity injectPayStep1Activity(PayStep1Activity instance) {
    PayStep1Activity_MembersInjector.injectMNetManager(instance, provideNetManagerProvider.get());
    return instance;
  }

  /**
   * The media player activity from the cc package gets both singletons like the other screens.
   */
  private SpeedIjkMediaPlayActivity injectSpeedIjkMediaPlayActivity(
      SpeedIjkMediaPlayActivity instance) {
    SpeedIjkMediaPlayActivity_MembersInjector.injectMDaoSession(instance, provideSessionProvider.get());
    SpeedIjkMediaPlayActivity_MembersInjector.injectMNetManager(instance, provideNetManagerProvider.get());
    return instance;
  }

  /**
   * PushCommentsActivity and CourseCommentsActivity each receive just the NetManager.
   */
  private PushCommentsActivity injectPushCommentsActivity(PushCommentsActivity instance) {
    PushCommentsActivity_MembersInjector.injectMNetManager(instance, provideNetManagerProvider.get());
    return instance;
  }

  private CourseCommentsActivity injectCourseCommentsActivity(CourseCommentsActivity instance) {
    CourseCommentsActivity_MembersInjector.injectMNetManager(instance, provideNetManagerProvider.get());
    return instance;
  }

  /**
   * PhoneChangeActivity uses the net-first order. Its DaoSession is the same one LoginNewActivity
   * and ControlActivity receive.
   */
  private PhoneChangeActivity injectPhoneChangeActivity(PhoneChangeActivity instance) {
    PhoneChangeActivity_MembersInjector.injectMNetManager(instance, provideNetManagerProvider.get());
    PhoneChangeActivity_MembersInjector.injectMDaoSession(instance, provideSessionProvider.get());
    return instance;
  }

  /**
   * Only the NetManager is set, through a setter named injectNetManager rather than
   * injectMNetManager; WebViewProtocolActivity uses the same name.
   */
  private RegisterProtocolActivity injectRegisterProtocolActivity(
      RegisterProtocolActivity instance) {
    RegisterProtocolActivity_MembersInjector.injectNetManager(instance, provideNetManagerProvider.get());
    return instance;
  }

  private WebViewProtocolActivity injectWebViewProtocolActivity(
      WebViewProtocolActivity instance) {
    WebViewProtocolActivity_MembersInjector.injectNetManager(instance, provideNetManagerProvider.get());
    return instance;
  }

  /**
   * Same two fields as CourseActivityComponentImpl's own injectCourseActivity. Whether a
   * CourseActivity is injected here or through that child, it receives the same singleton objects.
   */
  private CourseActivity injectCourseActivity(CourseActivity instance) {
    CourseActivity_MembersInjector.injectMNetManager(instance, provideNetManagerProvider.get());
    CourseActivity_MembersInjector.injectMDaoSession(instance, provideSessionProvider.get());
    return instance;
  }

  private HomeMode5CourseOrCoursePkActivity injectHomeMode5CourseOrCoursePkActivity(
      HomeMode5CourseOrCoursePkActivity instance) {
    HomeMode5CourseOrCoursePkActivity_MembersInjector.injectMDaoSession(instance, provideSessionProvider.get());
    HomeMode5CourseOrCoursePkActivity_MembersInjector.injectMNetManager(instance, provideNetManagerProvider.get());
    return instance;
  }

  /**
   * CourseDownLoadActivity and CacheManageActivity2 from the newCache package are wired
   * identically with both singletons.
   */
  private CourseDownLoadActivity injectCourseDownLoadActivity(CourseDownLoadActivity instance) {
    CourseDownLoadActivity_MembersInjector.injectMDaoSession(instance, provideSessionProvider.get());
    CourseDownLoadActivity_MembersInjector.injectMNetManager(instance, provideNetManagerProvider.get());
    return instance;
  }

  private CacheManageActivity2 injectCacheManageActivity2(CacheManageActivity2 instance) {
    CacheManageActivity2_MembersInjector.injectMDaoSession(instance, provideSessionProvider.get());
    CacheManageActivity2_MembersInjector.injectMNetManager(instance, provideNetManagerProvider.get());
    return instance;
  }

  /**
   * Holds the one required module. Instances come only from DaggerAppComponent.builder(), since
   * the constructor below is private.
   */
  public static final class Builder {
    /**
     * Stays null until appModule(...) is called, and build() refuses to proceed while it is null.
     */
    private AppModule appModule;

    private Builder() {
    }

    /**
     * A null argument throws NullPointerException at once. Calling this twice keeps only the later
     * module, and the setter returns the Builder for chaining.
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * checkBuilderRequirement throws IllegalStateException if appModule was never set. Each
     * build() creates a new component with its own DoubleCheck caches, so two builds share the
     * module object but not the cached singletons.
     */
    public AppComponent build() {
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      return new DaggerAppComponent(appModule);
    }
  }

  /**
   * A non-static inner class with no providers of its own. It reads the enclosing component's
   * DaoSession, NetManager and CourseManager fields directly, which is how MainActivity and its
   * fragment children reach the app singletons.
   */
  private final class MainActivityComponentImpl implements MainActivityComponent {
    /**
     * The module is received but not stored; nothing in this child reads it.
     */
    private MainActivityComponentImpl(MainActivityModule module) {
    }

    @Override
    public void inject(MainActivity activity) {
      injectMainActivity(activity);
    }

    /**
     * Returns a new HomeComponentImpl per call, each with its own cached HomePresenter. Fragments
     * injected through the same HomeComponent share one presenter; fragments injected through
     * different ones do not.
     */
    @Override
    public HomeComponent plus(HomeModule module) {
      Preconditions.checkNotNull(module);
      return new HomeComponentImpl(module);
    }

    /**
     * A new CourseComponentImpl per call, with fresh presenter and adapter caches. This is the
     * CourseComponentImpl nested here, not the one under CourseActivityComponentImpl.
     */
    @Override
    public CourseComponent plus(CourseModule module) {
      Preconditions.checkNotNull(module);
      return new CourseComponentImpl(module);
    }

    /**
     * A new UserComponentImpl per call. Its cached presenter and fragment live only as long as
     * that component object.
     */
    @Override
    public UserComponent plus(UserModule module) {
      Preconditions.checkNotNull(module);
      return new UserComponentImpl(module);
    }

    /**
     * MainActivity gets the same DaoSession and NetManager as activities injected by the outer
     * component, because these reads go to the outer provider fields.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
      MainActivity_MembersInjector.injectMDaoSession(instance, provideSessionProvider.get());
      MainActivity_MembersInjector.injectMNetManager(instance, provideNetManagerProvider.get());
      return instance;
    }

    /**
     * A grandchild that adds one cached provider, the HomePresenter, and otherwise reads the
     * app-level providers of the outermost component.
     */
    private final class HomeComponentImpl implements HomeComponent {
      /**
       * Cached per HomeComponentImpl instance, so HomeBaseFragment injections through one instance
       * share a single presenter.
       */
      private Provider<HomePresenter> providePresenterProvider;

      @SuppressWarnings("unchecked")
      private HomeComponentImpl(HomeModule module) {
        initialize(module);
      }

      /**
       * The presenter factory gets providers for the CourseManager, DaoSession and
       * HomePageManager, not the objects themselves. Those managers come from the app-level
       * caches, so every home presenter draws on the same manager objects.
       */
      @SuppressWarnings("unchecked")
      private void initialize(final HomeModule module) {
        this.providePresenterProvider =
            DoubleCheck.provider(HomeModule_ProvidePresenterFactory.create(module, provideCourseManagerProvider, provideSessionProvider, provideHomeManagerProvider));
      }

      @Override
      public void inject(HomeBaseFragment fragment) {
        injectHomeBaseFragment(fragment);
      }

      /**
       * The presenter is set first, then the two singletons. The fragment and its presenter
       * therefore share the same DaoSession object.
       */
      private HomeBaseFragment injectHomeBaseFragment(HomeBaseFragment instance) {
        HomeBaseFragment_MembersInjector.injectMHomePresenter(instance, providePresenterProvider.get());
        HomeBaseFragment_MembersInjector.injectMDaoSession(instance, provideSessionProvider.get());
        HomeBaseFragment_MembersInjector.injectMNetManager(instance, provideNetManagerProvider.get());
        return instance;
      }
    }

    /**
     * A grandchild with three cached providers. Presenter, sort adapter and course adapter each
     * exist at most once per instance of this class.
     */
    private final class CourseComponentImpl implements CourseComponent {
      private Provider<CoursePresenter> providePresenterProvider;

      /**
       * Two providers of the same type, CourseSortAdapter, filled from different module methods.
       * Their caches are separate, so provideSortAdapter and provideCourseAdapter can hand out
       * different objects.
       */
      private Provider<CourseSortAdapter> provideSortAdapterProvider;

      private Provider<CourseSortAdapter> provideCourseAdapterProvider;

      @SuppressWarnings("unchecked")
      private CourseComponentImpl(CourseModule module) {
        initialize(module);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final CourseModule module) {
        // The presenter factory takes the CourseManager and DaoSession providers from the app
        // level, so course presenters in separate grandchildren still use the same CourseManager.
        this.providePresenterProvider =
            DoubleCheck.provider(CourseModule_ProvidePresenterFactory.create(module, provideCourseManagerProvider, provideSessionProvider));
        this.provideSortAdapterProvider =
            DoubleCheck.provider(CourseModule_ProvideSortAdapterFactory.create(module));
        this.provideCourseAdapterProvider =
            DoubleCheck.provider(CourseModule_ProvideCourseAdapterFactory.create(module));
      }

      @Override
      public void inject(CourseFragment fragment) {
        injectCourseFragment(fragment);
      }

      /**
       * Repeated calls on one component return the same cached adapter, because DoubleCheck
       * memoizes it.
       */
      @Override
      public CourseSortAdapter provideSortAdapter() {
        return provideSortAdapterProvider.get();
      }

      /**
       * Also memoized, but in a separate cache from provideSortAdapter despite sharing the
       * CourseSortAdapter type.
       */
      @Override
      public CourseSortAdapter provideCourseAdapter() {
        return provideCourseAdapterProvider.get();
      }

      /**
       * CourseFragment receives only its presenter; no DaoSession or NetManager is set on the
       * fragment.
       */
      private CourseFragment injectCourseFragment(CourseFragment instance) {
        CourseFragment_MembersInjector.injectMCoursePresenter(instance, providePresenterProvider.get());
        return instance;
      }
    }

    /**
     * A grandchild caching a UserPresenter and a UserBaseFragment. The adapter it hands out is not
     * cached.
     */
    private final class UserComponentImpl implements UserComponent {
      private Provider<UserPresenter> providePresenterProvider;

      /**
       * A cached UserBaseFragment from UserModule. The adapters from provideAdapter all wrap this
       * one fragment.
       */
      private Provider<UserBaseFragment> provideFragmentProvider;

      @SuppressWarnings("unchecked")
      private UserComponentImpl(UserModule module) {
        initialize(module);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final UserModule module) {
        // The user presenter depends only on the DaoSession provider, unlike the home and course
        // presenters, which also take manager providers.
        this.providePresenterProvider =
            DoubleCheck.provider(UserModule_ProvidePresenterFactory.create(module, provideSessionProvider));
        this.provideFragmentProvider =
            DoubleCheck.provider(UserModule_ProvideFragmentFactory.create(module));
      }

      @Override
      public void inject(UserBaseFragment fragment) {
        injectUserBaseFragment(fragment);
      }

      /**
       * Creates a new UserGridAdapter on every call. All adapters from one UserComponentImpl
       * receive the same cached fragment object.
       */
      @Override
      public UserGridAdapter provideAdapter() {
        return new UserGridAdapter(provideFragmentProvider.get());
      }

      /**
       * Sets the session, then the cached presenter, then the NetManager. Fragments injected
       * through one component share that presenter.
       */
      private UserBaseFragment injectUserBaseFragment(UserBaseFragment instance) {
        UserBaseFragment_MembersInjector.injectMDaoSession(instance, provideSessionProvider.get());
        UserBaseFragment_MembersInjector.injectMUserPresenter(instance, providePresenterProvider.get());
        UserBaseFragment_MembersInjector.injectMNetManager(instance, provideNetManagerProvider.get());
        return instance;
      }
    }
  }

  /**
   * A child for CourseActivity that, like the main child, keeps no module and reads the outer
   * providers directly.
   */
  private final class CourseActivityComponentImpl implements CourseActivityComponent {
    private CourseActivityComponentImpl(CourseActivityModule module) {
    }

    /**
     * Resolves to this class's own injectCourseActivity, not the outer one. Both set the same two
     * fields from the same providers.
     */
    @Override
    public void inject(CourseActivity courseActivity) {
      injectCourseActivity(courseActivity);
    }

    /**
     * Returns this class's nested CourseComponentImpl, which is a separate class from the one
     * under MainActivityComponentImpl.
     */
    @Override
    public CourseComponent plus(CourseModule module) {
      Preconditions.checkNotNull(module);
      return new CourseComponentImpl(module);
    }

    /**
     * Duplicates the outer component's CourseActivity wiring. A field added to CourseActivity's
     * injector has to be set in both methods for the two paths to stay the same.
     */
    private CourseActivity injectCourseActivity(CourseActivity instance) {
      CourseActivity_MembersInjector.injectMNetManager(instance, provideNetManagerProvider.get());
      CourseActivity_MembersInjector.injectMDaoSession(instance, provideSessionProvider.get());
      return instance;
    }

    /**
     * Has the same fields and wiring as the CourseComponentImpl inside MainActivityComponentImpl.
     * The two are separate classes, so an edit to one does not change the other.
     */
    private final class CourseComponentImpl implements CourseComponent {
      private Provider<CoursePresenter> providePresenterProvider;

      private Provider<CourseSortAdapter> provideSortAdapterProvider;

      private Provider<CourseSortAdapter> provideCourseAdapterProvider;

      @SuppressWarnings("unchecked")
      private CourseComponentImpl(CourseModule module) {
        initialize(module);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final CourseModule module) {
        // Built from the app-level CourseManager and DaoSession providers, so a presenter from
        // this child and one from the main child's course grandchild rely on the same manager.
        this.providePresenterProvider =
            DoubleCheck.provider(CourseModule_ProvidePresenterFactory.create(module, provideCourseManagerProvider, provideSessionProvider));
        this.provideSortAdapterProvider =
            DoubleCheck.provider(CourseModule_ProvideSortAdapterFactory.create(module));
        this.provideCourseAdapterProvider =
            DoubleCheck.provider(CourseModule_ProvideCourseAdapterFactory.create(module));
      }

      /**
       * Forwards to this class's own injectCourseFragment, which sets only the cached
       * CoursePresenter.
       */
      @Override
      public void inject(CourseFragment fragment) {
        injectCourseFragment(fragment);
      }

      @Override
      public CourseSortAdapter provideSortAdapter() {
        return provideSortAdapterProvider.get();
      }

      @Override
      public CourseSortAdapter provideCourseAdapter() {
        return provideCourseAdapterProvider.get();
      }

      /**
       * As in the sibling class, only the presenter is injected, and the same cached presenter
       * goes to each fragment injected through this instance.
       */
      private CourseFragment injectCourseFragment(CourseFragment instance) {
        CourseFragment_MembersInjector.injectMCoursePresenter(instance, providePresenterProvider.get());
        return instance;
      }
    }
  }

  /**
   * Child for SubjectTestActivity. It caches nothing and builds the presenter at injection time
   * from the stored module.
   */
  private final class SubjectTestComponentImpl implements SubjectTestComponent {
    /**
     * Kept because getSubjectTestPresenter calls a method on it at each injection.
     */
    private final SubjectTestModule subjectTestModule;

    private SubjectTestComponentImpl(SubjectTestModule subjectTestModule) {
      this.subjectTestModule = subjectTestModule;
    }

    @Override
    public void inject(SubjectTestActivity subjectTestActivity) {
      injectSubjectTestActivity(subjectTestActivity);
    }

    /**
     * The presenter is set first. Its session and NetManager are the same objects assigned to the
     * activity on the next two lines.
     */
    private SubjectTestActivity injectSubjectTestActivity(SubjectTestActivity instance) {
      SubjectTestActivity_MembersInjector.injectMPresenter(instance, getSubjectTestPresenter());
      SubjectTestActivity_MembersInjector.injectMNetManager(instance, provideNetManagerProvider.get());
      SubjectTestActivity_MembersInjector.injectMDaoSession(instance, provideSessionProvider.get());
      return instance;
    }

    /**
     * Calls SubjectTestModule_ProvidePresenterFactory.providePresenter directly with the session
     * and NetManager objects, not providers. Nothing stores the result, so each injection goes
     * back to the module.
     */
    @SuppressWarnings("unchecked")
    private SubjectTestPresenter getSubjectTestPresenter() {
      return SubjectTestModule_ProvidePresenterFactory.providePresenter(subjectTestModule, provideSessionProvider.get(), provideNetManagerProvider.get());
    }
  }

  /**
   * Child for ProtocolActivity. It stores its module because both the presenter and the view it
   * needs come from that module.
   */
  private final class ProtocolComponentImpl implements ProtocolComponent {
    private final ProtocolModule protocolModule;

    private ProtocolComponentImpl(ProtocolModule protocolModule) {
      this.protocolModule = protocolModule;
    }

    @Override
    public void inject(ProtocolActivity protocolActivity) {
      injectProtocolActivity(protocolActivity);
    }

    /**
     * The presenter is set last, after the two singletons. It is built from a view the module
     * provides and from the shared NetManager.
     */
    private ProtocolActivity injectProtocolActivity(ProtocolActivity instance) {
      ProtocolActivity_MembersInjector.injectMDaoSession(instance, provideSessionProvider.get());
      ProtocolActivity_MembersInjector.injectMNetManager(instance, provideNetManagerProvider.get());
      ProtocolActivity_MembersInjector.injectPresenter(instance, getProtocolPresenter());
      return instance;
    }

    /**
     * Two module calls in sequence: prividePayContractView first supplies the view, then
     * presenterProtocolPresenter receives that view and the shared NetManager. Neither result is
     * cached here, so each call asks the module for both again.
     */
    @SuppressWarnings("unchecked")
    private ProtocolPresenter getProtocolPresenter() {
      return ProtocolModule_PresenterProtocolPresenterFactory.presenterProtocolPresenter(protocolModule, ProtocolModule_PrividePayContractViewFactory.prividePayContractView(protocolModule), provideNetManagerProvider.get());
    }
  }
}
