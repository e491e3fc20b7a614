package com.dalvidor.lionshield.mvp.model;

import java.util.List;

/**
 * One page of messages grouped by key (a date); each group holds its messages.
 */
public class MessageCentralBean {

    private List<DataBeanX> data;

    public List<DataBeanX> getData() {
        return data;
    }

    public static class DataBeanX {

        private String key;
        private List<DataBean> data;

        public String getKey() {
            return key;
        }

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {

            private String content;

            public String getContent() {
                return content;
            }
        }
    }
}
