/*
 * A base holder for cache list rows. It looks up a checkbox only when an id other than -1 is
 * passed, so the one-argument constructor leaves mCheckBox null. bindData keeps the bound item for
 * the subclasses' click handlers.
 */
package com.dravadex.yunduoketang.view.activity.newCache.viewholder;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.IdRes;
import androidx.recyclerview.widget.RecyclerView;

import com.dravadex.yunduoketang.view.activity.newCache.interface_.ICacheItem;

public class CacheViewHolder extends RecyclerView.ViewHolder {

    protected ICacheItem mICacheItem;

    public CheckBox mCheckBox;

    public CacheViewHolder(View itemView) {
        this(itemView, -1);
    }

    public CacheViewHolder(View itemView, @IdRes int checkboxId) {
        super(itemView);
        if (checkboxId != -1) {
            mCheckBox = itemView.findViewById(checkboxId);
        }
    }

    /**
     * 数据填充
     *
     * @param item
     *            类型数据类
     */
    public void bindData(ICacheItem item) {
        // Subclasses cast this item in onClick, so bindData must run before any click.
        this.mICacheItem = item;
    }
}
