/*
 * Shows the user's messages in three tabs (all, unread, read). Each tab is a MyMsgFragment paged
 * by mVpContent under slidingtablayout, and each tab title carries its count. onCreate binds the
 * views, styles the toolbar, builds the tabs with zero counts, then asks user/getStudentReadSum
 * for the real counts. setMsgCount stores the counts and rebuilds the titles; if there are unread
 * messages it switches once to the unread tab and posts a red-dot event on EventBus. The fragments
 * call deleteMsg and readMsg on this activity, and each of these calls getMessageCount again on
 * success so the titles and dot follow the change.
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
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.net.request.BasicBean;
import com.dravadex.yunduoketang.net.response.YunduoApiResult;
import com.dravadex.yunduoketang.net.response.bean.MsgCountBean;
import com.dravadex.yunduoketang.net.subsciber.YunduoProgressSubscriber;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.util.DrawableUtils;
import com.dravadex.yunduoketang.util.JsonUtil;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.view.adapter.BasePagerAdapter;
import com.dravadex.yunduoketang.view.event.EventGoneDotEvent;
import com.dravadex.yunduoketang.view.event.EventShowDotEvent;
import com.dravadex.yunduoketang.view.fragment.MyMsgFragment;
import com.dravadex.yunduoketang.view.widget.NoScrollViewPager;

import java.util.ArrayList;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class MyMsgActivity extends BaseActivity {

    @BindView(R.id.slidingtablayout)
    SlidingTabLayout slidingtablayout;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.toolbar_back)
    Button mBack;
    @BindView(R.id.vp_content)
    NoScrollViewPager mVpContent;
    @Inject
    public NetManager mNetManager;
    @Inject
    DaoSession mDaoSession;
    /**
     * Index of the visible tab. The tab listener keeps it current, and setMsgCount sets it to 1
     * when unread messages force the unread tab.
     */
    int selectTabPosition = 0;
    /**
     * List order fixes the tab order and must stay aligned with the title order built in
     * notifyTitleAndData.
     */
    ArrayList<Fragment> tabFragments = new ArrayList<>();
    /**
     * Counts shown in the tab titles. They stay 0 until the first getMessageCount reply reaches
     * setMsgCount.
     */
    private int mAllDataSize;
    private int mUnReadDataSize;
    private int mReadDataSize;

    @OnClick(R.id.toolbar_back)
    void back() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_my_msg);
        ButterKnife.bind(this);
        // Lets setMsgCount jump to the unread tab. The flag is cleared only after such a jump, so
        // the jump happens at most once per activity instance.
        canSelect = true;
        initView();
        initTab();
        // Must come after initTab, because the reply's handler calls setCurrentTab and rebuilds
        // titles on the tab strip that initTab configures.
        getMessageCount();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void createComponent() {
        // Fills mNetManager and mDaoSession from the application's component. getMessageCount in
        // onCreate needs mNetManager to be set by then.
        super.createComponent();
        ((YunApplation) getApplication()).getAppComponent().inject(this);
    }

    private void initTab() {
        // The arguments 0, 2 and 1 go to positions 0 (all), 1 (unread) and 2 (read). Tab index and
        // fragment argument are different numbers, so move them together when reordering.
        tabFragments.add(MyMsgFragment.newInstance(this, 0));
        tabFragments.add(MyMsgFragment.newInstance(this, 2));
        tabFragments.add(MyMsgFragment.newInstance(this, 1));

        mVpContent.setAdapter(new BasePagerAdapter(getSupportFragmentManager(), tabFragments));
        // All three counts are still 0 here, so the titles first appear with zero counts.
        notifyTitleAndData(); // 显示 tab 标题和数据
        slidingtablayout.setIndicatorColor(CommonUtil.getColor(R.color.blue));
        slidingtablayout.setTextSelectColor(CommonUtil.getColor(R.color.blue));
        slidingtablayout.setUnderlineColor(CommonUtil.getColor(R.color.tab_underline_color));
        slidingtablayout.setTextUnselectColor(CommonUtil.getColor(R.color.chat_name_other_people));
        slidingtablayout.setDividerColor(CommonUtil.getColor(R.color.tab_underline_color));

        // Both callbacks only record the position; reselecting a tab stores the same index again.
        slidingtablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                selectTabPosition = position;
            }

            @Override
            public void onTabReselect(int position) {
                selectTabPosition = position;

            }
        });
        slidingtablayout.setCurrentTab(selectTabPosition);
    }

    private void initView() {
        mTitle.setText(R.string.my_msg);
        Drawable drawableLeft = DrawableUtils.tintDrawable(CommonUtil.getDrawable(R.mipmap.fanhui)
                , ColorStateList.valueOf(CommonUtil.getColor(R.color.navigation_title_color)));
        // setCompoundDrawables draws with the drawable's current bounds, so without these bounds
        // the tinted back icon would not appear.
        drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
        mBack.setCompoundDrawables(drawableLeft, null, null, null);
    }


    /**
     * 获取消息的数量（全部、未读、已读）
     */
    public void getMessageCount() {
        // The request body is the common JSON from BasicBean plus the stored token and userId.
        JsonObject jsonObject = BasicBean.newInstance(this);
        jsonObject.addProperty("token", Setting.getInstance(this).getToken());
        jsonObject.addProperty("userId", Setting.getInstance(this).getUserId());

        mNetManager.getApiData("user/getStudentReadSum", jsonObject)
                .subscribe(new YunduoProgressSubscriber<Response<String>>(this) {
                               @Override
                               protected void onHandleSuccess(Response<String> response) {
                                   YunduoApiResult<MsgCountBean> result = JsonUtil.json2Bean(response.body(), new TypeToken<YunduoApiResult<MsgCountBean>>() {
                                   });
                                   // Flag 0 is the success branch. Any other flag shows the
                                   // server's message through noticeError and leaves the counts
                                   // untouched.
                                   if (result.getFlag() == 0) {
                                       setMsgCount(result.getData());
                                   } else {
                                       noticeError(result.getMsg());
                                   }
                               }
                           }
                );
    }


    //    - 0: 表示无新消息(不显示红色数据) >0: 表示未读的新消息条数
    private void setMsgCount(MsgCountBean data) {
        mAllDataSize = data.getTotal();
        mUnReadDataSize = data.getUnRead();
        mReadDataSize = data.getRead();
        notifyTitleAndData(); // 显示数据
        // A zero or negative unread count hides the dot by posting EventGoneDotEvent(0).
        if (mUnReadDataSize <= 0) {
            EventBus.getDefault().post(new EventGoneDotEvent(0));
        } else {
            /** 如果有未读消息，直接跳转到未读消息页面 */
            if (canSelect) {
                selectTabPosition = 1;
                slidingtablayout.setCurrentTab(selectTabPosition);
                canSelect = false; //  默认进来是选 1  ，其余的时候不让选。
            }
            //通知红点
            EventBus.getDefault().post(new EventShowDotEvent(0, mUnReadDataSize));
        }

    }

    private void notifyTitleAndData() {
        //指定tab的名称
        String[] mTitlesArray = new String[]{
                getString(R.string.all, mAllDataSize),
                getString(R.string.unread, mUnReadDataSize),
                getString(R.string.read, mReadDataSize)};
        // Each title is formatted from a string resource with its count as the argument, for
        // example total 5 fills R.string.all with 5. setViewPager rebinds the strip to the pager
        // with these titles, and notifyDataSetChanged redraws them.
        slidingtablayout.setViewPager(mVpContent, mTitlesArray);
        slidingtablayout.notifyDataSetChanged();
    }

    /**
     * 删除消息
     */
    public void deleteMsg(long id) {
        JsonObject jsonObject = BasicBean.newInstance(this);
        jsonObject.addProperty("token", Setting.getInstance(this).getToken());
        jsonObject.addProperty("id", id);
        jsonObject.addProperty("userId", Setting.getInstance(this).getUserId());

        // Unlike getMessageCount, this request passes CacheMode.NO_CACHE.
        mNetManager.getApiData("user/delMessage", jsonObject, CacheMode.NO_CACHE)
                .subscribe(new YunduoProgressSubscriber<Response<String>>(this) {
                               @Override
                               protected void onHandleSuccess(Response<String> response) {
                                   YunduoApiResult result = JsonUtil.json2Bean(response.body(), new TypeToken<YunduoApiResult>() {
                                   });
                                   // On success the counts are fetched again. That refetch changes
                                   // tabs only while canSelect is still true; otherwise it just
                                   // updates the titles and the dot.
                                   if (result.getFlag() == 0) {
                                       getMessageCount();  // 更新各个标签数量，更新数据
                                   } else {
                                       noticeError(result.getMsg());
                                   }
                               }
                           }
                );
    }

    /**
     * 将消息变为已读。
     */
    public void readMsg(long id) {
        JsonObject jsonObject = BasicBean.newInstance(this);
        jsonObject.addProperty("token", Setting.getInstance(this).getToken());
        jsonObject.addProperty("id", id);
        jsonObject.addProperty("userId", Setting.getInstance(this).getUserId());

        // Same body and cache mode as deleteMsg, sent to user/readMessage, with the same recount
        // on success.
        mNetManager.getApiData("user/readMessage", jsonObject, CacheMode.NO_CACHE)
                .subscribe(new YunduoProgressSubscriber<Response<String>>(this) {
                               @Override
                               protected void onHandleSuccess(Response<String> response) {
                                   YunduoApiResult result = JsonUtil.json2Bean(response.body(), new TypeToken<YunduoApiResult>() {
                                   });
                                   if (result.getFlag() == 0) {
                                       getMessageCount();  // 更新各个标签数量，更新数据
                                   } else {
                                       noticeError(result.getMsg());
                                   }
                               }
                           }
                );
    }

    /**
     * Declared last but read by setMsgCount. It starts false and onCreate sets it true before the
     * first count request.
     */
    private boolean canSelect;

}
