/*
 * Fetches one file per intent with a blocking OkHttp call and streams it to storage. IntentService
 * handles its intents one at a time on its worker thread, so the synchronous execute runs off the
 * main thread and downloads through this service never overlap. Nothing is reported back to the
 * caller; every outcome only goes to the log.
 */
package com.dalvidor.lionshield.update;

import android.app.IntentService;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.dalvidor.lionshield.utils.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads the update package named by the "url" extra into the app's external downloads folder,
 * under the URL's last path segment. Runs on the service's worker thread and stops when done.
 */
public class DownloadService extends IntentService {
    private static final String TAG = "DownloadService";

    public DownloadService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        String url = intent == null ? null : intent.getStringExtra("url");
        if (TextUtils.isEmpty(url)) {
            LogUtil.i(TAG, "no download url");
            return;
        }
        // getExternalFilesDir returns null when external storage is unavailable, so the file may
        // end up in the cache directory instead.
        File dir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = getCacheDir();
        }
        // For example, a URL ending in /files/app.apk gives app.apk. A URL with no path gives no
        // segment, so the default name is used. A file of the same name is overwritten.
        String name = Uri.parse(url).getLastPathSegment();
        File file = new File(dir, TextUtils.isEmpty(name) ? "update.apk" : name);
        // try-with-resources closes the response on every path; a malformed url makes the request
        // builder throw IllegalArgumentException, which the catch below handles.
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                LogUtil.i(TAG, "download failed: " + response.code() + " " + url);
                return;
            }
            // Copies in 8 KB chunks as the data arrives, so the package is never held whole in
            // memory.
            try (InputStream in = response.body().byteStream();
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            }
            LogUtil.i(TAG, "downloaded " + file.getAbsolutePath());
        } catch (IOException | IllegalArgumentException e) {
            //下载失败时删除不完整的文件
            file.delete();
            LogUtil.i(TAG, "download failed: " + e);
        }
    }
}
