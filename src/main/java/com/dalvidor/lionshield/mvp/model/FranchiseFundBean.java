/*
 * Holds a franchise fund value and a status, both kept as raw Strings with no parsing or
 * validation, so callers must interpret what they contain.
 */
package com.dalvidor.lionshield.mvp.model;

public class FranchiseFundBean {

    private String franchiseFund;
    private String status;

    public String getFranchiseFund() {
        return franchiseFund;
    }

    public void setFranchiseFund(String franchiseFund) {
        this.franchiseFund = franchiseFund;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }
}
