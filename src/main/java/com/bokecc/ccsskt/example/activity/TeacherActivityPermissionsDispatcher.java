/*
 * Runs TeacherActivity.startPreview only once both camera and audio recording permissions are
 * granted. startPreviewWithPermissionCheck either calls it at once, offers the activity a
 * rationale request whose proceed() asks the system, or asks the system directly. The activity
 * must pass its permission results to onRequestPermissionsResult, which resumes startPreview when
 * all are granted.
 */
package com.bokecc.ccsskt.example.activity;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class TeacherActivityPermissionsDispatcher {
  private static final String[] PERMISSION_STARTPREVIEW = new String[]{"android.permission.CAMERA", "android.permission.RECORD_AUDIO"};

  /**
   * Request code 4 links the system's permission result back here; onRequestPermissionsResult
   * ignores every other code.
   */
  private static final int REQUEST_STARTPREVIEW = 4;

  private TeacherActivityPermissionsDispatcher() {
  }

  static void startPreviewWithPermissionCheck(@NonNull TeacherActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_STARTPREVIEW)) {
      target.startPreview();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_STARTPREVIEW)) {
        target.showRationale(new TeacherActivityStartPreviewPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_STARTPREVIEW, REQUEST_STARTPREVIEW);
      }
    }
  }

  static void onRequestPermissionsResult(@NonNull TeacherActivity target, int requestCode,
                                         int[] grantResults) {
    switch (requestCode) {
      case REQUEST_STARTPREVIEW:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.startPreview();
        } else {
          // A denial while no rationale is offered counts as permanent and goes to
          // onNeverAskAgain; a plain denial does nothing.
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
   * Holds the activity weakly so a pending rationale does not keep it alive; proceed() then does
   * nothing, and cancel() never does anything.
   */
  private static final class TeacherActivityStartPreviewPermissionRequest implements PermissionRequest {
    private final WeakReference<TeacherActivity> weakTarget;

    private TeacherActivityStartPreviewPermissionRequest(@NonNull TeacherActivity target) {
      this.weakTarget = new WeakReference<>(target);
    }

    @Override
    public void proceed() {
      TeacherActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_STARTPREVIEW, REQUEST_STARTPREVIEW);
    }

    @Override
    public void cancel() {
    }
  }
}
