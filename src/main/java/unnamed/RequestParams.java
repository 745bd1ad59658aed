/*
 * Holds the fields of a signed request. The getters for access key, secret, salt and signature
 * pass their value through StringHelper.normalize, while timestamp and ext come back as stored.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class RequestParams {
    public String accessKey;
    public String timestamp;
    public String salt;
    public String signature;
    public String secret;
    public Map<String, String> extras;
    public String ext;

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public void setExtras(Map<String, String> extras) {
        this.extras = extras;
    }

    public String getAccessKey() {
        return StringHelper.normalize(accessKey);
    }

    public void setAccessKey(String accessKey) {
        this.accessKey = accessKey;
    }

    public String getSecret() {
        return StringHelper.normalize(secret);
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

    public String getSalt() {
        return StringHelper.normalize(salt);
    }

    public void setSalt(String salt) {
        this.salt = salt;
    }

    public String getSignature() {
        return StringHelper.normalize(signature);
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public Map<String, String> getExtras() {
        // With no map set, a fresh empty map is returned but not stored, so entries put into it
        // are lost.
        if (extras == null) {
            return new HashMap<String, String>();
        }
        return extras;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * The three reserved setters discard their argument; no field holds it.
     */
    public void setReservedA(String reservedA) {
    }

    public void setReservedB(String reservedB) {
    }

    public void setReservedC(String reservedC) {
    }

    public String getTimestamp() {
        return timestamp;
    }
}
