/*
 * Carries the fields of a server-signed WeChat pay request: app and merchant ids, prepay id,
 * nonce, timestamp and signature. Each is only read through a getter and never set in this class.
 */
package com.dalvidor.lionshield.wxapi.bean;

/**
 * Signed WeChat pay request made by the server.
 */
public class WXSignBean {

    private String appid;
    private String mch_id;
    private String prepay_id;
    private String nonce_str;
    private String timeStamp;
    private String paySign;

    public String getAppid() {
        return appid;
    }

    public String getMch_id() {
        return mch_id;
    }

    public String getPrepay_id() {
        return prepay_id;
    }

    public String getNonce_str() {
        return nonce_str;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getPaySign() {
        return paySign;
    }
}
