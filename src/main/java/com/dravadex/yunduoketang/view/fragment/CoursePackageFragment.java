/*
 * Shows course packages split by category, with a filter panel that can be toggled. On start it
 * reads a category code and title from its arguments, asks the server for the category list, hands
 * that list to a child CoursePackageTypeFragment, and builds the pager pages. In theme mode four
 * there is one page per category; in every other mode there is a single page. Each load reads the
 * filter fragment's selection through genAddParams and sends it to CoursePackageViewPagerPrenster,
 * which passes results back to getCoursePackageData for the page at the presenter's position.
 * EventBus events from other screens trigger refresh, load more, a tab move or a category change,
 * and the mFrament.isSelected flag is copied onto both sort checkboxes after each change.
 */
package com.dravadex.yunduoketang.view.fragment;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.data.ModeController;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.net.request.BasicBean;
import com.dravadex.yunduoketang.net.response.CategoryResponse;
import com.dravadex.yunduoketang.net.response.bean.CategoryBean;
import com.dravadex.yunduoketang.net.response.bean.CoursePackageNewBean;
import com.dravadex.yunduoketang.net.subsciber.YunduoProgressSubscriber;
import com.dravadex.yunduoketang.util.BundleUtil;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.util.DrawableUtils;
import com.dravadex.yunduoketang.util.FragmentSettingUtils;
import com.dravadex.yunduoketang.util.JsonUtil;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.view.activity.CoursePackageActivity;
import com.dravadex.yunduoketang.view.activity.CoursePackageSearchActivity;
import com.dravadex.yunduoketang.view.activity.MainActivity;
import com.dravadex.yunduoketang.view.adapter.BasePagerAdapter;
import com.dravadex.yunduoketang.view.event.CourseGoneMainActivityBottomBarEvent;
import com.dravadex.yunduoketang.view.event.CourseLoadMoreEvent;
import com.dravadex.yunduoketang.view.event.CoursePKToTabLayoutPositionEvent;
import com.dravadex.yunduoketang.view.event.CoursePkListChangedEvent;
import com.dravadex.yunduoketang.view.event.CourseRreshListenerEvent;
import com.dravadex.yunduoketang.view.event.CourseVisibleMainActivityBottomBarEvent;
import com.dravadex.yunduoketang.view.fragment.base.BaseFragment;
import com.dravadex.yunduoketang.view.fragment.component.MenuBarTab;
import com.dravadex.yunduoketang.view.fragment.presenter.CoursePackageViewPagerPrenster;
import com.dravadex.yunduoketang.view.typeEnum.ThemeModeEnum;
import com.dravadex.yunduoketang.view.widget.Home4SlidingTabLayout;
import com.dravadex.yunduoketang.view.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implementing OnParamsListener lets the child filter fragment call onConfirm with its parameters
 * when the user confirms a filter.
 */
public class CoursePackageFragment extends BaseFragment implements BaseCourseTypeFragment.OnParamsListener{

