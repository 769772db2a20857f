/*
 * Binds month headers and points records to the same two layouts as the balance list, picking the
 * layout by the item's view type (1 for a header, 2 for a record). Unlike the balance list, the
 * values are cast to int for display and carry no currency sign.
 */
package com.dravadex.yunduoketang.view.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.view.bean.MultipleItem;
import com.dravadex.yunduoketang.view.bean.MyPointsBean;
import com.dravadex.yunduoketang.view.bean.MyPointsHeadBean;

import java.util.List;

/**
 * The points records by month: a month header with the points gained and used, then each record with its note, time and points.
 */
public class MyPointsAdapter extends BaseMultiItemQuickAdapter<MultipleItem<MyPointsHeadBean, MyPointsBean.DataBean.DataListBean>, BaseViewHolder> {
    private static final int TYPE_HEAD = 1;
    private static final int TYPE_RECORD = 2;

    public MyPointsAdapter(List<MultipleItem<MyPointsHeadBean, MyPointsBean.DataBean.DataListBean>> data) {
        super(data);
        addItemType(TYPE_HEAD, R.layout.item_money_head);
        addItemType(TYPE_RECORD, R.layout.item_money_record);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleItem<MyPointsHeadBean, MyPointsBean.DataBean.DataListBean> item) {
        if (helper.getItemViewType() == TYPE_HEAD) {
            MyPointsHeadBean head = item.getHead();
            helper.setText(R.id.tv_head_month, head.getYearMonth())
                    .setText(R.id.tv_head_total, "获得 " + (int) head.getObtain() + "  使用 " + (int) head.getUse());
            return;
        }
        MyPointsBean.DataBean.DataListBean record = item.getBody();
        helper.setText(R.id.tv_record_title, record.getTitle())
                .setText(R.id.tv_record_time, record.getCreateTime())
                .setText(R.id.tv_record_num, (record.getAmount() >= 0 ? "+" : "-") + (int) Math.abs(record.getAmount()));
    }
}
