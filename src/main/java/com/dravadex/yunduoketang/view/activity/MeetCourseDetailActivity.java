/*
 * Shows a course detail screen: a header that holds either the course cover or an embedded player
 * fragment, a tabbed ViewPager of content pages, and a bottom action bar. onCreate binds the
 * views, and initView builds a MeetDetailPresenter. onResume asks the presenter for data, and the
 * presenter reports back through setCourseDetail, initData, play and toPlayMp3. A one-shot
 * isRefreshData flag controls re-fetching: initView sets it, and the course-state, payment and
 * protocol events set it again, so the next onResume reloads. EventBus subscriptions are
 * registered in initView and removed in onDestroy, and tab switches post a TabChangeEvent that
 * this same activity consumes to redraw the live hint, bottom bar and download button.
 */
package com.dravadex.yunduoketang.view.activity;

import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baijiayun.BJYPlayerSDK;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.flyco.tablayout.SlidingTabLayout;
import com.tencent.mm.opensdk.utils.Log;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.config.GlideApp;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.net.response.bean.CourseBean;
import com.dravadex.yunduoketang.net.response.bean.LiveFace;
import com.dravadex.yunduoketang.net.response.bean.VideoCourseBean;
import com.dravadex.yunduoketang.net.response.bean.YunduoLecture;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.util.DrawableUtils;
import com.dravadex.yunduoketang.util.ScreenUtils;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.util.SqlUtil;
import com.dravadex.yunduoketang.util.ToastUtil;
import com.dravadex.yunduoketang.view.activity.presenter.MeetDetailBasePresenter;
import com.dravadex.yunduoketang.view.activity.presenter.MeetDetailPresenter;
import com.dravadex.yunduoketang.view.adapter.BasePagerAdapter;
import com.dravadex.yunduoketang.view.bean.ContactUsBean;
import com.dravadex.yunduoketang.view.bean.CourseLiveFaceHintBean;
import com.dravadex.yunduoketang.view.dialog.ProgressDialog;
import com.dravadex.yunduoketang.view.event.CourseStateChangeEvent;
import com.dravadex.yunduoketang.view.event.DismissDialogEvent;
import com.dravadex.yunduoketang.view.event.PaySuccessEvent;
import com.dravadex.yunduoketang.view.event.ProtocolStateChangeEvent;
import com.dravadex.yunduoketang.view.event.SubmitStudyEvent;
import com.dravadex.yunduoketang.view.event.TabChangeEvent;
import com.dravadex.yunduoketang.view.event.TryTopicEvent;
import com.dravadex.yunduoketang.view.fragment.ScrollBaseFragment;
import com.dravadex.yunduoketang.view.fragment.video.VideoBjyFragment;
import com.dravadex.yunduoketang.view.fragment.video.VideoCCNewFragment;
import com.dravadex.yunduoketang.view.fragment.video.VideoPolyvFragment;
import com.dravadex.yunduoketang.view.fragment.video.VideoWebFragment;
import com.dravadex.yunduoketang.view.typeEnum.VideoStorageTypeEnum;
import com.dravadex.yunduoketang.view.widget.MeetCourseDetailBottomView;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ru.noties.scrollable.CanScrollVerticallyDelegate;
import ru.noties.scrollable.OnFlingOverListener;
import ru.noties.scrollable.ScrollableLayout;

public class MeetCourseDetailActivity extends MeetCourseDetailBaseActivity {

    /**
     * Course id read from the "COURSE_ID" intent extra, defaulting to 0 when absent; the presenter
     * reads it back through getClassTypeId.
     */
    public long classTypeId ;
    /**
     * Course package id read from the "COURSE_PKG_ID" intent extra, defaulting to 0 when absent.
     */
    public int coursePkgId ;

    @Inject
    DaoSession mDaoSession;

    @Override
    public  DaoSession getMDaoSession(){
        return mDaoSession;
    }

    @Inject
    NetManager mNetManager;

