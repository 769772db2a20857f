/*
 * Drives a three-level category filter for course packages and turns the current choice into
 * request parameters. setData puts a "全部" entry at the head of every level, then fills level A.
 * When a preselected code is given, setChecked instead searches all levels for it and fills each
 * level holding it. Tag clicks cascade: choosing a level-A tag fills level B from its children, a
 * level-B tag fills level C, and each click clears the deeper choices. genAddParams sends the
 * deepest chosen code and the sort order, and onConfirm passes that JSON to the hosting activity.
 */
package com.dravadex.yunduoketang.view.fragment;

import android.content.res.ColorStateList;
import android.graphics.drawable.StateListDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.net.request.BasicBean;
import com.dravadex.yunduoketang.net.response.bean.CategoryBean;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.util.download.AsyncTask;
import com.dravadex.yunduoketang.view.activity.HomeMode5CourseOrCoursePkActivity;
import com.dravadex.yunduoketang.view.widget.courseTag.CourseTagAdapter;
import com.dravadex.yunduoketang.view.widget.courseTag.CourseTagFlowLayout;
import com.zhy.view.flowlayout.TagView;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment registers itself as its own params listener, so confirmations from the base
 * fragment come back to onConfirm here.
 */
public class Home5CoursePackageTypeFragment extends Home5BaseCourseTypeFragment implements Home5BaseCourseTypeFragment.OnParamsListener {
    /**
     * mChildBean and mThirdBean hold the lists shown in levels B and C; the level-B and level-C
     * click listeners index into them by tag position, so they must match what those layouts
     * display.
     */
    private List<CategoryBean> mChildBean, mThirdBean;
    private List<CategoryBean> mDatas;

    /**
     * Indices of the preselected code in levels A, B and C, where -1 means not found; the layout
     * listeners use them to expand a level whose preselected tag lies past the visible lines.
     */
    private int mFirst = -1, mSecond = -1, mThird = -1;
    /**
     * Category codes of the current choice per level; an empty string or null means no choice at
     * that level.
     */
    private String itemSecondId, itemThirdId;
    String itemOneId;
    public boolean isSelected;
    String mSelectedId;

    public void setItemOneId(String itemOneId) {
        this.itemOneId = itemOneId;
    }

    public void setMSelectedId(String mSelectedId) {
        this.mSelectedId = mSelectedId;
    }

    private HomeMode5CourseOrCoursePkActivity activity;


    public static Home5CoursePackageTypeFragment newInstance() {
        return new Home5CoursePackageTypeFragment();
    }

    /**
     * Sets up the package variant: the type list and its title are hidden, the three levels get
     * their titles, and levels B and C start empty with their containers hidden.
     */
    @Override
    protected void intType() {
        recyclerType.setVisibility(View.GONE);
        titleE.setVisibility(View.GONE);
        // flowlayoutC itself stays VISIBLE while partC, its container, is hidden, and reset only
        // touches a level whose flow layout is VISIBLE.
        partC.setVisibility(View.VISIBLE);
        flowlayoutC.setVisibility(View.VISIBLE);

        titleA.setText("一级分类");
        titleB.setText("二级分类");
        titleC.setText("三级分类");

        setFlowData(null, flowlayoutB, 0);
        setFlowData(null, flowlayoutC, 0);

        partB.setVisibility(View.GONE);
        partC.setVisibility(View.GONE);

        mChildBean = null;
        mThirdBean = null;

        itemOneId = null;
        itemSecondId = null;
        itemThirdId = null;
        // The hosting activity must be a HomeMode5CourseOrCoursePkActivity, or this cast throws;
        // onConfirm calls into it.
        activity = (HomeMode5CourseOrCoursePkActivity) getActivity();
        initCoursePackageType();
        setOnParamsListener(this);
    }

