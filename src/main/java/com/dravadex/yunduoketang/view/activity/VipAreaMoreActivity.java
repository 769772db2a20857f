/*
 * Shows VIP privileges as one tab per membership level, each backed by its own VipAreaMoreFragment
 * in a pager. getData posts token, schoolId and, when set, memberId to "vip/vipPrivilege". On
 * success the level list builds the tabs once, and the course list goes to the fragment on the
 * current page. Choosing a tab sets memberId to that level's id and fetches again if its fragment
 * has no data yet. tabFragments, CBS and memberId are shared across these calls and all use the
 * same index order.
 */
package com.dravadex.yunduoketang.view.activity;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;
import com.talkfun.cloudlive.util.DimensionUtils;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.net.request.BasicBean;
import com.dravadex.yunduoketang.net.response.YunduoApiResult;
import com.dravadex.yunduoketang.net.response.bean.CmlcsBean;
import com.dravadex.yunduoketang.net.response.bean.CourseBean;
import com.dravadex.yunduoketang.net.response.bean.VipPrivilegeBean;
import com.dravadex.yunduoketang.net.subsciber.YunduoProgressSubscriber;
import com.dravadex.yunduoketang.util.BundleUtil;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.util.DrawableUtils;
import com.dravadex.yunduoketang.util.JsonUtil;
import com.dravadex.yunduoketang.util.ScreenUtils;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.view.adapter.BasePagerAdapter;
import com.dravadex.yunduoketang.view.fragment.VipAreaMoreFragment;
import com.dravadex.yunduoketang.view.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

