/*
 * Shows a two-level expandable list. TikuBean rows (type 0) are headers with an arrow, and Subject
 * rows (type 1) are children with a shaped button. Tapping a header calls the base adapter's
 * expand or collapse for that position, and the arrow follows isExpanded on each bind. A child
 * picks its button corners from its itemPostion out of itemCount, so a run of children looks like
 * one rounded block. Tapping a child passes the subject's TikuBean and the subject to the
 * fragment's checkVerison. The adapter starts with an empty list, and each item must be a
 * MultiItemEntity of type 0 or 1.
 */
package com.dravadex.yunduoketang.view.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.allen.library.SuperButton;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.database.bean.Subject;
import com.dravadex.yunduoketang.net.response.bean.TikuBean;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.util.TextViewUtils;
import com.dravadex.yunduoketang.view.fragment.SubjectListFragment;

import java.util.ArrayList;

public class SubjectListTwoAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;
    /**
     * This is the owning fragment, despite its name. It supplies resources and receives child
     * taps.
     */
    SubjectListFragment activity;
    /**
     * The up arrow, shown while a header is expanded. It is loaded once in the constructor.
     */
    private Drawable show;
    /**
     * The down arrow, shown while a header is collapsed.
     */
    private Drawable hide;
    /**
     * 2dp in pixels, used as the rounded corner radius of the child buttons.
     */
    int vote_margin_btn;

    public SubjectListTwoAdapter(SubjectListFragment activity) {
        super(new ArrayList<>());
        this.activity = activity;
        // Each view type is mapped to its own layout, and convert switches on the same two types.
        addItemType(TYPE_LEVEL_0, R.layout.item_subject_section0);
        addItemType(TYPE_LEVEL_1, R.layout.item_subject_section1);
        show = activity.getResources().getDrawable(R.mipmap.kech_arrow_up);
        hide = activity.getResources().getDrawable(R.mipmap.kech_arrow_down);
        vote_margin_btn = CommonUtil.dip2px(YunApplation.context, 2);
    }

    @Override
    protected void convert(BaseViewHolder holder, MultiItemEntity item) {
        switch (holder.getItemViewType()) {
            case TYPE_LEVEL_0:
                final TikuBean chapter = (TikuBean) item;
                View mData = holder.getView(R.id.item_subject_v_list);
                TextView chapter_name = holder.getView(R.id.item_subject_v_name);
                ImageView icon = holder.getView(R.id.img_collapse);
                // isZeroItem is true when the header has sub items. Only then is the arrow shown
                // and set.
                boolean isZeroItem = CheckUtil.isNotEmpty(chapter.getSubItems());
                icon.setVisibility(isZeroItem ? View.VISIBLE : View.GONE);
                TextViewUtils.setText(chapter_name, chapter.getTikuName());
                if (isZeroItem) {
                    if (chapter.isExpanded()) {
                        icon.setImageDrawable(show);
                    } else {
                        icon.setImageDrawable(hide);
                    }
                }
                mData.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The position is read at tap time, because expanding or collapsing a
                        // header above shifts later positions.
                        int pos = holder.getAdapterPosition();
                        if (chapter.isExpanded()) {
                            collapse(pos);
                        } else {
                            expand(pos);
                        }
                    }
                });
                break;
            case TYPE_LEVEL_1:
                TextView section_name = holder.getView(R.id.item_subject_v_name);
                SuperButton state = holder.getView(R.id.sb_state);
                View view_driver = holder.getView(R.id.view_driver);
                Subject subject = (Subject) item;
                // The label is the child's 1-based position within its header followed by its
                // name, such as "2 " plus the name.
                TextViewUtils.setText(section_name, subject.getItemPostion() + " " + subject.getSubjectName());
                // The corners depend on where the child sits. A lone child is rounded all round
                // with no divider. The first of several is rounded on top and shows a divider. The
                // last is rounded at the bottom with no divider, and middle ones are square with a
                // divider. For itemCount 3: position 1 is top, 2 is square, 3 is bottom. The
                // itemCount check comes first so a single child at position 1 gets all four
                // corners.
                if (subject.getItemCount() == 1) {
                    state.setShapeCornersTopLeftRadius(vote_margin_btn);
                    state.setShapeCornersTopRightRadius(vote_margin_btn);
                    state.setShapeCornersBottomLeftRadius(vote_margin_btn);
                    state.setShapeCornersBottomRightRadius(vote_margin_btn);
                    view_driver.setVisibility(View.GONE);
                } else if (subject.getItemPostion() == 1) {
                    state.setShapeCornersTopLeftRadius(vote_margin_btn);
                    state.setShapeCornersTopRightRadius(vote_margin_btn);
                    state.setShapeCornersBottomLeftRadius(0);
                    state.setShapeCornersBottomRightRadius(0);
                    view_driver.setVisibility(View.VISIBLE);
                } else if (subject.getItemPostion() == subject.getItemCount()) {
                    state.setShapeCornersTopLeftRadius(0);
                    state.setShapeCornersTopRightRadius(0);
                    state.setShapeCornersBottomLeftRadius(vote_margin_btn);
                    state.setShapeCornersBottomRightRadius(vote_margin_btn);
                    view_driver.setVisibility(View.GONE);
                } else {
                    state.setShapeCornersTopLeftRadius(0);
                    state.setShapeCornersTopRightRadius(0);
                    state.setShapeCornersBottomLeftRadius(0);
                    state.setShapeCornersBottomRightRadius(0);
                    view_driver.setVisibility(View.VISIBLE);
                }
                // This is called after the radius setters, so the shape is applied with the new
                // radii.
                state.setUseShape();
                state.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The child's own parent TikuBean goes to the fragment together with the
                        // subject.
                        activity.checkVerison(subject.getTikuBean(), subject);
                    }
                });
                break;
        }
    }
}
