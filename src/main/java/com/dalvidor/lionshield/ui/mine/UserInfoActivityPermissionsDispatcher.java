/*
 * Routes UserInfoActivity's avatar picker through Android runtime permissions for the camera and
 * storage. needPerWithPermissionCheck runs needPer at once if all three are granted, shows the
 * rationale dialog if Android asks for one, and otherwise requests them under code 7. The activity
 * passes the grant result back to onRequestPermissionsResult, which picks needPer, askPer or
 * denyPer.
 */
package com.dalvidor.lionshield.ui.mine;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class UserInfoActivityPermissionsDispatcher {

    /**
     * The code that links a request to its result; onRequestPermissionsResult ignores any other
     * code.
     */
    private static final int REQUEST_NEEDPER = 7;

    private static final String[] PERMISSION_NEEDPER = new String[] {"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};


    private UserInfoActivityPermissionsDispatcher() {
    }

    /**
     * The three permissions are checked as one group; a single missing one leads to the rationale
     * or to a request.
     */
    static void needPerWithPermissionCheck(UserInfoActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_NEEDPER)) {
            target.needPer();
        } else {
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_NEEDPER)) {
                target.showPer(new UserInfoActivityNeedPerPermissionRequest(target));
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_NEEDPER, REQUEST_NEEDPER);
            }
        }
    }

    static void onRequestPermissionsResult(UserInfoActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_NEEDPER:
                // needPer runs only if every result is a grant; when Android would no longer show
                // a rationale (the user chose not to be asked again) askPer runs, otherwise
                // denyPer.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.needPer();
                } else {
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

    /**
     * The weak reference keeps a pending rationale dialog from holding the activity; if the
     * activity is gone, proceed and cancel do nothing.
     */
    private static final class UserInfoActivityNeedPerPermissionRequest implements PermissionRequest {
        private final WeakReference<UserInfoActivity> weakTarget;

        private UserInfoActivityNeedPerPermissionRequest(UserInfoActivity target) {
            this.weakTarget = new WeakReference<UserInfoActivity>(target);
        }

        @Override
        public void proceed() {
            UserInfoActivity target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_NEEDPER, REQUEST_NEEDPER);
        }

        @Override
        public void cancel() {
            UserInfoActivity target = weakTarget.get();
            if (target == null) return;
            target.denyPer();
        }
    }
}
