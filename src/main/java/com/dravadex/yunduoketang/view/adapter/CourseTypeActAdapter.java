/*
 * Two-level course category list: each row shows a parent category name and, in a LinesRadioGroup,
 * one radio button per child category. Tapping the first row's name or any child button stores the
 * choice (null for the first row) in Utils.mCourseTypeBean and passes it to
 * CourseClassifyActivity.finishClassify; tapping another row's name expands or collapses its
 * buttons. The current field holds the index of the row shown expanded on bind, and clearCheck
 * sets it along with the children's checked flags, which the buttons read when rows are rebound.
 * The adapter also supplies divider paint, margins and visibility to the divider decoration.
 */
package com.dravadex.yunduoketang.view.adapter;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.flexbox.FlexboxLayout;
import com.orhanobut.logger.Logger;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.util.Utils;
import com.dravadex.yunduoketang.view.activity.CourseClassifyActivity;
import com.dravadex.yunduoketang.view.bean.CourseTypeBean;
import com.dravadex.yunduoketang.view.divider.FlexibleDividerDecoration;
import com.dravadex.yunduoketang.view.divider.HorizontalDividerItemDecoration;
import com.dravadex.yunduoketang.view.widget.LinesRadioGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程分类
 */
@Deprecated
public class CourseTypeActAdapter extends RecyclerView.Adapter<CourseTypeActAdapter.TypeHolder>
        implements FlexibleDividerDecoration.PaintProvider
        , FlexibleDividerDecoration.VisibilityProvider
        , HorizontalDividerItemDecoration.MarginProvider{
    private static final String TAG = "CourseTypeAdapter";



    /**
     * The adapter's own list; setData replaces its contents rather than keeping the caller's list.
     */
    private ArrayList<CourseTypeBean> mDatas = new ArrayList<>() ;
    private CourseClassifyActivity mActivity;
    /**
     * Index of the parent row shown expanded when bound; -1 means no row is expanded.
     */
    private int current = -1;

    public CourseTypeActAdapter(CourseClassifyActivity activity) {
        this.mActivity = activity;

    }

    @Override
    public TypeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TypeHolder(mActivity.getLayoutInflater().inflate(R.layout.item_course_type,parent,false));
    }

    /**
     * Resets current to -1 so no row stays expanded after new data arrives; a null list leaves the
     * adapter empty.
     */
    public void setData(ArrayList<CourseTypeBean> datas){
        this.mDatas.clear();
        current = -1;
        if(datas != null){
            this.mDatas.addAll(datas);
        }
        this.notifyDataSetChanged();
    }

    /**
     * With null, every child is unchecked and all rows collapse. Otherwise the bean's parentId
     * picks the parent row, which becomes current; only its child with the same id is checked, and
     * children of all other rows are unchecked. Example: parentId 7 and id 12 expand the row whose
     * id is 7 with child 12 checked.
     */
    public void clearCheck(CourseTypeBean bean){
        if (bean == null){
            Logger.t(TAG).d("bean = null");
            this.current = -1;
            for(int i=0;i<mDatas.size();i++){
                for(int j=0;j<mDatas.get(i).getChildren().size();j++){
                    mDatas.get(i).getChildren().get(j).setChecked(false);
                }
            }
        }else {
            Logger.t(TAG).d("bean != null  name:" + bean.getItemName() + "  pid:" + bean.getParentId() + "    cid:" + bean.getId());
            for(int i=0;i<mDatas.size();i++){
                if(!mDatas.get(i).getId().equals(bean.getParentId())){
                    for(int j=0;j<mDatas.get(i).getChildren().size();j++){
                        mDatas.get(i).getChildren().get(j).setChecked(false);
                    }
                }else{
                    current = i;
                    for(int j=0;j<mDatas.get(i).getChildren().size();j++){
                        Logger.d(TAG, mDatas.get(i).getChildren().get(j).getId()+"  -  "+bean.getId()+"");
                        // A child whose id is null is unchecked rather than compared.
                        if(mDatas.get(i).getChildren().get(j) != null
                                && mDatas.get(i).getChildren().get(j).getId() != null
                                && mDatas.get(i).getChildren().get(j).getId().equals(bean.getId())){
                            mDatas.get(i).getChildren().get(j).setChecked(true);
                        }else{
                            mDatas.get(i).getChildren().get(j).setChecked(false);
                        }
                    }
                }
            }
        }

        // A full refresh rebinds every row, so the buttons and the expansion follow the new flags
        // and current.
        this.notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(TypeHolder holder, int position) {
        holder.setData(this.mDatas.get(position));
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Each divider gets a new paint with a 1px stroke in gray_five; the margins below are zero and
     * no divider is hidden.
     */
    @Override
    public Paint dividerPaint(int position, RecyclerView parent) {
        Paint paint = new Paint();
        paint.setStrokeWidth(1);
        paint.setColor(mActivity.getResources().getColor(R.color.gray_five));
        return paint;
    }

    @Override
    public int dividerLeftMargin(int position, RecyclerView parent) {
        return 0;
    }

    @Override
    public int dividerRightMargin(int position, RecyclerView parent) {
        return 0;
    }

    @Override
    public boolean shouldHideDivider(int position, RecyclerView parent) {
        return false;
    }


    public class TypeHolder extends RecyclerView.ViewHolder {
       @OnClick(R.id.item_course_type_name)
        void click(){
            // The first row selects no category: the shared bean is cleared and null is passed to
            // the activity.
            if(getAdapterPosition() == 0){
                Utils.mCourseTypeBean = null;
                mActivity.finishClassify(null);
            }else{
                // Only this row's visibility and arrow change; current stays the same, so the next
                // full refresh shows the row expanded or collapsed according to current again.
                if (grid.getVisibility() == View.GONE) {
                    name.setCompoundDrawables(null, null, show, null);
                    grid.setVisibility(View.VISIBLE);
                } else {
                    name.setCompoundDrawables(null, null, hide, null);
                    grid.setVisibility(View.GONE);
                }
            }

       }
        @BindView(R.id.item_course_type_name)
        TextView name;
        @BindView(R.id.item_course_type_gird)
        LinesRadioGroup grid;

        /**
         * Arrow icons for the expanded (show) and collapsed (hide) states.
         */
        private Drawable show,hide;

        public TypeHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // setCompoundDrawables draws each drawable at its own bounds, so the bounds are set to
            // the minimum size once per holder.
            show = mActivity.getResources().getDrawable(R.mipmap.xigrig_up);
            hide = mActivity.getResources().getDrawable(R.mipmap.xigrig_down);
            show.setBounds(0, 0, show.getMinimumWidth(), show.getMinimumHeight());
            hide.setBounds(0, 0, hide.getMinimumWidth(), hide.getMinimumHeight());
        }

        public void setData(CourseTypeBean bean){
            name.setText(bean.getItemName());
            List<CourseTypeBean> chicks = bean.getChildren();
            // Holders are recycled, so buttons from a row bound earlier are removed first. A
            // parent with no children leaves the grid empty and returns before the expansion step.
            grid.removeAllViews();
            if (chicks == null || chicks.size() == 0) {
                return ;
            }
            // Height 30dp, margins 2dp and 12dp below, converted with the screen density: at
            // density 3 this gives 90px height, 6px margins and 36px at the bottom. The same
            // params object is used for every button.
            FlexboxLayout.LayoutParams lp = new FlexboxLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    (int) (30* mActivity.getResources().getDisplayMetrics().density));
            int margin = (int) (2* mActivity.getResources().getDisplayMetrics().density);
            lp.setMargins(margin, margin, margin, margin*6);

            for (int i = 0; i < chicks.size(); i++) {
                final CourseTypeBean ctb = chicks.get(i);
                RadioButton view = new RadioButton(mActivity);
                view.setButtonDrawable(R.drawable.radio_button_style);
                view.setBackgroundResource(R.drawable.radio_back_style);
                view.setText(chicks.get(i).getItemName());
                view.setSingleLine();
                view.setEllipsize(TextUtils.TruncateAt.END);
                view.setTextSize(12);
                // The child bean is stored as the button's tag.
                view.setTag(chicks.get(i));
                view.setTextColor(
                        CommonUtil.createColorStateList(
                                CommonUtil.getColor(R.color.gray_four),
                                CommonUtil.getColor(R.color.blue),
                                CommonUtil.getColor(R.color.blue),
                                CommonUtil.getColor(R.color.blue)
                        ));
                // The checked state comes only from the bean; an unchecked bean leaves the new
                // button at its default unchecked state.
                if (chicks.get(i).isChecked()) {
                    view.setChecked(true);
                }
                grid.addView(view, lp);
                // Selection fires on ACTION_UP, and returning true consumes the event, so the
                // button never toggles itself. Its checked state comes only from the bean's
                // isChecked. The shared Utils.mCourseTypeBean is set before finishClassify runs.
                view.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            Utils.mCourseTypeBean = ctb;
                            mActivity.finishClassify(ctb);
                        }
                        return true;
                    }
                });
            }
            // The row is expanded only when its position equals current.
            if (getAdapterPosition() == current) {
                name.setCompoundDrawables(null, null, show, null);
                grid.setVisibility(View.VISIBLE);
            } else {
                name.setCompoundDrawables(null, null, hide, null);
                grid.setVisibility(View.GONE);
            }
        }
    }
}
