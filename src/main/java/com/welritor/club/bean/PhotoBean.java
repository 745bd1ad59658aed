/*
 * Describes one photo by id, size, date taken, bucket, path and name, plus a url whose getter
 * returns "" when StringUtils.isEmpty reports it empty. equals and hashCode both use the same six
 * fields and ignore url, so two beans match even when their url values differ. Because the two
 * methods agree, instances can serve as HashSet members or HashMap keys.
 */
package com.welritor.club.bean;

import java.io.Serializable;

import unnamed.StringUtils;

public class PhotoBean implements Serializable {

    public String bucketId;

    /**
     * dateTaken is an int, unlike the long id and size, and it enters the hash directly without
     * folding.
     */
    public int dateTaken;

    public long photoId;

    public String photoName;

    public String photoPath;

    public long photoSize;

    public String url;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Uses an exact class check rather than instanceof, so an instance of a subclass never
        // equals a PhotoBean.
        if (PhotoBean.class != obj.getClass()) {
            return false;
        }

        PhotoBean bean = (PhotoBean) obj;
        // The string comparisons call equals on this bean's own fields, so bucketId, photoPath and
        // photoName must be non-null on the receiver. A null field on the argument simply compares
        // as unequal.
        if (photoId != bean.photoId || photoSize != bean.photoSize || dateTaken != bean.dateTaken
                || !bucketId.equals(bean.bucketId) || !photoPath.equals(bean.photoPath)
                || !photoName.equals(bean.photoName)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Folds each long into an int by xor of its high and low halves, as Long.hashCode does.
        // Example: photoId 5 gives 5, and the next step gives 31 * 5 plus photoSize folded the
        // same way.
        int result = (int) (photoId ^ (photoId >>> 32));
        result = 31 * result + (int) (photoSize ^ (photoSize >>> 32));
        result = 31 * result + dateTaken;
        // A null string adds 0, so hashCode also works when these fields are unset.
        result = 31 * result + (bucketId != null ? bucketId.hashCode() : 0);
        result = 31 * result + (photoPath != null ? photoPath.hashCode() : 0);
        result = 31 * result + (photoName != null ? photoName.hashCode() : 0);
        return result;
    }

    public String getBucketId() {
        return bucketId;
    }

    public int getDateTaken() {
        return dateTaken;
    }

    public long getPhotoId() {
        return photoId;
    }

    public String getPhotoName() {
        return photoName;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public long getPhotoSize() {
        return photoSize;
    }

    public String getUrl() {
        return StringUtils.isEmpty(url) ? "" : url;
    }

    public void setBucketId(String bucketId) {
        this.bucketId = bucketId;
    }

    public void setDateTaken(int dateTaken) {
        this.dateTaken = dateTaken;
    }

    public void setPhotoId(long photoId) {
        this.photoId = photoId;
    }

    public void setPhotoName(String photoName) {
        this.photoName = photoName;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public void setPhotoSize(long photoSize) {
        this.photoSize = photoSize;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
