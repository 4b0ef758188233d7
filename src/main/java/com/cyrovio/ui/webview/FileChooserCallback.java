/*
 * Receives the result code and data Intent of a file-picking screen.
 */
package com.cyrovio.ui.webview;

import android.content.Intent;

/**
 * 文件上传回调
 */
public interface FileChooserCallback {
    void onCallback(int resultCode, Intent intent);
}
