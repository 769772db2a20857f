/*
 * Builds a bottom-style popup holding a scrolling white list with one row per video, showing its
 * name and the description of its download state. Each row's text is set once in the constructor.
 * The popup spans the full width and half the screen height, and an outside tap or the back key
 * dismisses it.
 */
package com.dravadex.yunduoketang.view.popup;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dravadex.yunduoketang.database.bean.DownLoadVideo;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.view.typeEnum.DownloadState;

import java.util.List;

/**
 * A bottom popup listing a course's downloadable lessons, each with its download state.
 */
public class CourseVideoDownLoadPopup extends PopupWindow {

    public CourseVideoDownLoadPopup(DaoSession daoSession, Activity activity, List<DownLoadVideo> videos) {
        super(activity);
        ScrollView scroll = new ScrollView(activity);
        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        // 15dp converted to pixels and truncated; at density 2 this is 30px.
        int padding = (int) (15 * activity.getResources().getDisplayMetrics().density);
        for (DownLoadVideo video : videos) {
            TextView row = new TextView(activity);
            row.setPadding(padding, padding, padding, padding);
            // The stored state string is mapped through DownloadState.getTypeEnumByName, and its
            // description follows the name after two spaces.
            row.setText(video.getVideoName() + "  " + DownloadState.getTypeEnumByName(video.getState()).getDesc());
            list.addView(row);
        }
        scroll.addView(list);
        setContentView(scroll);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Half the screen height in pixels, for example 960 on a 1920px-high screen.
        setHeight(activity.getResources().getDisplayMetrics().heightPixels / 2);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // With a background set, being outside-touchable and focusable lets a tap outside or the
        // back key dismiss the popup.
        setOutsideTouchable(true);
        setFocusable(true);
    }
}
