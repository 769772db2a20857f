/*
 * Shows a member's spending progress toward a membership level with a level icon, a rounded
 * progress bar, a "spent/needed" label and a hint line. Construction inflates the layout, binds
 * the child views through ButterKnife and stores a bar width equal to screen width minus twice a
 * margin dimension. initData then loads the icon with Glide, chooses one of three display states
 * and places the progress label with a right margin derived from that width. initData depends on
 * the bound views and the stored width, so it must come after construction.
 */
package com.dravadex.yunduoketang.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.iwgang.simplifyspan.SimplifySpanBuild;
import cn.iwgang.simplifyspan.unit.SpecialTextUnit;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.config.GlideApp;
import com.dravadex.yunduoketang.net.response.bean.VipAreabBean;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.util.ScreenUtils;

public class VipProgressBar extends LinearLayout {
    @BindView(R.id.roundcornerprogressbar)
    RoundCornerProgressBar roundcornerprogressbar;
    @BindView(R.id.tv_progerss)
    TextView tv_progerss;
    @BindView(R.id.ll_vip_level)
    LinearLayout ll_vip_level;
    @BindView(R.id.tv_limit_level_space)
    TextView tv_limit_level_space;
    @BindView(R.id.img_level)
    ImageView img_level;
    Context  context;
    /**
     * Usable bar width in pixels, computed once in initView and used to place the progress label.
     */
    int vipPbWidth;
    public VipProgressBar(Context context) {
        super(context);
        initView(context);
    }

    public VipProgressBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public VipProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public VipProgressBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }
    private void initView(Context context) {
        this.context = context;
        View rootView = View.inflate(context, R.layout.widet_vip_progressbar, this);
        // Fills the @BindView fields through VipProgressBar_ViewBinding; initData needs this to
        // have run.
        ButterKnife.bind(this,rootView);
        int vipmargin =(int) context.getResources().getDimension(R.dimen.vip_space);
        vipPbWidth = ScreenUtils.getScreenWidth(context)-vipmargin*2;
    }
    public void initData(int consumption, VipAreabBean.CompanyMemberLevelAndLevelDetial companyMemberLevel) {
        VipAreabBean.CompanyMemberLevelAndLevelDetial levelAndLevelDetial = companyMemberLevel;
        // Glide shows vip_default while loading and also when the load fails.
        String ico = CommonUtil.getImageUrl(levelAndLevelDetial.getIco());
        GlideApp.with(context).load(ico).placeholder(R.mipmap.vip_default).error(R.mipmap.vip_default).into(img_level);
        int consumption1 = levelAndLevelDetial.getConsumption();
        // Spending is clamped to the level threshold, e.g. threshold 500 and spending 800 become
        // 500, so the bar and the remaining amount never pass the threshold.
        if(consumption>consumption1){
            consumption=consumption1;
        }
        // After clamping, this holds only when spending equals a positive threshold; a threshold
        // or spending of 0 falls through to the else branch.
        if(consumption1>0&&consumption>0&&(consumption>=consumption1)){
            ll_vip_level.setVisibility(View.GONE);
            tv_progerss.setVisibility(GONE);
            roundcornerprogressbar.setVisibility(GONE);
            SimplifySpanBuild simplifySpanBuild = new SimplifySpanBuild();
            simplifySpanBuild.append(new SpecialTextUnit("已经升级到最高等级")
                    .setTextColor(context.getResources().getColor(R.color.red)));
            tv_limit_level_space.setText(simplifySpanBuild.build());
        }else{
            ll_vip_level.setVisibility(View.VISIBLE);
            // Open way 1 hides the bar and label and shows a red message instead of progress.
            if(levelAndLevelDetial.getOpenWay() == 1) {
                //仅限后台开通会员
                tv_progerss.setVisibility(GONE);
                roundcornerprogressbar.setVisibility(GONE);
                SimplifySpanBuild simplifySpanBuild = new SimplifySpanBuild();
                simplifySpanBuild.append(new SpecialTextUnit("开通此会员需要联系管理员")
                        .setTextColor(context.getResources().getColor(R.color.red)));
                tv_limit_level_space.setText(simplifySpanBuild.build());
            }else{
                tv_progerss.setVisibility(VISIBLE);
                roundcornerprogressbar.setVisibility(VISIBLE);
                roundcornerprogressbar.setMax(consumption1);
                roundcornerprogressbar.setProgress(consumption);
                SimplifySpanBuild spanBuild = new SimplifySpanBuild();
                // The remaining amount is threshold minus spending, e.g. 500 - 120 = 380, drawn
                // larger than the text around it.
                spanBuild.append("距离下一等级还需消费 ")
                        .append(new SpecialTextUnit("" + (consumption1-consumption))
                        .setTextSize(20).setTextColor(context.getResources().getColor(R.color.text_black)))
                        .append(" 元");
                tv_limit_level_space.setText(spanBuild.build());
                SimplifySpanBuild textUnit = new SimplifySpanBuild();
                // The label reads spending in red followed by "/threshold", e.g. "120/500".
                textUnit.append(new SpecialTextUnit(""+consumption)
                        .setTextColor(context.getResources().getColor(R.color.red)));
                textUnit.append("/"+consumption1);
                tv_progerss.setText(textUnit.build());
            }
        }
        // In the two branches that hide the label its text is not set here, so the width measured
        // comes from whatever text it held before.
        String consumptionStr = tv_progerss.getText().toString();
        float dimension = tv_progerss.getPaint().measureText(consumptionStr);
        int redwidth = 0;
        try{
            // The right margin is the unfilled share of the bar width, e.g. width 1000, threshold
            // 500, spending 120 gives 1000 * 380 / 500 = 760; a threshold of 0 divides by zero and
            // the catch sets 0.
            redwidth = (vipPbWidth*(consumption1-consumption)/(consumption1));
        }catch (Exception e){
            redwidth =  0;
        }
        // If the space left of the margin is narrower than the label text, the margin shrinks so
        // the text fits, e.g. width 1000, text 80 px, margin 960 becomes 920.
        if((vipPbWidth- redwidth < dimension)) {
            redwidth = (int)( vipPbWidth - dimension);
        }
        // The cast requires the label to sit directly inside a LinearLayout in the inflated
        // layout.
        LinearLayout.LayoutParams layoutParams = (LayoutParams) tv_progerss.getLayoutParams();
        layoutParams.setMargins(0, 0, redwidth, 0);
        this.postInvalidate();
    }
}
