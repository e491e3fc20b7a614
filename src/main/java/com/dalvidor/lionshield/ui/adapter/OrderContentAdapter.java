/*
 * Builds each order card by first hiding every role section and action button, then re-showing
 * pieces from the order's fields: trader name, order-type code, franchise status, status code in
 * visibleViewByCode, price-visibility flag and finally the current role from
 * GlobalFieldShareCenter. Because rows are recycled, that reset-then-reveal order keeps buttons
 * from a previous order off the next one. Taps are not handled here; each action view is
 * registered with addOnClickListener, so the owner's item-child click listener receives them and
 * must tell them apart by view id.
 */
package com.dalvidor.lionshield.ui.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalvidor.lionshield.R;
import com.dalvidor.lionshield.mvp.model.OrderListBean;
import com.dalvidor.lionshield.utils.GlobalFieldShareCenter;
import com.dalvidor.lionshield.utils.Regexp;

import java.util.List;

public class OrderContentAdapter extends BaseQuickAdapter<OrderListBean.DataBean, BaseViewHolder> {

    public OrderContentAdapter(List<OrderListBean.DataBean> data) {
        super(R.layout.layout_order_content_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderListBean.DataBean item) {
        // Must run first: later steps mostly only turn views on, so without this reset a recycled
        // row would keep the previous order's buttons and labels.
        setAllGone(helper);
        // The trader-name line appears only when the name is non-empty; setGone(id, true) makes a
        // view visible and setGone(id, false) makes it gone.
        if(TextUtils.isEmpty(item.getTraderName())){
            helper.setGone(R.id.ll_order_traderName,false);
        }else {
            helper.setGone(R.id.ll_order_traderName,true);
        }

        //标记是否为换货的订单
        if(Regexp.checkStr(item.getOrderTypeCode()).equals("0")){
            // Code "0" shows the link-name line and hides the change flag, code "1" does the
            // reverse, and any other code changes neither view here.
            helper.setGone(R.id.ll_order_linkName,true);
            helper.setGone(R.id.tv_changeFlag,false);
        }else if(Regexp.checkStr(item.getOrderTypeCode()).equals("1")){
            helper.setGone(R.id.ll_order_linkName,false);
            helper.setGone(R.id.tv_changeFlag,true);
        }

        // Status "1", "2" and "-1" append "(加盟)" to the link name; every other value appends
        // "(未加盟)", so a link name X with status "2" shows "X(加盟)".
        switch (Regexp.checkStr(item.getFranchiseFundStatus())){
            case "1":
            case "2":
            case "-1":
                helper.setText(R.id.tv_linkName,item.getLinkName()+"(加盟)");
                break;
            default:
                helper.setText(R.id.tv_linkName,item.getLinkName()+"(未加盟)");
                break;
        }

        // Both settled-money fields show getSettleMoney and both total fields show getTotalPrice,
        // each with the yuan sign; the two cancellation labels get fixed text but stay hidden
        // unless status code "6" reveals them.
        helper.setText(R.id.tv_orderNum, item.getOrderNum())
                .setText(R.id.tv_count, item.getCount())
                .setText(R.id.tv_placeTime, item.getPlaceTime())
                .setText(R.id.tv_status, item.getStatus())
                .setText(R.id.tv_settleMoney, "￥" + item.getSettleMoney())
                .setText(R.id.tv_totalPrice, "￥" + item.getTotalPrice())
                .setText(R.id.tv_paymentPrice, "￥" + item.getSettleMoney())
                .setText(R.id.tv_order_allPrice, "￥" + item.getTotalPrice())
                .setText(R.id.tv_agent_who_cancel_order,"已申请取消订单")
                .setText(R.id.tv_shouldPrice, "￥" + item.getTraderPrice())
                .setText(R.id.tv_distributor_who_cancel_order,"已申请取消订单")
                .setText(R.id.tv_traderName, item.getTraderName());

        // Buttons of all three roles are registered on every bind whether visible or not;
        // visibility alone decides which ones can be tapped.
        helper.addOnClickListener(R.id.tv_electrician_checkDetail)
                .addOnClickListener(R.id.tv_electrician_applyToCancel)//申请取消
                .addOnClickListener(R.id.tv_electrician_afterSale)//售后
                .addOnClickListener(R.id.tv_electrician_installGrant)//安装授权
                .addOnClickListener(R.id.tv_electrician_delete)//删除订单
                .addOnClickListener(R.id.tv_electrician_logistics);//查看物流

        helper.addOnClickListener(R.id.tv_distributor_confirmCancel)
                .addOnClickListener(R.id.tv_distributor_examine)
                .addOnClickListener(R.id.tv_distributor_delete)
                .addOnClickListener(R.id.tv_distributor_applyToCancel)
                .addOnClickListener(R.id.tv_distributor_logistics)
                .addOnClickListener(R.id.tv_distributor_confirm_receipt)//确认收货
                .addOnClickListener(R.id.tv_distributor_afterSale);

        helper.addOnClickListener(R.id.tv_agent_confirmCancel)
                .addOnClickListener(R.id.tv_agent_examine)
                .addOnClickListener(R.id.tv_agent_applyToCancel)
                .addOnClickListener(R.id.tv_agent_logistics)
                .addOnClickListener(R.id.tv_agent_confirm_receipt)
                .addOnClickListener(R.id.tv_agent_afterSale)
                .addOnClickListener(R.id.tv_agent_toPay)
                .addOnClickListener(R.id.tv_agent_delete);


        // Runs after setAllGone so the status-specific buttons are switched on over the reset
        // state.
        visibleViewByCode(helper, item);

        // Flag "1" shows the should-price line, which holds getTraderPrice with the yuan sign; any
        // other value hides it.
        if(Regexp.checkStr(item.getShowTraderPrice()).equals("1")){
            helper.setGone(R.id.ll_order_should_price,true);
        }else {
            helper.setGone(R.id.ll_order_should_price,false);
        }

        // Each known role makes exactly one role section visible and hides the install-grant and
        // total-price lines; an unrecognised role leaves all three sections gone from setAllGone,
        // so the card shows no action bar.
        switch (GlobalFieldShareCenter.getRole()) {
            case "trader":
                helper.setGone(R.id.ll_order_install_grant, false);
                helper.setGone(R.id.ll_order_total_price, false);
                helper.setGone(R.id.ll_order_distributor, true);
                break;
            case "electric":
                helper.setGone(R.id.ll_order_install_grant, false);
                helper.setGone(R.id.ll_order_total_price, false);
                helper.setGone(R.id.ll_order_electrician, true);
                break;
            case "agent":
                helper.setGone(R.id.ll_order_install_grant, false);
                helper.setGone(R.id.ll_order_total_price, false);
                helper.setGone(R.id.ll_order_agent, true);
                break;
        }

    }

    /**
     * Hides the three role sections, every button and label that visibleViewByCode may show, and
     * the change flag; a button added to visibleViewByCode also needs a line here, or it stays
     * visible on recycled rows.
     */
    private void setAllGone(BaseViewHolder helper) {
        helper.setGone(R.id.ll_order_electrician, false).setGone(R.id.ll_order_distributor, false).setGone(R.id.ll_order_agent, false);
        helper.setGone(R.id.tv_distributor_examine, false).setGone(R.id.tv_agent_examine, false)
                .setGone(R.id.tv_electrician_delete, false)
                .setGone(R.id.tv_distributor_delete, false)
                .setGone(R.id.tv_electrician_applyToCancel, false)
                .setGone(R.id.tv_distributor_applyToCancel, false)
                .setGone(R.id.tv_distributor_confirm_receipt, false)
                .setGone(R.id.tv_agent_confirm_receipt, false)
                .setGone(R.id.tv_electrician_logistics, false)
                .setGone(R.id.tv_electrician_afterSale, false)
                .setGone(R.id.tv_electrician_installGrant, false)
                .setGone(R.id.tv_distributor_logistics, false)
                .setGone(R.id.tv_distributor_afterSale, false)
                .setGone(R.id.tv_agent_logistics, false)
                .setGone(R.id.tv_agent_afterSale, false)
                .setGone(R.id.tv_electrician_checkDetail, false)
                .setGone(R.id.tv_agent_who_cancel_order, false)
                .setGone(R.id.tv_agent_confirmCancel, false)
                .setGone(R.id.tv_distributor_who_cancel_order, false)
                .setGone(R.id.tv_distributor_confirmCancel, false)
                .setGone(R.id.tv_agent_delete, false)
                .setGone(R.id.tv_agent_applyToCancel, false)
                .setGone(R.id.tv_agent_toPay, false)
                .setGone(R.id.tv_changeFlag, false)
        ;
    }

    /**
     * Maps the order's status code to the buttons it reveals across all three role sections,
     * though only the section shown by the role switch is seen. Codes "1" and "7" both reveal
     * delete buttons, "2" and "3" both reveal apply-to-cancel, and any unlisted code reveals
     * nothing.
     */
    private void visibleViewByCode(BaseViewHolder helper, OrderListBean.DataBean item) {
        switch (Regexp.checkStr(item.getCode())) {
            case "0":
                helper.setGone(R.id.tv_distributor_examine, true);
                helper.setGone(R.id.tv_agent_examine, true);
                break;
            case "1":
                helper.setGone(R.id.tv_electrician_delete, true);
                helper.setGone(R.id.tv_distributor_delete, true);
                helper.setGone(R.id.tv_agent_delete, true);
                break;
            case "2":
                helper.setGone(R.id.tv_electrician_applyToCancel, true);
                helper.setGone(R.id.tv_distributor_applyToCancel, true);
                helper.setGone(R.id.tv_agent_applyToCancel, true);
                break;
            case "3":
                helper.setGone(R.id.tv_electrician_applyToCancel, true);
                helper.setGone(R.id.tv_distributor_applyToCancel, true);
                helper.setGone(R.id.tv_agent_applyToCancel, true);
                break;
            case "4":
                helper.setGone(R.id.tv_electrician_logistics, true);
                helper.setGone(R.id.tv_distributor_logistics, true);
                helper.setGone(R.id.tv_distributor_confirm_receipt, true);
                helper.setGone(R.id.tv_agent_logistics, true);
                helper.setGone(R.id.tv_agent_confirm_receipt, true);

                // For the agent role with flag "1", receipt confirmation is hidden again, so
                // agent, code "4" and flag "1" leave only the agent logistics button.
                if(Regexp.checkStr(GlobalFieldShareCenter.getRole()).equals("agent")){
                    if(Regexp.checkStr(item.getShowTraderPrice()).equals("1")) {
                        helper.setGone(R.id.tv_agent_confirm_receipt, false);
                    }
                }

                break;
            case "5":
                helper.setGone(R.id.tv_electrician_logistics, true);
                helper.setGone(R.id.tv_electrician_installGrant, true);
                helper.setGone(R.id.tv_distributor_logistics, true);
                helper.setGone(R.id.tv_agent_logistics, true);
                // Refund type "0" keeps the after-sale buttons gone and any other value shows
                // them, so a code "5" card shows logistics and, for electricians, install grant,
                // with or without after-sale.
                if(item.getRefundType().equals("0")){
                    helper.setGone(R.id.tv_distributor_afterSale, false);
                    helper.setGone(R.id.tv_electrician_afterSale, false);
                    helper.setGone(R.id.tv_agent_afterSale, false);
                }else {
                    helper.setGone(R.id.tv_distributor_afterSale, true);
                    helper.setGone(R.id.tv_electrician_afterSale, true);
                    helper.setGone(R.id.tv_agent_afterSale, true);
                }
                break;
            // Reveals the check-detail button for electricians and the cancellation-requested
            // label plus confirm-cancel button for agents and distributors.
            case "6":
                helper.setGone(R.id.tv_electrician_checkDetail, true);
                helper.setGone(R.id.tv_agent_who_cancel_order, true);
                helper.setGone(R.id.tv_agent_confirmCancel, true);
                helper.setGone(R.id.tv_distributor_who_cancel_order, true);
                helper.setGone(R.id.tv_distributor_confirmCancel, true);
                break;
            case "7":
                helper.setGone(R.id.tv_electrician_delete, true);
                helper.setGone(R.id.tv_distributor_delete, true);
                helper.setGone(R.id.tv_agent_delete, true);
                break;
            // The only code that reveals the pay button, and it exists only in the agent section.
            case "8":
                helper.setGone(R.id.tv_agent_applyToCancel, true);
                helper.setGone(R.id.tv_agent_toPay, true);
                break;
            default:
                break;
        }
    }
}