    @BindView(R.id.course_package_view_pager)
    NoScrollViewPager coursePackageViewPager;
    @BindView(R.id.course_sliding_tablayout)
    Home4SlidingTabLayout coursePackageSlidingTablayout;
    @BindView(R.id.toolbar_back)
    Button mBack;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.toolbar_sort)
    CheckBox mSortBox;
    @BindView(R.id.sort_layout)
    FrameLayout mSortLayout;
    @BindView(R.id.toolbar_sort_4_5)
    CheckBox toolbarSort_4_5;

    @BindView(R.id.toolbar_search_edit4_5)
    TextView toolbarSearchEdit4_5;
    @BindView(R.id.search_linear)
    LinearLayout searchLinear;

    @BindView(R.id.course_or_coursepk_view)
    View courseOrCoursepkView;

    @BindView(R.id.image_couse_search_icon)
    ImageView imageCouseSearchIcon;

    @BindView(R.id.toolbar_search_layout)
    LinearLayout toolbarSearchLayout;


    private CoursePackageTypeFragment mFrament; //筛选界面变量

    /**
     * Pager pages indexed by tab position. getCoursePackageData looks up the page to update by the
     * presenter's vpPosition, so that position must stay below this list's size.
     */
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    private ArrayList<String> titleList = new ArrayList<>();
    private List<CategoryBean> categoryBeans = new ArrayList<>();
    /**
     * Limits onFirstUserVisible to a single extra fetch of the category list.
     */
    private boolean isLoad = false;
    /**
     * Static, so every instance shares one value. initViews overwrites it from its own arguments,
     * so it holds whatever was set last; the category response uses ownCategoryCode instead.
     */
    public static String categoryCode;
    private String ownCategoryCode; // this instance's code, from its arguments or the last list change
    private CoursePackageActivity coursePackageActivity;
    private MainActivity mainActivity;
    private CoursePackageViewPagerPrenster prenster;
    /**
     * Theme mode read in setThemMode. setTabLayoutData uses it again to choose between one page
     * per category and a single page.
     */
    private int mode;

    private String bundleTitle; // 获取bundle传进来的title

    public static void setCategoryCode(String categoryCode1) {
        categoryCode = categoryCode1;
    }

    public String getBundleTitle() {
        return bundleTitle;
    }

    @OnClick(R.id.toolbar_back)
    void back(){
        EventBus.getDefault().post(new CourseVisibleMainActivityBottomBarEvent(0));
        context.finish();
    }


    public CoursePackageFragment() {
    }

    /**
     * The "categoryCode" and "title" keys are read back in initViews. An empty or absent code
     * makes setTabSelect select the first tab.
     */
    public static CoursePackageFragment newInstance(String code, String title) {
        CoursePackageFragment fragment = new CoursePackageFragment();
        Bundle bundle = new Bundle();
        bundle.putString("categoryCode",code);
        bundle.putString("title",title);
        fragment.setArguments(bundle);
        return fragment;
    }

    private NetManager mNetManager;


    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_course_package);
        ButterKnife.bind(this, mContentView);
        EventBus.getDefault().register(this);
        initViews();


    }

    private void initViews() {
        // The net manager comes from whichever of the three host types is attached; if the host
        // matches none of them, mNetManager stays null.
        FragmentActivity mainActivity1 = getActivity();
        if(mainActivity1 instanceof MenuBarTab){
            mNetManager = ((MenuBarTab)mainActivity1).getNetManager();
        }else if(mainActivity1 instanceof MainActivity){
            mainActivity = (MainActivity) mainActivity1;
            mNetManager = mainActivity.getNetManager();
        }else if(mainActivity1 instanceof  CoursePackageActivity){
            coursePackageActivity = (CoursePackageActivity) mainActivity1;
            mNetManager = coursePackageActivity.getNetManager();
        }

        Bundle arguments = getArguments();
        // The shared static is overwritten, and its value is also copied into ownCategoryCode, so
        // a later write by another instance does not move this instance's tab selection.
        categoryCode = BundleUtil.getStringFormBundle(arguments,"categoryCode");
        ownCategoryCode = categoryCode;
        bundleTitle = BundleUtil.getStringFormBundle(arguments,"title");
        if(CheckUtil.isNotEmpty(bundleTitle))
            mTitle.setText(bundleTitle);

        else
            mTitle.setText(R.string.coursepackage);

        mFrament = (CoursePackageTypeFragment) getChildFragmentManager().findFragmentById(R.id.sort_layout);
        // The presenter and listener get the instance right away, though the transaction runs
        // later. A restored fragment keeps its filter; otherwise a new one is added.
        if (mFrament == null) {
            mFrament = CoursePackageTypeFragment.newInstance();
            getChildFragmentManager().beginTransaction().add(R.id.sort_layout, mFrament).commitAllowingStateLoss();
        }
        mFrament.setOnParamsListener(this);
        prenster = new CoursePackageViewPagerPrenster(mNetManager, this, mFrament);
        Drawable back = DrawableUtils.tintDrawable(CommonUtil.getDrawable(R.mipmap.fanhui), ColorStateList.valueOf(CommonUtil.getColor(R.color.navigation_title_color)));
        // setCompoundDrawables draws using the drawable's bounds, so the bounds must be set to the
        // icon's own size before the call or the icon has no area.
        back.setBounds(0, 0, back.getMinimumWidth(), back.getMinimumHeight());
        mBack.setCompoundDrawables( back,null,null,null);
        mBack.setVisibility(View.GONE);
        setThemMode();
        getTypeList();

        // The sort boxes show the filter fragment's current selected state from the start.
        mSortBox.setSelected(mFrament.isSelected);
        toolbarSort_4_5.setSelected(mFrament.isSelected);

    }

    /**
     * Sets the default toolbar layout first: title shown, tab strip hidden, plain search bar
     * shown. Modes four and five then switch to the search row, and only mode four shows the tab
     * strip. Modes one to three set the sort layout with 70, and unknown modes use 75.
     */
    private void setThemMode() {


        coursePackageSlidingTablayout.setTextUnselectColor(getResources().getColor(R.color.home_mode5_title));
        coursePackageSlidingTablayout.setTextSelectColor(getResources().getColor(R.color.black_2a));
        coursePackageSlidingTablayout.setCustommSelectTextView(true);
        coursePackageSlidingTablayout.setmSelectTextsize(17);
        coursePackageSlidingTablayout.setSelectTextBold(true);


        searchLinear.setVisibility(View.GONE);
        mTitle.setVisibility(View.VISIBLE);
        coursePackageSlidingTablayout.setVisibility(View.GONE);
        toolbarSearchLayout.setVisibility(View.VISIBLE);
        toolbarSort_4_5.setVisibility(View.GONE);



        mode = ModeController.queryMainMode();
        if (mode == ThemeModeEnum.MODE_ONE.getModeCode()) {
            FragmentSettingUtils.setMSortLayout(70, mSortLayout);
            
        } else if (mode == ThemeModeEnum.MODE_TWO.getModeCode()) {
            FragmentSettingUtils.setMSortLayout(70, mSortLayout);
            
        } else if (mode == ThemeModeEnum.MODE_THREE.getModeCode()) {
            FragmentSettingUtils.setMSortLayout(70, mSortLayout);
            
        } else if (mode == ThemeModeEnum.MODE_FOUR.getModeCode()) {
            searchLinear.setVisibility(View.VISIBLE);
            mTitle.setVisibility(View.GONE);
            coursePackageSlidingTablayout.setVisibility(View.VISIBLE);
            toolbarSearchLayout.setVisibility(View.GONE);

            toolbarSort_4_5.setVisibility(View.VISIBLE);
            courseOrCoursepkView.setVisibility(View.GONE);
            toolbarSearchEdit4_5.setHint("输入关键词");
            imageCouseSearchIcon.setBackgroundResource(R.mipmap.icon_sosuo);

            FragmentSettingUtils.initSetBoxDrawbble(4, toolbarSort_4_5);
            
        } else if (mode == ThemeModeEnum.MODE_FIVE.getModeCode()) {
            searchLinear.setVisibility(View.VISIBLE);
            mTitle.setVisibility(View.GONE);
            toolbarSearchLayout.setVisibility(View.GONE);
            toolbarSort_4_5.setVisibility(View.VISIBLE);
            courseOrCoursepkView.setVisibility(View.GONE);
            toolbarSearchEdit4_5.setHint("搜索课程包");
            FragmentSettingUtils.initSetBoxDrawbble(5, toolbarSort_4_5);
            imageCouseSearchIcon.setBackgroundResource(R.mipmap.home_5_search_but);
        } else {
            FragmentSettingUtils.setMSortLayout(75, mSortLayout);
            
        }
    }


    @Override
    public void onFirstUserVisible(boolean isVisibleToUser) {
        // Runs once per instance, so later visibility changes do not fetch the categories again.
        if (!isLoad) {
            isLoad = true;
            getTypeList();
            mSortBox.setSelected(mFrament.isSelected);
            toolbarSort_4_5.setSelected(mFrament.isSelected);
        }

    }

    @OnClick({R.id.toolbar_sort, R.id.toolbar_sort_4_5})
    void filter() {
        if (mSortLayout.getVisibility() == View.VISIBLE) {
            EventBus.getDefault().post(new CourseVisibleMainActivityBottomBarEvent(0));

            mSortLayout.setVisibility(View.INVISIBLE);
        } else {
            EventBus.getDefault().post(new CourseGoneMainActivityBottomBarEvent(0));

            mSortLayout.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.sort_cancel)
    void sortCancel() {
        EventBus.getDefault().post(new CourseVisibleMainActivityBottomBarEvent(0));

        mSortLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onConfirm(JsonObject mParams) {
        EventBus.getDefault().post(new CourseVisibleMainActivityBottomBarEvent(0));

        prenster.mParams = mParams;
        prenster.refresh();
        mSortLayout.setVisibility(View.INVISIBLE);
        mSortBox.setSelected(mFrament.isSelected);
        toolbarSort_4_5.setSelected(mFrament.isSelected);
    }


    //课程包搜索
    @OnClick({R.id.toolbar_search, R.id.toolbar_search_4_5})
    void toSearch(){
        Intent intent = new Intent(context,CoursePackageSearchActivity.class);
        // The search screen receives whatever title is currently shown, which is either the bundle
        // title or the default course-package string.
        intent.putExtra("title",mTitle.getText().toString());
        context.startActivity(intent);
    }

    private void setTabLayoutData(List<CategoryBean> list) {
        // In mode four the pages come from the top-level categories, and selecting a tab then
        // triggers the first load through setTabSelect. In other modes a single "全部" page is made,
        // the filter is set to position 0, and data loads at once.
        if (mode == ThemeModeEnum.MODE_FOUR.getModeCode()) {

            CategoryBean allCategoryBean = new CategoryBean();
            allCategoryBean.setCode("");
            allCategoryBean.setName("全部");
            List<CategoryBean> newlist = genAllData(list, allCategoryBean);
            // genAllData returns the list it is given, so newlist, categoryBeans and the server's
            // data all refer to one list. That means pages and titles map one-to-one onto the
            // top-level categories.
            categoryBeans = genAllData(list, allCategoryBean);
            fragmentList.clear();
            titleList.clear();

            for (int i = 0; i < newlist.size(); i++) {
                fragmentList.add(CoursePackageTabLayoutViewPagerFragment.newInstance(bundleTitle));
                titleList.add(newlist.get(i).getName());
            }
            String[] mtitle = titleList.toArray(new String[0]);
            // The child fragment manager holds the pages, so they stay tied to this fragment's
            // lifecycle.
            BasePagerAdapter mFragment = new BasePagerAdapter(getChildFragmentManager(), fragmentList);


            coursePackageViewPager.setAdapter(mFragment);
            coursePackageSlidingTablayout.setViewPager(coursePackageViewPager, mtitle);

            // Selection uses this instance's own category code.
            setTabSelect(ownCategoryCode, newlist);

        } else {
            fragmentList.clear();
            titleList.clear();

            fragmentList.add(CoursePackageTabLayoutViewPagerFragment.newInstance(bundleTitle));
            titleList.add("全部");
            String[] mtitle = titleList.toArray(new String[0]);
            BasePagerAdapter mFragment = new BasePagerAdapter(getChildFragmentManager(), fragmentList);

            coursePackageViewPager.setAdapter(mFragment);
            coursePackageSlidingTablayout.setViewPager(coursePackageViewPager, mtitle);
            mFrament.setChecked();
            prenster.setVpPosition(0);
            prenster.mParams = mFrament.genAddParams();
            prenster.refresh();
            mSortBox.setSelected(mFrament.isSelected);
            toolbarSort_4_5.setSelected(mFrament.isSelected);
        }
    }


    /**
     * Picks the tab that matches the code and loads that tab's data. With list [A, B, C] and code
     * "B", the loop stops at index 1 and setListData(list, 1) runs. If no code matches, the tab
     * stays as it was and its data is loaded. An empty code selects tab 0, but only when the views
     * exist and the list is not empty.
     */
    private void setTabSelect(String categoryCode1, List<CategoryBean> categoreyList) {
        if (TextUtils.isEmpty(categoryCode1)) {
            if (coursePackageSlidingTablayout != null && coursePackageViewPager != null
                    && CheckUtil.isNotEmpty(categoreyList)) {
                coursePackageSlidingTablayout.setCurrentTab(0);
                setListData(categoreyList, 0);
            }
            return;
        }

        if (CheckUtil.isNotEmpty(categoryCode1) && CheckUtil.isNotEmpty(categoreyList)) {
            for (int i = 0; i < categoreyList.size(); i++) {
                if (categoryCode1.equals(categoreyList.get(i).getCode())) {
                    coursePackageSlidingTablayout.setCurrentTab(i);
                    break;
                }
            }
            // The current tab is read back from the tab layout after the loop, so a failed match
            // still loads a valid position.
            setListData(categoreyList, coursePackageSlidingTablayout.getCurrentTab());
        }
    }


    private void getTypeList() {
        // Every request carries the stored token and school id taken from Setting.
        JsonObject param = BasicBean.newInstance();
        param.addProperty("token", Setting.getInstance(context).getToken());
        param.addProperty("schoolId", Setting.getInstance(context).getSchoolId());
        // Results go to the filter fragment first, with this instance's category code, and then
        // become tabs. A non-zero flag only shows the message. A null parse result is ignored.
        mNetManager.getApiDataFirstNet("coursePackage/queryCategory", param)
                .subscribe(new YunduoProgressSubscriber<Response<String>>(this) {
                    @Override
                    protected void onHandleSuccess(Response<String> body) {
                        CategoryResponse response = JsonUtil.json2Bean(body.body(), new TypeToken<CategoryResponse>() {
                        });
                        if (response != null && response.getFlag() == 0) {
                            List<CategoryBean> data = response.getData();
                            mFrament.setData(data, ownCategoryCode);
                            setTabLayoutData(data);
                        } else if (response != null) {
                            noticeError(response.getMsg());
                        }
                    }
                });

    }


    /**
     * 递归遍历分类及其子分类，返回传入的list
     */

    private List<CategoryBean> genAllData(List<CategoryBean> list, CategoryBean categoryBean) {
        for (CategoryBean cb : list) {
            ArrayList<CategoryBean> nextLeve = cb.getNextLeve();
            if (nextLeve != null) {
                genAllData(nextLeve, categoryBean);
            }
        }
        return list;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCoursePKToTablayoutEvent(CoursePKToTabLayoutPositionEvent event) {

        if (coursePackageSlidingTablayout != null && coursePackageViewPager != null) {
            coursePackageSlidingTablayout.setCurrentTab(event.getFlag());
        }

        mSortBox.setSelected(mFrament.isSelected);
        toolbarSort_4_5.setSelected(mFrament.isSelected);
    }

    public void showBackIcon() {
        mBack.setVisibility(View.VISIBLE);
    }


    @Override
    protected void setListener() {

        // Each page change rebuilds the query for that page and reloads it from the start.
        coursePackageViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int arg0) {
                // The filter's mChildBean list is indexed by page position, so its order has to
                // match the pager's order. When it is empty, the filter keeps its current selected
                // id and the reload uses that id. For example, swiping to page 2 selects
                // mChildBean.get(2) and then refreshes at position 2.
                if (CheckUtil.isNotEmpty(mFrament.mChildBean))
                    mFrament.setMSelectedId(mFrament.mChildBean.get(arg0).getCode());
                mFrament.setChecked();
                prenster.setVpPosition(arg0);
                prenster.mParams = mFrament.genAddParams();
                prenster.refresh();
                mSortBox.setSelected(mFrament.isSelected);
                toolbarSort_4_5.setSelected(mFrament.isSelected);
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
    }

    /**
     * Marks category i as selected in the filter, tells the presenter which page will receive
     * results, rebuilds the parameters from the filter and refreshes. The index i must be valid
     * for mList.
     */
    private void setListData(List<CategoryBean> mList, int i) {
        mFrament.setMSelectedId(mList.get(i).getCode());
        mFrament.setChecked();
        prenster.setVpPosition(i);
        prenster.mParams = mFrament.genAddParams();
        prenster.refresh();
        mSortBox.setSelected(mFrament.isSelected);
        toolbarSort_4_5.setSelected(mFrament.isSelected);
    }

    /**
     * Callback from the presenter that sends a loaded batch to the page at vpPosition. It does
     * nothing while no pages exist. Outside mode four, only position 0 exists.
     */
    public void getCoursePackageData(List<CoursePackageNewBean> bean, int vpPosition, boolean canLoadMore) {
        if (CheckUtil.isNotEmpty(fragmentList)) {
            ((CoursePackageTabLayoutViewPagerFragment) fragmentList.get(vpPosition)).upPackageData(bean, canLoadMore);
        }
    }


    public void coursePackageFragmentRefresh() {
        // The parameters are rebuilt from the filter before each reload, so the latest filter
        // choices apply.
        prenster.mParams = mFrament.genAddParams();
        prenster.refresh();
    }

    public void coursePackageFragmentLoadMroe() {
        // Uses the same parameter rebuild as refresh, but asks the presenter for the next batch
        // instead of starting over.
        prenster.mParams = mFrament.genAddParams();
        prenster.loadMore();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCoursePkListChangedEvent(CoursePkListChangedEvent event) {
        // Storing the code here means that the next category response selects this category's tab.
        // The change is then applied through onConfirm, which also closes the filter panel.
        ownCategoryCode = event.getCategoryCode();
        mFrament.setMSelectedId(event.getCategoryCode());
        mFrament.setChecked();
        onConfirm(mFrament.genAddParams());
        mSortBox.setSelected(mFrament.isSelected);
        toolbarSort_4_5.setSelected(mFrament.isSelected);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCoursePkRefreshEvent(CourseRreshListenerEvent event) {
        // Only flag 2 triggers a refresh here; events with other flags are ignored by this
        // fragment.
        if (event.getFlag() == 2) {
            coursePackageFragmentRefresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCoursePkLoadMroeEvent(CourseLoadMoreEvent courseLoadMoreEvent) {
        // Only flag 3 triggers loading more here; any other flag is ignored.
        if (courseLoadMoreEvent.getFlag() == 3) {
            coursePackageFragmentLoadMroe();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The isRegistered check avoids unregistering an instance that is not registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onUserInvisible() {

    }

    @Override
    public void onUserVisible() {

    }
}
