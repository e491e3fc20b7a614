package com.dalvidor.lionshield.mvp.model;

/**
 * One article; content is HTML.
 */
public class ArticleBean {

    private String content;

    public String getContent() {
        return content;
    }
}
