/*
 * Shows a web page in a WebView whose address comes from the starting intent's "url" extra, with a
 * title bar, a progress bar, and refresh and close buttons. initView enables scripts and storage
 * and installs the WebView and Chrome clients. initPresenter reads the URL, shows it as a
 * provisional title and loads it. The page's own title replaces that text once it arrives, and the
 * back key walks the WebView history before leaving the screen.
 */
package home.emoji.themes.wallpapers.funny.search;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.net.http.SslError;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import home.emoji.themes.wallpapers.funny.R;
import home.emoji.themes.wallpapers.funny.base.BaseActivity;
import home.emoji.themes.wallpapers.funny.util.analytics.FirebaseTracker;

public class DesktopSearchWebActivity extends BaseActivity {

  @BindView(R.id.my_web) WebView myWebView;
  @BindView(R.id.progress_bar) ProgressBar progressBar;
  @BindView(R.id.iv_refresh) ImageView ivRefresh;
  @BindView(R.id.tv_title) TextView tvTitle;
  private ObjectAnimator refreshAnimator;

  @Override
  public int getLayoutId() {
    return R.layout.activity_search_web;
  }

  @Override
  public void initPresenter() {
    String url = "";
    Intent intent = getIntent();
    if (intent != null) {
      url = intent.getStringExtra("url");
      // The raw URL stays in the title bar only until onReceivedTitle reports the page title.
      tvTitle.setText(url);
    } else {
      tvTitle.setText("Contend name");
    }
    myWebView.loadUrl(url);
    FirebaseTracker.getInstance().logEventWithDeviceId("search_link_page_show");
  }

  @Override
  public void initView() {
    setStatusBarColor2(R.color.color_primary);
    final WebSettings webSettings = myWebView.getSettings();

    // JavaScript and DOM storage are enabled so pages that rely on scripts and localStorage work
    // inside this view.
    webSettings.setJavaScriptEnabled(true);
    webSettings.setDomStorageEnabled(true);

    myWebView.setWebViewClient(new WebViewClient() {
      @Override public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler,
          SslError sslError) {
        // the default handling cancels the load
        super.onReceivedSslError(webView, sslErrorHandler, sslError);
      }

      // Loading the URL here and returning true keeps each followed link inside this WebView
      // instead of handing it to another app; the title bar switches to the new URL.
      @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        tvTitle.setText(url);
        return true;
      }
    });

    myWebView.setWebChromeClient(new WebChromeClient() {
      @Override public void onProgressChanged(WebView view, int newProgress) {
        // At 100 the bar is hidden and the WebView shown; any lower value shows the bar at that
        // value, e.g. 40 fills it to 40 of the default maximum of 100.
        if (newProgress == 100) {
          progressBar.setVisibility(View.GONE);
          myWebView.setVisibility(View.VISIBLE);
        } else {
          progressBar.setVisibility(View.VISIBLE);
          progressBar.setProgress(newProgress);
        }
      }

      @Override public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        tvTitle.setText(title);
      }
    });
  }

  @Override
  public void initData() {

  }

  @OnClick({ R.id.iv_close, R.id.iv_refresh }) public void onClick(View view) {
    switch (view.getId()) {
      case R.id.iv_close: {
        finish();
        break;
      }
      case R.id.iv_refresh: {
        // The animator is created on the first tap and reused; each tap restarts one 500 ms linear
        // full turn of the refresh icon while the page reloads.
        if (refreshAnimator == null) {
          refreshAnimator = ObjectAnimator.ofFloat(ivRefresh, "rotation", 0, 360);
          refreshAnimator.setDuration(500);
          refreshAnimator.setRepeatCount(0);
          refreshAnimator.setInterpolator(new LinearInterpolator());
        }
        refreshAnimator.start();
        myWebView.reload();
        FirebaseTracker.getInstance().logEventWithDeviceId("search_reload_click");
      }
    }
  }

  @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Back first steps through the WebView's own history; only when there is nothing left does the
    // activity handle the key, which normally closes it.
    if (keyCode == KeyEvent.KEYCODE_BACK && myWebView.canGoBack()) {
      myWebView.goBack();
      return true;
    }

    return super.onKeyDown(keyCode, event);
  }
}
