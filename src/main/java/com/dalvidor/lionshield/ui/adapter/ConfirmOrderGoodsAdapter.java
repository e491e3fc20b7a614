/*
 * Binds each goods entry of a settlement to one row of layout_confirm_order_content_item, showing
 * its count, price and title as text and loading its picture through GlideImageLoader, with the
 * activity given at construction used as the loading context.
 */
package com.dalvidor.lionshield.ui.adapter;

import android.app.Activity;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalvidor.lionshield.R;
import com.dalvidor.lionshield.mvp.model.SettlementBean;
import com.dalvidor.lionshield.utils.GlideImageLoader;

import java.util.List;

public class ConfirmOrderGoodsAdapter extends BaseQuickAdapter<SettlementBean.CategorysBean.GoodsBean, BaseViewHolder> {

    /**
     * Kept only as the context for the image load in convert.
     */
    private Activity activity;


    public ConfirmOrderGoodsAdapter(List<SettlementBean.CategorysBean.GoodsBean> data, Activity activity) {
        super(R.layout.layout_confirm_order_content_item, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, SettlementBean.CategorysBean.GoodsBean item) {
        // The count and price are concatenated straight into labels: a count of 3 shows "数量x3",
        // and a price of 12.5 shows "￥12.5".
        helper.setText(R.id.tv_order_goodsCount, "数量" + "x" + item.getCount())
                .setText(R.id.tv_order_goodsPrice, "￥" + item.getPrice())
                .setText(R.id.tv_order_goodsTitle, item.getTitle());
        ImageView imageView = helper.getView(R.id.iv_order_goodsPic);
        GlideImageLoader.loadImage(activity, item.getPic(), imageView);

    }
}
