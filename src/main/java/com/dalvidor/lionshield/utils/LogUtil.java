/*
 * Writes info-level log lines, turning any object, null included, into text with String.valueOf.
 */
package com.dalvidor.lionshield.utils;

import android.util.Log;

/**
 * 日志
 */
public class LogUtil {

    public static void i(String tag, Object msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
