/*
 * Renders and handles the bottom action bar of a course detail screen: a collect toggle, a Q&A
 * entry and one main button whose text, colour and enabled state depend on the course. The host
 * activity supplies the course through setActivity, and fillData reads it and chooses either the
 * face-to-face meeting path (fillMeetViewData) or the general path (fillViewData). Clicks come
 * back through viewClick, which logs in, buys, plays, books, opens Q&A or toggles the collect
 * state through the network manager. Collect success writes the new flag into the activity's
 * course and calls fillData again, so the stored meetSetBean and ch must stay current.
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
import com.dravadex.yunduoketang.view.activity.QaListActivity;
import com.dravadex.yunduoketang.view.activity.login.ContactUsActivity;
import com.dravadex.yunduoketang.view.activity.presenter.MeetDetailPresenter;
import com.dravadex.yunduoketang.view.bean.ContactUsBean;
import com.dravadex.yunduoketang.view.bean.CourseLiveFaceHintBean;

public class MeetCourseDetailBottomView extends LinearLayout {
    @BindView(R.id.img_collect_icon)
    ImageView img_collect_icon;
    @BindView(R.id.tv_collect_state)
    TextView tv_collect_state;

    @BindView(R.id.tv_qa_state)
    TextView tv_qa_state;

    @BindView(R.id.tv_buy_price)
    TextView tv_buy_price;
    @BindView(R.id.tv_appointment)
    TextView tv_appointment;
    @BindView(R.id.tv_buy_hint)
    TextView tv_buy_hint;
    @BindView(R.id.li_buy)
    View li_buy;

    @BindView(R.id.li_qa)
    LinearLayout li_qa;
    @BindView(R.id.line0)
    View line0;
    /**
     * Copy of the activity's course taken by fillData; the render and click code read this field,
     * while favorite reads the activity directly.
     */
    CourseBean mCourseDetail;
    /**
     * Used only by favorite, so it must be set before the collect button is tapped.
     */
    NetManager mNetManager;
    /**
     * Must be set before fillData; without it fillData returns before anything is drawn.
     */
    MeetCourseDetailBaseActivity activity;


    public MeetCourseDetailBottomView(Context context) {
        this(context, null);
    }

    public MeetCourseDetailBottomView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MeetCourseDetailBottomView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    public void setmNetManager(NetManager mNetManager) {
        this.mNetManager = mNetManager;
    }

    public void setActivity(MeetCourseDetailBaseActivity activity) {
        this.activity = activity;
    }

    private void initView(Context mContext) {
        // With this view as the root, the layout is attached to it and this view is returned, so
        // ButterKnife binds the fields against this view itself.
        View view = View.inflate(mContext, R.layout.view_meetcoursedetail_bottom, this);
        ButterKnife.bind(this, view);
    }

    /**
     * Kept so favorite can redraw through fillData after a collect change without the caller
     * passing them again.
     */
    MeetSetBean meetSetBean;
    CourseLiveFaceHintBean ch;

    /**
     * Stores both arguments before the early returns, so a later redraw still has them even when
     * the first call drew nothing.
     */
    public void fillData(MeetSetBean meetSetBean, CourseLiveFaceHintBean ch) {
        this.meetSetBean = meetSetBean;
        this.ch = ch;
        if (CheckUtil.isEmpty(activity)) return;
        if (CheckUtil.isEmpty(activity.getmCourseDetail())) return;
        mCourseDetail = activity.getmCourseDetail();
        // A collect flag of 1 shows the filled icon with the uncollect text; null or any other
        // value shows the empty icon with the collect text.
        if (mCourseDetail.getCollectFlag() != null && mCourseDetail.getCollectFlag() == 1) {
            img_collect_icon.setImageResource(R.mipmap.collect_icon);
            tv_collect_state.setText(R.string.now_uncollect);
        } else {
            img_collect_icon.setImageResource(R.mipmap.uncollect_icon);
            tv_collect_state.setText(R.string.now_collect);
        }
        tv_qa_state.setText(R.string.mv_qa);
        fillViewData(ch);
    }

    public void fillViewData(CourseLiveFaceHintBean ch) {
        // A stuAuth value of 1 shows the Q&A entry and its divider; any other value hides both.
        line0.setVisibility(mCourseDetail.getStuAuth() == 1 ? View.VISIBLE : View.GONE);
        li_qa.setVisibility(mCourseDetail.getStuAuth() == 1 ? View.VISIBLE : View.GONE);
        // Meeting courses take their own branch and skip all the tab-based logic below.
        if (mCourseDetail.isMeet()) {
            fillMeetViewData();
            return;
        }
        if (mCourseDetail.getBuyFlag() != null && mCourseDetail.getBuyFlag() == 1) {
            tv_appointment.setVisibility(View.VISIBLE);
            li_buy.setVisibility(View.GONE);
            MeetDetailPresenter presenter = activity.getPresenter();
            // For bought courses the button follows the selected tab; a tab not listed here leaves
            // the button as it was.
            switch (presenter.getCurrentTabTag()) {
                case R.string.video:
                    tv_appointment.setEnabled(true);
                    tv_appointment.setBackgroundResource(R.color.blue);
                    int len = presenter.getMDirectoryFragment().getStudyLen();
                    // Shows "continue learning" once some study length exists and "start learning"
                    // when it is 0 or less.
                    String txt = len > 0 ? "继续学习" : "开始学习";
                    tv_appointment.setText(txt);
                    break;
                case R.string.live:
                    if (CheckUtil.isNotEmpty(ch)) {
                        tv_appointment.setEnabled(true);
                        tv_appointment.setBackgroundResource(R.color.blue);
                        tv_appointment.setText(ch.getLiveStateHint());
                    } else {
                        tv_appointment.setEnabled(false);
                        tv_appointment.setBackgroundResource(R.color.gray_four);
                        tv_appointment.setText("暂无直播");
                    }
                    break;
                case R.string.on_face:
                    if (CheckUtil.isNotEmpty(ch)) {
                        tv_appointment.setEnabled(false);
                        tv_appointment.setBackgroundResource(R.color.blue);
                        tv_appointment.setText(ch.getLiveStateHint());
                    } else {
                        tv_appointment.setEnabled(false);
                        tv_appointment.setBackgroundResource(R.color.gray_four);
                        tv_appointment.setText("暂无面授");
                    }
                    break;
                case R.string.meet_tab_detail:
                case R.string.meet_tab_material:
                    tv_appointment.setEnabled(false);
                    tv_appointment.setBackgroundResource(R.color.gray_four);
                    tv_appointment.setText("已购买");
                    break;
            }
        } else {
            tv_appointment.setVisibility(View.VISIBLE);
            li_buy.setVisibility(View.GONE);
            // A null buy count is treated as 0. The checks below run in order and the first match
            // wins: contact sale, expired, sold out, members only, then price. Sold out example:
            // limit flag 1, max 50 and 50 bought gives 50 <= 50, so the button shows as full; a
            // max of 0 turns the cap off.
            int buyNum = CheckUtil.isNotEmpty(mCourseDetail.getBuyNums()) ? mCourseDetail.getBuyNums() : 0;
            // 不可直接购买 需联系客服
            if (mCourseDetail.getSellType() == 1) {
                // Sell type 1 means the course is bought through customer service. The button
                // stays enabled either way and turns red only when setContactUsBean has supplied
                // contact details, read at draw time.
                if (!CheckUtil.isEmpty(contactUsBean)) {
                    tv_appointment.setEnabled(true);
                    tv_appointment.setBackgroundResource(R.color.red);
                } else {
                    tv_appointment.setEnabled(true);
                    tv_appointment.setBackgroundResource(R.color.gray_four);
                }
                tv_appointment.setText("联系客服购买");
            } else if (!mCourseDetail.isDataValid()) {
                // 课程过期不能购买
                tv_appointment.setEnabled(false);
                tv_appointment.setBackgroundResource(R.color.gray_four);
                tv_appointment.setText("已过期");
            } else if (mCourseDetail.getLimitBuyFlag() == 1 && mCourseDetail.getBuyNumMax() > 0 && mCourseDetail.getBuyNumMax() <= buyNum) {
                // 售卖报满了
                tv_appointment.setEnabled(false);
                tv_appointment.setBackgroundResource(R.color.gray_four);
                tv_appointment.setText("已报满");
            } else if (mCourseDetail.getOnlyVipFlag() == 1 && mCourseDetail.getUserIsVip() == 0 && Setting.getInstance(activity).getUserId() > 0) {
                // vip购买
                tv_appointment.setEnabled(false);
                tv_appointment.setBackgroundResource(R.color.gray_four);
                tv_appointment.setText("仅限会员购买");
            } else {
                //不是会员购买的课程或者自己是vip
                double price = mCourseDetail.getcurrentVipPrice();// 购买价格
                // A price of zero or less is a free course and shows the join button; any positive
                // price switches to the separate buy block.
                if (price <= 0.0) {
                    // 免费
                    tv_appointment.setVisibility(View.VISIBLE);
                    li_buy.setVisibility(View.GONE);
                    tv_appointment.setEnabled(true);
                    tv_appointment.setBackgroundResource(R.color.red);
                    tv_appointment.setText(R.string.join_for_study);
                } else {
                    // 收费购买
                    tv_appointment.setVisibility(View.GONE);
                    // The buy block and the single button are shown one at a time, so each branch
                    // sets both visibilities.
                    li_buy.setVisibility(View.VISIBLE);
                    li_buy.setBackgroundColor(CommonUtil.getColor(R.color.red));
                    String priceTxt = "￥ " + CommonUtil.covertYuanToString(price);
                    tv_buy_price.setText(priceTxt);
                    tv_buy_hint.setText(R.string.now_buy);
                }
            }
        }
    }

    private void fillMeetViewData() {
        if (mCourseDetail.getBuyFlag() != null && mCourseDetail.getBuyFlag() == 1) {
            tv_appointment.setVisibility(View.VISIBLE);
            li_buy.setVisibility(View.GONE);
            // For bought meeting courses the order is: out of date, meeting not allowed, class
            // hours used up, else book now. Hours example: total 10 and 10 planned gives 10 >= 10,
            // so hours are out; a total of 0 skips this check. meetSetBean must be non-null here.
            if (mCourseDetail.getIsOutDate() == 1) {
                // 课程过期不能约课
                tv_appointment.setEnabled(false);
                tv_appointment.setBackgroundResource(R.color.gray_four);
                tv_appointment.setText("课程已过期");
            } else if (meetSetBean.getStuCanMeet() == 0) {
                // 不可约课
                tv_appointment.setEnabled(false);
                tv_appointment.setBackgroundResource(R.color.gray_four);
                tv_appointment.setText("不可约课");
            } else if (mCourseDetail.getMeet_totalClassHour() != 0 && mCourseDetail.getMeet_lessonPlan() >= mCourseDetail.getMeet_totalClassHour()) {
                // 课时已报完
                tv_appointment.setEnabled(false);
                tv_appointment.setBackgroundResource(R.color.gray_four);
                tv_appointment.setText(R.string.meet_hour_out);
            } else {
                tv_appointment.setEnabled(true);
                tv_appointment.setBackgroundResource(R.color.blue);
                tv_appointment.setText("立即约课");
            }
        } else {
            tv_appointment.setVisibility(View.VISIBLE);
            li_buy.setVisibility(View.GONE);
            // Unbought meeting courses repeat the general purchase checks, except that the
            // free-course button is blue instead of red.
            int buyNum = CheckUtil.isNotEmpty(mCourseDetail.getBuyNums()) ? mCourseDetail.getBuyNums() : 0;
            // 不可直接购买 需联系客服
            if (mCourseDetail.getSellType() == 1) {
                if (!CheckUtil.isEmpty(contactUsBean)) {
                    tv_appointment.setEnabled(true);
                    tv_appointment.setBackgroundResource(R.color.red);
                } else {
                    tv_appointment.setEnabled(true);
                    tv_appointment.setBackgroundResource(R.color.gray_four);
                }
                tv_appointment.setText("联系客服购买");
            } else if (!mCourseDetail.isDataValid()) {
                // 课程过期不能购买
                tv_appointment.setEnabled(false);
                tv_appointment.setBackgroundResource(R.color.gray_four);
                tv_appointment.setText("已过期");
            } else if (mCourseDetail.getLimitBuyFlag() == 1 && mCourseDetail.getBuyNumMax() > 0 && mCourseDetail.getBuyNumMax() <= buyNum) {
                // 售卖报满了
                tv_appointment.setEnabled(false);
                tv_appointment.setBackgroundResource(R.color.gray_four);
                tv_appointment.setText("已报满");
            } else if (mCourseDetail.getOnlyVipFlag() == 1 && mCourseDetail.getUserIsVip() == 0 && Setting.getInstance(activity).getUserId() > 0) {
                // vip购买
                tv_appointment.setEnabled(false);
                tv_appointment.setBackgroundResource(R.color.gray_four);
                tv_appointment.setText("仅限会员购买");
            } else {
                //不是会员购买的课程或者自己是vip
                double price = mCourseDetail.getcurrentVipPrice();// 购买价格
                if (price <= 0.0) {
                    // 免费
                    tv_appointment.setVisibility(View.VISIBLE);
                    li_buy.setVisibility(View.GONE);
                    tv_appointment.setEnabled(true);
                    tv_appointment.setBackgroundResource(R.color.blue);
                    tv_appointment.setText(R.string.join_for_study);
                } else {
                    // 收费购买
                    tv_appointment.setVisibility(View.GONE);
                    li_buy.setVisibility(View.VISIBLE);
                    li_buy.setBackgroundColor(CommonUtil.getColor(R.color.red));
                    String priceTxt = "￥ " + CommonUtil.covertYuanToString(price);
                    tv_buy_price.setText(priceTxt);
                    tv_buy_hint.setText(R.string.now_buy);
                }
            }
        }
    }

    /**
     * Receives clicks from the four bound views; the collect layout has no field and is reached
     * only through this method.
     */
    @OnClick({R.id.li_buy, R.id.li_collect, R.id.li_qa, R.id.tv_appointment})
    public void viewClick(View v) {
        switch (v.getId()) {
            case R.id.li_buy:
                if (idLogined()) {
                    activity.getPresenter().buy();
                }
                break;
            case R.id.li_collect:
                favorite();
                break;
            case R.id.li_qa:
                qaFa();
                break;
            case R.id.tv_appointment:
                // 不可售卖 去联系客服页面
                if (
                        !CheckUtil.isEmpty(mCourseDetail)
                                && (mCourseDetail.getBuyFlag() == null || mCourseDetail.getBuyFlag() != 1)
                                && mCourseDetail.getSellType() == 1) {
                    // Uses the same test as the contact-sale display branch (not bought and sell
                    // type 1), so a tap matches what the button shows.
                    notSoldTip();
                } else {
                    toCommit();
                }
                break;
        }
    }

    /**
     * Opens the contact page when contact details exist, otherwise shows a tip toast.
     */
    private void notSoldTip() {
        if (CheckUtil.isNotEmpty(contactUsBean)) {
            ContactUsActivity.startActivity(getContext(), contactUsBean);
        } else {
            ToastUtil.showStringToast(getContext(), getContext().getString(R.string.detail_bottom_view_tip));
        }
    }

    /**
     * Does nothing when no course is loaded; TYPE 2 and the course and category ids tell
     * QaListActivity which course to list, and the zero transition removes the switch animation.
     */
    private void qaFa() {
        if (CheckUtil.isNotEmpty(mCourseDetail)) {
            Intent intent = new Intent(getContext(), QaListActivity.class);
            intent.putExtra("TYPE", 2);
            intent.putExtra("courseId", mCourseDetail.getId());
            intent.putExtra("itemOneId", mCourseDetail.getItemOneId());
            intent.putExtra("itemSecondId", mCourseDetail.getItemSecondId());
            intent.putExtra("courseName", mCourseDetail.getName());
            getContext().startActivity(intent);
            activity.overridePendingTransition(0, 0);
        }
    }

    /**
     * Meeting courses need login and an open meeting service; once bought they open
     * MeetMainActivity, otherwise they buy. Other bought courses act by tab, and unbought ones buy
     * after login.
     */
    private void toCommit() {
        if (CheckUtil.isEmpty(mCourseDetail)) return;
        if (mCourseDetail.isMeet()) {
            // 面授
            if (idLogined()) {
                if (!isOpenMeetServer()) {
                    ToastUtil.showToast(activity, R.string.no_open_meet_server);
                } else {
                    if (mCourseDetail.getBuyFlag() != null && mCourseDetail.getBuyFlag() == 1) {
                        activity.getmCourseDetail();
                        Intent intent = new Intent(activity, MeetMainActivity.class);
                        // The id passed is the activity's class type id, not the course id read
                        // from mCourseDetail.
                        intent.putExtra("COURSE_ID", activity.getClassTypeId());
                        activity.startActivity(intent);
                    } else {
                        if (idLogined()) {
                            activity.getPresenter().buy();
                        }
                    }
                }
            }
        } else {
            if (mCourseDetail.getBuyFlag() != null && mCourseDetail.getBuyFlag() == 1) {
                MeetDetailPresenter presenter = activity.getPresenter();
                // Only the video and live tabs do anything; other tabs ignore the tap.
                switch (presenter.getCurrentTabTag()) {
                    case R.string.video:
                        try {
                            // Expects a two-element array: the video course first, then its
                            // lecture; the trailing true goes to onVideoClick.
                            Object[] objs = presenter.getMDirectoryFragment().getUnFinishVideo();
                            activity.onVideoClick((VideoCourseBean) objs[0], (YunduoLecture) objs[1], true);
                        } catch (Exception e) {

                        }
                        break;
                    case R.string.live:
                        activity.toLivePage();
                        break;
                }
            } else {
                if (idLogined()) {
                    activity.getPresenter().buy();
                }
            }
        }
    }

    /**
     * A user id of -1 means logged out; in that case the login screen opens as a side effect and
     * false is returned.
     */
    private boolean idLogined() {
        if (Setting.getInstance(activity).getUserId() == -1) {
            ModeController.startLogin(activity);
            return false;
        }
        return true;
    }

    /**
     * The meeting service counts as open only when settings are present and meet_service equals 1.
     */
    private boolean isOpenMeetServer() {
        return CheckUtil.isNotEmpty(meetSetBean) && meetSetBean.getMeet_service() == 1;
    }

    /**
     * Does nothing without an activity or course, and sends logged-out users to login. The current
     * flag chooses the call, and a reply flag of 0 flips the local flag and redraws; any other
     * reply leaves the state and shows nothing.
     */
    private void favorite() {
        if (CheckUtil.isEmpty(activity) || CheckUtil.isEmpty(activity.getmCourseDetail())) return;
        if (Setting.getInstance(activity).getUserId() == -1) {
            ModeController.startLogin(activity);
            return;
        }
        CourseBean courseBean = activity.getmCourseDetail();
        // The base request from BasicBean gets the token and user id added to identify the user.
        JsonObject jsonObject = BasicBean.newInstance(activity);
        jsonObject.addProperty("token", Setting.getInstance(activity).getToken());
        jsonObject.addProperty("userId", Setting.getInstance(activity).getUserId());
        if (courseBean.getCollectFlag() != null && courseBean.getCollectFlag() == 1) {
            //取消收藏
            JsonArray detailIds = new JsonArray();
            // The uncollect call sends comId as a JSON array holding one id, while the collect
            // call sends a single value.
            detailIds.add(courseBean.getComId());
            jsonObject.add("comId", detailIds);
            mNetManager.<String>getApiDataFirstNet("course/unCollectionCourse", jsonObject)
                    .subscribe(new YunduoProgressSubscriber<Response<String>>(activity) {
                        @Override
                        protected void onHandleSuccess(Response<String> strResponse) {
                            JsonObject jobj = JsonUtil.json2Bean(strResponse.body(), new TypeToken<JsonObject>() {
                            });

                            if (jobj.get("flag").getAsInt() == 0) {
                                Toast.makeText(activity, "取消收藏成功", Toast.LENGTH_SHORT).show();
                                activity.getmCourseDetail().setCollectFlag(0);
                                // Redraws from the updated activity course so the icon and text
                                // match the new flag.
                                fillData(meetSetBean, ch);
                            }
                        }
                    });
        } else {
            jsonObject.addProperty("comId", courseBean.getComId());
            // Collecting turns caching off so the request always goes to the network.
            mNetManager.<String>getApiData("course/collectionCourse", jsonObject, CacheMode.NO_CACHE)
                    .subscribe(new YunduoProgressSubscriber<Response<String>>(activity) {
                        @Override
                        protected void onHandleSuccess(Response<String> strResponse) {
                            JsonObject jobj = JsonUtil.json2Bean(strResponse.body(), new TypeToken<JsonObject>() {
                            });

                            if (jobj.get("flag").getAsInt() == 0) {
                                Toast.makeText(activity, "收藏成功", Toast.LENGTH_SHORT).show();
                                activity.getmCourseDetail().setCollectFlag(1);
                                fillData(meetSetBean, ch);
                            }
                        }
                    });
        }
    }

    /**
     * Contact details for contact-only sales; null falls back to a gray button and a toast on tap.
     */
    ContactUsBean contactUsBean;

    public void setContactUsBean(ContactUsBean contactUsBean) {
        this.contactUsBean = contactUsBean;
    }
}
