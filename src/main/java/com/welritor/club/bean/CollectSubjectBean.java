/*
 * Holds one collected topic: its id, title, picture, siteName and nationalFlag, with createdAt and
 * viewCount as longs, each read through a getter.
 */
package com.welritor.club.bean;

import com.belrelia.library.orm.BaseModel;

public class CollectSubjectBean extends BaseModel {

    public int topicId;
    public String topicTitle;
    public String topicPicture;
    public String siteName;
    public String nationalFlag;
    public long createdAt;
    /**
     * viewCount is a long, so counts beyond the int range still fit.
     */
    public long viewCount;

    public int getTopicId() {
        return topicId;
    }

    public String getTopicTitle() {
        return topicTitle;
    }

    public String getTopicPicture() {
        return topicPicture;
    }

    public String getSiteName() {
        return siteName;
    }

    public String getNationalFlag() {
        return nationalFlag;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public long getViewCount() {
        return viewCount;
    }
}
