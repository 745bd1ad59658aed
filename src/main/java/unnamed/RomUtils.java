/*
 * Detects the device's ROM family and version by reading Android system properties through the
 * getprop command, then caches both in static fields. isRom fills romName and romVersion on its
 * first call and afterwards only compares the cached name; getRomVersion triggers that detection
 * with an empty name when no version is cached yet.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class RomUtils {

    public static String romName;
    public static String romVersion;

    public static String getRomVersion() {
        if (romVersion == null) {
            isRom("");
        }
        return romVersion;
    }

    /**
     * Properties are tried in a fixed order and the first non-empty one wins, its value becoming
     * romVersion. Example: if the MIUI property is empty and the EMUI one is not, romName is EMUI
     * and romVersion holds that property's value.
     */
    public static boolean isRom(String name) {
        if (romName != null) {
            return romName.equals(name);
        }
        if (!TextUtils.isEmpty(romVersion = getSystemProperty("ro.miui.ui.version.name"))) {
            romName = "MIUI";
        } else if (!TextUtils.isEmpty(romVersion = getSystemProperty("ro.build.version.emui"))) {
            romName = "EMUI";
        } else if (!TextUtils.isEmpty(romVersion = getSystemProperty("ro.build.version.opporom"))) {
            romName = "OPPO";
        } else if (!TextUtils.isEmpty(romVersion = getSystemProperty("ro.vivo.os.version"))) {
            romName = "VIVO";
        } else if (!TextUtils.isEmpty(romVersion = getSystemProperty("ro.smartisan.version"))) {
            romName = "SMARTISAN";
        } else {
            // No property matched: Build.DISPLAY is searched for FLYME ignoring case; otherwise
            // the version becomes unknown and the upper-cased manufacturer is used as the name.
            romVersion = Build.DISPLAY;
            if (romVersion.toUpperCase().contains("FLYME")) {
                romName = "FLYME";
            } else {
                romVersion = "unknown";
                romName = Build.MANUFACTURER.toUpperCase();
            }
        }
        return romName.equals(name);
    }

    /**
     * Runs getprop with the property name and returns the first output line, or null on
     * IOException or when there is no output line. Readers, stream and process are each closed in
     * finally, and close errors are printed and ignored.
     */
    public static String getSystemProperty(String propName) {
        String line = null;
        BufferedReader input = null;
        InputStreamReader isr = null;
        InputStream inputStream = null;
        Process p = null;
        try {
            p = Runtime.getRuntime().exec("getprop " + propName);
            inputStream = p.getInputStream();
            isr = new InputStreamReader(inputStream);
            input = new BufferedReader(isr, 1024);
            line = input.readLine();
        } catch (IOException ex) {
            line = null;
        } finally {
            if (null != input) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (null != isr) {
                try {
                    isr.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (null != inputStream) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (null != p) {
                p.destroy();
            }
        }
        return line;
    }
}
