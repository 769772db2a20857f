/*
 * Lists the signed-in user's downloaded courses, and lets the user open one course or delete
 * several at once. onResume reloads the course groups from the database into datas and passes them
 * to the adapter. Tapping a row opens that course's cache page, or toggles the row's selection
 * when in edit mode. The toolbar button switches between normal and edit mode. The select-all box
 * and per-row taps share the selection count in number, and the delete button's state and label
 * follow that count. A confirmed delete takes the selected groups out of the list, has the
 * download service delete their videos, and returns to normal mode.
 */
package com.dravadex.yunduoketang.view.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.iwgang.simplifyspan.SimplifySpanBuild;
import cn.iwgang.simplifyspan.unit.SpecialTextUnit;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.data.DeviceInfoManager;
import com.dravadex.yunduoketang.database.bean.DownLoadVideo;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.service.YunduoDownloadService;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.util.DrawableUtils;
import com.dravadex.yunduoketang.util.FileUtils;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.util.SqlUtil;
import com.dravadex.yunduoketang.util.TextViewUtils;
import com.dravadex.yunduoketang.util.ToastUtil;
import com.dravadex.yunduoketang.view.activity.newCache.CacheManageActivity2;
import com.dravadex.yunduoketang.view.adapter.MyDownloadAdapter;
import com.dravadex.yunduoketang.view.bean.CourseDownloadBean;
import com.dravadex.yunduoketang.view.dialog.ExamDialog;
import com.dravadex.yunduoketang.view.typeEnum.EditStatusEnum;
import com.dravadex.yunduoketang.view.widget.EmptyHintView;
import com.dravadex.yunduoketang.view.widget.ShadowDrawable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MyDownloadActivity extends BaseActivity {
    @BindView(R.id.toolbar_left)
    Button mBack;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.toolbar_right)
    Button toolbar_right;
    @BindView(R.id.my_course_empty)
    EmptyHintView empty;
    @BindView(R.id.yd_dl_tv_cache_manage_hint)
    TextView yd_dl_tv_cache_manage_hint;
    @BindView(R.id.favorite_delete)
    Button favorite_delete;
    @BindView(R.id.yd_dl_confirm_dialog_cancel)
    TextView yd_dl_confirm_dialog_cancel;
    @BindView(R.id.favorite_chose_all)
    CheckBox favorite_chose_all;
    @BindView(R.id.favorite_option_layout)
    LinearLayout favorite_option_layout;
    @BindView(R.id.swipe_target)
    RecyclerView swipe_target;
    MyDownloadAdapter adapter;
    /**
     * Course groups shown by the adapter, replaced by fillData on each resume and by a confirmed
     * delete; each entry's selected flag is the only record of the selection.
     */
    List<CourseDownloadBean> datas;
    /**
     * Current mode, first set by initViewByStatus in initView; the item listener and
     * changeEditStatus rely on it being non-null.
     */
    EditStatusEnum editStatusEnum;
    ExamDialog mExamDialog;
    /**
     * Count of selected rows, recomputed by getSelectNumber and set directly by the select-all
     * listener; 3 selected rows give the label "删除(3)".
     */
    int number;
    @OnClick(R.id.toolbar_left)
    void back() {
        finish();
    }

    @OnClick(R.id.toolbar_right)
    void option() {
        // Flips NORMAL to EDITED or back and redraws; leaving edit mode clears every selection.
        initViewByStatus(changeEditStatus());
    }
    boolean allSelected = false;
    /**
     * True only while getSelectNumber unchecks the select-all box, so that the listener leaves row
     * selections alone.
     */
    boolean syncingChoseAll = false;
    @OnClick(R.id.favorite_delete)
    void delete() {
        // With nothing selected, only a hint toast is shown and no dialog opens.
        if(!hasSelected()) {
            ToastUtil.showMessage(mCtx,  "请选择要删除的内容",1  );
            return;
        }
        mExamDialog = new ExamDialog(this)
                .setGreenTitle("删除所选内容")
                .setContent("确定删除所选内容吗？")
                .setLeftWithColor("取消", Color.parseColor("#00b7ee"))
                .setLeftClick(new ExamDialog.LeftClick() {
                    @Override
                    public void clickLeft(ExamDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .setRightWithColor("确定", Color.parseColor("#00b7ee"))
                .setRightClick(new ExamDialog.RightClick() {
                    @Override
                    public void clickRight(ExamDialog dialog) {
                        dialog.dismiss();
                        // One pass splits datas into rows to keep (temp) and selected rows to
                        // delete (list), keeping the original order in both.
                        List<CourseDownloadBean> temp = new ArrayList<>();
                        List<CourseDownloadBean> list = new ArrayList<>();
                        if (CheckUtil.isNotEmpty(datas)) {
                            for (int i = 0; i < datas.size(); i++) {
                                if (!datas.get(i).isSelected()) {
                                    temp.add(datas.get(i));
                                } else {
                                    list.add(datas.get(i));
                                }
                            }
                            // 去除原来list数据
                            datas = temp;
                            adapter.setNewData(datas);
                        }
                        // The list is swapped before the service call, so the removed groups are
                        // already gone from the screen while their videos are deleted.
                        deleteData(list);
                        // Normal mode clears any remaining selections and greys the delete button;
                        // number is reset to match.
                        initViewByStatus(EditStatusEnum.NORMAL);
                        number = 0;
                        favorite_chose_all.setChecked(false);
                    }
                });
        mExamDialog.show();

    }


    /**
     * 是否有选中的内容
     */
    private boolean hasSelected(){
        for (CourseDownloadBean temp : datas) {
            if(temp.isSelected()){
                return true;
            }
        }
        return false;
    }

    /**
     * Each course group carries its own list of videos, and the service deletes them one group at
     * a time; an empty list deletes nothing.
     */
    private void deleteData(List<CourseDownloadBean> list) {
        if (CheckUtil.isNotEmpty(list)) {
            for (CourseDownloadBean downLoadVideo : list) {
                YunduoDownloadService.getInstance().deleteDownLoadVideoList(downLoadVideo.getList());
            }
        }
    }


    /**
     * 得到编辑状态
     */
    public EditStatusEnum getEditStatusEnum() {
        return editStatusEnum;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_download);
        ButterKnife.bind(this);
        // Obtains the download service singleton up front; the returned instance is not stored.
        YunduoDownloadService.getInstance();
        // initView runs before onResume, so the adapter already exists when fillData hands it
        // data.
        initView();
    }

    @Inject
    DaoSession mDaoSession;
    @Inject
    NetManager mNetManager;
    @Override
    protected void createComponent() {
        super.createComponent();
        ((YunApplation) getApplication()).getAppComponent().inject(this);
    }

    @SuppressLint("SetTextI18n")
    private void initView() {
        mTitle.setText(R.string.my_download);
        // Tints the back arrow with the title colour; bounds must be set because
        // setCompoundDrawables draws with the drawable's current bounds.
        Drawable tintDrawable = DrawableUtils.tintDrawable(CommonUtil.getDrawable(R.mipmap.fanhui), ColorStateList.valueOf(CommonUtil.getColor(R.color.navigation_title_color)));
        tintDrawable.setBounds(0,0,tintDrawable.getMinimumWidth(),tintDrawable.getMinimumHeight());
        mBack.setCompoundDrawables(tintDrawable,null,null,null);
        favorite_chose_all.setBackgroundResource(R.drawable.yddl_chebox);
        TextViewUtils.setTextStyle(favorite_delete, Typeface.BOLD);
        TextViewUtils.setTextStyle(yd_dl_confirm_dialog_cancel, Typeface.BOLD);
        // 把阴影放在option_layout上面
        ShadowDrawable.setShadowDrawable(favorite_option_layout, Color.parseColor("#ffffff"), 0, Color.parseColor("#26858689"),
                4, 3, -5);
        // The adapter starts empty; rows arrive from fillData.
        adapter = new MyDownloadAdapter(this);
        swipe_target.setAdapter(adapter);
        swipe_target.setLayoutManager(new LinearLayoutManager(mCtx));
        swipe_target.setOverScrollMode(View.OVER_SCROLL_NEVER);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes datas directly, which works because the adapter is always given
                // this same list through setNewData.
                CourseDownloadBean bean = datas.get(position);
                if(editStatusEnum==EditStatusEnum.NORMAL){
                    toNextPage(bean);
                }else{
                    // In edit mode a tap toggles the row, redraws the list, then recounts so that
                    // the delete button and the select-all box match.
                    bean.setSelected(!bean.isSelected());
                    // 把选中的数据保存到集合中
                    datas.set(position, bean);
                    adapter.notifyDataSetChanged();
                    getSelectNumber();
                }
            }
        });
        // Starts in normal mode before any data is loaded, so the options bar stays hidden until
        // the user taps edit.
        initViewByStatus(EditStatusEnum.NORMAL);
        initDownloadHintView();
        // The listener is attached only after initViewByStatus has already called
        // setChecked(false), so that call cannot run it while datas is still null.
        choseAll();
    }


    private void fillData() {
        // Loads course groups for the stored user id and company id, replacing the previous list
        // together with its selection flags.
        datas = SqlUtil.getCourseDownLoadList(mDaoSession, Setting.getInstance(this).getUserId(), Setting.getInstance(this).getCompanyId());
        adapter.setNewData(datas);
        // Picks between the list and the empty hint from the new row count.
        initViewByData();
    }

    private void choseAll(){
        number= 0;
        // The listener also fires when setChecked is called from code, not just on user taps.
        // Checking selects every row; unchecking clears every row unless it comes from getSelectNumber.
        favorite_chose_all.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking selects every row and sets number to the row count; 5 rows give
                // "删除(5)".
                if(isChecked){
                    for (int i = 0; i < datas.size(); i++) {
                        datas.get(i).setSelected(true);
                    }
                    number=datas.size();
                }else if(!syncingChoseAll){
                    for (int i = 0; i < datas.size(); i++) {
                        datas.get(i).setSelected(false);
                    }
                    number=0;
                }
                // Resubmits the same list so that rows redraw with their new flags.
                adapter.setNewData(datas);
                // When the uncheck comes from getSelectNumber, number keeps the count found there;
                // 2 of 5 rows still show "删除(2)".
                if (number == 0) {
                    // 设置删除按钮为不可点击
                    favorite_delete.setEnabled(false);
                    favorite_delete.setTextColor(getResources().getColor(R.color.news_grey));
                    favorite_delete.setText("删除");
                } else {
                    favorite_delete.setEnabled(true);
                    favorite_delete.setTextColor(CommonUtil.getColor(R.color.blue));
                    favorite_delete.setText("删除(" + number + ")");
                }
                initAllSelectView(!allSelected);
            }
        });
    }

    private void initAllSelectView(boolean isAllSelect){
        this.allSelected = isAllSelect;
    }


    /**
     * Recounts selected rows from zero and restyles the delete button. It then makes the
     * select-all box agree: unchecked when any row is unselected, checked when every row is
     * selected.
     */
    private void getSelectNumber(){
        number=0;
        if(CheckUtil.isNotEmpty(datas)){
            for (int i = 0; i < datas.size(); i++) {
                if(datas.get(i).isSelected()){
                    number++;
                }
            }

            if(number == 0){
                // 设置删除按钮为不可点击
                favorite_delete.setEnabled(false);
                favorite_delete.setTextColor(getResources().getColor(R.color.news_grey));
                favorite_delete.setText("删除");
            }else{
                favorite_delete.setEnabled(true);
                favorite_delete.setTextColor(CommonUtil.getColor(R.color.blue));
                favorite_delete.setText("删除(" + number + ")");
            }

        }

        // Unchecking here runs the select-all listener, which keeps the selection of every row.
        if(favorite_chose_all.isChecked()){
            // With 5 rows all selected and the box checked, deselecting one gives number 4, so the
            // box is unchecked under the guard and the other 4 rows stay selected.
            if(number == 0 || number != adapter.getData().size()){
                syncingChoseAll = true;
                favorite_chose_all.setChecked(false);
                syncingChoseAll = false;
            }
        }

        if(number != 0 && !favorite_chose_all.isChecked()){
            if(number == adapter.getData().size()){
                // Checking here runs the listener, which marks every row selected again and sets
                // number to the row count.
                favorite_chose_all.setChecked(true);
            }
        }

    }
    @Override
    protected void onResume() {
        // Reloads before the base class resumes, so the list reflects the database each time the
        // activity returns to the foreground; the reload also drops the previous selection flags.
        fillData();
        super.onResume();
    }

    private void toNextPage(CourseDownloadBean bean) {
        // Uses the course id of the group's first video; get(0) and the cast require a non-empty
        // list of DownLoadVideo entries.
        Intent it = new Intent(this , CacheManageActivity2.class);
        it.putExtra("COURSE_ID",((DownLoadVideo) bean.getList().get(0)).getCourseId());
        startActivity(it);
    }

    /**
     * Stores the mode and sets the toolbar text and options bar. NORMAL also clears all selections
     * and resets the delete button, while EDITED leaves selections as they are; both modes end in
     * initViewByData.
     */
    private void initViewByStatus(EditStatusEnum editStatusEnum) {
        this.editStatusEnum = editStatusEnum;
        switch (this.editStatusEnum) {
            case NORMAL:
                toolbar_right.setText(R.string.option_edited);
                favorite_option_layout.setVisibility(View.GONE);
                // 把所有的数据恢复未选状态
                if (CheckUtil.isNotEmpty(datas)) {
                    for (int i = 0; i < datas.size(); i++) {
                        datas.get(i).setSelected(false);
                    }
                }
                // 设置删除按钮为不可点击
                favorite_delete.setEnabled(false);
                favorite_delete.setTextColor(getResources().getColor(R.color.news_grey));
                favorite_delete.setText("删除");
                // If the box was checked, this runs the select-all listener with the guard off,
                // which clears every row and sets number to 0.
                favorite_chose_all.setChecked(false);
                adapter.setNewData(datas);
                break;
            case EDITED:
                toolbar_right.setText(R.string.option_cancel);
                favorite_option_layout.setVisibility(View.VISIBLE);
                initAllSelectView(true);
                break;
            default:
                break;
        }
        initViewByData();
    }

    private EditStatusEnum changeEditStatus() {
        return editStatusEnum == EditStatusEnum.NORMAL ? EditStatusEnum.EDITED : EditStatusEnum.NORMAL;
    }

    /**
     * notifyDataSetChanged runs first so the item count matches datas. With rows, the list and the
     * edit button are shown; with none, both are hidden and the empty hint appears.
     */
    private void initViewByData() {
        if (CheckUtil.isNotEmpty(adapter)) {
            adapter.notifyDataSetChanged();
            if (adapter.getItemCount() > 0) {
                toolbar_right.setVisibility(View.VISIBLE);
                swipe_target.setVisibility(View.VISIBLE);
                empty.setVisibility(View.GONE);
                toolbar_right.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the list's layout space while the hint is shown.
                swipe_target.setVisibility(View.INVISIBLE);
                toolbar_right.setVisibility(View.GONE);
                showEmptyHintView();
            }
        }
    }

    private void showEmptyHintView() {
        SimplifySpanBuild simplifySpanBuild = new SimplifySpanBuild();
        simplifySpanBuild.append(new SpecialTextUnit("暂无缓存内容"));
        empty.setHintContent(simplifySpanBuild.build());
        empty.setImageBg(R.mipmap.download_new_bg);
        empty.setVisibility(View.VISIBLE);
    }

    @SuppressLint("SetTextI18n")
    private void initDownloadHintView() {
        // Free and total storage come from the device info manager as byte sizes, formatted into
        // the hint "可用:free / 总共total".
        String sdFreeSize = FileUtils.getFileSizeBySize(DeviceInfoManager.getInstance(this).getSDAvailableSize());
        String sdTotalSize = FileUtils.getFileSizeBySize(DeviceInfoManager.getInstance(this).getSDTotalSize());
        SimplifySpanBuild simplifySpanBuild = new SimplifySpanBuild();
        simplifySpanBuild.append("可用:"+sdFreeSize).append(" / ").append("总共").append(sdTotalSize);
        yd_dl_tv_cache_manage_hint.setText(simplifySpanBuild.build());
    }
}
