/*
 * Wraps a page of withdrawal requests. Each row keeps the amount, status, withdrawal type, account
 * name, note, and creation and update times as strings, and leaves all parsing to the reader.
 */
package com.dalvidor.lionshield.mvp.model;

import java.util.List;

/**
 * One page of withdrawal requests.
 */
public class WithdrawListBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String amount;
        /**
         * Status is text, and nothing here maps it to a meaning.
         */
        private String status;
        /**
         * Spelled drawithType, so the getter is getDrawithType.
         */
        private String drawithType;
        private String accountName;
        private String note;
        private String create_time;
        private String update_time;

        public String getAmount() {
            return amount;
        }

        public String getStatus() {
            return status;
        }

        public String getDrawithType() {
            return drawithType;
        }

        public String getAccountName() {
            return accountName;
        }

        public String getNote() {
            return note;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getUpdate_time() {
            return update_time;
        }
    }
}
