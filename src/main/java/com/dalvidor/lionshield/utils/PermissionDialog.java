/*
 * Shows a rationale dialog for a PermissionsDispatcher request and settles the request from the
 * user's choice.
 */
package com.dalvidor.lionshield.utils;

import android.app.AlertDialog;
import android.content.Context;

import permissions.dispatcher.PermissionRequest;

/**
 * 权限说明对话框
 */
public class PermissionDialog {

    /**
     * 允许时继续申请权限，拒绝时取消申请
     */
    public static void showDialog(PermissionRequest request, Context context) {
        // Not cancelable, so back and outside taps do nothing; the user must press a button, and
        // each button calls exactly one of proceed or cancel.
        new AlertDialog.Builder(context)
                .setTitle("权限申请")
                .setMessage("该功能需要相关权限，是否允许？")
                .setCancelable(false)
                .setPositiveButton("允许", (dialog, which) -> request.proceed())
                .setNegativeButton("拒绝", (dialog, which) -> request.cancel())
                .show();
    }
}
