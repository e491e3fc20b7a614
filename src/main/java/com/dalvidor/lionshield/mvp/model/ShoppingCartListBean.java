/*
 * Wraps a page of cart lines. In each line count is an int, and selectCount is a long that the
 * screen changes through the only setter in the file.
 */
package com.dalvidor.lionshield.mvp.model;

import java.util.List;

/**
 * One page of cart lines. selectCount is set on the screen from count.
 */
public class ShoppingCartListBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String shoppingcartId;
        private String title;
        private String price;
        private String pic;
        private int count;
        /**
         * A long, so copying the int count into it never loses range; it is a separate value from
         * count and does not follow later changes to count.
         */
        private long selectCount;

        public String getShoppingcartId() {
            return shoppingcartId;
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

        public int getCount() {
            return count;
        }

        public long getSelectCount() {
            return selectCount;
        }

        public void setSelectCount(long selectCount) {
            this.selectCount = selectCount;
        }
    }
}
