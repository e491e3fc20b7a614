/*
 * Guards FeedbackActivity.needPer behind camera and storage runtime permissions. It calls needPer
 * at once when all are held, and otherwise shows the activity's rationale or asks the system. The
 * system's answer comes back through onRequestPermissionsResult, which the activity must forward,
 * and request code 2 ties that answer to this request.
 */
package com.dalvidor.lionshield.ui.mine;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class FeedbackActivityPermissionsDispatcher {
  private static final int REQUEST_NEEDPER = 2;

  private static final String[] PERMISSION_NEEDPER = new String[]{"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private FeedbackActivityPermissionsDispatcher() {
  }

  /**
   * If the permissions are missing and a rationale is due, the request object lets the activity's
   * dialog resume or cancel the request later.
   */
  static void needPerWithPermissionCheck(FeedbackActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_NEEDPER)) {
      target.needPer();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_NEEDPER)) {
        target.showPer(new FeedbackActivityNeedPerPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_NEEDPER, REQUEST_NEEDPER);
      }
    }
  }

  static void onRequestPermissionsResult(FeedbackActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_NEEDPER:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.needPer();
      } else {
        // After a denial, no rationale is taken as the never-ask-again case, so askPer runs;
        // otherwise denyPer runs.
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_NEEDPER)) {
          target.askPer();
        } else {
          target.denyPer();
        }
      }
      break;
      default:
      break;
    }
  }

  private static final class FeedbackActivityNeedPerPermissionRequest implements PermissionRequest {
    /**
     * Held weakly so a pending dialog does not keep a finished activity alive; proceed and cancel
     * do nothing once it is gone.
     */
    private final WeakReference<FeedbackActivity> weakTarget;

    private FeedbackActivityNeedPerPermissionRequest(FeedbackActivity target) {
      this.weakTarget = new WeakReference<FeedbackActivity>(target);
    }

    @Override
    public void proceed() {
      FeedbackActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_NEEDPER, REQUEST_NEEDPER);
    }

    @Override
    public void cancel() {
      FeedbackActivity target = weakTarget.get();
      if (target == null) return;
      target.denyPer();
    }
  }
}
