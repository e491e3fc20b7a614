/*
 * Wraps a list of second-level categories. Each DataBean holds only an id and a picture link, so
 * this type gives no name to display.
 */
package com.dalvidor.lionshield.mvp.model;

import java.util.List;

/**
 * One page of second-level categories.
 */
public class SeriesSecondBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String categoryId;
        private String picUrl;

        public String getCategoryId() {
            return categoryId;
        }

        public String getPicUrl() {
            return picUrl;
        }
    }
}
