/*
 * Fills the 课程 section from a CoursePackageNewBean: stage head rows go into li_content and the
 * courses outside any stage go into the recycler list. Each loadData call rebuilds both, reading
 * isPaid from the host at that moment. Stage rows open a StageCoursesDialog through the host's
 * FragmentManager, and their buy buttons hand the stage back to the host's buyStageAndClassTypes.
 */
package com.dravadex.yunduoketang.view.activity.coursePackage;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.net.response.bean.CourseBean;
import com.dravadex.yunduoketang.net.response.bean.CoursePackageNewBean;
import com.dravadex.yunduoketang.net.response.bean.StageAndClassTypesBean;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.view.adapter.CoursePackageListDialogAdapter;
import com.dravadex.yunduoketang.view.adapter.CoursePackageStageAdapter;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The 课程 section of the course package page: one row per stage, which opens the stage's courses
 * in a dialog and, before purchase, buys the stage alone; then the courses outside any stage.
 */
public class CoursePackageStageView extends LinearLayout {

    private final CoursePackageDetailViewTwo view;
    private final LinearLayout stageContainer;
    private final RecyclerView recyclerView;

    public CoursePackageStageView(CoursePackageDetailViewTwo view) {
        // The context comes from the host view, so getViewContext must already return a usable
        // context when the section is built.
        super(view.getViewContext());
        this.view = view;
        setOrientation(VERTICAL);
        inflate(getContext(), R.layout.view_course_package_section, this);
        ((TextView) findViewById(R.id.tv_section_title)).setText("课程");
        stageContainer = findViewById(R.id.li_content);
        recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Nested scrolling is off so the list does not scroll on its own inside a scrolling
        // parent.
        recyclerView.setNestedScrollingEnabled(false);
    }

    public void loadData(CoursePackageNewBean bean) {
        // Read once per load; the same value decides the buy buttons, the stage dialogs and the
        // list adapter.
        boolean paid = view.isPaid();
        // Clearing first keeps a second load from adding the stage rows again.
        stageContainer.removeAllViews();
        // Stage rows appear only when hasStage is 1 and the list has entries; otherwise only the
        // loose courses below are shown.
        if (bean.getHasStage() == 1 && CheckUtil.isNotEmpty(bean.getStageAndClassTypes())) {
            // For example, an unpaid package with sellType 1 gets stage rows without buy buttons,
            // and a paid package never shows them.
            boolean canBuy = !paid && bean.getSellType() == 0;
            for (StageAndClassTypesBean stage : bean.getStageAndClassTypes()) {
                // The lambdas capture this iteration's stage, so each row's button and dialog
                // refer to their own stage.
                View row = addStageHead(stageContainer, stage, canBuy, () -> view.buyStageAndClassTypes(stage));
                // A tap on the buy button goes to the button's own listener, not to this row
                // listener.
                row.setOnClickListener(v -> StageCoursesDialog.newInstance(stage, paid)
                        .show(view.getViewFragmentManager(), "stage_courses"));
            }
        }
        // The adapter fixes paid or unpaid rows for its lifetime, so each load builds a new one.
        CoursePackageStageAdapter adapter = new CoursePackageStageAdapter(R.layout.item_course_package_stage, paid);
        recyclerView.setAdapter(adapter);
        adapter.setNewData(bean.getOutStageClasses());
    }

    /**
     * Adds the row of one stage to parent: its name, its course count and, when canBuy, a button
     * that runs buy. For example a stage of 3 courses priced 0 reads "共3门课程" and "免费加入".
     */
    public static View addStageHead(ViewGroup parent, StageAndClassTypesBean stage, boolean canBuy, Runnable buy) {
        View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_course_package_stage_head, parent, false);
        ((TextView) row.findViewById(R.id.tv_stage_name)).setText(stage.getName());
        // A stage whose class types are null counts as 0 and reads "共0门课程".
        int count = stage.getClassTypes() == null ? 0 : stage.getClassTypes().size();
        ((TextView) row.findViewById(R.id.tv_stage_info)).setText(String.format(Locale.CHINA, "共%d门课程", count));
        TextView tvBuy = row.findViewById(R.id.tv_stage_buy);
        tvBuy.setVisibility(canBuy ? View.VISIBLE : View.GONE);
        // The text is set even when the button is hidden; a hidden button takes no taps.
        tvBuy.setText(stage.getRealPrice() == 0 ? "免费加入" : "￥" + CommonUtil.covertYuanToString(stage.getRealPrice()) + " 购买");
        tvBuy.setOnClickListener(v -> buy.run());
        // The row is inflated with attachToRoot false so the parent's layout params apply, then
        // added here once; the caller gets the row back to attach its own listener.
        parent.addView(row);
        return row;
    }

    /**
     * The courses of one stage, kept in the arguments so the dialog survives being recreated.
     */
    public static class StageCoursesDialog extends DialogFragment {

        static StageCoursesDialog newInstance(StageAndClassTypesBean stage, boolean paid) {
            Bundle args = new Bundle();
            args.putString("name", stage.getName());
            args.putBoolean("paid", paid);
            // The list is copied into an ArrayList because the Bundle call takes one. Null class
            // types become an empty list, so the dialog opens empty.
            args.putParcelableArrayList("courses", stage.getClassTypes() == null
                    ? new ArrayList<>() : new ArrayList<CourseBean>(stage.getClassTypes()));
            StageCoursesDialog dialog = new StageCoursesDialog();
            dialog.setArguments(args);
            return dialog;
        }

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // requireArguments throws if the dialog was made without newInstance.
            Bundle args = requireArguments();
            RecyclerView list = new RecyclerView(requireContext());
            list.setLayoutManager(new LinearLayoutManager(requireContext()));
            CoursePackageListDialogAdapter adapter = new CoursePackageListDialogAdapter(args.getBoolean("paid"));
            list.setAdapter(adapter);
            // The courses come back from the arguments, not from the stage object, so a recreated
            // dialog still has them.
            ArrayList<CourseBean> courses = args.getParcelableArrayList("courses");
            adapter.setNewData(courses);
            return new AlertDialog.Builder(requireContext())
                    .setTitle(args.getString("name"))
                    .setView(list)
                    .create();
        }
    }
}
