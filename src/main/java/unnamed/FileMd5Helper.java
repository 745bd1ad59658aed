package unnamed;

/**
 * The MD5 digests under another name; see {@link Encryptor}.
 */
public class FileMd5Helper extends Encryptor {

    protected FileMd5Helper() {
    }
}
