/*
 * Shows one category's courses or course packages as a pull-to-refresh list with a filter panel
 * above it. onCreate binds the views, then initView reads the title and category code from the
 * launch extras, builds the presenter and puts the filter fragment into sort_layout. A filter
 * choice comes in through getJsonObject, which swaps the click and refresh listeners for the
 * chosen kind. It then gives the query to the presenter and installs a new adapter whose setup
 * starts the first refresh. showCourseView and showEmptyHintView switch between the list and the
 * empty hint.
 */
package com.dravadex.yunduoketang.view.activity;

import android.content.Context;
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.iwgang.simplifyspan.SimplifySpanBuild;
import cn.iwgang.simplifyspan.unit.SpecialTextUnit;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.data.ModeController;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.net.response.bean.CourseNewBean;
import com.dravadex.yunduoketang.net.response.bean.CoursePackageNewBean;
import com.dravadex.yunduoketang.util.BundleUtil;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.util.DrawableUtils;
import com.dravadex.yunduoketang.view.adapter.CourseListAdapterModeFive;
import com.dravadex.yunduoketang.view.adapter.CoursePackageAdapterModeFive;
import com.dravadex.yunduoketang.view.fragment.BaseCourseTypeFragment;
import com.dravadex.yunduoketang.view.fragment.CourseOrCoursePackageTypeFragment;
import com.dravadex.yunduoketang.view.fragment.presenter.CourseOrCoursePkPrenster;
import com.dravadex.yunduoketang.view.widget.EmptyHintView;
import com.dravadex.yunduoketang.view.widget.Home4SlidingTabLayout;

import java.util.List;

import javax.inject.Inject;

/**
 * Implements the fragment's OnParamsListener, but onConfirm here ignores the parameters; the list
 * is driven through getJsonObject instead.
 */
public class HomeMode5CourseOrCoursePkActivity extends BaseActivity implements BaseCourseTypeFragment.OnParamsListener{

    public static final int REQUEST_CODE = 1000;
    public static final int RESULT_CODE = 1001;
    /**
     * Extra keys written by startActivity and read back by initView; both sides must use the same
     * constants or the title and category code arrive as missing.
     */
    private static final String TITLE = "title";
    public static final String KEY_CATEGORYCODE = "categoryCode";

