/*
 * Carries the data for one order's detail screen: header flags, an OrderDetailBean with parties,
 * money and times, goods grouped by category, and progress steps. All values are read-only here.
 * Most are text, so money and counts need parsing before arithmetic; only userType is an int.
 * userType chooses which price field is shown, and the process list feeds a progress bar. Missing
 * nested objects and lists stay null.
 */
package com.dalvidor.lionshield.mvp.model;

import java.util.List;

/**
 * Order detail. userType picks the price shown: 1 agent, 2 trader, 3 total.
 */
public class OrderInfoDetailBean {

    /**
     * 0 when absent, which is outside the range 1 to 3.
     */
    private int userType;
    private String shippingState;
    private String shippingAddress;
    /**
     * Kept as text rather than a boolean, so any test of it is a string comparison.
     */
    private String showTraderPrice;
    /**
     * Null when absent, so it needs a null check before any of its getters is called.
     */
    private OrderDetailBean orderDetail;
    private List<CategorysBean> categorys;
    /**
     * Steps keep list order; each step's status is text.
     */
    private List<ProcessBean> process;

    public int getUserType() {
        return userType;
    }

    public String getShippingState() {
        return shippingState;
    }

    public String getShippingAddress() {
        return shippingAddress;
    }

    public String getShowTraderPrice() {
        return showTraderPrice;
    }

    public OrderDetailBean getOrderDetail() {
        return orderDetail;
    }

    public List<CategorysBean> getCategorys() {
        return categorys;
    }

    public List<ProcessBean> getProcess() {
        return process;
    }

    /**
     * Groups the order's parties (user, link, addressee, electrician), its money (total, trader,
     * agent, grants, replacement) and its lifecycle times; every field is text.
     */
    public static class OrderDetailBean {

        private String orderNum;
        private String orderTypeCode;
        private String payType;
        private String userName;
        private String linkName;
        private String franchiseFundStatus;
        private String addressee;
        private String addresseePhone;
        private String address;
        private String electricName;
        private String electricPhone;
        private String electricAddress;
        /**
         * Counts and money are text such as "120.50", so sums or differences need parsing first,
         * and a null or unparsable value has to be handled at that point.
         */
        private String count;
        private String totalPrice;
        private String traderPrice;
        private String agentPrice;
        private String grants;
        private String replacementAmount;
        private String comment;
        /**
         * The placed, paid, cancelled, sent and finished times are separate text fields; any time
         * that was not filled in stays null.
         */
        private String placeTime;
        private String payTime;
        private String cancelTime;
        private String sendTime;
        private String finishTime;

        public String getOrderNum() {
            return orderNum;
        }

        public String getOrderTypeCode() {
            return orderTypeCode;
        }

        public String getPayType() {
            return payType;
        }

        public String getUserName() {
            return userName;
        }

        public String getLinkName() {
            return linkName;
        }

        public String getFranchiseFundStatus() {
            return franchiseFundStatus;
        }

        public String getAddressee() {
            return addressee;
        }

        public String getAddresseePhone() {
            return addresseePhone;
        }

        public String getAddress() {
            return address;
        }

        public String getElectricName() {
            return electricName;
        }

        public String getElectricPhone() {
            return electricPhone;
        }

        public String getElectricAddress() {
            return electricAddress;
        }

        public String getCount() {
            return count;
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

        public String getGrants() {
            return grants;
        }

        public String getReplacementAmount() {
            return replacementAmount;
        }

        public String getComment() {
            return comment;
        }

        public String getPlaceTime() {
            return placeTime;
        }

        public String getPayTime() {
            return payTime;
        }

        public String getCancelTime() {
            return cancelTime;
        }

        public String getSendTime() {
            return sendTime;
        }

        public String getFinishTime() {
            return finishTime;
        }
    }

    /**
     * Same shape as the category rows of the after-sale page but without ids, checked state or
     * selectCount, so the goods here are display-only.
     */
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
         * A read-only goods row: title, price, count and picture, all text.
         */
        public static class GoodsBean {

            private String goodsTitle;
            private String goodsPrice;
            private String goodsCount;
            private String goodsPic;

            public String getGoodsTitle() {
                return goodsTitle;
            }

            public String getGoodsPrice() {
                return goodsPrice;
            }

            public String getGoodsCount() {
                return goodsCount;
            }

            public String getGoodsPic() {
                return goodsPic;
            }
        }
    }

    /**
     * One step of the progress bar; status is "0" to "5".
     */
    public static class ProcessBean {

        /**
         * name and title are separate texts. status is a text code, so a step with status "3" is
         * matched as a string, not as a number.
         */
        private String name;
        private String title;
        private String status;

        public String getName() {
            return name;
        }

        public String getTitle() {
            return title;
        }

        public String getStatus() {
            return status;
        }
    }
}
