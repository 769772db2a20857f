/*
 * Lets the user check filter options in a grid. Each tap goes through the item click listener to
 * check, which either toggles the tapped option or makes it the only checked one, then redraws all
 * rows. convert gives each row selector drawables and colours chosen by mode. Setting the row's
 * selected state from the item's checked flag picks the right entry. getCheckedType reads the
 * choice back.
 */
package com.dravadex.yunduoketang.view.adapter;

import android.content.res.ColorStateList;
import android.graphics.drawable.StateListDrawable;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.view.bean.GridCheckItem;

import java.util.List;

/**
 * A grid of options of the course filter (types, sorts) in the style of the template mode (4, 5
 * or the older look); a tap checks the option, and with single check the others are unchecked.
 */
public class GridCheckAdapter extends BaseQuickAdapter<GridCheckItem, BaseViewHolder> {
    /**
     * Any mode other than these two takes the older look.
     */
    private static final int MODE_FOUR = 4;
    private static final int MODE_FIVE = 5;
    private final int mModeType;
    /**
     * False until setSingleCheck(true), so by default each tap toggles one option on its own.
     */
    private boolean mSingleCheck;

    public GridCheckAdapter(Fragment fragment, int modeType) {
        super(R.layout.item_grid_check, null);
        mModeType = modeType;
        // Registered in the constructor so every instance, subclasses included, checks on tap.
        setOnItemClickListener((adapter, view, position) -> check(position));
    }

    public void setSingleCheck(boolean singleCheck) {
        mSingleCheck = singleCheck;
    }

    public void setData(List<GridCheckItem> data) {
        setNewData(data);
    }

    private void check(int position) {
        GridCheckItem clicked = getItem(position);
        if (mSingleCheck) {
            // Compared by identity: with A checked, a tap on B leaves only B checked. A tap on the
            // checked B keeps it checked, so single mode cannot uncheck everything.
            for (GridCheckItem item : getData()) {
                item.setChecked(item == clicked);
            }
        } else {
            clicked.setChecked(!clicked.isChecked());
        }
        // The whole list is redrawn because in single mode more than one row may change.
        notifyDataSetChanged();
    }

    /**
     * The type of the first checked option, or -1 when none is checked. The older look's single
     * price option (1005) sorts by price from low to high (1002).
     */
    public int getCheckedType() {
        // List order decides which of several checked options is returned; a checked 1005 yields
        // 1002.
        for (GridCheckItem item : getData()) {
            if (item.isChecked()) return item.getId() == 1005 ? 1002 : item.getId();
        }
        return -1;
    }

    @Override
    protected void convert(BaseViewHolder helper, GridCheckItem item) {
        TextView name = helper.getView(R.id.tv_check_name);
        StateListDrawable background;
        ColorStateList textColor;
        if (mModeType == MODE_FOUR) {
            // Normal and selected backgrounds, with gray text when not selected and blue when
            // selected.
            background = CommonUtil.newSelector(R.drawable.radio_back_normal4, R.drawable.radio_back_select4);
            textColor = CommonUtil.createColorStateList(CommonUtil.getColor(R.color.gray_four), CommonUtil.getColor(R.color.blue));
        } else if (mModeType == MODE_FIVE) {
            background = CommonUtil.newSelector(R.drawable.radio_back_normal5, R.drawable.radio_back_select5);
            // Mode 5 differs in its unselected text colour, which is black.
            textColor = CommonUtil.createColorStateList(CommonUtil.getColor(R.color.black), CommonUtil.getColor(R.color.blue));
        } else {
            background = CommonUtil.newSelector(R.drawable.radio_back_normal, R.drawable.radio_back_select);
            textColor = CommonUtil.createColorStateList(CommonUtil.getColor(R.color.gray_four), CommonUtil.getColor(R.color.blue));
        }
        name.setBackground(background);
        name.setTextColor(textColor);
        name.setText(item.getName());
        // The item's drawable goes to the right of the text and must already have bounds to be
        // drawn; a null one shows nothing.
        name.setCompoundDrawables(null, null, item.getDrawable(), null);
        // The selected state picks the selected entries of the background and colour selectors
        // above.
        name.setSelected(item.isChecked());
    }
}
