/*
 * Fills one goods line inside a category of the refund detail: count, price, title and picture.
 * AfterSaleDetailAdapter creates a new instance of it for each category row and passes it that
 * category's goods.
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

public class AfterSaleDetailGoodsAdapter extends BaseQuickAdapter<RefundInfoDetailBean.CategorysBean.GoodsBean, BaseViewHolder> {
    private Activity activity;

    public AfterSaleDetailGoodsAdapter(List<RefundInfoDetailBean.CategorysBean.GoodsBean> data, Activity activity) {
        super(R.layout.layout_confirm_order_content_item, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, RefundInfoDetailBean.CategorysBean.GoodsBean item) {
        // The count is prefixed with "数量x" and the price with "￥", so both values are shown
        // exactly as returned by the getters.
        helper
                .setText(R.id.tv_order_goodsCount, "数量x" + item.getGoodsCount())
                .setText(R.id.tv_order_goodsPrice, "￥" + item.getGoodsPrice())
                .setText(R.id.tv_order_goodsTitle, item.getGoodsTitle());
        ImageView iv_order_goodsPic = helper.getView(R.id.iv_order_goodsPic);
        // The activity passed in by the parent adapter serves as the context for loading the image
        // from its URL.
        GlideImageLoader.loadImage(activity, item.getGoodsPic(), iv_order_goodsPic);
    }
}
