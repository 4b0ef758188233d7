package com.belneza.FileSelector.bean;

import java.io.File;
import java.util.HashMap;

/**
 * The files picked in the file browser, shared between its screens: keyed by absolute path, with
 * their total size in bytes.
 */
public class SelectedFiles {
    public static HashMap<String, File> files = new HashMap<String, File>();
    public static long totalFileSize = 0;
}
