/*
 * Shows one course package whose id arrives as an intent extra. On resume it asks the injected
 * presenter for online data. The contract callback fillData then builds two tabs, stage list and
 * details, whose order depends on whether the package is bought, and calls initInfo to fill the
 * cover, title, price and bottom action button. The bottom button and toolbar menu send purchases
 * and collection toggles back to the presenter. EventBus events only set a flag, so the reload
 * happens on the next onResume. coursePackageBean and contactUsBean are shared state read by the
 * click handlers and initInfo.
 */
package com.dravadex.yunduoketang.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.dravadex.yunduoketang.Common;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.config.GlideApp;
import com.dravadex.yunduoketang.data.ModeController;
import com.dravadex.yunduoketang.database.bean.SysConfigService;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.net.response.bean.CoursePackageNewBean;
import com.dravadex.yunduoketang.net.response.bean.StageAndClassTypesBean;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.util.DrawableUtils;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.util.StringUtils;
import com.dravadex.yunduoketang.util.TextViewUtils;
import com.dravadex.yunduoketang.util.ToastUtil;
import com.dravadex.yunduoketang.view.activity.coursePackage.CoursePackageDetailConstract;
import com.dravadex.yunduoketang.view.activity.login.ContactUsActivity;
import com.dravadex.yunduoketang.view.activity.presenter.CoursePackagePresenter;
import com.dravadex.yunduoketang.view.adapter.BasePagerAdapter;
import com.dravadex.yunduoketang.view.bean.ContactUsBean;
import com.dravadex.yunduoketang.view.event.CourseStateChangeEvent;
import com.dravadex.yunduoketang.view.event.ProtocolStateChangeEvent;
import com.dravadex.yunduoketang.view.fragment.CoursePackageDetailFragment;
import com.dravadex.yunduoketang.view.fragment.CoursePackageStageFragment;
import com.dravadex.yunduoketang.view.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CoursePackageDetailActivity extends BaseActivity implements CoursePackageDetailConstract.View {
    /**
     * Intent extra key read in initView; if the extra is missing, classPackageId stays 0.
     */
    public static final String KEY_CLASSPACKAGEID = "classPackageId";

    @Inject
    CoursePackagePresenter mPresenter;
    @Inject
    NetManager mNetManager;
    @Inject
    DaoSession mDaoSession;

    @BindView(R.id.toolbar_left)
    Button mBack;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.slidingtablayout)
    SlidingTabLayout slidingtablayout;
    @BindView(R.id.vp_content)
    NoScrollViewPager vp_content;
    @BindView(R.id.toolbar_right)
    Button mMenu;

    @BindView(R.id.item_course_free)
    TextView free;
    @BindView(R.id.img_cover)
    ImageView imgCover;
    @BindView(R.id.course_detail_status)
    TextView courseDetailStatus;
    @BindView(R.id.course_detail_start)
    TextView courseDetailStart;

    /**
     * After fillData this holds exactly two fragments in the same order as the tab titles, and
     * initInfo picks each one by index according to hasBuy.
     */
    ArrayList<Fragment> tabFragments = new ArrayList<>();

    int classPackageId;
    CoursePackageNewBean coursePackageBean;
    ContactUsBean contactUsBean;
    /**
     * Reload flag: when it is true, the next onResume calls getOnlineData once and clears it;
     * initView and both event handlers set it.
     */
    boolean isRefreshData = false;

    @OnClick(R.id.toolbar_left)
    void back() {
        finish();
    }

    @OnClick({R.id.course_detail_start})
    void viewClick(View view) {
        // Taps are ignored until a package has been loaded.
        if (CheckUtil.isEmpty(coursePackageBean))
            return;

        // A bought package does nothing on tap; initInfo shows progress or today's lesson on this
        // view instead.
        if (coursePackageBean.getHasBuy() == 1) {//已经购买
            return;
        } else {
            // sellType 1 is the case that initInfo labels for buying through customer service, so
            // the tap goes to notSoldTip instead of the presenter's buy flow.
            if (coursePackageBean.getHasBuy() != 1 && coursePackageBean.getSellType() == 1) {
                notSoldTip();
            } else {
                mPresenter.buy(coursePackageBean, this);
            }
        }
    }

    @OnClick(R.id.toolbar_right)
    void clickMenu() {
        // A user id of -1 counts as not logged in, so collecting sends the user to login first.
        if (Setting.getInstance(this).getUserId() == -1) {//没有登陆
            ModeController.startLogin(this);
        } else {
            if (CheckUtil.isEmpty(coursePackageBean))
                return;
            // Toggles the state: a collected package is removed from the collection, otherwise it
            // is added.
            if (isHasColl()) {
                mPresenter.delCollClassPackage(classPackageId, coursePackageBean);
            } else {
                mPresenter.collClassPackage(classPackageId, coursePackageBean);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_package_detail);
        // Views must be bound before initView, because initView tints mBack.
        ButterKnife.bind(this);

        initView();
    }

    @Override
    protected void createComponent() {
        super.createComponent();
        YunApplation appContext = (YunApplation) this.getApplication();
        // Fills the @Inject fields (presenter, network manager, DAO session) from the
        // application-wide component.
        appContext.getAppComponent().inject(this);
    }

    /**
     * 初始化view
     */
    private void initView() {
        // Registered here and unregistered in onDestroy, so the two @Subscribe handlers run only
        // while the activity exists.
        EventBus.getDefault().register(this);

        classPackageId = getIntent().getIntExtra(KEY_CLASSPACKAGEID, 0);

        // Tints the back arrow with the navigation title colour. setBounds is needed because
        // setCompoundDrawables, unlike the WithIntrinsicBounds variant, draws nothing without
        // bounds.
        Drawable drawable = DrawableUtils.tintDrawable(CommonUtil.getDrawable(R.mipmap.fanhui), ColorStateList.valueOf(CommonUtil.getColor(R.color.navigation_title_color)));
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mBack.setCompoundDrawables(drawable, null, null, null);

        // Makes sure the first onResume loads the package.
        isRefreshData = true;
    }

    @Override
    protected void onDestroy() {

        // Detaches from the presenter, which onResume attached.
        mPresenter.dropView();

        // Unregisters only if the registration done in initView is still active.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        // The view is reattached on every resume, but data loads only when the flag is set.
        // Returning from another screen refetches only if an event asked for it.
        mPresenter.takeView(this);
        refreshData();
        super.onResume();
    }

    public void refreshData() {
        if (isRefreshData) {
            // The flag is cleared right after the request, so later resumes do not repeat it.
            mPresenter.getOnlineData(classPackageId);
            isRefreshData = false;
        }
    }

    private void notSoldTip() {
        // If contact info has arrived through setContactUsItemBean, this opens ContactUsActivity;
        // otherwise it only shows a toast.
        if (CheckUtil.isNotEmpty(contactUsBean)) {
            ContactUsActivity.startActivity(getContext(), contactUsBean);
        } else {
            ToastUtil.showStringToast(getContext(), getContext().getString(R.string.detail_bottom_view_tip));
        }
    }

    /**
     * 填充课程包的详细信息
     */
    private void initInfo(CoursePackageNewBean bean) {
        CoursePackageStageFragment coursePackageStageFragment;
        CoursePackageDetailFragment coursePackageDetailFragment;
        // Must mirror the order used in fillData: a bought package has the stage fragment first,
        // otherwise details come first.
        if (hasBuy()) {
            coursePackageStageFragment = (CoursePackageStageFragment) tabFragments.get(0);
            coursePackageDetailFragment = (CoursePackageDetailFragment) tabFragments.get(1);
        } else {
            coursePackageStageFragment = (CoursePackageStageFragment) tabFragments.get(1);
            coursePackageDetailFragment = (CoursePackageDetailFragment) tabFragments.get(0);
        }

        coursePackageStageFragment.initData(bean);
        coursePackageDetailFragment.initData(bean);

        // The collect state is read from coursePackageBean, not from the bean argument.
        updateCollection(isHasColl());//初始化收藏状态栏

        GlideApp.with(this).load(bean.getCover())
                .placeholder(R.mipmap.img_default)
                .error(R.mipmap.img_default)
                .into(imgCover);

        mTitle.setText(bean.getName());


        // For a bought package the price label is hidden and counts are shown; for example
        // stageCount 3 and classTypeCount 12 give "阶段 3 | 课程 12".
        if (bean.getHasBuy() == 1) {//购买的 显示学习相关
            free.setVisibility(View.GONE);
            String status = "阶段 " + bean.getStageCount() + " | 课程 " + bean.getClassTypeCount();
            courseDetailStatus.setText(status);
            courseDetailStart.setTextColor(getResources().getColor(R.color.blue));
            courseDetailStart.setBackground(null);
            // With no lesson for today, the button becomes a disabled progress readout; for
            // example 40 gives "学习进度： 40%".
            if (CheckUtil.isEmpty(bean.getTodayLessonInfo())) {
                courseDetailStart.setEnabled(false);
                courseDetailStart.setText("学习进度： " + bean.getClassPackageLearnPercent() + "%");
            } else {
                courseDetailStart.setText(bean.getTodayLessonInfo());
            }
        } else {//没购买
            free.setVisibility(View.VISIBLE);
            // The price shown is the current VIP price; 0 is treated as free.
            double realPrice = bean.getcurrentVipPrice();
            boolean isOutDate = bean.isOutDate();
            String string = "";
            // Price label and button wording are set only for sellType 0; sellType 1 gets its own
            // button text below.
            if (bean.getSellType() == 0) {
                if (realPrice == 0) {//免费
                    free.setText("免费");
                    free.setTextColor(CommonUtil.getColor(R.color.free_color));
                    string = "加入学习";
                } else {//收费
                    free.setText("￥" + CommonUtil.covertYuanToString(realPrice));
                    free.setTextColor(CommonUtil.getColor(R.color.price_color));
                    string = "购买";
                }
            }
            // The buyer count is the base number plus real purchases, each null-safe to 0; for
            // example base 100 and buys 23 show 123.
            int baseNum = (CheckUtil.isNotEmpty(bean.getBaseNums()) ? bean.getBaseNums() : 0)
                    + (CheckUtil.isNotEmpty(bean.getBuyNums()) ? bean.getBuyNums() : 0);
            String string2 = StringUtils.getStringByKey(this, R.string.buy_num, baseNum);
            TextViewUtils.setText(courseDetailStatus, string2);
            // For contact-sale packages the button stays enabled either way; red means contact
            // info has arrived, gray means it has not.
            if (bean.getSellType() == 1) {
                courseDetailStart.setText("联系客服购买");
                if (!CheckUtil.isEmpty(contactUsBean)) {
                    courseDetailStart.setEnabled(true);
                    courseDetailStart.setBackgroundResource(R.drawable.red_button_style);
                } else {
                    courseDetailStart.setEnabled(true);
                    courseDetailStart.setBackgroundResource(R.color.gray_four);
                }
            } else {
                // A VIP-only package blocks purchase only for logged-in (user id above 0) non-VIP
                // users; logged-out users still see the normal button.
                if (bean.getOnlyVipFlag() == 1 && bean.getUserIsVip() == 0 && Setting.getInstance(mCtx).getUserId() > 0) {
                    courseDetailStart.setEnabled(false);
                    courseDetailStart.setBackgroundResource(R.color.gray_four);
                    courseDetailStart.setText("仅限会员购买");
                } else {
                    // An expired package gets a disabled gray button labelled "已过期".
                    if (isOutDate) {
                        TextViewUtils.setText(courseDetailStart, "已过期");
                        courseDetailStart.setEnabled(false);
                        courseDetailStart.setBackgroundResource(R.drawable.gray_button_style);
                    } else {
                        TextViewUtils.setText(courseDetailStart, string);
                        courseDetailStart.setEnabled(true);
                        courseDetailStart.setBackgroundResource(R.drawable.red_button_style);
                    }
                }
            }
            // White text is applied to every unbought state, on either the red or the gray
            // background.
            courseDetailStart.setTextColor(getResources().getColor(R.color.white));
        }
    }

    private boolean isHasColl() {
        // coursePackageBean must be non-null here; a value of 1 means collected.
        return coursePackageBean.getHasColl() == 1;//是否收藏
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCourseStateChangeEvent(CourseStateChangeEvent event) {
        // Only marks the data as stale; nothing reloads until the next onResume.
        isRefreshData = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventProtocolStateChangeEvent(ProtocolStateChangeEvent event) {
        isRefreshData = true;
    }

    @Override
    public void update(CoursePackageNewBean bean) {
        // Replaces the cached bean without redrawing; click handlers and isHasColl read the new
        // value.
        coursePackageBean = bean;

    }

    @Override
    public void fillData(CoursePackageNewBean bean) {
        // Cleared first, so a repeated load rebuilds the two tabs instead of appending to them.
        tabFragments.clear();
        coursePackageBean = bean;
        List<String> titles = new ArrayList<>();
        String collStr = null;
        // The collect label uses the service package name from the first stored SysConfigService
        // row; if the table is empty it falls back to a string resource.
        List<SysConfigService> all = mDaoSession.getSysConfigServiceDao().loadAll();
        if (CheckUtil.isNotEmpty(all)) {
            collStr = "收藏" + all.get(0).getServiceClassPackageName();
        } else {
            collStr = getResources().getString(R.string.collection_package);
        }
        // A bought package opens on the stage tab, others on details; initInfo depends on this
        // order.
        if (hasBuy()) {
            titles.add("阶段课程");
            titles.add("详情");
            tabFragments.add(CoursePackageStageFragment.newInstance(this));
            tabFragments.add(CoursePackageDetailFragment.newInstance(this, collStr));
        } else {
            titles.add("详情");
            titles.add("阶段课程");
            tabFragments.add(CoursePackageDetailFragment.newInstance(this, collStr));
            tabFragments.add(CoursePackageStageFragment.newInstance(this));
        }
        String[] mTitles = titles.toArray(new String[2]);
        vp_content.setAdapter(new BasePagerAdapter(getSupportFragmentManager(), tabFragments));
        slidingtablayout.setIndicatorColor(CommonUtil.getColor(R.color.blue));
        slidingtablayout.setTextSelectColor(CommonUtil.getColor(R.color.blue));
        slidingtablayout.setUnderlineColor(CommonUtil.getColor(R.color.tab_underline_color));
        slidingtablayout.setTextUnselectColor(CommonUtil.getColor(R.color.chat_name_other_people));
        slidingtablayout.setDividerColor(CommonUtil.getColor(R.color.tab_underline_color));
        // Called after setAdapter because the tab layout reads the pager's adapter.
        slidingtablayout.setViewPager(vp_content, mTitles);
        slidingtablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        // The fragments exist now, so initInfo can pass them the bean.
        initInfo(bean);
    }

    /**
     * Buys one stage of the loaded package and needs coursePackageBean to be set. A stage priced 0
     * goes through buyZero. A paid stage opens PayNewActivity with the company, package and stage
     * ids.
     */
    public void buyStageAndClassTypes(StageAndClassTypesBean typeBean) {
        if (Setting.getInstance(this).getUserId() == -1) {//没有登陆

            ModeController.startLogin(this);

        } else {
            if (typeBean.getRealPrice() == 0) {//免费的课程
                mPresenter.buyZero(coursePackageBean.getComId(), coursePackageBean.getId(), typeBean.getId());
            } else {
                Intent intent = new Intent(this, PayNewActivity.class);
                // The company id is sent as a String extra by appending an empty string.
                intent.putExtra("comId", coursePackageBean.getComId() + "");//公司id
                intent.putExtra(Common.PAY_KEY_PACKAGEID, coursePackageBean.getId());//课程包id
                intent.putExtra(Common.PAY_KEY_STAGEID, typeBean.getId());//阶段id
                startActivity(intent);
            }
        }
    }

    private boolean hasBuy() {
        // Null-safe: a package that has not loaded counts as not bought.
        return CheckUtil.isNotEmpty(coursePackageBean) && coursePackageBean.getHasBuy() == 1;
    }

    @Override
    public void updateCollection(boolean isHas) {
        Drawable drawable = null;
        if (isHas) {
            drawable = getResources().getDrawable(R.mipmap.pitchon_white);
        } else {
            drawable = getResources().getDrawable(R.mipmap.unchecked_white);
        }
        // Scales the icon to 1.5 times its minimum size, so 24x24 becomes 36x36;
        // setCompoundDrawables needs the bounds.
        drawable.setBounds(0, 0, (int) (drawable.getMinimumWidth() * 1.5), (int) (drawable.getMinimumHeight() * 1.5));
        mMenu.setCompoundDrawables(null, null, drawable, null);

        //收藏按钮的右边距
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mMenu.getLayoutParams();
        // Sets a 30 px right margin; the cast assumes the menu button sits inside a FrameLayout.
        layoutParams.setMargins(0, 0, 30, 0);

    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void setContactUsItemBean(ContactUsBean bean) {
        contactUsBean = bean;
        // Redraws so the sellType 1 button background reflects the contact info that has just
        // arrived.
        initInfo(coursePackageBean);
    }

    @Override
    public Context getViewContext() {
        return this;
    }
}
