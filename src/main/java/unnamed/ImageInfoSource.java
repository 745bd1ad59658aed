/*
 * Contract for an image's size, format and URLs, in which only the thumbnail URL can be replaced.
 */
package unnamed;

public interface ImageInfoSource {
    int getHeight();

    String getOriginUrl();

    String getFormat();

    int getWidth();

    String getThumbnailUrl();

    void setThumbnailUrl(String str);
}
