package com.bokecc.ccsskt.example.activity;

import androidx.annotation.NonNull;

/**
 * Class room of an assistant: the teacher's room screen, asking for camera and microphone through
 * its own permission request.
 */
public class AssistantActivity extends TeacherActivity {

    @Override
    protected void checkPreview() {
        AssistantActivityPermissionsDispatcher.startPreviewWithPermissionCheck(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        AssistantActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
