/*
 * Wraps a list of record entries. Each entry ties an amount to an order through orderId and
 * orderNum, with a type, a status, a note, two money texts and two times. Every field is text, so
 * amounts need parsing and codes compare as strings; missing fields stay null.
 */
package com.dalvidor.lionshield.mvp.model;

import java.util.List;

/**
 * One page of subsidy or fund records. type and statusCode are codes kept as text.
 */
public class InstallGrantListBean {

    /**
     * Null rather than empty when no list was filled in.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private String orderId;
        private String orderNum;
        private String type;
        private String statusCode;
        private String note;
        private String amount;
        private String totalPrice;
        /**
         * Two separate time fields, both text; this class neither parses nor compares them.
         */
        private String placeTime;
        private String create_time;

        public String getId() {
            return id;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getOrderNum() {
            return orderNum;
        }

        public String getType() {
            return type;
        }

        public String getStatusCode() {
            return statusCode;
        }

        public String getNote() {
            return note;
        }

        public String getAmount() {
            return amount;
        }

        public String getTotalPrice() {
            return totalPrice;
        }

        public String getPlaceTime() {
            return placeTime;
        }

        public String getCreate_time() {
            return create_time;
        }
    }
}
