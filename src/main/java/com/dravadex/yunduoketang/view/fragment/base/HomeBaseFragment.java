/*
 * Abstract base for the home-page template fragments. newInstance picks the concrete subclass from
 * a theme mode, and onCreateComponent fills the injected presenter, network manager and DAO
 * session. setData draws the carousel, then walks the server's section sequence and sends each
 * entry through showViewBySort to a show hook that each template implements. The class also holds
 * the navigation helpers the templates share; these check local config rows, the stored user id
 * and server permission calls before opening a page or starting a live class. EventBus login,
 * logout and school-change events trigger a refresh, reset the push alias and reload the
 * unread-message dot.
 */
package com.dravadex.yunduoketang.view.fragment.base;

import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.dravadex.yunduoketang.Common;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.data.ModeController;
import com.dravadex.yunduoketang.data.live.CourseLiveManager;
import com.dravadex.yunduoketang.database.bean.CourseList;
import com.dravadex.yunduoketang.database.bean.Subject;
import com.dravadex.yunduoketang.database.bean.SysConfigService;
import com.dravadex.yunduoketang.database.bean.TikuTopicConfig;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.net.UrlList;
import com.dravadex.yunduoketang.net.request.BasicBean;
import com.dravadex.yunduoketang.net.response.YunduoApiResult;
import com.dravadex.yunduoketang.net.response.bean.CheckLivePermissionBean;
import com.dravadex.yunduoketang.net.response.bean.CourseBean;
import com.dravadex.yunduoketang.net.response.bean.CourseBeanSection;
import com.dravadex.yunduoketang.net.response.bean.CourseItemListBean;
import com.dravadex.yunduoketang.net.response.bean.CourseModuleListBean;
import com.dravadex.yunduoketang.net.response.bean.CoursePackageBean;
import com.dravadex.yunduoketang.net.response.bean.CoursePackageBeanSection;
import com.dravadex.yunduoketang.net.response.bean.CycleBean;
import com.dravadex.yunduoketang.net.response.bean.MainPageBean;
import com.dravadex.yunduoketang.net.response.bean.MsgCountBean;
import com.dravadex.yunduoketang.net.response.bean.NewsListBean;
import com.dravadex.yunduoketang.net.response.bean.OpenCourseBean;
import com.dravadex.yunduoketang.net.response.bean.QuestionsBean;
import com.dravadex.yunduoketang.net.response.bean.TeacherBean;
import com.dravadex.yunduoketang.net.response.bean.TikuListBean;
import com.dravadex.yunduoketang.net.subsciber.YunduoProgressSubscriber;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.JsonUtil;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.util.SqlUtil;
import com.dravadex.yunduoketang.util.ToastUtil;
import com.dravadex.yunduoketang.view.activity.MainActivity;
import com.dravadex.yunduoketang.view.activity.NewsDetailActivity;
import com.dravadex.yunduoketang.view.activity.QaDetailActivity;
import com.dravadex.yunduoketang.view.activity.SubjectListBaseActivity;
import com.dravadex.yunduoketang.view.activity.SubjectPaperTypeBaseActivity;
import com.dravadex.yunduoketang.view.activity.VipAreaMoreActivity;
import com.dravadex.yunduoketang.view.bean.CourseTypeBean;
import com.dravadex.yunduoketang.view.event.EventGoneDotEvent;
import com.dravadex.yunduoketang.view.event.EventShowDotEvent;
import com.dravadex.yunduoketang.view.event.HomeSchoolChangEvent;
import com.dravadex.yunduoketang.view.event.LoginOutEvent;
import com.dravadex.yunduoketang.view.event.RegisterLoginEvent;
import com.dravadex.yunduoketang.view.fragment.CourseFragment;
import com.dravadex.yunduoketang.view.fragment.HomeModeFiveFragment;
import com.dravadex.yunduoketang.view.fragment.HomeModeFourFragment;
import com.dravadex.yunduoketang.view.fragment.HomeModeOneFragment;
import com.dravadex.yunduoketang.view.fragment.HomeModeThreeFragment;
import com.dravadex.yunduoketang.view.fragment.HomeModeTwoFragment;
import com.dravadex.yunduoketang.view.fragment.component.HomeComponent;
import com.dravadex.yunduoketang.view.fragment.module.HomeModule;
import com.dravadex.yunduoketang.view.fragment.presenter.HomePresenter;
import com.dravadex.yunduoketang.view.typeEnum.LiveCompanyTypeEnum;
import com.dravadex.yunduoketang.view.typeEnum.ThemeModeEnum;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;

