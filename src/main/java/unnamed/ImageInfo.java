/*
 * Serializable holder for an image's thumbnail URL and original URL, with getters, setters and a
 * toString that prints both values in quotes.
 */
package unnamed;

import java.io.Serializable;

public class ImageInfo implements Serializable {
    public String thumbnailUrl;
    public String originUrl;

    public String getOriginUrl() {
        return this.originUrl;
    }

    public String getThumbnailUrl() {
        return this.thumbnailUrl;
    }

    @Override
    public String toString() {
        // A null field prints as the text null inside the quotes, because string concatenation
        // converts null that way.
        return "ImageInfo{thumbnailUrl='" + this.thumbnailUrl + '\'' + ", originUrl='" + this.originUrl + '\'' + '}';
    }

    public void setOriginUrl(String originUrl) {
        this.originUrl = originUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }
}
