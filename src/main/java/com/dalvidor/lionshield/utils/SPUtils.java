/*
 * Wraps one private SharedPreferences file and stores every value as its toString text. Reads come
 * back as strings typed as Object. Writes use apply, which updates memory at once and saves to
 * disk in the background.
 */
package com.dalvidor.lionshield.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalvidor.lionshield.App;

/**
 * 本地存储，全部以字符串保存在同一个SharedPreferences文件中
 */
public class SPUtils {

    private static final String FILE_NAME = "share_data";

    private static SharedPreferences sp() {
        // Looked up on every call; the framework returns the same instance for the same file name
        // within a process.
        return App.instance().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 值为null时删除该键
     */
    public static void putSp(String key, Object value) {
        // For example, putSp("n", 5) stores "5", and getSp then returns the String "5", not an
        // Integer.
        sp().edit().putString(key, value == null ? null : value.toString()).apply();
    }

    /**
     * 返回值需强转为String
     */
    public static Object getSp(String key, Object defaultValue) {
        return sp().getString(key, defaultValue == null ? null : defaultValue.toString());
    }

    /**
     * 清除全部数据
     */
    public static void clear() {
        sp().edit().clear().apply();
    }
}
