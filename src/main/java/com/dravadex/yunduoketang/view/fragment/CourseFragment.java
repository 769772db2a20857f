/*
 * Shows the course screen: a toolbar with a title or a search box, a filter panel hosting a
 * CourseTypeFragment, and a tab strip over a pager of course-list pages. The injected
 * CoursePresenter fetches course types once the fragment first becomes visible and hands them back
 * through setTypeDatas. The stored theme mode then decides between one "全部" page and one page per
 * type. Results come back through getData and go to the page at the given index. Each refresh or
 * loadMore call here is preceded by writing the presenter's mParams from the filter fragment.
 * EventBus subscriptions, registered in initView and dropped in onDestroy, let other screens
 * trigger refreshes, paging, tab changes and filter resets.
 */
package com.dravadex.yunduoketang.view.fragment;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.data.ModeController;
import com.dravadex.yunduoketang.database.bean.CourseList;
import com.dravadex.yunduoketang.net.response.bean.CourseNewBean;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.util.DrawableUtils;
import com.dravadex.yunduoketang.util.FragmentSettingUtils;
import com.dravadex.yunduoketang.view.activity.CourseActivity;
import com.dravadex.yunduoketang.view.activity.CourseSearchActivity;
import com.dravadex.yunduoketang.view.activity.MainActivity;
import com.dravadex.yunduoketang.view.adapter.BasePagerAdapter;
import com.dravadex.yunduoketang.view.bean.CourseTypeBean;
import com.dravadex.yunduoketang.view.event.CourseGoneMainActivityBottomBarEvent;
import com.dravadex.yunduoketang.view.event.CourseListChangedEvent;
import com.dravadex.yunduoketang.view.event.CourseLoadMoreEvent;
import com.dravadex.yunduoketang.view.event.CourseRreshListenerEvent;
import com.dravadex.yunduoketang.view.event.CourseTabSetPotiontEvent;
import com.dravadex.yunduoketang.view.event.CourseVisibleMainActivityBottomBarEvent;
import com.dravadex.yunduoketang.view.event.HomeSchoolChangEvent;
import com.dravadex.yunduoketang.view.fragment.base.BaseFragment;
import com.dravadex.yunduoketang.view.fragment.component.CourseComponent;
import com.dravadex.yunduoketang.view.fragment.module.CourseModule;
import com.dravadex.yunduoketang.view.fragment.presenter.CoursePresenter;
import com.dravadex.yunduoketang.view.typeEnum.ThemeModeEnum;
import com.dravadex.yunduoketang.view.widget.Home4SlidingTabLayout;
import com.dravadex.yunduoketang.view.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/************* 课程页 ***************/
public class CourseFragment extends BaseFragment implements BaseCourseTypeFragment.OnParamsListener {
    @BindView(R.id.toolbar_back)
    Button mBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.toolbar_search_edit)
    TextView mSearchEdit;
    /**
     * Hosts the CourseTypeFragment filter panel; filter, sortCancel and onConfirm hide it with
     * INVISIBLE, which keeps its space in the layout.
     */
    @BindView(R.id.course_sort_layout)
    FrameLayout mSortLayout;
    @BindView(R.id.toolbar_sort)
    CheckBox mSortBox;
    /**
     * Shown only in modes four and five; both sort boxes are kept in step with
     * mTypeFragment.isSelected after every filter change.
     */
    @BindView(R.id.toolbar_sort_4_5)
    CheckBox mSortBox4_5;
    @BindView(R.id.course_sliding_tablayout)
    Home4SlidingTabLayout courseSlidingTablayout;
    @BindView(R.id.course_viewpager)
    NoScrollViewPager courseViewPager;
    @BindView(R.id.course_or_coursepk_view)
    View courseOrCoursepkView;
    @BindView(R.id.toolbar_search_layout)
    LinearLayout toolbarSearchLayout;
    @BindView(R.id.search_linear)
    LinearLayout searchLinear;
    @BindView(R.id.image_couse_search_icon)
    ImageView imageCouseSearchIcon;   //搜索图标
    @BindView(R.id.toolbar_search_edit4_5)
    TextView toolbar_search_edit4_5;

    /**
     * Set by onCreateComponent through CourseFragment_MembersInjector; stays null when the host is
     * neither MainActivity nor CourseActivity.
     */
    @Inject
    CoursePresenter mCoursePresenter;

    private CourseComponent mCourseComponent;

    /**
     * fragmentList and titleList are parallel: page i of the pager carries title i, and getData
     * indexes fragmentList with the presenter's position.
     */
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    private ArrayList<String> titleList = new ArrayList<>();
    private List<CourseTypeBean> result = new ArrayList<>();

    /**
     * Static, so the last selected type is shared by every instance; setTabSelect reads it to
     * reopen the matching tab after types reload.
     */
    public static CourseTypeBean mCourseTypeBean;
    private ArrayList<CourseList> newData = new ArrayList<>();//数据集合
    private CourseTypeFragment mTypeFragment;

    private String mTitleContent;
    /**
     * Guards onFirstUserVisible so course types are requested only once per instance.
     */
    private boolean isLoad = false;
    /**
     * Cached by setThemeMode and read again in setTypeDatas to choose the page layout.
     */
    private int mode;

    /**
     * Exposes the back button, which setTitle hides and tints, so a caller can show it again.
     */
    public Button getMBack() {
        return mBack;
    }

    /**
     * The title stored under "homeTabTitle" is read back by setTitle and by startSearch.
     */
    public static CourseFragment newInstance(String title) {

        Bundle args = new Bundle();
        args.putString("homeTabTitle", title);
        CourseFragment fragment = new CourseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Views must be bound before setTitle and setThemeMode, since both touch bound fields.
        setContentView(R.layout.fragment_course);
        ButterKnife.bind(this, mContentView);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setTitle();
        setThemeMode();
        // The null check keeps a repeated initView on the same instance from adding a second
        // filter fragment.
        if (CheckUtil.isEmpty(mTypeFragment)) {
            FragmentManager childFragmentManager = getChildFragmentManager();
            FragmentTransaction transaction = childFragmentManager.beginTransaction();
            mTypeFragment = CourseTypeFragment.newInstance();
            transaction.add(R.id.course_sort_layout, mTypeFragment);
            // commit throws IllegalStateException once the fragment manager has saved its state;
            // the fallback adds the fragment with commitAllowingStateLoss instead.
            try {
                transaction.commit();
            } catch (IllegalStateException e) {
                e.printStackTrace();
                childFragmentManager.beginTransaction()
                        .add(R.id.course_sort_layout, mTypeFragment)
                        .commitAllowingStateLoss();
            }
            // Registers this fragment so the filter panel's confirm reaches onConfirm.
            mTypeFragment.setOnParamsListener(this);
        }
    }

    @Override
    protected void onCreateComponent() {
        super.onCreateComponent();
        FragmentActivity activity = getActivity();
        // Only these two host activities build the component; under any other host the presenter
        // is never injected.
        if (activity instanceof MainActivity) {
            mCourseComponent = ((MainActivity) getActivity()).getComponent().plus(new CourseModule(this));
            mCourseComponent.inject(this);
        } else if (activity instanceof CourseActivity) {
            mCourseComponent = ((CourseActivity) getActivity()).getComponent().plus(new CourseModule(this));
            mCourseComponent.inject(this);
        }
    }

    private void setTitle() {
        // Expects the arguments set by newInstance; an empty title falls back to R.string.course.
        mTitleContent = getArguments().getString("homeTabTitle");
        if (CheckUtil.isNotEmpty(mTitleContent)) {
            title.setText(mTitleContent);
        } else {
            title.setText(R.string.course);
        }
        mBack.setVisibility(View.GONE);
        Drawable drawable = CommonUtil.getDrawable(R.mipmap.fanhui);
        int colorRes = CommonUtil.getColor(R.color.navigation_title_color);
        // The back arrow is tinted with the navigation title colour. setBounds is needed because
        // setCompoundDrawables draws with the drawable's own bounds rather than its intrinsic
        // size.
        Drawable tintDrawable = DrawableUtils.tintDrawable(drawable, ColorStateList.valueOf(colorRes));
        tintDrawable.setBounds(0, 0, tintDrawable.getMinimumWidth(), tintDrawable.getMinimumHeight());
        mBack.setCompoundDrawables(tintDrawable, null, null, null);
    }

    @Override
    protected void setListener() {
        courseViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {   //选中
                // position indexes mTypeFragment.mTypeList, which matches page order only as built
                // by newConvertData; with the single page, position 0 selects the first type.
                if (CheckUtil.isNotEmpty(mTypeFragment.mTypeList)) {
                    mCourseTypeBean = mTypeFragment.mTypeList.get(position);
                }
                // A page change resets the filter, rebuilds params and refreshes the page at this
                // position, matching setListData but also recording the selected type.
                mTypeFragment.resetId();
                mTypeFragment.reloadData();
                mCoursePresenter.mParams = mTypeFragment.genAddParams();
                mCoursePresenter.setPosion(position);
                mCoursePresenter.refresh();
                mSortBox.setSelected(mTypeFragment.isSelected);
                mSortBox4_5.setSelected(mTypeFragment.isSelected);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    private void setThemeMode() {
        // Defaults are applied first, and the mode branches then override them. Only mode four
        // shows the tab strip. Modes four and five swap the title and toolbar search for the
        // search row. For example, mode three keeps the defaults and only calls setMSortLayout
        // with 75.
        courseSlidingTablayout.setTextUnselectColor(getResources().getColor(R.color.home_mode5_title));
        courseSlidingTablayout.setTextSelectColor(getResources().getColor(R.color.black_2a));
        courseSlidingTablayout.setCustommSelectTextView(true);
        courseSlidingTablayout.setmSelectTextsize(17.0f);
        courseSlidingTablayout.setSelectTextBold(true);
        searchLinear.setVisibility(View.GONE);
        title.setVisibility(View.VISIBLE);
        toolbarSearchLayout.setVisibility(View.VISIBLE);
        mSortBox4_5.setVisibility(View.GONE);
        courseSlidingTablayout.setVisibility(View.GONE);
        mode = ModeController.queryMainMode();

        if (mode == ThemeModeEnum.MODE_ONE.getModeCode()) {
            FragmentSettingUtils.setMSortLayout(70, mSortLayout);
        } else if (mode == ThemeModeEnum.MODE_TWO.getModeCode()) {
            FragmentSettingUtils.setMSortLayout(70, mSortLayout);
        } else if (mode == ThemeModeEnum.MODE_THREE.getModeCode()) {
            FragmentSettingUtils.setMSortLayout(75, mSortLayout);
        } else if (mode == ThemeModeEnum.MODE_FOUR.getModeCode()) {
            searchLinear.setVisibility(View.VISIBLE);
            title.setVisibility(View.GONE);
            courseSlidingTablayout.setVisibility(View.VISIBLE);
            toolbarSearchLayout.setVisibility(View.GONE);
            mSortBox4_5.setVisibility(View.VISIBLE);
            toolbar_search_edit4_5.setHint("输入关键词");
            courseOrCoursepkView.setVisibility(View.GONE);
            FragmentSettingUtils.initSetBoxDrawbble(4, mSortBox4_5);
            imageCouseSearchIcon.setBackgroundResource(R.mipmap.icon_sosuo);
        } else if (mode == ThemeModeEnum.MODE_FIVE.getModeCode()) {  //第五套模式
            searchLinear.setVisibility(View.VISIBLE);
            title.setVisibility(View.GONE);
            toolbarSearchLayout.setVisibility(View.GONE);
            mSortBox4_5.setVisibility(View.VISIBLE);
            toolbar_search_edit4_5.setHint("搜索课程");
            courseOrCoursepkView.setVisibility(View.GONE);
            FragmentSettingUtils.initSetBoxDrawbble(5, mSortBox4_5);   //课程搜索框右边图标
            FragmentSettingUtils.setMSortLayout(25, mSortLayout);
            imageCouseSearchIcon.setBackgroundResource(R.mipmap.home_5_search_but);        //课程搜索图标
        } else {
            FragmentSettingUtils.setMSortLayout(50, mSortLayout);
        }
    }

    @Override
    public void onFirstUserVisible(boolean visibleHint) {
        // Loading waits until the fragment is first shown; the returned types arrive via
        // setTypeDatas.
        if (!isLoad) {
            isLoad = true;
            mCoursePresenter.getCourseTypeData();
        }
    }

    @Override
    public void onUserInvisible() {
    }

    @Override
    public void onUserVisible() {
    }


    /**
     * 课程类型筛选
     */
    @OnClick({R.id.toolbar_sort, R.id.toolbar_sort_4_5})
    void filter() {
        // Closing the panel posts CourseVisibleMainActivityBottomBarEvent and opening it posts
        // CourseGoneMainActivityBottomBarEvent, both with 0.
        if (mSortLayout.getVisibility() == View.VISIBLE) {
            EventBus.getDefault().post(new CourseVisibleMainActivityBottomBarEvent(0));
            mSortLayout.setVisibility(View.INVISIBLE);
        } else {
            EventBus.getDefault().post(new CourseGoneMainActivityBottomBarEvent(0));
            mSortLayout.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(2131296866)
    void sortCancel() {
        // Same close path as filter's visible branch, without applying any parameters.
        EventBus.getDefault().post(new CourseVisibleMainActivityBottomBarEvent(0));
        mSortLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onConfirm(JsonObject params) {
        EventBus.getDefault().post(new CourseVisibleMainActivityBottomBarEvent(0));
        mCoursePresenter.mParams = params;
        mCoursePresenter.refresh();
        mSortLayout.setVisibility(View.INVISIBLE);
        mSortBox.setSelected(mTypeFragment.isSelected);
        mSortBox4_5.setSelected(mTypeFragment.isSelected);
    }

    @OnClick({2131299632, 2131299633})
    void startSearch() {
        // Passes the tab title, which is null when the fragment was created without one.
        Intent intent = new Intent(getContext(), CourseSearchActivity.class);
        intent.putExtra("title", mTitleContent);
        startActivity(intent);
    }


    /**
     * newData keeps a copy of the latest types. setData runs before newConvertData, which reads
     * mTypeFragment.mTypeList to build one tab per type in mode four. Every other mode gets a
     * single page.
     */
    public void setTypeDatas(ArrayList<CourseList> datas) {
        newData.clear();
        newData.addAll(datas);
        mTypeFragment.setData(datas);
        if (mode == ThemeModeEnum.MODE_FOUR.getModeCode()) {
            newConvertData();
        } else {
            getOneFragmentData();
        }
    }

    /**
     * 只生成一个fragment数据
     */
    private void getOneFragmentData() {
        // Replaces any earlier pages with one page and a new adapter, then loads position 0 with
        // freshly generated params.
        titleList.clear();
        fragmentList.clear();
        titleList.add("全部");
        fragmentList.add(CourseTabLayoutViewPagerFragment.newInstance(mCoursePresenter.mDaoSession));
        String[] title = titleList.toArray(new String[0]);
        BasePagerAdapter basePagerAdapter = new BasePagerAdapter(getChildFragmentManager(), fragmentList);
        courseViewPager.setAdapter(basePagerAdapter);
        courseSlidingTablayout.setViewPager(courseViewPager, title);
        mCoursePresenter.setPosion(0);
        mCoursePresenter.mParams = mTypeFragment.genAddParams();
        mCoursePresenter.refresh();
        mSortBox.setSelected(mTypeFragment.isSelected);
        mSortBox4_5.setSelected(mTypeFragment.isSelected);
    }


    private void newConvertData() {  //转换数据
        result.clear();
        // With no types, the method returns before touching the pager, so existing pages stay
        // while result is left empty.
        if (CheckUtil.isEmpty(mTypeFragment.mTypeList)) {
            return;
        }
        result.addAll(mTypeFragment.mTypeList);
        titleList.clear();
        fragmentList.clear();
        for (int i = 0; i < mTypeFragment.mTypeList.size(); i++) {
            titleList.add(mTypeFragment.mTypeList.get(i).getItemName());
            fragmentList.add(CourseTabLayoutViewPagerFragment.newInstance(mCoursePresenter.mDaoSession));

        }
        String[] title = titleList.toArray(new String[0]);
        BasePagerAdapter basePagerAdapter = new BasePagerAdapter(getChildFragmentManager(), fragmentList);
        courseViewPager.setAdapter(basePagerAdapter);
        courseSlidingTablayout.setViewPager(courseViewPager, title);
        setTabSelect(mCourseTypeBean, result);
    }

    /**
     * A null bean opens tab 0. Otherwise a child type maps to its parent's tab: for a bean with id
     * 12 and parentId 3, the loop looks for the type with id 3. When no type matches, the current
     * tab is kept and loaded.
     */
    private void setTabSelect(CourseTypeBean lessonBean, List<CourseTypeBean> typeBeans) {
        if (CheckUtil.isEmpty(lessonBean)) {
            if (courseSlidingTablayout != null && courseViewPager != null) {
                courseSlidingTablayout.setCurrentTab(0);
                setListData(0);
            }
        } else if (CheckUtil.isNotEmpty(lessonBean) && CheckUtil.isNotEmpty(typeBeans)) {
            long id = 0;
            if (lessonBean.getParentId() == 0) {  //0一级
                id = lessonBean.getId();
            } else {
                id = lessonBean.getParentId();
            }
            for (int i = 0; i < typeBeans.size(); i++) {
                if (id
                        == typeBeans.get(i).getId()) {
                    courseSlidingTablayout.setCurrentTab(i);
                    break;
                }
            }
            setListData(courseSlidingTablayout.getCurrentTab());
        }
    }

    private void setListData(int index) {
        // Same reset, params and refresh sequence as onPageSelected, but leaves mCourseTypeBean
        // unchanged.
        mTypeFragment.resetId();
        mTypeFragment.reloadData();
        mCoursePresenter.mParams = mTypeFragment.genAddParams();
        mCoursePresenter.setPosion(index);
        mCoursePresenter.refresh();
        mSortBox.setSelected(mTypeFragment.isSelected);
        mSortBox4_5.setSelected(mTypeFragment.isSelected);
    }

    public void getData(List<CourseNewBean> resBean, int currentPos, boolean refresh) {
        if (CheckUtil.isNotEmpty(fragmentList)) {
            // currentPos must be a valid index into fragmentList; the cast holds because both page
            // builders add only CourseTabLayoutViewPagerFragment instances.
            CourseTabLayoutViewPagerFragment fragment = (CourseTabLayoutViewPagerFragment) fragmentList.get(currentPos);
            fragment.upCourseData(resBean, refresh);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void courseListChanged(CourseListChangedEvent event) {
        mTypeFragment.resetId();
        mTypeFragment.reloadData();
        getOneFragmentData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void courseSchoolChanged(HomeSchoolChangEvent event) {
        // Resets the filter and goes through onConfirm, so the panel also closes and the
        // bottom-bar event is posted.
        mTypeFragment.resetId();
        mTypeFragment.reloadData();
        onConfirm(mTypeFragment.genAddParams());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCourseTabSetEvent(CourseTabSetPotiontEvent event) {
        if (courseSlidingTablayout != null && courseViewPager != null) {
            courseSlidingTablayout.setCurrentTab(event.getFlag());
        }
        mSortBox.setSelected(mTypeFragment.isSelected);
        mSortBox4_5.setSelected(mTypeFragment.isSelected);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCourseRefreshEvent(CourseRreshListenerEvent event) {
        // Only flag 0 triggers a refresh; other values are ignored.
        if (event.getFlag() == 0) {
            fragmentRefresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCourseLoadMroeEvent(CourseLoadMoreEvent event) {
        // Only flag 1 triggers loading the next page; other values are ignored.
        if (event.getFlag() == 1) {
            fragmentLoadMroe();
        }
    }

    private void fragmentRefresh() {
        mCoursePresenter.mParams = mTypeFragment.genAddParams();
        mCoursePresenter.refresh();
    }

    private void fragmentLoadMroe() {
        mCoursePresenter.mParams = mTypeFragment.genAddParams();
        mCoursePresenter.loadMore();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here ends the EventBus subscriptions started in initView.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
