package com.dravadex.yunduoketang.view.activity;

import android.content.Intent;
import android.os.Bundle;

import com.dravadex.yunduoketang.R;

/**
 * Landing screen while no school is chosen: the school is entered by its address
 * (LoginSchoolActivity) or by its QR code (CaptureActivity). Both screens come back here on back.
 */
public class ChoseLoginActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chose_login);
        findViewById(R.id.chose_login_domain).setOnClickListener(v -> open(LoginSchoolActivity.class));
        findViewById(R.id.chose_login_scan).setOnClickListener(v -> open(CaptureActivity.class));
    }

    private void open(Class<?> screen) {
        startActivity(new Intent(this, screen));
        finish();
    }
}
