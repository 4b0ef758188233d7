/*
 * A WebChromeClient that connects a web page's file-input requests to a listener and back. The
 * openFileChooser overloads store a single-Uri callback, and onShowFileChooser (API 21+) stores a
 * Uri-array callback. Either way the accept type is then handed to the FileChooserListener, which
 * opens a picker. The picker's result code and Intent go to the callback returned by
 * getFileChooserCallback. That callback delivers them to the stored WebView callback and clears
 * it, so each request is answered once, and a new request replaces any unanswered one.
 */
package com.cyrovio.ui.webview;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * <p>文件上传WebChromeClient
 */
public class FileChooserWebClient extends WebChromeClient {

    private String TAG = FileChooserWebClient.class.getSimpleName();
    private ValueCallback<Uri> m_uploadFile;
    private ValueCallback<Uri[]> m_filePathCallback;
    private FileChooserListener m_fileChooserListener;

    public FileChooserWebClient() {
        super();
    }

    public void openFileChooser(ValueCallback<Uri> uploadFile) {
        m_uploadFile = uploadFile;
        // With no accept type given, images are requested.
        openFileChooser("image/*");
    }

    public void openFileChooser(ValueCallback uploadFile, String acceptType) {
        m_uploadFile = uploadFile;
        openFileChooser(acceptType);
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
        m_uploadFile = uploadFile;
        openFileChooser(acceptType);
    }

    // For Android 5.0 +
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        m_filePathCallback = filePathCallback;
        String[] acceptTypes = fileChooserParams.getAcceptTypes();
        String acceptType = acceptTypes != null && acceptTypes.length > 0 ? acceptTypes[0] : "image/*";
        openFileChooser(acceptType);
        // Returning true tells the WebView the app will invoke filePathCallback, so the page waits
        // until the result arrives through the file chooser callback.
        return true;
    }

    public void setFileChooserListener(FileChooserListener listener) {
        m_fileChooserListener = listener;
    }

    private void openFileChooser(String acceptType) {
        // With no listener set, the WebView callback is still stored but no picker is opened.
        if (m_fileChooserListener != null) {
            m_fileChooserListener.openFileChooser(acceptType);
        }
    }

    /**
     * <p>文件选择器关闭回调
     */
    public FileChooserCallback getFileChooserCallback() {
        return m_fileChooserCallback;
    }

    private FileChooserCallback m_fileChooserCallback = new FileChooserCallback() {

        @Override
        public void onCallback(int resultCode, Intent intent) {

            // A null Intent is only logged. Both branches below treat it as "no file chosen".
            if (intent == null) {
                Log.d(TAG, "file chooser callback intent is null");
            }

            if (m_uploadFile == null && m_filePathCallback == null) {
                Log.d(TAG, "file path callback is error, callback is null");
                return;
            }

            // The SDK level picks the branch. API 21+ answers the Uri-array callback, and older
            // versions answer the single-Uri one.
            if (Build.VERSION.SDK_INT >= 21) {
                // parseResult gives the chosen URIs, or null when the picker was cancelled, which
                // tells the page no file was picked.
                Uri[] result = WebChromeClient.FileChooserParams.parseResult(resultCode, intent);
                m_filePathCallback.onReceiveValue(result);
                // Cleared after delivery, so each stored callback receives exactly one value.
                m_filePathCallback = null;
            } else {
                if (m_uploadFile != null) {
                    // For example, RESULT_CANCELED or a null Intent delivers null. Otherwise the
                    // Intent's data URI is delivered.
                    Uri result = intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData();
                    m_uploadFile.onReceiveValue(result);
                }
                m_uploadFile = null;
            }
        }
    };
}
