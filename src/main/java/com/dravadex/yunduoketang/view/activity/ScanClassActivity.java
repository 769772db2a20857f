package com.dravadex.yunduoketang.view.activity;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.data.ModeController;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.util.StringUtils;

import javax.inject.Inject;

/**
 * Opens the class that a QR code links to: a link with classPackageId opens that course package,
 * one with courseId that course. There is no camera decoder here: the scanned text is typed in.
 */
public class ScanClassActivity extends BaseActivity {

    @Inject
    NetManager mNetManager;
    @Inject
    DaoSession mDaoSession;

    @Override
    protected void createComponent() {
        super.createComponent();
        ((YunApplation) getApplication()).getAppComponent().inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        ((TextView) findViewById(R.id.title)).setText("扫一扫");
        final EditText codeEdit = findViewById(R.id.scan_code_edit);
        codeEdit.setHint("课程二维码内容");
        findViewById(R.id.toolbar_back).setOnClickListener(v -> finish());
        findViewById(R.id.scan_enter_btn).setOnClickListener(v -> onCode(StringUtils.getEditTextText(codeEdit)));
    }

    private void onCode(String code) {
        Uri uri = Uri.parse(code);
        String packageId = uri.isHierarchical() ? uri.getQueryParameter("classPackageId") : null;
        String courseId = uri.isHierarchical() ? uri.getQueryParameter("courseId") : null;
        try {
            if (!TextUtils.isEmpty(packageId)) {
                ModeController.startCoursePackageActivity(this, Integer.parseInt(packageId));
                finish();
                return;
            }
            if (!TextUtils.isEmpty(courseId)) {
                ModeController.startCourseDetailActivity(this, Long.parseLong(courseId));
                finish();
                return;
            }
        } catch (NumberFormatException e) {
            // an id that is not a number is not a class of this school
        }
        noticeError("无法识别的二维码");
    }
}
