/*
 * Shows each TikuBean as a card with its name, description and a FlowLayout of clickable subject
 * chips. One shared listener reads a chip's TikuBean and Subject back from its tags and passes
 * them to SubjectListFragment.checkVerison. The adapter keeps its own ArrayList: setData replaces
 * the contents, addData appends, and each ends with a full notifyDataSetChanged. It also gives a
 * FlexibleDividerDecoration its paint, margins and visibility, which draws a full-width 20dp band
 * after every row. The fragment passed to the injected constructor supplies the inflater,
 * resources and context.
 */
package com.dravadex.yunduoketang.view.adapter;

import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nex3z.flowlayout.FlowLayout;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.database.bean.Subject;
import com.dravadex.yunduoketang.net.response.bean.TikuBean;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.view.divider.FlexibleDividerDecoration;
import com.dravadex.yunduoketang.view.divider.HorizontalDividerItemDecoration;
import com.dravadex.yunduoketang.view.fragment.SubjectListFragment;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class SubjectAdapter extends RecyclerView.Adapter<SubjectAdapter.SubjectHolder> implements FlexibleDividerDecoration.PaintProvider, FlexibleDividerDecoration.VisibilityProvider, HorizontalDividerItemDecoration.MarginProvider {

    private SubjectListFragment mSubjectFragment;
    /**
     * The adapter owns this list. Callers' items are copied in with addAll, so later changes to a
     * list passed in do not show until setData or addData is called again.
     */
    private ArrayList<TikuBean> mDatas = new ArrayList<>();


    @Inject
    public SubjectAdapter(SubjectListFragment subjectFragment) {
        this.mSubjectFragment = subjectFragment;
    }

    @NonNull
    @Override
    public SubjectAdapter.SubjectHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching it gives the row the parent's layout
        // params.
        return new SubjectHolder(mSubjectFragment.getLayoutInflater().inflate(R.layout.item_subject_item, parent, false));
    }

    /**
     * Passing null just empties the list.
     */
    public void setData(List<TikuBean> data) {
        mDatas.clear();
        if (null != data) {
            mDatas.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * Passing null adds nothing but still refreshes. Nothing is deduplicated, so adding the same
     * beans twice shows them twice.
     */
    public void addData(List<TikuBean> data) {
        if (null != data) {
            mDatas.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull SubjectHolder holder, int position) {
        holder.setData(mDatas.get(position));
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public Paint dividerPaint(int position, RecyclerView parent) {
        Paint paint = new Paint();
        // The stroke width is 20dp converted to pixels. At density 3.0, for example, it is 60px.
        paint.setStrokeWidth(20 * mSubjectFragment.getResources().getDisplayMetrics().density);
        paint.setColor(mSubjectFragment.getResources().getColor(R.color.open_course_bg_space));
        return paint;
    }

    @Override
    public int dividerLeftMargin(int position, RecyclerView parent) {
        // Zero margins on both sides make the divider span the full row width.
        return 0;
    }

    @Override
    public int dividerRightMargin(int position, RecyclerView parent) {
        return 0;
    }

    @Override
    public boolean shouldHideDivider(int position, RecyclerView parent) {
        // A divider is drawn for every position.
        return false;
    }

    /**
     * This is an inner, non-static class so it can reach mSubjectFragment and the shared
     * mItemClick.
     */
    public class SubjectHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_subject_name)
        TextView name;
        @BindView(R.id.item_subject_list)
        FlowLayout subjectList;
        @BindView(R.id.item_subject_describe)
        TextView describe;

        public SubjectHolder(@NonNull View itemView) {
            super(itemView);
            // This fills the three @BindView fields from itemView. It must run before setData
            // touches them.
            ButterKnife.bind(this, itemView);
        }

        /**
         * 将dp转换为px
         */
        private float dpToPx(float dp) {
            // For example, 16dp at density 2.0 gives 32.0. Callers cast the result to int, which
            // drops any fraction.
            return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    dp, mSubjectFragment.getResources().getDisplayMetrics());
        }

        public void setData(TikuBean bean) {
            name.setText(bean.getTikuName());
            describe.setText(bean.getTikuDesc());
            List<Subject> subjects = bean.getSubject();
            // Holders are recycled, so the chips from the previously bound bean are removed first,
            // also for a bean with no subjects.
            subjectList.removeAllViews();
            if (null == subjects || subjects.size() == 0) {
                return;
            }
            // Each chip gets a normal/selected background selector, a colour state list for its
            // text, 12sp text, and padding of 16dp horizontally and 8dp vertically.
            for (int i = 0; i < subjects.size(); i++) {
                TextView text = new TextView(mSubjectFragment.context);
                text.setBackground(CommonUtil.newSelector(R.drawable.radio_back_normal, R.drawable.radio_back_select));
                text.setText(subjects.get(i).getSubjectName());
                text.setTextSize(12);
                // Both beans are stored as tags so the single shared listener can tell which bank
                // and which subject was tapped.
                text.setTag(R.id.tiku_id, bean);
                text.setTag(R.id.subject_id, subjects.get(i));
                text.setTextColor(CommonUtil.getColorStateList(R.color.tv_text_color_style));
                text.setOnClickListener(mItemClick);
                text.setPadding((int) dpToPx(16), (int) dpToPx(8), (int) dpToPx(16), (int) dpToPx(8));
                subjectList.addView(text);
            }
        }
    }

    /**
     * One listener instance serves every chip in every row.
     */
    private View.OnClickListener mItemClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Subject subject = (Subject) v.getTag(R.id.subject_id);
            TikuBean tiku = (TikuBean) v.getTag(R.id.tiku_id);
            mSubjectFragment.checkVerison(tiku, subject);
        }
    };
}
