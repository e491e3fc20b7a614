/*
 * Renders grant records from a wallet list. The type passed at construction picks which of two row
 * sections is shown, while both sections are filled on every bind. A status code sets the text and
 * enabled state of tv_status, whose clicks reach the caller through the base adapter's child-click
 * callback. The record's own type picks the labels of the electrician and distributor section.
 */
package com.dalvidor.lionshield.ui.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalvidor.lionshield.R;
import com.dalvidor.lionshield.mvp.model.InstallGrantListBean;
import com.dalvidor.lionshield.utils.Regexp;

import java.util.List;

public class InstallGrantAdapter extends BaseQuickAdapter<InstallGrantListBean.DataBean, BaseViewHolder> {

    /**
     * Fixed for the adapter's lifetime; only its equality with 3 is tested.
     */
    private int type;

    public InstallGrantAdapter(List<InstallGrantListBean.DataBean> data, int type) {
        super(R.layout.layout_install_grant_item, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, InstallGrantListBean.DataBean item) {
        // setGone takes a visibility flag: type 3 shows ll_agent and hides
        // ll_electricianAndDistributor, and any other type does the reverse.
        if (type == 3) {
            helper.setGone(R.id.ll_agent, true);
            helper.setGone(R.id.ll_electricianAndDistributor, false);
        } else {
            helper.setGone(R.id.ll_agent, false);
            helper.setGone(R.id.ll_electricianAndDistributor, true);
        }
        helper.setText(R.id.tv_agentOrderNum, "订单号：" + Regexp.checkNone(item.getOrderNum()))
                .setText(R.id.tv_note, Regexp.checkNone(item.getNote()))
                .setText(R.id.tv_create_time, "下单时间：" + Regexp.checkNone(item.getCreate_time()))
                .setText(R.id.tv_agentAmount, Regexp.checkNone(item.getAmount()));
        // A "-" anywhere in the amount text makes it green (#17c423), as with "-20.00"; any other
        // text, such as "20.00", is red (#ff0000).
        if (item.getAmount().contains("-")) {
            helper.setTextColor(R.id.tv_agentAmount, Color.parseColor("#17c423"));
        } else {
            helper.setTextColor(R.id.tv_agentAmount, Color.parseColor("#ff0000"));
        }

        TextView textView = helper.getView(R.id.tv_status);
        // Codes 12, 18 and 20 mean pending, 15, 22 and 26 withdrawn, 14, 16, 19 and 21
        // withdrawable, and 23, 24 and 25 in progress. Only the withdrawable group enables
        // tv_status, and a code outside these leaves tv_status as it was.
        switch (Regexp.checkNone(item.getStatusCode())) {
            case "12":
                //待发放
            case "18":
                //待发放
            case "20":
                helper.setText(R.id.tv_status, "待发放");
                textView.setEnabled(false);
                break;
            case "15":
                //已提现
            case "22":
                //已提现
            case "26":
                helper.setText(R.id.tv_status, "已提现");
                textView.setEnabled(false);
                break;
            case "14":
                //可提现
            case "16":
                //可提现
            case "19":
                //可提现
            case "21":
                helper.setText(R.id.tv_status, " 提现 ");
                textView.setEnabled(true);
                break;
            case "23":
                //提现中
            case "24":
                //提现中
            case "25":
                //提现中
                helper.setText(R.id.tv_status, "提现中");
                textView.setEnabled(false);
                break;
        }
        // Android delivers no click to a disabled view, so only rows in the withdrawable state
        // report taps on tv_status.
        helper.addOnClickListener(R.id.tv_status);
        // Type "0" fills order number, order time, total price and grant amount. Types "1" and "2"
        // reuse the same views with a fixed title, the create time and the amount, and hide
        // tv_amount. Any other type leaves these views unchanged.
        switch (Regexp.checkStr(item.getType())) {
            case "0":
                //安装补助
                helper.setText(R.id.tv_orderNum, "订单号：" + Regexp.checkNone(item.getOrderNum()))
                        .setText(R.id.tv_placeTime, "下单时间：" + Regexp.checkNone(item.getPlaceTime()))
                        .setText(R.id.tv_totalPrice, "订单总额：" + Regexp.checkNone(item.getTotalPrice()))
                        .setText(R.id.tv_amount, "安装补助金：" + Regexp.checkNone(item.getAmount()))
                        .setVisible(R.id.tv_amount, true);
                break;
            case "1":
                //红包
                helper.setText(R.id.tv_orderNum, "红包")
                        .setText(R.id.tv_placeTime, "领取时间：" + Regexp.checkNone(item.getCreate_time()))
                        .setText(R.id.tv_totalPrice, "金额：" + Regexp.checkNone(item.getAmount()))
                        .setVisible(R.id.tv_amount, false);
                break;
            case "2":
                //加盟金
                helper.setText(R.id.tv_orderNum, "加盟金")
                        .setText(R.id.tv_placeTime, "支付时间：" + Regexp.checkNone(item.getCreate_time()))
                        .setText(R.id.tv_totalPrice, "金额：" + Regexp.checkNone(item.getAmount()))
                        .setVisible(R.id.tv_amount, false);
                break;
        }
    }
}
