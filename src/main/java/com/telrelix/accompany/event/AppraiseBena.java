/*
 * Carries one rating line: template id, item label, stars given and the template's star count.
 */
package com.telrelix.accompany.event;

/**
 * One rating item of an order comment; starNum is what the user gives (or gave), the template
 * number is the item's own scale.
 */
public class AppraiseBena {
    /**
     * 评价模板id，提交时作为 templeteId
     */
    int id;
    String commentName;
    /**
     * Plain int with no range check against templateStarNum. Reads 0 until set.
     */
    int starNum;
    /**
     * Has a setter but no getter in this class.
     */
    int templateStarNum;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCommentName() {
        return commentName;
    }

    public void setCommentName(String commentName) {
        this.commentName = commentName;
    }

    public int getStarNum() {
        return starNum;
    }

    public void setStarNum(int starNum) {
        this.starNum = starNum;
    }

    public void setTemplateStarNum(int templateStarNum) {
        this.templateStarNum = templateStarNum;
    }
}
