/*
 * Holds one article's id, source name, title, subtitle, creation time text and two counters, all
 * as plain fields.
 */
package com.telrelix.accompany.event;

/**
 * One news article in a list; the counts are whole numbers as received.
 */
public class ArticleBena {
    int id;
    String sourceNickName;
    String articleTitle;
    String articleSubtitle;
    /**
     * Time as ready-made text; it is never parsed.
     */
    String createTimeStr;
    /**
     * 阅读数
     */
    int readTotal;
    /**
     * 点赞数
     */
    int tagsTotal;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSourceNickName() {
        return sourceNickName;
    }

    public void setSourceNickName(String sourceNickName) {
        this.sourceNickName = sourceNickName;
    }

    public String getArticleTitle() {
        return articleTitle;
    }

    public void setArticleTitle(String articleTitle) {
        this.articleTitle = articleTitle;
    }

    /**
     * Subtitle, creation time and read count can be set, but this class has no getter for any of
     * them.
     */
    public void setArticleSubtitle(String articleSubtitle) {
        this.articleSubtitle = articleSubtitle;
    }

    public void setCreateTimeStr(String createTimeStr) {
        this.createTimeStr = createTimeStr;
    }

    public void setReadTotal(int readTotal) {
        this.readTotal = readTotal;
    }

    /**
     * Plain int with no negative or overflow check.
     */
    public int getTagsTotal() {
        return tagsTotal;
    }

    public void setTagsTotal(int tagsTotal) {
        this.tagsTotal = tagsTotal;
    }
}
