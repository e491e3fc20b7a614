/*
 * Fills each withdrawal record row with labelled fields: application time ("申请时间："), status,
 * amount after "￥", withdrawal type after "到账", account name, note ("备注：") and processing time
 * ("处理时间："). Every field is built by string concatenation, so a null value from the bean shows as
 * the text "null" after its label.
 */
package com.dalvidor.lionshield.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalvidor.lionshield.R;
import com.dalvidor.lionshield.mvp.model.WithdrawListBean;

import java.util.List;

public class WithdrawHistoryAdapter extends BaseQuickAdapter<WithdrawListBean.DataBean,BaseViewHolder> {
    public WithdrawHistoryAdapter(List<WithdrawListBean.DataBean> data) {
        super(R.layout.layout_withdraw_history_item,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WithdrawListBean.DataBean item) {
        helper.setText(R.id.tv_create_time, "申请时间："+item.getCreate_time())
                .setText(R.id.tv_status, item.getStatus())
                .setText(R.id.tv_amount, "￥"+item.getAmount())
                .setText(R.id.tv_drawithType, "到账"+item.getDrawithType())
                .setText(R.id.tv_accountName, item.getAccountName())
                .setText(R.id.tv_note, "备注："+item.getNote())
                .setText(R.id.tv_update_time,"处理时间："+item.getUpdate_time());
    }
}
