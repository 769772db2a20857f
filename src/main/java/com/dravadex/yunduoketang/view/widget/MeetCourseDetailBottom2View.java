/*
 * Bottom bar of a course detail screen that draws its action button from the host activity's
 * course and routes taps on it. fillData reads the course from the activity and sets the collect
 * icon. It then picks the button's label, colour, enabled state and visibility, or swaps in a
 * price-and-buy block, from the course's purchase, sale-type, expiry, quota, VIP and price fields.
 * Appointment-style courses (isMeet) take a separate path that also checks the appointment
 * settings and class hours. Taps go through viewClick to collecting or uncollecting over the
 * network, opening contact support, starting purchase through the activity's presenter, opening
 * the appointment screen, or playing video or live content. fillData changes nothing until
 * setActivity has supplied a host, and collecting needs setmNetManager.
 */
package com.dravadex.yunduoketang.view.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.data.ModeController;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.net.request.BasicBean;
import com.dravadex.yunduoketang.net.response.bean.CourseBean;
import com.dravadex.yunduoketang.net.response.bean.MeetSetBean;
import com.dravadex.yunduoketang.net.response.bean.VideoCourseBean;
import com.dravadex.yunduoketang.net.response.bean.YunduoLecture;
import com.dravadex.yunduoketang.net.subsciber.YunduoProgressSubscriber;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.util.JsonUtil;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.util.ToastUtil;
import com.dravadex.yunduoketang.view.activity.MeetCourseDetailBaseActivity;
import com.dravadex.yunduoketang.view.activity.MeetMainActivity;
import com.dravadex.yunduoketang.view.activity.login.ContactUsActivity;
import com.dravadex.yunduoketang.view.activity.presenter.MeetDetail2Presenter;
import com.dravadex.yunduoketang.view.bean.ContactUsBean;
import com.dravadex.yunduoketang.view.bean.CourseLiveFaceHintBean;

/**
 * 课程详情底部
 */
public class MeetCourseDetailBottom2View extends LinearLayout {




    /**
     * Filled by the binding class during construction; fillData swaps its image between the
     * collected and uncollected icons.
     */
    @BindView(R.id.img_collect_icon)
    ImageView img_collect_icon;
    @BindView(R.id.tv_collect_state)
    TextView tv_collect_state;
    @BindView(R.id.tv_buy_price)
    TextView tv_buy_price;
    @BindView(R.id.tv_appointment)
    TextView tv_appointment;
    @BindView(R.id.tv_buy_hint)
    TextView tv_buy_hint;
    /**
     * Price-and-buy block, shown in place of tv_appointment only for a sellable, unexpired,
     * not-full course whose current price is above zero.
     */
    @BindView(R.id.li_buy)
    View li_buy;

    /**
     * Holds what View.inflate returns when given this widget as parent, which is the widget
     * itself, so hiding it hides the whole bar.
     */
    View rootView;


    /**
     * Host screen that supplies the course, the presenter, the class type id and navigation; null
     * until setActivity is called.
     */
    MeetCourseDetailBaseActivity activity;

    public void setmNetManager(NetManager mNetManager) {
        this.mNetManager = mNetManager;
    }

    /**
     * Used only by favorite for the collect and uncollect requests, so it must be set before the
     * collect area is tapped.
     */
    NetManager mNetManager;

    public void setActivity(MeetCourseDetailBaseActivity activity) {
        this.activity = activity;
    }

    public MeetCourseDetailBottom2View(Context context) {
        this(context,null);
    }

