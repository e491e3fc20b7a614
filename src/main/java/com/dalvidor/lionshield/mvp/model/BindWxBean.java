package com.dalvidor.lionshield.mvp.model;

/**
 * The WeChat account bound for withdrawals.
 */
public class BindWxBean {

    private String openId;
    private String wxName;

    public String getOpenId() {
        return openId;
    }

    public String getWxName() {
        return wxName;
    }
}
