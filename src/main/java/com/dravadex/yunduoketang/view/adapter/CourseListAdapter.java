/*
 * Vertical course list adapter that fills each row with a type label, name, learner count, lesson
 * count, price and cover, and also serves as the row divider's paint, margin and visibility
 * provider. The VIP badge needs both the course's member flag and the app-wide member setting,
 * which is read from the local DaoSession database each time a row binds.
 */
package com.dravadex.yunduoketang.view.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.allen.library.SuperButton;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.config.GlideApp;
import com.dravadex.yunduoketang.database.bean.SysConfigService;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.response.bean.CourseBean;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.view.divider.FlexibleDividerDecoration;
import com.dravadex.yunduoketang.view.divider.HorizontalDividerItemDecoration;

import java.util.List;

/**
 * 课程列表
 */

public class CourseListAdapter extends BaseQuickAdapter<CourseBean, BaseViewHolder> implements FlexibleDividerDecoration.PaintProvider, FlexibleDividerDecoration.VisibilityProvider, HorizontalDividerItemDecoration.MarginProvider {

    private DaoSession daoSession;
    public CourseListAdapter(DaoSession daoSession) {
        super(R.layout.item_course_course, null);

        this.daoSession=daoSession;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CourseBean data) {

        ImageView imgCover = baseViewHolder.getView(R.id.item_course_image);
        SuperButton mSuperTextView = baseViewHolder.getView(R.id.item_course_type);
        TextView mTit = baseViewHolder.getView(R.id.item_course_name);
        TextView mSelNum = baseViewHolder.getView(R.id.item_course_people);
        TextView itemCourseCount = baseViewHolder.getView(R.id.item_course_count); //课时
        TextView mPrice = baseViewHolder.getView(R.id.item_course_free);
        ImageView courseVip = baseViewHolder.getView(R.id.img_vip); //vip


        mSuperTextView.setText(data.getTypeName());

        // The badge shows only when memberFlag is present, equals 1 and isShowVip is true;
        // isShowVip is evaluated last, so its database read is skipped when the flag fails.
        if (CheckUtil.isNotEmpty(data.getMemberFlag()) && data.getMemberFlag() == 1&&isShowVip()) { //1的时候才显示
            courseVip.setVisibility(View.VISIBLE);
        } else {
            courseVip.setVisibility(View.GONE);
        }
        //课程标题
        mTit.setText(data.getName());

        // A count that CheckUtil rejects counts as 0, and the shown total is base plus buy: base
        // 100 and buy 23 show 123.
        int baseNums = CheckUtil.isNotEmpty(data.getBaseNums()) ? data.getBaseNums() : 0;
        int buyNums = CheckUtil.isNotEmpty(data.getBuyNums()) ? data.getBuyNums() : 0;
        int totalNums = baseNums + buyNums;

        //人数
        mSelNum.setText(String.format("%d", totalNums));
        // Lessons show only for non-mixed video courses (videoFlag 1) with positive class hours;
        // otherwise the field is hidden with INVISIBLE, which keeps its space in the row.
        if (data.getMeet_totalClassHour() > 0 && !data.isMix() && data.getVideoFlag() == 1) {
            // The lesson count is truncated toward zero, so 12.7 becomes 12.
            itemCourseCount.setText(String.format("%d", Double.valueOf(data.getCourseNumNew()).intValue()));
            itemCourseCount.setVisibility(View.VISIBLE);
        } else {
            itemCourseCount.setVisibility(View.INVISIBLE);
        }

        // Only sell type 0 shows a price: a real price of 0 shows as free in blue, other prices in
        // red, and other sell types clear the text.
        if (data.getSellType()==0){
            if (data.getRealPrice() == 0) {
                mPrice.setText("免费");
                mPrice.setTextColor(CommonUtil.getColor(R.color.blue));
            } else {
                mPrice.setText("￥" + CommonUtil.covertYuanToString(data.getRealPrice()));
                mPrice.setTextColor(CommonUtil.getColor(R.color.red));
            }
        } else {
            mPrice.setText("");
        }

        // No placeholder is set here, only an error image.
        GlideApp.with(mContext).load(data.getCover()).error(R.mipmap.img_default).into(imgCover);

    }

    /**
     * Reads all SysConfigService rows and uses the first: true when its serviceMember is 1, false
     * otherwise. An empty table returns true, so the badge is allowed before any config is stored.
     */
    private boolean isShowVip() {
        List<SysConfigService> list=daoSession.getSysConfigServiceDao().loadAll();
        if (CheckUtil.isNotEmpty(list)){
            SysConfigService sysConfigService = list.get(0);
            if (sysConfigService.getServiceMember()==1){
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public Paint dividerPaint(int position, RecyclerView parent) {

        // A new 1px gray paint is built for every divider request.
        Paint paint = new Paint();
        paint.setStrokeWidth(1);
        paint.setColor(ContextCompat.getColor(YunApplation.context,R.color.gray_six));

        return paint;
    }

    /**
     * Dividers run edge to edge, and shouldHideDivider never hides one.
     */
    @Override
    public int dividerLeftMargin(int position, RecyclerView parent) {
        return 0;
    }

    @Override
    public int dividerRightMargin(int position, RecyclerView parent) {
        return 0;
    }

    @Override
    public boolean shouldHideDivider(int position, RecyclerView parent) {
        return false;
    }
}
