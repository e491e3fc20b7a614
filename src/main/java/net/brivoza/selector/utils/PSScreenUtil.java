package net.brivoza.selector.utils;

import android.content.res.Resources;

/**
 * Screen size helpers for the picture selector.
 */
public class PSScreenUtil {

    /**
     * Screen width in pixels, read from the system display metrics.
     */
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
