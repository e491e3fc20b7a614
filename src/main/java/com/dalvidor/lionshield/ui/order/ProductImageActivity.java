/*
 * A dialog-style activity that loads the image named by the "content" extra into its one ImageView
 * through GlideImageLoader. It closes itself when the user touches outside its window.
 */
package com.dalvidor.lionshield.ui.order;

import android.view.MotionEvent;
import android.widget.ImageView;

import com.dalvidor.lionshield.R;
import com.dalvidor.lionshield.base.BaseDialogActivity;
import com.dalvidor.lionshield.base.BasePresenter;
import com.dalvidor.lionshield.utils.GlideImageLoader;

public class ProductImageActivity extends BaseDialogActivity {

    @Override
    public void initView() {
        super.initView();
        String content = getIntent().getStringExtra("content");
        ImageView imageView = findViewById(R.id.iv_productImage);
        GlideImageLoader.loadImage(this, content, imageView);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A touch outside the window finishes the activity and is reported as consumed. Every
        // other event falls through to the default handling.
        if (MotionEvent.ACTION_OUTSIDE == event.getAction()) {
            finish();
            return true;
        }
        return super.onTouchEvent(event);
    }


    @Override
    protected int getLayoutRes() {
        return R.layout.activity_product_image;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
