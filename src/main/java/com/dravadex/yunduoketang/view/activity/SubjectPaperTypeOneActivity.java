package com.dravadex.yunduoketang.view.activity;

import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.YunApplation;

/**
 * The practice page of a subject in the first template: the subject's name as a plain title and
 * the options button opening the subject's practice history.
 */
public class SubjectPaperTypeOneActivity extends SubjectPaperTypeBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subject_paper_type_one);
        // Finds SubjectPaperTypeBaseActivity_ViewBinding through the superclass.
        ButterKnife.bind(this);
        findViewById(R.id.toolbar_left).setOnClickListener(v -> finish());
        mMenu.setOnClickListener(v -> {
            Intent intent = new Intent(this, SubjectHistoryActivity.class);
            intent.putExtra("subjectId", mSubjectId);
            intent.putExtra("tikuId", mTikuId);
            startActivity(intent);
        });
        initViewPager();
        initView();
    }

    @Override
    protected void createComponent() {
        super.createComponent();
        ((YunApplation) getApplication()).getAppComponent().inject(this);
    }
}
