/*
 * Holds the access token and openid from a WeChat token reply; nothing here sets them.
 */
package com.dalvidor.lionshield.wxapi.bean;

/**
 * WeChat refresh token reply.
 */
public class WXRefreshTokenBean {

    private String access_token;
    private String openid;

    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }
}
