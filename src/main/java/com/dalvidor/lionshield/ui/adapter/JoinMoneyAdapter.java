/*
 * Lists wallet detail entries, showing each entry's id as the order number plus its note, creation
 * time and amount, with the amount coloured by sign.
 */
package com.dalvidor.lionshield.ui.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalvidor.lionshield.R;
import com.dalvidor.lionshield.mvp.model.WalletDetailListBean;
import com.dalvidor.lionshield.utils.Regexp;

import java.util.List;

public class JoinMoneyAdapter extends BaseQuickAdapter<WalletDetailListBean.DataBean, BaseViewHolder> {

    public JoinMoneyAdapter(List<WalletDetailListBean.DataBean> data) {
        super(R.layout.layout_join_money_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WalletDetailListBean.DataBean item) {
        helper.setText(R.id.tv_orderNum, "订单号：" + Regexp.checkNone(item.getId()))
                .setText(R.id.tv_note, Regexp.checkNone(item.getNote()))
                .setText(R.id.tv_create_time, "下单时间：" + Regexp.checkNone(item.getCreate_time()))
                .setText(R.id.tv_amount, Regexp.checkNone(item.getAmount()));
        // Same rule as InstallGrantAdapter: any "-" in the amount text, e.g. "-50", gives green
        // #17c423, and anything else, e.g. "50", gives red #ff0000.
        if (item.getAmount().contains("-")) {
            helper.setTextColor(R.id.tv_amount, Color.parseColor("#17c423"));
        } else {
            helper.setTextColor(R.id.tv_amount, Color.parseColor("#ff0000"));
        }
    }
}
