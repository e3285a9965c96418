package com.zeus.ads.webview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.zeus.ads.log.ErrorLogger;

/**
 * A WebView with file access, content access and database storage turned off, and JavaScript and
 * DOM storage turned on. Loads are ignored once it has been destroyed.
 */
public class SafeWebView extends WebView {

    protected boolean destroyed;
    private static boolean initialized = false;

    static {
        // Forces AsyncTask class initialization
        try {
            Class.forName("android.os.AsyncTask");
        } catch (Exception e) {
            ErrorLogger.getInstance().log(e);
        }
    }

    public SafeWebView(Context context) {
        // The application context keeps the view from holding a reference to an Activity.
        super(context.getApplicationContext());
        // The plugin state is set only below API 18.
        if (Build.VERSION.SDK_INT < 18) {
            getSettings().setPluginState(WebSettings.PluginState.OFF);
        }
        getSettings().setAllowFileAccess(false);
        getSettings().setAllowContentAccess(false);
        getSettings().setDatabaseEnabled(false);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);

        // On API 19, attach a 1x1 transparent WebView to the window once
        if (!initialized) {
            // initialized is static and is set even when the attach throws, so this block runs at
            // most once per process.
            Context ctx = getContext();
            if (ctx != null) {
                try {
                    if (Build.VERSION.SDK_INT == 19) {
                        WebView webView = new WebView(ctx.getApplicationContext());
                        webView.setBackgroundColor(Color.TRANSPARENT);
                        webView.loadDataWithBaseURL(null, "", "text/html", "UTF-8",
                                null);
                        WindowManager.LayoutParams pp = new WindowManager.LayoutParams();
                        pp.width = 1;
                        pp.height = 1;
                        pp.type = WindowManager.LayoutParams.TYPE_TOAST;
                        pp.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                                | WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED;
                        pp.format = PixelFormat.TRANSLUCENT;
                        pp.gravity = Gravity.START | Gravity.TOP;
                        WindowManager wm = (WindowManager) ctx
                                .getSystemService(Context.WINDOW_SERVICE);
                        if (wm != null) {
                            wm.addView(webView, pp);
                        }
                    }
                } catch (Exception e) {
                    ErrorLogger.getInstance().log(e);
                }
            }
            initialized = true;
        }
    }

    @Override
    public void destroy() {
        destroyed = true;
        // The view is detached from its parent before being destroyed, because a WebView should be
        // removed from the view system before destroy.
        if (this != null
                && getParent() != null
                && getParent() instanceof ViewGroup) {
            ViewGroup view = (ViewGroup) getParent();
            view.removeView(this);
        }
        removeAllViews();
        super.destroy();
    }

    @Override
    public void loadUrl(String url) {
        // After destroy, loads are dropped instead of reaching the destroyed WebView.
        if (!destroyed) {
            super.loadUrl(url);
        }
    }
}
