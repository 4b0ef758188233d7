/*
 * A RelativeLayout that wraps a WebView and a ProgressBar inflated from a layout. Once inflated,
 * it configures the WebView and installs its own WebViewClient and WebChromeClient. These track
 * loading progress and forward some callbacks to clients the caller sets. A URL override is
 * offered first to the TinyWebViewClient, then to the full WebViewClient, then to the default.
 * onPageStarted sets pageStart, and progress shows the bar only while pageStart is set. Completion
 * (progress 100 or onPageFinished) notifies the OnLoadListener, shows the WebView, hides the bar
 * and clears pageStart. Host-lookup failures call onError.
 */
package com.cyrovio.ui.webview;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.orhanobut.logger.Logger;
import com.cyrovio.android.R;

import java.util.Map;

/**
 * 二次封装WebView, 简化实现.
 * 使用方式如下:
 *
 * <pre>
 *    &lt;com.cyrovio.ui.webview.AdvancedWebView
 *       android:id="@+id/webView"
 *       android:layout_width="match_parent"
 *       android:layout_height="match_parent" /&gt;
 * </pre>
 */
public class AdvancedWebView extends RelativeLayout {

    private static String TAG = "AdvancedWebView";
    private WebView webView;
    private ProgressBar progressBar;
    private OnLoadListener onLoadListener;
    /**
     * Set in onPageStarted and cleared on completion. While it is false, progress updates do not
     * show the bar.
     */
    private boolean pageStart = false;

    /**
     * The caller's clients are set through the setters below, not installed on the WebView. The
     * inner clients read these fields at each callback, so they can be swapped at any time.
     */
    private TinyWebViewClient tinyWebViewClient;
    private WebViewClient webViewClient;
    private WebChromeClient webChromeClient;

    private WebViewClient innerWebViewClient = new WebViewClient() {

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            boolean result = false;
            if (tinyWebViewClient != null) {
                result = tinyWebViewClient.shouldOverrideUrlLoading(webView, url);
            }
            if (!result && webViewClient != null) {
                result = webViewClient.shouldOverrideUrlLoading(webView, url);
            }
            // The default returns false, so when no caller client claims the URL, the WebView
            // loads it itself.
            if (!result) {
                result = super.shouldOverrideUrlLoading(webView, url);
            }
            return result;
        }

