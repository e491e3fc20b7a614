package com.dalvidor.lionshield.mvp.model;

/**
 * Id of an uploaded picture.
 */
public class UploadBean {

    private String urlId;

    public String getUrlId() {
        return urlId;
    }
}
