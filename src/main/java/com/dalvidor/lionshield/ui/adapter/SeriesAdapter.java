/*
 * Shows each series entry as a one-image row of layout_series_item. The item's picture URL is
 * loaded into iv_series through GlideImageLoader, using the activity given at construction.
 */
package com.dalvidor.lionshield.ui.adapter;

import android.app.Activity;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalvidor.lionshield.R;
import com.dalvidor.lionshield.mvp.model.SeriesSecondBean;
import com.dalvidor.lionshield.utils.GlideImageLoader;

import java.util.List;

public class SeriesAdapter extends BaseQuickAdapter<SeriesSecondBean.DataBean,BaseViewHolder> {
    /**
     * Passed to GlideImageLoader on every bind; kept for the whole life of the adapter.
     */
    private Activity activity;

    public SeriesAdapter(List<SeriesSecondBean.DataBean> data,Activity activity) {
        super(R.layout.layout_series_item,data);
        this.activity=activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, SeriesSecondBean.DataBean item) {
        ImageView iv_series = helper.getView(R.id.iv_series);
        GlideImageLoader.loadImage(activity,item.getPicUrl(),iv_series);
    }
}
