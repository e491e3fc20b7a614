/*
 * Shows toasts from the application context and keeps at most one alive, since each new message
 * first cancels the previous one held in the static field.
 */
package com.dalvidor.lionshield.utils;

import android.text.TextUtils;
import android.widget.Toast;

import com.dalvidor.lionshield.App;

/**
 * 吐司，同一时间只显示一条
 */
public class ToastUtil {

    /**
     * The toast shown last, or null after reset.
     */
    private static Toast toast;

    public static void showToast(String msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    public static void showToastLong(String msg) {
        show(msg, Toast.LENGTH_LONG);
    }

    /**
     * 取消当前吐司
     */
    public static void reset() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }

    private static void show(String msg, int duration) {
        // 空消息不显示
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        // Cancelling first makes quick messages replace each other instead of queueing one after
        // another.
        reset();
        toast = Toast.makeText(App.instance(), msg, duration);
        toast.show();
    }
}
