/*
 * Builds a two-level subject filter (subjects and their subcategories) above a course list and
 * turns it, with the course-type and sort choices, into request parameters. setData converts a
 * flat CourseList list into a tree headed by a "全部" entry. reloadData then syncs checked states
 * from mItemOneId/mItemSecondId, or from a selection held in CourseFragment.mCourseTypeBean, and
 * fills flowlayoutA and flowlayoutB. Tag clicks change the ids, clear that shared bean and call
 * reloadData again. genAddParams reads the same ids and the adapters' checked types into a
 * JsonObject. Global layout listeners show a "more" toggle when tags are cut off.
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
import com.dravadex.yunduoketang.data.ModeController;
import com.dravadex.yunduoketang.database.bean.CourseList;
import com.dravadex.yunduoketang.net.request.BasicBean;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.view.bean.CourseTypeBean;
import com.dravadex.yunduoketang.view.event.CourseTabSetPotiontEvent;
import com.dravadex.yunduoketang.view.typeEnum.ThemeModeEnum;
import com.dravadex.yunduoketang.view.widget.courseTag.CourseFlowLayout;
import com.dravadex.yunduoketang.view.widget.courseTag.CourseTagAdapter;
import com.dravadex.yunduoketang.view.widget.courseTag.CourseTagFlowLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CourseTypeFragment extends BaseCourseTypeFragment {
    /**
     * Theme mode code read in intType; getView in both adapters uses it to pick tag backgrounds
     * and text colours.
     */
    private int modeType;
    /**
     * Positions of the checked tag in flowlayoutA and flowlayoutB, recorded before each setAdapter
     * and compared with the layout's last visible index.
     */
    private int indexA;
    private int indexB;
    /** 一级科目ID */
    public long mItemOneId=-1;
    /** 二级科目ID */
    public long mItemSecondId=-1;

    /**
     * Children of the checked subject; flowlayoutB click positions index into this list.
     */
    private List<CourseTypeBean> mChildren;
    /**
     * 是否设置了非默认的筛选条件
     */
    public boolean isSelected;
    /**
     * Tree built by convertData; entry 0 is the "全部" item with id -1, and every later entry is a
     * subject with its own "全部" child first.
     */
    public List<CourseTypeBean> mTypeList;
    /**
     * Returns -1 when no subject is chosen.
     */
    public long getMItemOneId() {
        return mItemOneId;
    }

    public static CourseTypeFragment newInstance() {
        return new CourseTypeFragment();
    }


    /**
     * partB stays hidden here and is shown by reloadData only when the checked subject has real
     * subcategories.
     */
    @Override
    protected void intType() {
        // 获取当前模式类型
        modeType = ModeController.queryMainMode();
        recyclerType.setVisibility(View.VISIBLE);
        partC.setVisibility(View.GONE);
        partB.setVisibility(View.GONE);
        flowlayoutC.setVisibility(View.GONE);
        titleA.setText("学科");
        titleB.setText("小类");
        initCourseType();
        setFlowListener();
    }

    /**
     * Only clears the local ids; if CourseFragment.mCourseTypeBean is still set, checkCourseType
     * restores them at the next genAddParams or reloadData.
     */
    public void resetId(){
        mItemSecondId=-1;
        mItemOneId=-1;
    }

    @Override
    protected JsonObject genAddParams() {
        JsonObject jsonObject = BasicBean.newInstance(YunApplation.context);
        jsonObject.addProperty("token",
                Setting.getInstance(YunApplation.context).getToken());
        jsonObject.addProperty("schoolId",
                Long.valueOf(Setting.getInstance(YunApplation.context).getSchoolId()));
        // Runs first so a selection passed in through CourseFragment.mCourseTypeBean overrides the
        // ids set by local clicks.
        checkCourseType();
        if (mItemOneId!=-1){
            jsonObject.addProperty("itemOneId", mItemOneId);
            // itemSecondId is sent only together with itemOneId.
            if (mItemSecondId!=-1){
                jsonObject.addProperty("itemSecondId",mItemSecondId);
            }
        }
        // Without an adapter the code 10 is used, which adds no flag; for example code 3 adds
        // remoteFlag=1.
        int checkedType = mTypeAdapter != null ? mTypeAdapter.getCheckedType() : 10;
        switch (checkedType){
            case 1://直播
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
                jsonObject.addProperty("faceFlag",1);
                break;
            case 10:
                break;
        }
        // Sort codes 1001 to 1004 map to cusorder 1 to 4; a missing adapter or an unknown code
        // falls back to cusorder 1.
        int sort = mSortAdapter != null ? mSortAdapter.getCheckedType() : 1001;
        switch (sort){
            case 1001:
                jsonObject.addProperty("cusorder",1);
                break;
            case 1002:
                jsonObject.addProperty("cusorder",2);
                break;
            case 1003:
                jsonObject.addProperty("cusorder",3);
                break;
            case 1004:
                jsonObject.addProperty("cusorder",4);
                break;
            default:
                jsonObject.addProperty("cusorder",1);
                break;
        }

        // False only for the default filter: no subject, type 10 and sort 1001; choosing sort 1002
        // alone makes it true.
        isSelected = !(mItemOneId==-1 && checkedType==10 && sort==1001);
        return jsonObject;
    }

    /**
     * Copies the shared bean into the ids: a bean with parentId 0 is a subject, otherwise its
     * parent is the subject. For example id 12 with parentId 3 gives mItemOneId 3 and
     * mItemSecondId 12; a null bean leaves both ids unchanged.
     */
    private void checkCourseType() {
        CourseTypeBean mCourseTypeBean = CourseFragment.mCourseTypeBean;
        if (mCourseTypeBean != null){
            if (mCourseTypeBean.getParentId()==0){
                mItemOneId = mCourseTypeBean.getId();
                mItemSecondId = -1;
            }else{
                mItemOneId = mCourseTypeBean.getParentId();
                mItemSecondId = mCourseTypeBean.getId();
            }
        }
    }

    @Override
    protected void reset() {
        // Cleared first, otherwise checkCourseType inside reloadData would restore the old
        // selection.
        CourseFragment.mCourseTypeBean = null;
        mItemOneId = -1;
        mItemSecondId = -1;
        indexA=0;
        indexB=0;
        flowlayoutA.setMaxLine(3);
        typeMoreA.setSelected(false);
        flowlayoutB.setMaxLine(3);
        typeMoreB.setSelected(false);
        // With both ids at -1, reloadData checks the top "全部" entry again.
        initCourseType();
        reloadData();
    }

    /**
     * Two passes: the first collects subjects (id > 0, parentId 0) and removes them from the
     * caller's list through the iterator, and the second gives each subject a "全部" child followed
     * by every remaining item whose parentId equals its id. Items whose parent is not in the list
     * are dropped. For example [A(1, parent 0), a1(5, parent 1)] becomes [全部, A with children [全部,
     * a1]]. Empty input returns an empty list with no "全部" entry.
     */
    private ArrayList<CourseTypeBean> convertData(List<CourseList> data) {
        ArrayList<CourseTypeBean> temp = new ArrayList<>();
        if (CheckUtil.isEmpty(data)){
            return temp;
        }
        //先添加一个"全部"
        CourseTypeBean defult = new CourseTypeBean(-1, "全部", -1);
        // Checked by default so the unfiltered choice is shown as selected.
        defult.setChecked(true);
        temp.add(defult);
        for (Iterator<CourseList> iterator = data.iterator(); iterator.hasNext(); ) {
            CourseList courseList = iterator.next();
            //添加一级
            if (courseList.getId()>0 && courseList.getParentId()==0){
                temp.add(new CourseTypeBean(courseList.getId(), courseList.getItemName(), courseList.getParentId()));
                iterator.remove();
            }
        }
        for (CourseTypeBean courseTypeBean : temp) {
            if (courseTypeBean.getId()>0){
                // The child "全部" carries the subject's id as parentId, so clicking it selects the
                // subject with mItemSecondId -1.
                courseTypeBean.addChild(new CourseTypeBean(-1, "全部", courseTypeBean.getId()));
                for (CourseList courseList : data) {
                    if (courseList.getParentId().equals(courseTypeBean.getId())){
                        courseTypeBean.addChild(new CourseTypeBean(courseList.getId(), courseList.getItemName(), courseList.getParentId()));
                    }
                }
            }
        }
        return temp;
    }

    public void setData(List<CourseList>  data) {
        // Empty input keeps the previous mTypeList.
        if (CheckUtil.isEmpty(data)){
            return;
        }
        mTypeList = convertData(data);
        reloadData();
    }

    public void reloadData() {
        if (CheckUtil.isEmpty(mTypeList)){
            return;
        }
        // Reapplied on every reload so a selection arriving through the shared bean is reflected.
        checkCourseType();
        mTypeList = resetCheckedStates(mTypeList,mItemOneId, mItemSecondId);
        setFlowDataA(mTypeList);
        // Uses the first checked subject; partB shows only when it has more than its own "全部"
        // child. If nothing is checked, partB and mChildren keep their previous state.
        for (CourseTypeBean courseTypeBean : mTypeList) {
            List<CourseTypeBean> temp = courseTypeBean.getChildren();
            if (courseTypeBean.isChecked()){
                mChildren = temp;
                if (CheckUtil.isNotEmpty(temp) && temp.size()>1){
                    setFlowDataB(temp);
                    partB.setVisibility(View.VISIBLE);
                }else{
                    setFlowDataB(null);
                    partB.setVisibility(View.GONE);
                }
                break;
            }
        }
    }

    /**
     * With idA set, subjects are unchecked until the one matching idA, which is checked; the loop
     * stops there, and if nothing matches every subject is unchecked. With idB at -1 only the
     * first child ("全部") is checked; otherwise children are unchecked until the one matching idB.
     * With idA at -1 only entry 0 is checked. The list is changed in place and returned.
     */
    private List<CourseTypeBean> resetCheckedStates(List<CourseTypeBean> data,long idA, long idB) {
        for (int i = 0; i < data.size(); i++) {
            CourseTypeBean bean = data.get(i);
            if (idA!=-1){
                bean.setChecked(false);
                if (bean.getId().equals(idA)){
                    //是一级的则添加选中状态，并设置二级选中状态
                    bean.setChecked(true);
                    List<CourseTypeBean> temp = bean.getChildren();
                    if (CheckUtil.isNotEmpty(temp)){
                        for (int j = 0; j < temp.size(); j++) {
                            CourseTypeBean two = temp.get(j);
                            if (idB==-1){
                                two.setChecked(j == 0);
                                break;
                            }else{
                                two.setChecked(false);
                                if (two.getId().equals(idB)){
                                    two.setChecked(true);
                                    break;
                                }
                            }
                        }
                    }
                    break;
                }
            }else{
                bean.setChecked(i == 0);
            }
        }
        return data;
    }

    private void setFlowListener() {
        flowlayoutA.setOnTagClickListener(new CourseTagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, CourseFlowLayout parent) {
                if (CheckUtil.isNotEmpty(mTypeList)){
                    mItemOneId = mTypeList.get(position).getId();
                    mItemSecondId = -1;
                    mChildren = mTypeList.get(position).getChildren();
                    // Without clearing it, checkCourseType in reloadData would overwrite the ids
                    // just set by this click; the same holds for the flowlayoutB click.
                    CourseFragment.mCourseTypeBean = null;
                    reloadData();
                    int modeCode = ModeController.queryMainMode();
                    // In MODE_FOUR the clicked position is posted on the EventBus as a
                    // CourseTabSetPotiontEvent.
                    if (modeCode== ThemeModeEnum.MODE_FOUR.getModeCode()){
                        EventBus.getDefault().post(new CourseTabSetPotiontEvent(position));
                    }
                }
                return true;
            }
        });

        flowlayoutB.setOnTagClickListener(new CourseTagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, CourseFlowLayout parent) {
                if (CheckUtil.isNotEmpty(mChildren)){
                    // The parentId of a child is always its subject's id, and its own id is -1 for
                    // the "全部" child.
                    mItemOneId = mChildren.get(position).getParentId();
                    mItemSecondId = mChildren.get(position).getId();
                    CourseFragment.mCourseTypeBean = null;
                    reloadData();
                }
                return true;
            }
        });
    }

    private void setFlowDataA(List<CourseTypeBean> beans) {
        // Creates a new adapter on every reload; the selected index is set before the adapter is
        // attached.
        CourseTagAdapter<CourseTypeBean> courseTagAdapter = new CourseTagAdapter<CourseTypeBean>(beans) {
            @Override
            public View getView(CourseTagFlowLayout parent, int position, CourseTypeBean o) {

                TextView v = (TextView) LayoutInflater.from(context).inflate(R.layout.item_course_classfy, parent, false);
                StateListDrawable selector;
                ColorStateList textColor;
                if (modeType == ThemeModeEnum.MODE_FOUR.getModeCode()){
                    selector = CommonUtil.newSelector(R.drawable.radio_back_normal4, R.drawable.radio_back_select4);
                    textColor = CommonUtil.createColorStateList(CommonUtil.getColor(R.color.gray_four), CommonUtil.getColor(R.color.blue));
                }else if (modeType == ThemeModeEnum.MODE_FIVE.getModeCode()){
                    selector = CommonUtil.newSelector(R.drawable.radio_back_normal5, R.drawable.radio_back_select5);
                    textColor = CommonUtil.createColorStateList(CommonUtil.getColor(R.color.black), CommonUtil.getColor(R.color.blue));
                }else{
                    selector = CommonUtil.newSelector(R.drawable.radio_back_normal, R.drawable.radio_back_select);
                    textColor = CommonUtil.createColorStateList(CommonUtil.getColor(R.color.gray_four), CommonUtil.getColor(R.color.blue));
                }
                v.setBackground(selector);
                v.setTextColor(textColor);
                v.setText(subString(o.getItemName()));
                return v;
            }

            @Override
            public void unSelected(int position, View view) {
                super.unSelected(position, view);
            }

            @Override
            public void onSelected(int position, View view) {

            }
        };
        // Removes the previous listener so each layout has at most one registered.
        if (flowlayoutALayoutListener != null) {
            flowlayoutA.getViewTreeObserver().removeOnGlobalLayoutListener(flowlayoutALayoutListener);
        }
        flowlayoutALayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (CheckUtil.isEmpty(beans)){
                    return;
                }
                int maxIndex = flowlayoutA.getMaxIndex();
                int maxLine = flowlayoutA.getMaxLine();
                // The toggle shows when the last visible index is before the last tag, for example
                // 20 tags with maxIndex 11.
                boolean weatherHidden = maxIndex < beans.size() - 1;
                typeMoreA.setVisibility(weatherHidden?View.VISIBLE:View.INVISIBLE);
                // When the selection came through the shared bean and its tag lies beyond the
                // visible lines, the layout is expanded so it can be seen.
                if (indexA>maxIndex && CourseFragment.mCourseTypeBean!=null){
                    //是筛选更多回来的
                    typeMoreA.setSelected(true);
                    flowlayoutA.setMaxLine(10000);
                    flowlayoutA.requestLayout();
                }

            }
        };
        flowlayoutA.getViewTreeObserver().addOnGlobalLayoutListener(flowlayoutALayoutListener);
        if (CheckUtil.isNotEmpty(beans)){
            // Records the first checked index in indexA, which the layout listener reads.
            for (int i = 0; i < beans.size(); i++) {
                CourseTypeBean bean = beans.get(i);
                if (bean.isChecked()){
                    indexA = i;
                    courseTagAdapter.setSelectedList(new int[]{i});
                    break;
                }
            }
        }
        flowlayoutA.setAdapter(courseTagAdapter);
    }

    /**
     * Works like setFlowDataA for subcategories; a null list is passed when partB is hidden, and
     * the listener then returns early.
     */
    private void setFlowDataB(List<CourseTypeBean> arrayList) {
        CourseTagAdapter<CourseTypeBean> courseTagAdapterB = new CourseTagAdapter<CourseTypeBean>(arrayList) {
            @Override
            public View getView(CourseTagFlowLayout parent, int position, CourseTypeBean o) {
                TextView v = (TextView) LayoutInflater.from(context).inflate(R.layout.item_course_classfy, parent, false);
                StateListDrawable selector;
                ColorStateList textColor;
                if (modeType == ThemeModeEnum.MODE_FOUR.getModeCode()){
                    selector = CommonUtil.newSelector(R.drawable.radio_back_normal4, R.drawable.radio_back_select4);
                    textColor = CommonUtil.createColorStateList(CommonUtil.getColor(R.color.gray_four), CommonUtil.getColor(R.color.blue));
                }else if (modeType == ThemeModeEnum.MODE_FIVE.getModeCode()){
                    selector = CommonUtil.newSelector(R.drawable.radio_back_normal5, R.drawable.radio_back_select5);
                    // Unlike flowlayoutA, MODE_FIVE uses black_2a for unchecked text here.
                    textColor = CommonUtil.createColorStateList(CommonUtil.getColor(R.color.black_2a), CommonUtil.getColor(R.color.blue));
                }else{
                    selector = CommonUtil.newSelector(R.drawable.radio_back_normal, R.drawable.radio_back_select);
                    textColor = CommonUtil.createColorStateList(CommonUtil.getColor(R.color.gray_four), CommonUtil.getColor(R.color.blue));
                }
                v.setBackground(selector);
                v.setTextColor(textColor);
                v.setText(subString(o.getItemName()));
                return v;
            }
        };
        if (flowlayoutBLayoutListener != null) {
            flowlayoutB.getViewTreeObserver().removeOnGlobalLayoutListener(flowlayoutBLayoutListener);
        }
        flowlayoutBLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (CheckUtil.isEmpty(arrayList)){
                    return;
                }
                int maxIndex = flowlayoutB.getMaxIndex();
                int maxLine = flowlayoutB.getMaxLine();
                boolean weatherHidden = maxIndex < arrayList.size() - 1;
                typeMoreB.setVisibility(weatherHidden?View.VISIBLE:View.INVISIBLE);
                if (indexB>maxIndex && CourseFragment.mCourseTypeBean!=null){
                    //是筛选更多回来的
                    flowlayoutB.setMaxLine(10000);
                    typeMoreB.setSelected(true);
                    flowlayoutB.requestLayout();
                }
            }
        };
        flowlayoutB.getViewTreeObserver().addOnGlobalLayoutListener(flowlayoutBLayoutListener);
        if (CheckUtil.isNotEmpty(arrayList)){
            for (int i = 0; i < arrayList.size(); i++) {
                CourseTypeBean bean = arrayList.get(i);
                if (bean.isChecked()){
                    indexB = i;
                    courseTagAdapterB.setSelectedList(new int[]{i});
                    break;
                }
            }
        }
        flowlayoutB.setAdapter(courseTagAdapterB);
    }


    @OnClick(R.id.type_moreA)
    void moreA(){
        CourseFragment.mCourseTypeBean = null;
        boolean selected = typeMoreA.isSelected();
        typeMoreA.setSelected(!selected);
        flowlayoutA.setMaxLine(selected?3:10000);
        if (flowlayoutA.getAdapter()!=null){
            // Asks the adapter to redraw the tags under the new line limit.
            flowlayoutA.getAdapter().notifyDataChanged();
        }
    }

    @OnClick(R.id.type_moreB)
    void moreB(){
        CourseFragment.mCourseTypeBean = null;
        boolean selected = typeMoreB.isSelected();
        typeMoreB.setSelected(!selected);
        flowlayoutB.setMaxLine(selected?3:10000);
        if (flowlayoutB.getAdapter()!=null){
            flowlayoutB.getAdapter().notifyDataChanged();
        }
    }

    private String subString(String string) {
        // Names longer than 25 characters are cut, for example a 30-character name becomes its
        // first 25 characters plus "...".
        return CheckUtil.isNotEmpty(string) && string.length() > 25 ? string.substring(0, 25) + "..." : string;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The views are checked for null because they may already be unbound when this runs.
        if (flowlayoutBLayoutListener != null && flowlayoutB != null) {
            flowlayoutB.getViewTreeObserver().removeOnGlobalLayoutListener(flowlayoutBLayoutListener);
        }
        if (flowlayoutALayoutListener != null && flowlayoutA != null) {
            flowlayoutA.getViewTreeObserver().removeOnGlobalLayoutListener(flowlayoutALayoutListener);
        }
    }

    /**
     * Last registered layout listeners, kept so they can be removed on rebind and in onDestroy.
     */
    ViewTreeObserver.OnGlobalLayoutListener flowlayoutBLayoutListener;
    ViewTreeObserver.OnGlobalLayoutListener flowlayoutALayoutListener;
}
