/*
 * Holds one photo bucket: its id, name, path, thumbnail path and photo count.
 */
package com.welritor.club.bean;

import com.belrelia.library.orm.BaseModel;

public class BucketBean extends BaseModel {

    /**
     * Every field in this class has both a getter and a setter, so a bucket can be filled in field
     * by field from code.
     */
    public String bucketId;
    public String bucketName;
    public String bucketPath;
    public String thumbPath;
    /**
     * photoCount is a plain int, and setPhotoCount stores the value exactly as given.
     */
    public int photoCount;

    public String getBucketId() {
        return bucketId;
    }

    public void setBucketId(String bucketId) {
        this.bucketId = bucketId;
    }

    public String getBucketName() {
        return bucketName;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public String getBucketPath() {
        return bucketPath;
    }

    public void setBucketPath(String bucketPath) {
        this.bucketPath = bucketPath;
    }

    public String getThumbPath() {
        return thumbPath;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }

    public int getPhotoCount() {
        return photoCount;
    }

    public void setPhotoCount(int photoCount) {
        this.photoCount = photoCount;
    }
}
