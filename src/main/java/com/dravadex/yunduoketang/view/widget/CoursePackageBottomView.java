/*
 * Bottom bar for a course package page, holding a collect button and a buy button. setData stores
 * the package bean, reads its collected flag into mIsCollected, updates the collect icon and then
 * styles the buy button through setPrice. A buy click uses that stored bean: an unbought package
 * with sell type 1 opens the contact screen or shows a toast, and any other package goes to the
 * BuyListener. A collect click only reports the current state, and the icon changes only when
 * updateCollection is called. setPrice reads contactUsBean, so setContactUsBean should come before
 * setData for the button colour to reflect it.
 */
package com.dravadex.yunduoketang.view.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.SizeUtils;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.net.response.bean.CoursePackageNewBean;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.util.ToastUtil;
import com.dravadex.yunduoketang.view.activity.login.ContactUsActivity;
import com.dravadex.yunduoketang.view.bean.ContactUsBean;

import java.util.Locale;

/**
 * @ClassName: CoursePackageBottomView
 * @Description: 显示到课程包底部的view
 */

public class CoursePackageBottomView extends FrameLayout {
    private TextView tvCollect;
    private TextView tvBuy;
    private CollectListener collectListener;
    private BuyListener buyListener;
    private CoursePackageNewBean coursePackageNewBean;
    private boolean mIsCollected;
    private String title;
    private ContactUsBean contactUsBean;

    /**
     * Replaces the default label that initView sets at construction.
     */
    public void setTitle(String title) {
        this.title = title;
        tvCollect.setText(title);
    }

    public CoursePackageBottomView(@NonNull Context context) {
        this(context, null);
    }

    public CoursePackageBottomView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CoursePackageBottomView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);

    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_coursepackag_bottom, this);
        tvCollect = view.findViewById(R.id.tv_collect);
        tvBuy = view.findViewById(R.id.tv_buy);
        setListener();
        // This runs inside the constructor, before any setter could store a title, so the field is
        // still null here and the string resource is always used.
        if (CheckUtil.isEmpty(title)) {
            title = getResources().getString(R.string.collection_package);
        }
        tvCollect.setText(title);
    }

    public void setData(CoursePackageNewBean coursePackageNewBean) {
        if (coursePackageNewBean == null) {
            return;
        }
        this.coursePackageNewBean = coursePackageNewBean;
        // Only the value 1 counts as collected, and any other value shows the uncollected icon.
        mIsCollected = coursePackageNewBean.getHasColl() == 1;
        updateCollection(mIsCollected);
        setPrice(coursePackageNewBean);

    }

    private void setListener() {
        tvBuy.setOnClickListener(v -> {
            if (buyListener != null) {
                // Sell type 1 blocks self-purchase only while hasBuy is not 1, so a user who
                // already bought still reaches toBuy.
                if (coursePackageNewBean.getSellType() == 1 && coursePackageNewBean.getHasBuy() != 1) {
                    notSoldTip();
                } else {
                    buyListener.toBuy();
                }
            }
        });

        tvCollect.setOnClickListener(v -> {
            if (collectListener != null) {
                // Passes the state from before the click, and the view does not toggle it itself.
                collectListener.onCollect(mIsCollected);

            }
        });
    }

    private void notSoldTip() {
        // With contact info present the contact screen opens, and otherwise a tip toast is shown.
        if (CheckUtil.isNotEmpty(contactUsBean)) {
            ContactUsActivity.startActivity(getContext(), contactUsBean);
        } else {
            ToastUtil.showStringToast(getContext(), getContext().getString(R.string.detail_bottom_view_tip));
        }
    }

    /**
     * Checks run in a fixed order: sell type 1 first, then expiry, then VIP-only, then free, and
     * the formatted price is the fallback. For example, a package with sell type 0 that is not
     * expired and not VIP-only, priced 0, shows "加入学习" on blue and stays enabled.
     */
    private void setPrice(CoursePackageNewBean coursePackageNewBean) {
        //设置按钮的状态，文字，颜色
        String price = String.format(Locale.CHINA, "￥%s 购买", CommonUtil.covertYuanToString(coursePackageNewBean.getcurrentVipPrice()));//售价
        int textColor = R.color.red;
        boolean isEnable = true;
        // Both branches show the same text and differ only in colour: red with contact info, gray
        // without. The button stays enabled, so a click reaches notSoldTip.
        if (getSellType(coursePackageNewBean)) {
            if (!CheckUtil.isEmpty(contactUsBean)) {
                price = "联系客服购买";
            } else {
                price = "联系客服购买";
                textColor = R.color.gray_four;
            }

        } else {
            if (coursePackageNewBean.isOutDate()) {
                //已过期
                price = "已过期";
                isEnable = false;
                textColor = R.color.gray_four;

            } else {
                //是否是vip购买
                if (isVipBuy(coursePackageNewBean)) {
                    price = "仅限会员购买";
                    isEnable = false;
                    textColor = R.color.gray_four;

                } else {
                    //是否免费
                    if (isFree(coursePackageNewBean)) {
                        price = "加入学习";
                        textColor = R.color.blue;
                    }
                }
            }

        }

        // Despite its name, the chosen colour fills the rounded background rather than the text.
        tvBuy.setBackground(getBackgroundDrawable(textColor));
        tvBuy.setEnabled(isEnable);
        tvBuy.setText(price);
    }

    private GradientDrawable getBackgroundDrawable(int textColor) {
        int resId = CommonUtil.getColor(textColor);
        // The 40dp radius is converted to pixels for the current screen density.
        int radius = SizeUtils.dp2px(40);

        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(resId);
        drawable.setCornerRadius(radius);

        return drawable;
    }

    private boolean isVipBuy(CoursePackageNewBean coursePackageNewBean) {
        // VIP-only blocks only logged-in users (user id above 0) who are not VIP. Guests fall
        // through to the free and price checks.
        return coursePackageNewBean.getOnlyVipFlag() == 1 && coursePackageNewBean.getUserIsVip() == 0
                && Setting.getInstance(YunApplation.context).getUserId() > 0;
    }

    private boolean isFree(CoursePackageNewBean coursePackageNewBean) {
        return coursePackageNewBean.getcurrentVipPrice() == 0;
    }

    private boolean getSellType(CoursePackageNewBean coursePackageNewBean) {
        return coursePackageNewBean.getSellType() == 1;
    }

    public void updateCollection(boolean isCollected) {
        mIsCollected = isCollected;
        // Also updates mIsCollected, so the next collect click reports the new state.
        tvCollect.setCompoundDrawablesWithIntrinsicBounds(
                isCollected ? R.mipmap.shoucang_btn_pressed : R.mipmap.shoucang_btn_default, 0, 0, 0);
    }

    public void setCollectListener(CollectListener collectListener) {
        this.collectListener = collectListener;
    }

    public void setBuyListener(BuyListener buyListener) {
        this.buyListener = buyListener;
    }

    public void setContactUsBean(ContactUsBean contactUsBean) {
        this.contactUsBean = contactUsBean;
    }

    public interface CollectListener {
        /**
         * 新点击收藏时的回调
         *
         * @param isCollected 是否收藏
         */
        void onCollect(boolean isCollected);
    }

    public interface BuyListener {
        void toBuy();
    }
}
