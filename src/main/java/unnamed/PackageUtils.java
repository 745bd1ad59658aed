/*
 * Reads this app's own package info from the PackageManager to report its package name, or an
 * uppercase MD5 hex fingerprint of its first signature built with md5Hex; both lookups return "-1"
 * when the context is null or the lookup fails.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.security.MessageDigest;

public class PackageUtils {

	public static String getPackageName(Context context) {
		if (context == null)
			return "-1";

		PackageInfo info = null;

		PackageManager pm = context.getPackageManager();

		try {
			info = pm.getPackageInfo(context.getPackageName(),
					PackageManager.GET_SIGNATURES);

		} catch (PackageManager.NameNotFoundException e) {

		}

		if (info != null)
			return info.packageName;

		return "-1";
	}

	public static String md5Hex(byte[] bytes) {
		StringBuffer sb = new StringBuffer();

		try {
			MessageDigest md = MessageDigest.getInstance("MD5");

			// Resets this digest
			md.reset();

			md.update(bytes);

			byte[] b = md.digest();

			/* to hex */
			int value = 0;

			for (int i = 0; i < b.length; i++) {
				value = b[i];

				// Java bytes are signed, so adding 256 maps -1..-128 to 255..128; byte -1 becomes
				// 255 and prints as "ff".
				if (value < 0) {
					value += 256;
				}

				String hex = Integer.toHexString(value);

				// A single hex digit gets a leading zero, so 10 is written "0a"; each byte takes
				// two chars and the 16-byte digest gives 32 lowercase chars.
				if (hex.length() == 1) {
					sb.append("0");
					sb.append(Integer.toHexString(value));
				} else
					sb.append(Integer.toHexString(value));
			}
		} catch (Exception ex) {
			// On any exception the partly built, possibly empty, buffer is returned instead of
			// throwing.
			ex.printStackTrace();
		}

		return sb.toString();
	}

	public static String getSignatureMd5(Context context) {
		if (context != null) {
			PackageInfo info = null;

			PackageManager pm = context.getPackageManager();

			try {
				info = pm.getPackageInfo(context.getPackageName(),
						PackageManager.GET_SIGNATURES);

			} catch (PackageManager.NameNotFoundException e) {

			}

			// Only the first signature is hashed, and the lowercase md5Hex result is uppercased
			// here.
			if (info != null)
				if (info.signatures != null && info.signatures.length > 0)
					return md5Hex(info.signatures[0].toByteArray()).toUpperCase();
		}

		return "-1";
	}
}
