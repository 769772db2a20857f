package com.dravadex.yunduoketang.view.activity.coursePackage;

import androidx.fragment.app.FragmentManager;

import com.dravadex.yunduoketang.net.response.bean.StageAndClassTypesBean;

/**
 * The second course package detail screen, as its section views see it.
 */
public interface CoursePackageDetailViewTwo extends CoursePackageDetailConstract.View {

    void buyStageAndClassTypes(StageAndClassTypesBean classType);

    boolean isPaid();

    FragmentManager getViewFragmentManager();

    int getCoursePackageId();
}