    @BindView(R.id.toolbar_back)
    Button mBack;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.toolbar_sort)
    CheckBox mSortBox;
    @BindView(R.id.sort_layout)
    FrameLayout mSortLayout;

    @BindView(R.id.toolbar_search_layout)
    LinearLayout toolbarSearchLayout;

    @Inject
    DaoSession mDaoSession;
    @Inject
    NetManager mNetManager;
    private static final int POSITION_DEFAULT = -1;

    @BindView(R.id.my_favorite_empty)
    EmptyHintView emptyView;

    @BindView(R.id.course_sliding_tablayout)
    Home4SlidingTabLayout courseSlidingTablayout;  //课程，课程包切换菜单

    /**
     * Filter fragment hosted in sort_layout; on recreation initView takes the restored instance
     * from the fragment manager instead of adding a second one.
     */
    private CourseOrCoursePackageTypeFragment mFrament;

    @BindView(R.id.swipeToLoadLayout)
    public SmartRefreshLayout swipeToLoadLayout;   //下拉刷新
    @BindView(R.id.course_or_pk_rv)
    RecyclerView courseOrPkRv;    //课程或课程包列表

    /**
     * Replaced by a fresh adapter on every filter confirmation, so rows from the previous kind or
     * query never carry over.
     */
    public BaseQuickAdapter mCourseOrCoursePkListAdapter;
    private CourseOrCoursePkPrenster prenster;
    String categoryCode;

    @BindView(R.id.toolbar_search_edit4_5)
    TextView toolbarSearchEdit4_5;  //点击搜索
    @BindView(R.id.search_linear)
    LinearLayout searchLinear;
    @BindView(R.id.toolbar_sort_4_5)
    CheckBox toolbarSort_4_5;
    @BindView(R.id.image_couse_search_icon)
    ImageView imageCouseSearchIcon;

    /**
     * Chooses the empty-hint text in showEmptyHintView: 0 gives the course message, any other
     * value gives the package message. Only setType changes it from -1, so without that call the
     * package text is shown.
     */
    int type = -1;
    /**
     * The item touch listener currently on the RecyclerView, kept so listener() can remove it
     * before adding the next one; without that, both kinds' listeners would fire on one tap.
     */
    private OnItemClickListener mItemClickListener;

    public void setType(int type) {
        this.type = type;
    }

    @OnClick(R.id.toolbar_back)
    void back() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_or_package_home5);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * A null or empty title falls back to the coursepackage string in initView; the category code
     * is only stored there.
     */
    public static void startActivity(Context context, String categoryCode, String title) {
        Intent intent = new Intent(context, HomeMode5CourseOrCoursePkActivity.class);
        intent.putExtra(TITLE, title);
        intent.putExtra(KEY_CATEGORYCODE, categoryCode);
        context.startActivity(intent);
    }

    @Override
    protected void createComponent() {
        super.createComponent();
        ((YunApplation) (getApplication())).getAppComponent().inject(this);
    }

    private void initView() {
        // Runs after ButterKnife.bind, because every view field used below is null until then.
        Bundle bundle = getIntent().getExtras();
        categoryCode = BundleUtil.getStringFormBundle(bundle, KEY_CATEGORYCODE);
        String title = BundleUtil.getStringFormBundle(bundle, TITLE);
        if (CheckUtil.isNotEmpty(title)) {
            mTitle.setText(title);
        } else {
            mTitle.setText(R.string.coursepackage);
        }
        prenster = new CourseOrCoursePkPrenster(this, mNetManager);
        courseOrPkRv.setLayoutManager(new LinearLayoutManager(this));

        //筛选
        mFrament = (CourseOrCoursePackageTypeFragment) getSupportFragmentManager().findFragmentById(R.id.sort_layout);
        if (mFrament == null) {
            mFrament = CourseOrCoursePackageTypeFragment.newInstance(mNetManager);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.sort_layout, mFrament)
                    .commitAllowingStateLoss();
        }
        // The filter panel starts visible; getJsonObject, onConfirm, sortCancel and filter are
        // what hide or show it later.
        mSortLayout.setVisibility(View.VISIBLE);

        // Tints the back arrow with the navigation title colour. setBounds is needed because
        // setCompoundDrawables, unlike the IntrinsicBounds variant, draws a drawable with empty
        // bounds as nothing.
        Drawable drawable = CommonUtil.getDrawable(R.mipmap.fanhui);
        ColorStateList csl = ColorStateList.valueOf(CommonUtil.getColor(R.color.navigation_title_color));
        drawable = DrawableUtils.tintDrawable(drawable, csl);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mBack.setCompoundDrawables(drawable, null, null, null);

        setThemMode();
    }

    /**
     * Hides the title text set in initView and the other search bar and tab strip, and leaves the
     * 4_5 search row and filter button as the visible toolbar.
     */
    private void setThemMode() {
        searchLinear.setVisibility(View.VISIBLE);
        mTitle.setVisibility(View.GONE);
        toolbarSearchLayout.setVisibility(View.GONE);
        courseSlidingTablayout.setVisibility(View.GONE);
        toolbarSort_4_5.setVisibility(View.VISIBLE);
        toolbarSort_4_5.setBackground(getResources().getDrawable(R.mipmap.nav_screen_btn));
    }

    /**
     * Called on each filter confirmation with the chosen kind: 0 means courses and any other value
     * means packages. Each setOn…Listener call replaces the earlier one, so only the latest mType
     * is used.
     */
    private void listener(int mType){
        // The list shows one kind at a time, so the other kind's item listener goes.
        if (mItemClickListener != null) courseOrPkRv.removeOnItemTouchListener(mItemClickListener);
        if(mType == 0){   //课程
            // Opens course detail with the tapped row's class type id; an empty list or an empty
            // bean does nothing.
            courseOrPkRv.addOnItemTouchListener(mItemClickListener = new OnItemClickListener() {
                @Override
                public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                    List<CourseNewBean> list = adapter.getData();
                    if(CheckUtil.isNotEmpty(list)) {
                        CourseNewBean courseNewBean = list.get(position);
                        if(CheckUtil.isEmpty(courseNewBean)){
                            return;
                        }else {   //课程详情
                            ModeController.startCourseDetailActivity(HomeMode5CourseOrCoursePkActivity.this, 0, courseNewBean.getClassTypeId());
                        }
                    }
                }
            });
        }else{ //课程包
            // Opens the package page with the tapped row's id, with the same empty-list and
            // empty-bean guards as the course branch.
            courseOrPkRv.addOnItemTouchListener(mItemClickListener = new OnItemClickListener() {
                @Override
                public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                    List<CoursePackageNewBean> list = adapter.getData();
                    if(CheckUtil.isNotEmpty(list)) {
                        CoursePackageNewBean coursePackageNewBean = list.get(position);
                        if(CheckUtil.isEmpty(coursePackageNewBean)){
                            return;
                        }else {
                            ModeController.startCoursePackageActivity(HomeMode5CourseOrCoursePkActivity.this, coursePackageNewBean.getId());
                        }
                    }
                }
            });
        }

        //加载更多
        swipeToLoadLayout.setOnLoadMoreListener(refreshLayout -> {
            // -1 ignores the gesture, 0 pages courses and every other value pages packages; the
            // same mapping is used for refresh below.
            switch (mType){
                case -1:
                    break;
                case 0:   //课程
                    prenster.courseLoadMore();
                    break;
                default:     //课程包
                    prenster.coursePkLoadMore();
                    break;
            }
        });

        //刷新
        swipeToLoadLayout.setOnRefreshListener(refreshLayout -> {
            switch (mType){
                case -1:
                    break;
                case 0:   //课程
                    prenster.courseRefresh();
                    break;
                default:     //课程包
                    prenster.coursePkRefresh();
                    break;
            }
        });
    }

    /**
     * Toggles the filter panel. Only VISIBLE counts as shown, so after getJsonObject has set it to
     * GONE, the next tap makes it VISIBLE rather than hiding it again.
     */
    @OnClick({R.id.toolbar_sort, R.id.toolbar_sort_4_5})
    void filter() {
        if (mSortLayout.getVisibility() == View.VISIBLE) {
            mSortLayout.setVisibility(View.INVISIBLE);
        } else {
            mSortLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Taps that reach sort_layout itself close the panel; INVISIBLE keeps its space in the layout,
     * whereas getJsonObject uses GONE.
     */
    @OnClick(R.id.sort_layout)
    void sortCancel() {
        mSortLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onConfirm(JsonObject params) {  //接口数据点击确认
        mSortLayout.setVisibility(View.INVISIBLE);

    }

    /**
     * Both search views open the package search screen without passing the category or the current
     * filter.
     */
    @OnClick({R.id.toolbar_search_edit, R.id.toolbar_search_edit4_5})
    void toSearch() {  //点击搜索
        Intent intent = new Intent(mCtx, CoursePackageSearchActivity.class);
        mCtx.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Turns off over-scroll, installs a new course adapter and starts a refresh. The adapter must
     * be set first so the refreshed data has somewhere to go.
     */
    public void courseAdapterData(){

        courseOrPkRv.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mCourseOrCoursePkListAdapter = new CourseListAdapterModeFive();
        courseOrPkRv.setAdapter(mCourseOrCoursePkListAdapter);
        //默认加载
        prenster.courseRefresh();
    }

    /**
     * Same steps as courseAdapterData, but with the package adapter and the package refresh.
     */
    public void coursePkAdapterData(){

        courseOrPkRv.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mCourseOrCoursePkListAdapter = new CoursePackageAdapterModeFive();
        courseOrPkRv.setAdapter(mCourseOrCoursePkListAdapter);
        //默认加载
        prenster.coursePkRefresh();
    }

    /**
     * Swaps the refresh layout out for the empty hint; the text depends on the type field, not on
     * the kind last passed to getJsonObject.
     */
    public void showEmptyHintView() {
        SimplifySpanBuild spanBuild = new SimplifySpanBuild();
        spanBuild.append(type == 0 ? new SpecialTextUnit("暂无课程.") :new SpecialTextUnit("此类别下无课程包."));
        emptyView.setHintContent(spanBuild.build());
        emptyView.setVisibility(View.VISIBLE);
        swipeToLoadLayout.setVisibility(View.GONE);
    }

    /**
     * Reverse of showEmptyHintView: brings the list back and hides the hint.
     */
    public void showCourseView() {
        emptyView.setVisibility(View.GONE);
        swipeToLoadLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Order matters. Listeners are rebound first, then the query goes into prenster.mParams, and
     * only then is the adapter built, because building it starts a refresh that should run with
     * the new parameters. Any mType other than 0, including -1, loads packages here.
     */
    public void getJsonObject(JsonObject jsonObject, int mType) {
        listener(mType);//监听
        //获取到查询方式，加载数据
        prenster.mParams = jsonObject;
        if(mType == 0){
            courseAdapterData();  //课程
        }else {
            coursePkAdapterData();  //课程包
        }
        mSortLayout.setVisibility(View.GONE);
    }

}
