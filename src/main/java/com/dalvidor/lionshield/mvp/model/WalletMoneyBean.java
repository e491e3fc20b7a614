package com.dalvidor.lionshield.mvp.model;

/**
 * Wallet balance as text.
 */
public class WalletMoneyBean {

    private String money;

    public String getMoney() {
        return money;
    }
}
