/*
 * Collects an after-sale request in three parts: picture ids as one string, a Refund header and a
 * list of RefundItem rows. It has setters and no getters, so filling it is the only work done
 * here, and any part left unset stays null.
 */
package com.dalvidor.lionshield.mvp.model;

import java.util.List;

/**
 * Built on the screen and sent as JSON for a new after-sale request.
 */
public class RefundAddBean {

    /**
     * One string holds all picture ids; the caller decides how they are joined.
     */
    private String picIds;
    private Refund refund;
    private List<RefundItem> refundItem;

    public void setPicIds(String picIds) {
        this.picIds = picIds;
    }

    public void setRefund(Refund refund) {
        this.refund = refund;
    }

    public void setRefundItem(List<RefundItem> refundItem) {
        this.refundItem = refundItem;
    }

    public static class Refund {

        private String orderid;
        private String orderNum;
        private String totalPrice;
        private String count;
        private String reason;
        /**
         * type and cause are separate from reason; every value is a string, including counts and
         * prices.
         */
        private String type;
        private String cause;

        public void setOrderid(String orderid) {
            this.orderid = orderid;
        }

        public void setOrderNum(String orderNum) {
            this.orderNum = orderNum;
        }

        public void setTotalPrice(String totalPrice) {
            this.totalPrice = totalPrice;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setCause(String cause) {
            this.cause = cause;
        }
    }

    public static class RefundItem {

        /**
         * Both the id and the count are text: for example, itemCount "2" for two units of one
         * order item.
         */
        private String itemId;
        private String itemCount;

        public void setItemId(String itemId) {
            this.itemId = itemId;
        }

        public void setItemCount(String itemCount) {
            this.itemCount = itemCount;
        }
    }
}
