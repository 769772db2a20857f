/*
 * A holder for a group header row. It caches the title TextView and the group checkbox, and styles
 * the title through TextViewUtils. onClick takes no action for any id, and the constructor does
 * not register a click listener.
 */
package com.dravadex.yunduoketang.view.activity.newCache.viewholder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.util.TextViewUtils;

/***
 *
 * 下载页面适配器Group
 *
 * ***/

public class GroupViewHolder extends CacheViewHolder implements View.OnClickListener {


    public TextView textView;

    public CheckBox yd_dltitle_cb;


    public GroupViewHolder(View itemView, int id) {
        super(itemView, id);
        textView = itemView.findViewById(R.id.yd_dl_tvtitle);
        yd_dltitle_cb = itemView.findViewById(R.id.yd_dltitle_cb);
        // The style code 1 is applied once, when the holder is built, not on each bind.
        TextViewUtils.setTextStyle(textView, 1);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.yd_dl_item_position:
                break;
        }
    }
}
