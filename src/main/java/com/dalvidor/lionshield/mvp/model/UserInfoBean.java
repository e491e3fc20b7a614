/*
 * Holds the current user's contact, shop, role and location as strings. Here role takes the place
 * that userType has in the team member profile, so code that reads both types must use the right
 * name for each.
 */
package com.dalvidor.lionshield.mvp.model;

/**
 * The logged-in user's profile.
 */
public class UserInfoBean {

    private String nick_name;
    private String phone;
    private String avatarUrl;
    /**
     * Role as text; nothing in this type checks it against a fixed set.
     */
    private String role;
    /**
     * Status kept as text, so compare it as a string.
     */
    private String franchiseFundStatus;
    private String shopName;
    private String shopAddress;
    private String province;
    private String city;
    private String area;

    public String getNick_name() {
        return nick_name;
    }

    public String getPhone() {
        return phone;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getRole() {
        return role;
    }

    public String getFranchiseFundStatus() {
        return franchiseFundStatus;
    }

    public String getShopName() {
        return shopName;
    }

    public String getShopAddress() {
        return shopAddress;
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
}
