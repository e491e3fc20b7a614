/*
 * Describes one category entry with an attached picture. The category side has an id, name, parse
 * text, depth, sort order and parent id. The picture side has an id, URL, sort order, main flag
 * and title. All values are stored and returned unchanged; no accessor converts or checks them.
 */
package com.dalvidor.lionshield.mvp.model;

public class PlaceOrderSeriesBean {

    private String picUrl;
    private String categoryParse;
    private String isMain;
    /**
     * The int fields default to 0 until set.
     */
    private int picSort;
    private int categoryDepth;
    private int categorySort;
    /**
     * Typed Object, so whatever value is stored comes back as is; readers must check its runtime
     * type before casting it.
     */
    private Object picTitle;
    private String categoryName;
    /**
     * categoryId is a String while categoryParentId is an int, so matching a parent to a child's
     * id needs a conversion on one side.
     */
    private String categoryId;
    private int categoryParentId;
    private int picId;

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getCategoryParse() {
        return categoryParse;
    }

    public void setCategoryParse(String categoryParse) {
        this.categoryParse = categoryParse;
    }

    public String getIsMain() {
        return isMain;
    }

    public void setIsMain(String isMain) {
        this.isMain = isMain;
    }

    public int getPicSort() {
        return picSort;
    }

    public void setPicSort(int picSort) {
        this.picSort = picSort;
    }

    public int getCategoryDepth() {
        return categoryDepth;
    }

    public void setCategoryDepth(int categoryDepth) {
        this.categoryDepth = categoryDepth;
    }

    public int getCategorySort() {
        return categorySort;
    }

    public void setCategorySort(int categorySort) {
        this.categorySort = categorySort;
    }

    public Object getPicTitle() {
        return picTitle;
    }

    public void setPicTitle(Object picTitle) {
        this.picTitle = picTitle;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public int getCategoryParentId() {
        return categoryParentId;
    }

    public void setCategoryParentId(int categoryParentId) {
        this.categoryParentId = categoryParentId;
    }

    public int getPicId() {
        return picId;
    }

    public void setPicId(int picId) {
        this.picId = picId;
    }
}
