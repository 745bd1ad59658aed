/*
 * Describes one topic (id, title, picture, site name and created time), each returned unchanged.
 */
package com.welritor.club.bean;

import com.belrelia.library.orm.BaseModel;

public class TopicBean extends BaseModel {

    public int topicId;
    public String title;
    public String picture;
    public String siteName;
    /**
     * createdAt is a long; no unit or conversion is applied here.
     */
    public long createdAt;

    public int getTopicId() {
        return topicId;
    }

    public String getTitle() {
        return title;
    }

    public String getPicture() {
        return picture;
    }

    public String getSiteName() {
        return siteName;
    }

    public long getCreatedAt() {
        return createdAt;
    }
}
