package com.zeus.ads.webview;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.webkit.ClientCertRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zeus.ads.listener.LoadListener;
import com.zeus.ads.runtime.Threads;

/**
 * Loads a URL in a SafeWebView and passes every navigation to handleUrl. Failures reach the
 * listener with code 1 (load error) or code 2 (timeout).
 */
public abstract class WebLoader {
    private SafeWebView webView;
    protected String url;
    LoadListener listener;

    private LoaderWebViewClient webViewClient;
    private QuotaChromeClient chromeClient;
    private TimeoutTask timeoutTask;

    private Threads.MainHandler handler = new Threads.MainHandler(null);


    public abstract void handleUrl(WebView webView, String url);


    protected String getUserAgent() {
        return null;
    }

    protected final void notifyError(int errorCode, String url, String msg) {
        if (listener != null) {
            listener.onError(errorCode, url, msg);
        }
    }

    /**
     * Clients are created lazily and reused across loads until reset drops them. A timeout of -1
     * starts no timer. Nothing is loaded when webView is null.
     */
    public void load(SafeWebView webView, String url, LoadListener listener, long timeout) {
        removeTimeout();
        this.webView = webView;
        this.listener = listener;
        this.url = url;
        if (webViewClient == null) {
            webViewClient = new LoaderWebViewClient();
        }
        if (chromeClient == null) {
            chromeClient = new QuotaChromeClient();
        }
        if (this.webView != null) {
            String userAgent = getUserAgent();
            if (!TextUtils.isEmpty(userAgent)) {
                this.webView.getSettings().setUserAgentString(userAgent);
            }
            this.webView.setWebViewClient(webViewClient);
            webView.setWebChromeClient(chromeClient);
            this.webView.getSettings().setCacheMode(
                    WebSettings.LOAD_NO_CACHE);
            this.webView.loadUrl(url);
            if (timeout != -1 && timeout != -1) {
                if (timeoutTask == null) {
                    timeoutTask = new TimeoutTask();
                }
                // Fires once, unless reset or destroy removes it first.
                handler.postDelayed(timeoutTask, timeout);
            }
        }
    }

    /**
     * Detaching both clients stops further callbacks from reaching this loader. The next load
     * creates new clients.
     */
    protected final void reset() {
        if (webView != null) {
            webView.stopLoading();
            webView.clearHistory();
            webView.setWebViewClient(null);
            webView.setWebChromeClient(null);
            webViewClient = null;
            chromeClient = null;
            webView.clearCache(true);
        }
        removeTimeout();
    }

    private final class LoaderWebViewClient extends WebViewClient {

        @Override
        public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
            if (webView != null) {
                handleUrl(webView, url);
            }
            return true;
        }

        @Override
        public final void onReceivedError(WebView webView, int errorCode, String description,
                                          String failingUrl) {
            // Reset runs before the listener is told, so the load is stopped and no timeout is
            // pending when onError runs.
            reset();
            notifyError(1, failingUrl, description);
            super.onReceivedError(webView, errorCode, description, failingUrl);
        }

        @Override
        public final void onReceivedClientCertRequest(WebView webView,
                                                      ClientCertRequest clientCertRequest) {
            reset();
            notifyError(1, webView.getUrl(), webView.getTitle());
            super.onReceivedClientCertRequest(webView, clientCertRequest);
        }

        @Override
        public final void onReceivedLoginRequest(WebView webView, String realm, String account,
                                                 String args) {
            reset();
            notifyError(1, webView.getUrl(), webView.getTitle());
            super.onReceivedLoginRequest(webView, realm, account, args);
        }

        @Override
        public final void onPageStarted(WebView webView, String url, Bitmap bitmap) {
            super.onPageStarted(webView, url, bitmap);
        }

        @Override
        public final void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);
        }
    }

    private void removeTimeout() {
        if (handler != null) {
            handler.removeCallbacks(timeoutTask);
            timeoutTask = null;
        }
    }

    private final class QuotaChromeClient extends WebChromeClient {

        private QuotaChromeClient() {

        }

        @Override
        public final void onExceededDatabaseQuota(String url, String databaseIdentifier,
                                                  long currentQuota, long estimatedSize,
                                                  long totalUsedQuota,
                                                  WebStorage.QuotaUpdater quotaUpdater) {
            // Grants a fixed quota whatever size was requested: 5 * 1024 * 1024 = 5,242,880 bytes.
            quotaUpdater.updateQuota(5 * 1024L * 1024L);
        }
    }

    private final class TimeoutTask implements Runnable {

        private TimeoutTask() {

        }

        @Override
        public final void run() {
            // Nothing is reported when there is no listener, for example after destroy has cleared
            // it.
            if (listener != null) {
                reset();
                notifyError(2, url, "Time Out");
            }
        }
    }

    /**
     * The timeout is removed first so it cannot fire against a destroyed view.
     */
    public void destroy() {
        removeTimeout();
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        listener = null;
        url = null;
    }

}
