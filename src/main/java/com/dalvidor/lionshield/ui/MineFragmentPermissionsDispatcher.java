/*
 * Runs the CALL_PHONE check for MineFragment. needPerWithPermissionCheck calls needPer at once if
 * the permission is held; otherwise it shows a rationale through showPer, or requests the
 * permission under REQUEST_NEEDPER. The system's answer reaches
 * MineFragment.onRequestPermissionsResult, which passes it to onRequestPermissionsResult here. A
 * grant leads to needPer, and a refusal leads to askPer or denyPer.
 */
package com.dalvidor.lionshield.ui;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class MineFragmentPermissionsDispatcher {
  /**
   * onRequestPermissionsResult ignores every other request code, so this value must not clash with
   * other permission requests the fragment makes.
   */
  private static final int REQUEST_NEEDPER = 4;

  private static final String[] PERMISSION_NEEDPER = new String[] {"android.permission.CALL_PHONE"};

  private MineFragmentPermissionsDispatcher() {
  }

  static void needPerWithPermissionCheck(MineFragment target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_NEEDPER)) {
      target.needPer();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_NEEDPER)) {
        target.showPer(new MineFragmentNeedPerPermissionRequest(target));
      } else {
        target.requestPermissions(PERMISSION_NEEDPER, REQUEST_NEEDPER);
      }
    }
  }

  static void onRequestPermissionsResult(MineFragment target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_NEEDPER:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.needPer();
      } else {
        // After a refusal, if no rationale should be shown, the system will not ask again, so
        // askPer runs; otherwise denyPer runs.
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

  private static final class MineFragmentNeedPerPermissionRequest implements PermissionRequest {
    /**
     * Held weakly so that a pending rationale dialog does not keep a destroyed fragment alive.
     * Once the fragment is gone, proceed and cancel do nothing.
     */
    private final WeakReference<MineFragment> weakTarget;

    private MineFragmentNeedPerPermissionRequest(MineFragment target) {
      this.weakTarget = new WeakReference<>(target);
    }

    @Override
    public void proceed() {
      MineFragment target = weakTarget.get();
      if (target == null) return;
      target.requestPermissions(PERMISSION_NEEDPER, REQUEST_NEEDPER);
    }

    @Override
    public void cancel() {
      MineFragment target = weakTarget.get();
      if (target == null) return;
      target.denyPer();
    }
  }
}
