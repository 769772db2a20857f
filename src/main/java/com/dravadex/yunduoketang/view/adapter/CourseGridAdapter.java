/*
 * Grid adapter for home-page course cards: each card gets side padding from its stored position, a
 * name, a price or learning progress, a type label and a cover, and a tap opens course details.
 * allBuy, fixed at construction, switches the price slot to progress for purchased courses.
 */
package com.dravadex.yunduoketang.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.config.GlideApp;
import com.dravadex.yunduoketang.data.ModeController;
import com.dravadex.yunduoketang.net.response.bean.CourseBean;
import com.dravadex.yunduoketang.util.CommonUtil;

import java.util.List;

/**
 * 首页课程
 */
public class CourseGridAdapter extends BaseQuickAdapter<CourseBean, BaseViewHolder> {

    Context context;
    boolean allBuy; //判断是否是我购买的

    int home_space;
    int home_bottom_space;

    public CourseGridAdapter(Context context,  int layoutResId, List<CourseBean> data,boolean allBuy) {
        super(layoutResId, data);
        this.context = context;
        this.allBuy=allBuy;

        // getDimension returns pixels as a float; the cast drops the fraction.
        home_space = (int) context.getResources().getDimension(R.dimen.home_space);
        home_bottom_space = (int) context.getResources().getDimension(R.dimen.home_bottom_space);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final CourseBean data) {

        LinearLayout root = baseViewHolder.getView(R.id.item_course_root);
        TextView mPrice = baseViewHolder.getView(R.id.item_course_free);
        final ImageView imageView = baseViewHolder.getView(R.id.item_course_image);

        // Parity comes from the bean's own position, not the adapter position, so the bean must
        // carry it. Even cards get a half gap on the left and a full gap on the right, odd cards
        // the reverse: with home_space 20 an even card gets 10 left and 20 right, and a space of
        // 15 halves to 7 because the cast truncates.
        if (data.getPostion() % 2 == 0) {
            root.setPadding((int) (home_space / 2.0), 0, home_space, home_bottom_space); //偶数
        } else {
            root.setPadding(home_space, 0, (int) (home_space / 2.0), home_bottom_space); //奇数
        }

        baseViewHolder.setText(R.id.item_course_name, data.getName());

        if (allBuy){
            // Progress reads 学完：N%, with N taken as is from getCtLearnCount.
            mPrice.setText("学完："+data.getCtLearnCount()+"%");
            mPrice.setTextColor(CommonUtil.getColor(R.color.blue));
        }else {
            // Only sell type 0 shows a price; other types clear it. A real price of exactly 0 shows as free.
            if (data.getSellType()==0){
                if (data.getRealPrice() == 0) {
                    mPrice.setText("免费");
                    mPrice.setTextColor(CommonUtil.getColor(R.color.free_color));
                } else {
                    mPrice.setText("￥" + CommonUtil.covertYuanToString(data.getRealPrice()));
                    mPrice.setTextColor(CommonUtil.getColor(R.color.blue));
                }
            } else {
                mPrice.setText("");
            }
        }

        baseViewHolder.setText(R.id.tv_pay_state, data.getTypeName());

        GlideApp.with(context).load(data.getCover()).placeholder(R.mipmap.img_default).error(R.mipmap.img_default).into(imageView);

        // The listener is replaced on each bind, so a recycled card opens the course it currently
        // shows.
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ModeController.startCourseDetailActivity(mContext,0,data.getClassTypeId()); //跳转课程详情
            }
        });


    }
}
