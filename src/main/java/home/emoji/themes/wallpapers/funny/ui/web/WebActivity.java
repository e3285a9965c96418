/*
 * Activity that shows one web page in an in-app WebView. The URL is set only by initPresenter,
 * from the EXTRA_WEB_URL intent extra, and initView loads it, so initPresenter must run first.
 * initView turns on JavaScript, pinch zoom and wide-viewport layout, and the client keeps followed
 * links inside the same WebView. Back walks the WebView history before leaving, and onDestroy
 * empties and destroys the WebView before the base class tears down.
 */
package home.emoji.themes.wallpapers.funny.ui.web;

import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.OnClick;

import home.emoji.themes.wallpapers.funny.R;
import home.emoji.themes.wallpapers.funny.base.BaseActivity;
import home.emoji.themes.wallpapers.funny.util.DebugLog;
import home.emoji.themes.wallpapers.funny.util.ValueChecks;

public class WebActivity extends BaseActivity {

    @BindView(R.id.browser_web)
    WebView mWebView;
    /**
     * Stays null when the intent fails ValueChecks.isValidIntent or has no such extra.
     */
    private String url;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public void initPresenter() {
        if (ValueChecks.isValidIntent(getIntent())) {
            url = getIntent().getStringExtra("EXTRA_WEB_URL");
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

        mWebView.setWebViewClient(webClient);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        // Pinch zoom stays on while the on-screen zoom buttons are hidden.
        webSettings.setDisplayZoomControls(false);
        webSettings.setUseWideViewPort(true);//设置此属性，可任意比例缩放
        webSettings.setLoadWithOverviewMode(true);
        mWebView.loadUrl(url);
    }

    @OnClick(R.id.iv_close_dark)
    public void onClickClose(){
        finish();
    }

    @Override
    public void onDestroy() {
        try{
            // Loads an empty page and turns off JavaScript before destroying the WebView. Any
            // Throwable is only logged, so mWebView is still cleared and super.onDestroy still
            // runs.
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.stopLoading();
            mWebView.getSettings().setJavaScriptEnabled(false);
            mWebView.clearHistory();
            mWebView.clearView();
            mWebView.removeAllViews();
            mWebView.destroy();
        }catch (Throwable e){
            DebugLog.logDebug(className);
        }
        mWebView = null;
        super.onDestroy();
    }

    WebViewClient webClient = new WebViewClient() {// web浏览器事务处理，如让首次启动不调用系统浏览器

        @Override
        public void onPageFinished(WebView webView, String string) {
            super.onPageFinished(webView, string);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // onDestroy nulls mWebView, so this checks for null first. Returning true tells the
            // WebView the URL was handled here, which keeps navigation inside the app.
            if (mWebView != null) {
                mWebView.loadUrl(url);
            }
            return true;
        }
    };


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through page history first; when there is none, the key goes to the default
        // handling.
        if (mWebView.canGoBack() && keyCode == KeyEvent.KEYCODE_BACK) {
            // 返回键退回
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
