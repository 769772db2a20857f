/*
 * Shows one message that arrives as JSON. onCreate tints and wires the back button and sets a
 * fixed title. It then parses the KEY_MYMSG extra and fills the title, time and content views. If
 * the extra is empty or parses to null, the method returns early and the detail views keep what
 * the layout gives them. The content goes through Html.fromHtml, so markup in it shows as styled
 * text.
 */
package com.dravadex.yunduoketang.view.activity;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.widget.Button;
import android.widget.TextView;

import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.net.response.bean.MsgBean;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.util.DrawableUtils;
import com.dravadex.yunduoketang.util.JsonUtil;

/**
 * One message of 我的消息, handed over as JSON under KEY_MYMSG: its title, time and content, which
 * may carry HTML.
 */
public class MsgDetailActivity extends BaseActivity {
    /**
     * Intent extra key under which onCreate expects the message as a JSON string.
     */
    public static final String KEY_MYMSG = "KEY_MYMSG";

    @Override
    protected void createComponent() {
        super.createComponent();
        ((YunApplation) getApplication()).getAppComponent().inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_detail);
        Button back = findViewById(R.id.toolbar_left);
        Drawable drawable = DrawableUtils.tintDrawable(CommonUtil.getDrawable(R.mipmap.fanhui),
                ColorStateList.valueOf(CommonUtil.getColor(R.color.navigation_title_color)));
        // setCompoundDrawables draws each drawable at its bounds, so the bounds are set to the
        // icon's minimum size first; otherwise the icon would have no size to draw at.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        back.setCompoundDrawables(drawable, null, null, null);
        back.setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.title)).setText("消息详情");

        String json = getIntent().getStringExtra(KEY_MYMSG);
        // An empty extra skips parsing entirely, and a parse that yields null is treated the same
        // way by the check below.
        MsgBean.DataBean msg = CheckUtil.isEmpty(json) ? null : JsonUtil.json2Bean(json, MsgBean.DataBean.class);
        if (msg == null) {
            return;
        }
        ((TextView) findViewById(R.id.tv_msg_title)).setText(msg.getTitle());
        ((TextView) findViewById(R.id.tv_msg_time)).setText(msg.getCreateTime());
        // Null content becomes an empty string, so fromHtml always gets text to render.
        String content = msg.getContent() == null ? "" : msg.getContent();
        ((TextView) findViewById(R.id.tv_msg_content)).setText(Html.fromHtml(content));
    }
}
