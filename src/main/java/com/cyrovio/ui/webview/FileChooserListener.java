/*
 * Asked to open a file-picking screen for the given accept type.
 */
package com.cyrovio.ui.webview;

/**
 * 打开文件界面
 */
public interface FileChooserListener {
    void openFileChooser(String fileType);
}
