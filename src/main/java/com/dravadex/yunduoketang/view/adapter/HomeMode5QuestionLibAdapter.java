/*
 * Binds question-bank tiles, each showing a bank name on a background chosen by position, and caps
 * the list at MSize rows. convert registers the root click and looks up the background mipmap by
 * name.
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

public class HomeMode5QuestionLibAdapter extends BaseQuickAdapter<TikuListBean, BaseViewHolder> {

    Context context;
    /**
     * Upper limit on the number of rows shown, and also the number of backgrounds cycled.
     */
    private int MSize =6;

    public HomeMode5QuestionLibAdapter(Context context, ArrayList<TikuListBean> datas) {
        super(R.layout.item_home_mode5_footer_lib, datas);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, TikuListBean item) {
        helper.addOnClickListener(R.id.item_course_root);

        RelativeLayout relativeLayout=helper.getView(R.id.item_course_root);
        // The name is "home5_tiku_bg" plus position % 6, so position 4 resolves home5_tiku_bg4
        // through ResourcesUtils.getMipmapId.
        relativeLayout.setBackground(CommonUtil.getDrawable(ResourcesUtils.getMipmapId(context,"home5_tiku_bg"+helper.getLayoutPosition()%MSize)));

        helper.setText(R.id.item_lib_name,item.getTikuName());
    }

    @Override
    public int getItemCount() {
        // With 9 entries only 6 rows show. With 4 entries the base count is returned, which may
        // also include header or footer views.
        if (getData().size()>=MSize){
            return MSize;
        }
        return super.getItemCount();
    }
}
