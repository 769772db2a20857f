package com.dravadex.yunduoketang.view.adapter;

import com.dravadex.yunduoketang.data.ModeController;
import com.dravadex.yunduoketang.view.fragment.CourseFragment;

import javax.inject.Inject;

/**
 * The grid of sort options of the course list, styled for the current home template.
 */
public class CourseSortAdapter extends GridCheckAdapter {

    @Inject
    public CourseSortAdapter(CourseFragment courseFragment) {
        super(courseFragment, ModeController.queryMainMode());
    }
}
