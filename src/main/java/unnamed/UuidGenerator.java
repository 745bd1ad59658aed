/*
 * Returns a random UUID as 32 hexadecimal characters with its dashes removed.
 */
package unnamed;

import java.util.UUID;

public class UuidGenerator {
    public static String generate() {
        String uuid = UUID.randomUUID().toString();
        return uuid.replace("-", "");
    }
}
