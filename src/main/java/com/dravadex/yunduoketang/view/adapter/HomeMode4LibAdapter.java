/*
 * Binds question-bank tiles whose text color and background are looked up by resource name from a
 * suffix that cycles through MSIZE variants by row position. getItemCount caps the rows at MSIZE +
 * 1, so longer lists show only their first rows.
 */
package com.dravadex.yunduoketang.view.adapter;

import android.content.Context;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.net.response.bean.TikuListBean;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.util.ResourcesUtils;

import java.util.ArrayList;

/**
 * 首页题库 Adapter
 */
public class HomeMode4LibAdapter extends BaseQuickAdapter<TikuListBean, BaseViewHolder> {
    /**
     * Number of color and background variants, and the base of the row cap.
     */
    private int MSIZE = 4;
    Context context;


    public HomeMode4LibAdapter(Context context, ArrayList<TikuListBean> data) {
        super(R.layout.item_home_mode4_footer_lib, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, TikuListBean item) {
        helper.addOnClickListener(R.id.item_course_root);

        helper.setText(R.id.item_lib_name, item.getTikuName());
        // The suffix is (layout position − 1) mod 4, so position 1 gives suffix 0 and position 5
        // wraps back to 0; the color id is resolved from that name at bind time.
        String textColorName = "yd_home_mode4_lib_item_text_color_" + ((helper.getLayoutPosition() - 1) % MSIZE);
        helper.setTextColor(R.id.item_lib_name, CommonUtil.getColor(ResourcesUtils.getColorId(context, textColorName)));

        ((RelativeLayout) helper.getView(R.id.item_course_root)).setBackgroundResource(
                ResourcesUtils.getMipmapId(context, "yd_home_mode4_lib_item_bg_" + ((helper.getLayoutPosition() - 1) % MSIZE)));
    }

    /**
     * With 7 items the count is fixed at 5; with 3 items the library count is used, and that count
     * also includes any header or footer rows.
     */
    @Override
    public int getItemCount() {
        //数据超过MSIZE条时,条目数固定为MSIZE + 1
        if (getData().size() >= MSIZE + 1)
            return MSIZE + 1;
        else
            return super.getItemCount();
    }
}