    @Override
    public JsonObject genAddParams() {
        JsonObject jsonObject = BasicBean.newInstance(YunApplation.context);
        jsonObject.addProperty("token", Setting.getInstance(YunApplation.context).getToken());
        jsonObject.addProperty("schoolId", Long.valueOf(Setting.getInstance(YunApplation.context)
                .getSchoolId()));
        // Picks the deepest non-empty level: with itemOneId "A", itemSecondId "A1" and itemThirdId
        // "", the code is "A1".
        String code;
        if (CheckUtil.isNotEmpty(itemThirdId)) {
            code = itemThirdId;
        } else if (CheckUtil.isNotEmpty(itemSecondId)) {
            code = itemSecondId;
        } else if (CheckUtil.isNotEmpty(itemOneId)) {
            code = itemOneId;
        } else {
            code = "";
        }
        if (CheckUtil.isNotEmpty(code)) {
            jsonObject.addProperty("categoryCode", code);

        }
        // Without a sort adapter the default sort 1101 is used, which maps to "zh"; any code
        // outside 1101–1105 also falls back to "zh".
        int sortId = mSortAdapter != null ? mSortAdapter.getCheckedType() : 1101;
        switch (sortId) {
            case 1101:
                jsonObject.addProperty("orderBy", "zh");
                break;
            case 1102:
                jsonObject.addProperty("orderBy", "asc");
                break;
            case 1103:
                jsonObject.addProperty("orderBy", "desc");
                break;
            case 1104:
                jsonObject.addProperty("orderBy", "hot");
                break;
            case 1105:
                jsonObject.addProperty("orderBy", "new");
                break;
            default:
                jsonObject.addProperty("orderBy", "zh");
                break;
        }
        // isSelected is true when a category code is sent or the sort differs from the default,
        // e.g. no category and sort 1104 gives true.
        isSelected = CheckUtil.isNotEmpty(code)||sortId!=1101;
        return jsonObject;
    }


    /**
     * Returns the filter to its start: no preselected indices, no chosen codes, collapsed levels,
     * level A on its first tag, and levels B and C emptied and hidden.
     */
    @Override
    protected void reset() {
        clearIndex();
        itemOneId = itemThirdId = itemSecondId = "";

        typeMoreA.setSelected(false);
        typeMoreB.setSelected(false);
        typeMoreC.setSelected(false);

        if (flowlayoutA.getVisibility() == View.VISIBLE && flowlayoutA.getAdapter() != null) {
            flowlayoutA.setMaxLine(3);
            // Index 0 is the "全部" entry that genAllData put at the head of the list.
            flowlayoutA.getAdapter().setSelectedList(0);
            flowlayoutA.getAdapter().notifyDataChanged();
            flowlayoutA.requestLayout();
        }
        if (flowlayoutB.getVisibility() == View.VISIBLE && flowlayoutB.getAdapter() != null) {
            flowlayoutB.setMaxLine(3);
            setFlowData(null, flowlayoutB, 0);
            partB.setVisibility(View.GONE);
        }
        if (flowlayoutC.getVisibility() == View.VISIBLE && flowlayoutC.getAdapter() != null) {
            flowlayoutC.setMaxLine(3);
            setFlowData(null, flowlayoutC, 0);
            partC.setVisibility(View.GONE);
        }
        initCoursePackageType();
    }

    /**
     * collectBeans is changed in place: genAllData inserts the "全部" bean at the head of it and of
     * each nested child list.
     */
    public void setData(List<CategoryBean> collectBeans, String selectedId) {
        CategoryBean bean = new CategoryBean();
        bean.setCode("");
        bean.setName("全部");
        List<CategoryBean> list1 = genAllData(collectBeans, bean);
        mDatas = list1;
        // A preselected code is stored as itemThirdId, the first one genAddParams checks, so it is
        // sent as categoryCode whatever level it is found at.
        if (CheckUtil.isNotEmpty(collectBeans) && CheckUtil.isNotEmpty(selectedId)) {
            itemThirdId = selectedId;
            mSelectedId = selectedId;
            setChecked();
        } else {
            // Without a preselection only level A is filled, with "全部" checked.
            setFlowData(list1, flowlayoutA, 0);
        }

        setTagClickListener(list1);
        setLayoutListener();
    }


