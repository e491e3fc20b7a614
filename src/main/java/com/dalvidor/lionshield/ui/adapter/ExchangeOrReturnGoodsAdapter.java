package com.dalvidor.lionshield.ui.adapter;

import android.app.Activity;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalvidor.lionshield.R;
import com.dalvidor.lionshield.mvp.model.AfterSalePageBean;
import com.dalvidor.lionshield.utils.GlideImageLoader;
import com.dalvidor.lionshield.widget.AddWidget;

import java.util.List;

/**
 * Goods rows inside one after-sale category. Each row has a selection checkbox, a picture and a
 * quantity AddWidget.
 */
public class ExchangeOrReturnGoodsAdapter extends BaseQuickAdapter<AfterSalePageBean.CategorysBean.GoodsBean, BaseViewHolder> {

    private Activity activity;
    private CheckedChanged checkedChanged;
    private AddWidget.OnAddClick onAddClick;

    public interface CheckedChanged {
        void onCheckedChanged(CompoundButton view, boolean ischecked, int goodsPosition, AfterSalePageBean.CategorysBean.GoodsBean goodsBean);
    }

    public ExchangeOrReturnGoodsAdapter(List<AfterSalePageBean.CategorysBean.GoodsBean> data, Activity activity, AddWidget.OnAddClick onAddClick) {
        super(R.layout.layout_exchange_or_return_goods_item, data);
        this.activity = activity;
        this.onAddClick = onAddClick;
    }

    @Override
    protected void convert(BaseViewHolder helper, AfterSalePageBean.CategorysBean.GoodsBean item) {
        helper.setText(R.id.tv_goodsTitle, item.getGoodsTitleX())
                .setText(R.id.tv_goodsPrice, "￥" + item.getGoodsPriceX());
        // The previous bind's listener is removed before the box takes this item's state, so it
        // does not report the change for the old item.
        helper.setOnCheckedChangeListener(R.id.cb_goodsSelected, null)
                .setChecked(R.id.cb_goodsSelected, item.isChecked());
        helper.setOnCheckedChangeListener(R.id.cb_goodsSelected, (buttonView, isChecked) -> {
            if (checkedChanged != null) {
                // goodsPosition is this row's layout position, read when the box changes.
                checkedChanged.onCheckedChanged(buttonView, isChecked, helper.getLayoutPosition(), item);
            }
        });
        // The first bind sets the selected quantity to the full goods count, e.g. "3" gives 3; a
        // later bind keeps the user's choice, which is never below 1. A GoodsCountX that is not a
        // valid long throws NumberFormatException here.
        if (item.getSelectCount() == 0) {
            item.setSelectCount(Long.parseLong(item.getGoodsCountX()));
        }
        ImageView imageView = helper.getView(R.id.iv_goodsPic);
        GlideImageLoader.loadImage(activity, item.getGoodsPicX(), imageView);
        AddWidget addWidget = helper.getView(R.id.addWidget_goods);
        addWidget.setEditTextFocus();
        // Runs after setSelectCount, so the item AddWidget receives already carries the selected
        // count.
        addWidget.setData(onAddClick, item);
    }

    public void setCheckedChanged(CheckedChanged checkedChanged) {
        this.checkedChanged = checkedChanged;
    }
}
