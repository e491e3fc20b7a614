package com.dalvidor.lionshield;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class MainActivityPermissionsDispatcher {
    private static final String[] PERMISSION_NEEDPER = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
    private static final int REQUEST_NEEDPER = 3;

    private MainActivityPermissionsDispatcher() {
    }

    static void needPerWithPermissionCheck(MainActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_NEEDPER)) {
            target.needPer();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_NEEDPER)) {
            target.showPer(new MainActivityNeedPerPermissionRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_NEEDPER, REQUEST_NEEDPER);
        }
    }

    static void onRequestPermissionsResult(MainActivity target, int requestCode, int[] grantResults) {
        if (requestCode == REQUEST_NEEDPER) {
            if (PermissionUtils.verifyPermissions(grantResults)) {
                target.needPer();
            } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_NEEDPER)) {
                target.askPer();
            } else {
                target.denyPer();
            }
        }
    }

    private static final class MainActivityNeedPerPermissionRequest implements PermissionRequest {
        private final WeakReference<MainActivity> weakTarget;

        private MainActivityNeedPerPermissionRequest(MainActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            MainActivity target = this.weakTarget.get();
            if (target != null) {
                ActivityCompat.requestPermissions(target, MainActivityPermissionsDispatcher.PERMISSION_NEEDPER, MainActivityPermissionsDispatcher.REQUEST_NEEDPER);
            }
        }

        @Override
        public void cancel() {
            MainActivity target = this.weakTarget.get();
            if (target != null) {
                target.denyPer();
            }
        }
    }
}
