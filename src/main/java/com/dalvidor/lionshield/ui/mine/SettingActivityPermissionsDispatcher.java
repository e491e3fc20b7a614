package com.dalvidor.lionshield.ui.mine;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

/**
 * Routes the storage-permission request that guards SettingActivity.needPer.
 * needPerWithPermissionCheck runs needPer at once when both permissions are held, shows the
 * rationale when the system advises it, and otherwise asks the system. The system's answer returns
 * through onRequestPermissionsResult, which the activity must forward, and it is matched by
 * REQUEST_NEEDPER.
 */
final class SettingActivityPermissionsDispatcher {
    /**
     * The same code is used by both request paths and by the result switch, so all three must
     * agree.
     */
    private static final int REQUEST_NEEDPER = 6;
    private static final String[] PERMISSION_NEEDPER = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    private SettingActivityPermissionsDispatcher() {
    }

    static void needPerWithPermissionCheck(SettingActivity target) {
        // This is true only if every entry in PERMISSION_NEEDPER is already granted.
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_NEEDPER)) {
            target.needPer();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_NEEDPER)) {
            target.showPer(new SettingActivityNeedPerPermissionRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_NEEDPER, REQUEST_NEEDPER);
        }
    }

    static void onRequestPermissionsResult(SettingActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_NEEDPER:
                // If every result is a grant, needPer runs. If any was refused and the system no
                // longer advises a rationale, the user chose never to be asked again and askPer
                // runs; otherwise denyPer runs.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.needPer();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_NEEDPER)) {
                    target.askPer();
                } else {
                    target.denyPer();
                }
            // Any other request code is ignored.
            default:
        }
    }

    private static final class SettingActivityNeedPerPermissionRequest implements PermissionRequest {
        /**
         * The weak reference keeps a pending rationale from holding a finished activity; proceed
         * and cancel do nothing once the activity is gone.
         */
        private final WeakReference<SettingActivity> weakTarget;

        private SettingActivityNeedPerPermissionRequest(SettingActivity target) {
            this.weakTarget = new WeakReference(target);
        }

        public void proceed() {
            SettingActivity target = this.weakTarget.get();
            if (target != null) {
                // Reuses REQUEST_NEEDPER so the answer lands in the matching branch of
                // onRequestPermissionsResult.
                ActivityCompat.requestPermissions(target, SettingActivityPermissionsDispatcher.PERMISSION_NEEDPER, REQUEST_NEEDPER);
            }

        }

        public void cancel() {
            SettingActivity target = this.weakTarget.get();
            if (target != null) {
                target.denyPer();
            }

        }
    }
}
