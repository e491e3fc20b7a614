package com.dalvidor.lionshield.mvp.model;

/**
 * The user's own QR code picture address.
 */
public class QrCodeBean {

    private String codeA;

    public String getCodeA() {
        return codeA;
    }
}
