/*
 * Binds home navigation tabs, each showing an icon and a name, with optional equal horizontal
 * spacing around every icon. setSingleLine works out that spacing from the screen width and the
 * icon-width dimension and turns spacing on. convert then applies it as left and right margins, so
 * setSingleLine or needSetSpace has to be called before rows are bound to take effect.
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

/**
 * 首页样式2的Tab Adapter
 */
public class HomeMode2TableAdapter extends BaseQuickAdapter<HomeTopTabBean, BaseViewHolder> {
    Context context;
    boolean isSingleLine = false;
    /**
     * Margin in pixels applied on each side of every icon.
     */
    int home_banner_item_space = 0;//间隔

    boolean isNeedSetSpace = false;

    public HomeMode2TableAdapter(Context context, List<HomeTopTabBean> data) {
        super(R.layout.item_home_mode2_top_tab, data);
        this.context = context;
    }

    /**
     * Can switch spacing off again after setSingleLine has switched it on.
     */
    public void needSetSpace(boolean needSetSpace) {
        isNeedSetSpace = needSetSpace;
    }

    /**
     * 设置为单行样式
     **/
    public void setSingleLine(boolean singleLine) {
        this.isNeedSetSpace = true;
        isSingleLine = singleLine;

        if (isSingleLine) {
            int item_image_width = (int) context.getResources().getDimension(R.dimen.home_banner_item_img_width);
            double screenWidth = (double) ScreenUtils.getScreenWidth(context);
            // Four and a half icons in view need nine side margins: a 1080px screen with 180px
            // icons gives (1080 − 810) / 9 = 30px.
            home_banner_item_space = (int) ((screenWidth - (item_image_width * 4.5)) / 9);
        } else {
            int item_image_width = (int) context.getResources().getDimension(R.dimen.home_banner_item_img_width);
            // Four whole icons need eight side margins: 1080px and 180px icons give (1080 − 720) /
            // 8 = 45px, with integer division dropping any remainder.
            home_banner_item_space = (ScreenUtils.getScreenWidth(context) - (item_image_width * 4)) / 8;
        }


    }

    @Override
    protected void convert(BaseViewHolder helper, HomeTopTabBean item) {
        if (isNeedSetSpace) {
            ImageView itemImage = helper.getView(R.id.item_image);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) itemImage.getLayoutParams();
           // The image's existing LinearLayout params are changed in place, so the image must sit
           // inside a LinearLayout.
           layoutParams.setMargins(home_banner_item_space, 0, home_banner_item_space, 0);
        }
        selectTabImage(helper.getView(R.id.item_image), item);
        helper.setText(R.id.item_name, item.getName());
    }

    /**
     * 设置TabImage:无图标地址时用本地资源,否则加载网络图标
     */
    private void selectTabImage(ImageView imageView, HomeTopTabBean item) {
        item.getNavBarType();
        // With no icon path the local resource id is shown; otherwise the icon is loaded from its
        // full URL, with my_home shown if loading fails.
        if (CheckUtil.isEmpty(item.getIco()))
            imageView.setImageResource(item.getImgResId());
        else {
            GlideApp.with(context).load(CommonUtil.getImageUrl(item.getIco())).error(R.mipmap.my_home).into(imageView);
        }
    }
}
