/*
 * Keeps a copy of the subject list and the marked id, and rebuilds one text row per subject
 * whenever either changes. The row whose id matches is drawn in the highlight colour. Tapping a
 * row dismisses the panel, and asks the activity to change subject only when the tapped one
 * differs from the marked one.
 */
package com.dravadex.yunduoketang.view.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dravadex.yunduoketang.database.bean.Subject;
import com.dravadex.yunduoketang.view.activity.SubjectPaperTypeBaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The subjects of the question bank, dropped from the top of the practice page with the current
 * one marked; picking another switches the page to it.
 */
public class SubjectPaperTypeTwoDialog extends Dialog {
    private final SubjectPaperTypeBaseActivity mActivity;
    private final LinearLayout mList;
    private final List<Subject> mSubjects = new ArrayList<>();
    private int mSubjectId;

    public SubjectPaperTypeTwoDialog(SubjectPaperTypeBaseActivity activity, int subjectId) {
        super(activity);
        mActivity = activity;
        mSubjectId = subjectId;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        ScrollView scroll = new ScrollView(activity);
        mList = new LinearLayout(activity);
        mList.setOrientation(LinearLayout.VERTICAL);
        mList.setBackgroundColor(Color.WHITE);
        scroll.addView(mList);
        setContentView(scroll);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.TOP);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void setData(List<Subject> subjects) {
        mSubjects.clear();
        // Null is treated as an empty list, leaving the panel with no rows.
        if (subjects != null) mSubjects.addAll(subjects);
        fillList();
    }

    /**
     * Shows the list with the given subject marked.
     */
    public void showWithSubjectId(int subjectId) {
        mSubjectId = subjectId;
        // Rebuilding before show makes the highlight follow the id passed here rather than the one
        // from construction or the last fill.
        fillList();
        show();
    }

    private void fillList() {
        // Old rows are removed first, so repeated fills never stack duplicates.
        mList.removeAllViews();
        int padding = (int) (15 * mActivity.getResources().getDisplayMetrics().density);
        for (Subject subject : mSubjects) {
            TextView item = new TextView(mActivity);
            item.setText(subject.getSubjectName());
            item.setPadding(padding, padding, padding, padding);
            item.setTextColor(subject.getSubjectId() == mSubjectId ? 0xff00b7ee : 0xff333333);
            item.setOnClickListener(view -> {
                dismiss();
                // Compared at tap time, so tapping the marked subject only closes the panel.
                // mSubjectId is not changed here, so the next showWithSubjectId call has to pass
                // the new id for the highlight to move.
                if (subject.getSubjectId() != mSubjectId) {
                    mActivity.changeSubject(subject);
                }
            });
            mList.addView(item);
        }
    }
}
