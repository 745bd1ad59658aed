/*
 * Holds one saved draft: dataId, title, content, coverPicture and createdAt as a long, each read
 * through a getter with no setters.
 */
package com.welritor.club.bean;

import com.belrelia.library.orm.BaseModel;

public class DraftBean extends BaseModel {

    public int dataId;
    public String title;
    public String content;
    public String coverPicture;
    public long createdAt;

    public int getDataId() {
        return dataId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCoverPicture() {
        return coverPicture;
    }

    public long getCreatedAt() {
        return createdAt;
    }
}
