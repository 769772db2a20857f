/*
 * Lays out the home top tabs as icons with names, each icon either a bundled resource or a
 * downloaded image. The horizontal spacing around each icon comes from setSingleLine, which must
 * run before rows are bound; until then the spacing is 0.
 */
package com.dravadex.yunduoketang.view.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.config.GlideApp;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.util.ScreenUtils;
import com.dravadex.yunduoketang.view.bean.HomeTopTabBean;

import java.util.List;

public class HomeMode1TableAdapter extends BaseQuickAdapter<HomeTopTabBean, BaseViewHolder> {

    Context context;
    boolean isSingleLine = false;
    int home_banner_item_space;

    public HomeMode1TableAdapter(Context context, List<HomeTopTabBean> data) {
        super(R.layout.item_home_mode1_top_tab, data);
        this.context = context;
    }

    public void setSingleLine(boolean singleLine) {
        isSingleLine = singleLine;
        if (isSingleLine){
            int one_share = (int) context.getResources().getDimension(R.dimen.home_banner_item_one_img_width);
            // Each icon gets the space as a margin on both sides, so n icons use 2n spaces. A
            // single line fits 4.5 icons with 9 spaces, leaving half an icon at the edge; for
            // example, a 1080px screen and 180px icons give (1080 - 810) / 9 = 30px.
            home_banner_item_space = (int) ((ScreenUtils.getScreenWidth(context) - one_share * 4.5) / 9);
        }else {
            int one_share = (int) context.getResources().getDimension(R.dimen.home_banner_item_one_img_width);
            // Otherwise 4 icons share the width with 8 spaces, giving (1080 - 720) / 8 = 45px for
            // the same sizes.
            home_banner_item_space = (ScreenUtils.getScreenWidth(context) - one_share * 4) / 8;
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeTopTabBean item) {
        ImageView imageView = helper.getView(R.id.item_image);

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        // The margins are written into the existing params object on each bind, using the value
        // from the last setSingleLine call.
        layoutParams.setMargins(home_banner_item_space, 0, home_banner_item_space, 0);

        selectTabImage(imageView, item);

        helper.setText(R.id.item_name, item.getName());
    }

    private void selectTabImage(ImageView imageView, HomeTopTabBean item) {

        item.getNavBarType();
        //静态数据
        if (CheckUtil.isEmpty(item.getIco())) {
            imageView.setImageResource(item.getImgResId());
        } else {
            GlideApp
                    .with(context).load(CommonUtil.getImageUrl(item.getIco()))
                    .error(R.mipmap.my_home)
                    .into(imageView);
        }
    }


}
