/*
 * Shows a course's detail page: its name, buyer count, class hours, price, validity period, a
 * web-rendered description and an optional foldable list of member discounts. The host activity
 * given to newInstance supplies the fold state, resources and the finishing checks. The course
 * arrives through setData, which may run before or after the views exist. fillData runs from both
 * initView and setData and does nothing until the web view is bound and a course is stored, so
 * whichever call comes second draws the page; onResume redraws it from the stored course.
 */
package com.dravadex.yunduoketang.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.net.response.bean.CourseBean;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.util.TextViewUtils;
import com.dravadex.yunduoketang.view.activity.MeetCourseDetailBaseActivity;
import com.dravadex.yunduoketang.view.adapter.MeetMemberAdapter;
import com.dravadex.yunduoketang.view.widget.EmptyHintView;
import com.dravadex.yunduoketang.view.widget.qbsdk.X5WebView;
import com.zrq.spanbuilder.Spans;

import java.util.Locale;

public class MeetDetailFragment extends ScrollBaseFragment {

    @BindView(R.id.scrollview)
    ScrollView mScrollView;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.li_member)
    LinearLayout li_member;
    @BindView(R.id.course_detail_describe)
    X5WebView mDescribe;
    @BindView(R.id.tv_more_member)
    TextView tv_more_member;
    @BindView(R.id.tv_desc_buy_info)
    TextView tv_desc_buy_info;
    @BindView(R.id.tv_desc_price)
    TextView tv_desc_price;
    @BindView(R.id.sb_valid_time)
    SuperButton sb_valid_time;
    @BindView(R.id.empty_view)
    EmptyHintView emptyHintView;
    /**
     * Last course passed to setData, kept so initView and onResume can draw it again.
     */
    CourseBean courseDetail;
    MeetMemberAdapter memberAdapter;
    /**
     * Set only by newInstance; used for resources, fold state and the finishing check in the
     * description loader.
     */
    MeetCourseDetailBaseActivity activity;

    public static MeetDetailFragment newInstance(MeetCourseDetailBaseActivity activity) {
        MeetDetailFragment fragment = new MeetDetailFragment();
        fragment.activity = activity;
        return fragment;
    }

    @Override
    public void onFirstUserVisible(boolean isVisibleToUser) {

    }

    @Override
    public boolean canScrollVertically(int v) {
        // Answers from the scroll view, so the enclosing container knows whether this page can
        // still scroll in direction v.
        return mScrollView.canScrollVertically(v);
    }

    @Override
    public void onFlingOver(int y, long duration) {
        mScrollView.smoothScrollBy(0, y);
    }

    @Override
    public void onUserVisible() {

    }

    @Override
    public void onUserInvisible() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_meet_course_detail);
        ButterKnife.bind(this, mContentView);
        fillData();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (CheckUtil.isNotEmpty(courseDetail)) {
            setData(courseDetail);
        }
    }

    public void setData(CourseBean detail) {
        // An empty detail is ignored, leaving any previously stored course on screen.
        if (CheckUtil.isEmpty(detail)) {
            return;
        }
        this.courseDetail = detail;
        fillData();
    }

    private void fillData() {
        // The mDescribe check covers setData calls that arrive before initView has bound the
        // views.
        if (CheckUtil.isEmpty(mDescribe) || CheckUtil.isEmpty(courseDetail)) {
            return;
        }
        // With no description text the hint is shown and the web page is not loaded at all.
        if (TextUtils.isEmpty(courseDetail.getDetailDesc())) {
            emptyHintView.setVisibility(View.VISIBLE);
            emptyHintView.setHintContent("此课程暂时没有课程介绍");
        } else {
            emptyHintView.setVisibility(View.GONE);
            loadDescibe();
        }

        setDetailTop();
    }

    private void setDetailTop() {
        TextViewUtils.setText(tvName, courseDetail.getName());
        // The buyer count is the base count plus actual buys, each taken as 0 when CheckUtil
        // reports it empty; e.g. base 100 and buys 23 show 123.
        int realBuyNums = (CheckUtil.isNotEmpty(courseDetail.getBaseNums())
                ? courseDetail.getBaseNums()
                : 0)+
                (CheckUtil.isNotEmpty(courseDetail.getBuyNums())
                ? courseDetail.getBuyNums()
                : 0);

        StringBuffer  buffer=new StringBuffer();
        buffer.append("购买人数："+realBuyNums);

        // For meet courses with buyFlag 1 the remaining hours are total minus lesson plan, e.g. 20
        // total and 8 planned show 12. Without buyFlag 1 the total itself is shown. A total of 0
        // shows the unlimited label in both cases.
        if (courseDetail.isMeet()){
            if (courseDetail.getBuyFlag()==1){
                buffer.append("     剩余课时数：");
                if (courseDetail.getMeet_totalClassHour()==0){
                    buffer.append("不限数量");
                }else{
                    buffer.append((courseDetail.getMeet_totalClassHour()-courseDetail.getMeet_lessonPlan()+""));
                }
            }else{
                buffer.append("     课时数：");
                if (courseDetail.getMeet_totalClassHour()==0){
                    buffer.append("不限数量");
                }else{
                    buffer.append(""+courseDetail.getMeet_totalClassHour());
                }
            }
        }else{

            // Other courses add the hour count only when it is positive, the course is not mixed
            // and videoFlag is 1.
            if (courseDetail.getMeet_totalClassHour()>0&&!courseDetail.isMix()) {
                if (courseDetail.getVideoFlag()==1) {
                    buffer.append("     课时数：" + courseDetail.getMeet_totalClassHour());
                }

            }

        }



        tv_desc_buy_info.setText(buffer.toString());


        courseDetail.getcurrentVipPrice();

        Spans.Builder builder = Spans.builder();
        // Price text is built only for sellType 0 with a non-empty real price; otherwise nothing
        // is added to the builder.
        if (courseDetail.getSellType() == 0) {
            if (CheckUtil.isNotEmpty(courseDetail.getRealPrice())) {
                // When isHideOriginalPrice is 0, three spaces separate the real price from the
                // original price that follows it.
                if (courseDetail.getIsHideOriginalPrice() == 0) {
                    builder.text("￥" + CommonUtil.covertYuanToString(courseDetail.getRealPrice()), 20, CommonUtil.getColor(R.color.price_color));
                    builder.text("   ");
                } else {
                    builder.text("￥" + CommonUtil.covertYuanToString(courseDetail.getRealPrice()), 20, CommonUtil.getColor(R.color.price_color));

                }


                if (CheckUtil.isNotEmpty(courseDetail.getOriginalPrice())) {
                    if (courseDetail.getIsHideOriginalPrice() == 0) {
                        // The original price is drawn smaller and gray with a line through it, and
                        // only when isHideOriginalPrice is 0.
                        builder.text("￥" + CommonUtil.covertYuanToString(courseDetail.getOriginalPrice()), 16, activity.getResources().getColor(R.color.gray_four)).deleteLine();
                    }
                }


            }

        }

        Spans spans = builder.build();
        tv_desc_price.setText(spans);

        int buyFlag = courseDetail.getBuyFlag();
        // With buyFlag 1 the price view is hidden, whatever text was built above.
        tv_desc_price.setVisibility(buyFlag == 1 ? View.GONE : View.VISIBLE);

        String time = "";
        // When is_vali_day is 1, yxq is shown as a number of valid days. Otherwise yxq is shown as
        // an end date, except that the exact value 无限期 gets the unlimited-days label.
        if (courseDetail.getBuyFlag() == 1) {
            if (courseDetail.getIs_vali_day() == 1) {
                time = "课程有效天数：" + courseDetail.getYxq();
            } else {
                if (!"无限期".equals(courseDetail.getYxq())) {
                    time = "课程有效期至：" + courseDetail.getYxq();
                } else {
                    time = "课程有效期至：不限天数";
                }
            }

        } else {
            if (courseDetail.getIs_vali_day() == 1) {
                time = "课程有效天数：" + courseDetail.getYxq();
            } else {
                if (!"无限期".equals(courseDetail.getYxq())) {
                    time = "课程有效期至：" + courseDetail.getYxq();
                } else {
                    time = "课程有效期至：不限天数";
                }
            }

        }
        sb_valid_time.setTextColor(CommonUtil.getColor(R.color.price_color));
        sb_valid_time.setText(time);

        // The discount block is shown only when the course has member discounts. The adapter is
        // rebuilt on each draw, and initFold sets its fold state before it is attached.
        if (CheckUtil.isNotEmpty(courseDetail.getClassTypeMemberDiscounts())) {
            li_member.setVisibility(View.VISIBLE);
            recyclerview.setOverScrollMode(View.OVER_SCROLL_NEVER);
            recyclerview.setLayoutManager(new LinearLayoutManager(activity));
            memberAdapter = new MeetMemberAdapter(activity, courseDetail);
            initFold();
            recyclerview.setAdapter(memberAdapter);
        } else {
            li_member.setVisibility(View.GONE);
        }
    }


    private void loadDescibe() {
        String schoolUrl = Setting.getInstance(YunApplation.context)
                .getSchoolUrl();
        // The host comes from Setting; Locale.CHINA fixes how the %2$d course id is formatted.
        String url = String.format(Locale.CHINA,
                "http://%1$s/interfaces/getVideoDetail?id=%2$d&type=class", schoolUrl,
                courseDetail.getId());

        mDescribe.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (activity.isFinishing() || activity.isDestroyed()) { //防止页面销毁后引起的空指针
                    return;
                }

                // Only at full progress is the web view switched to wrap-content height, so it
                // takes its content's height inside the scroll view.
                if (newProgress >= 100) {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
                    );
                    mDescribe.setLayoutParams(layoutParams);
                    mDescribe.requestLayout();
                }
            }
        });
        // Each draw calls reload and then loads the current course's URL.
        mDescribe.reload();
        mDescribe.loadUrl(url);
    }

    /**
     * 设置折叠的View
     */
    private void initFold() {
        // Fold state lives in the activity, so it is kept when the fragment redraws. initFold
        // passes it to the adapter and sets the toggle label to match: 查看更多 when only one item
        // shows, 收起更多 otherwise.
        memberAdapter.initUnCollapsed(activity.isOnlyShowOneItem());
        if (activity.isOnlyShowOneItem()) {
            tv_more_member.setText("查看更多");
        } else {
            tv_more_member.setText("收起更多");
        }
    }

    @OnClick({R.id.tv_more_member})
    protected void viewClick(View v) {
        if (v.getId() == R.id.tv_more_member) {//切换折叠状态
            // The activity flips its flag, and initFold re-reads it for the adapter and the label.
            activity.changeOnlyShowOneItem();
            initFold();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The web view is destroyed together with the fragment's views.
        mDescribe.destroy();
    }
}
