/*
 * Carries one category's header pictures and its goods list for the ordering page. The server
 * values are read-only. Only selectCount on each goods row can be set, so the screen keeps the
 * chosen quantity in the same row objects it shows.
 */
package com.dalvidor.lionshield.mvp.model;

import java.util.List;

/**
 * Goods of one category for ordering, with the category's header pictures.
 */
public class PlaceOrderGoodsBean {

    private List<CategoryPicBean> categoryPic;
    /**
     * A wrapper around the goods rows; it is null when absent, so it needs a check before getData
     * is called.
     */
    private GoodsListBean goodsList;

    public List<CategoryPicBean> getCategoryPic() {
        return categoryPic;
    }

    public GoodsListBean getGoodsList() {
        return goodsList;
    }

    public static class CategoryPicBean {

        private String url;

        public String getUrl() {
            return url;
        }
    }

    public static class GoodsListBean {

        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        /**
         * price may be a text such as a no-permission notice. selectCount is set on
         * the screen.
         */
        public static class DataBean {

            private String goodsId;
            private String title;
            /**
             * Because this may not be numeric, parsing must handle failure; for example, a notice
             * text makes Double.parseDouble throw NumberFormatException.
             */
            private String price;
            private String pic;
            private String content;
            /**
             * Starts at 0 on every row until the screen sets it.
             */
            private long selectCount;

            public String getGoodsId() {
                return goodsId;
            }

            public String getTitle() {
                return title;
            }

            public String getPrice() {
                return price;
            }

            public String getPic() {
                return pic;
            }

            public String getContent() {
                return content;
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
