/*
 * Lets the user pick one IDC from the list the RtSdk reports and makes it current. When the dialog
 * is created, it loads the list and the index of the current IDC from the activity's RtSdk. These
 * are shown in a RecyclerView whose rows check a box for the pending choice. Row taps move
 * selectPostion, the pending choice. Confirm commits it to curPostion and passes that IDC's id to
 * setCurIDC. Each show resets the pending choice to the committed one, so a cancelled pick is
 * forgotten.
 */
package com.gensee.rtdemo.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gensee.demo.R;
import com.gensee.room.RtSdk;
import com.gensee.routine.IDCInfo;
import com.gensee.rtdemo.MutiVideoActivity;
import com.gensee.utils.CheckUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class IDCSOptionDialog extends ZsBasicDialog {
    @BindView(R.id.zs_confirm_dialog_title)
    TextView title;

    @BindView(R.id.zs_recyclerview)
    RecyclerView recyclerview;

    IDCSAdapter adapter;
    @OnClick(R.id.zs_confirm_dialog_cancel)
    void cancelClick(){
        dismiss();
    }
    @BindView(R.id.zs_confirm_dialog_configm)
    Button confirm;

    private String titleText="";
    List<IDCInfo> mIdcList = new ArrayList<>();
    /**
     * selectPostion is the row checked on screen. curPostion is the row last committed or found to
     * be current, and stays 0 when no id matched.
     */
    int selectPostion=0;
    int curPostion=0;
    /**
     * Back is ignored unless setCanBackCancel(true) was called.
     */
    private boolean canBackCancel =false;
    private MutiVideoActivity mActivity;

    public IDCSOptionDialog(MutiVideoActivity activity) {
        super(activity);
        this.mActivity = activity;
    }

    public void setCanBackCancel(boolean b) {
        canBackCancel = b;
    }

    @OnClick(R.id.zs_confirm_dialog_configm)
    void confirm(){
        dismiss();
        // The committed index is updated before the lookup, so the next show opens with this row
        // checked.
        curPostion=selectPostion;
        IDCInfo select = adapter.getItem(curPostion);
        mActivity.getRtSdkInstance().setCurIDC(select.getId(),null);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_idcs_option);
        ButterKnife.bind(this);
        if(!TextUtils.isEmpty(titleText)){
            title.setText(titleText);
        }
        initView();
    }

    private void initView() {
        RtSdk rtSdkInstance = mActivity.getRtSdkInstance();
        // The list is loaded only while it is empty, so a repeated onCreate keeps the first list
        // and its current index.
        if ( CheckUtil.isEmpty(mIdcList)) {
            mIdcList = Arrays.asList(rtSdkInstance.getIDCs());
            String curIdcId = rtSdkInstance.getCurIDC();
            // Linear search by id. If no entry matches the current IDC, curPostion keeps its
            // previous value.
            for (int i=0;i<mIdcList.size();i++){
                IDCInfo idcInfo = mIdcList.get(i);
                if(idcInfo.getId().equals(curIdcId)){
                    curPostion = i;
                    break;
                }
            }
        }
        adapter = new IDCSAdapter(R.layout.dialog_idcs_option_item, mIdcList);

        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerview.setOverScrollMode(View.OVER_SCROLL_NEVER);
        recyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int postion) {
                // Rebinding every row clears the old check and sets the new one, since convert
                // compares each row with selectPostion.
                selectPostion = postion;
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void show() {
        // Dialog.show creates the dialog on first use. That runs onCreate and builds the adapter
        // that the next lines rely on.
        super.show();
        selectPostion=curPostion;
        adapter.notifyDataSetChanged();
    }

    public void setText(String error) {
        title.setText(error);
    }

    @Override
    public void onBackPressed() {
        if(canBackCancel){
            dismiss();
        }
    }


    public class IDCSAdapter extends BaseQuickAdapter<IDCInfo, BaseViewHolder> {


        public IDCSAdapter(@LayoutRes int layoutResId, @Nullable List<IDCInfo> mStrings) {
            super(layoutResId, mStrings);
        }

        @Override
        protected void convert(BaseViewHolder holder, IDCInfo idcInfo) {
            // Layout position minus the header rows gives the data index. With one header, layout
            // position 3 is item 2.
            int adapterPosition = holder.getLayoutPosition()-getHeaderLayoutCount();
            holder.setText(R.id.confirm_dialog_title, idcInfo.getName());
            if(adapterPosition==selectPostion){
                holder.setChecked(R.id.checkbox,true);
            }else{
                holder.setChecked(R.id.checkbox,false);
            }
        }
    }
}