public abstract class HomeBaseFragment extends BaseFragment {
    /**
     * Used to switch to the course list part, and destroyed in onDestroy.
     */
    @Inject
    public HomePresenter mHomePresenter;
    /**
     * Every server call below goes through it and is subscribed with a YunduoProgressSubscriber
     * bound to this fragment.
     */
    @Inject
    public NetManager mNetManager;
    /**
     * Set by initView; onDestroy checks it for null because it is only assigned once initView has
     * run.
     */
    private Unbinder unBinder;
    /**
     * Holds the default bus only after initView has registered this fragment, so onDestroy
     * unregisters only when a registration took place.
     */
    private EventBus mEventBus;
    /**
     * Subcomponent built from the MainActivity component with a HomeModule for this fragment.
     */
    HomeComponent mHomeComponent;
    // menu bar grid: columns when its items wrap, rows when they stay on one line
    protected int moreSpanCount = 5;
    protected int oneSpanCount = 1;



    /**
     * Local database session that supplies system config, course list, question bank config and
     * subject rows.
     */
    @Inject
    public DaoSession mDaoSession;


    /**
     * Stores the course string and the theme's wrap flag as arguments, then creates the template
     * for that mode; for example MODE_THREE gives a HomeModeThreeFragment whose isWrap argument
     * comes from MODE_THREE.isWrap().
     */
    public static HomeBaseFragment newInstance(String course, ThemeModeEnum themeModeEnum) {

        Bundle args = new Bundle();
        args.putString("course", course);
        args.putBoolean("isWrap", themeModeEnum.isWrap());
        HomeBaseFragment fragment = null;
        switch (themeModeEnum) {
            case MODE_ONE:
                fragment = new HomeModeOneFragment();
                break;
            case MODE_TWO:
                fragment = new HomeModeTwoFragment();
                break;
            case MODE_THREE:
                fragment = new HomeModeThreeFragment();
                break;

            case MODE_FOUR:

                fragment = new HomeModeFourFragment();


                break;
            case MODE_FIVE:

                fragment = new HomeModeFiveFragment();
                break;
        }
        // The same argument bundle is attached to whichever template the switch created.
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void setListener() {

    }


    /**
     * Views are bound before the fragment registers on the bus, so event handlers run with bound
     * views. The unread count is then requested at once and returns early when no user is logged
     * in.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {

        this.unBinder = ButterKnife.bind(this, mContentView);
        mEventBus = EventBus.getDefault();
        mEventBus.register(this);

        getMessageCount();
    }


    /**
     * The first hide is sent through onUserInvisible, so it also reaches refreshComplete.
     */
    @Override
    public void onFirstUserInvisible() {
        super.onFirstUserInvisible();
        onUserInvisible();
    }

    /**
     * Called with true on a school change, after login and after logout.
     */
    protected abstract void refresh(boolean b);


    @Override
    public void onFirstUserVisible(boolean isVisibleToUser) {

    }

    @Override
    public void onUserVisible() {

    }

    /**
     * Each time the page is hidden, any pending refresh state is closed through refreshComplete,
     * which is an empty hook here.
     */
    @Override
    public void onUserInvisible() {
        refreshComplete();
    }


    public void refreshComplete() {

    }

    /**
     * Each release step has its own guard, so a fragment destroyed before injection or view
     * creation skips only the parts it never set up.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mHomePresenter != null) {
            mHomePresenter.destroy();
        }
        if (unBinder != null) unBinder.unbind();

        if (mEventBus != null) mEventBus.unregister(this);
    }

    /**
     * Hook that setData calls before the carousel and sections are filled; it does nothing by
     * default.
     */
    protected void prepare() {

    }


    /**
     * The host activity is cast to MainActivity, so this fragment must live inside it. plus(new
     * HomeModule(this)) creates a subcomponent, and inject then fills mHomePresenter, mNetManager
     * and mDaoSession.
     */
    @Override
    protected void onCreateComponent() {
        super.onCreateComponent();
        mHomeComponent = ((MainActivity) getActivity()).getComponent().plus(new HomeModule(this));
        mHomeComponent.inject(this);
    }

    /**
     * Section hooks are called from showViewBySort in sequence order; each receives the display
     * name taken from the alias map and the section's data from MainPageBean.
     */
    protected abstract void showTable(SysConfigService s);

    /**
     * The type argument is "recommod" for recommended courses or "vipCourse" for member courses;
     * jumpToCourseDetail and jumpToCourseMore check the "vipCourse" string.
     */
    protected abstract void showTypeCourseView(String name, MainPageBean m, SysConfigService s, String type);

    /**
     * Receives the module's own moduleName instead of the alias name.
     */
    protected abstract void showTechnologyFrontierSection(String name, CourseModuleListBean c);

    protected abstract void showNewsSection(String name, ArrayList<NewsListBean> data);

    protected abstract void showQaSection(String name, ArrayList<QuestionsBean> data);

    protected abstract void showTiKuSection(String name, ArrayList<TikuListBean> data);

    protected abstract void showOpenCourseSection(String name, ArrayList<OpenCourseBean> data);

    protected abstract void showSubjectSection(String name, ArrayList<CourseItemListBean> data);

    protected abstract void showCoursePackageSection(String name, ArrayList<CoursePackageBean> data);

    /**
     * 名师: only the templates that have the section show it.
     */
    protected void showTeachersSection(ArrayList<TeacherBean> data) {
    }

    /**
     * Only the first SysConfigService row is used, and s stays null when the table is empty. Each
     * sequences entry maps a position key to a section type, and alias maps that type to a title.
     * For example, the entry "3" to "COURSE" becomes showViewBySort("3", "COURSE",
     * alias.get("COURSE"), ...). Sections are drawn in the iteration order of the returned map.
     */
    private void setFooterDatas(MainPageBean mainPageBean) {
        if (CheckUtil.isEmpty(mainPageBean)) return;
        //获取首页精品课程的结构
        List<SysConfigService> data = mDaoSession.getSysConfigServiceDao().loadAll();
        //获取对应下标的对象
        SysConfigService s = null;
        if (CheckUtil.isNotEmpty(data)) s = data.get(0);
        final Map<String, String> map = mainPageBean.getSequences();
        final Map<String, String> alias = mainPageBean.getAlias();

        for (Map.Entry<String, String> maps : map.entrySet()) {
            String typeName = maps.getValue();


            // Default title, kept only when the server sends no alias map; with a map, the
            // looked-up value replaces it.
            String name = "课程";

            if (alias != null) {
                name = alias.get(typeName);
            }
            showViewBySort(maps.getKey(), typeName, name, mainPageBean, s);
        }
    }

    /**
     * Dispatches on the section type string; a type with no matching case draws nothing because
     * the switch has no default. The number is read only by the COURSE case.
     */
    public void showViewBySort(String number, String sort, String name, MainPageBean mainPageBean, SysConfigService s) {
        switch (sort) {
            case "RECOMM_COURSE": //推荐课程
                showTypeCourseView(name, mainPageBean, s, "recommod");
                break;
            case "TOP_NAV": //精品课程
                showTable(s);
                break;

            // The key is parsed as an int and matched against each module's sequence, so the key
            // "2" picks the first module whose getSequence() is 2. A non-numeric key makes
            // parseInt throw NumberFormatException, and a key with no match draws nothing.
            case "COURSE":  //专题
                ArrayList<CourseModuleListBean> cm = mainPageBean.getCourseModuleList();
                if (CheckUtil.isNotEmpty(cm)) {
                    CourseModuleListBean courseModuleListBean = null;
                    for (CourseModuleListBean c : cm) {
                        if (c.getSequence() == Integer.parseInt(number)) {
                            courseModuleListBean = c;
                            break;
                        }
                    }
                    if (CheckUtil.isNotEmpty(courseModuleListBean)) {
                        showTechnologyFrontierSection(courseModuleListBean.getModuleName(), courseModuleListBean);
                    }

                }

                break;
            case "NEWS": //新闻
                ArrayList<NewsListBean> newsListBeans = mainPageBean.getNewsList();
                showNewsSection(name, newsListBeans);
                break;

            case "VIP_COURSE": //会员课程
                showTypeCourseView(name, mainPageBean, s, "vipCourse");
                break;
            case "QUESTION_ANSWER": //问答
                ArrayList<QuestionsBean> qb = mainPageBean.getQuestions();
                showQaSection(name, qb);
                break;
            // Before the section is drawn, each subject is stamped with its bank's id and all of
            // them are written to the local database under that id.
            case "QUESTION_BANK": //题库
                ArrayList<TikuListBean> tiList = mainPageBean.getTikuList();

                if (CheckUtil.isNotEmpty(tiList)) for (TikuListBean tikuListBean : tiList) {
                    final ArrayList<Subject> subjects = tikuListBean.getSubject();
                    if (CheckUtil.isNotEmpty(subjects)) {

                        for (Subject subject : subjects) {
                            subject.setTikuId(tikuListBean.getId());
                        }
                        SqlUtil.insertSubjectData(mDaoSession, tikuListBean.getId(), subjects);
                    }
                }

                showTiKuSection(name, tiList);
                break;
            case "OPEN_CLASS": //公开课
                ArrayList<OpenCourseBean> ob = mainPageBean.getOpenCourse();
                showOpenCourseSection(name, ob);
                break;


            case "CLASS_TYPE":

                ArrayList<CourseItemListBean> courseItemListBeanList = mainPageBean.getItemList();
                showSubjectSection(name, courseItemListBeanList);
                break;

            case "RECOMM_CLASSPACKAGE":
                ArrayList<CoursePackageBean> coursePackageBeans = mainPageBean.getRecomClassPackage();
                showCoursePackageSection(name, coursePackageBeans);
                break;

            // Goes to the optional teachers hook, which gets no title; templates without the
            // section keep the empty default.
            case "TEACHER": //名师
                showTeachersSection(mainPageBean.getTeachers());
                break;

        }
    }


    /**
     * 跳转到套餐详情页面
     */
    protected void jumpToPkgDetail(CoursePackageBeanSection data) {
        // Header rows carry no package, so only item rows open the detail page.
        if (!data.isHeader) {
            CoursePackageBean coursePackageBean = data.t;
            ModeController.startCoursePackageActivity(getActivity(), coursePackageBean.getId());
        }
    }

    /**
     * 跳转到套餐详情页面(精品课程)
     */
    protected void jumpToPkgDetail(CoursePackageBean coursePackageBean) {
        ModeController.startCoursePackageActivity(getActivity(), coursePackageBean.getId());
    }

    /**
     * The static CourseFragment.mCourseTypeBean is assigned before the presenter switches to the
     * course list, so the chosen item is in place when the switch happens.
     */
    protected void jumpToSubject(CourseItemListBean item) {

        CourseFragment.mCourseTypeBean = new CourseTypeBean(item.getId(), item.getItemName(), item.getParentId());
        mHomePresenter.jumpCourseListPart();
    }

    protected void jumpToSubjectMore(CourseTypeBean courseTypeBean) {

        CourseFragment.mCourseTypeBean = courseTypeBean;
        mHomePresenter.jumpCourseListPart();
    }

    /**
     * Looks up the local CourseList row by id and returns null when no row exists.
     */
    public CourseTypeBean genCourseTypeBean(int itemId) {
        CourseTypeBean courseTypeBean = null;
        CourseList item = mDaoSession.getCourseListDao().load((long) itemId);
        if (item != null)
            courseTypeBean = new CourseTypeBean(item.getId(), item.getItemName(), item.getParentId());

        return courseTypeBean;
    }

    /**
     * 跳转到题库列表
     */
    protected void jumpToTikuListMore() {
        // Login is required unless the first config row has freeStuTry 1 and nologinTopicFlag 0.
        // For example, 1 and 0 opens the list without login, while freeStuTry 0 keeps login
        // required. Any exception, including get(0) on an empty table, leaves the default of true.
        boolean thisNeedLogin = true;
        try {

            final TikuTopicConfig tikuTopicConfig = mDaoSession.getTikuTopicConfigDao().loadAll().get(0);
            if (tikuTopicConfig.getFreeStuTry() == 1) {

                if (tikuTopicConfig.getNologinTopicFlag() == 0) {

                    thisNeedLogin = false;

                } else {

                    thisNeedLogin = true;
                }
            }
        } catch (Exception e) {
        }

        if (thisNeedLogin) {
            //未登录
            if (Setting.getInstance(context).getUserId() == -1l) {
                ModeController.startLogin(context);
            } else {
                SubjectListBaseActivity.toTikuListPage(context);
            }
        } else {
            SubjectListBaseActivity.toTikuListPage(context);
        }
    }

    /**
     * 跳转到题库类型详情页面
     */
    protected void jumpToTikuList(TikuListBean data) {
        // Uses the same login rule as jumpToTikuListMore, but ends in checkPermission for the
        // chosen bank instead of the bank list.
        boolean thisNeedLogin = true;
        try {
            final TikuTopicConfig tikuTopicConfig = mDaoSession.getTikuTopicConfigDao().loadAll().get(0);

            if (tikuTopicConfig.getFreeStuTry() == 1) {

                if (tikuTopicConfig.getNologinTopicFlag() == 0) {
                    thisNeedLogin = false;

                } else {
                    thisNeedLogin = true;
                }
            }
        } catch (Exception e) {
        }

        if (thisNeedLogin) {
            //未登录
            if (Setting.getInstance(context).getUserId() == -1l) {
                ModeController.startLogin(context);
            } else {
                checkPermission(data);
            }
        } else {
            checkPermission(data);

        }

    }

    /**
     * 判断权限
     */
    public void checkPermission(TikuListBean data) {
        // An allowUse of 0 blocks the bank with a toast; any other value opens it.
        if (data.getAllowUse() == 0) {
            ToastUtil.showStringToast(context, "您没有做题权限");
        } else {
            turnToTopic(data);
        }
    }

    /**
     * The subject id and name come from the bank's first subject, and only when one exists; tikuId
     * is always put in the bundle.
     */
    private void turnToTopic(TikuListBean data) {
        Bundle bundle = new Bundle();
        if (CheckUtil.isNotEmpty(data.getSubject())) {
            Subject s = data.getSubject().get(0);
            if (CheckUtil.isNotEmpty(s)) {
                bundle.putInt("subjectId", s.getSubjectId());
                bundle.putString("subjectName", s.getSubjectName());
            }
        }
        bundle.putInt("tikuId", data.getId());
        SubjectPaperTypeBaseActivity.toTikuTypePage(mDaoSession, context, bundle);

    }


    /**
     * 跳转到问答详情页面
     */
    protected void jumpToQaDetail(int type, QuestionsBean data) {
        // Deleting is allowed only when the question's author id equals the stored user id. Type 3
        // passes the reply privilege under "ReplyPrivilege" as is, while every other type passes
        // it as a string under "AnsAuth".
        boolean canDel = data.getUserId() == Setting.getInstance(context).getUserId();
        final Intent intent = new Intent(context, QaDetailActivity.class);
        intent.putExtra("TYPE", type);
        intent.putExtra("CanDel", canDel);
        intent.putExtra("ID", data.getId());
        intent.putExtra("IsCorP", "");
        if (type == 3) {
            intent.putExtra("ReplyPrivilege", data.getReplyPrivilege());
        } else {
            intent.putExtra("AnsAuth", String.valueOf(data.getReplyPrivilege()));
        }
        startActivity(intent);
    }

    /**
     * 跳转到新闻详情页面
     */
    protected void jumpToNewsDetail(NewsListBean data) {
        if (data != null) {
            Intent intent = new Intent(context, NewsDetailActivity.class);
            intent.putExtra("newsId", data.getId());
            intent.putExtra("title", "新闻详情");
            // A null item opens nothing; otherwise the news page is started for a result with
            // request code 2001.
            startActivityForResult(intent, 2001);
        }
    }

    /**
     * 跳转到课程详情页面(精品课程)
     * 课程中心的详情
     */
    protected void jumpToCourseDetail(CourseBeanSection data) {
        // Member-course rows are opened by the course id, and all other rows by the class type id.
        if (!data.isHeader) {
            CourseBean courseBean = data.t;
            if (data.isVip()) {
                ModeController.startCourseDetailActivity(getActivity(), 0, courseBean.getId());
            } else {
                ModeController.startCourseDetailActivity(getActivity(), 0, courseBean.getClassTypeId());
            }
        }
    }

    /**
     * 跳转到课程详(精品课程)
     */
    protected void jumpToCourseDetail(CourseBean data, String courseCode) {
        // Only the "vipCourse" code set by showTypeCourseView opens by course id; any other code
        // uses the class type id. courseCode must not be null because equals is called on it.
        if (courseCode.equals("vipCourse")) {
            ModeController.startCourseDetailActivity(getActivity(), 0, data.getId());
        } else {
            ModeController.startCourseDetailActivity(getActivity(), 0, data.getClassTypeId());
        }

    }

    /**
     * 跳转到课程列表更多(精品课程)
     */
    protected void jumpToCourseMore(CourseBeanSection data) {
        // A header containing "会员" opens the VIP area. Any other header clears the shared course
        // selection to null before switching to the course list.
        if (data.header.contains("会员")) {
            startActivity(new Intent(context, VipAreaMoreActivity.class));
        } else {
            CourseFragment.mCourseTypeBean = null;
            mHomePresenter.jumpCourseListPart();
        }
    }

    /**
     * 跳转到课程列表更多(精品课程)
     */
    protected void jumpToCourseMore(String courseCode) {
        // Same routing as the section version, but keyed on the course code instead of the header
        // text.
        if (courseCode.equals("vipCourse")) {
            startActivity(new Intent(context, VipAreaMoreActivity.class));
        } else {
            CourseFragment.mCourseTypeBean = null;
            mHomePresenter.jumpCourseListPart();
        }
    }

    protected void setTopDatas(ArrayList<CycleBean> data) {

    }

    /**
     * Empty data returns before prepare, so a template is never half reset. The order is prepare,
     * then the carousel, then the sequenced sections.
     */
    public void setData(MainPageBean mainPageBean) {
        if (CheckUtil.isEmpty(mainPageBean)) return;
        prepare();
        //设置轮播图数据

        setTopDatas(mainPageBean.getCycle());
        //设置其它模块的数据
        setFooterDatas(mainPageBean);
    }


    /**
     * 收到学校变化的事件，刷新首页
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeSchoolEvent(HomeSchoolChangEvent homeSchoolChangEvent) {
        if (homeSchoolChangEvent.getFlag() == Common.SCHOOL_CHANGED)
            refresh(true);
    }


    /**
     * Starts the push service and builds an alias from ROOT_URL. The substring checks run in the
     * order ".cn", ".org", ".com", and the first match wins; with none, the alias is "ts" plus the
     * id with no underscore. For example, user 42 with a root containing ".org" gets "qs_42" and
     * debug mode off.
     */
    private void initJiGuang() {
        final Setting instance = Setting.getInstance(getActivity());
        final long userId = instance.getUserId();
        //初始化推送服务
        JPushInterface.init(getActivity());
        String aliasId = "ts" + userId;


        final String rootUrl = UrlList.ROOT_URL;
        // Refers to the same string as rootUrl.
        final String base_url_flag = rootUrl;
        if (CheckUtil.isNotEmpty(base_url_flag)) {
            if (base_url_flag.contains(".cn")) {
                JPushInterface.setDebugMode(true);
                aliasId = "ts_" + userId;
            } else if (base_url_flag.contains(".org")) {
                JPushInterface.setDebugMode(false);
                aliasId = "qs_" + userId;
            } else if (base_url_flag.contains(".com")) {
                JPushInterface.setDebugMode(false);
                aliasId = "ps_" + userId;
            }

        }


        // The alias is bound only for user ids above 1, so logged-out users are never bound.
        if (userId > 1)
            JPushInterface.setAlias(getActivity(), 0, aliasId);
    }

    //绑定用户Id alisid

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(RegisterLoginEvent registerLoginEvent) {

        refresh(true);

        //调用初始化推送的方法
        initJiGuang();

        getMessageCount();

    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginOutEvent(LoginOutEvent loginOutEvent) {
        refresh(true);
        //解除极光推送别名
        JPushInterface.deleteAlias(context, 0);
    }

    /**
     * Skipped for user ids of 0 or less. The request sends the token and user id, and a reply flag
     * of 0 passes the data to setMsgCount; any other flag shows the server message.
     */
    private void getMessageCount() {
        if (Setting.getInstance(context).getUserId() <= 0) {
            return;
        }
        final JsonObject jsonObject = BasicBean.newInstance(context);
        jsonObject.addProperty("token", Setting.getInstance(context).getToken());
        jsonObject.addProperty("userId", Setting.getInstance(context).getUserId());


        mNetManager.getApiData("user/getStudentReadSum", jsonObject)
                .subscribe(new YunduoProgressSubscriber<Response<String>>(HomeBaseFragment.this) {
                    @Override
                    protected void onHandleSuccess(Response<String> result) {
                        final String josn = result.body();
                        YunduoApiResult<MsgCountBean> res = JsonUtil.json2Bean(josn, new TypeToken<YunduoApiResult<MsgCountBean>>() {
                        });
                        if (res.getFlag() == 0) {
                            setMsgCount(res.getData());
                        } else {
                            noticeError(res.getMsg());
                        }

                    }


                });


    }

    /**
     * Any unread count above zero posts a show-dot event carrying the count; zero or less posts
     * the hide-dot event.
     */
    private void setMsgCount(MsgCountBean model) {
        int count = model.getUnRead();
        if (count > 0) {
            EventBus.getDefault().post(new EventShowDotEvent(0, count));
        } else {
            EventBus.getDefault().post(new EventGoneDotEvent(0));
        }

    }

    /**
     * The progress dialog is shown before the server returns the status for
     * "OPENCLASS_SETTING_NEEDLOGIN". A flag of 1 with no stored user opens the login screen; every
     * other case goes on to toLiveOrReplay.
     */
    public void jumpToOpenCourse(OpenCourseBean liveFace) {

        getIProgressDialog().show();
        final JsonObject jsonObject = BasicBean.newInstance(YunApplation.context);
        jsonObject.addProperty("token", Setting.getInstance(YunApplation.context).getToken());
        jsonObject.addProperty("code", "OPENCLASS_SETTING_NEEDLOGIN");

        mNetManager.getApiDataFirstNet("company/getStatusByFunctionCode", jsonObject)
                .subscribe(new YunduoProgressSubscriber<Response<String>>(HomeBaseFragment.this) {

                    @Override
                    protected void onHandleSuccess(Response<String> result) {
                        final String json = result.body();
                        final JsonObject jsonObj = JsonUtil.json2Bean(json, new TypeToken<JsonObject>() {
                        });
                        int flag = jsonObj.get("flag").getAsInt();

                        if (1 == flag && Setting.getInstance(YunApplation.context).getUserId() == -1l) {
                            ModeController.startLogin(HomeBaseFragment.this.context);
                        } else {
                            toLiveOrReplay(liveFace);
                        }
                    }

                });
    }


    /**
     * Status 1 stops with a "not begun" notice. With status 0, the providers BJY, BLVS and ZS need
     * hasReplay 1 and then replay, while HT and TKY replay directly. Every other status or
     * provider goes live with isPlay false. For example, status 0, provider ZS and hasReplay 1
     * call liveCanPlay(item, true).
     */
    public void toLiveOrReplay(OpenCourseBean liveFace) {
        boolean isPlay = false; //是否回放

        int status = liveFace.getStatus();
        if (status == 1) {
            //未开始
            noticeError(getString(R.string.class_no_begin));
            return;
        } else if (status == 0) {
            LiveCompanyTypeEnum liveCompanyEnum = LiveCompanyTypeEnum.getTypeEnumByName(liveFace.getLiveServiceProvider());
            if (liveCompanyEnum == LiveCompanyTypeEnum.Live_Company_TYPE_BJY ||
                    liveCompanyEnum == LiveCompanyTypeEnum.LIVE_COMPANY_TYPE_BLVS || liveCompanyEnum == LiveCompanyTypeEnum.LIVE_COMPANY_TYPE_ZS) {
                if (liveFace.isHasReplay() != 1) {
                    //回放未开始
                    noticeError(getString(R.string.no_playback));
                    return;
                }
                isPlay = true;
            } else if (liveCompanyEnum == LiveCompanyTypeEnum.LIVE_COMPANY_TYPE_HT ||
                    liveCompanyEnum == LiveCompanyTypeEnum.LIVE_COMPANY_TYPE_TKY) {
                isPlay = true;
            }
        }

        if (liveFace == null) {
            return;
        }

        liveCanPlay(liveFace, isPlay);

    }

    /**
     * Picks the room field from the live company type: "gh" sends liveroomIdGh, "zs", "ht" and
     * "bjy" send liveroomNo, and any other type sends no url.
     */
    private void liveCanPlay(final OpenCourseBean item, final boolean isReplay) {

        final JsonObject jsonObject = BasicBean.newInstance(YunApplation.context);
        jsonObject.addProperty("token", Setting.getInstance(YunApplation.context).getToken());

        if (item.getLiveCompanyType().equals("zs")) {
            jsonObject.addProperty("url", item.getLiveroomNo());
        } else if (item.getLiveCompanyType().equals("gh")) {
            jsonObject.addProperty("url", item.getLiveroomIdGh());
        } else if (item.getLiveCompanyType().equals("ht")) {
            jsonObject.addProperty("url", item.getLiveroomNo());
        } else if (item.getLiveCompanyType().equals("bjy")) {
            jsonObject.addProperty("url", item.getLiveroomNo());
        }


        jsonObject.addProperty("lessonId", item.getId());
        jsonObject.addProperty("status", item.getPlayStatus());

        final long userId = Setting.getInstance(YunApplation.context).getUserId();
        // userId is added to the request only for a logged-in user.
        if (userId != -1l) {
            jsonObject.addProperty("userId", userId);
        }

        // NO_CACHE makes each permission check go to the network. The outer flag reports the
        // request and the inner data flag reports permission, so live playback starts only when
        // both are 0.
        mNetManager.getApiData("course/checkOpenCoursePermission", jsonObject, CacheMode.NO_CACHE)
                .subscribe(new YunduoProgressSubscriber<Response<String>>(HomeBaseFragment.this) {

                    @Override
                    protected void onHandleSuccess(Response<String> result) {
                        final String josn = result.body();
                        YunduoApiResult<CheckLivePermissionBean> res = JsonUtil.json2Bean(josn, new TypeToken<YunduoApiResult<CheckLivePermissionBean>>() {
                        });
                        if (res.getFlag() == 0) {
                            final CheckLivePermissionBean data = res.getData();

                            if (data.getFlag() == 0) {//无错误

                                CourseLiveManager mCourseLiveManager = CourseLiveManager.newInstance(HomeBaseFragment.this.getActivity(), mDaoSession);
                                mCourseLiveManager.live(item, isReplay, data);

                            } else {
                                // A nonzero inner flag shows the server's reason, while a nonzero
                                // outer flag shows its message.
                                noticeError(data.getReason());
                            }

                        } else {
                            noticeError(res.getMsg());
                        }
                    }
                });

    }
}
