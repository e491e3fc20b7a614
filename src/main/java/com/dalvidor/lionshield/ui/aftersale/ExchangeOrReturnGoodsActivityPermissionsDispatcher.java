/*
 * Routes the activity's photo-permission request. needPerWithPermissionCheck runs needPer at once
 * when camera and both storage permissions are held; otherwise it shows the rationale through
 * showPer or asks the system with request code 1. onRequestPermissionsResult, fed by the activity,
 * then calls needPer on a full grant, askPer when no rationale would be shown any more, or
 * denyPer.
 */
package com.dalvidor.lionshield.ui.aftersale;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class ExchangeOrReturnGoodsActivityPermissionsDispatcher {
  /**
   * This code only travels through permission results, so it does not meet the activity's own
   * request code 1 for the reason picker.
   */
  private static final int REQUEST_NEEDPER = 1;

  private static final String[] PERMISSION_NEEDPER = new String[] {"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private ExchangeOrReturnGoodsActivityPermissionsDispatcher() {
  }

  static void needPerWithPermissionCheck(ExchangeOrReturnGoodsActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_NEEDPER)) {
      target.needPer();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_NEEDPER)) {
        target.showPer(new ExchangeOrReturnGoodsActivityNeedPerPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_NEEDPER, REQUEST_NEEDPER);
      }
    }
  }

  static void onRequestPermissionsResult(ExchangeOrReturnGoodsActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_NEEDPER:
      // Succeeds only when every requested permission was granted.
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.needPer();
      } else {
        // A denial with no rationale left to show is treated as a permanent refusal.
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_NEEDPER)) {
          target.askPer();
        }  else {
          target.denyPer();
        }
      }
      break;
      default:
      break;
    }
  }

  private static final class ExchangeOrReturnGoodsActivityNeedPerPermissionRequest implements PermissionRequest {
    /**
     * A weak reference keeps a pending rationale dialog from holding the activity; proceed and
     * cancel do nothing once it is gone.
     */
    private final WeakReference<ExchangeOrReturnGoodsActivity> weakTarget;

    private ExchangeOrReturnGoodsActivityNeedPerPermissionRequest(ExchangeOrReturnGoodsActivity target) {
      this.weakTarget = new WeakReference<ExchangeOrReturnGoodsActivity>(target);
    }

    @Override
    public void proceed() {
      ExchangeOrReturnGoodsActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_NEEDPER, REQUEST_NEEDPER);
    }

    @Override
    public void cancel() {
      ExchangeOrReturnGoodsActivity target = weakTarget.get();
      if (target == null) return;
      target.denyPer();
    }
  }
}
