/*
 * Plugs Glide into the banner library's ImageLoader so banner items load through Glide, and adds a
 * static loader for single images that skips a missing or destroyed page.
 */
package com.dalvidor.lionshield.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

/**
 * 图片加载（轮播图和普通图片）
 */
public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // path goes straight to Glide, so any model Glide accepts, such as a URL string, a
        // resource id or a File, works here.
        Glide.with(context).load(path).into(imageView);
    }

    /**
     * 页面已销毁或为空时不加载，Glide对已销毁的页面会抛异常
     */
    public static void loadImage(Context context, String url, ImageView imageView) {
        // && binds tighter than ||, so this reads as a null context, or an Activity that is
        // destroyed; any other Context always loads.
        if (context == null || context instanceof Activity && ((Activity) context).isDestroyed()) {
            return;
        }
        Glide.with(context).load(url).into(imageView);
    }
}