    @Override
    public NetManager getMNetManager(){
        return mNetManager;
    }
    @Override
    public MeetDetailPresenter getPresenter() {
        return presenter;
    }

    /**
     * Created in initView, so every presenter call made before initView runs would find it null.
     */
    MeetDetailPresenter presenter;

    @BindView(R.id.tabs)
    SlidingTabLayout slidingtablayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.toolbar_left)
    Button mBack;
    @BindView(R.id.toolbar_right)
    Button mMenu;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.header)
    FrameLayout header;
    @BindView(R.id.ll_root)
    LinearLayout ll_root;
    @BindView(R.id.tool_bar_double_layout)
    FrameLayout toolBar;
    @BindView(R.id.meetbottomview)
    MeetCourseDetailBottomView meetbottomview;

    @BindView(R.id.li_live_hint)
    View li_live_hint;
    @BindView(R.id.tv_live_state)
    TextView tv_live_state;
    @BindView(R.id.tv_live_time)
    TextView tv_live_time;
    @BindView(R.id.detail_show_image)
    ImageView mShow;
    @BindView(R.id.detail_show_view)
    FrameLayout mShowLayout;
    /**
     * Header height used in portrait. It starts from the voide_height dimension and is later
     * replaced by the cover's aspect-scaled height in setCourseDetail, and onConfigurationChanged
     * restores the header to it when returning to portrait.
     */
    int voide_height;

    /**
     * Lecture currently marked as playing. play resets it before each new selection, and
     * initLiveInfo hides the live hint while it is set.
     */
    private YunduoLecture mPlayingBean;
    private static final int CC = 0;
    private static final int WEB = 2;
    private static final int BJY = 4;
    private static final int BLVS = 3;
    private static final int PLAY_TYPE_DEFAULT = -1;
    /**
     * Records which player the last play or toPlayMp3 call chose, using the constants above;
     * PLAY_TYPE_DEFAULT (-1) means nothing has been chosen yet.
     */
    private int playingType = PLAY_TYPE_DEFAULT;
    private ProgressDialog mProgressDialog;

    @Override
    public CourseBean getmCourseDetail() {
        return mCourseDetail;
    }

    public CourseBean mCourseDetail ;
    public boolean isSeektoValid = false;

    @Override
    public boolean isOnlyShowOneItem() {
        return onlyShowOneItem;
    }
    @Override
    public void changeOnlyShowOneItem() {
        this.onlyShowOneItem = !onlyShowOneItem;
    }
    /**
     * Starts true; changeOnlyShowOneItem flips it on each call.
     */
    boolean  onlyShowOneItem=true;
    @BindView(R.id.scrollable_layout)
    public ScrollableLayout scrollableLayout;

    @Override
    public ScrollableLayout getScrollableLayout() {
        return scrollableLayout;
    }

    BasePagerAdapter pagerAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState);
        Log.e("MeetCourseDetailActivity","onCreate()");
        // FLAG_KEEP_SCREEN_ON keeps the display from sleeping while this window is in front, such
        // as during long video playback.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); //保持屏幕常亮
        setContentView(R.layout.activity_meet_course_detail);
        // Binding has to come before initView, because initView touches the bound views straight
        // away.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void createComponent() {
        super.createComponent();
        ((YunApplation) getApplication()).getAppComponent().inject(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Portrait restores the normal layout: tabs, pager, bottom bar and toolbar become visible,
        // and the header shrinks back to voide_height. Landscape hides all of those and stretches
        // the header to MATCH_PARENT, so the player fragment fills the screen.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            meetbottomview.setVisibility(View.VISIBLE);
            slidingtablayout.setVisibility(View.VISIBLE);
            mViewPager.setVisibility(View.VISIBLE);
            header.getLayoutParams().height= voide_height;
            toolBar.setVisibility(View.VISIBLE);
            scrollableLayout.setSelfUpdateScroll(false);
            // initThemeMode runs 500 ms later on a Handler tied to the current (main) thread's
            // looper, not in the same pass as the layout change.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    initThemeMode();
                }
            }, 500);
        } else {
            meetbottomview.setVisibility(View.GONE);
            slidingtablayout.setVisibility(View.GONE);
            mViewPager.setVisibility(View.GONE);
            header.getLayoutParams().height=ViewGroup.LayoutParams.MATCH_PARENT;
            toolBar.setVisibility(View.GONE);
            scrollableLayout.setSelfUpdateScroll(true);

        }
        super.onConfigurationChanged(newConfig);
    }



    private boolean isPortrait() {
        // Treats every orientation other than landscape, undefined included, as portrait.
        return    getApplicationContext().getResources().getConfiguration().orientation!= Configuration.ORIENTATION_LANDSCAPE;
    }

    private void initView() {
        // Registered first so the @Subscribe handlers below receive events for the whole life of
        // the activity; onDestroy undoes it.
        EventBus.getDefault().register(this);
        //刚进来的时候清理掉所有的讲师简介缓存
        getMDaoSession().getTeacherHourBeanDao().deleteAll();
        voide_height = (int) getResources().getDimension(R.dimen.voide_height);
        meet_tab_height = (int) getResources().getDimension(R.dimen.meet_tab_height);
        classTypeId = getIntent().getLongExtra("COURSE_ID",0);
        coursePkgId = getIntent().getIntExtra("COURSE_PKG_ID",0);
        presenter = new  MeetDetailPresenter(mNetManager, mDaoSession, this);
        // Makes the first onResume fetch the online data; refreshData then clears the flag.
        isRefreshData = true;
        Drawable drawable = CommonUtil.getDrawable(R.mipmap.fanhui);
        drawable = DrawableUtils.tintDrawable(drawable, ColorStateList.valueOf(CommonUtil.getColor(R.color.navigation_title_color)));
        // setCompoundDrawables draws a drawable inside its current bounds, so the bounds are set
        // to the drawable's intrinsic minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight()); // 设置边界
        Drawable rightdrawable = CommonUtil.getDrawable(R.mipmap.download_icon);
        rightdrawable = DrawableUtils.tintDrawable(rightdrawable, ColorStateList.valueOf(CommonUtil.getColor(R.color.navigation_title_color)));
        rightdrawable.setBounds(0, 0, rightdrawable.getMinimumWidth(), rightdrawable.getMinimumHeight()); // 设置边界

        mBack.setCompoundDrawables(drawable, null, null, null);
        mMenu.setCompoundDrawables(null,null,rightdrawable,null);
        // Hidden until initYunduoDownLoadView, run after data arrives, decides whether the
        // download button applies.
        mMenu.setVisibility(View.GONE);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mMenu.getLayoutParams();
        // Right margin of 26 pixels, since setMargins takes raw pixels rather than dp.
        layoutParams.setMargins(0,0,26,0);
        title.setTextColor(CommonUtil.getColor(R.color.navigation_title_color));
        meetbottomview.setmNetManager(mNetManager);
        meetbottomview.setActivity(this);
        scrollableLayout.setDraggableView(slidingtablayout);
        // ScrollableLayout asks the visible tab page whether it can still scroll in direction i.
        // Pages that are not ScrollBaseFragment, or no page at all, answer false, so the layout
        // handles the drag itself.
        scrollableLayout.setCanScrollVerticallyDelegate(new CanScrollVerticallyDelegate() {
            @Override
            public boolean canScrollVertically(int i) {
                Fragment f = getCurrentFragment();
                if (CheckUtil.isNotEmpty(f) && f instanceof ScrollBaseFragment) {
                    return ((ScrollBaseFragment) f).canScrollVertically(i);
                } else {
                    return false;
                }
            }
        });

        // When a fling runs past the end of the layout's own scroll, the remaining fling is handed
        // to the visible ScrollBaseFragment page, if one is shown.
        scrollableLayout.setOnFlingOverListener(new OnFlingOverListener() {
            @Override
            public void onFlingOver(int i, long l) {
                Fragment f = getCurrentFragment();
                if (CheckUtil.isNotEmpty(f) && f instanceof ScrollBaseFragment) {
                    ((ScrollBaseFragment) f).onFlingOver(i, l);
                }
            }
        });
    }

    /**
     * 获取当前Fragment对象
     *
     * @return 可能为null
     */
    @Override
    public Fragment getCurrentFragment() {
        Fragment fragment = null;
        try {
            // Falls back to position 0 when the pager is missing. The result stays null until
            // initData has installed an adapter, and any exception from getItem is caught and also
            // yields null.
            int position = CheckUtil.isNotEmpty(mViewPager) ? mViewPager.getCurrentItem() : 0;
            if (CheckUtil.isNotEmpty(pagerAdapter)) {
                fragment = pagerAdapter.getItem(position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fragment;
    }

    /**
     * 获取课程ID
     */
    @Override
    public long getClassTypeId() {
        return classTypeId;
    }

    /**
     * 获取课程包id
     */
    @Override
    public int getCoursePkgId() {
        return coursePkgId;
    }


    @Override
    protected void onResume() {
        super.onResume();
        refreshData();
        // Runs after refreshData and forces portrait when the activity resumes in landscape, so
        // onConfigurationChanged then rebuilds the portrait layout.
        if(!isPortrait()  ){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void setMeetBottomViewPhone(ContactUsBean contactUsBean){
        meetbottomview.setContactUsBean(contactUsBean);
    }

    @Override
    public void refreshData() {
        // One-shot guard: the fetch starts only when the flag is set, and the flag is cleared at
        // once. For example, after a PaySuccessEvent sets it, the next onResume fetches exactly
        // once and later resumes do nothing until another event sets it.
        if (isRefreshData) {
            presenter.getOnlineData();
            isRefreshData = false;
        }
    }



    @OnClick({R.id.toolbar_left, R.id.toolbar_right, R.id.li_live_hint})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left:
                // Returns result code 11 to the caller, the same code onBackPressed uses, so both
                // ways of leaving report alike.
                setResult(11);
                finish();
                break;
            case R.id.toolbar_right:
                // The toolbar_right button carries the tinted download icon; its click goes
                // through the presenter's protocol check with flag 2 and no further arguments.
                presenter.payOrdercheckHasProtocal(mCourseDetail, 2, null, null, null);
                break;
            case R.id.li_live_hint:
                toLivePage();
                break;
            default:
        }
    }

    @Override
    public void toLivePage() {
        // currentLiveFace is only set by initLiveInfo when a live hint was shown, so tapping the
        // hint does nothing before that.
        if (CheckUtil.isNotEmpty(currentLiveFace)) {
            this.onLiveClick(currentLiveFace);
        }
    }

    LiveFace currentLiveFace;
    @Override
    public void setCourseDetail(CourseBean courseDetail) {
        mCourseDetail = courseDetail;
        // mCourseDetail has to be assigned before initLiveInfo, which reads its buy flag.
        CourseLiveFaceHintBean courseLiveFaceHintBean = initLiveInfo();
        meetbottomview.fillData(presenter.getSetBean(),courseLiveFaceHintBean);
        initYunduoDownLoadView();
        //更新本地的数据
        SqlUtil.updateMeetInfo(mDaoSession,
                mCourseDetail.getMeet_totalClassHour(),
                mCourseDetail.getMeet_lessonPlan());

        // Loads the cover as a Bitmap so its pixel size can drive the header height; placeholder
        // and error both show img_default.
        GlideApp
                .with(mCtx)
                .asBitmap()
                .load(courseDetail.getCover())
                .placeholder(R.mipmap.img_default)
                .error(R.mipmap.img_default)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull  Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        int width = resource.getWidth();
                        int height = resource.getHeight();
                        // 获取屏幕的宽度
                        int screenWidth = ScreenUtils.getScreenWidth(mCtx);

                        // Scales the header to full screen width while keeping the cover's aspect.
                        // For example, a 640x360 cover on a 1080-wide screen gives 1080*360/640 =
                        // 607 after integer division. Multiplying before dividing keeps that
                        // precision.
                        voide_height = screenWidth * height/width ;

                        header.getLayoutParams().height = voide_height ;
                        mShow.setImageBitmap(resource);
                    }
                });
    }

    private CourseLiveFaceHintBean initLiveInfo() {
        CourseLiveFaceHintBean courseLiveFaceHintBean = null;
        // The live hint applies only when the buy flag equals 1. The null check comes first
        // because comparing the Integer with 1 unboxes it.
        if (mCourseDetail.getBuyFlag() != null && mCourseDetail.getBuyFlag() == 1) {
            // The container stays hidden while a lecture is playing, even if the presenter reports
            // a hint.
            if (CheckUtil.isEmpty(mPlayingBean)) {
                li_live_hint.setVisibility(View.VISIBLE);
            } else {
                li_live_hint.setVisibility(View.GONE);
            }
            courseLiveFaceHintBean = presenter.getCourseLiveFaceHintBean();
            if (CheckUtil.isNotEmpty(courseLiveFaceHintBean) && courseLiveFaceHintBean.isShowHint()) {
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
                // currentLiveFace changes only in this branch. When no hint is shown it keeps
                // whatever face an earlier call stored.
                currentLiveFace = courseLiveFaceHintBean.getLiveFace();
            } else {
                li_live_hint.setVisibility(View.GONE);
            }

        } else {
            li_live_hint.setVisibility(View.GONE);
        }
        // Null when the course is not bought. For example, a buy flag of 0 hides the hint and
        // hands null to meetbottomview.fillData.
        return courseLiveFaceHintBean;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSubmitStudyEvent(SubmitStudyEvent submitStudyEvent) {
        YunduoLecture yunduoLecture = presenter.getYunduoLectureByLeid(submitStudyEvent.getLectureId());
        if(CheckUtil.isNotEmpty(yunduoLecture)) {
            // The event carries milliseconds and the lecture stores whole seconds, so 65400 ms
            // becomes 65 by integer division. Only the lecture the presenter already holds in
            // memory is changed.
            yunduoLecture.setStudyLength((int) (submitStudyEvent.getStudyLength() / 1000));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCourseStateChangeEvent(CourseStateChangeEvent courseStateChangeEvent) {
        // Only marks the data stale; the reload happens on the next onResume through refreshData.
        isRefreshData = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPaySuccessEvent(PaySuccessEvent paySuccessEvent) {
        isRefreshData = true;
        //仅对指定机构弹出个人资料对话框
        if (Setting.getInstance(this).getCompanyId() == 3213) {
            presenter.showPersonalDataDialog(mCourseDetail.getComId(), presenter.DIALOG_FLAG_PAY);
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventProtocolStateChangeEvent(ProtocolStateChangeEvent protocolStateChangeEvent) {
        isRefreshData = true;
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventTryTopicEvent(TryTopicEvent tryTopicEvent) {
        // Has the presenter's examination manager initialise again from the data it already holds
        // rather than from a fresh fetch.
        presenter.getExaminationManager().initDataWithOldData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventTabChangeEvent(TabChangeEvent tabChangeEvent) {
        // Posted by onSelectPage, so each tab switch recomputes the live hint, bottom bar content
        // and download button for the newly selected tab tag.
        CourseLiveFaceHintBean courseLiveFaceHintBean = initLiveInfo();
        meetbottomview.fillData(presenter.getSetBean(),courseLiveFaceHintBean);
        initYunduoDownLoadView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventDismissDialog(DismissDialogEvent dismissDialog) {
        // Closes the progress dialog opened by onLiveClick or onVideoClick.
        dismissProDialog();
    }

    private void initYunduoDownLoadView() {
        boolean isShowDownload = presenter.isShowDownLoadView();
        int visible = isShowDownload ? View.VISIBLE : View.GONE;
        mMenu.setVisibility(visible);
    }

    /**
     * Receives the pager adapter from the presenter. With 0 or 1 titles the tab strip collapses to
     * height 0 and the current tab tag becomes the meet_tab_detail resource id. With more titles
     * the tabs are shown, and the tag comes from the first page.
     */
    @Override
    public void initData(BasePagerAdapter basePagerAdapter) {
        pagerAdapter = basePagerAdapter;
        mViewPager.setAdapter(pagerAdapter);
        List<String> strs = pagerAdapter.getTitles();
        if (CheckUtil.isEmpty(strs)||strs.size()<=1) {
            slidingtablayout.getLayoutParams().height = 0;
            presenter.setCurrentTabTag((int)R.string.meet_tab_detail);
        } else {
            slidingtablayout.getLayoutParams().height =  meet_tab_height;
            String[] titles = strs.toArray(new String[strs.size()]);
            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    onSelectPage(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

            slidingtablayout.setViewPager(mViewPager,titles);
            // Tab tags are int values kept by the adapter per position, so the first page's tag
            // becomes current, matching setCurrentTab(0) below.
            presenter.setCurrentTabTag((Integer) basePagerAdapter.getOtherTagByPosition(0));
            slidingtablayout.setCurrentTab(0);
            slidingtablayout.setIndicatorColor(CommonUtil.getColor(R.color.blue));
            slidingtablayout.setTextSelectColor(CommonUtil.getColor(R.color.blue));
            slidingtablayout.setUnderlineColor(CommonUtil.getColor(R.color.tab_underline_color));
            slidingtablayout.setTextUnselectColor(CommonUtil.getColor(R.color.chat_name_other_people));
            slidingtablayout.setDividerColor(CommonUtil.getColor(R.color.tab_underline_color));
            // Redraws the tab strip after the titles and colours above are applied.
            slidingtablayout.notifyDataSetChanged();
        }
    }
    private void onSelectPage(int position) {
        // Looks up the selected page's tag, stores it in the presenter, then broadcasts a
        // TabChangeEvent that onEventTabChangeEvent handles.
        int tag = (int) pagerAdapter.getOtherTagByPosition(position);
        presenter.setCurrentTabTag(tag);
        EventBus.getDefault().post(new TabChangeEvent());
    }

    /**
     * Player fragment currently placed in detail_show_view; play and prepareTest remove it before
     * anything replaces it.
     */
    Fragment currentFragment =null;

    @Override
    public void onLiveClick(LiveFace liveFace) {
        // Shows the progress dialog before delegating to the presenter; it stays up until a
        // DismissDialogEvent arrives or the activity is destroyed.
        showProDialog();
        presenter.onLiveClick(liveFace);
    }

    @Override
    public void onVideoClick(VideoCourseBean videoCourseBean, YunduoLecture yunduoVideo,boolean isPJC) {
        showProDialog();
        presenter.onVideoClick(videoCourseBean,yunduoVideo,isPJC);
    }
    /**
     * Starts one transaction, removes the previous player and playing mark, then dispatches on the
     * lecture's file type, and for video also on its storage type. The transaction is committed at
     * the end in every case, so the old player is removed even for types that show only a toast.
     */
    @Override
    public void play(VideoCourseBean videoCourseBean, YunduoLecture lecture) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        if (CheckUtil.isNotEmpty(currentFragment)) {
            ft.remove(currentFragment);
            currentFragment = null;
        }
        if (mPlayingBean != null) {
            // When the same lecture is picked again its flag is left alone; a video or audio
            // lecture then sets it back to true below.
            if (mPlayingBean != lecture) {
                mPlayingBean.setPlaying(false);
            }
            mPlayingBean = null;
        }
        playUUID = CommonUtil.toCreatePlayUUID();

        if ("video".equalsIgnoreCase(lecture.getFileType())) {
            //跳转到顶部
            scrollableLayout.animateScroll(0).setDuration(250).start();
            mPlayingBean = lecture;
            mPlayingBean.setPlaying(true);
            presenter.refreshVideoStatus();
            // SCORM content is opened by URL, formed as imgHost + "/" + webVideoId, through the
            // presenter's file display with code 1000.
            if (lecture.getStorageType().equals(VideoStorageTypeEnum.VIDEO_STORAGE_TYPE_SCORM.getName())) {
                String imgHost = presenter.getVideoListResult().getImgHost();
                String url = imgHost + "/" + lecture.getWebVideoId();
                presenter.toFileDisplay(1000,url);
            } else if (lecture.getStorageType().equals(VideoStorageTypeEnum.VIDEO_STORAGE_TYPE_BJY.getName())) {
                try{
                    if(CheckUtil.isNotEmpty(lecture.getPrivateDomain())){
                        // CUSTOM_DOMAIN is a static field on the SDK, so the lecture's private
                        // domain stays in effect for later BJY playback too.
                        BJYPlayerSDK.CUSTOM_DOMAIN = lecture.getPrivateDomain();
                    }
                    playingType = BJY;
                    // Long.parseLong throws on a non-numeric video or partner id. The catch then
                    // shows the configuration error toast, and no player fragment is added.
                    long videoId = Long.parseLong(lecture.getVideoCcId());
                    String playtoken = lecture.getBjyToken();
                    long partnerId = Long.parseLong(presenter.getVideoListResult().getBjy().getPartnerId());
                    currentFragment = new VideoBjyFragment.Builder(videoId, partnerId, playtoken, true)
                            .playingBean(lecture)
                            .overFlowInfo(mCourseDetail.getOver_flow_time(), mCourseDetail.getOver_flow_info(), mCourseDetail.getBuyFlag())
                            .studyInfo(mCourseDetail.getStudyCountPercentDouble(), mCourseDetail.getStudyFinishPercentDouble(), CommonUtil.toCreatePlayUUID())
                            .build();
                    prepareVideoPlay(currentFragment, ft);
                }catch (Exception e){
                    ToastUtil.showToast(mCtx,R.string.config_info_is_error);
                }
            } else if (lecture.getStorageType().equals(VideoStorageTypeEnum.VIDEO_STORAGE_TYPE_BLVS.getName())) {
                playingType = BLVS;
                String vid = lecture.getWebVideoId();
                currentFragment = new VideoPolyvFragment.Builder(vid)
                        .overFlowInfo(mCourseDetail.getOver_flow_time(), mCourseDetail.getOver_flow_info(), mCourseDetail.getBuyFlag())
                        .playingBean(lecture)
                        .studyInfo(mCourseDetail.getStudyCountPercentDouble(), mCourseDetail.getStudyFinishPercentDouble(),CommonUtil.toCreatePlayUUID()).build();
                prepareVideoPlay(currentFragment, ft);
            } else if (lecture.getStorageType().equals(VideoStorageTypeEnum.VIDEO_STORAGE_TYPE_CC.getName())) {
                playingType = CC;
                currentFragment = new VideoCCNewFragment.Builder(lecture.getId(), lecture.getVideoCcId(), "")
                        .playingBean(lecture)
                        .overFlowInfo(mCourseDetail.getOver_flow_time(), mCourseDetail.getOver_flow_info(), mCourseDetail.getBuyFlag())
                        .studyInfo(mCourseDetail.getStudyCountPercentDouble(), mCourseDetail.getStudyFinishPercentDouble(),CommonUtil.toCreatePlayUUID()).build();
                prepareVideoPlay(currentFragment, ft);
            } else {
                playingType = WEB;
                currentFragment  = VideoWebFragment.newInstance(lecture.getWebVideoDomain());
                prepareVideoPlay(currentFragment, ft);
            }
        } else if ("flash".equalsIgnoreCase(lecture.getFileType())) {
            ToastUtil.showStringToast(mCtx, "暂不支持此类文件的播放");
        }else if ("doc".equalsIgnoreCase(lecture.getFileType())||
                "ppt".equalsIgnoreCase(lecture.getFileType()) ) {
            // Documents and slides are fetched by file id with request code 1001; audio below uses
            // 1003.
            presenter.getCourseVideoPath(lecture.getFileId(), 1001);
        } else if ("tests".equalsIgnoreCase(lecture.getFileType())||
                "test".equalsIgnoreCase(lecture.getFileType()) ) {
            ToastUtil.showToast(mCtx,R.string.bar_no_open);
        } else if ("audio".equalsIgnoreCase(lecture.getFileType())) {
            // Audio scrolls the header into view and marks the lecture as playing, like video, but
            // its player is only added later through toPlayMp3.
            scrollableLayout.animateScroll(0).setDuration(250).start();
            presenter.getCourseVideoPath(lecture.getFileId(), 1003);
            mPlayingBean = lecture;
            mPlayingBean.setPlaying(true);
            presenter.refreshVideoStatus();
        }
        MeetDetailBasePresenter.sendEventOfDisDialog();
        ft.commit();
    }


    @Override
    public void toPlayMp3(String path) {
        // Hides the show layout first. For a non-empty path prepareVideoPlay makes it visible
        // again with a web player, so an empty path leaves the header area hidden.
        playingType = WEB;
        initWebPlay(path);
        if (CheckUtil.isNotEmpty(path)) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            VideoWebFragment videoWebFragment = VideoWebFragment.newInstance(path);
            currentFragment = videoWebFragment;
            prepareVideoPlay(videoWebFragment,ft);
            ft.commit();
        }
    }
    /**
     * Clears the container, shows it and hides the cover. INVISIBLE keeps the cover's layout
     * space. The replace is only queued on the caller's transaction, and the caller must commit
     * it.
     */
    private void prepareVideoPlay(Fragment fragment,FragmentTransaction ft) {
        mShowLayout.removeAllViews();
        mShowLayout.setVisibility(View.VISIBLE);
        mShow.setVisibility(View.INVISIBLE);
        ft.replace(R.id.detail_show_view, fragment);
    }

    @Override
    public void prepareTest() {
        mShowLayout.removeAllViews();
        mShowLayout.setVisibility(View.INVISIBLE);
        mShow.setVisibility(View.VISIBLE);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        if (CheckUtil.isNotEmpty(currentFragment)) {
            ft.remove(currentFragment);
            ft.commit();
            currentFragment = null;
        }
    }

    private void initWebPlay(String path) {
        mShowLayout.setVisibility(View.GONE);
    }

    @Override
    public void reSetDetailShowView() {
        // Makes the player container visible again after initWebPlay has hidden it.
        mShowLayout.setVisibility(View.VISIBLE);
    }

    int meet_tab_height;

    /**
     * 提交学习时长
     */
    @Override
    public void flagStudyLength(long studyLength, long duration,YunduoLecture _lecture,long studyTime) {

        if (_lecture!=null) {
            // Clamps the study length to the media duration. For example, 130000 reported against
            // a 120000 duration submits 120000. A null lecture submits nothing.
            long real_length = studyLength > duration ? duration : studyLength;
            presenter.submitStudy(mCourseDetail, real_length, _lecture, MeetCourseDetailActivity.this, studyTime);
            presenter.refreshVideoStatus();
        }
    }
    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so no EventBus handler runs on an activity being
        // torn down.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
        // Open dialogs are dismissed here so none outlives the activity's window.
        if(presenter.mDialog.isShowing()){
            presenter.mDialog.dismiss();
        }
        dismissProDialog();
    }
    @Override
    public void onBackPressed() {
        // Same result code 11 as the toolbar back button.
        setResult(11);
        finish();
    }

    private void showProDialog() {
        // A single ProgressDialog is created lazily and reused, and show is skipped when it is
        // already visible, so repeated calls never stack dialogs.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
        }
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    private void dismissProDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing())
            mProgressDialog.dismiss();
    }
}
