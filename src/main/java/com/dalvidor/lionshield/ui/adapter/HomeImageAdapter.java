/*
 * Fills a grid with banner entries: each BannerPicBean becomes one layout_gridview_item cell, with
 * its title in grid_text and its picture loaded by GlideImageLoader into grid_image, using the
 * construction activity as the loading context.
 */
package com.dalvidor.lionshield.ui.adapter;

import android.app.Activity;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalvidor.lionshield.R;
import com.dalvidor.lionshield.mvp.model.BannerPicBean;
import com.dalvidor.lionshield.utils.GlideImageLoader;

import java.util.List;

public class HomeImageAdapter extends BaseQuickAdapter<BannerPicBean, BaseViewHolder> {

    private Activity activity;

    public HomeImageAdapter(List<BannerPicBean> data, Activity activity) {
        super(R.layout.layout_gridview_item, data);
        this.activity = activity;

    }

    @Override
    protected void convert(BaseViewHolder helper, BannerPicBean item) {
        helper.setText(R.id.grid_text, item.getTitle());
        ImageView imageView = helper.getView(R.id.grid_image);
        GlideImageLoader.loadImage(activity, item.getPic(), imageView);
    }
}
