/*
 * Shows one after-sale refund record per row: status, order and refund numbers, applicant, apply
 * time and franchise state. It also reports clicks on the delete, detail and audit views. The tag
 * given to the constructor picks which list the adapter serves, and currently it only changes
 * whether the delete view is shown.
 */
package com.dalvidor.lionshield.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalvidor.lionshield.R;
import com.dalvidor.lionshield.mvp.model.RefundListBean;
import com.dalvidor.lionshield.utils.Regexp;

import java.util.List;

public class AfterSaleContentAdapter extends BaseQuickAdapter<RefundListBean.DataBean, BaseViewHolder> {
    /**
     * Must not be null, because convert switches on it and a switch on a null String throws.
     */
    private String tag;

    public AfterSaleContentAdapter(List<RefundListBean.DataBean> data, String tag) {
        super(R.layout.layout_after_sale_content_item, data);
        this.tag = tag;
    }

    @Override
    protected void convert(BaseViewHolder helper, RefundListBean.DataBean item) {

        // An order type of "0" shows the ll_electrician_thing block, and "1" hides it. Any other
        // value leaves whatever visibility the recycled row already had.
        if (Regexp.checkStr(item.getOrderTypeCode()).equals("0")){
            helper.setGone(R.id.ll_electrician_thing,true);
        }else if (Regexp.checkStr(item.getOrderTypeCode()).equals("1")){
            helper.setGone(R.id.ll_electrician_thing,false);
        }

        /*加盟费状态*/
        switch (Regexp.checkStr(item.getFranchiseFundStatus())) {
            // Statuses -1, 1 and 2 append the "joined" label to the link name; every other value,
            // including an empty one, appends "not joined".
            case "-1":
            case "1":
            case "2":
                helper.setText(R.id.tv_linkName, Regexp.checkNone(item.getLinkName()) + "(加盟)");
                break;
            default:
                helper.setText(R.id.tv_linkName, Regexp.checkNone(item.getLinkName()) + "(未加盟)");
                break;
        }

        helper.setText(R.id.tv_status, item.getStatus())
                .setText(R.id.tv_orderNum, item.getOrderNum())
                .setText(R.id.tv_refundNum, item.getRefundNum())
                .setText(R.id.tv_userName, item.getUserName())
                .setText(R.id.tv_applyTime, item.getApplyTime());
        helper.addOnClickListener(R.id.tv_refundDelete).addOnClickListener(R.id.tv_refundDetail)
                .addOnClickListener(R.id.tv_refundAudit);

        // Only "0" shows the pending label; any other value clears the text.
        if (Regexp.checkStr(item.getIsAuditingFinish()).equals("0")) {/*0：待处理*/
            helper.setText(R.id.tv_isAuditingFinish, "待处理");
        } else {
            helper.setText(R.id.tv_isAuditingFinish, "");
        }

        // Only the "已完成" tag has an effect: it makes the delete view visible. The other two tags
        // leave the row as the layout defines it.
        switch (tag) {
            case "我的售后申请"://我的售后申请
                break;
            case "我的售后审核"://我的售后审核
                break;
            case "已完成"://已完成
                helper.setGone(R.id.tv_refundDelete, true);
                break;
        }


    }
}
