/*
 * Wraps a list of electrician entries shaped like the distributor entries plus
 * franchiseFundStatus. All fields are text, read only through getters, and stay null when absent.
 */
package com.dalvidor.lionshield.mvp.model;

import java.util.List;

/**
 * One page of the user's electricians.
 */
public class ElectriciansListBean {

    /**
     * Null rather than empty when no list was filled in.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String userId;
        private String nick_name;
        private String phone;
        private String avatarUrl;
        private String province;
        private String city;
        private String area;
        /**
         * A status code kept as text, so it is compared as a string, not as a number.
         */
        private String franchiseFundStatus;

        public String getUserId() {
            return userId;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getPhone() {
            return phone;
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

        public String getArea() {
            return area;
        }

        public String getFranchiseFundStatus() {
            return franchiseFundStatus;
        }
    }
}
