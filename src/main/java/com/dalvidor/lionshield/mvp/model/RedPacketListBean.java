/*
 * Wraps a list of red packet entries. Each has money, type, status and deadline as text, plus
 * typeCode and statusCode as ints. A missing int reads as 0, which for statusCode is the openable
 * value, so an entry without that field looks openable.
 */
package com.dalvidor.lionshield.mvp.model;

import java.util.List;

/**
 * One page of red packets. typeCode 1 to 3 picks the picture; only statusCode 0 can be opened.
 */
public class RedPacketListBean {

    /**
     * Null rather than empty when no list was filled in.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        /**
         * Money as text; it must be parsed before arithmetic.
         */
        private String moeny;
        private String type;
        private String status;
        private String deadLine;
        private int typeCode;
        private int statusCode;

        public String getId() {
            return id;
        }

        public String getMoeny() {
            return moeny;
        }

        public String getType() {
            return type;
        }

        public String getStatus() {
            return status;
        }

        public String getDeadLine() {
            return deadLine;
        }

        public int getTypeCode() {
            return typeCode;
        }

        public int getStatusCode() {
            return statusCode;
        }
    }
}
