package com.dalvidor.lionshield.mvp.model;

/**
 * Refund sums for the selected goods, as text.
 */
public class RefundMoneyBean {

    private String totalPrice;
    private String paymentPrice;
    private String count;

    public String getTotalPrice() {
        return totalPrice;
    }

    public String getPaymentPrice() {
        return paymentPrice;
    }

    public String getCount() {
        return count;
    }
}
