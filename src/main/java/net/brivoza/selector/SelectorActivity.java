/*
 * Hands one request to a system app and turns what comes back into file paths under the cache
 * dir's selector folder. The request goes either to the camera, with a cache file to write into,
 * or to a content picker. The screen finishes with RESULT_OK and those paths, or with
 * RESULT_CANCELED when there are none. Whether photoFile is set is what tells onActivityResult
 * which request was made, so it is kept in the saved state across recreation.
 */
package net.brivoza.selector;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Transparent screen that opens the system gallery or camera and returns the chosen pictures as
 * file paths in the cache dir.
 */
public class SelectorActivity extends Activity {
    static final String EXTRA_CAMERA = "selector_camera";
    static final String EXTRA_MAX_COUNT = "selector_max_count";
    private static final String STATE_PHOTO = "selector_photo";
    private static final int REQUEST_SYSTEM = 1;

    private File photoFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the earlier system request is still open and its result comes to this
        // instance, so nothing new is started.
        if (savedInstanceState != null) {
            // 被系统回收后恢复，等待原请求的结果
            String path = savedInstanceState.getString(STATE_PHOTO);
            photoFile = path == null ? null : new File(path);
            return;
        }
        Intent intent;
        if (getIntent().getBooleanExtra(EXTRA_CAMERA, false)) {
            photoFile = newFile();
            // The camera app writes through a FileProvider content Uri whose authority must match
            // this package's provider. The grant flags let the camera app read and write it.
            Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".selector.provider", photoFile);
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            // Multi-select is asked for only when more than one picture is allowed; the extra
            // defaults to one.
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getIntent().getIntExtra(EXTRA_MAX_COUNT, 1) > 1);
        }
        try {
            startActivityForResult(intent, REQUEST_SYSTEM);
        } catch (ActivityNotFoundException e) {
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (photoFile != null) {
            outState.putString(STATE_PHOTO, photoFile.getPath());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ArrayList<String> paths = new ArrayList<>();
        if (resultCode == RESULT_OK) {
            if (photoFile != null) {
                // A zero-length file means the camera wrote nothing, so no path is returned and
                // the result is a cancel.
                if (photoFile.length() > 0) {
                    paths.add(photoFile.getPath());
                }
            } else if (data != null) {
                // 多选在ClipData里，单选在getData里
                int max = getIntent().getIntExtra(EXTRA_MAX_COUNT, 1);
                ClipData clip = data.getClipData();
                if (clip != null) {
                    // A failed copy does not count toward max. With max 3 and four items where the
                    // second fails, items one, three and four are copied.
                    for (int i = 0; i < clip.getItemCount() && paths.size() < max; i++) {
                        copy(clip.getItemAt(i).getUri(), paths);
                    }
                } else if (data.getData() != null) {
                    copy(data.getData(), paths);
                }
            }
        }
        if (paths.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(SelectorHelper.KEY_BACK_PICTURES, paths));
        }
        finish();
    }

    private File newFile() {
        File dir = new File(getCacheDir(), "selector");
        dir.mkdirs();
        return new File(dir, "pic_" + System.nanoTime() + ".jpg");
    }

    /**
     * Copies the picture behind the Uri into a cache file and adds its path; a failed copy is skipped.
     */
    private void copy(Uri uri, ArrayList<String> paths) {
        File file = newFile();
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            // Any exception, including a null stream from the resolver, deletes the partial file
            // and leaves paths untouched.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            paths.add(file.getPath());
        } catch (Exception e) {
            file.delete();
        }
    }
}
