package com.dalvidor.lionshield.mvp.model;

/**
 * A parent category tab of the ordering page.
 */
public class PlaceOrderParentSeriesBean {

    private String categoryId;
    private String categoryName;

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }
}
