package com.dravadex.yunduoketang.view.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.view.bean.UserHold;
import com.dravadex.yunduoketang.view.typeEnum.ThemeModeEnum;

/**
 * The user centre's entries as rows (icon, name, arrow) of the second user template, grouped by
 * a gap above an entry that starts a group and a line under an entry that has one.
 */
public class UserModeTwoAdapter extends BaseQuickAdapter<UserHold, BaseViewHolder> {
    private final Context context;

    public UserModeTwoAdapter(Context context, ThemeModeEnum themeModeEnum) {
        super(R.layout.item_user_mode_two, null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserHold item) {
        helper.setImageResource(R.id.img_user_icon, item.getImgId())
                .setText(R.id.tv_user_name, CheckUtil.isNotEmpty(item.getHoleName()) ? item.getHoleName() : context.getString(item.getNameId()))
                .setGone(R.id.view_top_space, item.isShowTopSpace())
                .setGone(R.id.view_divider, item.isShowDivider());
    }
}
