/*
 * Lays out navigation tabs, each an icon with a name, with icon margins that spread the icons
 * across the screen width. setSingleLine must run before rows are bound, because it computes
 * home_banner_item_space, which convert applies to every icon; until then the field is 0 and the
 * icons get no side margin. selectTabImage shows the tab's local image when it has no icon path,
 * and otherwise loads the remote icon.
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

public class HomeMode4TableAdapter extends BaseQuickAdapter<HomeTopTabBean, BaseViewHolder> {
    Context context;
    boolean isSingleLine = false;//是否为一行显示
    /**
     * Left and right margin in pixels for each icon, set by setSingleLine and 0 before that call.
     */
    int home_banner_item_space;

    public HomeMode4TableAdapter(Context context, List<HomeTopTabBean> data) {
        super(R.layout.item_home_mode1_top_tab, data);
        this.context = context;
    }

    public void setSingleLine(boolean isSingleLine) {
        this.isSingleLine = isSingleLine;

        if (this.isSingleLine) {
            int ddd = (int) context.getResources().getDimension(R.dimen.home_banner_item_one_img_width);
            // Five icons per row share the leftover width as ten margins, one on each side: a 1080
            // px screen with 150 px icons gives (1080 - 750) / 10 = 33 px, and integer division
            // drops any remainder.
            home_banner_item_space = (ScreenUtils.getScreenWidth(context) - (5 * ddd)) / (5 + 5);
        } else {
            int ddd = (int) context.getResources().getDimension(R.dimen.home_banner_item_one_img_width);
            // Four icons per row and eight margins: the same 1080 px screen and 150 px icons give
            // (1080 - 600) / 8 = 60 px.
            home_banner_item_space = (ScreenUtils.getScreenWidth(context) - (4 * ddd)) / (4 + 4);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeTopTabBean item) {

        ImageView imageView = helper.getView(R.id.item_image);
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        // Each icon gets the same margin on both sides, so the gap between two neighbours is twice
        // the gap at the screen edge.
        linearParams.setMargins(home_banner_item_space, 0, home_banner_item_space, 0);

        selectTabImage(imageView, item);
        helper.setText(R.id.item_name, item.getName());
    }

    private void selectTabImage(ImageView imageView, HomeTopTabBean tabBean) {//设置导航图标
        tabBean.getNavBarType();
        if (CheckUtil.isEmpty(tabBean.getIco())) {//没有正常数据，显示本地默认图片
            imageView.setImageResource(tabBean.getImgResId());
        } else {
            // CommonUtil.getImageUrl turns the icon path into a URL, and the my_home mipmap is
            // shown if the load fails.
            GlideApp.with(context).load(CommonUtil.getImageUrl(tabBean.getIco()))
                    .error(R.mipmap.my_home)
                    .into(imageView);
        }
    }
}
