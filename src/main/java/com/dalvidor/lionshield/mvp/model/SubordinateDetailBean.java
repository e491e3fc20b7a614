/*
 * Holds a team member's contact, shop, role and location details as strings. The field names match
 * the logged-in user's profile, except that the role sits in userType rather than role.
 */
package com.dalvidor.lionshield.mvp.model;

/**
 * A team member's profile.
 */
public class SubordinateDetailBean {

    /**
     * The underscored name is kept as is, so the getter is getNick_name.
     */
    private String nick_name;
    private String phone;
    private String avatarUrl;
    private String shopName;
    private String shopAddress;
    private String userType;
    private String franchiseFundStatus;
    private String province;
    private String city;
    /**
     * Province, city and area are separate strings; join them to show a full location.
     */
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

    public String getShopName() {
        return shopName;
    }

    public String getShopAddress() {
        return shopAddress;
    }

    public String getUserType() {
        return userType;
    }

    public String getFranchiseFundStatus() {
        return franchiseFundStatus;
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
