package com.dalvidor.lionshield.alipay;

/**
 * Signed AliPay order string for PayTask.
 */
public class AliPayBean {

    private String data;

    public String getData() {
        return data;
    }
}
