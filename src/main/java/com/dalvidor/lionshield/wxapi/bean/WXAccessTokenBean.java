package com.dalvidor.lionshield.wxapi.bean;

/**
 * WeChat access token reply; only the refresh token is read.
 */
public class WXAccessTokenBean {

    private String refresh_token;

    public String getRefresh_token() {
        return refresh_token;
    }
}
