/*
 * Holds order fields as Strings (order id, order number, price, red price and red id) plus an int
 * isPay flag, all stored and returned unchanged.
 */
package com.dalvidor.lionshield.mvp.model;

public class OrderSuccessBean {

    /**
     * A primitive int, so it reads 0 until set; this class gives no meaning to particular values,
     * and the price fields stay Strings that callers must parse themselves.
     */
    private int isPay;
    private String redPrice;
    private String orderId;
    private String price;
    private String redId;
    private String ordernum;


    public int getIsPay() {
        return isPay;
    }

    public void setIsPay(int isPay) {
        this.isPay = isPay;
    }

    public String getRedPrice() {
        return redPrice;
    }

    public void setRedPrice(String redPrice) {
        this.redPrice = redPrice;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getRedId() {
        return redId;
    }

    public void setRedId(String redId) {
        this.redId = redId;
    }

    public String getOrdernum() {
        return ordernum;
    }

    public void setOrdernum(String ordernum) {
        this.ordernum = ordernum;
    }
}
