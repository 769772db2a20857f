/*
 * Gates AssistantActivity.startPreview behind the camera and microphone permissions.
 * startPreviewWithPermissionCheck starts the preview at once when both are held. Otherwise it asks
 * the activity to show a rationale, or it requests the permissions with code 0. The activity has
 * to pass its results to onRequestPermissionsResult. That method starts the preview on a grant, or
 * calls onNeverAskAgain when the system will no longer show a rationale.
 */
package com.bokecc.ccsskt.example.activity;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class AssistantActivityPermissionsDispatcher {

    private static final int REQUEST_STARTPREVIEW = 0;

    private static final String[] PERMISSION_STARTPREVIEW = new String[] {"android.permission.CAMERA", "android.permission.RECORD_AUDIO"};

    private AssistantActivityPermissionsDispatcher() {
    }

    static void startPreviewWithPermissionCheck(@NonNull AssistantActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_STARTPREVIEW)) {
            target.startPreview();
        } else {
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_STARTPREVIEW)) {
                target.showRationale(new AssistantActivityStartPreviewPermissionRequest(target));
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_STARTPREVIEW, REQUEST_STARTPREVIEW);
            }
        }
    }

    static void onRequestPermissionsResult(@NonNull AssistantActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_STARTPREVIEW:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.startPreview();
                } else {
                    // After a denial, a false rationale flag means the user chose not to be asked
                    // again. A plain denial does nothing.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_STARTPREVIEW)) {
                        target.onNeverAskAgain();
                    }

                }
                break;
            default:
                break;
        }
    }

    /**
     * Handed to showRationale so the activity can resume the request from its dialog. The weak
     * reference keeps a pending request from holding the activity alive.
     */
    private static final class AssistantActivityStartPreviewPermissionRequest implements PermissionRequest {
        private final WeakReference<AssistantActivity> weakTarget;

        private AssistantActivityStartPreviewPermissionRequest(@NonNull AssistantActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            AssistantActivity target = weakTarget.get();
            // The activity may have been collected before the user answered the rationale, and
            // then nothing is requested.
            if (target == null) {
                return;
            }
            ActivityCompat.requestPermissions(target, PERMISSION_STARTPREVIEW, REQUEST_STARTPREVIEW);
        }

        @Override
        public void cancel() {

        }
    }
}
