package net.brivoza.selector.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Glide helpers for the picture selector.
 */
public class PSGlideUtil {

    /**
     * Loads a local file path or a URL into the view.
     */
    public static void loadImage(Context context, String path, ImageView imageView) {
        Glide.with(context).load(path).into(imageView);
    }
}
