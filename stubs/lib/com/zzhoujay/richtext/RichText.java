/*
 * Stand-in for the RichText library (com.zzhoujay.richtext), written for this app: renders HTML
 * into a TextView with Html.fromHtml and loads its <img> pictures in the background, keeping the
 * downloads in the cache directory set by initCacheDir.
 */
package com.zzhoujay.richtext;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class RichText {

    private static final ExecutorService LOADER = Executors.newFixedThreadPool(2, runnable -> {
        Thread thread = new Thread(runnable, "RichText");
        thread.setDaemon(true);
        return thread;
    });
    private static File cacheDir;

    private final String html;

    private RichText(String html) {
        this.html = html == null ? "" : html;
    }

    public static void initCacheDir(Context context) {
        cacheDir = new File(context.getCacheDir(), "richText");
        cacheDir.mkdirs();
    }

    public static RichText fromHtml(String html) {
        return new RichText(html);
    }

    public void into(TextView textView) {
        textView.setText(Html.fromHtml(html, source -> load(textView, source), null));
    }

    /**
     * Returns an empty picture at once and fills it when the download is decoded.
     */
    private static Drawable load(TextView textView, String source) {
        // Until the download is decoded, and for good if it fails, this picture stays empty with
        // zero size, so nothing is drawn in its place; the real RichText library draws its
        // placeholder image while loading and its error image on failure.
        UrlDrawable drawable = new UrlDrawable();
        LOADER.execute(() -> {
            Bitmap bitmap = fetch(source);
            if (bitmap != null) {
                textView.post(() -> drawable.show(textView, bitmap));
            }
        });
        return drawable;
    }

    private static Bitmap fetch(String source) {
        try {
            if (cacheDir == null) {
                try (InputStream in = new URL(source).openStream()) {
                    return BitmapFactory.decodeStream(in);
                }
            }
            File file = new File(cacheDir, Integer.toHexString(source.hashCode()));
            if (!file.exists()) {
                File part = new File(cacheDir, file.getName() + ".part");
                try (InputStream in = new URL(source).openStream(); OutputStream out = new FileOutputStream(part)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                    }
                }
                part.renameTo(file);
            }
            return BitmapFactory.decodeFile(file.getPath());
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    private static final class UrlDrawable extends Drawable {

        private Drawable image;

        /**
         * Fits the picture to the text width and lays the text out again.
         */
        void show(TextView textView, Bitmap bitmap) {
            int width = textView.getWidth() - textView.getTotalPaddingLeft() - textView.getTotalPaddingRight();
            int height = bitmap.getHeight();
            if (width > 0) {
                height = height * width / bitmap.getWidth();
            } else {
                width = bitmap.getWidth();
            }
            image = new BitmapDrawable(textView.getResources(), bitmap);
            image.setBounds(0, 0, width, height);
            setBounds(0, 0, width, height);
            textView.setText(textView.getText());
        }

        @Override
        public void draw(Canvas canvas) {
            if (image != null) {
                image.draw(canvas);
            }
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
