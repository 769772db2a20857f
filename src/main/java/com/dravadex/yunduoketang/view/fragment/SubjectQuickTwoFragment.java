/*
 * Quick-practice screen for MODE_TWO: it follows the same flow as the default version with its own
 * layout, and binds the start button only as a click target, with no view field.
 */
package com.dravadex.yunduoketang.view.fragment;

import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravadex.yunduoketang.R;

public class SubjectQuickTwoFragment extends SubjectQuickBaseFragment {

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setContentView(R.layout.fragment_subject_quick_two);
        ButterKnife.bind(this,mContentView);
    }

    @OnClick(R.id.quick_start)
    void start(){
        toStart();
    }


}
