/*
 * Wraps a list of order summaries with ids, status fields, price fields, parties and a place time,
 * all text and read-only here. code, statusCode, status and msg sit side by side as separate
 * strings, and none is derived from another in this class. Missing values stay null.
 */
package com.dalvidor.lionshield.mvp.model;

import java.util.List;

/**
 * One page of orders. code is the order status code, all values are text.
 */
public class OrderListBean {

    /**
     * Null rather than empty when no list was filled in.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String orderId;
        private String orderNum;
        /**
         * Codes are text, so they are compared with equals, not ==; a null code matches no value.
         */
        private String code;
        private String statusCode;
        private String status;
        private String msg;
        private String orderTypeCode;
        private String refundType;
        private String franchiseFundStatus;
        /**
         * A text flag, like showTraderPrice in the order detail.
         */
        private String showTraderPrice;
        private String linkName;
        private String traderName;
        private String count;
        private String placeTime;
        /**
         * settleMoney, totalPrice and traderPrice are three independent text prices; each must be
         * parsed before arithmetic.
         */
        private String settleMoney;
        private String totalPrice;
        private String traderPrice;

        public String getOrderId() {
            return orderId;
        }

        public String getOrderNum() {
            return orderNum;
        }

        public String getCode() {
            return code;
        }

        public String getStatusCode() {
            return statusCode;
        }

        public String getStatus() {
            return status;
        }

        public String getMsg() {
            return msg;
        }

        public String getOrderTypeCode() {
            return orderTypeCode;
        }

        public String getRefundType() {
            return refundType;
        }

        public String getFranchiseFundStatus() {
            return franchiseFundStatus;
        }

        public String getShowTraderPrice() {
            return showTraderPrice;
        }

        public String getLinkName() {
            return linkName;
        }

        public String getTraderName() {
            return traderName;
        }

        public String getCount() {
            return count;
        }

        public String getPlaceTime() {
            return placeTime;
        }

        public String getSettleMoney() {
            return settleMoney;
        }

        public String getTotalPrice() {
            return totalPrice;
        }

        public String getTraderPrice() {
            return traderPrice;
        }
    }
}
