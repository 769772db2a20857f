/*
 * Drives the home screen: it fetches the home page payload from the server and hands it to the
 * fragment, turns menu-bar configuration into top tab items, builds course sections from the page
 * data, and routes banner and tab clicks either to a bottom tab of MainActivity or to a standalone
 * activity. The fragment, its MainActivity and its context are captured once in the constructor
 * and shared by every method. Course navigation goes through jumpCourseListPart after callers set
 * the static filter CourseFragment.mCourseTypeBean. Training navigation goes through
 * jumpCoursePackagePart, which carries a category code. The islive flag, cleared by destroy, stops
 * network callbacks from touching the fragment after teardown.
 */
package com.dravadex.yunduoketang.view.fragment.presenter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.orhanobut.logger.Logger;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.data.CourseManager;
import com.dravadex.yunduoketang.data.HomePageManager;
import com.dravadex.yunduoketang.data.ModeController;
import com.dravadex.yunduoketang.database.bean.Course;
import com.dravadex.yunduoketang.database.bean.CourseList;
import com.dravadex.yunduoketang.database.bean.MenuBarBean;
import com.dravadex.yunduoketang.database.bean.SysConfigService;
import com.dravadex.yunduoketang.database.bean.TikuTopicConfig;
import com.dravadex.yunduoketang.database.dao.CourseDao;
import com.dravadex.yunduoketang.database.dao.CourseListDao;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.request.BasicBean;
import com.dravadex.yunduoketang.net.response.MainPageResponse;
import com.dravadex.yunduoketang.net.response.bean.CourseBean;
import com.dravadex.yunduoketang.net.response.bean.CourseBeanSection;
import com.dravadex.yunduoketang.net.response.bean.CycleBean;
import com.dravadex.yunduoketang.net.response.bean.MainPageBean;
import com.dravadex.yunduoketang.net.subsciber.YunduoProgressSubscriber;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.util.JsonUtil;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.util.ToastUtil;
import com.dravadex.yunduoketang.view.activity.CourseActivity;
import com.dravadex.yunduoketang.view.activity.CoursePackageActivity;
import com.dravadex.yunduoketang.view.activity.MainActivity;
import com.dravadex.yunduoketang.view.activity.MyTimeTableActivity;
import com.dravadex.yunduoketang.view.activity.NewsActivity;
import com.dravadex.yunduoketang.view.activity.OpenCourseListActivity;
import com.dravadex.yunduoketang.view.activity.QaListActivity;
import com.dravadex.yunduoketang.view.activity.SubjectListBaseActivity;
import com.dravadex.yunduoketang.view.activity.VipAreaActivity;
import com.dravadex.yunduoketang.view.activity.YunduoBrowerActivity;
import com.dravadex.yunduoketang.view.bean.CourseTypeBean;
import com.dravadex.yunduoketang.view.bean.HomeTopTabBean;
import com.dravadex.yunduoketang.view.event.CourseListChangedEvent;
import com.dravadex.yunduoketang.view.event.CoursePkListChangedEvent;
import com.dravadex.yunduoketang.view.fragment.CourseFragment;
import com.dravadex.yunduoketang.view.fragment.CoursePackageFragment;
import com.dravadex.yunduoketang.view.fragment.base.HomeBaseFragment;
import com.dravadex.yunduoketang.view.typeEnum.ThemeModeEnum;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.query.QueryBuilder;

public class HomePresenter {
    private final String TAG = getClass().getSimpleName();
    private Context context;
    private HomeBaseFragment mHomeFragment;
    private CourseManager mCourseManager;//和网络相关
    private DaoSession mDaoSession;
    private HomePageManager mHomePageManager;
    /**
     * Set false by destroy; every network callback checks it before using the fragment, so a
     * response that arrives after teardown is dropped.
     */
    private boolean islive = true;
    /**
     * Cast from the fragment's activity in the constructor; all tab lookups and tab switching go
     * through it, so the fragment must belong to a MainActivity.
     */
    private MainActivity mainActivity;

