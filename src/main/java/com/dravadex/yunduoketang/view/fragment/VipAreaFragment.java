/*
 * Shows the member-area tab. It can display a hint when membership is switched off, an empty hint,
 * or a list of member levels framed by a banner header and an enter-button footer. onCreate takes
 * the DaoSession and NetManager from the host activity when it is a MenuBarTab, and both are used
 * afterwards without null checks. initView picks the toolbar title from the menu table and the
 * arguments, and inflates the header and footer once. Each onResume calls getData, which posts to
 * vip/vipArea and passes the parsed bean to initData. initData chooses the visible state and
 * builds a new adapter around the reused header and footer.
 */
package com.dravadex.yunduoketang.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.iwgang.simplifyspan.SimplifySpanBuild;
import cn.iwgang.simplifyspan.unit.SpecialTextUnit;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.config.GlideApp;
import com.dravadex.yunduoketang.database.bean.MenuBarBean;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.database.dao.MenuBarBeanDao;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.net.request.BasicBean;
import com.dravadex.yunduoketang.net.response.YunduoApiResult;
import com.dravadex.yunduoketang.net.response.bean.VipAreabBean;
import com.dravadex.yunduoketang.net.subsciber.YunduoProgressSubscriber;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.util.JsonUtil;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.util.StringUtils;
import com.dravadex.yunduoketang.view.activity.VipAreaMoreActivity;
import com.dravadex.yunduoketang.view.adapter.VipAreaAdpater;
import com.dravadex.yunduoketang.view.fragment.base.BaseFragment;
import com.dravadex.yunduoketang.view.fragment.component.MenuBarTab;
import com.dravadex.yunduoketang.view.widget.CustomToolbar;
import com.dravadex.yunduoketang.view.widget.EmptyHintView;

import java.util.List;

