/*
 * Holds a content string and a ratio string, both stored and returned unchanged; the ratio is
 * never parsed into a number here.
 */
package com.dalvidor.lionshield.mvp.model;

public class SeriesDetailBean {

    private String content;
    private String ratio;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getRatio() {
        return ratio;
    }

    public void setRatio(String ratio) {
        this.ratio = ratio;
    }
}
