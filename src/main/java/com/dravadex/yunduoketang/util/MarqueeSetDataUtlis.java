/*
 * Applies a school's marquee settings to a MarqueeView and starts it scrolling. Settings with no
 * value leave the view's own values untouched.
 */
package com.dravadex.yunduoketang.util;

import android.graphics.Color;

import com.dravadex.yunduoketang.database.bean.MarqueeBean;

import marquee.MarqueeView;

/**
 * 把学校设置的跑马灯（内容、字号、颜色、透明度、速度）设到播放器上并开始滚动
 */
public class MarqueeSetDataUtlis {

    public static void setMarqueeData(MarqueeBean marqueeBean, MarqueeView marqueeView) {
        // No content means no marquee at all: the view is neither configured nor started.
        if (marqueeBean == null || marqueeView == null || CheckUtil.isEmpty(marqueeBean.getContent())) {
            return;
        }
        marqueeView.setTextContent(marqueeBean.getContent());
        if (marqueeBean.getFontSize() > 0) {
            marqueeView.setTextFontSize(marqueeBean.getFontSize());
        }
        if (CheckUtil.isNotEmpty(marqueeBean.getFontColor())) {
            try {
                marqueeView.setTextColor(Color.parseColor(marqueeBean.getFontColor()));
            } catch (IllegalArgumentException e) {
                // An unparseable color string falls back to white instead of failing.
                marqueeView.setTextColor(Color.WHITE);
            }
        }
        if (marqueeBean.getAlpha() > 0) {
            // Values above 1 are capped at 1. Values of zero or below leave the view's alpha as it
            // is.
            marqueeView.setTextAlpha(Math.min(1f, marqueeBean.getAlpha()));
        }
        // speed 越大越快：一次横穿用时 20 秒除以 speed
        if (marqueeBean.getSpeed() > 0) {
            // For example, speed 4 gives 20000 / 4 = 5000 ms per pass. A speed of zero or below
            // keeps the view's default duration.
            marqueeView.setDuration(20000L / marqueeBean.getSpeed());
        }
        marqueeView.start();
    }
}
