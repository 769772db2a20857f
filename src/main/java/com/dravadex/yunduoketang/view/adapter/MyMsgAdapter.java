package com.dravadex.yunduoketang.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.net.response.bean.MsgBean;

/**
 * The user's messages: title, text, time and a dot while unread. The message body and its delete
 * button report taps to the list's child-click listener.
 */
public class MyMsgAdapter extends BaseQuickAdapter<MsgBean.DataBean, BaseViewHolder> {

    public MyMsgAdapter() {
        super(R.layout.item_my_msg, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, MsgBean.DataBean item) {
        helper.setText(R.id.tv_msg_title, item.getTitle())
                .setText(R.id.tv_msg_content, item.getContent())
                .setText(R.id.tv_msg_time, item.getCreateTime())
                .setVisible(R.id.view_unread, item.getReadFlag() == 0)
                .addOnClickListener(R.id.content, R.id.tv_delete);
    }
}
