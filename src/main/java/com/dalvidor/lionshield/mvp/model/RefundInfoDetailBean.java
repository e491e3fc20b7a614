/*
 * Carries one after-sale request's detail: the userType and isAuditing flags, a RefundBean header,
 * goods grouped by category, pictures and progress steps. Its shape mirrors the order detail, so
 * the same price choice by userType and the same progress-bar steps apply. Its nested types are
 * separate classes, though, and cannot be passed where the order detail's types are expected. All
 * values are read-only here, and missing objects and lists stay null.
 */
package com.dalvidor.lionshield.mvp.model;

import java.util.List;

/**
 * After-sale detail. isAuditing is 1 while it waits for review; userType as in the order detail.
 */
public class RefundInfoDetailBean {

    /**
     * 0 when absent, which is outside the range 1 to 3.
     */
    private int userType;
    /**
     * 0 when absent, so a missing flag reads as not waiting for review.
     */
    private int isAuditing;
    private RefundBean refund;
    private List<CategorysBean> categorys;
    /**
     * Picture addresses in list order; null rather than empty when none were filled in.
     */
    private List<PicsBean> pics;
    private List<ProcessBean> process;

    public int getUserType() {
        return userType;
    }

    public int getIsAuditing() {
        return isAuditing;
    }

    public RefundBean getRefund() {
        return refund;
    }

    public List<CategorysBean> getCategorys() {
        return categorys;
    }

    public List<PicsBean> getPics() {
        return pics;
    }

    public List<ProcessBean> getProcess() {
        return process;
    }

    /**
     * type is 0 for a return and 1 for an exchange.
     */
    public static class RefundBean {

        /**
         * An int, so it is 0 when absent, which reads as a return.
         */
        private int type;
        private String refundNum;
        private String orderNum;
        private String orderTypeCode;
        private String userName;
        private String linkName;
        private String franchiseFundStatus;
        private String reason;
        /**
         * applyTime and the money fields are text; traderPrice and agentPrice are the alternatives
         * that userType chooses between, alongside totalPrice.
         */
        private String applyTime;
        private String count;
        private String totalPrice;
        private String traderPrice;
        private String agentPrice;

        public int getType() {
            return type;
        }

        public String getRefundNum() {
            return refundNum;
        }

        public String getOrderNum() {
            return orderNum;
        }

        public String getOrderTypeCode() {
            return orderTypeCode;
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

        public String getReason() {
            return reason;
        }

        public String getApplyTime() {
            return applyTime;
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
    }

    /**
     * Display-only goods grouped by category, with the same fields as in the order detail but in a
     * distinct class.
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
         * Title, price, count and picture, all text.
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
     * Wraps one picture address as text.
     */
    public static class PicsBean {

        private String url;

        public String getUrl() {
            return url;
        }
    }

    /**
     * One step of the progress bar; status is "0" to "5".
     */
    public static class ProcessBean {

        /**
         * status is text, so a step is matched as a string such as "2", not as a number.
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
