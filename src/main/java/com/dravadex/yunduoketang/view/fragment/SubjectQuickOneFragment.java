/*
 * Quick-practice screen for the default theme: initView lets the base class store the activity and
 * session, then inflates its own layout and binds the start button, whose click calls toStart.
 */
package com.dravadex.yunduoketang.view.fragment;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravadex.yunduoketang.R;

public class SubjectQuickOneFragment extends SubjectQuickBaseFragment {
    @BindView(R.id.quick_start)
    View quick_start;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setContentView(R.layout.fragment_subject_quick_one);
        ButterKnife.bind(this,mContentView);
    }

    @OnClick(R.id.quick_start)
    void start(){
       toStart();
    }

}
