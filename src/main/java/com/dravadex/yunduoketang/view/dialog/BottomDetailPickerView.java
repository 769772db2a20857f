/*
 * Builds a bottom sheet in code: a white vertical column of centred text rows, first one row per
 * caller-given label, then optional 问答 and 评论 rows, and a grey 取消 row last. The 问答 and 评论 rows
 * each dismiss the sheet and start an activity with course fields as intent extras. The window is
 * pinned to the bottom at full width with wrapped height.
 */
package com.dravadex.yunduoketang.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravadex.yunduoketang.net.response.bean.CourseBean;
import com.dravadex.yunduoketang.view.activity.CourseCommentsActivity;
import com.dravadex.yunduoketang.view.activity.QaListActivity;

import java.util.List;

/**
 * The "more" sheet of a course page: opens the course's Q&A (when its students may ask) or its
 * comments (when they are shown), after any extra entries the page passes, with 取消 at the foot.
 */
public class BottomDetailPickerView extends Dialog {

    public BottomDetailPickerView(Activity activity, List<String> items, CourseBean course, long classTypeId, int isShowComm) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        // Rows made from items get no listener here, so tapping them neither acts nor closes the
        // sheet.
        for (String item : items) {
            root.addView(newItem(activity, item));
        }
        // Only a stuAuth of exactly 1 adds the 问答 row; any other value leaves it out.
        if (course.getStuAuth() == 1) {
            TextView qa = newItem(activity, "问答");
            qa.setOnClickListener(view -> {
                // Dismissing before startActivity means the sheet is already gone when the user
                // comes back from the started page.
                dismiss();
                Intent intent = new Intent(activity, QaListActivity.class);
                intent.putExtra("TYPE", 2);
                intent.putExtra("courseId", course.getId());
                intent.putExtra("itemOneId", course.getItemOneId());
                intent.putExtra("itemSecondId", course.getItemSecondId());
                intent.putExtra("courseName", course.getName());
                activity.startActivity(intent);
            });
            root.addView(qa);
        }
        // isShowComm must be exactly 1; classTypeId is passed as the caller gave it rather than
        // read from course.
        if (isShowComm == 1) {
            TextView comment = newItem(activity, "评论");
            comment.setOnClickListener(view -> {
                dismiss();
                Intent intent = new Intent(activity, CourseCommentsActivity.class);
                intent.putExtra("meetflag", course.isMeet());
                intent.putExtra("classid", classTypeId);
                intent.putExtra("teachid", course.getTeacherId());
                intent.putExtra("buyFlag", course.getBuyFlag());
                activity.startActivity(intent);
            });
            root.addView(comment);
        }
        TextView cancel = newItem(activity, "取消");
        // The grey text sets 取消 apart from the action rows, which use the darker colour from
        // newItem.
        cancel.setTextColor(0xff999999);
        cancel.setOnClickListener(view -> dismiss());
        root.addView(cancel);
        setContentView(root);
        Window window = getWindow();
        // getWindow may return null, so gravity and size are only applied when a window exists.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private static TextView newItem(Activity activity, String text) {
        TextView item = new TextView(activity);
        item.setText(text);
        item.setGravity(Gravity.CENTER);
        item.setTextColor(0xff333333);
        // 15 dp converted to pixels: at density 3.0 this gives 45 px on each side.
        int padding = (int) (15 * activity.getResources().getDisplayMetrics().density);
        item.setPadding(padding, padding, padding, padding);
        return item;
    }
}
