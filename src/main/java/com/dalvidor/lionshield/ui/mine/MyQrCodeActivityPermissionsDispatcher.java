/*
 * Routes the QR save action through Android runtime permission checks for reading and writing
 * external storage. needPerWithPermissionCheck runs the action at once if both permissions are
 * held, shows a rationale first if one is due, and otherwise asks the system.
 * onRequestPermissionsResult maps the user's answer to needPer, askPer or denyPer on the activity.
 */
package com.dalvidor.lionshield.ui.mine;

import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class MyQrCodeActivityPermissionsDispatcher {
  //Request 授权
  private static final int REQUEST_NEEDPER = 5;

  /**
   * Both permissions go in one request, and hasSelfPermissions and verifyPermissions need every
   * one of them granted.
   */
  private static final String[] PERMISSION_NEEDPER = new String[] {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private MyQrCodeActivityPermissionsDispatcher() {
  }

  static void needPerWithPermissionCheck(@NonNull MyQrCodeActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_NEEDPER)) {
      target.needPer();
    } else {
      // A rationale is due when the user has refused before without choosing never ask again.
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_NEEDPER)) {
        target.showPer(new MyQrCodeActivityNeedPerPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_NEEDPER, REQUEST_NEEDPER);
      }
    }
  }

  static void onRequestPermissionsResult(@NonNull MyQrCodeActivity target, int requestCode,
      @NonNull int[] grantResults) {
    switch (requestCode) {
      case REQUEST_NEEDPER:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.needPer();
      } else {
        // After a refusal, a missing rationale means the user chose never ask again, so askPer is
        // used instead of denyPer.
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_NEEDPER)) {
          target.askPer();
        } else {
          target.denyPer();
        }
      }
      break;
    }
  }

  private static final class MyQrCodeActivityNeedPerPermissionRequest implements PermissionRequest {
    /**
     * A weak reference lets a rationale dialog that is still pending avoid keeping a finished
     * activity alive; if it is gone, proceed and cancel do nothing.
     */
    private final WeakReference<MyQrCodeActivity> weakTarget;

    private MyQrCodeActivityNeedPerPermissionRequest(MyQrCodeActivity target) {
      this.weakTarget = new WeakReference<MyQrCodeActivity>(target);
    }

    @Override
    public void proceed() {
      MyQrCodeActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_NEEDPER, REQUEST_NEEDPER);
    }

    @Override
    public void cancel() {
      MyQrCodeActivity target = weakTarget.get();
      if (target == null) return;
      target.denyPer();
    }
  }
}