    /**
     * Each level's listener reads the list the level above last chose, so levels must be chosen
     * top down; each click also clears the codes of deeper levels.
     */
    private void setTagClickListener(final List<CategoryBean> list1) {
        flowlayoutA.setOnTagClickListener((view, position, parent) -> {
            boolean show = false;
            mChildBean = list1.get(position).getNextLeve();
            // The test is size > 1 because index 0 is always the "全部" entry: a child list of just
            // that entry has no real subcategories, so level B stays hidden.
            if (CheckUtil.isNotEmpty(mChildBean) && mChildBean.size() > 1) {
                show = true;
            }
            // Level B is shown only when the clicked tag ended up checked; unchecking a level-A
            // tag hides it and empties levels B and C.
            partB.setVisibility(show && ((TagView) view).isChecked() ? View.VISIBLE : View.GONE);
            if (((TagView) view).isChecked()) {
                itemOneId = list1.get(position).getCode();
                if (show) {
                    setFlowData(mChildBean, flowlayoutB, 0);
                } else {
                    setFlowData(null, flowlayoutB, 0);
                }
                setFlowData(null, flowlayoutC, 0);
                partC.setVisibility(View.GONE);
            } else {
                itemOneId = "";
                setFlowData(null, flowlayoutB, 0);
                setFlowData(null, flowlayoutC, 0);
                partC.setVisibility(View.GONE);
            }
            itemSecondId = "";
            itemThirdId = "";
            return true;
        });
        flowlayoutB.setOnTagClickListener((view, position, parent) -> {
            boolean show = false;
            // mChildBean is the child list set by the last level-A click, or by getSelectedIndex,
            // which is what flowlayoutB was filled from.
            mThirdBean = mChildBean.get(position).getNextLeve();
            if (CheckUtil.isNotEmpty(mThirdBean) && mThirdBean.size() > 1) {
                show = true;
            }
            partC.setVisibility(show && ((TagView) view).isChecked() ? View.VISIBLE : View.GONE);
            if (((TagView) view).isChecked()) {
                itemSecondId = mChildBean.get(position).getCode();
                if (show) {
                    setFlowData(mThirdBean, flowlayoutC, 0);
                } else {
                    setFlowData(null, flowlayoutC, 0);
                }
            } else {
                itemSecondId = "";
                setFlowData(null, flowlayoutC, 0);
            }
            itemThirdId = "";
            return true;
        });
        // Level C has no deeper level, so a click only records or clears the third-level code.
        flowlayoutC.setOnTagClickListener((view, position, parent) -> {
            if (((TagView) view).isChecked()) {
                itemThirdId = mThirdBean.get(position).getCode();
            } else {
                itemThirdId = "";
            }
            return true;
        });
    }

    /**
     * Recursively puts the same bean at the head of every level, e.g. [X{[Y]}] becomes [全部, X{[全部,
     * Y]}].
     */
    private List<CategoryBean> genAllData(List<CategoryBean> list, CategoryBean bean) {
        list.add(0, bean);
        for (CategoryBean collectBean : list) {
            List<CategoryBean> list2 = collectBean.getNextLeve();
            if (list2 != null) {
                genAllData(list2, bean);
            }
        }
        return list;
    }

    /**
     * Toggles level A between three lines and all lines. clearIndex runs first so the layout
     * listener, which expands a level when mFirst lies past the visible tags, does not undo a
     * collapse.
     */
    @OnClick(R.id.type_moreA)
    void moreA() {
        clearIndex();
        boolean selected = typeMoreA.isSelected();
        typeMoreA.setSelected(!selected);
        flowlayoutA.setMaxLine(selected ? 3 : 10000);
        flowlayoutA.requestLayout();
    }

    @OnClick(R.id.type_moreB)
    void moreB() {
        clearIndex();
        boolean selected = typeMoreB.isSelected();
        typeMoreB.setSelected(!selected);
        flowlayoutB.setMaxLine(selected ? 3 : 10000);
        flowlayoutB.requestLayout();
    }

    @OnClick(R.id.type_moreC)
    void moreC() {
        clearIndex();
        boolean selected = typeMoreC.isSelected();
        typeMoreC.setSelected(!selected);
        flowlayoutC.setMaxLine(selected ? 3 : 10000);
        flowlayoutC.requestLayout();
    }

