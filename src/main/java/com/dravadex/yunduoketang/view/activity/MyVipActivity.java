/*
 * Shows the signed-in user's membership screen: a header with avatar, name and current level, a
 * list of member levels, and a footer button that opens VipAreaMoreActivity. initView builds the
 * header and footer once and fills the avatar and name from the first locally stored UserInfo.
 * Every onResume calls getData, which posts the token and user id to "vip/myVip" and passes a
 * successful result to initData. initData stores the response in the vipAreabBean field and
 * chooses between the disabled hint, the empty hint and the list. It then uses getUserLevel and
 * getNextLevel, which both read that field, to fill the level, expiry or progress rows in the
 * header.
 */
package com.dravadex.yunduoketang.view.activity;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.iwgang.simplifyspan.SimplifySpanBuild;
import cn.iwgang.simplifyspan.unit.SpecialTextUnit;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.config.GlideApp;
import com.dravadex.yunduoketang.database.bean.UserInfo;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.net.request.BasicBean;
import com.dravadex.yunduoketang.net.response.YunduoApiResult;
import com.dravadex.yunduoketang.net.response.bean.VipAreabBean;
import com.dravadex.yunduoketang.net.subsciber.YunduoProgressSubscriber;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.util.DateUtil;
import com.dravadex.yunduoketang.util.DrawableUtils;
import com.dravadex.yunduoketang.util.JsonUtil;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.util.TextViewUtils;
import com.dravadex.yunduoketang.view.adapter.VipAreaAdpater;
import com.dravadex.yunduoketang.view.imagetransform.GlideCircleTransform;
import com.dravadex.yunduoketang.view.widget.EmptyHintView;
import com.dravadex.yunduoketang.view.widget.VipProgressBar;

import java.util.List;

import javax.inject.Inject;

