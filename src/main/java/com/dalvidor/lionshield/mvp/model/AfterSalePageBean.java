/*
 * Carries an order's goods split into categories, each with its own goods rows, for choosing what
 * goes into an after-sale request. The server values are read-only here. Each goods row has only
 * two settable fields, checked and selectCount, so the screen keeps its selection inside the same
 * objects it shows. Counts and prices are text and must be parsed before any arithmetic.
 */
package com.dalvidor.lionshield.mvp.model;

import java.util.List;

/**
 * Goods of one order grouped by category for an after-sale request. count is the order's
 * total goods count as text.
 */
public class AfterSalePageBean {

    private String count;
    private List<CategorysBean> categorys;

    public String getCount() {
        return count;
    }

    public List<CategorysBean> getCategorys() {
        return categorys;
    }

    public static class CategorysBean {

        private String nCategoryName;
        private String number;
        private String minMoney;
        private List<GoodsBean> goods;

        public String getNCategoryName() {
            return nCategoryName;
        }

        public String getNumber() {
            return number;
        }

        public String getMinMoney() {
            return minMoney;
        }

        public List<GoodsBean> getGoods() {
            return goods;
        }

        /**
         * checked and selectCount are set on the screen and do not come from the server.
         */
        public static class GoodsBean {

            private String orderItemIdX;
            private String goodsTitleX;
            private String goodsPriceX;
            private String goodsPicX;
            private String goodsCountX;
            private int categoryId;
            /**
             * Starts false for every row, since nothing here assigns it before the screen does.
             */
            private boolean checked;
            /**
             * Starts at 0. goodsCountX is text, so comparing the two needs parsing first: for
             * example, selectCount 2 against goodsCountX "3" means 2 of 3 units are chosen.
             */
            private long selectCount;

            public String getOrderItemIdX() {
                return orderItemIdX;
            }

            public String getGoodsTitleX() {
                return goodsTitleX;
            }

            public String getGoodsPriceX() {
                return goodsPriceX;
            }

            public String getGoodsPicX() {
                return goodsPicX;
            }

            public String getGoodsCountX() {
                return goodsCountX;
            }

            public int getCategoryId() {
                return categoryId;
            }

            public boolean isChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }

            public long getSelectCount() {
                return selectCount;
            }

            public void setSelectCount(long selectCount) {
                this.selectCount = selectCount;
            }
        }
    }
}
