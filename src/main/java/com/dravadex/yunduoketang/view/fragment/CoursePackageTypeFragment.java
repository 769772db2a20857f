/*
 * Drives a three-level category filter for course packages. setData puts an "全部" entry at the
 * front of every level of the category tree and fills the first row. When a preset code is given,
 * it also searches for that code in the background so that fillData can preselect it and reveal
 * the matching rows. Tag clicks cascade downward, rebuilding the lower rows and clearing their
 * chosen codes, while genAddParams turns the deepest chosen code and the sort type into request
 * parameters. The three index fields are shared by the background search, fillData and the layout
 * listeners, and clearIndex resets them whenever a row is toggled or the filter is reset.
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
import com.dravadex.yunduoketang.data.ModeController;
import com.dravadex.yunduoketang.net.request.BasicBean;
import com.dravadex.yunduoketang.net.response.bean.CategoryBean;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.util.download.AsyncTask;
import com.dravadex.yunduoketang.view.event.CoursePKToTabLayoutPositionEvent;
import com.dravadex.yunduoketang.view.typeEnum.ThemeModeEnum;
import com.dravadex.yunduoketang.view.widget.courseTag.CourseTagAdapter;
import com.dravadex.yunduoketang.view.widget.courseTag.CourseTagFlowLayout;
import com.zhy.view.flowlayout.TagView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CoursePackageTypeFragment extends BaseCourseTypeFragment {
    /**
     * Level-one list with "全部" at index 0; mChildBean and mThirdBean hold the lists currently
     * built into the second and third rows.
     */
    private List<CategoryBean> mDatas;
    public List<CategoryBean> mChildBean;
    private List<CategoryBean> mThirdBean;
    /**
     * Each index stays -1 until getSelectedIndex finds the preset code. The search's early exits
     * rely on them being -1 when it starts, and the layout listeners use them to force a row open.
     */
    private int mFirst = -1, mSecond = -1, mThird = -1;//记录各级选中项的下标
    /**
     * Codes chosen at levels one to three; null or "" means nothing is chosen at that level.
     */
    String itemOneId;
    private String itemSecondId;
    private String itemThirdId;
    /**
     * Preset category code that getSelectedIndex looks for in mDatas; it may belong to any of the
     * three levels.
     */
    String mSelectedId;

    public void setItemOneId(String itemOneId) {
        this.itemOneId = itemOneId;
    }

    public void setMSelectedId(String mSelectedId) {
        this.mSelectedId = mSelectedId;
    }
    //是否选中
    public boolean isSelected = false;

    //初始化fragment
    public static CoursePackageTypeFragment newInstance() {
        return new CoursePackageTypeFragment();
    }

    //根据不同的改变UI
    @Override
    protected void intType() {
        // Only the three category rows are used, so recyclerType and titleE are hidden, and both
        // lower rows start empty and hidden until a level-one tag with children is picked.
        recyclerType.setVisibility(View.GONE);
        titleE.setVisibility(View.GONE);
        partC.setVisibility(View.VISIBLE);
        flowlayoutC.setVisibility(View.VISIBLE);
        titleA.setText("一级分类");
        titleB.setText("二级分类");
        titleC.setText("三级分类");
        setFlowData(null, flowlayoutB, 0);
        setFlowData(null, flowlayoutC, 0);
        partB.setVisibility(View.GONE);
        partC.setVisibility(View.GONE);
        // With the lists and codes dropped, genAddParams sends no categoryCode until the user
        // picks again.
        mChildBean = null;
        mThirdBean = null;
        itemOneId = null;
        itemSecondId = null;
        itemThirdId = null;
        initCoursePackageType();
    }

    @Override
    public JsonObject genAddParams() {
        JsonObject jsonObject = BasicBean.newInstance(YunApplation.context);
        jsonObject.addProperty("token", Setting.getInstance(YunApplation.context).getToken());
        jsonObject.addProperty("schoolId", Long.valueOf(Setting.getInstance(YunApplation.context).getSchoolId()));
        // The deepest non-empty code wins. With itemOneId "A1", itemSecondId "B2" and itemThirdId
        // "", categoryCode is "B2"; with all three empty the key is left out.
        String courseCode = "";
        if (CheckUtil.isNotEmpty(itemThirdId)) {
            courseCode = itemThirdId;
        } else if (CheckUtil.isNotEmpty(itemSecondId)) {
            courseCode = itemSecondId;
        } else if (CheckUtil.isNotEmpty(itemOneId)) {
            courseCode = itemOneId;
        }
        if (CheckUtil.isNotEmpty(courseCode)) {
            jsonObject.addProperty("categoryCode", courseCode);
        }
        // Without a sort adapter the default 1101 is assumed, which maps to "zh".
        int checkedType = mSortAdapter != null ? mSortAdapter.getCheckedType() : 1101;
        switch (checkedType) {
            case 1101:
                jsonObject.addProperty("orderBy", "zh");
                break;
            case 1102://按时间正序
                jsonObject.addProperty("orderBy", "asc");
                break;
            case 1103://按时间倒序
                jsonObject.addProperty("orderBy", "desc");
                break;
            case 1104://按热度
                jsonObject.addProperty("orderBy", "hot");
                break;
            case 1105://按上架时间
                jsonObject.addProperty("orderBy", "new");
                break;
            default:
                jsonObject.addProperty("orderBy", "zh");//zh代表综合
                break;
        }
        // Flags that the filter differs from its default, either through a category code or a sort
        // other than 1101. For example, no code with type 1104 gives true.
        isSelected = CheckUtil.isNotEmpty(courseCode) || checkedType != 1101;
        return jsonObject;
    }

    @Override
    protected void reset() {
        // Clearing the indices first stops the layout listeners from re-expanding a row for an
        // earlier preset selection.
        clearIndex();
        itemOneId = "";
        itemSecondId = "";
        itemThirdId = "";
        typeMoreA.setSelected(false);
        typeMoreB.setSelected(false);
        typeMoreC.setSelected(false);

        if (flowlayoutA.getVisibility() == View.VISIBLE && flowlayoutA.getAdapter() != null) {
            flowlayoutA.setMaxLine(3);
            // Index 0 is the "全部" entry inserted by genAllData, so selecting it means no level-one
            // filter.
            flowlayoutA.getAdapter().setSelectedList(new int[]{0});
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

    // 根据分类数据生成list，并按传入的id设置选中项
    public void setData(List<CategoryBean> data, String id) {
        CategoryBean categoryBean = new CategoryBean();
        categoryBean.setCode("");
        categoryBean.setName("全部");
        // Changes data itself: the one "全部" object is put at the front of data and of every nested
        // list, so each row starts with it at index 0.
        List<CategoryBean> categoryList = genAllData(data, categoryBean);
        mDatas = categoryList;
        // With a preset id the first row shows "全部" until the background index search fills the
        // rows. Without one, the first row shows with "全部" selected.
        if (CheckUtil.isNotEmpty(data) && CheckUtil.isNotEmpty(id)) {
            // Storing the preset code as the third-level id makes genAddParams send it as
            // categoryCode whatever level it belongs to, until a tag click clears it.
            itemThirdId = id;
            mSelectedId = id;
            setFlowData(categoryList, flowlayoutA, 0);
            setChecked();
        } else {
            setFlowData(categoryList, flowlayoutA, 0);
        }
        // The level-one listener indexes into this categoryList. Each call to setData adds another
        // set of layout listeners.
        setTagClickListener(categoryList);
        setLayoutListener();
    }

    //对点击后的操作
    private void setTagClickListener(List<CategoryBean> data) {
        flowlayoutA.setOnTagClickListener((view, position, parent) -> {
            mChildBean = data.get(position).getNextLeve();
            // A child list of size one holds only the inserted "全部" entry, so the second row is
            // shown only when there are real children.
            boolean isHasNext = CheckUtil.isNotEmpty(mChildBean) && mChildBean.size() > 1;
            partB.setVisibility(isHasNext ? View.VISIBLE : View.GONE);
            // The click has already toggled the tag: checked means a new level-one choice,
            // unchecked means it was deselected. Either way the third row is emptied, because its
            // parent choice changed.
            if (((TagView) view).isChecked()) {
                itemOneId = data.get(position).getCode();
                if (isHasNext) {
                    setFlowData(mChildBean, flowlayoutB, 0);
                } else {
                    setFlowData(null, flowlayoutB, 0);
                }
                setFlowData(null, flowlayoutC, 0);
                partC.setVisibility(View.GONE);
            } else {
                itemOneId = "";
                setFlowData(null, flowlayoutB, 0);
                partB.setVisibility(View.GONE);
                setFlowData(null, flowlayoutC, 0);
                partC.setVisibility(View.GONE);
            }
            // Lower codes are cleared on every click because the rows below were rebuilt with "全部"
            // selected, or emptied.
            itemSecondId = "";
            itemThirdId = "";
            int modeCode = ModeController.queryMainMode();
            // Only in theme mode four is the clicked position posted through EventBus.
            if (modeCode == ThemeModeEnum.MODE_FOUR.getModeCode()) {
                EventBus.getDefault().post(new CoursePKToTabLayoutPositionEvent(position));
            }
            return true;
        });

        flowlayoutB.setOnTagClickListener((view, position, parent) -> {
            // The position indexes into mChildBean, which must match the list shown in the second
            // row; it is set by the level-one click or by getSelectedIndex.
            mThirdBean = mChildBean.get(position).getNextLeve();
            boolean isHasNext = CheckUtil.isNotEmpty(mThirdBean) && mThirdBean.size() > 1;
            // The third row appears only when this tag ends up checked and has real children
            // beyond "全部".
            partC.setVisibility(isHasNext && ((TagView) view).isChecked() ? View.VISIBLE : View.GONE);
            if (((TagView) view).isChecked()) {
                itemSecondId = mChildBean.get(position).getCode();
                if (isHasNext) {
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

        flowlayoutC.setOnTagClickListener((view, position, parent) -> {
            if (((TagView) view).isChecked()) {
                // mThirdBean is the list last built into the third row.
                itemThirdId = mThirdBean.get(position).getCode();
            } else {
                itemThirdId = "";
            }
            return true;
        });
    }

    //在每一级数据的开头加入"全部"项
    private List<CategoryBean> genAllData(List<CategoryBean> originData, CategoryBean all) {
        // Inserts in place at index 0 of the given list and, recursively, of every non-null nested
        // list, reusing the single all object at each level.
        originData.add(0, all);
        for (CategoryBean item : originData) {
            ArrayList<CategoryBean> nexts = item.getNextLeve();
            if (nexts != null) {
                genAllData(nexts, all);
            }
        }
        return originData;
    }

    @OnClick(R.id.type_moreA)
    void moreA() {
        // Clearing the indices keeps the layout listener from forcing the row back to full height
        // after the user collapses it.
        clearIndex();
        boolean selected = typeMoreA.isSelected();
        typeMoreA.setSelected(!selected);
        // The button's selected state records whether the row is expanded: collapsing sets 3
        // lines, and expanding sets 10000, which lets every tag show.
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

    //后台查找选中项的下标，完成后展示
    public void setChecked() {
        // getSelectedIndex only reads the lists and writes the index and list fields; the rows are
        // rebuilt in onPostExecute by fillData, after the search has finished.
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

    //获取选中的下标
    private void getSelectedIndex() {
        // Each level first checks for a match, then breaks if the deeper search of the previous
        // element already found one. Because mChildBean and mThirdBean are reassigned only after
        // those checks, they still hold the matched branch's lists. For example, a code at
        // [1][2][0] sets mFirst 1, mSecond 2 and mThird 0, and the following j and i iterations
        // exit before overwriting the lists.
        for (int i = 0; i < mDatas.size(); i++) {
            if (mDatas.get(i).getCode().equals(mSelectedId)) {
                // A level-one match leaves mChildBean holding the previous element's list, which
                // fillData ignores because mSecond stays -1.
                mFirst = i;
                break;
            } else if (mSecond != -1) {//已经找到下标，停止循环
                break;
            }
            List<CategoryBean> tmp = mDatas.get(i).getNextLeve();
            mChildBean = tmp;
            if (CheckUtil.isNotEmpty(tmp)) {
                for (int j = 0; j < tmp.size(); j++) {
                    if (tmp.get(j).getCode().equals(mSelectedId)) {
                        mFirst = i;
                        mSecond = j;
                        break;
                    } else if (mThird != -1) {
                        break;
                    }
                    List<CategoryBean> tm = tmp.get(j).getNextLeve();
                    mThirdBean = tm;
                    if (CheckUtil.isNotEmpty(tm)) {
                        for (int k = 0; k < tm.size(); k++) {
                            if (tm.get(k).getCode().equals(mSelectedId)) {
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

    //展示被选中的界面
    private void fillData() {
        // Rows are rebuilt only down to the level where the code was found; rows that were not
        // matched keep what setData or the clicks set.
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

    //通过流式布局的选中状态，处理数据改变样式
    private void setFlowData(List<CategoryBean> data, CourseTagFlowLayout flowlayout, int selectedIndex) {
        // A new adapter is built on each call, replacing the row's earlier selection; null data
        // empties the row.
        CourseTagAdapter<CategoryBean> mAdapter = new CourseTagAdapter<CategoryBean>(data) {
            @Override
            public View getView(CourseTagFlowLayout parent, int position, CategoryBean categoryBean) {
                TextView tv = (TextView) LayoutInflater.from(CoursePackageTypeFragment.this.context).inflate(R.layout.item_course_classfy, parent, false);
                StateListDrawable drawable;
                ColorStateList colorStateList;
                // Tag background and text colours follow the current theme mode: modes four and
                // five have their own drawables, and every other mode uses the default pair.
                int modeCode = ModeController.queryMainMode();
                if (modeCode == ThemeModeEnum.MODE_FOUR.getModeCode()) {
                    drawable = CommonUtil.newSelector(R.drawable.radio_back_normal4, R.drawable.radio_back_select4);
                    colorStateList = CommonUtil.createColorStateList(CommonUtil.getColor(R.color.gray_four), CommonUtil.getColor(R.color.blue));
                } else if (modeCode == ThemeModeEnum.MODE_FIVE.getModeCode()) {
                    drawable = CommonUtil.newSelector(R.drawable.radio_back_normal5, R.drawable.radio_back_select5);
                    colorStateList = CommonUtil.createColorStateList(CommonUtil.getColor(R.color.black), CommonUtil.getColor(R.color.blue));
                } else {
                    drawable = CommonUtil.newSelector(R.drawable.radio_back_normal, R.drawable.radio_back_select);
                    colorStateList = CommonUtil.createColorStateList(CommonUtil.getColor(R.color.gray_four), CommonUtil.getColor(R.color.blue));
                }
                tv.setText(categoryBean.getName());
                tv.setBackground(drawable);
                tv.setTextColor(colorStateList);
                return tv;
            }
        };
        flowlayout.setAdapter(mAdapter);
        // Index 0 is "全部" in every row, so the default call selects no filter.
        mAdapter.setSelectedList(new int[]{selectedIndex});//默认选中指定下标
    }

    //选中项超出显示行数时展开，并根据数据量显示"更多"按钮
    private void setLayoutListener() {
        // Runs on every layout pass. If the preset index lies past the last tag shown in the
        // collapsed row, the row is expanded and its more button is marked selected. For example,
        // mFirst 14 with getMaxIndex 8 expands row A.
        flowlayoutA.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            int maxIndex = flowlayoutA.getMaxIndex();
            if (mFirst > maxIndex && maxIndex > 0) {
                flowlayoutA.setMaxLine(10000);
                flowlayoutA.requestLayout();
                typeMoreA.setSelected(true);
            }
            // When all tags fit, the more button is made INVISIBLE rather than GONE, so it keeps
            // its place in the layout.
            boolean isShow = isShowMoreView(mDatas, flowlayoutA);
            typeMoreA.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
        });
        flowlayoutB.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            int maxIndex = flowlayoutB.getMaxIndex();

            if (mSecond > maxIndex && maxIndex > 0) {
                flowlayoutB.setMaxLine(10000);
                flowlayoutB.requestLayout();
                typeMoreB.setSelected(true);
            }
            boolean isShow = isShowMoreView(mChildBean, flowlayoutB);
            typeMoreB.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
        });
        flowlayoutC.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            int maxIndex = flowlayoutC.getMaxIndex();

            if (mThird > maxIndex && maxIndex > 0) {
                flowlayoutC.setMaxLine(10000);
                flowlayoutC.requestLayout();
                typeMoreC.setSelected(true);
            }
            boolean isShow = isShowMoreView(mThirdBean, flowlayoutC);
            typeMoreC.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
        });
    }

    private boolean isShowMoreView(List<CategoryBean> categoryList, CourseTagFlowLayout flowLayout) {
        if (CheckUtil.isNotEmpty(categoryList)) {
            // True when some tags are hidden. With 12 entries and getMaxIndex 8, 8 < 11 so the
            // button shows; with getMaxIndex 11 every tag fits. A null or empty list gives false.
            return flowLayout.getMaxIndex() < categoryList.size() - 1;
        }
        return false;
    }

    private void clearIndex() {
        mFirst = -1;
        mSecond = -1;
        mThird = -1;
    }
}
