/*
 * Pairs a reason id with its display name; both are read-only strings that default to null.
 */
package com.dalvidor.lionshield.mvp.model;

/**
 * One after-sale reason.
 */
public class RefundReasonBean {

    private String reasonId;
    private String reasonName;

    public String getReasonId() {
        return reasonId;
    }

    public String getReasonName() {
        return reasonName;
    }
}
