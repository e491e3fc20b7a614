package com.dalvidor.lionshield.mvp.model;

/**
 * A banner or ad picture, also kept in the local ad table with the same four columns.
 */
public class BannerPicBean {

    private String articleId;
    private String title;
    private String pic;
    private String seat;

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getSeat() {
        return seat;
    }

    public void setSeat(String seat) {
        this.seat = seat;
    }
}
