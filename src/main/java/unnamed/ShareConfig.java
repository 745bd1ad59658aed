/*
 * Plain holder for share credentials, target and text; version defaults to "2" and the other
 * fields to null.
 */
package unnamed;

public class ShareConfig
{
    public String appId;

    public String appKey;

    public String appSecret;

    public String type;

    public String url;

    public String content;

    public String title;

    public String version = "2";

}
