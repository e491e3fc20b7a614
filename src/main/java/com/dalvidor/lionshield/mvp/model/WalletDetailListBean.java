/*
 * Wraps a page of wallet records, each with an id, a note, a signed amount and a creation time,
 * all as strings.
 */
package com.dalvidor.lionshield.mvp.model;

import java.util.List;

/**
 * One page of wallet records. amount starts with "-" for money going out.
 */
public class WalletDetailListBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private String note;
        /**
         * The sign is part of the text, so parse the whole string to get a signed number, e.g.
         * "-5" gives -5.
         */
        private String amount;
        private String create_time;

        public String getId() {
            return id;
        }

        public String getNote() {
            return note;
        }

        public String getAmount() {
            return amount;
        }

        public String getCreate_time() {
            return create_time;
        }
    }
}
