/*
 * Describes a cart settlement on two levels. The top level holds totals and per-role prices,
 * followed by a list of categories, each with its count, minimum amount and goods rows. Each
 * GoodsBean points back to a cart line through shoppingcartId. All amounts and counts are strings,
 * so callers must parse them before comparing or adding.
 */
package com.dalvidor.lionshield.mvp.model;

import java.util.List;

/**
 * Cart settlement: sums for each role as text, and the goods grouped by category.
 */
public class SettlementBean {

    private String totalCount;
    private String totalPrice;
    /**
     * Four role sums follow: a plain price and a replacement price for the trader, and the same
     * pair for the agent. This type holds them side by side and chooses none of them.
     */
    private String traderPrice;
    private String agentPrice;
    private String traderReplacementPrice;
    private String agentReplacementPrice;
    private String subsidy;
    private List<CategorysBean> categorys;

    public String getTotalCount() {
        return totalCount;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public String getTraderPrice() {
        return traderPrice;
    }

    public String getAgentPrice() {
        return agentPrice;
    }

    public String getTraderReplacementPrice() {
        return traderReplacementPrice;
    }

    public String getAgentReplacementPrice() {
        return agentReplacementPrice;
    }

    public String getSubsidy() {
        return subsidy;
    }

    public List<CategorysBean> getCategorys() {
        return categorys;
    }

    public static class CategorysBean {

        /**
         * The getter for this field is getNCategoryName, with a capital N.
         */
        private String nCategoryName;
        private String number;
        /**
         * Minimum amount for the category, as text; nothing here compares it with the category's
         * goods.
         */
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

        public static class GoodsBean {

            private String shoppingcartId;
            private String title;
            private String price;
            private String count;
            private String pic;

            public String getShoppingcartId() {
                return shoppingcartId;
            }

            public String getTitle() {
                return title;
            }

            public String getPrice() {
                return price;
            }

            public String getCount() {
                return count;
            }

            public String getPic() {
                return pic;
            }
        }
    }
}
