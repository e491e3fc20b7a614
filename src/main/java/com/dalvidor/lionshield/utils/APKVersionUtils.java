/*
 * Reads this app's own package info through the application instance and returns its version code
 * or name, or 0 or an empty string when the lookup fails. Each getter repeats the lookup; nothing
 * is cached.
 */
package com.dalvidor.lionshield.utils;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.dalvidor.lionshield.App;

/**
 * 版本信息
 */
public class APKVersionUtils {

    /**
     * 当前版本号，读取失败时为0
     */
    public static int getVersionCode() {
        PackageInfo info = getInfo();
        return info == null ? 0 : info.versionCode;
    }

    /**
     * 当前版本名，读取失败时为空串
     */
    public static String getVerName() {
        PackageInfo info = getInfo();
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    private static PackageInfo getInfo() {
        try {
            // Flags 0 requests only the basic package info; on failure the null result is what the
            // getters turn into their defaults.
            return App.instance().getPackageManager().getPackageInfo(App.instance().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }
}
