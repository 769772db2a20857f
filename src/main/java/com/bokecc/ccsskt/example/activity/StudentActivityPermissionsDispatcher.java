/*
 * Runs StudentActivity.doRequestMai only once both camera and audio recording permissions are
 * granted. doRequestMaiWithPermissionCheck either calls it at once, offers the activity a
 * rationale request whose proceed() asks the system, or asks the system directly. The activity
 * must pass its permission results to onRequestPermissionsResult, which resumes doRequestMai when
 * all are granted.
 */
package com.bokecc.ccsskt.example.activity;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class StudentActivityPermissionsDispatcher {
  private static final String[] PERMISSION_DOREQUESTMAI = new String[]{"android.permission.CAMERA", "android.permission.RECORD_AUDIO"};

  /**
   * Ties the system's permission result back to this request; onRequestPermissionsResult ignores
   * every other code, so it must not clash with codes the activity uses elsewhere.
   */
  private static final int REQUEST_DOREQUESTMAI = 3;

  private StudentActivityPermissionsDispatcher() {
  }

  static void doRequestMaiWithPermissionCheck(@NonNull StudentActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_DOREQUESTMAI)) {
      target.doRequestMai();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DOREQUESTMAI)) {
          target.showRationale(new StudentActivityDoRequestMaiPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_DOREQUESTMAI, REQUEST_DOREQUESTMAI);
      }
    }
  }

  static void onRequestPermissionsResult(@NonNull StudentActivity target, int requestCode,
                                         int[] grantResults) {
    switch (requestCode) {
      case REQUEST_DOREQUESTMAI:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.doRequestMai();
        } else {
          // A denial while no rationale is offered is treated as permanent and sent to
          // onNeverAskAgain; a plain denial does nothing.
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DOREQUESTMAI)) {
            target.onNeverAskAgain();
          }
        }
        break;
      default:
        break;
    }
  }

  /**
   * Keeps the activity only weakly, so a pending rationale does not hold a finished activity;
   * proceed() then does nothing, and cancel() never does anything.
   */
  private static final class StudentActivityDoRequestMaiPermissionRequest implements PermissionRequest {
    private final WeakReference<StudentActivity> weakTarget;

    private StudentActivityDoRequestMaiPermissionRequest(@NonNull StudentActivity target) {
      this.weakTarget = new WeakReference<>(target);
    }

    @Override
    public void proceed() {
      StudentActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_DOREQUESTMAI, REQUEST_DOREQUESTMAI);
    }

    @Override
    public void cancel() {
    }
  }
}
