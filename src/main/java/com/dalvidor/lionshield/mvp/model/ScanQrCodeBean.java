/*
 * Holds, as strings, the invite code owner's profile next to the red packet id and amount that the
 * scan yields; status is text too, and nothing here interprets it.
 */
package com.dalvidor.lionshield.mvp.model;

/**
 * The user behind a scanned invite code, and the red packet the scan gives.
 */
public class ScanQrCodeBean {

    private String codeUserName;
    private String codeUserPhone;
    private String codeUserArea;
    private String headUrl;
    private String status;
    private String redId;
    /**
     * Amount as text; parse it before using it in sums.
     */
    private String redPrice;

    public String getCodeUserName() {
        return codeUserName;
    }

    public String getCodeUserPhone() {
        return codeUserPhone;
    }

    public String getCodeUserArea() {
        return codeUserArea;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getStatus() {
        return status;
    }

    public String getRedId() {
        return redId;
    }

    public String getRedPrice() {
        return redPrice;
    }
}
