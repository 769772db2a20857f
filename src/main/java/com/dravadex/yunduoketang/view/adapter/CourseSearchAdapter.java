/*
 * Binds saved search-history entries to the rows of item_course_search_history, showing each name
 * with a text colour and background chosen from the current main theme mode.
 */
package com.dravadex.yunduoketang.view.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.data.ModeController;
import com.dravadex.yunduoketang.database.bean.SearchHistory;
import com.dravadex.yunduoketang.view.typeEnum.ThemeModeEnum;

import java.util.List;

public class CourseSearchAdapter extends BaseQuickAdapter<SearchHistory, BaseViewHolder> {
    public CourseSearchAdapter(@Nullable List<SearchHistory> data) {
        super(R.layout.item_course_search_history, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchHistory item) {
        TextView name = helper.getView(R.id.item_name);
        int current = ModeController.queryMainMode();
        // Modes four and five use the alternate title colour and background, and every other mode
        // uses the default pair. Both branches set colour and background, so a recycled row never
        // keeps the previous look.
        if (current == ThemeModeEnum.MODE_FOUR.getModeCode()
                || current == ThemeModeEnum.MODE_FIVE.getModeCode()) {
            name.setTextColor(mContext.getResources().getColor(R.color.home_mode5_title));
            name.setBackgroundResource(R.drawable.radio_back_normal4);
        } else {
            name.setTextColor(mContext.getResources().getColor(R.color.black_2a));
            name.setBackgroundResource(R.drawable.shape_tx_search_result);
        }
        helper.setText(R.id.item_name, item.getName());
    }
}