public class VipAreaFragment extends BaseFragment {
    /**
     * This field and mNetManager are set only in onCreate, and only when the host is a MenuBarTab.
     * initView and getData use them directly.
     */
    DaoSession mDaoSession;
    NetManager mNetManager;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.li_vip_disable_hint)
    View li_vip_disable_hint;
    @BindView(R.id.li_empty)
    View emptyView;
    @BindView(R.id.my_favorite_empty)
    EmptyHintView myEmptyView;
    @BindView(R.id.toolbar)
    CustomToolbar mToolbar;
    VipAreaAdpater vipAreaAdpater;
    @BindView(R.id.tv_vip_disable_hint)
    TextView tv_vip_disable_hint;
    View header;
    View footer;
    /**
     * li_section lives inside the header, so it is shown or hidden together with the level list.
     */
    View li_section;

    ImageView img_vip;

    /**
     * Holds the latest non-null response, which the footer button reads for the member id.
     */
    VipAreabBean vipAreabBean;

    /**
     * The tab title travels in the arguments under homeTabTitle, and initView gives it the highest
     * precedence.
     */
    public static VipAreaFragment newInstance(String title) {
        VipAreaFragment vipAreaFragment = new VipAreaFragment();
        Bundle bundle = new Bundle();
        bundle.putString("homeTabTitle", title);
        vipAreaFragment.setArguments(bundle);
        return vipAreaFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentActivity activity = getActivity();
        if (activity instanceof MenuBarTab) {
            MenuBarTab menuBarTab = (MenuBarTab) activity;
            mDaoSession = menuBarTab.getDaoSession();
            mNetManager = menuBarTab.getNetManager();
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_vip_area);
        // Views are bound from mContentView, which setContentView has just filled.
        ButterKnife.bind(this, mContentView);
        initView();
    }

    private void initView() {

        // The title is chosen in three steps. It starts as the default string, is replaced by the
        // first appHead menu entry in ascending Sequence order whose pageCode is 9, and is
        // replaced again by a non-empty homeTabTitle argument. For example, a menu name "Members"
        // together with an argument "VIP" gives "VIP".
        String title = getResources().getString(R.string.membersarea);
        Bundle bundle = getArguments();
        List<MenuBarBean> list = mDaoSession.getMenuBarBeanDao().queryBuilder().where(MenuBarBeanDao.Properties.PageType.eq("appHead")).orderAsc(MenuBarBeanDao.Properties.Sequence).list();
        if (CheckUtil.isNotEmpty(list)) {
            for (MenuBarBean menuBarBean : list) {
                if (menuBarBean.getPageCode() == 9) {
                    title = menuBarBean.getName();
                    break;
                }
            }
        }
        if (bundle != null) {
            String homeTabTitle = bundle.getString("homeTabTitle");
            if (CheckUtil.isNotEmpty(homeTabTitle)) {
                title = homeTabTitle;
            }
        }
        mToolbar.setTitle(title);
        mToolbar.hideBackIcon();
        // The chosen title is passed as a format argument into the disabled hint, so the hint
        // names the same section as the toolbar.
        title = StringUtils.getStringByKey(context, R.string.vip_area_disable_hint, title);
        tv_vip_disable_hint.setText(title);
        recyclerview.setOverScrollMode(View.OVER_SCROLL_NEVER);
        recyclerview.setLayoutManager(new LinearLayoutManager(context));
        // The header and footer are inflated once and attached to each adapter that is created.
        header = View.inflate(context, R.layout.activity_vip_area_header, null);

        img_vip = header.findViewById(R.id.img_vip);
        li_section = header.findViewById(R.id.li_section);

        footer = View.inflate(context, R.layout.activity_vip_area_footer, null);
        Button button = footer.findViewById(R.id.bt_enter);
        CommonUtil.setGradientDrawable(button, R.color.blue);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, VipAreaMoreActivity.class);
                // The member id extra is added only once a response has loaded. Before that, the
                // activity starts without it.
                if (CheckUtil.isNotEmpty(vipAreabBean)) {
                    intent.putExtra(VipAreaMoreActivity.KEY_MEMBERID, vipAreabBean.getUserMemberId());
                }
                startActivity(intent);
            }
        });
    }

    @Override
    protected void setListener() {

    }

    @Override
    public void onResume() {
        // Data is requested on every resume, before super.onResume, so coming back from another
        // screen reloads the area.
        getData();
        super.onResume();

    }

    public void getData() {

        JsonObject jsonObject = BasicBean.newInstance();
        jsonObject.addProperty("token", Setting.getInstance().getToken());
        jsonObject.addProperty("userId", Long.valueOf(Setting.getInstance().getUserId()));
        mNetManager.getApiDataFirstNet("vip/vipArea", jsonObject).subscribe(new YunduoProgressSubscriber<Response<String>>(this) {
            @Override
            protected void onHandleSuccess(Response<String> result) {
                YunduoApiResult<VipAreabBean> yunduoApiResult = JsonUtil.json2Bean(result.body(), new TypeToken<YunduoApiResult<VipAreabBean>>() {
                });

                // A flag of 0 means success and the data goes to initData. Any other flag shows
                // the returned message through noticeError.
                if (yunduoApiResult.getFlag() == 0) {
                    // This local shadows the field, and initData stores it into the field.
                    VipAreabBean vipAreabBean = yunduoApiResult.getData();
                    initData(vipAreabBean);
                } else {
                    noticeError(yunduoApiResult.getMsg());
                }
            }
        });
    }

    private void initData(VipAreabBean vipAreabBean) {

        // A null result leaves every view and the stored bean unchanged.
        if (CheckUtil.isEmpty(vipAreabBean)) {
            return;
        }

        this.vipAreabBean = vipAreabBean;

        //判断是否开通会员
        if (vipAreabBean.getMemberStatus() == 0) {
            // A memberStatus of 0 shows the disabled hint, hides the list and returns before the
            // banner or adapter are touched. The stored bean is still updated.
            emptyView.setVisibility(View.GONE);
            li_vip_disable_hint.setVisibility(View.VISIBLE);
            recyclerview.setVisibility(View.GONE);
            return;
        } else {
            emptyView.setVisibility(View.GONE);
            li_vip_disable_hint.setVisibility(View.GONE);
            recyclerview.setVisibility(View.VISIBLE);
        }

        // The banner url comes from the member config, and an empty string is used when there is
        // no config.
        String url = CheckUtil.isNotEmpty(vipAreabBean.getCompanyMemberConfig()) ? CommonUtil.getImageUrl(vipAreabBean.getCompanyMemberConfig().getMemberPageBanner()) : "";
        GlideApp.with(this).load(url).into(img_vip);

        List<VipAreabBean.CompanyMemberLevelAndLevelDetial> companyMemberLevelAndLevelDetial = vipAreabBean.getCompanyMemberLevelAndLevelDetial();
        // A non-empty level list shows the section and a new adapter. A null or empty list shows
        // the empty hint instead.
        if (CheckUtil.isNotEmpty(companyMemberLevelAndLevelDetial)) {

            emptyView.setVisibility(View.GONE);
            li_section.setVisibility(View.VISIBLE);
            recyclerview.setVisibility(View.VISIBLE);

            // The adapter is rebuilt on every load with isVip, memberId and config from the latest
            // response. The header and footer are detached from any previous adapter first.
            if (header.getParent() instanceof ViewGroup) {
                ((ViewGroup) header.getParent()).removeView(header);
            }
            if (footer.getParent() instanceof ViewGroup) {
                ((ViewGroup) footer.getParent()).removeView(footer);
            }
            vipAreaAdpater = new VipAreaAdpater
                    (context, vipAreabBean.getIsVip(), vipAreabBean.getUserMemberId(), vipAreabBean.getCompanyMemberConfig(),
                            companyMemberLevelAndLevelDetial);

            // A view that still has a parent cannot be added to another in Android, which throws
            // IllegalStateException. That is why header and footer are detached above before being
            // added to the new adapter.
            vipAreaAdpater.addHeaderView(header);
            vipAreaAdpater.addFooterView(footer);

            recyclerview.setAdapter(vipAreaAdpater);

        } else {
            // The banner has already been loaded into the header at this point, but the header
            // stays out of sight because the list is hidden.
            showEmptyHintView();
            li_section.setVisibility(View.GONE);
            recyclerview.setVisibility(View.GONE);

        }
    }

    private void showEmptyHintView() {
        SimplifySpanBuild build = new SimplifySpanBuild();
        // The empty hint is a fixed literal rather than a string resource.
        build.append(new SpecialTextUnit("暂无会员等级信息."));
        myEmptyView.setHintContent(build.build());
        emptyView.setVisibility(View.VISIBLE);
    }

    /**
     * Restores the back icon that initView hides.
     */
    public void showBackIcon() {
        mToolbar.showBackIcon();
    }

    /**
     * These visibility callbacks do nothing, so refreshing relies only on onResume.
     */
    @Override
    public void onFirstUserVisible(boolean isFirstVisible) {

    }

    @Override
    public void onUserVisible() {

    }

    @Override
    public void onUserInvisible() {

    }
}
