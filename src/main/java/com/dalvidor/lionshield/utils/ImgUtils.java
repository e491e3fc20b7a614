/*
 * Saves a bitmap as a new JPEG in the shared Pictures directory and asks the media scanner to
 * index it, so gallery apps can list it. If the folder cannot be made or the compression or write
 * fails, the method returns false before the scan. The scan is only requested after the stream is
 * closed.
 */
package com.dalvidor.lionshield.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片保存
 */
public class ImgUtils {

    /**
     * 以JPEG保存到公共图片目录并通知媒体库，成功返回true
     */
    public static boolean saveImageToGallery(Context context, Bitmap bitmap) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // exists is checked first because mkdirs returns false for a folder that already exists.
        if (!dir.exists() && !dir.mkdirs()) {
            return false;
        }
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        try (FileOutputStream fos = new FileOutputStream(file)) {
            // Quality 100 is the highest JPEG setting; compress returns false when it cannot
            // write, and try-with-resources still closes the stream.
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)) {
                return false;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        // The scan runs asynchronously with no callback, so true means the file was written, not
        // that the gallery has indexed it yet.
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
        return true;
    }
}