    /**
     * Searches for mSelectedId in doInBackground, then fills the levels in onPostExecute once the
     * search is done.
     */
    public void setChecked() {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                getSelectedIndex();
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                fillData();
            }
        }.execute();
    }

    /**
     * Finds the path to mSelectedId and leaves mChildBean and mThirdBean pointing at the lists
     * that hold the match. A match at i=1, j=2, k=0 sets mFirst=1, mSecond=2, mThird=0. When
     * nothing matches, all three stay -1 and the two lists are the last ones visited.
     */
    private void getSelectedIndex() {
        for (int i = 0; i < mDatas.size(); i++) {
            String code = mDatas.get(i).getCode();
            if (code.equals(mSelectedId)) {
                mFirst = i;
                break;
            }
            // Once a deeper match has set mSecond, the next outer pass stops here, before
            // mChildBean is reassigned, so it still holds the matching parent's children.
            if (mSecond != -1) {
                break;
            }
            ArrayList<CategoryBean> list2 = mDatas.get(i).getNextLeve();
            mChildBean = list2;
            if (CheckUtil.isNotEmpty(list2)) {
                for (int j = 0; j < list2.size(); j++) {
                    if (list2.get(j).getCode().equals(mSelectedId)) {
                        mFirst = i;
                        mSecond = j;
                        break;
                    }
                    // The same stop at the middle level keeps mThirdBean on the list that held the
                    // third-level match.
                    if (mThird != -1) {
                        break;
                    }
                    ArrayList<CategoryBean> list3 = list2.get(j).getNextLeve();
                    mThirdBean = list3;
                    if (CheckUtil.isNotEmpty(list3)) {
                        for (int k = 0; k < list3.size(); k++) {
                            if (list3.get(k).getCode().equals(mSelectedId)) {
                                mFirst = i;
                                mSecond = j;
                                mThird = k;
                                break;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Fills only the levels whose index was found, with that tag checked, and shows the containers
     * of levels B and C when they are filled.
     */
    private void fillData() {
        if (mFirst != -1) {
            setFlowData(mDatas, flowlayoutA, mFirst);
        }
        if (mSecond != -1) {
            setFlowData(mChildBean, flowlayoutB, mSecond);
            partB.setVisibility(View.VISIBLE);
        }
        if (mThird != -1) {
            setFlowData(mThirdBean, flowlayoutC, mThird);
            partC.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Replaces the level's adapter and checks the tag at position; callers pass null to clear a
     * level.
     */
    private void setFlowData(List<CategoryBean> list, CourseTagFlowLayout flowLayout, final int position) {
        CourseTagAdapter adapter = new CourseTagAdapter<CategoryBean>(list) {
            @Override
            public View getView(CourseTagFlowLayout parent, int position, CategoryBean bean) {
                TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.item_course_classfy, parent, false);
                // The selector background and the black-to-blue text colours switch with the tag's
                // checked state, so a checked tag looks selected.
                StateListDrawable dr = CommonUtil.newSelector(R.drawable.radio_back_normal5, R.drawable.radio_back_select5);
                ColorStateList csl = CommonUtil.createColorStateList(CommonUtil.getColor(R.color.black), CommonUtil.getColor(R.color.blue));
                tv.setText(bean.getName());
                tv.setBackground(dr);
                tv.setTextColor(csl);
                return tv;
            }
        };
        flowLayout.setAdapter(adapter);
        adapter.setSelectedList(position);
    }

    /**
     * Runs after each layout pass. The "more" arrow is shown only when not all tags fit, and a
     * level is expanded when its preselected tag lies past getMaxIndex, with the arrow marked
     * selected to match.
     */
    private void setLayoutListener() {
        flowlayoutA.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            int maxIndex = flowlayoutA.getMaxIndex();
            if (mFirst > maxIndex && maxIndex > 0) {
                flowlayoutA.setMaxLine(10000);
                flowlayoutA.requestLayout();
                typeMoreA.setSelected(true);
            }
            // INVISIBLE rather than GONE keeps the arrow's space in the row.
            typeMoreA.setVisibility(isShowMoreView(mDatas, flowlayoutA) ? View.VISIBLE : View.INVISIBLE);
        });
        flowlayoutB.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            int maxIndex = flowlayoutB.getMaxIndex();
            if (mSecond > maxIndex && maxIndex > 0) {
                flowlayoutB.setMaxLine(10000);
                flowlayoutB.requestLayout();
                typeMoreB.setSelected(true);
            }
            typeMoreB.setVisibility(isShowMoreView(mChildBean, flowlayoutB) ? View.VISIBLE : View.INVISIBLE);
        });
        flowlayoutC.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            int maxIndex = flowlayoutC.getMaxIndex();
            if (mThird > maxIndex && maxIndex > 0) {
                flowlayoutC.setMaxLine(10000);
                flowlayoutC.requestLayout();
                typeMoreC.setSelected(true);
            }
            typeMoreC.setVisibility(isShowMoreView(mThirdBean, flowlayoutC) ? View.VISIBLE : View.INVISIBLE);
        });
    }

    private boolean isShowMoreView(List<CategoryBean> list, CourseTagFlowLayout layoutA) {
        boolean result = false;
        if (CheckUtil.isNotEmpty(list)) {
            // The arrow is needed when the last visible index is below the last list index: 12
            // entries with getMaxIndex 8 gives 8 < 11, so it is shown. An empty or null list gives
            // false.
            result = layoutA.getMaxIndex() < list.size() - 1;
        }
        return result;
    }

    /**
     * Resetting the indices to -1 stops the layout listeners from expanding levels on their own.
     */
    private void clearIndex() {
        mFirst = -1;
        mSecond = -1;
        mThird = -1;
    }

    /**
     * Only confirmations at position 1 are forwarded; the activity gets the JSON first, then type
     * 1.
     */
    @Override
    public void onConfirm(JsonObject jsonObject, int position) {
        if(1==position){
            activity.getJsonObject(jsonObject,1);
            activity.setType(1);
        }
    }
}
