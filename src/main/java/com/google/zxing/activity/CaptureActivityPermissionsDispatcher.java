package com.google.zxing.activity;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class CaptureActivityPermissionsDispatcher {
    private static final String[] PERMISSION_NEEDPER = new String[] {"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
    private static final int REQUEST_NEEDPER = 0;

    private CaptureActivityPermissionsDispatcher() {
    }

    static void needPerWithPermissionCheck(CaptureActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_NEEDPER)) {
            target.needPer();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_NEEDPER)) {
            target.showPer(new CaptureActivityNeedPerPermissionRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_NEEDPER, REQUEST_NEEDPER);
        }
    }

    static void onRequestPermissionsResult(CaptureActivity target, int requestCode, int[] grantResults) {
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

    private static final class CaptureActivityNeedPerPermissionRequest implements PermissionRequest {
        private final WeakReference<CaptureActivity> weakTarget;

        private CaptureActivityNeedPerPermissionRequest(CaptureActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            CaptureActivity target = this.weakTarget.get();
            if (target != null) {
                ActivityCompat.requestPermissions(target, CaptureActivityPermissionsDispatcher.PERMISSION_NEEDPER, CaptureActivityPermissionsDispatcher.REQUEST_NEEDPER);
            }
        }

        @Override
        public void cancel() {
            CaptureActivity target = this.weakTarget.get();
            if (target != null) {
                target.denyPer();
            }
        }
    }
}
