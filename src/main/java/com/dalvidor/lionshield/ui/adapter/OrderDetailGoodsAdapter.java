/*
 * Binds one good inside an order-detail category: count prefixed with "数量x", price prefixed with
 * the yuan sign, title, and a picture loaded through GlideImageLoader into the row's image view.
 */
package com.dalvidor.lionshield.ui.adapter;

import android.app.Activity;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalvidor.lionshield.R;
import com.dalvidor.lionshield.mvp.model.OrderInfoDetailBean;
import com.dalvidor.lionshield.utils.GlideImageLoader;

import java.util.List;

public class OrderDetailGoodsAdapter extends BaseQuickAdapter<OrderInfoDetailBean.CategorysBean.GoodsBean, BaseViewHolder> {

    private Activity activity;

    public OrderDetailGoodsAdapter(List<OrderInfoDetailBean.CategorysBean.GoodsBean> data,Activity activity) {
        super(R.layout.layout_confirm_order_content_item, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderInfoDetailBean.CategorysBean.GoodsBean item) {
        helper.setText(R.id.tv_order_goodsCount,"数量x"+item.getGoodsCount())
                .setText(R.id.tv_order_goodsPrice,"￥"+item.getGoodsPrice())
                .setText(R.id.tv_order_goodsTitle,item.getGoodsTitle());

        ImageView iv_pic = helper.getView(R.id.iv_order_goodsPic);

        // Runs on every bind with the stored activity as context, so a recycled row's picture is
        // replaced from this good's getGoodsPic value.
        GlideImageLoader.loadImage(activity,item.getGoodsPic(),iv_pic);
    }
}
