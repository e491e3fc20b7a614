/*
 * Displays one refund evidence picture per row, loading each image from the URL in its PicsBean
 * into the row's ImageView.
 */
package com.dalvidor.lionshield.ui.adapter;

import android.app.Activity;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalvidor.lionshield.R;
import com.dalvidor.lionshield.mvp.model.RefundInfoDetailBean;
import com.dalvidor.lionshield.utils.GlideImageLoader;

import java.util.List;

public class AfterSaleDetailImageAdapter extends BaseQuickAdapter<RefundInfoDetailBean.PicsBean, BaseViewHolder> {
    private Activity activity;

    public AfterSaleDetailImageAdapter(List<RefundInfoDetailBean.PicsBean> data, Activity activity) {
        super(R.layout.layout_after_sale_detail_image_item, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, RefundInfoDetailBean.PicsBean item) {
        ImageView ivPics = helper.getView(R.id.iv_pics);
        // Nothing is cleared before loading, so the row shows only what GlideImageLoader puts into
        // the view.
        GlideImageLoader.loadImage(activity, item.getUrl(), ivPics);
    }
}
