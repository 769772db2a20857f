/*
 * Receives the package either before or after its view exists and draws it once both are there, so
 * initData and initView may run in either order. Drawing clears the container and adds a header
 * and a nested course list for each stage. It then adds one more list for courses outside stages,
 * and shows the empty label when nothing was added. Stage purchases go to the activity stored by
 * newInstance.
 */
package com.dravadex.yunduoketang.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.net.response.bean.CourseBean;
import com.dravadex.yunduoketang.net.response.bean.CoursePackageNewBean;
import com.dravadex.yunduoketang.net.response.bean.StageAndClassTypesBean;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.view.activity.CoursePackageDetailActivity;
import com.dravadex.yunduoketang.view.activity.coursePackage.CoursePackageStageView;
import com.dravadex.yunduoketang.view.adapter.CoursePackageStageAdapter;
import com.dravadex.yunduoketang.view.fragment.base.BaseFragment;

import java.util.List;

/**
 * The 阶段课程 tab of the course package page: each stage with its courses, a buy button per stage
 * before purchase, then the courses outside any stage.
 */
public class CoursePackageStageFragment extends BaseFragment {

    CoursePackageDetailActivity activity;
    private CoursePackageNewBean bean;
    private LinearLayout liContent;
    private TextView tvEmpty;

    /**
     * The activity is set directly instead of through arguments, so only instances made here have
     * it for stage purchases.
     */
    public static CoursePackageStageFragment newInstance(CoursePackageDetailActivity activity) {
        CoursePackageStageFragment fragment = new CoursePackageStageFragment();
        fragment.activity = activity;
        return fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_course_package_stage);
        liContent = mContentView.findViewById(R.id.li_content);
        tvEmpty = mContentView.findViewById(R.id.tv_empty);
        // The activity can hand the package over before the pager has created this view.
        if (bean != null) {
            fill();
        }
    }

    public void initData(CoursePackageNewBean bean) {
        // A package that CheckUtil treats as empty is ignored, keeping the previous package and
        // its views.
        if (CheckUtil.isEmpty(bean)) return;
        this.bean = bean;
        // liContent is set only in initView, so a non-null value means the view exists and the
        // package can be drawn now. Otherwise initView draws it later.
        if (liContent != null) {
            fill();
        }
    }

    private void fill() {
        // Clearing first lets another initData call redraw without duplicating stages.
        liContent.removeAllViews();
        boolean paid = bean.getHasBuy() == 1;
        // canBuy, passed to every stage header, is true only when hasBuy is not 1 and sellType is
        // 0. hasBuy 0 with sellType 1 gives false.
        boolean canBuy = !paid && bean.getSellType() == 0;
        boolean hasCourse = false;
        // Stages are used only when hasStage is 1. Otherwise the stage list is ignored and only
        // out-of-stage courses can appear.
        if (bean.getHasStage() == 1 && CheckUtil.isNotEmpty(bean.getStageAndClassTypes())) {
            for (StageAndClassTypesBean stage : bean.getStageAndClassTypes()) {
                CoursePackageStageView.addStageHead(liContent, stage, canBuy, () -> activity.buyStageAndClassTypes(stage));
                addCourses(stage.getClassTypes(), paid);
                // Each stage counts as content, even one with no courses, because its header has
                // been added.
                hasCourse = true;
            }
        }
        if (CheckUtil.isNotEmpty(bean.getOutStageClasses())) {
            addCourses(bean.getOutStageClasses(), paid);
            hasCourse = true;
        }
        tvEmpty.setVisibility(hasCourse ? View.GONE : View.VISIBLE);
    }

    private void addCourses(List<CourseBean> courses, boolean paid) {
        // Each group gets its own list with nested scrolling turned off, so it does not scroll on
        // its own inside the page.
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setNestedScrollingEnabled(false);
        // paid is handed to every adapter, so each course row is built knowing whether the package
        // was bought.
        CoursePackageStageAdapter adapter = new CoursePackageStageAdapter(R.layout.item_course_package_stage, paid);
        list.setAdapter(adapter);
        adapter.setNewData(courses);
        liContent.addView(list);
    }

    @Override
    protected void setListener() {
    }

    @Override
    public void onFirstUserVisible(boolean isVisibleToUser) {
    }

    @Override
    public void onUserVisible() {
    }

    @Override
    public void onUserInvisible() {
    }
}
