package unnamed;

import java.io.File;

import com.welritor.club.app.HtcApplication;

/**
 * Folder that downloaded Tinker patches are saved in before they are applied.
 */
public class PatchDirProvider {

    public static File getDir() {
        File dir = new File(HtcApplication.getAppContext().getFilesDir(), "patch");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
