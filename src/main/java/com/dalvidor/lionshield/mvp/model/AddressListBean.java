/*
 * Holds a list of address entries that are read only through getters; nothing in the class assigns
 * any field, so each value is whatever was filled in from outside, and an absent value stays null
 * (or 0 for the int).
 */
package com.dalvidor.lionshield.mvp.model;

import java.util.List;

/**
 * One page of the user's addresses. defaultAddress is 1 for the default one.
 */
public class AddressListBean {

    /**
     * Null, not empty, when no list was filled in.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String addressId;
        private String name;
        private String phone;
        private String province;
        private String city;
        private String area;
        private String address;
        /**
         * An int, so it reads 0 when absent, and such an entry does not count as the default.
         */
        private int defaultAddress;

        public String getAddressId() {
            return addressId;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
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

        public String getAddress() {
            return address;
        }

        public int getDefaultAddress() {
            return defaultAddress;
        }
    }
}
