package com.welritor.club.bean;

/**
 * A saved draft of a buy-experience post, as the editor opens it (its info and template).
 */
public class DraftDetailBean extends EditShareBuyExpBean {
    private int draftId;
    private String title;
    private String content;

    public int getDraftId() {
        return draftId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
