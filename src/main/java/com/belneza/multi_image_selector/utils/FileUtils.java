/*
 * Builds a timestamped .jpg File path for a new image. The path is in the public Pictures
 * directory when external storage is mounted, otherwise in the app cache directory. Only the path
 * object is made; nothing is created on disk.
 */
package com.belneza.multi_image_selector.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FileUtils {
    public static File createTmpFile(Context context) {
        //存储路径
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File pictureDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            // Names go down to the second, so two calls in the same second return the same path.
            String fileName = "multi_image_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date());
            return new File(pictureDir, fileName + ".jpg");
        } else {
            File cacheDir = context.getCacheDir();
            String fileName = "multi_image_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date());
            return new File(cacheDir, fileName + ".jpg");
        }
    }
}
