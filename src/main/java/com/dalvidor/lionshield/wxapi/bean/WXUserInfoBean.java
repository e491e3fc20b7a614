/*
 * Holds a WeChat user's openid, nickname and head image URL from a user info reply; the class only
 * exposes getters.
 */
package com.dalvidor.lionshield.wxapi.bean;

/**
 * WeChat user info reply.
 */
public class WXUserInfoBean {

    private String openid;
    private String nickname;
    private String headimgurl;

    public String getOpenid() {
        return openid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }
}
