/*
 * Hosts a two-page screen. A segmented tab bar switches a pager between a teachers fragment and a
 * time fragment, and a sliding drawer holds a shopping-cart head view and a content view. onCreate
 * sets the layout, binds views with ButterKnife and runs initView. initView registers on the
 * default EventBus, reads the class type id, builds the presenter, and wires the tabs, pages and
 * drawer listeners. The cart views are re-initialised on every onResume from the injected
 * DaoSession and NetManager, and a MeetCommitEvent closes the screen.
 */
package com.dravadex.yunduoketang.view.activity;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.util.DrawableUtils;
import com.dravadex.yunduoketang.util.GodUtils;
import com.dravadex.yunduoketang.view.activity.presenter.MeetMainPresenter;
import com.dravadex.yunduoketang.view.adapter.BasePagerAdapter;
import com.dravadex.yunduoketang.view.event.MeetCommitEvent;
import com.dravadex.yunduoketang.view.fragment.MeetMainTeachersFragment;
import com.dravadex.yunduoketang.view.fragment.MeetMainTimeFragment;
import com.dravadex.yunduoketang.view.widget.MeetShopCartContentView;
import com.dravadex.yunduoketang.view.widget.MeetShopCartHeadView;
import com.dravadex.yunduoketang.view.widget.NoScrollViewPager;
import com.dravadex.yunduoketang.view.widget.slidingdrawer.OnDrawerCloseListener;
import com.dravadex.yunduoketang.view.widget.slidingdrawer.OnDrawerOpenListener;
import com.dravadex.yunduoketang.view.widget.slidingdrawer.OnDrawerScrollListener;
import com.dravadex.yunduoketang.view.widget.slidingdrawer.SlidingDrawer;

import java.lang.reflect.Field;
import java.util.ArrayList;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MeetMainActivity extends BaseActivity implements OnDrawerScrollListener, OnDrawerOpenListener, OnDrawerCloseListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meet_main);
        ButterKnife.bind(this);
        // ButterKnife.bind must run before initView, which dereferences bound views such as mBack,
        // segmentTabLayout and view_pager.
        initView();
    }

    @BindView(R.id.toolbar_back)
    Button mBack;
    @BindView(R.id.segmentTabLayout)
    SegmentTabLayout segmentTabLayout;
    @BindView(R.id.view_pager)
    NoScrollViewPager view_pager;
    @BindView(R.id.drawer)
    SlidingDrawer drawer;
    @BindView(R.id.view_bg)
    View view_bg;
    @BindView(R.id.handle)
    MeetShopCartHeadView handle;
    @BindView(R.id.content)
    MeetShopCartContentView content;

    MeetMainPresenter presenter;
    public static final String KEY_CLASSTYPEID = "KEY_CLASSTYPEID";
    public static final String KEY_HEADPICURL = "KEY_HEADPICURL";
    public static final String KEY_TEACHER_NAME = "KEY_TEACHER_NAME";
    /**
     * Read from the intent's COURSE_ID extra, so it is 0 when that extra is absent; handed to the
     * cart head view on each resume.
     */
    public long classTypeId;

    @Inject
    DaoSession mDaoSession;
    @Inject
    NetManager mNetManager;

    public DaoSession getDaoSession() {
        return mDaoSession;
    }

    public long getClassTypeId() {
        return classTypeId;
    }

    public NetManager getmNetManager() {
        return mNetManager;
    }


    @Override
    protected void createComponent() {
        super.createComponent();
        ((YunApplation) getApplication()).getAppComponent().inject(this);
    }

    private void initView() {
        // Paired with the isRegistered-guarded unregister in onDestroy.
        EventBus.getDefault().register(this);
        Bundle bundle = getIntent().getExtras();
        classTypeId = getIntent().getLongExtra("COURSE_ID", 0);
        // The presenter is built with the injected managers as they are at this moment, so
        // injection must already have happened.
        presenter = new MeetMainPresenter(mNetManager, mDaoSession, this);

        // setCompoundDrawables draws a drawable only within the bounds it already has, so the
        // tinted back icon is given its minimum size first.
        Drawable drawableLeft = DrawableUtils.tintDrawable(CommonUtil.getDrawable(R.mipmap.fanhui),
                ColorStateList.valueOf(CommonUtil.getColor(R.color.navigation_title_color)));
        drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
        mBack.setCompoundDrawables(drawableLeft, null, null, null);

        // Tab order must match the fragments list below, because onTabSelect passes the tab
        // position straight to setCurrentItem: position 0 is the teachers fragment and position 1
        // is the time fragment.
        String[] titles = new String[]{"约老师", "约时间"};
        segmentTabLayout.setTabData(titles);
        segmentTabLayout.setTextSelectColor(CommonUtil.getColor(R.color.blue));
        segmentTabLayout.setTextUnselectColor(CommonUtil.getColor(R.color.white));
        segmentTabLayout.setIndicatorColor(CommonUtil.getColor(R.color.white));
        try {
            // The bar color is written into the layout's private mBarColor field by reflection,
            // using a darker shade of blue from GodUtils.TranslateDark. If the field is missing or
            // the write fails, the exception is swallowed and the layout keeps its own default.
            Field barColorField = segmentTabLayout.getClass().getDeclaredField("mBarColor");
            barColorField.setAccessible(true);
            int color = GodUtils.TranslateDark(CommonUtil.getColor(R.color.blue), 20);
            barColorField.set(segmentTabLayout, color);

        } catch (Exception e) {
        }
        segmentTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                view_pager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        ArrayList<Fragment> fragments = new ArrayList<>();
        // Both fragments receive this activity at creation, through which they can reach the
        // getters above.
        MeetMainTeachersFragment fragment1 = MeetMainTeachersFragment.newInstance(this);
        MeetMainTimeFragment fragment2 = MeetMainTimeFragment.newInstance(this);
        fragments.add(fragment1);
        fragments.add(fragment2);
        BasePagerAdapter pagerAdapter = new BasePagerAdapter(getSupportFragmentManager(), fragments);
        view_pager.setAdapter(pagerAdapter);
        // The activity handles the drawer's scroll, open and close callbacks itself; only open and
        // close do anything, by showing or hiding the view_bg backdrop.
        drawer.setOnDrawerScrollListener(this);
        drawer.setOnDrawerOpenListener(this);
        drawer.setOnDrawerCloseListener(this);
    }


    @OnClick({R.id.toolbar_back, R.id.view_bg})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.view_bg:
                // Disabling the backdrop first keeps further taps from starting another close
                // while the animation runs; onDrawerClosed re-enables it.
                view_bg.setEnabled(false);
                drawer.animateClose();

                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMeetCommitEvent(MeetCommitEvent event) {
        finish();
    }

    @Override
    protected void onResume() {
        // Runs before super.onResume and on every resume, the first one included, so both cart
        // views are re-initialised each time the screen comes to the front.
        resetShoppingCart();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The guard keeps unregister from being called on an instance that is not registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    //重置购物车
    private void resetShoppingCart() {
        handle.initMeetInfo(this, classTypeId, mNetManager, mDaoSession);
        content.initMeetInfo(mDaoSession);
    }


    @Override
    public void onDrawerOpened() {
        // The backdrop is visible only while the drawer is open, and a tap on it closes the drawer
        // through viewClick.
        view_bg.setVisibility(View.VISIBLE);
    }



    @Override
    public void onDrawerClosed() {
        view_bg.setVisibility(View.GONE);
        view_bg.setEnabled(true);
    }

    @Override
    public void onScrollEnded() {

    }

    @Override
    public void onScrollStarted() {

    }
}
