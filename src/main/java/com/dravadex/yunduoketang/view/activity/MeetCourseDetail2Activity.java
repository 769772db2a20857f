/*
 * Shows a course's detail page as one long vertical scroll of sections: a header with cover or
 * player, price and validity info, then teachers, rich-text description, catalogue pager,
 * materials, Q&A and comments. MeetDetail2Presenter loads the data and calls back into the public
 * setters here (initData, setData, addTeachersData, addQaData, setCommentData, setBottomInfo,
 * play). initData must run first, because it rebuilds the section list, and later callbacks write
 * into the views it creates. A scroll listener and a top CommonTabLayout are kept in step through
 * the tagScroll/tagTable flags, with each tab mapped to a child of ll_list. EventBus events mark
 * the page for reload on the next onResume and refresh the bottom bar, the live-lesson hint, and
 * the download and sort buttons.
 */
package com.dravadex.yunduoketang.view.activity;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.iwgang.simplifyspan.SimplifySpanBuild;
import cn.iwgang.simplifyspan.unit.SpecialClickableUnit;
import cn.iwgang.simplifyspan.unit.SpecialTextUnit;

import com.baijiayun.BJYPlayerSDK;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.config.GlideApp;
import com.dravadex.yunduoketang.data.ModeController;
import com.dravadex.yunduoketang.database.bean.SysConfigService;
import com.dravadex.yunduoketang.database.bean.TemplateStyle;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.net.response.VideoListResult;
import com.dravadex.yunduoketang.net.response.bean.CourseBean;
import com.dravadex.yunduoketang.net.response.bean.LiveFace;
import com.dravadex.yunduoketang.net.response.bean.MeetSetBean;
import com.dravadex.yunduoketang.net.response.bean.MeetTeacherBean;
import com.dravadex.yunduoketang.net.response.bean.QaListBean;
import com.dravadex.yunduoketang.net.response.bean.VideoCourseBean;
import com.dravadex.yunduoketang.net.response.bean.YunduoLecture;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.util.SqlUtil;
import com.dravadex.yunduoketang.util.ToastUtil;
import com.dravadex.yunduoketang.view.activity.presenter.MeetDetail2Presenter;
import com.dravadex.yunduoketang.view.activity.presenter.MeetDetailBasePresenter;
import com.dravadex.yunduoketang.view.adapter.BasePagerAdapter;
import com.dravadex.yunduoketang.view.adapter.CourseCommentsActivityAdapter;
import com.dravadex.yunduoketang.view.adapter.FamousTeacherViewAdapter;
import com.dravadex.yunduoketang.view.adapter.MaterialAdapter;
import com.dravadex.yunduoketang.view.adapter.MeetDetailMode2QaAdapter;
import com.dravadex.yunduoketang.view.bean.ContactUsBean;
import com.dravadex.yunduoketang.view.bean.CourseCommetnsBean;
import com.dravadex.yunduoketang.view.bean.CourseLiveFaceHintBean;
import com.dravadex.yunduoketang.view.bean.MaterialBean;
import com.dravadex.yunduoketang.view.dialog.BottomDetailPickerView;
import com.dravadex.yunduoketang.view.dialog.ProgressDialog;
import com.dravadex.yunduoketang.view.divider.HorizontalDividerItemDecoration;
import com.dravadex.yunduoketang.view.event.CourseStateChangeEvent;
import com.dravadex.yunduoketang.view.event.PaySuccessEvent;
import com.dravadex.yunduoketang.view.event.ProtocolStateChangeEvent;
import com.dravadex.yunduoketang.view.event.SubmitStudyEvent;
import com.dravadex.yunduoketang.view.event.TabChangeEvent;
import com.dravadex.yunduoketang.view.event.TryTopicEvent;
import com.dravadex.yunduoketang.view.fragment.MeetLive2Fragment;
import com.dravadex.yunduoketang.view.fragment.MeetLiveModuleLessonFragment;
import com.dravadex.yunduoketang.view.fragment.MeetVideo2Fragment;
import com.dravadex.yunduoketang.view.fragment.video.VideoBjyFragment;
import com.dravadex.yunduoketang.view.fragment.video.VideoCCNewFragment;
import com.dravadex.yunduoketang.view.fragment.video.VideoPolyvFragment;
import com.dravadex.yunduoketang.view.fragment.video.VideoWebFragment;
import com.dravadex.yunduoketang.view.typeEnum.VideoStorageTypeEnum;
import com.dravadex.yunduoketang.view.widget.ContentViewPager;
import com.dravadex.yunduoketang.view.widget.MeetCourseDetailBottom2View;
import com.dravadex.yunduoketang.view.widget.WebDescView;
import com.dravadex.yunduoketang.view.widget.qbsdk.X5WebView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Activity for one course. The course id and package id arrive as Intent extras, and the
 * presenter2 created in initView owns all network and database work for the page.
 */
public class MeetCourseDetail2Activity extends MeetCourseDetailBaseActivity implements View.OnClickListener {

	/**
	 * Header views, found by hand in addHeadView and addHeadInfo rather than bound by ButterKnife,
	 * because their layouts are inflated at runtime and added to ll_list.
	 */
	ImageView mBack;
	ConstraintLayout headTitleView;
	/**
	 * Teacher list block. It is added to ll_list directly for meet courses, or placed inside the
	 * description view for other courses.
	 */
	private View footerTeacherView;
	View commentMore;
	TextView commEmtyView;

	/**
	 * Two "more" buttons open the same bottom picker: one in the inflated header, and a bound copy
	 * in the sticky app bar.
	 */
	ImageView yd_detail_more_butt;
	@BindView(R.id.yd_detail_more_butt_top)
	ImageView yd_detail_more_butt_top;


	TextView course_detail_name;
	TextView course_detail_time;


	FrameLayout mShowLayout;
	ImageView headImgView;

	/**
	 * Catalogue pager and its sliding tabs. These, download_btn and dirSortBtn are reassigned on
	 * each addCatalogueMoreView call, so the last catalogue section added is the one they point
	 * to.
	 */
	ContentViewPager mViewPager;
	SlidingTabLayout commontablayout;
	private TextView download_btn;
	private TextView dirSortBtn;
	private BasePagerAdapter mBasePagerAdapter;
	private View mMaterialRootView;
	private Unbinder unBind;

	/**
	 * Created in initView and shared with the base class through getPresenter2. Nearly every data
	 * callback in this class originates from it.
	 */
	MeetDetail2Presenter presenter2;

	public CourseBean mCourseDetail;
	private MeetDetailMode2QaAdapter footQaAdapter;

	/* 直播module内头部点击*/
	View li_live_hint;
	/**
	 * Live-hint row texts, filled by initLiveInfo from the presenter's CourseLiveFaceHintBean.
	 */
	TextView tv_live_state;
	TextView tv_live_time;
	TextView tv_live_name;
	/*end*/

	LiveFace currentLiveFace;//记录点击直播课


	/**
	 * Built at the end of initData. It is shown by either "more" button, so tapping them before
	 * initData has run finds it null.
	 */
	private BottomDetailPickerView bottomDetailPickerView;
	/**
	 * Module flag read from the first TemplateStyle row. 0 selects MeetLive2Fragment for live and
	 * face lessons; any other value selects MeetLiveModuleLessonFragment.
	 */
	private int showModule;

	public int coursePkgId;


	@Override
	public DaoSession getMDaoSession() {
		return mDaoSession;
	}

	@Override
	public NetManager getMNetManager() {
		return mNetManager;
	}

	@Override
	public MeetDetail2Presenter getPresenter2() {
		return presenter2;
	}



	/**
	 * The single vertical scroll container. Every section lives as a child of ll_list inside it.
	 */
	@BindView(R.id.scrollable_layout)
	ScrollView scroll_view;
	@BindView(R.id.ll_list)
	LinearLayout ll_list;
	/**
	 * Sticky top navigation tabs, inside yd_app_bar_layout. The bar is only visible once the
	 * scroll passes the course info block.
	 */
	@BindView(R.id.yd_detail_tabs)
	CommonTabLayout topNavTabLayout;
	@BindView(R.id.yd_app_bar_layout)
	LinearLayout yd_app_bar_layout;
	@BindView(R.id.yd_detail_bottom_view)
	MeetCourseDetailBottom2View meetbottomview;
	@BindView(R.id.yd_tv_move_top)
	TextView yd_tv_move_top;
	@BindView(R.id.yd_iv_tab_back)
	ImageView yd_iv_tab_back;

	/**
	 * Header container that holds the cover image and the player. onConfigurationChanged resizes
	 * it between portrait and landscape heights.
	 */
	FrameLayout header;
	MeetLiveModuleLessonFragment meetLiveModuleLessonFragment;
	MeetLiveModuleLessonFragment meetFaceModuleLessonFragment;
	/**
	 * Header height used in portrait, read from a dimension resource in initView.
	 */
	int voide_height;//竖屏视频高度
	/**
	 * Header height used in landscape, taken from the display width captured in initView.
	 */
	int voide_h_height;//横屏视频高度
	int meet_tab_height;//tab高度
	/**
	 * Scroll distance of three display heights. Beyond it the back-to-top button is shown.
	 */
	private int screen3Height;

	public int getShowModule() {
		return showModule;
	}

	@Inject
	DaoSession mDaoSession;
	@Inject
	NetManager mNetManager;

	@Override
	public boolean isOnlyShowOneItem() {
		return onlyShowOneItem;
	}

	@Override
	public CourseBean getmCourseDetail() {
		return mCourseDetail;
	}

	public void setmCourseDetail(CourseBean mCourseDetail) {
		this.mCourseDetail = mCourseDetail;
	}

