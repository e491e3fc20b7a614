package net.brivoza.selector;

import android.app.Activity;
import android.content.Intent;

/**
 * Starts picture picking or photo taking. The result Intent carries the picture file paths as an
 * ArrayList of String under {@link #KEY_BACK_PICTURES}; a cancelled pick returns no Intent.
 */
public class SelectorHelper {
    public static final String KEY_BACK_PICTURES = "key_back_pictures";

    /**
     * Picks up to maxCount pictures from the gallery.
     */
    public static void selectPictures(Activity activity, int maxCount, int requestCode) {
        start(activity, false, maxCount, requestCode);
    }

    /**
     * Picks one picture. Cropping and the camera entry are not offered, so both flags are ignored.
     */
    public static void selectPicture(Activity activity, boolean crop, boolean showCamera, int requestCode) {
        start(activity, false, 1, requestCode);
    }

    /**
     * Takes one photo with the camera app. Cropping is not offered, so the flag is ignored.
     */
    public static void takePhoto(Activity activity, boolean crop, int requestCode) {
        start(activity, true, 1, requestCode);
    }

    private static void start(Activity activity, boolean camera, int maxCount, int requestCode) {
        Intent intent = new Intent(activity, SelectorActivity.class);
        intent.putExtra(SelectorActivity.EXTRA_CAMERA, camera);
        intent.putExtra(SelectorActivity.EXTRA_MAX_COUNT, maxCount);
        activity.startActivityForResult(intent, requestCode);
    }
}
