/*
 * Binds purchased-course rows. convert fills the name, type, buyer count and cover, and wires two
 * click targets: one opens the course's protocol page, the other opens course details through
 * ModeController. The adapter also acts as paint, visibility and margin provider for a divider
 * decoration, giving a one-pixel gray_five line with zero margins after rows.
 */
package com.dravadex.yunduoketang.view.adapter;

import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.config.GlideApp;
import com.dravadex.yunduoketang.data.ModeController;
import com.dravadex.yunduoketang.net.response.bean.CourseBean;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.view.activity.ProtocolActivity;
import com.dravadex.yunduoketang.view.divider.FlexibleDividerDecoration;
import com.dravadex.yunduoketang.view.divider.HorizontalDividerItemDecoration;

import java.util.List;

public class MyCourseAdapter extends BaseQuickAdapter<CourseBean, BaseViewHolder> implements FlexibleDividerDecoration.PaintProvider,FlexibleDividerDecoration.VisibilityProvider,HorizontalDividerItemDecoration.MarginProvider {

    public MyCourseAdapter(@Nullable List<CourseBean> data) {
        super(R.layout.item_my_course, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final CourseBean item) {
        // Listeners are replaced on each bind and capture the current item, so a recycled view
        // opens the right course.
        helper.getView(R.id.item_course_agreement).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, ProtocolActivity.class);
                intent.putExtra("key_protocolId", item.getProtocolId());
                // The class type id is unboxed to long and narrowed to int for the extra, so an id
                // beyond the int range would wrap.
                intent.putExtra("key_productid", (int) (long) item.getClassTypeId());
                intent.putExtra("key_producttype", "course");
                intent.putExtra("key_showtype", 1000);
                mContext.startActivity(intent);
            }
        });
        helper.getView(R.id.item_course_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ModeController.startCourseDetailActivity(mContext, 0, item.getClassTypeId());
            }
        });
        int visible;
        // The agreement link shows only when the item reports a protocol; GONE also removes the
        // space it would take.
        if (item.isShowProtocol()) {
            visible = View.VISIBLE;
        } else {
            visible = View.GONE;
        }
        helper.getView(R.id.item_course_agreement).setVisibility(visible);

        // The buyer count sums the base and bought numbers, skipping each one CheckUtil reports
        // empty; base 100 and bought 23 display "123", and both missing display "0".
        int persons=0;
        if(CheckUtil.isNotEmpty(item.getBaseNums())){
            persons+=item.getBaseNums();
        }
        if(CheckUtil.isNotEmpty(item.getBuyNums())){
            persons+=item.getBuyNums();
        }
        helper.setText(R.id.item_course_type, item.getTypeName())
                .setText(R.id.item_course_people, ""+persons)
                .setText(R.id.item_course_name, item.getName());
        // The default image serves as both the placeholder while loading and the image shown when
        // a load fails.
        GlideApp.with(mContext).load(item.getCover()).placeholder(R.mipmap.img_default).error(R.mipmap.img_default).into((ImageView) helper.getView(R.id.item_course_image));
    }

    @Override
    public Paint dividerPaint(int position, RecyclerView parent) {
        Paint paint = new Paint();
        paint.setStrokeWidth(1);
        paint.setColor(mContext.getResources().getColor(R.color.gray_five));
        return paint;
    }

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
        // No row hides its divider.
        return false;
    }
}
