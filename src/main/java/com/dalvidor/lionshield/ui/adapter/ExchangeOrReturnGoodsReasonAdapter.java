/*
 * Lists refund reasons, one layout_exchange_or_return_goods_reason_item row per RefundReasonBean,
 * with only the reason name in tv_ReasonName; this class sets no click handling of its own.
 */
package com.dalvidor.lionshield.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalvidor.lionshield.R;
import com.dalvidor.lionshield.mvp.model.RefundReasonBean;

import java.util.List;

public class ExchangeOrReturnGoodsReasonAdapter extends BaseQuickAdapter<RefundReasonBean, BaseViewHolder> {

    public ExchangeOrReturnGoodsReasonAdapter(List<RefundReasonBean> data) {
        super(R.layout.layout_exchange_or_return_goods_reason_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RefundReasonBean item) {
        helper.setText(R.id.tv_ReasonName, item.getReasonName());
    }
}