//特权区更多页面
public class VipAreaMoreActivity extends BaseActivity {
    /**
     * getmCurrentPosition on this pager picks the fragment that receives courses or a
     * refresh-complete call.
     */
    @BindView(R.id.vp_content)
    NoScrollViewPager mVpContent;
    @BindView(R.id.slidingtablayout)
    SlidingTabLayout slidingtablayout;
    /**
     * Holds one fragment per CBS entry, in the same order as the tab names, so a tab index
     * addresses both.
     */
    ArrayList<Fragment> tabFragments = new ArrayList<>();
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.toolbar_left)
    Button mBack;
    /**
     * Treated as pixels, because initTab turns its share of the width into dp with px2dip.
     */
    int screenWidth;

    public static String KEY_MEMBERID="key_memberId";
    /**
     * Zero means no level was chosen; it is sent only when above zero, picks the first tab shown,
     * and changes on each tab selection.
     */
    int memberId=0;

    /**
     * Null until the first non-empty level list arrives. After that initTab returns early, so the
     * tabs are built only once.
     */
    List<CmlcsBean> CBS;
    @OnClick(R.id.toolbar_left)
    void back(){
        finish();
    }


    @Inject
    NetManager mNetManager;
    @Inject
    public DaoSession mDaoSession;   // 数据库访问

    /**
     * setContentView must come before ButterKnife.bind, and bind before initView, because initView
     * uses mBack and mTitle.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_area_more);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void createComponent() {
        super.createComponent();
        YunApplation application = (YunApplation) getApplication();
        application.getAppComponent().inject(this);
    }

    private void initView() {
        Drawable drawable= DrawableUtils.tintDrawable(CommonUtil.getDrawable(R.mipmap.fanhui),
                ColorStateList.valueOf(CommonUtil.getColor(R.color.navigation_title_color)));
        // setCompoundDrawables draws nothing unless the drawable has bounds, so they are set from
        // its minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mBack.setCompoundDrawables(drawable,null,null,null);
        mTitle.setText(R.string.membersarea_privilege);
        screenWidth = ScreenUtils.getScreenWidth(mCtx);
        memberId= BundleUtil.getIntFormBundle(getIntent().getExtras(),KEY_MEMBERID);
        getData();
    }

    public void getData(){
        JsonObject jsonObject= BasicBean.newInstance(mCtx);
        jsonObject.addProperty("token",Setting.getInstance(mCtx).getToken());
        jsonObject.addProperty("schoolId",Setting.getInstance(mCtx).getSchoolId());
        if(memberId>0){
            jsonObject.addProperty("memberId",memberId);
        }
        // The false argument and the callbacks belong to YunduoProgressSubscriber; success is
        // decided later by the result's flag.
        mNetManager.getApiDataFirstNet("vip/vipPrivilege",jsonObject).subscribe(new YunduoProgressSubscriber<Response<String>>(this,false) {
            @Override
            protected void onHandleSuccess(Response<String> response) {
                // The result is parsed with a TypeToken for YunduoApiResult<VipPrivilegeBean>. The
                // variable is raw, though, so getData needs the cast below; flag 0 is success, and
                // any other flag shows the server message.
                YunduoApiResult yunduoApiResult = JsonUtil.json2Bean(response.body(), new TypeToken<YunduoApiResult<VipPrivilegeBean>>() {
                });
                if (yunduoApiResult.getFlag() == 0) {
                    initVipPrivilege((VipPrivilegeBean)yunduoApiResult.getData());
                } else {
                    noticeError(yunduoApiResult.getMsg());
                }
            }

            @Override
            protected void onHandleError(Throwable e) {
                super.onHandleError(e);
                // 首次加载失败时还没有任何tab
                if (tabFragments.isEmpty()) {
                    return;
                }
                ((VipAreaMoreFragment)tabFragments.get(mVpContent.getmCurrentPosition())).refreshComplete();
            }
        });
    }

    /**
     * Tabs must be built before courses are handed out. On the first response intData needs
     * tabFragments filled, or it returns early and the courses are dropped.
     */
    private void initVipPrivilege(VipPrivilegeBean vipPrivilegeBean) {
        if(CheckUtil.isEmpty(vipPrivilegeBean)){
            return;
        }
        initTab(vipPrivilegeBean.getCmlcs());
        intData(vipPrivilegeBean.getVipCourses());
    }

    private void intData(List<CourseBean> vipCourses) {
        // Empty when no response has brought a non-empty level list yet.
        if (tabFragments.isEmpty()) {
            return;
        }
        // Courses go to the current page. After a tab switch memberId was set to that tab's id
        // first, so the response matches the fragment that receives it.
        VipAreaMoreFragment vipAreaMoreFragment= (VipAreaMoreFragment) tabFragments.get(mVpContent.getmCurrentPosition());
        vipAreaMoreFragment.initData(vipCourses);
    }

    private void initTab( List<CmlcsBean> cmlcs) {
        // A null or empty list leaves the screen with no tabs, and a second non-empty list is
        // ignored once CBS is set.
        if(CheckUtil.isEmpty(cmlcs)||CheckUtil.isNotEmpty(CBS)){
            return;
        }
        CBS=cmlcs;
        int size=cmlcs.size();
        tabFragments.clear();
        String tabName[]=new String[size];
        int position=0;
        // Example: level ids [3, 7, 9] with memberId 7 give position 1; with no match position
        // stays 0, so the first tab is chosen.
        for (int i = 0; i <size ; i++) {
            CmlcsBean cmlcsBean=cmlcs.get(i);
            if(cmlcsBean.getId()==memberId){
               position=i;
            }
            tabName[i]=cmlcsBean.getName();
            tabFragments.add(VipAreaMoreFragment.newInstance(this));
        }
        int tabWidth = screenWidth;
        // 平均分配头部tab，如果数量小于4个的话
        if (size < 4) {
            tabWidth = screenWidth / (size);
        } else {
            tabWidth = screenWidth / 4;
        }
        slidingtablayout.setTabWidth(DimensionUtils.px2dip(mCtx, tabWidth));
        BasePagerAdapter basePagerAdapter = new BasePagerAdapter(getSupportFragmentManager(), tabFragments);
        mVpContent.setAdapter(basePagerAdapter);
        slidingtablayout.setIndicatorColor(CommonUtil.getColor(R.color.blue));
        slidingtablayout.setTextSelectColor(CommonUtil.getColor(R.color.blue));
        slidingtablayout.setUnderlineColor(CommonUtil.getColor(R.color.tab_underline_color));
        slidingtablayout.setTextUnselectColor(CommonUtil.getColor(R.color.chat_name_other_people));
        slidingtablayout.setDividerColor(CommonUtil.getColor(R.color.tab_underline_color));

        // tabName and tabFragments have the same length and order, so each title sits over its own
        // fragment.
        slidingtablayout.setViewPager(mVpContent, tabName);
        slidingtablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {

                // This position parameter hides the outer local; it indexes CBS and tabFragments,
                // which share the tab order.
                CmlcsBean cmlcsBean=CBS.get(position);
                memberId=cmlcsBean.getId();
                VipAreaMoreFragment vipAreaMoreFragment=(VipAreaMoreFragment) tabFragments.get(position);
                // A fragment that already holds data is only shown, with no new request.
                if(!vipAreaMoreFragment.isInitData()){
                    getData();
                }
                //刷新数据
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        // The listener is set before this call. The tab chosen here is the one whose id matched
        // the incoming memberId, or the first tab.
        slidingtablayout.setCurrentTab(position);
    }
}
