/*
 * Holds one address that is read only through getters; nothing here assigns the fields, so any
 * absent text stays null and defaultaddress stays 0.
 */
package com.dalvidor.lionshield.mvp.model;

/**
 * The user's default address. defaultaddress is 1 when it is the default.
 */
public class DefaultAddressBean {

    private String id;
    private String name;
    private String phone;
    private String province;
    private String city;
    private String area;
    private String address;
    /**
     * Spelled all lower-case, unlike defaultAddress in the address list; a 0 here, including when
     * the field is absent, does not mark the default.
     */
    private int defaultaddress;

    public String getId() {
        return id;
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

    public int getDefaultaddress() {
        return defaultaddress;
    }
}
