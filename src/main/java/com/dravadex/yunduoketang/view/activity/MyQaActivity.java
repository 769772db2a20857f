/*
 * Shows the signed-in user's questions and answers as two swipeable tabs whose titles carry counts
 * fetched from the server. onCreate binds the views and calls initView, which tints the back
 * button, builds the two fragments and the tab strip through initTab, then starts queryMyQaCount.
 * The tab titles are first drawn with both counts at zero. When the count request succeeds, the
 * counts are stored through the setters and notifyTitleAndData rebuilds the titles. The injected
 * NetManager must already be set when initView runs, because the request is sent from onCreate.
 */
package com.dravadex.yunduoketang.view.activity;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.JsonObject;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.net.request.BasicBean;
import com.dravadex.yunduoketang.net.subsciber.YunduoProgressSubscriber;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.util.DrawableUtils;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.view.adapter.BasePagerAdapter;
import com.dravadex.yunduoketang.view.fragment.MyAnswerFragment;
import com.dravadex.yunduoketang.view.fragment.MyQuestionFragment;

import java.util.ArrayList;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class MyQaActivity extends BaseActivity{
    @BindView(R.id.toolbar_back)
    Button mBack;
    @BindView(R.id.slidingtablayout)
    SlidingTabLayout slidingtablayout;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.vp_content)
    ViewPager mVpContent;
    @Inject
    DaoSession mDaoSession;
    @Inject
    public NetManager mNetManager;

    /**
     * Tab index that the strip's listener keeps up to date; it is still 0 when initTab applies it,
     * so the question tab opens first.
     */
    int selectTabPosition = 0;
    ArrayList<Fragment> tabFragments = new ArrayList<Fragment>();
    /**
     * Counts shown in the tab titles. They stay 0 until a successful count response, and changing
     * them through the setters does not redraw the titles until notifyTitleAndData runs.
     */
    private int questionCount = 0;
    private int ansCount = 0;

    public void setQuestionCount(int questionCount){
        this.questionCount = questionCount;
    }

    public void setAnsCount(int ansCount){
        this.ansCount = ansCount;
    }

    @OnClick(R.id.toolbar_back)
    void back(){
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_qa);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void createComponent() {
        super.createComponent();
        ((YunApplation)getApplication()).getAppComponent().inject(this);
    }

    private void initTab(){
        // Fragment order fixes tab order: index 0 is questions and index 1 is answers, which must
        // match the order of the titles array built in notifyTitleAndData.
        MyQuestionFragment questionFragment = new MyQuestionFragment();
        questionFragment.setActivity(this);
        tabFragments.add(questionFragment);

        MyAnswerFragment answerFragment = new MyAnswerFragment();
        answerFragment.setActivity(this);
        tabFragments.add(answerFragment);

        mVpContent.setAdapter(new BasePagerAdapter(getSupportFragmentManager(), tabFragments));
        // Draws the titles with both counts at 0 for now; the real numbers arrive later through
        // queryMyQaCount.
        notifyTitleAndData();
        slidingtablayout.setIndicatorColor(CommonUtil.getColor(R.color.blue));
        slidingtablayout.setTextSelectColor(CommonUtil.getColor(R.color.blue));
        slidingtablayout.setUnderlineColor(CommonUtil.getColor(R.color.tab_underline_color));
        slidingtablayout.setTextUnselectColor(CommonUtil.getColor(R.color.chat_name_other_people));
        slidingtablayout.setDividerColor(CommonUtil.getColor(R.color.tab_underline_color));
        // A fresh selection and a reselection both record the position, so selectTabPosition
        // follows the last tab tapped.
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






    private void initView(){
        mTitle.setText(R.string.my_qa);
        Drawable drawable1 = DrawableUtils.tintDrawable(CommonUtil.getDrawable(R.mipmap.fanhui),
                ColorStateList.valueOf(CommonUtil.getColor(R.color.navigation_title_color)));
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // minimum size first, or the icon would not show.
        drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
        mBack.setCompoundDrawables(drawable1, null, null, null);
        initTab();
        queryMyQaCount();
    }

    /**
     * Posts the token and user id read from Setting with NO_CACHE, so each call asks the server
     * again instead of reusing an earlier reply.
     */
    public  void queryMyQaCount(){
        JsonObject paramsObject1 = BasicBean.newInstance(this);
        paramsObject1.addProperty("token", Setting.getInstance(MyQaActivity.this).getToken());
        paramsObject1.addProperty("userId", Setting.getInstance(MyQaActivity.this).getUserId());
        mNetManager.getApiData("qa/queryMyQuestionAnswerCount", paramsObject1, CacheMode.NO_CACHE).subscribe(new YunduoProgressSubscriber<Response<String>>(this, false) {

            @Override
            protected void onHandleSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    // Only flag 0 updates the counts; any other flag leaves the titles as they
                    // were. For example, data with totalMyQuestion 3 and totalMyAnswer 5 retitles
                    // the tabs with 3 and 5.
                    int flag = jsonObject.getInt("flag");
                    if (flag == 0){
                        JSONObject data = jsonObject.getJSONObject("data");
                        if (data != null){
                            setQuestionCount(data.getInt("totalMyQuestion"));
                            setAnsCount(data.getInt("totalMyAnswer"));
                            notifyTitleAndData();
                        }
                    }

                } catch (JSONException e) {
                    // A body that is not valid JSON, or one missing an expected key, ends here and
                    // leaves the previous counts and titles unchanged.
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Formats each title string with its count and hands the pair to the strip, which rebuilds its
     * tabs from the pager; notifyDataSetChanged then redraws them.
     */
    private void notifyTitleAndData(){
        String titles[] = {getString(R.string.my_question,questionCount),getString(R.string.my_answer,ansCount)};
        slidingtablayout.setViewPager(mVpContent,titles);
        slidingtablayout.notifyDataSetChanged();
    }
}
