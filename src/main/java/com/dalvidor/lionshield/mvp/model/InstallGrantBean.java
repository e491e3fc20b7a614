/*
 * Holds four money sums as text and read-only; each must be parsed before any arithmetic, and a
 * sum that was not filled in is null.
 */
package com.dalvidor.lionshield.mvp.model;

/**
 * Wallet and install-subsidy sums, as text.
 */
public class InstallGrantBean {

    private String money;
    private String waitmoney;
    private String outmoney;
    private String historymoney;

    public String getMoney() {
        return money;
    }

    public String getWaitmoney() {
        return waitmoney;
    }

    public String getOutmoney() {
        return outmoney;
    }

    public String getHistorymoney() {
        return historymoney;
    }
}
