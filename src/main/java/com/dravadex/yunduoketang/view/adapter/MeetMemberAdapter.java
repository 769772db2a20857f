/*
 * Lists membership tiers for a face-to-face course, each with a price discounted from the course's
 * real price. The adapter's data starts as the course's own `classTypeMemberDiscounts` list.
 * `initUnCollapsed` switches between that full list and a single row holding the tier with the
 * lowest `memberDiscount`. Each row's buy button is wired as a child click that opens
 * VipAreaActivity.
 */
package com.dravadex.yunduoketang.view.adapter;

import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.allen.library.SuperButton;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.config.GlideApp;
import com.dravadex.yunduoketang.net.response.bean.CourseBean;
import com.dravadex.yunduoketang.net.response.bean.MemberBean;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.view.activity.MeetCourseDetailBaseActivity;
import com.dravadex.yunduoketang.view.activity.VipAreaActivity;

import java.util.ArrayList;
import java.util.List;

public class MeetMemberAdapter extends BaseQuickAdapter<MemberBean, BaseViewHolder> {

    MeetCourseDetailBaseActivity mActivity;
    Resources res;
    CourseBean courseDetail;

    /**
     * `courseDetail` is dereferenced here before any empty check, so it must be non-null.
     */
    public MeetMemberAdapter(MeetCourseDetailBaseActivity activity, CourseBean courseDetail) {
        super(R.layout.item_meet_course_detail_member_item, courseDetail.getClassTypeMemberDiscounts());
        this.mActivity = activity;
        this.courseDetail = courseDetail;
        this.res = mActivity.getResources();
        // Only `sb_buy` is registered as a clickable child, in `convert`. Every such click opens
        // VipAreaActivity whatever the row position.
        this.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mActivity, VipAreaActivity.class);
                mActivity.startActivity(intent);
            }
        });
    }

    /**
     * When true, shows only the tier with the smallest `memberDiscount`, keeping the first one on
     * ties. For example, discounts 9.0, 8.5, 8.5 keep the first 8.5 tier. When false, the full
     * list is restored. An empty tier list leaves the data as it was.
     */
    public void initUnCollapsed(boolean isUnCollapsed) {
        if (CheckUtil.isEmpty(courseDetail))
            return;
        if (isUnCollapsed) {
            List<MemberBean> memberBeanList = new ArrayList<>();
            MemberBean max = null;
            if (CheckUtil.isNotEmpty(courseDetail.getClassTypeMemberDiscounts())) {
                for (MemberBean memberBean : courseDetail.getClassTypeMemberDiscounts()) {
                    if (CheckUtil.isEmpty(max)) {
                        max = memberBean;
                    } else {
                        if (memberBean.getMemberDiscount() < max.getMemberDiscount())
                            max = memberBean;
                    }
                }
                memberBeanList.add(max);
                this.setNewData(memberBeanList);
            }
        } else {
            this.setNewData(courseDetail.getClassTypeMemberDiscounts());
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberBean item) {
        ImageView img_icon = (ImageView) helper.getView(R.id.img_icon);
        TextView tv_vip_priceInfo = (TextView) helper.getView(R.id.detail_live_item_time);

        SuperButton sbBuy = (SuperButton) helper.getView(R.id.sb_buy);
        helper.addOnClickListener(R.id.sb_buy);

        GlideApp.with(mActivity).load(item.getIco()).placeholder(R.mipmap.vip_default).error(R.mipmap.vip_default).into(img_icon);
        helper.setText(R.id.detail_live_item_name, item.getMemberLevel());

        //动态折扣
        double priceDouble = courseDetail.getRealPrice() * item.getMemberDiscount() / 10.0;

        priceDouble = CommonUtil.covertYuanToUp(priceDouble);


        // Compared exactly with 0 after conversion. A zero price shows the free label in the free
        // color instead of an amount.
        if (priceDouble == 0) {
            tv_vip_priceInfo.setText("免费");
            tv_vip_priceInfo.setTextColor(CommonUtil.getColor(R.color.free_color));
        } else {
            tv_vip_priceInfo.setText("￥" + CommonUtil.covertYuanToString(priceDouble));
            tv_vip_priceInfo.setTextColor(CommonUtil.getColor(R.color.price_color));
        }

        // `openWay` 1 shows the server-only text on a button that is disabled, so no child click
        // fires.
        if (item.getOpenWay() == 1) {//仅供后台添加的会员，不能购买
            sbBuy.setText(mActivity.getResources().getString(R.string.buy_only_server));
            sbBuy.setShapeSolidColor(CommonUtil.getColor(R.color.buy_enable)).setUseShape();
            sbBuy.setEnabled(false);
        } else {
            // `userIsVip` 1 gets the upgrade label, any other value the open label. Both buttons
            // are enabled, blue, and lead to the same VipAreaActivity click.
            if (courseDetail.getUserIsVip() == 1) {   //普通会员
                sbBuy.setText("升级会员");
                sbBuy.setShapeSolidColor(CommonUtil.getColor(R.color.blue)).setUseShape();
                sbBuy.setEnabled(true);
            } else {
                sbBuy.setText("开通会员");
                sbBuy.setShapeSolidColor(CommonUtil.getColor(R.color.blue)).setUseShape();
                sbBuy.setEnabled(true);
            }
        }

    }
}
