/*
 * Builds a titleless, full-width panel pinned to the top of the window with three text rows: the
 * subject name, a row that opens the history screen, and a row that opens the custom-practice
 * setup screen. Both action rows dismiss the dialog first and pass a subject id and the activity's
 * question bank id. setNewData supplies the subject; until it is called, the name row is blank and
 * the ids fall back to the activity's own subject id.
 */
package com.dravadex.yunduoketang.view.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravadex.yunduoketang.database.bean.Subject;
import com.dravadex.yunduoketang.view.activity.SubjectHistoryActivity;
import com.dravadex.yunduoketang.view.activity.SubjectPaperTypeTwoActivity;
import com.dravadex.yunduoketang.view.activity.TopicOptionConfigActivity;

/**
 * The options of a subject's practice page, dropped from the top: the subject's name, 做题记录,
 * which opens the subject's practice history, and 自定义练习, which builds a practice from choices.
 */
public class SubjectOptionTwoDialog extends Dialog {
    private final TextView mSubjectName;
    private Subject mSubject;

    public SubjectOptionTwoDialog(SubjectPaperTypeTwoActivity activity) {
        super(activity);
        // This must run before setContentView, because the platform rejects window feature
        // requests once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 15 dp converted to whole pixels, e.g. 45 on a screen of density 3.0.
        int padding = (int) (15 * activity.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        mSubjectName = new TextView(activity);
        mSubjectName.setTextColor(0xff999999);
        mSubjectName.setPadding(padding, padding, padding, padding);
        root.addView(mSubjectName);
        TextView history = new TextView(activity);
        history.setText("做题记录");
        history.setTextColor(0xff333333);
        history.setPadding(padding, padding, padding, padding);
        history.setOnClickListener(view -> {
            dismiss();
            Intent intent = new Intent(activity, SubjectHistoryActivity.class);
            // The subject from setNewData takes priority, and with none set the activity's subject
            // id is sent. The custom-practice row sends the same two values under key_-prefixed
            // names.
            intent.putExtra("subjectId", mSubject != null ? mSubject.getSubjectId() : activity.getSubjectId());
            intent.putExtra("tikuId", activity.getTikuId());
            activity.startActivity(intent);
        });
        root.addView(history);
        TextView custom = new TextView(activity);
        custom.setText("自定义练习");
        custom.setTextColor(0xff333333);
        custom.setPadding(padding, padding, padding, padding);
        custom.setOnClickListener(view -> {
            dismiss();
            Intent intent = new Intent(activity, TopicOptionConfigActivity.class);
            intent.putExtra("key_subjectId", mSubject != null ? mSubject.getSubjectId() : activity.getSubjectId());
            intent.putExtra("key_tikuId", activity.getTikuId());
            activity.startActivity(intent);
        });
        root.addView(custom);
        setContentView(root);
        // Applied after setContentView, so the window spans the full width, is only as tall as its
        // rows, and sits at the top edge.
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.TOP);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * The subject the options are for.
     */
    public void setNewData(Subject subject) {
        // Passing null clears the name, and both rows then fall back to the activity's subject id.
        mSubject = subject;
        mSubjectName.setText(subject != null ? subject.getSubjectName() : "");
    }
}
