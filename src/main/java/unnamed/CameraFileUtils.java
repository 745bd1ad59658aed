/*
 * Builds a save folder under external storage and writes bitmaps into it as JPEG files. The folder
 * path is cached in the static cameraDirPath, and getCameraDir creates the directory when it first
 * computes it. savePicture changes the shared folderName and clears that cache, so the folder name
 * it is given also applies to later getCameraDir calls. It returns the written file's path, or an
 * empty string on IOException.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class CameraFileUtils {

    public static final File externalStorageDir = Environment.getExternalStorageDirectory();
    public static String cameraDirPath = "";//照片路径
    public static String folderName = "JCamera"; //相册文件夹名称

    /**
     * 获得照片保存路径
     */
    public static String getCameraDir() {
        // An empty cache means the path is rebuilt from folderName, so clearing cameraDirPath is
        // the way to switch folders.
        if (cameraDirPath.equals("")) {
            cameraDirPath = externalStorageDir.getAbsolutePath() + File.separator + folderName;
            File path = new File(cameraDirPath);
            if (!path.exists()) {
                path.mkdirs();
            }
        }
        return cameraDirPath;
    }

    /**
     * 将bitmap保存为jpg图片
     * @param bitmap 图片的bitmap格式
     * @param name 保存图片的文件夹名称
     * @return 保存成功返回存储的路径字串，保存失败返回空""
     */
    public static String savePicture(String name, Bitmap bitmap) {
        folderName = name;
        // Clearing the cache after setting folderName makes getCameraDir rebuild the path with the
        // new name and create that folder if needed.
        cameraDirPath = "";
        String filePathString = getCameraDir();
        FileOutputStream fileOutputStream = null;

        //文件名称为：picture_当前时间.jpg
        String pictureName = "picture_" + System.currentTimeMillis() + ".jpg";
        String strFilePath = filePathString + File.separator + pictureName;
        try {
            fileOutputStream = new FileOutputStream(strFilePath);
            BufferedOutputStream bos = new BufferedOutputStream(fileOutputStream);
            // Quality 100 asks for the least JPEG compression. The result is written through the
            // buffer, which is flushed before the path is returned.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();

            return strFilePath;
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * 删除图片
     * @param path 图片路径
     * @return 删除成功true,删除失败false
     */
    public static boolean deleteFile(String path) {
        File file = new File(path);
        if (file.exists()) {
            // Returns false both when the file is absent and when deletion fails.
            return file.delete();
        }
        return false;
    }
}