    @Inject
    public HomePresenter(HomeBaseFragment homeFragment, CourseManager courseManager, DaoSession daoSession, HomePageManager homePageManager) {
        this.mHomeFragment = homeFragment;
        this.mCourseManager = courseManager;
        this.mDaoSession = daoSession;
        this.mHomePageManager = homePageManager;
        //获取MainActivity
        mainActivity = (MainActivity) mHomeFragment.getActivity();
        context = mHomeFragment.getContext();
    }

    /**
     * 从网络获取数据
     */
    public void getOnlineData() {
        // The request body starts from the basic fields and adds the stored session token, user id
        // and school id; templateType is fixed to "index" for this call.
        JsonObject basicObj = BasicBean.newInstanceIncludeMore(mHomeFragment.getContext());
        basicObj.addProperty("token", Setting.getInstance(mHomeFragment.getContext()).getToken());
        basicObj.addProperty("userId", Setting.getInstance(mHomeFragment.getContext()).getUserId());
        basicObj.addProperty("schoolId", Setting.getInstance(mHomeFragment.getContext()).getSchoolId());
        basicObj.addProperty("templateType", "index");
        // With REQUEST_FAILED_READ_CACHE the network is tried first and the cached response is
        // used only if the request fails, so a refresh without a connection can still show the
        // last home page.
        mCourseManager.mNetManager
                .getApiData("company/indexNew", basicObj, CacheMode.REQUEST_FAILED_READ_CACHE)
                .subscribe(new YunduoProgressSubscriber<Response<String>>(mHomeFragment, false) {
                    @Override
                    protected void onHandleSuccess(Response<String> stringResponse) {
                        MainPageResponse mainPageResponse = JsonUtil.json2Bean(stringResponse.body(),
                                new TypeToken<MainPageResponse>() {
                                });
                        if (islive) {
                            // Flag 0 means success and the data goes to the fragment; any other
                            // flag shows the server's message instead.
                            if (mainPageResponse.getFlag() == 0)
                                mHomeFragment.setData(mainPageResponse.getData());
                            else
                                Toast.makeText(mHomeFragment.getContext(), mainPageResponse.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    protected void onHandleError(Throwable e) {
                        if (islive) {
                            // The refresh state is ended here as well, so a failed request does
                            // not leave the pull-to-refresh indicator spinning.
                            mHomeFragment.refreshComplete();
                            Toast.makeText(mHomeFragment.getContext(), "数据错误", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    protected void onHandleComplete() {
                        if (islive)
                            mHomeFragment.refreshComplete();
                    }
                });
    }

    public void destroy() {
        // Only flips the flag; the request itself is not cancelled, its result is just ignored
        // when it arrives.
        islive = false;
    }

    /**
     * 点击banner让界面跳转
     *
     * @param cycleBean
     */
    public void selectBannerJump(CycleBean cycleBean) {
        // Banners with no cycle type, or with a type other than "1" to "6", do nothing.
        if (CheckUtil.isNotEmpty(cycleBean.getCycleType())) {
            switch (cycleBean.getCycleType()) {
                //1:分类,2:分组,3:课程,4:班次,5:培训,6:跳转
                case "1":
                    // Type 1 treats the banner id as a parent category; the jump happens only if
                    // the local database holds at least one child of it, and the course list is
                    // filtered to "all" under that parent using id -1.
                    List<CourseList> courseListTemp = mDaoSession.getCourseListDao().
                            queryBuilder().where(CourseListDao.Properties.ParentId.eq(cycleBean.getId())).list();
                    if (courseListTemp != null && courseListTemp.size() != 0) {
                        CourseFragment.mCourseTypeBean = new CourseTypeBean(-1, "全部", cycleBean.getId());
                        jumpCourseListPart();
                    }
                    break;
                case "2":
                    // Type 2 treats the banner id as a category row id; if the row exists, its id,
                    // name and parent become the course filter, otherwise the click is ignored.
                    CourseList courseList = mDaoSession.getCourseListDao().load((long) cycleBean.getId());
                    if (courseList != null) {
                        CourseFragment.mCourseTypeBean = new CourseTypeBean(courseList.getId(), courseList.getItemName(), courseList.getParentId());
                        jumpCourseListPart();
                    }
                    break;
                case "3":
                    // Types 3 and 4 open a course detail screen or a course package screen
                    // directly by the banner id.
                    ModeController.startCourseDetailActivity(mHomeFragment.getActivity(), 0, cycleBean.getId());
                    break;
                case "4":
                    ModeController.startCoursePackageActivity(context, cycleBean.getId());
                    break;
                case "5":
                    Intent packageIntent = new Intent(context, CoursePackageActivity.class);
                    packageIntent.putExtra("categoryCode", cycleBean.getCategoryCode());
                    context.startActivity(packageIntent);
                    break;
                case "6":
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    Uri uri;
                    if (cycleBean.getClickUrl().contains("http://") || cycleBean.getClickUrl().contains("https://"))
                        uri = Uri.parse(cycleBean.getClickUrl());
                    else
                        uri = Uri.parse("http://" + cycleBean.getClickUrl());
                    intent.setData(uri);
                    // A toast is shown instead of the chooser when no installed app can view the
                    // URL.
                    if (intent.resolveActivity(context.getPackageManager()) != null) {
                        context.startActivity(Intent.createChooser(intent, "请选择浏览器"));
                    } else {
                        ToastUtil.showStringToast(context, "没有匹配的程序");
                    }
                    break;
            }
        }
    }

    /**
     * 获取分类，推荐热门列表
     *
     * @param mind
     * @param service
     */
    public List<CourseBeanSection> getSectionListByType(MainPageBean mainPage, SysConfigService service,
                                                        String mind, String title) {
        ArrayList<CourseBean> recomCourse = mainPage.getRecomCourse();
        ArrayList<CourseBean> hotCourse = mainPage.getHotCourse();
        ArrayList<CourseBean> vipCourse = mainPage.getVipCourse();
        ArrayList<CourseBean> course = mainPage.getCourse();
        // When the school config disables membership (serviceMember 0), the VIP list is treated as
        // empty so no VIP section is built; a null config leaves the list as sent.
        if (CheckUtil.isNotEmpty(service)) {
            if (service.getServiceMember() == 0) {
                vipCourse = new ArrayList<>();
            }
        }

        List<CourseBeanSection> sectionList = new ArrayList<>();
        // mind picks one of four lists; an unknown value or an empty list yields an empty section
        // list.
        if (mind.equals("recommod")) {
            if (!CheckUtil.isEmpty(recomCourse)) {
                // The result is one header section holding the title followed by one section per
                // course numbered from 1, e.g. three recommended courses give header, 1, 2, 3.
                sectionList.add(new CourseBeanSection(true, title));
                int i = 1;
                for (CourseBean courseBean : recomCourse) {
                    sectionList.add(new CourseBeanSection(courseBean, i));
                    i++;
                }
            }
        } else if (mind.equals("hot")) {
            if (!CheckUtil.isEmpty(hotCourse)) {
                sectionList.add(new CourseBeanSection(true, title));
                int i = 1;
                for (CourseBean courseBean : hotCourse) {
                    sectionList.add(new CourseBeanSection(courseBean, i));
                    i++;
                }
            }
        } else if (mind.equals("vipCourse")) {
            if (!CheckUtil.isEmpty(vipCourse)) {
                sectionList.add(new CourseBeanSection(true, title));
                int i = 1;
                for (CourseBean courseBean : vipCourse) {
                    // VIP entries use the constructor with the extra true argument; the other
                    // three lists do not.
                    sectionList.add(new CourseBeanSection(courseBean, i, true));
                    i++;
                }
            }
        } else if (mind.equals("course")) {
            if (!CheckUtil.isEmpty(course)) {
                sectionList.add(new CourseBeanSection(true, title));
                int i = 1;
                for (CourseBean courseBean : course) {
                    sectionList.add(new CourseBeanSection(courseBean, i));
                    i++;
                }
            }
        }
        return sectionList;
    }

    /**
     * 获取分类，推荐热门列表
     *
     * @param mind
     * @param service
     */
    public List<CourseBean> getCourseListByType(MainPageBean mainPage, SysConfigService service,
                                                String mind, String title) {
        ArrayList<CourseBean> recomCourse = mainPage.getRecomCourse();
        ArrayList<CourseBean> hotCourse = mainPage.getHotCourse();
        ArrayList<CourseBean> vipCourse = mainPage.getVipCourse();
        ArrayList<CourseBean> course = mainPage.getCourse();
        if (CheckUtil.isNotEmpty(service)) {
            if (service.getServiceMember() == 0) {
                vipCourse = new ArrayList<>();
            }
        }

        // Same selection as getSectionListByType, but the page bean's list is returned directly;
        // null comes back for an unknown mind or for an empty or membership-disabled list, so
        // callers must check for it.
        if (mind.equals("recommod")) {
            if (!CheckUtil.isEmpty(recomCourse)) {
                return recomCourse;
            }
        } else if (mind.equals("hot")) {
            if (!CheckUtil.isEmpty(hotCourse)) {
                return hotCourse;
            }
        } else if (mind.equals("vipCourse")) {
            if (!CheckUtil.isEmpty(vipCourse)) {
                return vipCourse;
            }
        } else if (mind.equals("course")) {
            if (!CheckUtil.isEmpty(course)) {
                return course;
            }
        }
        return null;
    }

    /**
     * 查询是否有对应id的课程
     *
     * @param id
     * @return
     */
    private CourseBean hasCourse(int id) {
        // Finds stored courses by class type id and returns the first match, or null when there is
        // none.
        QueryBuilder<Course> accountQueryBuilder = mDaoSession.getCourseDao().queryBuilder();
        accountQueryBuilder.where(CourseDao.Properties.ClassTypeId.eq(id));
        List<Course> list = accountQueryBuilder.list();
        if (list != null && list.size() > 0) {
            return (CourseBean) list.get(0);
        }
        return null;
    }

    /**
     * 按配置返回要展示出来的模块
     *
     * @param menu_bars
     */
    public List<HomeTopTabBean> convertTabList(List<MenuBarBean> menu_bars, SysConfigService sysConfig, ThemeModeEnum tme) {
        // Tab order follows the menu bars; only nav bar type 1 items get icon and target from
        // local config.
        List<HomeTopTabBean> mTabs = new ArrayList<>();
        if (CheckUtil.isNotEmpty(menu_bars)) {
            for (MenuBarBean menuBarBean : menu_bars) {
                int barType = menuBarBean.getNavBarType();
                HomeTopTabBean homeTabBean = HomeTopTabBean.newInstance(menuBarBean);
                if (barType == 1) {
                    setLocalRes(homeTabBean, sysConfig, tme);
                }
                // -1 is the marker setItem and setLocalRes use for a hidden tab, so a disabled
                // service or a missing config drops the tab from the list.
                if (homeTabBean.getImgResId()==-1){
                    continue;
                }
                mTabs.add(homeTabBean);
            }
        }
        return mTabs;
    }

    /**
     * 判断名字，得到对应resId
     *
     * @param item
     * @param name
     * @param skin_mode
     */
    private void setItem(HomeTopTabBean item, String name, ThemeModeEnum skin_mode) {
        // The name "-1" marks a disabled feature and hides the tab; an unknown resource name
        // (lookup result 0) falls back to the home icon instead of hiding it.
        if (name.equals("-1")){
            item.setImgResId(-1);
        }else if (CommonUtil.getResId(mHomeFragment.context, name, skin_mode) == 0) {
            item.setImgResId(R.mipmap.my_home);
        } else {
            item.setImgResId(CommonUtil.getResId(mHomeFragment.context, name, skin_mode));
        }
    }

    /**
     * 对应一级fix项目打开对应的页面
     * 本地支持自定义可添加
     *
     * @param item
     * @param schoolConfigService
     * @param skin_mode
     */
    private void setLocalRes(HomeTopTabBean item, SysConfigService schoolConfigService, ThemeModeEnum skin_mode) {
        // Without a school config every fixed tab is hidden.
        if (CheckUtil.isEmpty(schoolConfigService)) {
            item.setImgResId(-1);
            return;
        }
        // pageCode decides the icon, the bottom-tab position, the tag later read by
        // checkTabItemClick and, for some pages, the activity opened when no bottom tab exists;
        // config-switched services pass "-1" when off, e.g. serviceTiKu null or 0 hides the
        // question bank tab.
        switch (item.getPageCode()) {
            case 1://首页 IndexPage
                item.setImgResId(R.mipmap.my_home);
                item.setTabPosition(mainActivity.getTabPosition(R.string.indexPage));
                break;
            case 2://课程 Course
                setItem(item, "home_nav_course", skin_mode);
                item.setTabPosition(mainActivity.getTabPosition(R.string.course));
                item.setTag(R.string.course);
                break;
            case 3://我的题库 MyQuestionBank
                setItem(item, schoolConfigService.getServiceTiKu() != null
                                && schoolConfigService.getServiceTiKu() == 1 ? "home_nav_lib" : "-1", skin_mode);
                item.setTabPosition(mainActivity.getTabPosition(R.string.my_tiku));
                item.setClazz(SubjectListBaseActivity.class);
                item.setRequireLogin(isTikuRequireLogin());
                item.setTag(R.string.my_tiku);
                break;
            case 4://我的 my
                setItem(item, "home_nav_mine", skin_mode);
                item.setTabPosition(mainActivity.getTabPosition(R.string.my));
                item.setTag(R.string.my);
                break;
            case 5://答疑 QA
                setItem(item, schoolConfigService.getServiceQA() != null
                        && schoolConfigService.getServiceQA() == 1 ? "home_nav_qa" : "-1", skin_mode);
                item.setClazz(QaListActivity.class);
                item.setTabPosition(mainActivity.getTabPosition(R.string.my_qa));
                item.setTag(R.string.my_qa);
                break;
            case 6://公开课 OpenClass
                setItem(item, schoolConfigService.getServiceOpenClass() != null
                        && schoolConfigService.getServiceOpenClass() == 1 ? "home_nav_open" : "-1", skin_mode);
                item.setClazz(OpenCourseListActivity.class);
                item.setTabPosition(mainActivity.getTabPosition(R.string.openCourse));
                item.setTag(R.string.openCourse);
                break;
            case 7://培训 ClassPackage
                setItem(item, schoolConfigService.getServiceClassPackage() != null
                        && schoolConfigService.getServiceClassPackage() == 1 ? "home_nav_pkg" : "-1", skin_mode);
                item.setClazz(CoursePackageActivity.class);
                item.setTabPosition(mainActivity.getTabPosition(R.string.coursepackage));
                item.setTag(R.string.coursepackage);
                break;
            case 9://会员专区 MembersArea
                // The members area needs both the membership service and the member page switched
                // on (both equal to 1); either one null or not 1 hides it.
                boolean flag = schoolConfigService.getServiceMember() != null && schoolConfigService.getServiceMember() == 1
                        && schoolConfigService.getServiceMemberPage() != null && schoolConfigService.getServiceMemberPage() == 1;
                setItem(item, flag ? "home_nav_vip" : "-1", skin_mode);
                item.setClazz(VipAreaActivity.class);
                item.setTabPosition(mainActivity.getTabPosition(R.string.membersarea));
                item.setTag(R.string.membersarea);
                break;
            case 10://人才招聘 Jobs
                // Jobs only gets an icon: no tag, tab position or activity is set.
                setItem(item, "home_nav_jobs", skin_mode);
                break;
            case 11://资讯 News
                setItem(item, "home_nav_news", skin_mode);
                item.setClazz(NewsActivity.class);
                item.setTabPosition(mainActivity.getTabPosition(R.string.news));
                item.setTag(R.string.news);
                break;
            case 12://我的课表 MyTimetable
                setItem(item, "home_nav_syllabus", skin_mode);
                item.setTag(R.string.my_timetable);
                item.setClazz(MyTimeTableActivity.class);
                item.setTabPosition(mainActivity.getTabPosition(R.string.my_timetable));
                break;
            // Unlisted page codes, including 8, are hidden.
            default:
                item.setImgResId(-1);
                break;
        }
    }

    /**
     * 题库是否需要登录才可进入
     * 仅当配置允许免费试用且无需登录做题时不需要登录，配置读取失败时需要登录
     */
    private boolean isTikuRequireLogin() {
        // Login stays required when the config table is empty: get(0) then throws, the exception
        // is only logged, and the default is returned.
        boolean requireLogin = true;
        try {
            List<TikuTopicConfig> tikuTopicConfigs = mDaoSession.getTikuTopicConfigDao().loadAll();
            TikuTopicConfig tikuTopicConfig = tikuTopicConfigs.get(0);
            if (!(tikuTopicConfig.getFreeStuTry() == 1 && tikuTopicConfig.getNologinTopicFlag() == 0)) {
                requireLogin = true;
            } else {
                requireLogin = false;
            }
        } catch (Exception e) {
            Logger.d(e.getMessage());
        }
        return requireLogin;
    }

    /**
     * 分类生成器
     *
     * @param gradeId
     * @param stageId
     * @return
     */
    public CourseTypeBean genCourseTypeBean(int gradeId, int stageId) {
        CourseTypeBean courseTypeBean;
        // gradeId 0 yields null; stageId 0 means "all" under the grade with id -1, e.g. (5, 0)
        // gives (-1, all, 5); otherwise the stage row is loaded and null is returned if it is
        // missing.
        if (gradeId != 0) {
            if (stageId == 0) {
                courseTypeBean = new CourseTypeBean(-1, "全部", gradeId);
                return courseTypeBean;
            } else {
                CourseList courseList = mDaoSession.getCourseListDao().load((long) stageId);
                if (courseList != null) {
                    courseTypeBean = new CourseTypeBean(courseList.getId(),
                            courseList.getItemName(), courseList.getParentId());
                    return courseTypeBean;
                }
            }
        }
        return null;
    }

    /**
     * 检查tab中的按钮功能
     *
     * @param item
     */
    public void checkTabItemClick(HomeTopTabBean item) {
        // navBarType 1 is a fixed page, 2 a course category, 3 a training category and 4 a custom
        // web link; any other value does nothing.
        switch (item.getNavBarType()) {
            case 1:
                int tag = item.getTag();
                if (tag == R.string.course) {
                    // Clears any course filter left from an earlier banner or category click
                    // before opening the course list.
                    CourseFragment.mCourseTypeBean =null;
                    jumpCourseListPart();
                } else if (tag == R.string.coursepackage) {
                    jumpCoursePackagePart(item.getCategoryCode());
                } else if (tag == R.string.my) {
                    // The "my" page has no standalone activity here, so without a bottom tab only
                    // a toast is shown.
                    if (hasBottomTab(tag)) {
                        mainActivity.selectTab(item.getTabPosition());
                    } else {
                        //我的
                        ToastUtil.showToast(context, R.string.bar_no_open);
                    }
                } else if (tag == 0) {
                    //未适配
                    ToastUtil.showToast(context, R.string.bar_no_open);
                } else {
                    // Other fixed pages switch to their bottom tab if one exists; otherwise a
                    // logged-in user (userId not -1) gets the activity stored on the item, and
                    // anyone else is sent to login.
                    if (hasBottomTab(tag)) {
                        mainActivity.selectTab(item.getTabPosition());
                    } else {
                        boolean login = Setting.getInstance().getUserId() != -1;
                        if (!login) {
                            ModeController.startLogin(context);
                        } else {
                            Intent intent = new Intent(context, item.getClazz());
                            intent.putExtra("homeTabTitle", item.getName());
                            context.startActivity(intent);
                            mainActivity.overridePendingTransition(0, 0);
                        }
                    }
                }
                break;
            case 2:
                //聚合页
                CourseFragment.mCourseTypeBean=genCourseTypeBean(item.getItemOneId(),item.getItemSecondId());
                jumpCourseListPart();
                break;
            case 3:
                jumpCoursePackagePart(item.getCategoryCode());
                break;
            case 4:
                //自定义的业务
                String url = item.getUrl();
                if (CheckUtil.isNotEmpty(url)) {
                    if (!url.contains("http")) {
                        url = "http://" + url;
                    }
                    Intent intent = new Intent(context, YunduoBrowerActivity.class);
                    intent.putExtra("web_load_url", url);
                    intent.putExtra("is_show_title", false);
                    context.startActivity(intent);
                }
                break;
        }
    }

    /**
     * 点击有连接的课程标签就会去培训中心跳转相应二级页面
     * 有底部培训tab则直接切换到CoursePackageFragment，否则进入CoursePackageActivity
     *
     * @param str 分类编码
     */
    public void jumpCoursePackagePart(String str) {
        // The category code is stored on CoursePackageFragment and posted as an event before the
        // tab switch, so the fragment has it when it becomes visible; without a bottom tab the
        // code goes to the activity instead.
        if (hasBottomTab(R.string.coursepackage)) {
            CoursePackageFragment.setCategoryCode(str);
            EventBus.getDefault().post(new CoursePkListChangedEvent(str));
            mainActivity.selectTab(mainActivity.getTabPosition(R.string.coursepackage));
        } else {
            CoursePackageActivity.startActivity(context, str, mainActivity.getResources().getString(R.string.coursepackage));
            mainActivity.overridePendingTransition(0, 0);
        }
    }

    /**
     * @desc:点击某某班级课程界面跳转逻辑
     * <p>
     * 有底部课程tab则直接切换到CourseFragment，否则进入CourseActivity
     */
    public void jumpCourseListPart() {
        if (hasBottomTab(R.string.course)) {
            // The course list reads the static filter callers set on
            // CourseFragment.mCourseTypeBean before this call.
            EventBus.getDefault().post(new CourseListChangedEvent());
            mainActivity.selectTab(mainActivity.getTabPosition(R.string.course));
        } else {
            Intent intent = new Intent(mainActivity, CourseActivity.class);
            intent.putExtra("homeTabTitle", mainActivity.getResources().getString(R.string.course));
            mainActivity.startActivity(intent);
            // overridePendingTransition(0, 0) turns off the transition animation for the new
            // activity.
            mainActivity.overridePendingTransition(0, 0);
        }
    }

    private boolean isLoginBranchSchool() {
        // True only when the first stored config has serviceSchoolIndependence equal to 1; an
        // empty table or a null value gives false.
        List<SysConfigService> sysConfigServices = mDaoSession.getSysConfigServiceDao().loadAll();
        boolean newSere = CheckUtil.isNotEmpty(sysConfigServices) && sysConfigServices.get(0).getServiceSchoolIndependence()
                != null
                && sysConfigServices.get(0).getServiceSchoolIndependence() == 1;
        return newSere;
    }

    /**
     * 是否有底部导航栏设置
     *
     * @param tag
     * @return
     */
    private boolean hasBottomTab(int tag) {
        // Tags are string resource ids used as keys in MainActivity's tab map, e.g.
        // R.string.course for the course tab.
        return mainActivity.getTabMap().containsKey(tag);
    }
}
