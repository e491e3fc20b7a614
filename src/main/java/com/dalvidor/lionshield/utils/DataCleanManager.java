/*
 * Measures and empties directories with two recursive walks over java.io.File. sizeOf adds up the
 * file lengths under a path, and getCacheSize turns the byte total into a KB, MB or GB label.
 * cleanInternalCache deletes each child of the app's cache directory depth first, so each folder
 * is empty before its own delete.
 */
package com.dalvidor.lionshield.utils;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * 缓存清理
 */
public class DataCleanManager {

    /**
     * 删除内部缓存目录下的全部内容（目录本身保留）
     */
    public static void cleanInternalCache(Context context) {
        // listFiles returns null when the directory cannot be listed, and then nothing is deleted.
        File[] files = context.getCacheDir().listFiles();
        if (files != null) {
            for (File file : files) {
                delete(file);
            }
        }
    }

    /**
     * 目录大小，如 "0.0KB"、"1.25MB"
     */
    public static String getCacheSize(File file) {
        // For example, 3670016 bytes is 3584.0 KB, which is not under 1024, so the label is
        // 3.50MB; 512 bytes gives 0.5KB. Locale.US keeps the decimal separator a dot.
        double kb = sizeOf(file) / 1024.0;
        if (kb < 1024) {
            return String.format(Locale.US, "%.1fKB", kb);
        }
        double mb = kb / 1024;
        if (mb < 1024) {
            return String.format(Locale.US, "%.2fMB", mb);
        }
        return String.format(Locale.US, "%.2fGB", mb / 1024);
    }

    private static long sizeOf(File file) {
        // A null list means a plain file or an unlistable directory, whose own length is used; an
        // empty directory sums to 0.
        File[] files = file.listFiles();
        if (files == null) {
            return file.length();
        }
        long size = 0;
        for (File f : files) {
            size += sizeOf(f);
        }
        return size;
    }

    private static void delete(File file) {
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                delete(f);
            }
        }
        // Runs after the children so a directory is already empty; the result of delete is not
        // checked, so a failed delete goes unnoticed.
        file.delete();
    }
}
