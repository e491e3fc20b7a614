package com.dalvidor.lionshield.mvp.model;

/**
 * Detail of a banner: content is either a link or HTML.
 */
public class BannerPicDetailBean {

    private String content;

    public String getContent() {
        return content;
    }
}
