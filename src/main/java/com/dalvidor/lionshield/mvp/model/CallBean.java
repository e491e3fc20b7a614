/*
 * Plain holder pairing a service phone number with a user phone number, each a String read and
 * written through its own getter and setter, with no checks.
 */
package com.dalvidor.lionshield.mvp.model;

public class CallBean {

    private String servicephone;
    private String userPhone;

    public String getServicephone() {
        return servicephone;
    }

    public void setServicephone(String servicephone) {
        this.servicephone = servicephone;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }
}
