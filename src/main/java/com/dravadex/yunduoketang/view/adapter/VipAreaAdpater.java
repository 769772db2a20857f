/*
 * Binds a list of membership levels, each showing an icon, a name, discount text, and either a
 * contact-the-admin notice or a spending threshold. When self-purchase is allowed, a nested list
 * of purchase options is built by inflating one view per Cmld entry. Each option's button sends a
 * logged-out user to login, or else opens PayNewActivity with the option id and a purchase type
 * chosen from the user's VIP state and whether this level is the user's current one. isVip and
 * userMemberId can change through setters, and the change shows only on rows bound afterwards.
 */
package com.dravadex.yunduoketang.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravadex.yunduoketang.Common;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.data.ModeController;
import com.dravadex.yunduoketang.net.response.bean.VipAreabBean;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.util.TextViewUtils;
import com.dravadex.yunduoketang.view.activity.PayNewActivity;

import java.util.List;

public class VipAreaAdpater extends BaseQuickAdapter<VipAreabBean.CompanyMemberLevelAndLevelDetial, BaseViewHolder> {

    Context context;
    /**
     * Derived from isVip == 1, both in the constructor and again at every bind.
     */
    boolean userIsVip = false;
    VipAreabBean.CompanyMemberConfig config;
    int userMemberId;
    /**
     * Only the value 1 counts as VIP; any other value is treated as non-member.
     */
    public int isVip;

    public VipAreaAdpater(Context context, int isVip, int userMemberId, VipAreabBean.CompanyMemberConfig config,@Nullable List<VipAreabBean.CompanyMemberLevelAndLevelDetial> data) {
        super(R.layout.item_vip_area, data);
        this.config = config;
        this.userMemberId = userMemberId;
        this.context = context;
        this.isVip = isVip;
        this.userIsVip = isVip == 1;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public void setUserMemberId(int userMemberId) {
        this.userMemberId = userMemberId;
    }

    @Override
    protected void convert(BaseViewHolder helper, VipAreabBean.CompanyMemberLevelAndLevelDetial item) {
        ImageView mImgSectionIcon;
        TextView mTvName;
        TextView mTvPrivilege;
        TextView mTvConsumption;
        LinearLayout mLiItems;
        mImgSectionIcon = helper.getView(R.id.img_section_icon);
        mTvName = helper.getView(R.id.tv_name);
        mTvPrivilege = helper.getView(R.id.tv_privilege);
        mTvConsumption = helper.getView(R.id.tv_consumption);
        mLiItems = helper.getView(R.id.li_items);
        Glide.with(context).load(CommonUtil.getImageUrl(item.getIco())).into(mImgSectionIcon);
        TextViewUtils.setText(mTvName, item.getVipName());

        // A discount of 0 shows that some courses are free; otherwise, for example, 8 gives
        // "优惠：部分课程8折".
        TextViewUtils.setText(mTvPrivilege, item.getDiscount() == 0 ? "优惠：部分课程免费" : "优惠：部分课程" + item.getDiscount() + "折");

        // An openWay of 1 means only an admin can grant the level, so the red notice is always
        // shown; otherwise the threshold text is visible only when the config's becomeMember is 1.
        if (item.getOpenWay() == 1) {
            helper.setVisible(R.id.tv_consumption, true);
            mTvConsumption.setTextColor(CommonUtil.getColor(R.color.red));
            TextViewUtils.setText(mTvConsumption, "开通此会员需要联系管理员");
        } else {
            mTvConsumption.setTextColor(CommonUtil.getColor(R.color.text_black));
            helper.setVisible(R.id.tv_consumption, config.getBecomeMember() == 1);
            TextViewUtils.setText(mTvConsumption, "累积消费" + item.getConsumption() + "元，即可成为" + item.getVipName());
        }
        // Recomputed here so that a value passed to setIsVip after construction is honoured.
        userIsVip = isVip == 1;
        // Purchase rows appear only when becomeMember is 0, the level has options and openWay is
        // not 1. removeAllViews drops rows left from an earlier bind of the recycled holder, which
        // would otherwise pile up.
        if (config.getBecomeMember() == 0 && CheckUtil.isNotEmpty(item.getCmld()) && item.getOpenWay() != 1) {
            mLiItems.setVisibility(View.VISIBLE);
            mLiItems.removeAllViews();
            int iscurrentMemberId = item.getId() == userMemberId ? 1 : 0;
            String btName = "";
            final String buy_membertype;
            // A VIP on this level gets "续费" with type xx, a VIP on another level gets "升级" with
            // sj, and a non-VIP gets "去开通" with gm. For example, isVip 1 with userMemberId 5 and
            // item id 5 gives "续费".
            if (userIsVip) {
                if (iscurrentMemberId != 0) {
                    btName = "续费";
                    buy_membertype = "xx";
                } else {
                    btName = "升级";
                    buy_membertype = "sj";
                }
            } else {
                btName = "去开通";
                buy_membertype = "gm";
            }
            for (VipAreabBean.Cmld cmld : item.getCmld()) {
                View itemView = View.inflate(context, R.layout.item_vip_area_item, null);
                TextView mTvCmldName;
                TextView mTvPrice;
                Button mBtBuy;
                mTvCmldName = (TextView) itemView.findViewById(R.id.tv_cmld_name);
                mTvPrice = (TextView) itemView.findViewById(R.id.tv_price);
                mBtBuy = (Button) itemView.findViewById(R.id.bt_buy);
                TextViewUtils.setText(mTvCmldName, cmld.getName());
                // A price of 0 reads "免费" in free_color; any other price is converted by
                // covertYuanToString and prefixed with "￥".
                if (cmld.getPrice() == 0) {
                    mTvPrice.setText("免费");
                    mTvPrice.setTextColor(CommonUtil.getColor(R.color.free_color));
                } else {
                    mTvPrice.setText("￥" + CommonUtil.covertYuanToString(cmld.getPrice()));
                    mTvPrice.setTextColor(CommonUtil.getColor(R.color.price_color));
                }
                CommonUtil.setGradientDrawable(mBtBuy,R.color.blue);
                mBtBuy.setText(btName);
                mBtBuy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A user id of -1 is treated as logged out, so the login flow starts
                        // instead of payment.
                        if (Setting.getInstance(context).getUserId() == -1L) {
                            ModeController.startLogin(context);
                        } else {
                            Intent intent = new Intent(context, PayNewActivity.class);
                            // The same option id is sent under both the member-id key and "comId",
                            // alongside the purchase type picked above.
                            intent.putExtra(Common.PAY_KEY_MEMBERID, cmld.getId());
                            intent.putExtra("comId", cmld.getId());
                            intent.putExtra(Common.PAY_KEY_MEMBERTYPE, buy_membertype);
                            context.startActivity(intent);
                        }
                    }
                });
                mLiItems.addView(itemView);
            }
        } else {
            mLiItems.setVisibility(View.GONE);
        }

    }
}
