/*
 * Drives a course filter panel with two rows of category tags, a first-level row A and a sub-level
 * row B, and turns the chosen category, course kind and sort order into request parameters.
 * Category rows arrive through setData and are turned into a two-level tree. reloadData then marks
 * the checked tags and rebuilds both rows. The selection is held in mItemOneId and mItemSecondId,
 * but a non-null static CourseFragment.mCourseTypeBean overrides them in reloadData and
 * genAddParams. Tag clicks, the more buttons and reset clear that static bean. onConfirm passes
 * the built parameters to the hosting activity.
 */
package com.dravadex.yunduoketang.view.fragment;

import android.content.res.ColorStateList;
import android.graphics.drawable.StateListDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.database.bean.CourseList;
import com.dravadex.yunduoketang.net.request.BasicBean;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.view.activity.HomeMode5CourseOrCoursePkActivity;
import com.dravadex.yunduoketang.view.bean.CourseTypeBean;
import com.dravadex.yunduoketang.view.widget.courseTag.CourseFlowLayout;
import com.dravadex.yunduoketang.view.widget.courseTag.CourseTagAdapter;
import com.dravadex.yunduoketang.view.widget.courseTag.CourseTagFlowLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Home5CourseTypeFragment extends Home5BaseCourseTypeFragment implements Home5BaseCourseTypeFragment
        .OnParamsListener {
    /**
     * The value -1 means no first-level filter, and likewise for mItemSecondId. These fields are
     * written by tag clicks, checkCourseType, reset and resetId.
     */
    public long mItemOneId = -1;
    public long mItemSecondId = -1;
    private HomeMode5CourseOrCoursePkActivity activity;
    private List<CourseTypeBean> mTypeList;
    /**
     * Holds the children of the checked first-level tag that row B shows, so positions from row B
     * clicks index into this list.
     */
    private List<CourseTypeBean> mChildren;
    /**
     * Positions of the checked tags in rows A and B. The layout listeners compare them with the
     * last visible tag index.
     */
    private int indexA, indexB;
    /**
     * Kept so that each rebuild can remove the previous listener before adding a new one; without
     * this, listeners pile up with every reload.
     */
    private ViewTreeObserver.OnGlobalLayoutListener mLayoutListenerA, mLayoutListenerB;
    /**
     * Set by genAddParams. It is true when the category, course kind or sort order differs from
     * its default.
     */
    public boolean isSelected;

    public static Home5CourseTypeFragment newInstance() {
        return new Home5CourseTypeFragment();
    }

    @Override
    protected void intType() {
        recyclerType.setVisibility(View.VISIBLE);
        partC.setVisibility(View.GONE);
        partB.setVisibility(View.GONE);
        flowlayoutC.setVisibility(View.GONE);

        titleA.setText("学科");
        titleB.setText("小类");
        initCourseType();
        setFlowListener();
        setOnParamsListener(this);

        // The cast requires the host to be this activity type; onConfirm calls into it.
        activity = (HomeMode5CourseOrCoursePkActivity) getActivity();
    }

    public void resetId() {
        mItemOneId = -1;
        mItemSecondId = -1;
    }

    @Override
    protected JsonObject genAddParams() {
        JsonObject jsonObject = BasicBean.newInstance(YunApplation.context);

        jsonObject.addProperty("token", Setting.getInstance(YunApplation.context).getToken());
        jsonObject.addProperty("schoolId", Setting.getInstance(YunApplation.context).getSchoolId());

        // Applied first so that a category chosen through the static bean wins over the ids held
        // here.
        checkCourseType();

        // A second-level id is sent only together with a first-level id.
        if (mItemOneId != -1) {
            jsonObject.addProperty("itemOneId", mItemOneId);
            if (mItemSecondId != -1) {
                jsonObject.addProperty("itemSecondId", mItemSecondId);
            }
        }

        // 10 means no course type filter
        int splitType = 10;
        if (mTypeAdapter != null) {
            splitType = mTypeAdapter.getCheckedType();
        }
        // Values 1 to 7 each add one flag set to 1. Value 10, or any other value, adds no flag.
        switch (splitType) {
            case 10:
                break;
            case 1:
                jsonObject.addProperty("liveFlag", 1);
                break;
            case 2:
                jsonObject.addProperty("videoFlag", 1);
                break;
            case 3:
                jsonObject.addProperty("remoteFlag", 1);
                break;
            case 4:
                jsonObject.addProperty("mixedFlag", 1);
                break;
            case 5:
                jsonObject.addProperty("meetFlag", 1);
                break;
            case 6:
                jsonObject.addProperty("memberFlag", 1);
                break;
            case 7:
                jsonObject.addProperty("faceFlag", 1);
                break;
        }

        // 1001 is the default sort order
        int sortType = 1001;
        if (mSortAdapter != null) {
            sortType = mSortAdapter.getCheckedType();
        }
        // Values 1001 to 1004 map to cusorder 1 to 4, and unknown values fall back to 1, so every
        // request carries cusorder.
        switch (sortType) {
            case 1001:
                jsonObject.addProperty("cusorder", 1);
                break;
            case 1002:
                jsonObject.addProperty("cusorder", 2);
                break;
            case 1003:
                jsonObject.addProperty("cusorder", 3);
                break;
            case 1004:
                jsonObject.addProperty("cusorder", 4);
                break;
            default:
                jsonObject.addProperty("cusorder", 1);
                break;
        }

        // For example, mItemOneId 5 with default kind and sort gives true, and all three at
        // default gives false.
        isSelected = !(mItemOneId == -1 && splitType == 10 && sortType == 1001);

        return jsonObject;
    }

    /**
     * A parentId of 0 marks a top-level bean: its id becomes the first level and the second is
     * cleared. Otherwise bean id 12 with parent 5 gives first 5 and second 12. A null bean leaves
     * both fields as they are.
     */
    private void checkCourseType() {
        CourseTypeBean bean = CourseFragment.mCourseTypeBean;
        if (bean != null) {
            if (bean.getParentId() == 0) {
                mItemOneId = bean.getId();
                mItemSecondId = -1;
            } else {
                mItemOneId = bean.getParentId();
                mItemSecondId = bean.getId();
            }
        }
    }

    @Override
    protected void reset() {
        // Cleared before reloadData, whose checkCourseType would otherwise restore the old
        // selection.
        CourseFragment.mCourseTypeBean = null;
        mItemOneId = -1;
        mItemSecondId = -1;
        indexA = 0;
        indexB = 0;

        // Collapses both rows back to three lines and returns the more buttons to their unselected
        // state.
        flowlayoutA.setMaxLine(3);
        typeMoreA.setSelected(false);
        flowlayoutB.setMaxLine(3);
        typeMoreB.setSelected(false);
        initCourseType();
        reloadData();
    }

    /**
     * Builds the tree. First comes a checked "全部" entry with id -1, then the top-level rows. Each
     * top-level row gets its own "全部" child (id -1, parentId set to the parent) followed by its
     * matching sub-rows. Empty input gives an empty list with no "全部" entry.
     */
    private ArrayList<CourseTypeBean> convertData(List<CourseList> data) {
        ArrayList<CourseTypeBean> result = new ArrayList<>();

        if (CheckUtil.isEmpty(data)) {
            return result;
        }

        CourseTypeBean typeBean = new CourseTypeBean(-1, "全部", -1);
        typeBean.setChecked(true);
        result.add(typeBean);

        // a level
        Iterator<CourseList> iterator = data.iterator();
        while (iterator.hasNext()) {
            CourseList courseList = iterator.next();
            // Rows with a positive id and parentId 0 are top level. Removing them from the given
            // list leaves the rest for the second pass.
            if (courseList.getId() > 0 && courseList.getParentId() == 0) {
                result.add(new CourseTypeBean(courseList.getId(), courseList.getItemName(), courseList
                        .getParentId()));
                iterator.remove();
            }
        }

        // b level
        for (CourseTypeBean parent : result) {
            // Skips the leading "全部" entry (id -1), which gets no children.
            if (parent.getId() > 0) {
                // add default
                parent.addChild(new CourseTypeBean(-1, "全部", parent.getId()));

                for (CourseList courseList : data) {
                    // equals compares the boxed ids by value.
                    if (courseList.getParentId().equals(parent.getId())) {
                        parent.addChild(new CourseTypeBean(courseList.getId(), courseList.getItemName(), courseList
                                .getParentId()));
                    }
                }
            }
        }
        return result;
    }

    /**
     * Empty input is ignored, so the previous list stays on screen.
     */
    public void setData(List<CourseList> data) {
        if (CheckUtil.isEmpty(data)) {
            return;
        }
        List<CourseTypeBean> typeBeanList = convertData(data);
        mTypeList = typeBeanList;
        reloadData();
    }

    public void reloadData() {
        if (CheckUtil.isEmpty(mTypeList)) {
            return;
        }
        checkCourseType();

        // Checked flags are set before the rows are built so that the adapters can preselect them.
        mTypeList = resetCheckedStates(mTypeList, mItemOneId, mItemSecondId);

        setFlowDataA(mTypeList);
        //default b level
        for (CourseTypeBean typeBean : mTypeList) {
            List<CourseTypeBean> children = typeBean.getChildren();
            if (typeBean.isChecked()) {
                mChildren = children;
                // The size must be above 1 because the first child is the added "全部". A parent
                // with no sub-rows has only that child, so row B is hidden.
                if (CheckUtil.isNotEmpty(children) && children.size() > 1) {
                    setFlowDataB(children);
                    partB.setVisibility(View.VISIBLE);
                } else {
                    setFlowDataB(null);
                    partB.setVisibility(View.GONE);
                }
                break;
            }
        }
    }

    /**
     * When a first id is set, beans are unchecked in order until the match, which is checked. The
     * loop then stops, so later entries keep their earlier state. In the match's children, either
     * child 0 is checked when there is no second id, or children are unchecked up to the one with
     * the second id, which is checked. For example, ids 5 and 12 check bean 5 and its child 12.
     * With no first id, only index 0 is checked.
     */
    private List<CourseTypeBean> resetCheckedStates(List<CourseTypeBean> typeList, long mItemOneId,
                                                    long mItemSecondId) {
        CourseTypeBean bean = null;
        List<CourseTypeBean> children = null;
        for (int i = 0; i < typeList.size(); i++) {
            bean = typeList.get(i);

            if (mItemOneId != -1) {
                bean.setChecked(false);
                if (bean.getId().equals(mItemOneId)) {
                    bean.setChecked(true);
                    children = bean.getChildren();
                    if (CheckUtil.isNotEmpty(children)) {
                        for (int j = 0; j < children.size(); j++) {
                            CourseTypeBean courseType = children.get(j);

                            // default select first
                            if (mItemSecondId == -1) {
                                // Only child 0 is set here before the loop stops.
                                courseType.setChecked(j == 0);
                                break;
                            }
                            courseType.setChecked(false);
                            if (courseType.getId().equals(mItemSecondId)) {
                                courseType.setChecked(true);
                                break;
                            }
                        }
                    }
                    break;
                }
            } else {
                bean.setChecked(i == 0);
            }
        }
        return typeList;
    }

    private void setFlowListener() {
        flowlayoutA.setOnTagClickListener(new CourseTagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, CourseFlowLayout parent) {
                if (CheckUtil.isNotEmpty(mTypeList)) {
                    // Picking "全部" gives id -1, which drops the category filter. The static bean
                    // is cleared so that reloadData keeps this choice.
                    mItemOneId = mTypeList.get(position).getId();
                    mItemSecondId = -1;
                    mChildren = mTypeList.get(position).getChildren();
                    CourseFragment.mCourseTypeBean = null;
                    reloadData();
                }
                return true;
            }
        });

        flowlayoutB.setOnTagClickListener(new CourseTagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, CourseFlowLayout parent) {
                if (CheckUtil.isNotEmpty(mChildren)) {
                    // Taking the parent from the child means the "全部" child (id -1) filters by
                    // parent only.
                    mItemOneId = mChildren.get(position).getParentId();
                    mItemSecondId = mChildren.get(position).getId();
                    CourseFragment.mCourseTypeBean = null;
                    reloadData();
                }
                return true;
            }
        });
    }

    /**
     * Builds row A: one styled TextView per tag, a layout listener for the more button, and a
     * preselection of the first checked entry.
     */
    private void setFlowDataA(List<CourseTypeBean> mValsA) {
        CourseTagAdapter<CourseTypeBean> typeAdapter = new CourseTagAdapter<CourseTypeBean>(mValsA) {
            @Override
            public View getView(CourseTagFlowLayout parent, int position, CourseTypeBean bean) {
                TextView view = (TextView) LayoutInflater.from(context).inflate(R.layout.item_course_classfy,
                        parent, false);
                StateListDrawable sld = CommonUtil.newSelector(R.drawable.radio_back_normal5, R.drawable
                        .radio_back_select5);
                ColorStateList colorList = CommonUtil.createColorStateList(CommonUtil.getColor(R.color
                        .black), CommonUtil.getColor(R.color.blue));
                view.setBackground(sld);
                view.setTextColor(colorList);
                view.setText(subString(bean.getItemName()));
                return view;
            }

            @Override
            public void unSelected(int position, View view) {
                super.unSelected(position, view);
            }

            @Override
            public void onSelected(int position, View view) {
            }
        };

        // Removes the listener from the previous build before registering the new one.
        if (mLayoutListenerA != null) {
            flowlayoutA.getViewTreeObserver().removeOnGlobalLayoutListener(mLayoutListenerA);
        }
        mLayoutListenerA = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (CheckUtil.isEmpty(mValsA)) {
                    return;
                }
                // getMaxIndex is read as the last visible tag. For example, with 12 tags and index
                // 8 visible, 8 >= 11 is false, so the more button shows.
                int mlastNum = flowlayoutA.getMaxIndex();
                flowlayoutA.getMaxLine();
                boolean isShow = !(mlastNum >= mValsA.size() - 1);
                typeMoreA.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
                // When the checked tag lies past the visible ones and the selection came from the
                // static bean, the row expands to 10000 lines so that the tag can be seen.
                if (indexA > mlastNum){
                    if (CourseFragment.mCourseTypeBean != null){
                        typeMoreA.setSelected(true);
                        flowlayoutA.setMaxLine(10000);
                        flowlayoutA.requestLayout();
                    }
                }
            }
        };
        flowlayoutA.getViewTreeObserver().addOnGlobalLayoutListener(mLayoutListenerA);

        // If no entry is checked, indexA keeps its previous value.
        if (CheckUtil.isNotEmpty(mValsA)) {
            for (int i=0;i<mValsA.size();i++) {
                if (mValsA.get(i).isChecked()) {
                    indexA = i;
                    typeAdapter.setSelectedList(new int[]{i});
                    break;
                }
            }

        }
        flowlayoutA.setAdapter(typeAdapter);
    }

    /**
     * Mirrors row A for row B. reloadData passes null to clear it, in which case the layout
     * listener returns at once.
     */
    private void setFlowDataB(List<CourseTypeBean> mValsB) {
        CourseTagAdapter<CourseTypeBean> typeAdapter = new CourseTagAdapter<CourseTypeBean>(mValsB) {
            @Override
            public View getView(CourseTagFlowLayout parent, int position, CourseTypeBean bean) {
                TextView view = (TextView) LayoutInflater.from(context).inflate(R.layout.item_course_classfy,
                        parent, false);
                StateListDrawable sld = CommonUtil.newSelector(R.drawable.radio_back_normal5, R.drawable
                        .radio_back_select5);
                ColorStateList colorList = CommonUtil.createColorStateList(CommonUtil.getColor(R.color
                        .black), CommonUtil.getColor(R.color.blue));
                view.setBackground(sld);
                view.setTextColor(colorList);
                view.setText(subString(bean.getItemName()));
                return view;
            }
        };
        if (mLayoutListenerB != null) {
            flowlayoutB.getViewTreeObserver().removeOnGlobalLayoutListener(mLayoutListenerB);
        }
        mLayoutListenerB = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (CheckUtil.isEmpty(mValsB)) {
                    return;
                }
                int mlastNum = flowlayoutB.getMaxIndex();
                flowlayoutB.getMaxLine();
                boolean isShow = !(mlastNum >= mValsB.size() - 1);
                typeMoreB.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
                if (indexB > mlastNum){
                    if (CourseFragment.mCourseTypeBean != null){
                        flowlayoutB.setMaxLine(10000);
                        typeMoreB.setSelected(true);
                        flowlayoutB.requestLayout();
                    }
                }
            }
        };
        flowlayoutB.getViewTreeObserver().addOnGlobalLayoutListener(mLayoutListenerB);

        if (CheckUtil.isNotEmpty(mValsB)) {
            for (int i=0;i<mValsB.size();i++){
                if(mValsB.get(i).isChecked()){
                    indexB = i;
                    typeAdapter.setSelectedList(new int[]{i});
                    break;
                }
            }
        }
        flowlayoutB.setAdapter(typeAdapter);
    }


    @OnClick(R.id.type_moreA)
    void moreA() {
        CourseFragment.mCourseTypeBean = null;
        boolean isMore = typeMoreA.isSelected();
        typeMoreA.setSelected(!isMore);
        int max = !isMore ? 10000 : 3;
        flowlayoutA.setMaxLine(max);
        if (flowlayoutA.getAdapter() != null) {
            flowlayoutA.getAdapter().notifyDataChanged();
        }
    }

    @OnClick(R.id.type_moreB)
    void moreB() {
        CourseFragment.mCourseTypeBean = null;
        boolean isMore = typeMoreB.isSelected();
        typeMoreB.setSelected(!isMore);
        int max = !isMore ? 10000 : 3;
        flowlayoutB.setMaxLine(max);
        if (flowlayoutB.getAdapter() != null) {
            flowlayoutB.getAdapter().notifyDataChanged();
        }
    }

    /**
     * Names over 25 characters are cut to the first 25 plus "...", so a 30-character name becomes
     * 28 characters. Values CheckUtil treats as empty are returned unchanged.
     */
    private String subString(String str) {
        if (CheckUtil.isNotEmpty(str)) {
            if (str.length() > 25) {
                str = str.substring(0, 25) + "...";
            }
        }
        return str;
    }

    @Override
    public void onConfirm(JsonObject jsonObject, int type) {
        // Only type 0 is forwarded. The activity receives the parameters and then has its type set
        // to 0.
        if (type == 0) {
            activity.getJsonObject(jsonObject, 0);
            activity.setType(0);
        }
    }
}
