/*
 * Shows the package's teachers in a horizontal list titled 名师. The adapter is made once in the
 * constructor, and setData only swaps its items.
 */
package com.dravadex.yunduoketang.view.activity.coursePackage;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.net.response.bean.TeacherBean;
import com.dravadex.yunduoketang.view.adapter.CoursePackageTeacherAdapter;

import java.util.List;

/**
 * The 名师 section of the course package page: the package's teachers in a row.
 */
public class CoursePackageTeacherView extends LinearLayout {

    private final CoursePackageTeacherAdapter adapter;

    public CoursePackageTeacherView(Activity activity) {
        super(activity);
        setOrientation(VERTICAL);
        inflate(activity, R.layout.view_course_package_section, this);
        ((TextView) findViewById(R.id.tv_section_title)).setText("名师");
        RecyclerView recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        // Nested scrolling is off so this row does not take scroll gestures from a scrolling
        // parent.
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new CoursePackageTeacherAdapter(activity, R.layout.item_course_package_teacher);
        recyclerView.setAdapter(adapter);
    }

    public void setData(List<TeacherBean> teachers) {
        // Replaces the shown teachers; each call starts from the given list, not from the old one.
        adapter.setNewData(teachers);
    }
}
