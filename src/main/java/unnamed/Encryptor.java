package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests as 32 lower-case hex digits: of a text (passwords before they are sent, file names
 * for urls) or of a file's content (upload keys).
 */
public class Encryptor {

    protected Encryptor() {
    }

    private static MessageDigest md5Digest() {
        try {
            return MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) sb.append(String.format("%02x", b & 0xff));
        return sb.toString();
    }

    public static String md5(String text) {
        return hex(md5Digest().digest((text == null ? "" : text).getBytes(StandardCharsets.UTF_8)));
    }

    public static String encrypt(String text) {
        return md5(text);
    }

    /** The MD5 of the file's content, or "" when it can't be read. */
    public static String md5(File file) {
        MessageDigest digest = md5Digest();
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) digest.update(buffer, 0, n);
            return hex(digest.digest());
        } catch (IOException e) {
            return "";
        }
    }

    public static String digest(File file) {
        return md5(file);
    }
}