	@Override
	public void changeOnlyShowOneItem() {
		// Flips the one-item display flag that other components read through isOnlyShowOneItem.
		onlyShowOneItem = !onlyShowOneItem;
	}

	//播放器类型
	private int playingType = PLAY_TYPE_DEFAULT;
	/**
	 * Player kinds recorded in playingType by play() and toPlayMp3, according to the chosen
	 * storage type.
	 */
	private static final int CC = 0;
	private static final int LETV = 1;
	private static final int WEB = 2;
	private static final int BLVS = 3;
	private static final int BJY = 4;
	private static final int PLAY_TYPE_DEFAULT = -1;
	public static final int EXTRA_INDEX = 2;

	/**
	 * Starts true, and only changeOnlyShowOneItem changes it.
	 */
	boolean onlyShowOneItem = true;
	private WebDescView mDescView;
	/*播放相关*/

	private ProgressDialog mProgressDialog;//直播进入时显示的加载框

	private List<SysConfigService> syslist;
	/**
	 * Stays empty in the shown code, and it is the list passed to BottomDetailPickerView.
	 */
	private List<String> strings = new ArrayList<String>();
	/**
	 * Set when a scroll was driven by the user's finger, so the scroll listener may move the top
	 * tab to match.
	 */
	private boolean tagScroll = false;
	/**
	 * Set when a top tab was tapped, to stop the smooth scroll it starts from re-selecting tabs.
	 * It is cleared on the next ACTION_MOVE touch.
	 */
	private boolean tagTable = false;
	private int lastTagIndex = 0;
	/**
	 * Guards refreshContent2NavigationFlag against re-selecting the tab for the same child index
	 * on back-to-back calls.
	 */
	private boolean content2NavigateFlagInnerLock = false;
	/**
	 * Height of the sticky app bar, measured each time it becomes visible. It stays 0 until the
	 * bar has been shown once.
	 */
	private int topNavBarHeight;//顶部高度
	/**
	 * Course-comment switch from system config. 1 adds the comment section; any other value leaves
	 * it out.
	 */
	private int isShowComm;
	/**
	 * Current sort direction of the catalogue list. doSort flips it along with the arrow rotation.
	 */
	boolean isSort = true;
	CourseCommentsActivityAdapter courseCommentsActivityAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_meet_course_detail2);
		// ButterKnife binds first, so the bound views exist before initView registers listeners on
		// them. EventBus registration happens before any load can post events.
		unBind = ButterKnife.bind(this);
		EventBus.getDefault().register(this);
		initView();
	}

	@Override
	protected void createComponent() {
		super.createComponent();
		((YunApplation) getApplication()).getAppComponent().inject(this);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// 竖屏
		ViewGroup.LayoutParams layoutParams = header.getLayoutParams();
		if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
			// Reads mCourseDetail unconditionally, so a rotation before the first initData would
			// hit a null course.
			if (mCourseDetail.getBuyFlag() == 1) {
				meetbottomview.setVisibility(View.GONE);
			} else {
				meetbottomview.setVisibility(View.VISIBLE);
			}
			layoutParams.height = voide_height;
			layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
			header.setLayoutParams(layoutParams);
			setScrollEnable(scroll_view, true);
			mBack.setVisibility(View.VISIBLE);
			/* 延迟初始化主题 */
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					initThemeMode();
				}
			}, 500);
		} else {// 横屏
			meetbottomview.setVisibility(View.GONE);
			layoutParams.height = voide_h_height;
			layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
			header.setLayoutParams(layoutParams);
			setScrollEnable(scroll_view, false);
			mBack.setVisibility(View.GONE);

		}
		super.onConfigurationChanged(newConfig);
	}

	/**
	 * 设置scrollView是否可滑动
	 */
	private void setScrollEnable(final ScrollView scrollView, final boolean canScroll) {
		scrollView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(final View view, final MotionEvent motionEvent) {
				if (canScroll && motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
					tagTable = false;
				}
				return canScroll ? false : true;
			}
		});
	}

	/**
	 * 是否是竖屏
	 *
	 * @return true竖屏，false横屏
	 */
	private boolean isPortrait() {
		return getApplicationContext().getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
	}

	private void initView() {

		// Clears every stored TeacherHourBean each time the page opens, so teacher hour data from
		// an earlier course is not reused.
		getMDaoSession().getTeacherHourBeanDao().deleteAll();
		voide_height = (int) getResources().getDimension(R.dimen.voide_height);
		voide_h_height = CommonUtil.getDisplayWidth(this);
		meet_tab_height = (int) getResources().getDimension(R.dimen.meet_tab_height);
		screen3Height = CommonUtil.getDisplayHeight(this) * 3;

		// Missing extras default to 0.
		classTypeId = getIntent().getLongExtra("COURSE_ID", 0);
		coursePkgId = getIntent().getIntExtra("COURSE_PKG_ID", 0);

		presenter2 = new MeetDetail2Presenter(mNetManager, mDaoSession, this);
		// Forces onResume's refreshData to load the course once on first show.
		isRefreshData = true;
		meetbottomview.setmNetManager(mNetManager);
		meetbottomview.setActivity(this);
		initScrollListener();


		yd_tv_move_top.setOnClickListener(this);
		yd_iv_tab_back.setOnClickListener(this);

		// Raises the bottom bar so it draws above the scrolling content.
		ViewCompat.setElevation(meetbottomview, 16);
		ViewCompat.setTranslationZ(meetbottomview, 16);

		syslist = mDaoSession.getSysConfigServiceDao().loadAll();

		List<TemplateStyle> templateStyles = mDaoSession.getTemplateStyleDao().loadAll();
		// Requires at least one TemplateStyle row; an empty table throws here.
		showModule = templateStyles.get(0).getModuleShowFlag();

		// isShowComm keeps its default 0 unless the first SysConfigService row has a non-empty
		// comment flag.
		if (CheckUtil.isNotEmpty(syslist)) {
			Integer type = syslist.get(0).getCourseComment();
			if (CheckUtil.isNotEmpty(type)) {
				isShowComm = syslist.get(0).getCourseComment();
			}
		}
	}

	@Override
	public Fragment getCurrentFragment() {
		Fragment mFragment = null;
		int currentItem = 0;
		try {
			if (CheckUtil.isNotEmpty(mViewPager)) {
				currentItem = mViewPager.getCurrentItem();
			}
			if (CheckUtil.isNotEmpty(mBasePagerAdapter)) {
				mFragment = (Fragment) mBasePagerAdapter.getItem(currentItem);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return mFragment;
	}

	public long classTypeId;

	@Override
	public long getClassTypeId() {
		return classTypeId;
	}

	@Override
	public int getCoursePkgId() {
		return coursePkgId;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads only when isRefreshData is set: initially, or after a course-state, payment or
		// protocol event. The page is then forced back to portrait.
		refreshData();
		if (!isPortrait()) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
	}

	@Override
	public void refreshData() {
		try {
			if (isRefreshData) {
				presenter2.getOnlineData();
				isRefreshData = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initScrollListener() {
		// Any finger drag means the user is scrolling again, so it cancels the tab-tap
		// suppression.
		scroll_view.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int action = event.getAction();
				switch (action) {
					case MotionEvent.ACTION_MOVE:
						tagTable = false;
						break;
				}
				return false;
			}
		});
		// On every scroll: show the sticky bar once the info block (child 1) reaches the top, then
		// select the tab for the deepest section whose top is within the bar's height, then toggle
		// back-to-top past three screens.
		scroll_view.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
			@Override
			public void onScrollChanged() {
				if (tagTable) {//点击是事件与滑动冲突
					tagScroll = false;
				} else {
					tagScroll = true;
					int y = scroll_view.getScrollY();
					//第2个线性布局的置顶高度
					int top = ll_list.getChildAt(1).getTop();//获取顶部位置

					// 控制tabbar是否显示的地方
					if (y >= top) {
						changeStatusBar(true);
						yd_app_bar_layout.setVisibility(View.VISIBLE);
						// Measured after making the bar visible, so the section offsets below use
						// its real height.
						topNavBarHeight = CommonUtil.getViewHeight(yd_app_bar_layout, true);
					} else {
						changeStatusBar(false);
						yd_app_bar_layout.setVisibility(View.GONE);
					}
					// Calls the refresh for every child already reached, in order, so the last
					// call (the deepest section) decides the tab. Example: tops 0, 400, 700, 1100,
					// 1600 with a 100 px bar and scrollY 1200 calls indices 0 to 3, ending on tab
					// 1.
					for (int i = 0; i < ll_list.getChildCount(); i++) {
						if (y >= ll_list.getChildAt(i).getTop() - topNavBarHeight) {
							refreshContent2NavigationFlag(i);
						}
					}

					if (y >= screen3Height) {
						yd_tv_move_top.setVisibility(View.VISIBLE);
					} else {
						yd_tv_move_top.setVisibility(View.GONE);
					}
				}
			}
		});
	}

	private void refreshContent2NavigationFlag(int curIndex) {
		// A new index releases the lock, so in practice the lock only skips repeat calls with the
		// same index.
		if (lastTagIndex != curIndex) content2NavigateFlagInnerLock = false;
		if (!content2NavigateFlagInnerLock) {
			content2NavigateFlagInnerLock = true;
			if (tagScroll && !tagTable && yd_app_bar_layout.isShown()) {
				// The two header children (cover and info) precede the tabbed sections, so child i
				// maps to tab i-2. Children 0 and 1 clamp to tab 0.
				int index = curIndex - 2;//校准
				int tabCount = topNavTabLayout.getTabCount();
				// Indices beyond the last tab are ignored, for example extra sections such as Q&A
				// or comments with no tab.
				if (index < tabCount && tabCount > 0) {
					topNavTabLayout.setCurrentTab(index < 0 ? 0 : index);  //这里自动检测校
					topNavTabLayout.requestLayout();
				}
			}
		}
		lastTagIndex = curIndex;
	}


	private void addHeadView() {
		// Adds the two fixed header children, cover/player at index 0 and course info at index 1.
		// The scroll and tab code rely on this order.
		View headView = LayoutInflater.from(this).inflate(R.layout.yunduo_activity_course_datail, null);
		ll_list.addView(headView);

		header = (FrameLayout) headView.findViewById(R.id.yd_fl_header);
		mShowLayout = (FrameLayout) headView.findViewById(R.id.yd_fl_detail_show_view);
		headImgView = (ImageView) headView.findViewById(R.id.yd_detail_head_img);

		tv_live_state = (TextView) headView.findViewById(R.id.tv_live_state);
		tv_live_time = (TextView) headView.findViewById(R.id.tv_live_time);
		tv_live_name = (TextView) headView.findViewById(R.id.tv_live_name);
		li_live_hint = headView.findViewById(R.id.li_live_hint);
		
		li_live_hint.setOnClickListener(this);
		mBack = (ImageView) headView.findViewById(R.id.yd_detail_back_btn);
		yd_detail_more_butt = (ImageView) headView.findViewById(R.id.yd_detail_more_butt);
		mBack.setOnClickListener(this);
		yd_detail_more_butt.setOnClickListener(this);

		// The bound top "more" button is wired here rather than in initView, so it only responds
		// after initData has built the page.
		yd_detail_more_butt_top.setOnClickListener(this);


		View headInfoView = LayoutInflater.from(this).inflate(R.layout.yd_init_head_detail_info_layout, null);
		ll_list.addView(headInfoView);
		headTitleView = (ConstraintLayout) headInfoView.findViewById(R.id.yd_course_detail_head_title);

		course_detail_name = (TextView) headInfoView.findViewById(R.id.yd_activity_course_detail_name);
		course_detail_money = (TextView) headInfoView.findViewById(R.id.yd_activity_course_detail_money);
		course_detail_buyNumber = (TextView) headInfoView.findViewById(R.id.yd_activity_course_detail_buyNumber);
		course_detail_time = (TextView) headInfoView.findViewById(R.id.yd_activity_course_detail_time);

	}


	/**
	 * Builds the teacher block. It adds the block to ll_list only when asked; otherwise
	 * addWebDetailView embeds it. Either way it starts the first, collapsed teacher load.
	 */
	private void addTeachersView(boolean addParentVies) {
		footerTeacherView = LayoutInflater.from(this).inflate(R.layout.yunduo_famous_teacher_view_layout, null);
		layout_tvClick = (TextView) footerTeacherView.findViewById(R.id.yd_famous_teacher_view_layout_tvClick);
		RecyclerView recyclerView = (RecyclerView) footerTeacherView.findViewById(R.id.yd_famous_teacher_view_layout_rv);

		if (addParentVies) {
			ll_list.addView(footerTeacherView);
		}
		// Adapter type 1000 by default. getTeacherData switches it to 1001 for bought meet
		// courses.
		famousTeachAdapter = new FamousTeacherViewAdapter(this, 1000, false);

		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		recyclerView.addItemDecoration(
				new HorizontalDividerItemDecoration
						.Builder(this)
						.color(CommonUtil.getColor(R.color.tab_underline_color))
						.margin(CommonUtil.dip2px(this, 15), CommonUtil.dip2px(this, 15))
						.size(1).build());
		recyclerView.setNestedScrollingEnabled(false);
		recyclerView.setAdapter(famousTeachAdapter);

		// The click reads the tag as an int, so addTeachersData must have set one first. A
		// check_more tag expands to the full list; any other tag collapses back and resets the
		// label.
		layout_tvClick.setOnClickListener(v -> {
			if (R.string.check_more == ((int) v.getTag())) {
				famousTeachAdapter.setFixation(false);
				getTeacherData(true);
			} else {
				v.setTag(R.string.check_more);
				((TextView) v).setText(R.string.check_more);
				famousTeachAdapter.setFixation(true);
				getTeacherData(false);
			}
		});
		getTeacherData(false);
	}

	private void getTeacherData(boolean showAllTeacher) {
		// Bought meet course: teachers the user can book (type 1001). Unbought meet course: the
		// preview list (type 1000). Other courses: the company's teachers, with the fixed-count
		// limit off.
		if (mCourseDetail.isMeet()) {
			if (mCourseDetail.getBuyFlag() == 1) {
				famousTeachAdapter.setmType(1001);
				presenter2.findTeacherCanMeet(showAllTeacher);
			} else {
				famousTeachAdapter.setmType(1000);
				presenter2.queryNotBuyMeetCourseTeachers(showAllTeacher);
			}
		} else {
			famousTeachAdapter.setFixation(false);
			presenter2.getTeachers(showAllTeacher, mCourseDetail.getComId());
		}
	}

	private FamousTeacherViewAdapter famousTeachAdapter;
	private TextView layout_tvClick;

	/**
	 * Receives teacher lists from the presenter. isNewData appends, otherwise the list is
	 * replaced. `is` forces the collapsed "check more" label for meet courses.
	 */
	public void addTeachersData(List<MeetTeacherBean> list, boolean isNewData, boolean is) {
		boolean isMeetCourse = mCourseDetail.isMeet();
		famousTeachAdapter.setMeet(isMeetCourse);
		if (isNewData) {
			famousTeachAdapter.addData(list);
		} else {
			famousTeachAdapter.setNewData(list);
		}


		// With no teachers, a meet course keeps the block and shows a "no teacher" message padded
		// by the tab height; any other course hides the whole block.
		if (famousTeachAdapter.getItemCount() <= 0) {
			if (isMeetCourse) {


				layout_tvClick.setText(R.string.is_no_meet_teacher);
				layout_tvClick.setPadding(0, meet_tab_height / 2, 0, meet_tab_height);
			} else {
				footerTeacherView.setVisibility(View.GONE);
			}
		} else {
			if (isMeetCourse) {
				if (is) {
					layout_tvClick.setTag(R.string.check_more);
					layout_tvClick.setText(R.string.check_more);
				} else {
					// When everything already fits within the adapter's visible maximum, there is
					// nothing to expand, so the toggle is hidden.
					if (famousTeachAdapter.getItemCount() <= famousTeachAdapter.getMAX_CAN_SEE_NUMBER()) {
						layout_tvClick.setTag(R.string.check_more);
						layout_tvClick.setText(R.string.check_more);
						layout_tvClick.setVisibility(View.GONE);
					} else {
						layout_tvClick.setTag(R.string.put_more);
						layout_tvClick.setText(R.string.put_more);
					}
				}
			} else {
				layout_tvClick.setVisibility(View.GONE);
			}
		}

		// The type and data list are captured now, so clicks use the values from this call. Only
		// types 1000 and 1001 open the teacher time page, and 1001 also passes the header image,
		// name and class id.
		int tempType = famousTeachAdapter.getmType();
		final List<MeetTeacherBean> tempData = famousTeachAdapter.getData();
		famousTeachAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
			@Override
			public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
				if (tempType == 1000 || tempType == 1001) {

					Intent intent = new Intent(mCtx, MeetMainTeacherTimeActivity.class);
					intent.putExtra("key_type", tempType);
					intent.putExtra("KEY_MEETTEACHER", (Serializable) tempData.get(position));
					if (tempType == 1001) {
						intent.putExtra("KEY_HEADPICURL", tempData.get(position).getHeadpicUrl());
						intent.putExtra("KEY_TEACHER_NAME", tempData.get(position).getName());
						intent.putExtra("KEY_CLASSTYPEID", classTypeId);
					}
					mCtx.startActivity(intent);
				}
			}
		});
	}

	/**
	 * Shows the description HTML through WebDescView, or a placeholder when the description is
	 * empty. Non-meet courses also get the teacher block inside the description view instead of as
	 * a separate section.
	 */
	private void addWebDetailView(long classTypeId) {
		/*----加载详情---*/
		mDescView = new WebDescView(this);
		//详情
		X5WebView mWebView = (X5WebView) mDescView.findViewById(R.id.x5_web);
		TextView web_empty_view = (TextView) mDescView.findViewById(R.id.web_empty_view);

		//设置html代码
		if (TextUtils.isEmpty(mCourseDetail.getDetailDesc())) {
			web_empty_view.setVisibility(View.VISIBLE);
			web_empty_view.setText("暂无详情");
			mWebView.setVisibility(View.GONE);
		} else {
			mWebView.setVisibility(View.VISIBLE);
			web_empty_view.setVisibility(View.GONE);
			mDescView.loadWeb(classTypeId, "class", mCourseDetail.getDetailDesc());
		}
		if (!mCourseDetail.isMeet()) { //普通课程底部的网课内添加师资
			FrameLayout fl_teacher_root = (FrameLayout) mDescView.findViewById(R.id.fl_teacher_root);
			addTeachersView(false);
			// Clears fl_teacher_root before inserting, so it only ever holds the newly built
			// teacher view.
			if (fl_teacher_root.getChildCount() > 0) {
				fl_teacher_root.removeAllViews();
			}
			fl_teacher_root.addView(footerTeacherView);
		}
		ll_list.addView(mDescView);
	}

	/**
	 * Adds the Q&A section with an empty adapter and asks the presenter for the list. addQaData
	 * fills it when the result arrives.
	 */
	private void addQaView(String itemTitle) {
		View foot_qa = View.inflate(this, R.layout.view_meet_detail_mode2_qa, null);
		RecyclerView rv_foot = (RecyclerView) foot_qa.findViewById(R.id.rv_foot);
		qaEmty_view = (TextView) foot_qa.findViewById(R.id.empty_view);
		qaMore = foot_qa.findViewById(R.id.item_home_title_more);
		// The "more" link opens the full Q&A list of type 2 for this course and its two category
		// ids.
		qaMore.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View l) {
				Intent intent = new Intent(mCtx, QaListActivity.class);
				intent.putExtra("TYPE", 2);
				intent.putExtra("courseId", mCourseDetail.getId());
				intent.putExtra("itemOneId", mCourseDetail.getItemOneId());
				intent.putExtra("itemSecondId", mCourseDetail.getItemSecondId());
				intent.putExtra("courseName", mCourseDetail.getName());
				startActivity(intent);
			}
		});

		TextView tv = (TextView) foot_qa.findViewById(R.id.item_home_title_name);
		tv.setText(itemTitle);

		//set adapter
		rv_foot.setOverScrollMode(View.OVER_SCROLL_NEVER);
		rv_foot.setNestedScrollingEnabled(false);
		rv_foot.addItemDecoration(
				new HorizontalDividerItemDecoration
						.Builder(this)
						.color(CommonUtil.getColor(R.color.tab_underline_color))
						.margin(CommonUtil.dip2px(this, 15), CommonUtil.dip2px(this, 15))
						.size(1).build());
		rv_foot.setLayoutManager(new LinearLayoutManager(this));
		footQaAdapter = new MeetDetailMode2QaAdapter(this, null);
		rv_foot.setAdapter(footQaAdapter);
		ll_list.addView(foot_qa);
		presenter2.queryQaList(mCourseDetail.getId(), mCourseDetail.getItemOneId(), mCourseDetail.getItemSecondId());
	}


	private void addCourseCommentView() {
		// The request is started before the views it updates are created. setCommentData assumes
		// commEmtyView, commentMore and the adapter exist by the time the response arrives.
		presenter2.getHttpCourseCommentsData();
		View info_comments = View.inflate(this, R.layout.course_add_comments, null);
		RecyclerView rvCourseComments = (RecyclerView) info_comments.findViewById(R.id.rvCourseComments);
		TextView tv = (TextView) info_comments.findViewById(R.id.item_home_title_name);
		tv.setText("评论");
		commEmtyView = (TextView) info_comments.findViewById(R.id.empty_view);
		commentMore = info_comments.findViewById(R.id.item_home_title_more);
		commentMore.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View l) {
				Intent intent = new Intent(MeetCourseDetail2Activity.this, CourseCommentsActivity.class);
				intent.putExtra("meetflag", mCourseDetail.isMeet());
				intent.putExtra("classid", classTypeId);
				intent.putExtra("teachid", mCourseDetail.getTeacherId());
				intent.putExtra("buyFlag", mCourseDetail.getBuyFlag());
				startActivity(intent);
			}
		});
		//set adapter
		rvCourseComments.setOverScrollMode(View.OVER_SCROLL_NEVER);
		rvCourseComments.setNestedScrollingEnabled(false);
		rvCourseComments.addItemDecoration(
				new HorizontalDividerItemDecoration
						.Builder(this)
						.color(CommonUtil.getColor(R.color.tab_underline_color))
						.margin(CommonUtil.dip2px(this, 15), CommonUtil.dip2px(this, 15))
						.size(1).build());
		rvCourseComments.setLayoutManager(new LinearLayoutManager(this));
		courseCommentsActivityAdapter = new CourseCommentsActivityAdapter(R.layout.course_comment_item, null, 0, mCourseDetail.isMeet());
		rvCourseComments.setAdapter(courseCommentsActivityAdapter);
		ll_list.addView(info_comments);
	}

	/**
	 * A successful result fills the list and makes every row open the full comment page. Otherwise
	 * the placeholder gets a clickable "go comment" span.
	 */
	public void setCommentData(CourseCommetnsBean bean) {
		if (bean.isWin()) {
			List<CourseCommetnsBean.DataBean> data = bean.getData();
			commEmtyView.setVisibility(View.GONE);
			commentMore.setVisibility(data.size() < 1 ? View.GONE : View.VISIBLE);

			courseCommentsActivityAdapter.setNewData(data);
			courseCommentsActivityAdapter.setOnItemClickListener((adapter, view, position) -> {
				Intent intent = new Intent(MeetCourseDetail2Activity.this, CourseCommentsActivity.class);
				intent.putExtra("meetflag", mCourseDetail.isMeet());
				intent.putExtra("classid", classTypeId);
				intent.putExtra("teachid", mCourseDetail.getTeacherId());
				intent.putExtra("buyFlag", mCourseDetail.getBuyFlag());
				startActivity(intent);
			});
		} else {
			commentMore.setVisibility(View.GONE);
			commEmtyView.setVisibility(View.VISIBLE);
			SimplifySpanBuild simplifySpanBuild = new SimplifySpanBuild();
			simplifySpanBuild
					.append(new SpecialTextUnit("暂无评论，", (CommonUtil.getColor(R.color.subject_desc_color))))
					.append(new SpecialTextUnit("去评论", CommonUtil.getColor(R.color.blue)).setClickableUnit(new SpecialClickableUnit(commEmtyView, (SpecialClickableUnit.OnClickableUnitClickListener) (clickableSpan, tvView) -> {
						if (isLogined()) {
							// Commenting needs both a login and a purchase (buy flag 1). Otherwise
							// a short toast explains that the course must be bought.
							if (mCourseDetail.getBuyFlag() != null && mCourseDetail.getBuyFlag() == 1) {
								Intent intent = new Intent(MeetCourseDetail2Activity.this, PushCommentsActivity.class);
								intent.putExtra("meetflag", mCourseDetail.isMeet());
								intent.putExtra("classid", classTypeId);
								startActivity(intent);
							} else {
								ToastUtils.showShort("购买此课程才能评论哦");
							}

						}
					})));
			commEmtyView.setText(simplifySpanBuild.build());
		}
	}

	/**
	 * 材料
	 *
	 * @param list
	 */
	public void setMaterialViewData(List<MaterialBean> list) {
		View emptyView = mMaterialRootView.findViewById(R.id.empty_view);
		RecyclerView recyclerView = (RecyclerView) mMaterialRootView.findViewById(R.id.recycler);

		recyclerView.setNestedScrollingEnabled(false);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));

		MaterialAdapter materialAdapter = new MaterialAdapter(mNetManager, this);

		recyclerView.setAdapter(materialAdapter);

		if (CheckUtil.isEmpty(list)) {
			emptyView.setVisibility(View.VISIBLE);
			recyclerView.setVisibility(View.GONE);
		} else {
			emptyView.setVisibility(View.GONE);
			recyclerView.setVisibility(View.VISIBLE);
			materialAdapter.setNewData(list);
		}
	}

	/**
	 * A stored user id of -1 means not logged in. In that case the login screen is opened as a
	 * side effect and false is returned.
	 */
	private boolean isLogined() {
		if (Setting.getInstance(this).getUserId() != -1) {
			return true;
		}
		ModeController.startLogin(this);
		return false;
	}

	private TextView qaEmty_view;
	private View qaMore;

	/**
	 * An empty or null list shows the placeholder with a "go ask" span. That span, after login,
	 * opens the reply page with the course ids and the stuAuth value.
	 */
	public void addQaData(QaListBean taskBean) {
		List<QaListBean.DataBean> Data = taskBean.getData();
		if (CheckUtil.isNotEmpty(Data)) {
			qaEmty_view.setVisibility(View.GONE);
			qaMore.setVisibility(Data.size() < 1 ? View.GONE : View.VISIBLE);
			footQaAdapter.setNewData(Data);
		} else {
			qaMore.setVisibility(View.GONE);
			qaEmty_view.setVisibility(View.VISIBLE);
			SimplifySpanBuild simplifySpanBuild = new SimplifySpanBuild();
			simplifySpanBuild.append(new SpecialTextUnit("暂无问答，", (CommonUtil.getColor(R.color.subject_desc_color))))
					.append(new SpecialTextUnit("去提问", CommonUtil.getColor(R.color.blue)).setClickableUnit(new SpecialClickableUnit(qaEmty_view, (SpecialClickableUnit.OnClickableUnitClickListener) (clickableSpan, tvView) -> {
						if (isLogined()) {
							Intent intent = new Intent(mCtx, QaReplyActivity.class);
							intent.putExtra("TYPE", 2);
							intent.putExtra("courseId", mCourseDetail.getId());
							intent.putExtra("itemOneId", mCourseDetail.getItemOneId());
							intent.putExtra("itemSecondId", mCourseDetail.getItemSecondId());
							intent.putExtra("courseName", mCourseDetail.getName());
							intent.putExtra("IsCorP", mCourseDetail.getStuAuth());
							startActivity(intent);
						}
					})));
			qaEmty_view.setText(simplifySpanBuild.build());
		}

	}

	TextView course_detail_money;
	TextView course_detail_buyNumber;


	/**
	 * 添加目录到viewpager上
	 */
	private void addCatalogueMoreView(String tabItemTitle, boolean lazy) {
		// Adds one catalogue section (title, sort arrow, sliding tabs, pager and download button).
		// Its views replace the shared fields, so tab-tag lookups and sorting act on the latest
		// section.
		View catalogue_mor_view = View.inflate(this, R.layout.yunduo_meet_detail_mode2_directory, null);
		ll_list.addView(catalogue_mor_view);

		TextView item_home_title_name = (TextView) catalogue_mor_view.findViewById(R.id.item_home_title_name);
		dirSortBtn = (TextView) catalogue_mor_view.findViewById(R.id.item_home_title_more);
		item_home_title_name.setText(tabItemTitle);
		dirSortBtn.setText("");

		setCompoundDrawablesById(dirSortBtn, R.mipmap.yd_icon_sort_down, RIGHT);
		dirSortBtn.setOnClickListener(v -> {
			doSort(v);
		});
		commontablayout = (SlidingTabLayout) catalogue_mor_view.findViewById(R.id.slidingtablayout_zhibo);
		download_btn = (TextView) catalogue_mor_view.findViewById(R.id.yd_tv_download_btn);
		CommonUtil.setGradientDrawable(download_btn, R.color.blue);
		mViewPager = (ContentViewPager) catalogue_mor_view.findViewById(R.id.viewpager);
		initCommonListener(commontablayout, mViewPager);
		download_btn.setOnClickListener(v -> {
			// Download goes through the presenter's protocol and order check with mode 2 for this
			// course.
			presenter2.payOrdercheckHasProtocal(mCourseDetail, 2, null, null, null);
		});

		// The booking-record section builds its pager immediately. A plain catalogue waits for the
		// presenter to call setData with the course's video list.
		if (lazy) {
			setData(mCourseDetail, null, lazy);
		}
	}

	/**
	 * Flips the sort direction with a 180° arrow animation, then sorts the fragment behind the
	 * current catalogue tab. Booking records and live share mLiveFragment, hence the fall-through.
	 */
	private void doSort(View v) {
		if (isSort) {
			// 创建 ObjectAnimator 对象
			isSort = false;
			ObjectAnimator animator = ObjectAnimator.ofFloat(v, "rotation", 0f, -180f);
			animator.start();
		} else {
			// 创建 ObjectAnimator 对象
			isSort = true;
			ObjectAnimator animator = ObjectAnimator.ofFloat(v, "rotation", -180f, 0f);
			animator.start();
		}
		switch (getCurrentTabTag()) {
			case R.string.meet_tab_recordlist:
			case R.string.live: {
				if (CheckUtil.isNotEmpty(mLiveFragment)) {
					mLiveFragment.sort();
				}
			}
			break;
			case R.string.on_face: {
				if (CheckUtil.isNotEmpty(mFaceFragment)) {
					mFaceFragment.sort();
				}
			}
			break;
		}
	}

	/**
	 * Tag object stored in the pager adapter for the current page (a string resource id), or 0
	 * when no adapter exists yet.
	 */
	public int getCurrentTabTag() {
		if (CheckUtil.isNotEmpty(mBasePagerAdapter)) {
			return ((int) mBasePagerAdapter.getOtherTagByPosition(mViewPager.getCurrentItem()));
		}
		return 0;
	}

	/**
	 * Links the sliding tabs and pager both ways, and posts a TabChangeEvent so the bottom bar,
	 * hint and buttons follow the visible catalogue page.
	 */
	private void initCommonListener(SlidingTabLayout commontablayout, ContentViewPager mViewPager) {
		commontablayout.setOnTabSelectListener(new OnTabSelectListener() {
			@Override
			public void onTabSelect(int position) {
				mViewPager.setCurrentItem(position);
				EventBus.getDefault().post(new TabChangeEvent());
			}

			@Override
			public void onTabReselect(int position) {

			}
		});
		mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				// Fires on every scroll frame, so onEventTabChangeEvent runs many times during a
				// swipe.
				EventBus.getDefault().post(new TabChangeEvent());
			}

			@Override
			public void onPageSelected(int position) {
				commontablayout.setCurrentTab(position);

				// Only bought courses update the study counter. A video page shows "studied
				// x/total"; any other page hides the counter.
				if (!CheckUtil.isNotEmpty(fragments)) return;
				if (!(mCourseDetail.getBuyFlag() == 1)) return;//未购买时不更改

				if (position >= 0 && position < fragments.size()) {
					Fragment fragment = fragments.get(position);
					if (fragment instanceof MeetVideo2Fragment) {//录播
						MeetVideo2Fragment fragment1 = (MeetVideo2Fragment) fragment;
						int studyLenth = fragment1.getStudyLen();
						int lenth = fragment1.getLenth();
						String buyNumStr = "已学" + studyLenth + "/" + lenth;
						if (CheckUtil.isNotEmpty(course_detail_buyNumber)) {
							course_detail_buyNumber.setText(buyNumStr);
							course_detail_buyNumber.setVisibility(View.VISIBLE);
						}
					} else {
						course_detail_buyNumber.setVisibility(View.GONE);
					}
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
	}

	// 是否显示下载按钮
	public boolean isShowDownLoadView() {
		// Visible only when a video fragment exists, the fragment allows downloading, and the
		// video page is the current one.
		return CheckUtil.isNotEmpty(mVideoFragment) && mVideoFragment.isShowDownLoadView() && getCurrentTabTag() == R.string.video;
	}

	/**
	 * Both delegates need setData to have created mVideoFragment (course video flag 1); otherwise
	 * they dereference null.
	 */
	public Object[] getUnFinishVideo() {
		return mVideoFragment.getUnFinishVideo();
	}

	MeetVideo2Fragment mVideoFragment;
	public MeetLive2Fragment mLiveFragment, mFaceFragment;
	private ArrayList<Fragment> fragments;

	public int getStudyLen() {
		return mVideoFragment.getStudyLen();
	}

	public void refreshVideoStatus() {
		if (CheckUtil.isNotEmpty(mVideoFragment)) {
			mVideoFragment.refreshVideoStatus();
		}
	}

	/**
	 * Picks the fragment whose current live or face lesson matches the tab, following showModule.
	 * Booking records always use mLiveFragment, and any other tag returns null.
	 */
	public CourseLiveFaceHintBean getCurrentLiveFaceByTabTag(int tag) {
		switch (tag) {
			case R.string.live: {
				if (getShowModule() == 0) {
					return mLiveFragment.getCurrentLiveFace();
				} else {
					return meetLiveModuleLessonFragment.getCurrentLiveFace();
				}
			}
			case R.string.on_face: {
				if (getShowModule() == 0) {
					return mFaceFragment.getCurrentLiveFace();
				} else {
					return meetFaceModuleLessonFragment.getCurrentLiveFace();
				}
			}
			case R.string.meet_tab_recordlist: {
				return mLiveFragment.getCurrentLiveFace();
			}
		}
		return null;
	}

	@Override
	public void initData(ArrayList<CustomTabEntity> mTabEntities, ArrayList<Integer> strings, CourseBean mCourseDetail) {
		cleanData();
		setmCourseDetail(mCourseDetail);
		// A bought course hides the buy bar at once. The bar is never re-shown here, so
		// onConfigurationChanged handles the visible case.
		if (mCourseDetail.getBuyFlag() == 1) {
			meetbottomview.setVisibility(View.GONE);
		}

		/*----*/
		addHeadView();
		setHeadDetail(mCourseDetail);

		//顶部tab栏导航。。。
		initTopNavTab(mTabEntities, strings);


		for (int str : strings) {
			switch (str) {
				case R.string.meet_tab_famous_teacher: {//名师
					addTeachersView(true);
				}
				break;

				case R.string.meet_tab_detail: {//详情
					addWebDetailView(mCourseDetail.getId());
				}
				break;
				case R.string.meet_tab_directoy: {//目录
					String itemTitle = getResources().getString(R.string.meet_tab_directoy);
					addCatalogueMoreView(itemTitle, false);
				}
				break;
				case R.string.meet_tab_recordlist: {//约课记录
					String itemTitle = getResources().getString(R.string.meet_tab_recordlist);
					addCatalogueMoreView(itemTitle, true);
				}
				break;
				case R.string.meet_tab_material: {//材料
					addMaterialView();
				}
				break;
			}
		}

		// The "more" buttons are hidden only when both Q&A and comments are off, since the picker
		// has nothing else to jump to.
		if ((mCourseDetail.getStuAuth() != 1) && isShowComm != 1) {
			yd_detail_more_butt.setVisibility(View.GONE);
			yd_detail_more_butt_top.setVisibility(View.GONE);
		}
		if (mCourseDetail.getStuAuth() == 1) {
			String itemTitle = getResources().getString(R.string.mv_qa);
			addQaView(itemTitle);
		}

		if (isShowComm == 1) {
			addCourseCommentView();
		}

		bottomDetailPickerView = new BottomDetailPickerView(MeetCourseDetail2Activity.this, MeetCourseDetail2Activity.this.strings, mCourseDetail, classTypeId, isShowComm);

	}

	/**
	 * Materials are added only for bought courses whose material data the presenter already holds.
	 * Nothing is added otherwise, so that tag then produces no section.
	 */
	private void addMaterialView() {
		boolean noData = !CheckUtil.isNotEmpty(presenter2.mMaterialData);
		if ((mCourseDetail.getBuyFlag() == 1)) {
			if (!noData) {
				mMaterialRootView = getLayoutInflater().inflate(R.layout.yunduo_famous_material_view_layout, null);
				ll_list.addView(mMaterialRootView);
				setMaterialViewData(presenter2.mMaterialData);
			}
		}
	}

	private void cleanData() {
		ll_list.removeAllViews();

	}

	/**
	 * With no tab entries, the bar collapses to height 0 and the presenter's tab defaults to the
	 * detail tag. Otherwise each tap scrolls to its section and becomes the presenter's tag,
	 * starting with the first.
	 */
	private void initTopNavTab(ArrayList<CustomTabEntity> mTabEntities, ArrayList<Integer> strings1) {
		if (CheckUtil.isEmpty(mTabEntities) || mTabEntities.size() < 1) {
			topNavTabLayout.getLayoutParams().height = 0;
			presenter2.setCurrentTabTag(R.string.meet_tab_detail);
			return;
		}
		topNavTabLayout.getLayoutParams().height = meet_tab_height;
		topNavTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
			@Override
			public void onTabSelect(int position) {
				int typeTag = strings1.get(position);
				presenter2.setCurrentTabTag(typeTag);
				tagScroll = false;
				// Marks the move as tab-driven, so the scroll listener skips re-selecting tabs
				// while the smooth scroll runs.
				tagTable = true;
				// Tab p maps to ll_list child p+2, after the two header children. The target is
				// offset by the bar height so the section's top sits just below it.
				int top = ll_list.getChildAt(position + 2).getTop();//保持一致//
				scroll_view.smoothScrollTo(0, top - topNavBarHeight);
			}

			@Override
			public void onTabReselect(int position) {

			}
		});
		presenter2.setCurrentTabTag(strings1.get(0));  //默认值
		if (!CheckUtil.isNotEmpty(topNavTabLayout)) {
			return;
		}
		topNavTabLayout.setTabData(mTabEntities);
		topNavTabLayout.setTextSelectColor(CommonUtil.getColor(R.color.blue));
		topNavTabLayout.setUnderlineColor(CommonUtil.getColor(R.color.tab_underline_color));
		topNavTabLayout.setTextUnselectColor(CommonUtil.getColor(R.color.chat_name_other_people));
		topNavTabLayout.notifyDataSetChanged();

	}

	/**
	 * Builds the catalogue pager. InitRecord gives a single booking-record page; otherwise live,
	 * video and face pages are added in that order when their course flags equal 1. The tag strip
	 * is hidden when only one page exists.
	 */
	public void setData(CourseBean courseBean, VideoListResult<VideoCourseBean> onlySeeRecord, boolean InitRecord) {
		fragments = new ArrayList<>();
		ArrayList<String> titles = new ArrayList<>();/* 添加标题*/
		List<Object> tabTag = new ArrayList<>();/* 添加标志*/
		if (InitRecord) {
			// Type 1002 selects the booking-record mode of MeetLive2Fragment; 1000 and 1001 below
			// select live and face.
			fragments.add(mLiveFragment = MeetLive2Fragment.newInstance(this, 1002));
			titles.add("约课记录");
			tabTag.add((R.string.meet_tab_recordlist));
			isShowYunduoSortView();
		} else {
			if (courseBean.getLiveFlag().equals(1)) { //直播
				if (getShowModule() == 0) {
					fragments.add(mLiveFragment = MeetLive2Fragment.newInstance(this, 1000));
				} else {
					fragments.add(meetLiveModuleLessonFragment = MeetLiveModuleLessonFragment.newInstance(this, 1000));
				}
				titles.add(getDirectoryName(courseBean, 1));
				tabTag.add(R.string.live);
			}

			if (courseBean.getVideoFlag().equals(1)) {
				fragments.add(mVideoFragment = MeetVideo2Fragment.newInstance(this, onlySeeRecord));
				titles.add(getDirectoryName(courseBean, 2));
				tabTag.add(R.string.video);
			}

			if (courseBean.getFaceFlag().equals(1)) {
				if (getShowModule() == 0) {
					fragments.add(mFaceFragment = MeetLive2Fragment.newInstance(this, 1001));
				} else {
					fragments.add(meetFaceModuleLessonFragment = MeetLiveModuleLessonFragment.newInstance(this, 1001));
				}
				titles.add("面授");
				tabTag.add(R.string.on_face);
			}

			EventBus.getDefault().post(new TabChangeEvent());
		}

		if (fragments.size() > 0 && CheckUtil.isNotEmpty(commontablayout)) {
			commontablayout.setTextSelectColor(CommonUtil.getColor(R.color.free_color));/* tab */
			commontablayout.setTextUnselectColor(CommonUtil.getColor(R.color.grey_course_datail_tv_old_money));
			commontablayout.setUnderlineColor(CommonUtil.getColor(R.color.tab_underline_color));/* 底线*/
			commontablayout.setIndicatorColor(CommonUtil.getColor(R.color.blue));

			String[] tabTitles = titles.toArray(new String[]{});
			mBasePagerAdapter = new BasePagerAdapter(getSupportFragmentManager(), fragments, tabTag);
			mViewPager.setAdapter(mBasePagerAdapter);
			commontablayout.setViewPager(mViewPager, tabTitles);
			int visibility = tabTitles.length > 1 ? View.VISIBLE : View.GONE;
			commontablayout.setVisibility(visibility);
			commontablayout.setCurrentTab(0);
		}
		//已学记录
		if (courseBean.getType() == 2 && courseBean.getBuyFlag() == 1) {//录播
			int studyLenth = mVideoFragment.getStudyLen();
			int lenth = mVideoFragment.getLenth();
			String buyNumStr = "已学" + studyLenth + "/" + lenth;
			if (CheckUtil.isNotEmpty(course_detail_buyNumber)) {
				course_detail_buyNumber.setText(buyNumStr);
			}
		}
	}

	/**
	 * Type 1 is live and type 2 is video. The course's own directory name is used when set, with a
	 * default label otherwise; other types return an empty string.
	 */
	private String getDirectoryName(CourseBean courseBean, int type) {
		if (type == 1) {
			if (TextUtils.isEmpty(courseBean.liveDirectoryName)) {
				return "直播";
			} else {
				return courseBean.liveDirectoryName;
			}

		} else if (type == 2) {
			if (TextUtils.isEmpty(courseBean.videoDirectoryName)) {
				return "录播";
			} else {
				return courseBean.videoDirectoryName;
			}
		}
		return "";
	}


	/**
	 * Called by the presenter with booking settings. The live hint is refreshed first, so the
	 * bottom bar receives the current lesson bean.
	 */
	public void setBottomInfo(MeetSetBean meetSetBean) {
		CourseLiveFaceHintBean courseLiveFaceHintBean = initLiveInfo();
		meetbottomview.fillData(meetSetBean, courseLiveFaceHintBean);
		initYunduoDownLoadView();
	}

	@Override
	public void setMeetBottomViewPhone(ContactUsBean bean) {
		meetbottomview.setContactUsBean(bean);
	}

	@Override
	public void toLivePage() {
		// Uses the live lesson last stored by initLiveInfo. It does nothing until a hint with a
		// lesson has been shown.
		if (CheckUtil.isNotEmpty(currentLiveFace)) {
			//进入直播
			onLiveClick(currentLiveFace);//跳转
		}
	}

	private void setHeadDetail(CourseBean mCourseDetail) {
		// Saves the total and planned meet hours through SqlUtil before rendering, presumably so
		// other screens can read them.
		SqlUtil.updateMeetInfo(mDaoSession, mCourseDetail.getMeet_totalClassHour(), mCourseDetail.getMeet_lessonPlan());

		GlideApp.with(mCtx)
				.load(mCourseDetail.getCover())
				.placeholder(R.mipmap.img_default)
				.error(R.mipmap.img_default)
				.centerCrop().into(headImgView);

		//头部信息
		SpanUtils spanUtils = new SpanUtils();
		// Price text is built only for sell type 0: "free" when the real price is 0.0, else the
		// real price. The original price is struck through after it when higher and not hidden.
		// Other sell types leave the money text empty.
		if (mCourseDetail.getSellType() == 0) {//原价
			if (mCourseDetail.getRealPrice() == 0.0) {
				spanUtils.append("免费")
						.setForegroundColor(CommonUtil.getColor(R.color.free_color))
						.setFontSize(SizeUtils.sp2px(16))
						.setBold()
				;
			} else {
				spanUtils.append("￥" + CommonUtil.covertYuanToString(mCourseDetail.getRealPrice()))
						.setForegroundColor(CommonUtil.getColor(R.color.price_color))
						.setFontSize(SizeUtils.sp2px(20))
						.setBold()
				;
			}

			if ((mCourseDetail.getOriginalPrice()) > (mCourseDetail.getRealPrice()) && mCourseDetail.getIsHideOriginalPrice() == 0) {
				spanUtils.append("  ")
						.append("原价:￥" + CommonUtil.covertYuanToString(mCourseDetail.getOriginalPrice()))
						.setForegroundColor(CommonUtil.getColor(R.color.gray_four))
						.setFontSize(SizeUtils.sp2px(10))
						.setStrikethrough();
			}
		}
		course_detail_money.setText(spanUtils.create());
		course_detail_name.setText(mCourseDetail.getName());
		int buymoneyVisibility = View.VISIBLE;
		int buyNumVisibility = View.VISIBLE;
		int timeVisibility = View.VISIBLE;


		String buyNumStr = "";
		String costStr = "课程已过期";//默认
		int buyFlag = mCourseDetail.getBuyFlag();
		// Bought courses hide price and buyer count per course type. Type 2 shows a study counter
		// starting at 0/0, and types 0, 1, 4, 5 and 6 hide both.
		if (buyFlag == 1) {//已买 显示 有效，已学
			int type = mCourseDetail.getType();
			switch (type) {
				case 0:
				case 1: //直播 或者录播+ 直播（混合课程）
					buyNumStr = "";
					buymoneyVisibility = View.GONE;
					buyNumVisibility = View.GONE;
					break;
				case 2: //录播 type 2
					buyNumStr = "已学0/0";
					buymoneyVisibility = View.GONE;
					break;
				case 4:
				case 5:
				case 6:
					buymoneyVisibility = View.GONE;
					buyNumVisibility = View.GONE;
					break;
				default:
					buymoneyVisibility = View.VISIBLE;
					buyNumVisibility = View.VISIBLE;
					break;
			}

			if (mCourseDetail.isMeet()) {//约课课程
				// Remaining hours are total minus planned. For example, total 20 and planned 6
				// shows 14, and a total of 0 shows "unlimited" instead.
				int leftMeetCourse = mCourseDetail.getMeet_totalClassHour() - mCourseDetail.getMeet_lessonPlan();
				String leftHintStr = "剩余课时数:" + (mCourseDetail.getMeet_totalClassHour() == 0 ? "不限数量" : leftMeetCourse);
				course_detail_money.setText(leftHintStr);
				course_detail_money.setTextSize(12);
				course_detail_money.setTypeface(Typeface.DEFAULT);
				course_detail_money.setTextColor(CommonUtil.getColor(R.color.blue));
				buymoneyVisibility = View.VISIBLE;
			} else {
				int buyNum = CheckUtil.isNotEmpty(mCourseDetail.getBuyNums()) ? mCourseDetail.getBuyNums() : 0;
				// Full when the limit flag is 1, the maximum is positive and sales reached it. For
				// example, max 10 with 10 sold shows "full". VIP-only applies to logged-in (id >
				// 0) non-VIP users.
				if ((mCourseDetail.getLimitBuyFlag() == 1) && mCourseDetail.getBuyNumMax() > 0 && (mCourseDetail.getBuyNumMax() <= buyNum)) {
					buyNumStr = "已报满";
				} else if (mCourseDetail.getOnlyVipFlag() == 1 && mCourseDetail.getUserIsVip() == 0 && Setting.getInstance(this).getUserId() > 0) {
					buyNumStr = "仅限会员购买";
				}
			}

			/*   有效期  */
			if (mCourseDetail.isDataValid()) {
				if (mCourseDetail.getIs_vali_day() == 1) {//相对时间
					costStr = "课程有效天数：" + mCourseDetail.getYxq();
				} else {//绝对时间
					// Absolute validity of "无限期" shows the "no limit" wording and then hides the
					// time line.
					if ("无限期".equals(mCourseDetail.getYxq())) {
						costStr = "课程有效期至：不限天数";
						timeVisibility = View.GONE;
					} else {
						costStr = "课程有效期至：" + mCourseDetail.getYxq();
					}
				}
			}

			course_detail_money.setVisibility(buymoneyVisibility);
			course_detail_time.setText(costStr);
			course_detail_time.setVisibility(timeVisibility);
			course_detail_buyNumber.setText(buyNumStr);
			/*需要切换布局 end */
			if (timeVisibility == View.GONE && buymoneyVisibility == View.GONE) {
				RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				lp.topMargin = ((int) getResources().getDimension(R.dimen.home_space));
				course_detail_buyNumber.setLayoutParams(lp);
			} else {
				RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				lp.topMargin = ((int) getResources().getDimension(R.dimen.home_space));
				course_detail_buyNumber.setLayoutParams(lp);
			}
			course_detail_buyNumber.setVisibility(buyNumVisibility);
		} else {//未买 显示 立即购买or已报名满      报名人数xx人
			mCourseDetail.getType();
			int basenum = CheckUtil.isNotEmpty(mCourseDetail.getBuyNums()) ? mCourseDetail.getBuyNums() : 0;//课程已售数量

			int baseNums = CheckUtil.isNotEmpty(mCourseDetail.getBuyNums()) ? mCourseDetail.getBuyNums() : 0;
			int baseNums1 = CheckUtil.isNotEmpty(mCourseDetail.getBaseNums()) ? mCourseDetail.getBaseNums() : 0;
			// The displayed buyer count adds the real sales and the base number. For example, 12
			// sold plus base 100 shows "112 bought". The full check below uses only the real
			// sales.
			buyNumStr = (baseNums + baseNums1) + "人已购买";

			if ((mCourseDetail.getLimitBuyFlag() == 1) && mCourseDetail.getBuyNumMax() > 0 && (mCourseDetail.getBuyNumMax() <= basenum)) {
				buyNumStr = "已报满";
			} else if (mCourseDetail.getOnlyVipFlag() == 1 && mCourseDetail.getUserIsVip() == 0 && Setting.getInstance(this).getUserId() > 0) {
				buyNumStr = "仅限会员购买";
			}

			if (mCourseDetail.isDataValid()) {
				if (mCourseDetail.getIs_vali_day() == 1) {//相对时间
					costStr = "课程有效天数：" + mCourseDetail.getYxq();
				} else {//绝对时间
					if ("无限期".equals(mCourseDetail.getYxq())) {
						costStr = "课程有效期至：不限天数";
						timeVisibility = View.GONE;
					} else {
						costStr = "课程有效期至：" + mCourseDetail.getYxq();
					}
				}
			}

			course_detail_money.setVisibility(View.VISIBLE);
			course_detail_time.setText(costStr);
			course_detail_time.setVisibility(timeVisibility);
			course_detail_buyNumber.setText(buyNumStr);
			/*需要切换布局 end */
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			lp.topMargin = ((int) getResources().getDimension(R.dimen.home_space));
			course_detail_buyNumber.setLayoutParams(lp);
			course_detail_buyNumber.setVisibility(View.VISIBLE);
		}
	}


	/**
	 * 直播相关
	 */
	private CourseLiveFaceHintBean initLiveInfo() {
		if (getmCourseDetail() != null) {
			if (getmCourseDetail().getBuyFlag() != null && getmCourseDetail().getBuyFlag() == 1) {
				if (CheckUtil.isEmpty(mPlayingBean)) {
					li_live_hint.setVisibility(View.VISIBLE);
				} else {
					li_live_hint.setVisibility(View.GONE);
				}
				CourseLiveFaceHintBean courseLiveFaceHintBean = presenter2.getCourseLiveFaceHintBean();
				if (!CheckUtil.isEmpty(courseLiveFaceHintBean) && courseLiveFaceHintBean.isShowHint()) {
					if (CheckUtil.isNotEmpty(courseLiveFaceHintBean.getLiveStateHint())) {
						tv_live_state.setText(courseLiveFaceHintBean.getLiveStateHint());
						tv_live_state.setVisibility(View.VISIBLE);
					} else {
						tv_live_state.setVisibility(View.GONE);
					}

					if (CheckUtil.isNotEmpty(courseLiveFaceHintBean.getLiveTime())) {
						tv_live_time.setText(courseLiveFaceHintBean.getLiveTime());
						tv_live_time.setVisibility(View.VISIBLE);
					} else {
						tv_live_time.setVisibility(View.GONE);
					}
					if (CheckUtil.isNotEmpty(courseLiveFaceHintBean.getLiveName())) {
						tv_live_name.setText(courseLiveFaceHintBean.getLiveName());
						tv_live_name.setVisibility(View.VISIBLE);
					} else {
						tv_live_name.setVisibility(View.GONE);
					}
					// Remembered for toLivePage, so tapping the hint enters this lesson.
					currentLiveFace = courseLiveFaceHintBean.getLiveFace();
					return courseLiveFaceHintBean;
				} else {
					li_live_hint.setVisibility(View.GONE);
					return courseLiveFaceHintBean;
				}
			}


		} else {
			if (CheckUtil.isNotEmpty(li_live_hint)) {
				li_live_hint.setVisibility(View.GONE);
			}
		}
		return null;
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventSubmitStudyEvent(SubmitStudyEvent event) {
		// Event lengths are milliseconds and lectures store seconds. For example, 90500 ms becomes
		// 90, with the integer division truncating.
		YunduoLecture yunduoLecture = presenter2.getYunduoLectureByLeid(event.getLectureId());
		if (CheckUtil.isNotEmpty(yunduoLecture)) {
			//更新已学长度（毫秒转为秒）
			yunduoLecture.setStudyLength((int) (event.getStudyLength() / 1000));
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventCourseStateChangeEvent(CourseStateChangeEvent event) {
		// These three events only mark the page stale. The reload happens in refreshData on the
		// next onResume.
		isRefreshData = true;
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventPaySuccessEvent(PaySuccessEvent event) {
		isRefreshData = true;
		// Payment success additionally opens the presenter's personal-data dialog when the stored
		// company id is 3213.
		if (Setting.getInstance(this).getCompanyId() == 3213) {
			presenter2.showPersonalDataDialog(mCourseDetail.getComId(), presenter2.DIALOG_FLAG_PAY);
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventProtocolStateChangeEvent(ProtocolStateChangeEvent event) {
		isRefreshData = true;
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventTryTopicEvent(TryTopicEvent event) {
		presenter2.getExaminationManager().initDataWithOldData();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventTabChangeEvent(TabChangeEvent event) {
		CourseLiveFaceHintBean bean = initLiveInfo();
		meetbottomview.fillData(presenter2.getSetBean(), bean);
		initYunduoDownLoadView();
		isShowYunduoSortView();
	}

	private void initYunduoDownLoadView() {//下载按钮显隐
		int state = isShowDownLoadView() ? View.VISIBLE : View.GONE;
		if (CheckUtil.isNotEmpty(download_btn)) {
			download_btn.setVisibility(state);
		}
	}

	@Override
	public void isShowYunduoSortView() {
		boolean visiblity = false;
		switch (getCurrentTabTag()) {
			case R.string.meet_tab_recordlist:
			case R.string.live:
				// Sorting is offered only when the current live, record or face list holds more
				// than one item.
				visiblity = CheckUtil.isNotEmpty(mLiveFragment) && mLiveFragment.getLive().size() > 1;
				break;
			case R.string.on_face: {
				visiblity = CheckUtil.isNotEmpty(mFaceFragment) && mFaceFragment.getLive().size() > 1;
				break;
			}
			default: {
				visiblity = false;
			}
		}

		int state = visiblity ? View.VISIBLE : View.GONE;
		if (CheckUtil.isNotEmpty(dirSortBtn)) {
			dirSortBtn.setVisibility(state);
		}
	}

	/**
	 * 点击直播课
	 *
	 * @param face
	 */
	@Override
	public void onLiveClick(LiveFace face) {
		// The loading dialog is created once and reused. onDestroy dismisses it if it is still
		// showing.
		if (mProgressDialog == null) {
			mProgressDialog = new ProgressDialog(this);
		}
		if (!mProgressDialog.isShowing()) {
			mProgressDialog.show();
		}
		presenter2.onLiveClick(face);
	}

	@Override
	public void onVideoClick(VideoCourseBean group, YunduoLecture currentYunduoLecture, boolean isVip) {
		presenter2.onVideoClick(group, currentYunduoLecture, isVip);
	}

	private YunduoLecture mPlayingBean;
	Fragment currentFragment = null;

	@Override
	public void play(VideoCourseBean mCBean, YunduoLecture mPlayingBean) {
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction mTransaction = fm.beginTransaction();
		if (CheckUtil.isNotEmpty(currentFragment)) {
			mTransaction.remove(currentFragment);
			currentFragment = null;
		}
		if (this.mPlayingBean != null) {
			if (this.mPlayingBean != mPlayingBean) {
				this.mPlayingBean.setPlaying(false);
			}
			this.mPlayingBean = null;
		}

		// A new play id is made here for the base class's playUUID. Each player builder below
		// receives a separate id from its own toCreatePlayUUID call.
		playUUID = CommonUtil.toCreatePlayUUID();
		if ("video".equalsIgnoreCase(mPlayingBean.getFileType())) {
			this.mPlayingBean = mPlayingBean;
			this.mPlayingBean.setPlaying(true);
			presenter2.refreshVideoStatus();

			// SCORM lectures are not played inline. The presenter displays the file at the image
			// host joined to the web video id.
			if (mPlayingBean.getStorageType().equals(VideoStorageTypeEnum.VIDEO_STORAGE_TYPE_SCORM.getName())) {/*大文件*/
				String webPath = presenter2.getVideoListResult().getImgHost() + "/" + mPlayingBean.getWebVideoId();
				presenter2.toFileDisplay(1000, webPath);
			} else {
				if (mPlayingBean.getStorageType().equals(VideoStorageTypeEnum.VIDEO_STORAGE_TYPE_BJY.getName())) { //百家云
					try {
						if (CheckUtil.isNotEmpty(mPlayingBean.getPrivateDomain())) {
							// Sets the player SDK's static custom domain whenever the lecture
							// carries a private domain, so it also affects later BJY plays.
							BJYPlayerSDK.CUSTOM_DOMAIN = mPlayingBean.getPrivateDomain();//可能video有不同的子域名
						}
						playingType = BJY;
						// Video id and partner id must parse as longs. A parse failure, or any
						// builder error, shows a configuration-error toast and adds no player.
						long videoId = Long.parseLong(mPlayingBean.getVideoCcId());
						String videoToken = mPlayingBean.getBjyToken();
						long partnerId = Long.parseLong(presenter2.getVideoListResult().getBjy().getPartnerId());
						currentFragment = new VideoBjyFragment.Builder(videoId, partnerId, videoToken, false)
								.playingBean(mPlayingBean)
								.overFlowInfo(getmCourseDetail().getOver_flow_time(),
										getmCourseDetail().getOver_flow_info(),
										getmCourseDetail().getBuyFlag())
								.studyInfo(mCourseDetail.getStudyCountPercentDouble(), mCourseDetail.getStudyFinishPercentDouble(),
										CommonUtil.toCreatePlayUUID())
								.build();
						prepareVideoPlay(currentFragment, mTransaction);
					} catch (Exception e) {
						ToastUtil.showToast(mCtx, R.string.config_info_is_error);
					}
				} else if (mPlayingBean.getStorageType().equals(VideoStorageTypeEnum.VIDEO_STORAGE_TYPE_BLVS.getName())) { //保利威
					playingType = BLVS;
					String pid = mPlayingBean.getWebVideoId();
					currentFragment = new VideoPolyvFragment.Builder(pid).overFlowInfo(getmCourseDetail().getOver_flow_time(),
							getmCourseDetail().getOver_flow_info(),
							getmCourseDetail().getBuyFlag()).playingBean(mPlayingBean).studyInfo(mCourseDetail.getStudyCountPercentDouble(), mCourseDetail.getStudyFinishPercentDouble(),
							CommonUtil.toCreatePlayUUID()).build();
					prepareVideoPlay(currentFragment, mTransaction);
				} else {
					if (mPlayingBean.getStorageType().equals(VideoStorageTypeEnum.VIDEO_STORAGE_TYPE_CC.getName())) { //CC
						playingType = CC;
						currentFragment = new VideoCCNewFragment.Builder(mPlayingBean.getId(), mPlayingBean.getVideoCcId(), "").playingBean(mPlayingBean).overFlowInfo(getmCourseDetail().getOver_flow_time(),
								getmCourseDetail().getOver_flow_info(),
								getmCourseDetail().getBuyFlag()).studyInfo(mCourseDetail.getStudyCountPercentDouble(), mCourseDetail.getStudyFinishPercentDouble(),
								CommonUtil.toCreatePlayUUID()).build();
						prepareVideoPlay(currentFragment, mTransaction);
					} else {
						playingType = WEB;
						currentFragment = VideoWebFragment.newInstance(mPlayingBean.getWebVideoDomain());
						prepareVideoPlay(currentFragment, mTransaction);
					}
				}
			}
		} else if ("flash".equalsIgnoreCase(mPlayingBean.getFileType())) {
			ToastUtil.showStringToast(mCtx, "暂不支持此类文件的播放");
		} else if ("doc".equalsIgnoreCase(mPlayingBean.getFileType()) || "ppt".equalsIgnoreCase(mPlayingBean.getFileType())) {
			// Documents and audio fetch a path from the presenter, with codes 1001 and 1003. Only
			// audio is marked as the playing lecture; the other non-video types leave no lecture
			// marked.
			presenter2.getCourseVideoPath(mPlayingBean.getFileId(), 1001);
		} else if ("test".equalsIgnoreCase(mPlayingBean.getFileType()) || "tests".equalsIgnoreCase(mPlayingBean.getFileType())) {
			ToastUtil.showToast(mCtx, R.string.bar_no_open);
		} else if ("audio".equalsIgnoreCase(mPlayingBean.getFileType())) {
			presenter2.getCourseVideoPath(mPlayingBean.getFileId(), 1003);
			this.mPlayingBean = mPlayingBean;
			this.mPlayingBean.setPlaying(true);
			presenter2.refreshVideoStatus();
		}
		MeetDetailBasePresenter.sendEventOfDisDialog();
		mTransaction.commit();
	}

	@Override
	public void toPlayMp3(String httpWebUrl) {
		// initWebPlay hides the player area first. A non-empty URL then shows it again through
		// prepareVideoPlay, so an empty URL leaves it hidden.
		playingType = WEB;
		initWebPlay(httpWebUrl);

		if (CheckUtil.isNotEmpty(httpWebUrl)) {
			FragmentManager fm = getSupportFragmentManager();
			FragmentTransaction mTransaction = fm.beginTransaction();
			currentFragment = VideoWebFragment.newInstance(httpWebUrl);
			prepareVideoPlay(currentFragment, mTransaction);
			mTransaction.commit();
		}
	}

	/**
	 * Clears and shows the player container and hides the cover with INVISIBLE, keeping its space.
	 * The caller's transaction then swaps in the player.
	 */
	private void prepareVideoPlay(Fragment mFragment, FragmentTransaction mTransaction) {
		mShowLayout.removeAllViews();
		mShowLayout.setVisibility(View.VISIBLE);
		headImgView.setVisibility(View.INVISIBLE);
		mTransaction.replace(R.id.yd_fl_detail_show_view, mFragment);
	}

	@Override
	public void prepareTest() {
		mShowLayout.removeAllViews();
		mShowLayout.setVisibility(View.INVISIBLE);
		headImgView.setVisibility(View.VISIBLE);
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction mTransaction = fm.beginTransaction();
		if (CheckUtil.isNotEmpty(currentFragment)) {
			mTransaction.remove(currentFragment);
			mTransaction.commit();
			currentFragment = null;
		}
	}


	private void initWebPlay(String httpWebUrl) {
		mShowLayout.setVisibility(View.GONE);
	}

	@Override
	public void reSetDetailShowView() {
		mShowLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void flagStudyLength(long studyLengthMs, long durationMs, YunduoLecture currentLecture, long studyStartTime) {
		if (currentLecture != null) {
			// Study length is capped at the duration. For example, 125000 ms watched of a 120000
			// ms lecture submits 120000; nothing is submitted without a lecture.
			studyLengthMs = studyLengthMs > durationMs ? durationMs : studyLengthMs;//已学长度不超过总时长
			presenter2.submitStudy(mCourseDetail, studyLengthMs, currentLecture, this, studyStartTime);
			presenter2.refreshVideoStatus();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.li_live_hint:
				toLivePage();
				break;
			case R.id.yd_detail_back_btn:
			case R.id.yd_iv_tab_back:
				finish();
				break;

			case R.id.yd_detail_more_butt:
			case R.id.yd_detail_more_butt_top:
				bottomDetailPickerView.show();
				break;
			case R.id.yd_tv_move_top:
				if (CheckUtil.isNotEmpty(scroll_view)) {
					scroll_view.smoothScrollTo(0, 0);
				}
				break;
		}
	}


	@Override
	protected void onDestroy() {
		// Unregistered before super so no event handler runs against a destroyed activity.
		if ((EventBus.getDefault().isRegistered(this))) {
			EventBus.getDefault().unregister(this);
		}
		super.onDestroy();
		if (mDescView != null) {
			mDescView.clearView();
		}
		// Assumes the presenter's dialog exists, since it is read without a null check.
		if (presenter2.mDialog.isShowing()) {
			presenter2.mDialog.dismiss();
		}
		if (CheckUtil.isNotEmpty(unBind)) {
			unBind.unbind();
		}
		dismissProDialog();
	}

	private void dismissProDialog() {
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
	}

}
