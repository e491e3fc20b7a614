/*
 * Wraps the list of parent categories. Each DataBean pairs a category id with its display name,
 * and both are strings that stay null unless filled.
 */
package com.dalvidor.lionshield.mvp.model;

import java.util.List;

/**
 * Parent categories of the series page.
 */
public class SeriesParentBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String categoryId;
        private String categoryName;

        public String getCategoryId() {
            return categoryId;
        }

        public String getCategoryName() {
            return categoryName;
        }
    }
}
