/*
 * Binds shopping-cart rows: picture, title, a price prefixed with "￥", and a delete label that
 * reports through the adapter's child-click listener. Each row also has an AddWidget quantity
 * control, wired to the OnAddClick callback the host supplies.
 */
package com.dalvidor.lionshield.ui.adapter;

import android.app.Activity;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalvidor.lionshield.R;
import com.dalvidor.lionshield.mvp.model.ShoppingCartListBean;
import com.dalvidor.lionshield.utils.GlideImageLoader;
import com.dalvidor.lionshield.widget.AddWidget;

import java.util.List;

public class ShoppingCartAdapter extends BaseQuickAdapter<ShoppingCartListBean.DataBean, BaseViewHolder> {

    private Activity activity;
    /**
     * One callback is shared by every row's AddWidget and is supplied by the host, so quantity
     * actions from any row reach the same handler.
     */
    private AddWidget.OnAddClick onAddClick;

    public ShoppingCartAdapter(List<ShoppingCartListBean.DataBean> data, Activity activity, AddWidget.OnAddClick onAddClick) {
        super(R.layout.layout_shopping_cart_item, data);
        this.activity = activity;
        this.onAddClick = onAddClick;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShoppingCartListBean.DataBean item) {
        ImageView iv_pic = helper.getView(R.id.iv_pic);
        GlideImageLoader.loadImage(activity, item.getPic(), iv_pic);
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_price, "￥" + item.getPrice());
        helper.addOnClickListener(R.id.tv_delete_cart);
        // Copies the stored count into selectCount before AddWidget receives the item. An item
        // with count 3 gets selectCount 3, and this happens again on every rebind, so any earlier
        // selectCount is replaced.
        item.setSelectCount(item.getCount());
        AddWidget addWidget = helper.getView(R.id.addWidget_goods);
        addWidget.setData(onAddClick, item);
        addWidget.setEditTextFocus();
    }
}
