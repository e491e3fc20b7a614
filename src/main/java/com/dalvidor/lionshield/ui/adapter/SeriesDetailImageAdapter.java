/*
 * Lists series detail images stacked at full width. Each bind sizes the image view to the screen
 * width with wrapped height and limits its height to three times that width before the image is
 * loaded through GlideImageLoader.
 */
package com.dalvidor.lionshield.ui.adapter;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalvidor.lionshield.R;
import com.dalvidor.lionshield.mvp.model.SeriesDetailBean;
import com.dalvidor.lionshield.utils.GlideImageLoader;

import java.util.List;

import net.brivoza.selector.utils.PSScreenUtil;

public class SeriesDetailImageAdapter extends BaseQuickAdapter<SeriesDetailBean, BaseViewHolder> {
    private Activity activity;

    public SeriesDetailImageAdapter(List<SeriesDetailBean> data, Activity activity) {
        super(R.layout.layout_series_detail_image_item, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, SeriesDetailBean item) {
        ImageView imageView = helper.getView(R.id.iv_seriesDetail);
        int screenWidth = PSScreenUtil.getScreenWidth();
        // The layout params are changed and set again on every bind, so a reused view gets the
        // same sizing whatever its previous item was.
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.width = screenWidth;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        imageView.setLayoutParams(layoutParams);
        imageView.setMaxWidth(screenWidth);
        // On a screen 1080 pixels wide the height limit works out to 3240 pixels.
        imageView.setMaxHeight(screenWidth * 3);
        GlideImageLoader.loadImage(activity, item.getRatio(), imageView);
    }
}
