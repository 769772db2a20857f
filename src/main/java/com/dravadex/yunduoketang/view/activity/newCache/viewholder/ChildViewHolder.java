/*
 * A holder for a download-page child row. It caches the title, button, progress views and
 * checkbox, and registers itself as the click listener of the whole row. A click on a view whose
 * id is yd_dl_item_position posts a DownLaodItemClickEventBus to the default EventBus. The event
 * carries the bound DownLoadVideo and the flag given to the constructor.
 */
package com.dravadex.yunduoketang.view.activity.newCache.viewholder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.allen.library.SuperButton;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.database.bean.DownLoadVideo;
import com.dravadex.yunduoketang.view.event.DownLaodItemClickEventBus;
import com.dravadex.yunduoketang.view.widget.CourseDownLoadProgressbar;
import com.dravadex.yunduoketang.view.widget.DownProgressView;

import org.greenrobot.eventbus.EventBus;

public abstract class ChildViewHolder extends CacheViewHolder implements View.OnClickListener {



    public TextView textViewReduce;
    public SuperButton yd_dl_sb;
    public CourseDownLoadProgressbar yd_dl_progressbar;
    public TextView yd_dltv_progress, yd_dltv_mm;
    public DownProgressView yd_dl_down_progress_view;
    /**
     * This value is passed unchanged into every click event, so subscribers can tell which page
     * the click came from.
     */
    private int flag;
    public CheckBox yd_dlitem_cb;

    public ChildViewHolder(View itemView, int id,int flag) {
        super(itemView, id);
        this.flag=flag;
        textViewReduce = itemView.findViewById(R.id.yd_dl_item_title);
        yd_dl_sb = itemView.findViewById(R.id.yd_dl_sb);
        yd_dl_progressbar = itemView.findViewById(R.id.yd_dl_progressbar);
        yd_dltv_progress = itemView.findViewById(R.id.yd_dltv_progress);
        yd_dltv_mm = itemView.findViewById(R.id.yd_dltv_mm);
        yd_dl_down_progress_view = itemView.findViewById(R.id.yd_dl_down_progress_view);
        // This checkbox is looked up separately from mCheckBox, which the super constructor finds
        // from the id argument.
        yd_dlitem_cb = itemView.findViewById(R.id.yd_dlitem_cb);

        itemView.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.yd_dl_item_position:
                // This cast needs bindData to have been called with a DownLoadVideo. Otherwise it
                // throws ClassCastException.
                DownLoadVideo video= (DownLoadVideo) mICacheItem;
                EventBus.getDefault().post(new DownLaodItemClickEventBus(video,flag));
                break;
        }
    }



}
