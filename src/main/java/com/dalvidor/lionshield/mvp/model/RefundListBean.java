/*
 * Holds a list of after-sale request rows. The outer object only wraps that list, and each
 * DataBean row carries the request, its order and the people involved as plain strings. Nothing
 * here sets a field, so any value not filled from outside reads as null.
 */
package com.dalvidor.lionshield.mvp.model;

import java.util.List;

/**
 * One page of after-sale requests.
 */
public class RefundListBean {

    /**
     * Stays null unless filled, so callers should not assume an empty list and should check before
     * iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String refundId;
        private String refundNum;
        private String orderNum;
        private String orderTypeCode;
        private String status;
        /**
         * A flag kept as text rather than a boolean, so compare it as a string.
         */
        private String isAuditingFinish;
        private String userName;
        private String linkName;
        private String franchiseFundStatus;
        private String applyTime;

        public String getRefundId() {
            return refundId;
        }

        public String getRefundNum() {
            return refundNum;
        }

        public String getOrderNum() {
            return orderNum;
        }

        public String getOrderTypeCode() {
            return orderTypeCode;
        }

        public String getStatus() {
            return status;
        }

        public String getIsAuditingFinish() {
            return isAuditingFinish;
        }

        public String getUserName() {
            return userName;
        }

        public String getLinkName() {
            return linkName;
        }

        public String getFranchiseFundStatus() {
            return franchiseFundStatus;
        }

        public String getApplyTime() {
            return applyTime;
        }
    }
}
