/*
 * Binds one good in the place-order list: picture, title and price, with the add-to-cart text,
 * picture and AddWidget registered as child click targets for the owner. The AddWidget is handed
 * the shared onAddClick callback, the item and the row's add-to-cart text view.
 */
package com.dalvidor.lionshield.ui.adapter;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalvidor.lionshield.R;
import com.dalvidor.lionshield.mvp.model.PlaceOrderGoodsBean;
import com.dalvidor.lionshield.utils.GlideImageLoader;
import com.dalvidor.lionshield.utils.Regexp;
import com.dalvidor.lionshield.widget.AddWidget;

import java.util.List;

public class PlaceOrderAdapter extends BaseQuickAdapter<PlaceOrderGoodsBean.GoodsListBean.DataBean, BaseViewHolder> {
    private Activity activity;
    private AddWidget.OnAddClick onAddClick;

    public PlaceOrderAdapter(List<PlaceOrderGoodsBean.GoodsListBean.DataBean> data, Activity activity, AddWidget.OnAddClick onAddClick) {
        super(R.layout.layout_place_order_item, data);
        this.activity = activity;
        this.onAddClick = onAddClick;
    }

    @Override
    protected void convert(BaseViewHolder helper, PlaceOrderGoodsBean.GoodsListBean.DataBean item) {

        ImageView iv_pic = helper.getView(R.id.iv_pic);
        GlideImageLoader.loadImage(activity, item.getPic(), iv_pic);
        helper.setText(R.id.tv_title, item.getTitle());

        helper.addOnClickListener(R.id.tv_addCart)
                .addOnClickListener(R.id.iv_pic)
                .addOnClickListener(R.id.addWidget_goods);

        TextView tv_addCart = helper.getView(R.id.tv_addCart);
        AddWidget addWidget_goods = helper.getView(R.id.addWidget_goods);

        // Called on every bind so a recycled widget is rebound to the current item and callback
        // rather than keeping the previous good.
        addWidget_goods.setData(onAddClick, item, tv_addCart);


        // A price containing "无权限" is shown unchanged without the yuan sign; anything else, such
        // as "12.5", is shown as "￥12.5".
        if (Regexp.checkStr(item.getPrice()).contains("无权限")) {
            helper.setText(R.id.tv_price, item.getPrice());
        } else {
            helper.setText(R.id.tv_price, "￥" + item.getPrice());
        }
    }
}
