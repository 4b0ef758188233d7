package com.belneza.FileSelector.util;

import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Finds the storage roots: the primary external storage first, then any other card mounted under
 * /storage or /mnt that /proc/mounts lists as vfat or fuse and that can be read.
 */
public class SDCardScanner {

    public static List<String> getExtSDCardPaths() {
        List<String> paths = new ArrayList<String>();
        String primary = Environment.getExternalStorageDirectory().getAbsolutePath();
        paths.add(primary);
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/mounts"));
            String line;
            while ((line = reader.readLine()) != null) {
                // A mounts line reads: device mount-point type options ...
                String[] parts = line.split(" ");
                if (parts.length < 3 || !(parts[2].contains("vfat") || parts[2].contains("fuse"))) {
                    continue;
                }
                String path = parts[1];
                if (!(path.startsWith("/storage/") || path.startsWith("/mnt/")) || paths.contains(path)) {
                    continue;
                }
                File dir = new File(path);
                if (dir.isDirectory() && dir.canRead()) {
                    paths.add(path);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return paths;
    }
}
