/*
 * Screen built on SubjectPaperTypeBaseActivity that sets its layout, binds views, sets up the
 * pager and tints the toolbar icons before the base initView runs. It creates two dialogs lazily
 * and then reuses them. The options dialog opens from the right toolbar button. The subject list
 * dialog opens from the title, whose arrow turns to mUp while the list is shown and back to mDown
 * when it is dismissed. The overrides shwoDBView and hideDBView switch between the content layout
 * and the empty hint, and initSimulateLast and setSubjectData push data into the two dialogs.
 */
package com.dravadex.yunduoketang.view.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.database.bean.Subject;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.util.DrawableUtils;
import com.dravadex.yunduoketang.view.dialog.SubjectOptionTwoDialog;
import com.dravadex.yunduoketang.view.dialog.SubjectPaperTypeTwoDialog;

import java.util.List;

public class SubjectPaperTypeTwoActivity extends SubjectPaperTypeBaseActivity {
    @BindView(R.id.toolbar_left)
    Button mBack;
    @BindView(R.id.li_content)
    View li_content;
    /**
     * Built on the first call to getSubjectOptionDialog and reused after that, so setNewData and
     * show always act on the same instance.
     */
    private SubjectOptionTwoDialog mSubjectOptionOneDialog;

    public SubjectOptionTwoDialog getSubjectOptionDialog() {
        if (mSubjectOptionOneDialog == null) {
            mSubjectOptionOneDialog = new SubjectOptionTwoDialog(this);
        }
        return mSubjectOptionOneDialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subject_paper_type_two);
        ButterKnife.bind(this);
        // initViewPager runs before initView, and both run after ButterKnife.bind so the bound
        // views are already set.
        initViewPager();

        initView();
    }

    @Override
    public void initView() {
        // Each icon is tinted with the navigation title colour and given bounds equal to its
        // minimum size, because setCompoundDrawables draws nothing for a drawable without bounds.
        Drawable icon = DrawableUtils.tintDrawable(CommonUtil.getDrawable(R.mipmap.nav_more_btn), ColorStateList.valueOf(CommonUtil.getColor(R.color.navigation_title_color)));
        icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
        mMenu.setCompoundDrawables(null, null, icon, null);

        // mDown and mUp are kept in fields so the title arrow can be swapped later without tinting
        // again.
        mDown = DrawableUtils.tintDrawable(CommonUtil.getDrawable(R.mipmap.kech_arrow_down), ColorStateList.valueOf(CommonUtil.getColor(R.color.navigation_title_color)));
        mDown.setBounds(0, 0, mDown.getMinimumWidth(), mDown.getMinimumHeight());

        mUp = DrawableUtils.tintDrawable(CommonUtil.getDrawable(R.mipmap.kech_arrow_up), ColorStateList.valueOf(CommonUtil.getColor(R.color.navigation_title_color)));
        mUp.setBounds(0, 0, mUp.getMinimumWidth(), mUp.getMinimumHeight());

        // The base initView is called only after mDown and mUp are assigned, so any use of them
        // from there finds them set.
        super.initView();
    }

    @Override
    protected void createComponent() {
        super.createComponent();
        ((YunApplation) getApplication()).getAppComponent().inject(this);
    }

    @OnClick(R.id.toolbar_right)
    void option() {
        getSubjectOptionDialog().show();
    }

    @OnClick(R.id.toolbar_left)
    void back() {
        finish();
    }

    @OnClick(R.id.title)
    void clickTitle() {
        // Shows the list for the current mSubjectId and points the title arrow up; the dismiss
        // listener set in getSubjectListDialog turns it back down.
        getSubjectListDialog().showWithSubjectId(mSubjectId);
        mTitle.setCompoundDrawables(null, null, mUp, null);
    }

    SubjectPaperTypeTwoDialog subjectListDialog;

    private SubjectPaperTypeTwoDialog getSubjectListDialog() {
        // The dismiss listener is attached only when the dialog is first built, so it is
        // registered once however often the title is tapped.
        if (CheckUtil.isEmpty(subjectListDialog)) {
            subjectListDialog = new SubjectPaperTypeTwoDialog(this, -1);
            subjectListDialog.setOnDismissListener(new android.content.DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    mTitle.setCompoundDrawables(null, null, mDown, null);
                }
            });
        }
        return subjectListDialog;
    }
    @Override
    public void shwoDBView(){
        // Data layout: the right button is enabled, the empty view is hidden and the content is
        // shown.
        showRightButtonWithState(true);
        emptyView.setVisibility(View.GONE);
        li_content.setVisibility(View.VISIBLE);
    }
    @Override
    public void hideDBView(){

        // The reverse of shwoDBView; it also closes a progress dialog that is still showing so it
        // does not stay over the empty hint.
        showRightButtonWithState(false);
        showEmptyHintView();
        li_content.setVisibility(View.GONE);
        Dialog progress=getIProgressDialog();
        if (progress.isShowing()){
            progress.dismiss();
        }

    }

    @Override
    public void initSimulateLast() {
        // Hands disciplineBean to the options dialog, creating the dialog first if needed.
        getSubjectOptionDialog().setNewData(disciplineBean);
    }

    @Override
    public void setSubjectData(List<Subject> subjects) {
        // The subjects go to the lazily created list dialog, so they can arrive before the title
        // is ever tapped.
        getSubjectListDialog().setData(subjects);
    }
}
