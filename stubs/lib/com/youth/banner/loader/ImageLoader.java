/*
 * Stand-in for the banner 1.4 library (com.youth.banner.loader.ImageLoader), written for this
 * app: the app's loader draws each banner picture into the ImageView the Banner gives it.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    /**
     * @param path one element of the list given to Banner.setImages
     */
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
