/*
 * Carries the ranking rows together with a text switch that decides whether they are shown. Each
 * ResultBean holds one seller's names, avatar link, location and paid amount as strings.
 */
package com.dalvidor.lionshield.mvp.model;

import java.util.List;

/**
 * Sales ranking. saleStarSwitch "0" means the ranking is not shown.
 */
public class SaleStarBean {

    private List<ResultBean> result;
    /**
     * Kept as text, so any check must compare strings, not numbers.
     */
    private String saleStarSwitch;

    public List<ResultBean> getResult() {
        return result;
    }

    public String getSaleStarSwitch() {
        return saleStarSwitch;
    }

    public static class ResultBean {

        private String nick_name;
        private String shopName;
        private String avatarUrl;
        private String province;
        private String city;
        private String country;
        /**
         * Amount as text, so parse it before any sum or sort; string order differs from numeric
         * order, e.g. "9" sorts after "10".
         */
        private String paymentPrice;

        public String getNick_name() {
            return nick_name;
        }

        public String getShopName() {
            return shopName;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getCountry() {
            return country;
        }

        public String getPaymentPrice() {
            return paymentPrice;
        }
    }
}