    public MeetCourseDetailBottom2View(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    /**
     * Every constructor ends here, so inflation and binding happen once however the view is
     * created.
     */
    public MeetCourseDetailBottom2View(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Attaches the layout under this LinearLayout; ButterKnife.bind then fills the @BindView
        // fields and click listeners, which stay null until this runs.
        View view = View.inflate(context, R.layout.view_meetcoursedetail_2_bottom, this);
        ButterKnife.bind(this, view);
        this.rootView =view;
    }


    public void goneBottomView(){
        this.rootView.setVisibility(GONE);
    }

    public void showBottomView(){
        this.rootView.setVisibility(VISIBLE);
    }

    /**
     * Snapshot of the activity's course taken at the last fillData; viewClick and toCommit read
     * it, while favorite rereads the activity's own copy.
     */
    CourseBean mCourseDetail;

    /**
     * Stores the settings and hint so that a later collect toggle can redraw with the same inputs;
     * returns without changes while the activity or its course is null.
     */
    public void fillData(MeetSetBean meetSetBean,CourseLiveFaceHintBean ch) {
        this.meetSetBean = meetSetBean;
        this.ch =ch;
        if (!CheckUtil.isEmpty(activity)&&!CheckUtil.isEmpty(activity.getmCourseDetail())){
            this.mCourseDetail = activity.getmCourseDetail();

            // Collect flag 1 means collected; null or any other value shows the uncollected icon.
            if(mCourseDetail.getCollectFlag()!=null&&mCourseDetail.getCollectFlag()==1){
                img_collect_icon.setImageResource(R.mipmap.collect_icon);
                tv_collect_state.setText(R.string.now_collect);
            }else {
                img_collect_icon.setImageResource(R.mipmap.uncollect_icon);
                tv_collect_state.setText(R.string.now_collect);
            }
            fillViewData(ch);
        }
    }

    MeetSetBean meetSetBean ;

    CourseLiveFaceHintBean ch;

    /**
     * Regular courses: a bought course (buyFlag 1) hides the bar and labels the button by the
     * presenter's current tab. Otherwise the bar shows and checks run in order: contact-only sale,
     * expiry, quota, VIP-only, then free versus priced. The ch parameter supplies the live or face
     * hint.
     */
    public void fillViewData(CourseLiveFaceHintBean ch){
        if (mCourseDetail.isMeet()){
            fillMeetViewData();
        }else {
            if (mCourseDetail.getBuyFlag()!=null&&mCourseDetail.getBuyFlag()==1){
                // Hides the whole widget; the button settings below still apply and show if
                // showBottomView is called later.
                goneBottomView();
                tv_appointment.setVisibility(VISIBLE);
                li_buy.setVisibility(GONE);
                MeetDetail2Presenter presenter2 = activity.getPresenter2();
                // Tab tags are string resource ids; a tab outside these four cases leaves the
                // button as the previous fill set it.
                switch (presenter2.getCurrentTabTag()){
                    case R.string.meet_tab_detail:
                        tv_appointment.setEnabled(false);
                        CommonUtil.setGradientDrawable(tv_appointment,R.color.blue);
                        tv_appointment.setText("已购买");
                        break;
                    case R.string.live:
                        if (CheckUtil.isNotEmpty(ch)){
                            // A live tab with a hint is tappable, and toCommit then opens the live
                            // page.
                            tv_appointment.setEnabled(true);
                            CommonUtil.setGradientDrawable(tv_appointment,R.color.blue);
                            tv_appointment.setText(ch.getLiveStateHint());
                        } else {
                            tv_appointment.setEnabled(false);
                            CommonUtil.setGradientDrawable(tv_appointment,R.color.gray_four);
                            tv_appointment.setText("暂无直播");
                        }
                        break;
                    case R.string.video:
                        tv_appointment.setEnabled(true);
                        CommonUtil.setGradientDrawable(tv_appointment,R.color.blue);
                        // A recorded study length above zero, e.g. 1, reads as continue learning;
                        // zero or below reads as start learning.
                        String videoState = presenter2.getStudyLen()>0?"继续学习":"开始学习";
                        tv_appointment.setText(videoState);
                        break;
                    case R.string.on_face:
                        if (CheckUtil.isNotEmpty(ch)){
                            // The face-to-face tab shows the hint but stays disabled even when a
                            // hint exists.
                            tv_appointment.setEnabled(false);
                            CommonUtil.setGradientDrawable(tv_appointment,R.color.blue);
                            tv_appointment.setText(ch.getLiveStateHint());
                        } else {
                            tv_appointment.setEnabled(false);
                            CommonUtil.setGradientDrawable(tv_appointment,R.color.gray_four);
                            tv_appointment.setText("暂无面授");
                        }
                        break;
                }
            }else {
                showBottomView();
                tv_appointment.setVisibility(VISIBLE);
                li_buy.setVisibility(GONE);
                //已购买人数, 用来判断是否已报满
                int buyNum = CheckUtil.isNotEmpty(mCourseDetail.getBuyNums()) ? mCourseDetail.getBuyNums() : 0;

                // Sell type 1 is sold only through contact: the button stays enabled either way,
                // red when contact details are set and gray otherwise, and viewClick sends an
                // unbought course to notSoldTip instead of buying.
                if (mCourseDetail.getSellType() == 1){

                    if (!CheckUtil.isEmpty(this.contactUsBean)){
                        tv_appointment.setEnabled(true);
                        CommonUtil.setGradientDrawable(tv_appointment,R.color.red);
                    }else {
                        tv_appointment.setEnabled(true);
                        CommonUtil.setGradientDrawable(tv_appointment,R.color.gray_four);
                    }
                    tv_appointment.setText("联系客服购买");
                }else {
                    // The order sets priority: expiry beats the quota check, which beats the VIP
                    // check, so an expired course that is also full shows expired.
                    if (!mCourseDetail.isDataValid()){
                        tv_appointment.setEnabled(false);
                        CommonUtil.setGradientDrawable(tv_appointment,R.color.gray_four);
                        tv_appointment.setText("已过期");
                    } else if (mCourseDetail.getLimitBuyFlag() == 1 && mCourseDetail.getBuyNumMax() > 0 && mCourseDetail.getBuyNumMax() <= buyNum){

                        // Full when quota limiting is on (limitBuyFlag 1) and a positive maximum
                        // has been reached, e.g. maximum 30 with 30 bought; a maximum of 0 means
                        // no cap.
                        tv_appointment.setEnabled(false);
                        CommonUtil.setGradientDrawable(tv_appointment,R.color.gray_four);
                        tv_appointment.setText("已报满");
                    } else if (mCourseDetail.getOnlyVipFlag() == 1 && mCourseDetail.getUserIsVip() == 0 && Setting.getInstance(activity).getUserId() > 0) {

                        // Blocked only for a logged-in user (id above 0) who is not VIP; a
                        // logged-out user falls through to the price branch and is sent to login
                        // on tap.
                        tv_appointment.setEnabled(false);
                        CommonUtil.setGradientDrawable(tv_appointment,R.color.gray_four);
                        tv_appointment.setText("仅限会员购买");
                    } else   {

                        // The current VIP price decides the branch: zero or below counts as free
                        // and offers a join button, while anything above shows the price block
                        // instead.
                        double currentVipPrice = mCourseDetail.getcurrentVipPrice();
                        if (currentVipPrice <= 0){
                            tv_appointment.setVisibility(VISIBLE);
                            li_buy.setVisibility(GONE);

                            tv_appointment.setEnabled(true);
                            CommonUtil.setGradientDrawable(tv_appointment,R.color.blue);
                            tv_appointment.setText(R.string.join_for_study);
                        }else {
                            tv_appointment.setVisibility(GONE);
                            li_buy.setVisibility(View.VISIBLE);
                            CommonUtil.setGradientDrawable(li_buy,R.color.red);
                            // The label is a yuan sign and a space before covertYuanToString's
                            // formatting of the price.
                            String now_buy = "￥ " + CommonUtil.covertYuanToString(currentVipPrice);
                            tv_buy_price.setText(now_buy);
                            tv_buy_hint.setText(R.string.now_buy);
                        }

                    }

                }
            }

        }

    }

    /**
     * Appointment-course version. A bought course hides the bar and labels the button with the
     * first failing check among outdated course, appointments not allowed and hours used up, or
     * else enables booking. An unbought course runs the same sale checks as fillViewData.
     */
    private void fillMeetViewData() {
        if (mCourseDetail.getBuyFlag()!=null&&mCourseDetail.getBuyFlag()==1){
            goneBottomView();
            tv_appointment.setVisibility(VISIBLE);
            li_buy.setVisibility(GONE);
            if (mCourseDetail.getIsOutDate() == 1){
                tv_appointment.setEnabled(false);
                CommonUtil.setGradientDrawable(tv_appointment,R.color.gray_four);
                tv_appointment.setText("课程已过期");
                // Each early return stops later checks from overwriting the disabled label.
                return;
            }
            if (meetSetBean.getStuCanMeet() == 0){
                tv_appointment.setEnabled(false);
                CommonUtil.setGradientDrawable(tv_appointment,R.color.gray_four);
                tv_appointment.setText("不可约课");
                return;
            }
            // A total of 0 skips the hour check; otherwise booked hours at or above the total,
            // e.g. 10 of 10, block further booking.
            if (mCourseDetail.getMeet_totalClassHour() != 0
                    && mCourseDetail.getMeet_lessonPlan() >= mCourseDetail. getMeet_totalClassHour()){
                tv_appointment.setEnabled(false);
                CommonUtil.setGradientDrawable(tv_appointment,R.color.gray_four);
                tv_appointment.setText(R.string.meet_hour_out);
                return;
            }
            // When the appointment service is open, a tap here leads toCommit to MeetMainActivity.
            tv_appointment.setEnabled(true);
            CommonUtil.setGradientDrawable(tv_appointment,R.color.blue);
            tv_appointment.setText("立即约课");
        }else {
            showBottomView();
            tv_appointment.setVisibility(VISIBLE);
            li_buy.setVisibility(GONE);
            //已购买人数, 用来判断是否已报满
            int buyNum = CheckUtil.isNotEmpty(mCourseDetail.getBuyNums()) ? mCourseDetail.getBuyNums() : 0;

            if (mCourseDetail.getSellType() == 1){

                if (!CheckUtil.isEmpty(this.contactUsBean)){
                    tv_appointment.setEnabled(true);
                    CommonUtil.setGradientDrawable(tv_appointment,R.color.red);
                }else {
                    tv_appointment.setEnabled(true);
                    CommonUtil.setGradientDrawable(tv_appointment,R.color.gray_four);
                }
                tv_appointment.setText("联系客服购买");
            }else {
                if (!mCourseDetail.isDataValid()){
                    tv_appointment.setEnabled(false);
                    CommonUtil.setGradientDrawable(tv_appointment,R.color.gray_four);
                    tv_appointment.setText("已过期");
                } else if (mCourseDetail.getLimitBuyFlag() == 1 && mCourseDetail.getBuyNumMax() > 0 && mCourseDetail.getBuyNumMax() <= buyNum){

                    tv_appointment.setEnabled(false);
                    CommonUtil.setGradientDrawable(tv_appointment,R.color.gray_four);
                    tv_appointment.setText("已报满");
                } else if (mCourseDetail.getOnlyVipFlag() == 1 && mCourseDetail.getUserIsVip() == 0 && Setting.getInstance(activity).getUserId() > 0) {

                    tv_appointment.setEnabled(false);
                    tv_appointment.setBackgroundResource(R.color.gray_four);
                    tv_appointment.setText("仅限会员购买");
                } else   {

                    double currentVipPrice = mCourseDetail.getcurrentVipPrice();
                    if (currentVipPrice <= 0){
                        tv_appointment.setVisibility(VISIBLE);
                        li_buy.setVisibility(GONE);

                        tv_appointment.setEnabled(true);
                        CommonUtil.setGradientDrawable(tv_appointment,R.color.blue);
                        tv_appointment.setText(R.string.join_for_study);
                    }else {
                        tv_appointment.setVisibility(GONE);
                        li_buy.setVisibility(View.VISIBLE);
                        CommonUtil.setGradientDrawable(li_buy,R.color.red);
                        String now_buy = "￥ " + CommonUtil.covertYuanToString(currentVipPrice);
                        tv_buy_price.setText(now_buy);
                        tv_buy_hint.setText(R.string.now_buy);
                    }

                }

            }
        }
    }





    /**
     * Single handler wired by the binding class to three views and dispatched by view id.
     */
    @OnClick({R.id.li_collect,R.id.tv_appointment,R.id.li_buy})
    public void viewClick(View v){
        switch (v.getId()){
            case R.id.li_collect:
                favorite();
                break;
            case R.id.tv_appointment:
                // An unbought contact-only course goes to notSoldTip; every other case, including
                // a null course, goes to toCommit, which returns at once on a null course.
                if(!CheckUtil.isEmpty(mCourseDetail) && mCourseDetail.getBuyFlag()!=1 && mCourseDetail.getSellType() == 1){
                    notSoldTip();
                }else{
                    toCommit();
                }
                break;
            case R.id.li_buy:
                // Purchase starts only for a logged-in user; otherwise idLogined opens login
                // instead.
                if (idLogined()){
                    activity.getPresenter2().buy();
                }
                break;
        }
    }

    /**
     * 下架提示
     */
    private void notSoldTip() {

        // With contact details, opens the contact screen with them; without them, shows the fixed
        // tip as a toast.
        if (CheckUtil.isNotEmpty(this.contactUsBean)){
            ContactUsActivity.startActivity(getContext(),contactUsBean);
        }else {
            ToastUtil.showStringToast(getContext(),getContext().getString(R.string.detail_bottom_view_tip));
        }
    }

    /**
     * 马上学习    的业务
     */
    private void toCommit() {
        if (CheckUtil.isEmpty(mCourseDetail)){
            return;
        }
        // Appointment courses need login and an open appointment service (meet_service 1); bought
        // ones then open the appointment screen with the class type id, and unbought ones start
        // purchase.
        if (mCourseDetail.isMeet()){
            if (idLogined()){
                if (!isOpenMeetServer()) {
                    // 未开通约课服务
                    ToastUtil.showToast(activity, R.string.no_open_meet_server);
                }else {
                    if (mCourseDetail.getBuyFlag()!=null&&mCourseDetail.getBuyFlag()==1){
                        Intent meetMain = new Intent(activity, MeetMainActivity.class);
                        meetMain.putExtra("COURSE_ID", activity.getClassTypeId());
                        activity.startActivity(meetMain);
                    }else {
                        if (idLogined()){
                            activity.getPresenter2().buy();
                        }
                    }
                }
            }
        }else {
            if (mCourseDetail.getBuyFlag()!=null&&mCourseDetail.getBuyFlag()==1){
                MeetDetail2Presenter presenter2 = activity.getPresenter2();
                // A bought regular course acts by current tab: video resumes the unfinished video,
                // live opens the live page, and other tabs do nothing.
                switch (presenter2.getCurrentTabTag()){
                    case R.string.video:
                        Object[] objects;
                        try {
                            // Index 0 is read as the video course and index 1 as the lecture; any
                            // exception from fetching or casting is printed and the tap is
                            // ignored.
                            objects =presenter2.getUnFinishVideo();
                            activity.onVideoClick((VideoCourseBean) objects[0],(YunduoLecture)objects[1],true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case R.string.live:
                        activity.toLivePage();
                        break;
                }
            }else {
                if (idLogined()){
                    activity.getPresenter2().buy();
                }
            }


        }
    }

    /**
     * 判断是否已登录
     */
    private boolean idLogined() {
        // A user id of -1 means logged out: login opens and false is returned so callers stop; any
        // other id, 0 included, counts as logged in.
        if (Setting.getInstance(activity).getUserId() == -1) {
            ModeController.startLogin(activity);
            return false;
        }
        return true;
    }



    /**
     * False when no settings were passed to fillData, so appointment booking is refused until they
     * are supplied.
     */
    private boolean isOpenMeetServer() {
        return CheckUtil.isNotEmpty(meetSetBean) && meetSetBean.getMeet_service() == 1;
    }

    /**
     * 收藏
     */
    private void favorite() {
        // Reads the activity's current course on each tap, so the flag flipped after a successful
        // request steers the next tap.
        if (!CheckUtil.isEmpty(activity)&&!CheckUtil.isEmpty(activity.getmCourseDetail())){
            if (Setting.getInstance(activity).getUserId() == -1L) {
                ModeController.startLogin(activity);
                return;
            }
            CourseBean bean =activity.getmCourseDetail();

            JsonObject json = BasicBean.newInstance(activity);
            json.addProperty("token", Setting.getInstance(activity).getToken());
            json.addProperty("userId", Setting.getInstance(activity).getUserId());
            // When already collected, the id goes as a one-element array to the uncollect endpoint
            // through getApiDataFirstNet; otherwise it goes as a plain value to the collect
            // endpoint with no cache.
            if (bean.getCollectFlag()!=null&&bean.getCollectFlag()==1){
                JsonArray comIds = new JsonArray();
                comIds.add(bean.getComId());
                json.add("comId", comIds);

                mNetManager.getApiDataFirstNet("course/unCollectionCourse", json)
                        .subscribe(new YunduoProgressSubscriber<Response<String>>(activity) {
                            @Override
                            protected void onHandleSuccess(Response<String> bodyResponse) {
                                JsonObject result = JsonUtil.json2Bean(bodyResponse.body(), new TypeToken<JsonObject>() {
                                });
                                // Response flag 0 means success: the local flag drops to 0 and
                                // fillData redraws with the stored settings and hint; any other
                                // flag changes nothing.
                                int code = result.get("flag").getAsInt();
                                if (code == 0) {
                                    Toast.makeText(activity, "取消收藏成功", Toast.LENGTH_SHORT).show();
                                    activity.getmCourseDetail().setCollectFlag(0);
                                    fillData(meetSetBean,ch);
                                }
                            }

                        });
            }else {
                json.addProperty("comId", bean.getComId());
                mNetManager.getApiData("course/collectionCourse", json, CacheMode.NO_CACHE)
                        .subscribe(new YunduoProgressSubscriber<Response<String>>(activity) {
                            @Override
                            protected void onHandleSuccess(Response<String> bodyResponse) {
                                JsonObject result = JsonUtil.json2Bean(bodyResponse.body(), new TypeToken<JsonObject>() {
                                });
                                int code = result.get("flag").getAsInt();
                                // On flag 0 the course is marked collected (1) and the bar is
                                // redrawn; other flags leave the state as it was.
                                if (code == 0) {
                                    Toast.makeText(activity, "收藏成功", Toast.LENGTH_SHORT).show();
                                    activity.getmCourseDetail().setCollectFlag(1);
                                    fillData(meetSetBean,ch);
                                }
                            }

                        });

            }
        }

    }

    /**
     * Contact details for contact-only sales; they set the button colour during fill and the
     * target of notSoldTip, so they must be set before fillData for the colour to match.
     */
    ContactUsBean contactUsBean;



    public void setContactUsBean(ContactUsBean contactUsBean){
        this.contactUsBean = contactUsBean;
    }


}