        @Override
        @TargetApi(Build.VERSION_CODES.N)
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            boolean result = false;
            if (tinyWebViewClient != null) {
                result = tinyWebViewClient.shouldOverrideUrlLoading(view, request.getUrl().toString());
            }
            if (!result && webViewClient != null) {
                result = webViewClient.shouldOverrideUrlLoading(view, request);
            }
            if (!result) {
                result = super.shouldOverrideUrlLoading(view, request);
            }
            return result;
        }

        @Override
        @TargetApi(Build.VERSION_CODES.N)
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            int code = error.getErrorCode();
            Logger.t(TAG).d("onReceivedError:" + code);
            // Only DNS failures (ERROR_HOST_LOOKUP) reach the listener. Other errors are only
            // logged.
            if (code == WebViewClient.ERROR_HOST_LOOKUP) {
                onLoadError();
            }
            super.onReceivedError(view, request, error);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            Logger.t(TAG).d("onReceivedError:" + errorCode);
            if (errorCode == WebViewClient.ERROR_HOST_LOOKUP) {
                onLoadError();
            }
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            Logger.t(TAG).d("onPageFinished :):):):)");
            // Both this and progress reaching 100 call onLoadCompleted, so a listener may get
            // onCompleted more than once for one page.
            onLoadCompleted();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            pageStart = true;
        }
    };

    private FileChooserWebClient innerWebChromeClient = new FileChooserWebClient() {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            Logger.t(TAG).d("onProgressChanged:" + newProgress);
            // 100 counts as loaded. Updates that arrive before onPageStarted are dropped, so the
            // bar does not flash for loads that never start.
            if (newProgress == 100) {
                onLoadCompleted();
            } else if (pageStart) {
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(newProgress);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            // With a caller chrome client set, the title goes only to that client.
            if (webChromeClient != null) {
                webChromeClient.onReceivedTitle(view, title);
            } else {
                super.onReceivedTitle(view, title);
            }
            Logger.t(TAG).d("onReceivedTitle:" + title);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            if (webChromeClient != null) {
                return webChromeClient.onJsAlert(view, url, message, result);
            } else {
                // With no caller client, each alert is confirmed at once. Returning true tells the
                // WebView the alert was handled, so no dialog is shown.
                result.confirm();
                return true;
            }
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            // Confirm, prompt and before-unload dialogs are not forwarded to the caller's chrome
            // client. They use the default behaviour.
            return super.onJsConfirm(view, url, message, result);
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }

        @Override
        public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
            return super.onJsBeforeUnload(view, url, message, result);
        }

        @Override
        public void onCloseWindow(WebView view) {
            if (webChromeClient != null) {
                webChromeClient.onCloseWindow(view);
            } else {
                super.onCloseWindow(view);
            }
        }
    };

    public AdvancedWebView(Context context) {
        this(context, null);
    }

    public AdvancedWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdvancedWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Children are inflated into this layout here, but the fields are looked up only in
        // onFinishInflate. That runs when the view comes from XML, and until then webView and
        // progressBar are null.
        LayoutInflater.from(context).inflate(R.layout.advanced_webview, this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        webView = (WebView) findViewById(R.id.innerWebView);
        // Runs after both lookups, because initWebView installs clients that use progressBar.
        initWebView();
    }

    private void initWebView() {
        WebSettings settings = webView.getSettings();
        // JavaScript and DOM storage are on, and the background is transparent so whatever is
        // behind this layout shows through while a page is blank.
        settings.setJavaScriptEnabled(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setDomStorageEnabled(true);
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setScrollbarFadingEnabled(true);
        // Below KitKat the WebView is drawn in software.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            webView.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
        }
        webView.setWebViewClient(innerWebViewClient);
        webView.setWebChromeClient(innerWebChromeClient);
    }

    /**
     * An optional profile for ordinary web pages. Pages load zoomed out to the wide viewport, and
     * pinch zoom works with no on-screen zoom buttons. Call it after inflation, since it changes
     * the existing settings.
     */
    public void setWebViewBrowser() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        //设置使用够双击缩放
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        //支持缩放
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        //隐藏原生的缩放控件
        settings.setDisplayZoomControls(false);
    }

    private void onLoadError() {
        if (onLoadListener != null) {
            onLoadListener.onError();
        }
    }

    private void onLoadCompleted() {
        if (onLoadListener != null) {
            onLoadListener.onCompleted();
        }
        // Makes the WebView visible in case the layout starts it hidden, and hides the bar until
        // the next page start.
        webView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        pageStart = false;
    }

    public void loadUrl(String url, Map<String, String> headers) {
        webView.loadUrl(url, headers);
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    /**
     * 提交post data
     */
    public void postUrl(String url, byte[] data) {
        webView.postUrl(url, data);
    }

    public boolean canGoBack() {
        return webView.canGoBack();
    }

    public void goBack() {
        webView.goBack();
    }

    public void reload() {
        webView.reload();
    }

    /**
     * The WebView is unusable after this, so none of the other methods may be called afterwards.
     */
    public void destroy() {
        webView.stopLoading();
        webView.destroy();
    }

    public String getUrl() {
        return webView.getUrl();
    }

    /**
     * 垂直滚动条位置
     */
    public final int getWebViewScrollY() {
        return webView.getScrollY();
    }

    public void setOnLoadListener(OnLoadListener onLoadListener) {
        this.onLoadListener = onLoadListener;
    }

    /**
     * 简化WebViewClient
     */
    public void setWebViewClient(TinyWebViewClient tinyWebViewClient) {
        this.tinyWebViewClient = tinyWebViewClient;
    }

    public void setWebViewClient(WebViewClient webViewClient) {
        this.webViewClient = webViewClient;
    }

    public void setWebChromeClient(WebChromeClient webChromeClient) {
        this.webChromeClient = webChromeClient;
    }

    /**
     * The listener is told the accept type when a page asks for a file. It must later pass the
     * picker's result to getFileChooserCallback().
     */
    public void setFileChooserListener(FileChooserListener listener) {
        innerWebChromeClient.setFileChooserListener(listener);
    }

    public FileChooserCallback getFileChooserCallback() {
        return innerWebChromeClient.getFileChooserCallback();
    }

    /**
     * A one-method alternative to a full WebViewClient, consulted first for URL overrides.
     */
    public interface TinyWebViewClient {
        boolean shouldOverrideUrlLoading(WebView view, String url);
    }

    /**
     * onError fires only on host lookup failures. onCompleted may fire more than once per page.
     */
    public interface OnLoadListener {
        void onError();

        void onCompleted();
    }
}
