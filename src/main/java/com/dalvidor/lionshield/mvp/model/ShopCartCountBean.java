/*
 * Mixes types: num and count are strings while totalMoney is a BigDecimal, so only the total can
 * be summed without parsing.
 */
package com.dalvidor.lionshield.mvp.model;

import java.math.BigDecimal;

/**
 * Cart totals: num lines, count units and totalMoney.
 */
public class ShopCartCountBean {

    private String num;
    private String count;
    private BigDecimal totalMoney;

    public String getNum() {
        return num;
    }

    public String getCount() {
        return count;
    }

    public BigDecimal getTotalMoney() {
        return totalMoney;
    }
}