public class MyVipActivity extends BaseActivity {
    @BindView(R.id.toolbar_left)
    Button mBack;
    @BindView(R.id.title)
    TextView mTitle;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.li_vip_disable_hint)
    View li_vip_disable_hint;
    @BindView(R.id.li_empty)
    View emptyView;
    @BindView(R.id.my_favorite_empty)
    EmptyHintView myEmptyView;


    @Inject
    NetManager mNetManager;
    @Inject
    DaoSession mDaoSession;

    /**
     * The header and footer are inflated separately from the activity layout, so ButterKnife does
     * not bind them. initView looks up their child views by hand, and they are attached to the
     * adapter only once.
     */
    View header;
    View footer;
    ImageView img_head;
    TextView tv_username;
    LinearLayout li_level;
    ImageView img_section_icon;
    TextView tv_level_name;
    LinearLayout li_limit_time;
    TextView tv_time_desc;
    TextView tv_time_limitday;
    LinearLayout li_member_acc;
    VipProgressBar vipprogressbar;
    View li_section;

    /**
     * Holds the last response passed to initData and stays null until the first successful load.
     * The footer click and both level lookups check it for that case.
     */
    VipAreabBean vipAreabBean;
    /**
     * Created when the first non-empty level list arrives and reused on later reloads, so the
     * header and footer are added only once.
     */
    VipAreaAdpater vipAreaAdpater;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind, which looks up the annotated views
        // in it. initView depends on those bound views, so it runs last.
        setContentView(R.layout.activity_my_vip);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void createComponent() {
        super.createComponent();
        YunApplation application = (YunApplation) getApplication();
        // Fills the @Inject fields mNetManager and mDaoSession; initView reads mDaoSession, so it
        // depends on this injection.
        application.getAppComponent().inject(this);
    }


    @OnClick(R.id.toolbar_left)
    void back() {
        finish();
    }

    private void initView() {
        Drawable drawable = CommonUtil.getDrawable(R.mipmap.fanhui);
        int color = CommonUtil.getColor(R.color.navigation_title_color);
        drawable = DrawableUtils.tintDrawable(drawable, ColorStateList.valueOf(color));
        // setCompoundDrawables draws with the drawable's current bounds, so they are set to its
        // minimum size first. Otherwise the icon would have empty bounds and not show.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mBack.setCompoundDrawables(drawable, null, null, null);
        mTitle.setText(R.string.my_vip);

        recyclerview.setOverScrollMode(View.OVER_SCROLL_NEVER);
        recyclerview.setLayoutManager(new LinearLayoutManager(mCtx));
        header = View.inflate(mCtx, R.layout.activity_my_vip_header, null);
        img_head = header.findViewById(R.id.img_head);
        tv_username = header.findViewById(R.id.tv_username);
        li_level = header.findViewById(R.id.li_level);
        img_section_icon = header.findViewById(R.id.img_section_icon);
        tv_level_name = header.findViewById(R.id.tv_level_name);
        li_limit_time = header.findViewById(R.id.li_limit_time);
        tv_time_desc = header.findViewById(R.id.tv_time_desc);
        tv_time_limitday = header.findViewById(R.id.tv_time_limitday);
        li_member_acc = header.findViewById(R.id.li_member_acc);
        vipprogressbar = header.findViewById(R.id.vipprogressbar);
        li_section = header.findViewById(R.id.li_section);

        footer = View.inflate(mCtx, R.layout.activity_vip_area_footer, null);
        Button bt_enter = footer.findViewById(R.id.bt_enter);
        CommonUtil.setGradientDrawable(bt_enter, R.color.blue);
        bt_enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mCtx, VipAreaMoreActivity.class);
                // Before the first successful load vipAreabBean is null, so the next screen is
                // started without a member id extra.
                if (CheckUtil.isNotEmpty(vipAreabBean)){
                    intent.putExtra(VipAreaMoreActivity.KEY_MEMBERID,vipAreabBean.getUserMemberId());
                }
                startActivity(intent);
            }
        });

        List<UserInfo> userInfoes = mDaoSession.getUserInfoDao().loadAll();
        // Takes the first stored user record as the signed-in user, so the table is expected to
        // hold at least one row here.
        UserInfo userInfo = userInfoes.get(0);

        // Loads the large head picture cropped to a circle and shows the default head image while
        // loading and on error.
        GlideApp.with(mCtx).load(userInfo.getHeadPicMax()).error(R.mipmap.head_big).placeholder(R.mipmap.head_big).transform(new GlideCircleTransform()).into(img_head);
        TextViewUtils.setText(tv_username, CommonUtil.getUserNickName(userInfo));
    }

    @Override
    protected void onResume() {
        // Reloads on every resume, so coming back from another screen refreshes the level data.
        getData();
        super.onResume();
    }

    public void getData() {
        JsonObject object = BasicBean.newInstance(mCtx);
        object.addProperty("token", Setting.getInstance(mCtx).getToken());
        object.addProperty("userId", Setting.getInstance(mCtx).getUserId());

        mNetManager.getApiDataFirstNet("vip/myVip", object)
                .subscribe(new YunduoProgressSubscriber<Response<String>>(this) {
                    @Override
                    protected void onHandleSuccess(Response<String> stringResponse) {
                        // The anonymous TypeToken subclass keeps the full generic type
                        // YunduoApiResult<VipAreabBean>, so the body can be parsed into it.
                        TypeToken<YunduoApiResult<VipAreabBean>> jsonType = new TypeToken<YunduoApiResult<VipAreabBean>>() {
                        };
                        YunduoApiResult<VipAreabBean> apiResult = JsonUtil.json2Bean(stringResponse.body(), jsonType);
                        // A flag of 0 marks success. Any other flag shows the server message
                        // through noticeError and leaves the current views as they were.
                        if (apiResult.getFlag() == 0) {
                            VipAreabBean data = apiResult.getData();
                            initData(data);
                        } else {
                            noticeError(apiResult.getMsg());
                        }
                    }
                });
    }

    /**
     * Builds spanned text with a single part for the empty hint and makes the empty container
     * visible. Callers hide the list and section themselves.
     */
    private void showEmptyHintView() {
        SimplifySpanBuild spanBuild = new SimplifySpanBuild();
        SpecialTextUnit emptyText = new SpecialTextUnit("暂无会员等级信息.");

        spanBuild.append(emptyText);

        myEmptyView.setHintContent(spanBuild.build());
        emptyView.setVisibility(View.VISIBLE);
    }

    private void initData(VipAreabBean vipAreabBean) {
        // A null or empty response leaves every view and the stored field unchanged.
        if (CheckUtil.isEmpty(vipAreabBean)) {
            return;
        }
        this.vipAreabBean = vipAreabBean;

        //未开启会员功能
        if (this.vipAreabBean.getMemberStatus() == 0) {
            // Member status 0 shows only the disabled hint and returns early, so the adapter and
            // the header rows are not updated.
            emptyView.setVisibility(View.GONE);
            li_vip_disable_hint.setVisibility(View.VISIBLE);
            recyclerview.setVisibility(View.GONE);
            return;
        }else {
            // Any other status hides both hints and shows the list before the level list is
            // checked.
            emptyView.setVisibility(View.GONE);
            li_vip_disable_hint.setVisibility(View.GONE);
            recyclerview.setVisibility(View.VISIBLE);
        }

        //初始化等级列表
        List<VipAreabBean.CompanyMemberLevelAndLevelDetial> companyMemberLevelAndLevelDetial = vipAreabBean.getCompanyMemberLevelAndLevelDetial();
        // A non-empty level list shows the section header and the list. A null or empty list shows
        // the empty hint and hides both.
        if (CheckUtil.isNotEmpty(companyMemberLevelAndLevelDetial)) {
            emptyView.setVisibility(View.GONE);
            li_section.setVisibility(View.VISIBLE);
            recyclerview.setVisibility(View.VISIBLE);


            // The adapter is built once with the header and footer attached. Later loads, such as
            // the one after each onResume, only push the new member id, levels and isVip flag into
            // it.
            if (CheckUtil.isEmpty(vipAreaAdpater)) {
                vipAreaAdpater = new VipAreaAdpater(this, vipAreabBean.getIsVip(), vipAreabBean.getUserMemberId(), vipAreabBean.getCompanyMemberConfig(), companyMemberLevelAndLevelDetial);
                vipAreaAdpater.addHeaderView(header);
                vipAreaAdpater.addFooterView(footer);
                recyclerview.setAdapter(vipAreaAdpater);
            } else {
                vipAreaAdpater.setUserMemberId(vipAreabBean.getUserMemberId());
                vipAreaAdpater.setNewData(companyMemberLevelAndLevelDetial);
                vipAreaAdpater.setIsVip(vipAreabBean.getIsVip());
            }
        } else {
            showEmptyHintView();
            li_section.setVisibility(View.GONE);
            recyclerview.setVisibility(View.GONE);
        }

        //监测用户是否会员，并显示当前等级与到期时间
        VipAreabBean.CompanyMemberLevelAndLevelDetial userLevel = getUserLevel();
        // The level row is shown only when getUserLevel finds the user's member id in the list.
        // Otherwise the row is hidden and tv_time_desc gets the not-a-member text.
        if (CheckUtil.isNotEmpty(userLevel)) {
            li_level.setVisibility(View.VISIBLE);
            GlideApp.with(mCtx).load(CommonUtil.getImageUrl(userLevel.getIco())).into(img_section_icon);
            TextViewUtils.setText(tv_level_name, userLevel.getVipName());

            // A becomeMember value of 0 selects the time-limited display with the expiry date and
            // days left. Any other value selects the progress bar toward the next level.
            if (vipAreabBean.getCompanyMemberConfig().getBecomeMember() == 0) {
                li_limit_time.setVisibility(View.VISIBLE);
                li_member_acc.setVisibility(View.GONE);

                // A memberBuyLength of -1 is shown as a lifetime term in red with an empty days
                // field. Any other value shows the formatted vipEndDate and limitDay; for example,
                // a limitDay of 30 is shown as 剩余：30天.
                if (vipAreabBean.getMemberBuyLength() == -1) {
                    tv_time_desc.setTextColor(getResources().getColor(R.color.red));
                    TextViewUtils.setText(tv_time_desc, "有效期限：终生");
                    TextViewUtils.setText(tv_time_limitday, "");
                } else {
                    tv_time_desc.setTextColor(getResources().getColor(R.color.gray_four));
                    TextViewUtils.setText(tv_time_desc, "到期时间：" + DateUtil.getYearMonthDay(vipAreabBean.getVipEndDate()));
                    TextViewUtils.setText(tv_time_limitday, "剩余：" + vipAreabBean.getLimitDay() + "天");
                }
            } else {
                VipAreabBean.CompanyMemberLevelAndLevelDetial nextLevel = getNextLevel(vipAreabBean);
                if (CheckUtil.isNotEmpty(nextLevel)) {
                    li_limit_time.setVisibility(View.GONE);
                    li_member_acc.setVisibility(View.VISIBLE);
                    // ljxf is truncated to int and passed to the progress bar together with the
                    // next level. When there is no next level, both the time row and the progress
                    // row are hidden.
                    vipprogressbar.initData((int) vipAreabBean.getLjxf(), nextLevel);
                } else {
                    li_limit_time.setVisibility(View.GONE);
                    li_member_acc.setVisibility(View.GONE);
                }
            }
        } else {
            li_level.setVisibility(View.GONE);
            TextViewUtils.setText(tv_time_desc, "您当前还不是会员");
        }
    }


    /**
     * 获取下一个等级
     */
    private VipAreabBean.CompanyMemberLevelAndLevelDetial getNextLevel(VipAreabBean vipAreabBean1) {
        // Works on the stored vipAreabBean field and returns null when nothing is loaded. It also
        // returns null when isVip is not 1.
        if (CheckUtil.isEmpty(vipAreabBean)) {
            return null;
        }
        int index = -1;
        if (vipAreabBean.getIsVip() == 1) {
            List<VipAreabBean.CompanyMemberLevelAndLevelDetial> companyMemberLevelAndLevelDetial = vipAreabBean.getCompanyMemberLevelAndLevelDetial();
            if (CheckUtil.isNotEmpty(companyMemberLevelAndLevelDetial)) {
                for (int i = 0; i < companyMemberLevelAndLevelDetial.size(); i++) {
                    VipAreabBean.CompanyMemberLevelAndLevelDetial vipLevelAndLevelDetial = companyMemberLevelAndLevelDetial.get(i);

                    if (vipAreabBean.getUserMemberId() == vipLevelAndLevelDetial.getId()) {
                        // The target is the level after the user's current one. With levels [A, B,
                        // C] and the user on B, index becomes 2 and C is returned.
                        index = i + 1;
                        break;
                    }
                }
            }

            // Clamps an index past the end, so a user already on the last level gets that level
            // back. On C, the index 3 becomes 2 and C is returned again.
            if (index >= companyMemberLevelAndLevelDetial.size()) {
                index = companyMemberLevelAndLevelDetial.size() - 1;
            }

            return companyMemberLevelAndLevelDetial.get(index);
        }
        return null;
    }


    /**
     * 获取用户当前等级
     */
    private VipAreabBean.CompanyMemberLevelAndLevelDetial getUserLevel() {
        // Like getNextLevel, this returns null when nothing has been loaded yet.
        if (CheckUtil.isEmpty(vipAreabBean)) {
            return null;
        }
        //是否会员
        if (vipAreabBean.getIsVip() == 1) {
            List<VipAreabBean.CompanyMemberLevelAndLevelDetial> companyMemberLevelAndLevelDetial = vipAreabBean.getCompanyMemberLevelAndLevelDetial();
            if (CheckUtil.isNotEmpty(companyMemberLevelAndLevelDetial)) {
                for (VipAreabBean.CompanyMemberLevelAndLevelDetial vipLevelAndLevelDetial : companyMemberLevelAndLevelDetial) {
                    // Compares userMemberId with each level's id and returns the first match. No
                    // match, or an isVip value other than 1, gives null.
                    if (vipAreabBean.getUserMemberId() == vipLevelAndLevelDetial.getId()) {
                        return vipLevelAndLevelDetial;
                    }
                }
            }
        }

        return null;
    }

}
