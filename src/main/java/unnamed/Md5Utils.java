/*
 * Produces lowercase hex MD5 digests of a string, with the static salt appended before hashing.
 */
package unnamed;

import java.security.MessageDigest;

public class Md5Utils {
    public static String salt = "YOUR_MD5_SALT";
    public final static String[] hexDigits = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "a", "b", "c", "d", "e", "f"};

    public static String byteToHex(byte b) {
        // Java bytes are signed, so adding 256 maps -1 to 255, which gives d1=15, d2=15 and "ff".
        int n = b;
        if (n < 0) {
            n = 256 + n;
        }
        int d1 = n/16;
        int d2 = n%16;
        return hexDigits[d1] + hexDigits[d2];
    }

    public static String bytesToHex(byte[] bytes) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) {
            sb.append(byteToHex(bytes[i]));
        }
        return sb.toString();
    }

    public static String md5(String code){
        String targetStr= "";
        try {
            MessageDigest messageDigest=MessageDigest.getInstance("MD5");
            // getBytes() uses the platform default charset, and the salt goes after code, not
            // before it.
            byte[] bytes=messageDigest.digest((code+salt).getBytes());
            targetStr = bytesToHex(bytes);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return targetStr;
    }
}
