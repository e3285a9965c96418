/*
 * Drives a search screen where typed text, voice results, history entries, suggestions, trending
 * words and a copied URL all end in one of two places: performSearch, which loads an engine URL
 * into the embedded WebView, or openWebPage, which hands a URL to DesktopSearchWebActivity. The
 * presenter answers fetchSuggestions through onSuggestions. updateSectionVisibility shows each
 * section only when its setting is on and its list has entries. The flags webLoading, webShowing,
 * clearMode and clipboardUrlSaved are shared with SearchTextWatcher, TrendingWordsClickListener,
 * the WebView callbacks and the key handler, and they decide whether a tap or the back key returns
 * to the lists or starts a search. History is capped at six entries and written to AppSettings by
 * addToHistory and again in finish.
 */
package home.emoji.themes.wallpapers.funny.search;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.http.SslError;
import android.os.Handler;
import android.speech.RecognizerIntent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;
import com.zhy.adapter.recyclerview.CommonAdapter;

import rx.Observable;
import rx.Observer;
import rx.schedulers.Schedulers;

import home.LauncherApplication;
import home.emoji.themes.wallpapers.funny.R;
import home.emoji.themes.wallpapers.funny.ads.InterstitialManager;
import home.emoji.themes.wallpapers.funny.base.BaseContract;
import home.emoji.themes.wallpapers.funny.base.BaseMvpActivity;
import home.emoji.themes.wallpapers.funny.data.model.hotwords.HotWord;
import home.emoji.themes.wallpapers.funny.data.preferences.AppSettings;
import home.emoji.themes.wallpapers.funny.search.adapter.AppsAdapter;
import home.emoji.themes.wallpapers.funny.search.adapter.HistoryAdapter;
import home.emoji.themes.wallpapers.funny.search.adapter.LimitedHistoryAdapter;
import home.emoji.themes.wallpapers.funny.search.adapter.TrendingWordsAdapter;
import home.emoji.themes.wallpapers.funny.search.engine.AskSearchEngine;
import home.emoji.themes.wallpapers.funny.search.engine.GoogleSearchEngine;
import home.emoji.themes.wallpapers.funny.search.engine.SearchEngine;
import home.emoji.themes.wallpapers.funny.search.engine.YahooSearchEngine;
import home.emoji.themes.wallpapers.funny.search.model.HistoryModel;
import home.emoji.themes.wallpapers.funny.search.model.ScreenApp;
import home.emoji.themes.wallpapers.funny.search.model.Toplevel;
import home.emoji.themes.wallpapers.funny.search.model.TrendingWordsModel;
import home.emoji.themes.wallpapers.funny.search.presenter.SearchContract;
import home.emoji.themes.wallpapers.funny.search.presenter.SearchPresenterImpl;
import home.emoji.themes.wallpapers.funny.search.view.HorizontalPageLayoutManager;
import home.emoji.themes.wallpapers.funny.search.view.PageScrollHelper;
import home.emoji.themes.wallpapers.funny.util.DeviceUtils;
import home.emoji.themes.wallpapers.funny.util.PackageUtils;
import home.emoji.themes.wallpapers.funny.util.ValueChecks;
import home.emoji.themes.wallpapers.funny.util.analytics.FirebaseTracker;

import java.util.ArrayList;
import java.util.List;

/**
 * Search screen with typed and voice input, history, suggestions, trending words, matching
 * installed apps and a clipboard URL shortcut. Results are shown in an embedded WebView. The
 * onItemClick callback handles history item clicks.
 */
public class DesktopSearchActivity extends BaseMvpActivity implements CommonAdapter.OnItemClickListener,
        SearchContract.SuggestionCallback, PageScrollHelper.PageChangeListener {
    /**
     * Element IDs whose nodes are hidden and then removed from each result page once it reaches
     * full progress; onProgressChanged loads the script that buildHideScript makes from them.
     */
    private static final String[] hiddenElementIds = new String[]{
            "sfcnt", "qslc", "navd", "sfooter"
    };

    @BindView(R.id.edit_desktop_search)
    EditText editDesktopSearch;
    @BindView(R.id.iv_state)
    ImageView ivState;
    @BindView(R.id.iv_goto)
    ImageView ivGoto;
    @BindView(R.id.rv_trending_words)
    RecyclerView rvTrendingWords;
    @BindView(R.id.ll_trending_words)
    LinearLayout llTrendingWords;
    @BindView(R.id.rv_history)
    RecyclerView rvHistory;
    @BindView(R.id.ll_history)
    LinearLayout llHistory;
    @BindView(R.id.rv_apps)
    RecyclerView rvApps;
    @BindView(R.id.ll_apps)
    LinearLayout llApps;
    @BindView(R.id.ll_tab)
    LinearLayout llTab;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.my_web)
    WebView myWebView;
    @BindView(R.id.scroll_search)
    ScrollView scrollSearch;
    @BindView(R.id.ll_shear_plate)
    LinearLayout llShearPlate;
    @BindView(R.id.tv_shear_plate)
    TextView tvShearPlate;
    @BindView(R.id.ll_suggestions)
    LinearLayout llSuggestions;
    @BindView(R.id.rv_suggestions)
    RecyclerView rvSuggestions;
    @BindView(R.id.iv_goto_setting)
    ImageView mGotoSettingIv;

    private LimitedHistoryAdapter suggestionAdapter;// 联想词适配器
    HistoryAdapter historyAdapter; // 搜索记录适配器
    TrendingWordsAdapter sectionAdapter; // 热词适配器
    ArrayList<HistoryModel> suggestions = new ArrayList<>(); // 联想词
    ArrayList<HistoryModel> history = new ArrayList<>(); // 搜索记录历史
    List<TrendingWordsModel> trendingWords = new ArrayList<>(); // 热门推荐
    PageScrollHelper pageHelper = new PageScrollHelper();  //推荐词
    HorizontalPageLayoutManager pageLayoutManager = null;
    private List<ImageView> pageIndicators = new ArrayList<>();
    List<ScreenApp> installedApps = new ArrayList<>(); // 已安装app
    List<ScreenApp> filteredApps = new ArrayList<>(); // 过滤app
    AppsAdapter appAdapter;

    /**
     * Set when a search starts a load, by the back key when it clears typed text, and by the
     * third-redirect hand-off; cleared at full progress or when the view returns to the lists.
     * iv_goto and the back key read it to choose between closing the result view and their normal
     * action.
     */
    boolean webLoading = false;
    /**
     * Set by performSearch and cleared at full progress, so a performSearch call made while a page
     * is still loading closes the result view instead of loading the new query.
     */
    private boolean webShowing = false;  //上次webview是否在显示
    /**
     * True while the input holds text, set and cleared by SearchTextWatcher; iv_state then clears
     * the text instead of starting voice input.
     */
    boolean clearMode = false;
    /**
     * False only while a copied URL that is not yet in history is offered in llShearPlate; it
     * starts true so the row stays hidden until checkClipboardUrl finds such a URL.
     */
    boolean clipboardUrlSaved = true;
    private Handler handler = new Handler();
    private String initialSearchText; // 传入的默认字
    /**
     * Reset to 0 by performSearch; shouldOverrideUrlLoading lets two navigations load in place and
     * hands the third to DesktopSearchWebActivity.
     */
    private int redirectCount = 0; // 重定向次数
    /**
     * Posted one second after initView and removed in finish, so it cannot run once the activity
     * is finishing.
     */
    private Runnable delayedFocusTask = new SearchInitRunnable(this);

    /**
     * 隐藏谷歌搜索的一些信息
     *
     * @param elementIds Google 的不必要元素ID
     * @return JavaScript string
     */
    public static String buildHideScript(String[] elementIds) {
        StringBuilder builder = new StringBuilder();

        // The javascript: prefix makes WebView.loadUrl run the body as script in the current page
        // instead of navigating away.
        builder.append("javascript:(function() { ");

        // Each ID adds three statements that reuse one var item, so for IDs a and b the body finds
        // a, hides it and removes it, then does the same for b, all inside one immediately invoked
        // function.
        for (String id : elementIds) {
            builder.append("var item = document.getElementById('")
                    .append(id)
                    .append("');");

            builder.append("item.style.display = 'none';");
            builder.append("item.parentNode.removeChild(item);");
        }

        builder.append("})()");
        return builder.toString();
    }

    /**
     * The language is fixed to English, and the presenter delivers its results to onSuggestions.
     */
    void fetchSuggestions(String text) {
        ((SearchContract.SearchPresenter) presenter).search(text, "en");
    }

    @Override
    public final int getLayoutId() {
        // The enter animation is set here because getLayoutId runs while the screen is built;
        // finish plays the same pair on exit.
        overridePendingTransition(R.anim.default_dialog_in, R.anim.default_dialog_out);
        return R.layout.activity_search;
    }

    @Override
    public final void onItemClick(int i) {
        hideKeyboard();
        // Any exception, such as an index past the current history, is swallowed, and the click is
        // then only logged.
        try {
            // An empty entry returns from inside the try, so the click event at the end is not
            // logged for it.
            if (TextUtils.isEmpty(history.get(i).historyStr.toLowerCase())) {
                return;
            }
            // 判断如果条目的文字是URL格式的 直接打开
            if (history.get(i).historyStr.toLowerCase().indexOf("http") == 0 &&
                    (Patterns.WEB_URL.matcher(history.get(i).historyStr).matches() || URLUtil.isValidUrl(history.get(i).historyStr)))
            {
                openWebPage(history.get(i).historyStr);
                addToHistory(history.get(i).historyStr);
            }

            // 否则 按搜索规则 从搜索引擎搜索 并 显示结果
            else {
                // Flag 0 builds an ordinary query URL from the chosen engine; performSearch
                // records the history entry itself.
                performSearch(history.get(i).historyStr, 0);
            }
        } catch (Exception ignored) {
        }
        FirebaseTracker.getInstance().logEvent("search_history_click");
    }

    @Override
    public final void onSuggestions(Toplevel result) {
        // The list is cleared and refilled in place, in result order, with one HistoryModel per
        // suggestion text.
        suggestions.clear();

        for (int i = 0; i < result.completeSuggestions.size(); i++) {
            HistoryModel historyModel = new HistoryModel();
            historyModel.historyStr = result.completeSuggestions.get(i).suggestion.data;
            suggestions.add(historyModel);
        }

        // Before initView builds the adapter, results are stored but neither shown nor logged;
        // after that the section is shown only if the setting is on and at least one suggestion
        // came back.
        if (suggestionAdapter != null) {
            FirebaseTracker.getInstance().logEvent("search_associaword_show");
            suggestionAdapter.notifyDataSetChanged();
            updateSectionVisibility(3);
        }
    }

    /**
     * Moves keyword to the front, drops older entries equal to it, keeps the first six, then saves
     * the list and refreshes the adapter. An empty keyword adds nothing but still trims and saves,
     * which is how initPresenter caps the stored history after loading it.
     */
    void addToHistory(String keyword) {
        if (!TextUtils.isEmpty(keyword)) {
            HistoryModel historyModel = new HistoryModel();
            historyModel.historyStr = keyword;

            // 在添加历史前，删除之前历史中相同的key
            for (int i = 0; i < history.size(); i++)
                if (history.get(i).historyStr.equals(keyword))
                    history.remove(i);

            // New entries go to index 0, so the history list is newest first and the trim below
            // drops the oldest.
            history.add(0, historyModel);
        }

        // Example: six entries plus a new keyword gives seven, and only indexes 0 to 5 are copied
        // back, so the oldest is dropped; the copy is taken first because history is cleared
        // before it is refilled.
        if (history.size() > 6) {
            ArrayList<HistoryModel> temp = new ArrayList<>(history);
            history.clear();
            for (int i = 0; i < 6; i++)
                history.add(temp.get(i));
        }

        AppSettings.setSearchHistories(history);
        if (historyAdapter != null) historyAdapter.notifyDataSetChanged();
    }

    /**
     * 从默认搜索引擎搜索，同时记录历史
     */
    final void performSearch(String query, int flag) {
        // Each new search lets two in-page navigations load before shouldOverrideUrlLoading hands
        // the next one off.
        redirectCount = 0;
        // Recorded first, so even a call that only closes a still-loading page below moves the
        // query to the front of history and puts it in the input.
        addToHistory(query);
        editDesktopSearch.setText(query);

        // 如果已经在加载webview
        if (webShowing) {
            // webShowing is still true, meaning a page from an earlier call has not reached full
            // progress; this call stops it and shows the lists again without loading the new
            // query.
            myWebView.stopLoading();
            myWebView.removeAllViews();
            myWebView.setVisibility(View.GONE);
            scrollSearch.setVisibility(View.VISIBLE);
            webLoading = false;
            webShowing = false;
            ivState.setVisibility(View.VISIBLE);
        } else {
            // 搜索
            SearchEngine se;
            // Setting 0 and any unknown value use the same engine class; 1 and 2 pick the other
            // two, and the icon shown by updateSettingIcon follows the same numbers.
            switch (AppSettings.getSearchEngine()) {
                case 0:
                    se = new AskSearchEngine(this);
                    break;
                case 1:
                    se = new GoogleSearchEngine(this);
                    break;
                case 2:
                    se = new YahooSearchEngine(this);
                    break;
                default:
                    se = new AskSearchEngine(this);
                    break;
            }
            // Flag 0 is a typed or picked query, flag 1 a trending word or the text passed in with
            // the intent; any other flag loads nothing but still switches to the result view
            // below.
            if (flag == 0) {
                String url = se.getSearchUrl(query);
                myWebView.loadUrl(url);
            } else if (flag == 1) {
                String url = se.getHotWordsUrl(query);
                myWebView.loadUrl(url);
            }

            // The lists are hidden and the goto icon becomes a delete icon until onProgressChanged
            // reaches 100 and restores the input icons.
            webLoading = true;
            scrollSearch.setVisibility(View.GONE);
            ivGoto.setImageResource(R.drawable.ic_delete);
            ivState.setVisibility(View.GONE);
            webShowing = true;
        }
    }

    @Override
    public final void initPresenter() {
        super.initPresenter();

        // The extra is only read from an intent that ValueChecks accepts; initView searches it
        // unless it is empty or the literal "Search".
        if (ValueChecks.isValidIntent(getIntent())) {
            initialSearchText = getIntent().getStringExtra("EXTRA_SEARCH_TEXT");
        }

        // Stored history is appended as loaded, then addToHistory("") trims it to six and saves it
        // back.
        if (ValueChecks.isNotEmpty(AppSettings.getSearchHistories())) {
            history.addAll(AppSettings.getSearchHistories());
        }

        // 刷新搜索历史信息
        updateSectionVisibility(0);
        addToHistory("");
        if (history.size() > 0 && historyAdapter != null) {
            FirebaseTracker.getInstance().logEvent("search_history_show");
            historyAdapter.notifyDataSetChanged();
        }

        // 热门推荐信息
        List<TrendingWordsModel> list = new ArrayList<>();
        // Hot words from getAskHotWords come first, the words from getHotWords are appended only
        // when fewer than 18 were found, and the total is cut to 18. Example: 10 + 15 = 25 keeps
        // the first 18; 20 hot words skip the second list and are cut to 18.
        for (HotWord hotWord : AppSettings.getAskHotWords()) {
            TrendingWordsModel model = new TrendingWordsModel();
            model.words = hotWord.title;
            list.add(model);
        }
        if (list.size() < 18) {
            for (String of : AppSettings.getHotWords()) {
                TrendingWordsModel trendingWordsModel = new TrendingWordsModel();
                trendingWordsModel.words = of;
                list.add(trendingWordsModel);
            }
        }
        if (list.size() > 18) {
            trendingWords.addAll(list.subList(0, 18));
        } else {
            trendingWords.addAll(list);
        }

        // Runs after history is loaded because a copied URL that is already in history is not
        // offered.
        checkClipboardUrl();

        // 通过 InstalledAppsLoader 加载已安装应用
        PackageManager packageManager = getPackageManager();
        // Installed apps are loaded from packageManager through InstalledAppsLoader.
        // Every callback is empty, so nothing here receives a value or handles an error.
        Observable.just(packageManager)
                .map(new InstalledAppsLoader(this))
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Object>() {
                    @Override
                    public final void onNext(Object value) {
                    }

                    @Override
                    public final void onError(Throwable throwable) {
                    }

                    @Override
                    public final void onCompleted() {
                    }
                });

        FirebaseTracker.getInstance().logEvent("search_page_show");
    }

    @Override
    public final void initView() {
        setStatusBarColor2(R.color.color_primary);
        updateSettingIcon();

        editDesktopSearch.setHint("  " + LauncherApplication.getInstance().getString(R.string.search_hint));

        // 推荐词
        updateSectionVisibility(1);

        // The WebView clients are set before the initial search below can load anything, so
        // redirects and progress are handled from the first page on.
        setupWebView();

        // 搜索联想词
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        // Suggestions are laid out in two columns; tapping one hides the keyboard and runs an
        // ordinary search (flag 0) for its text.
        rvSuggestions.setLayoutManager(layoutManager);
        suggestionAdapter = new LimitedHistoryAdapter(this, suggestions);
        rvSuggestions.setAdapter(suggestionAdapter);
        suggestionAdapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener() {
            @Override
            public final void onItemClick(int position) {
                hideKeyboard();
                performSearch(suggestions.get(position).historyStr, 0);
                FirebaseTracker.getInstance().logEvent("search_associaword_click");
            }
        });

        // 语音录入
        if (!PackageUtils.hasSpeechRecognizer(this)) {
            // The voice icon only appears when a speech recognizer is available on the device.
            ivState.setVisibility(View.GONE);
        } else {
            ivState.setVisibility(View.VISIBLE);
        }

        // 传入的默认字 直接搜索
        if (ValueChecks.isNotEmpty(initialSearchText) && !initialSearchText.equals("Search")) {
            // Passed-in text other than the literal "Search" is searched at once as a
            // trending-word search (flag 1); otherwise the input takes focus and the keyboard is
            // requested.
            hideKeyboard();
            performSearch(initialSearchText, 1);
        } else {
            focusSearchInput();
        }

        // The delayed task is posted whichever branch above was taken.
        handler.postDelayed(delayedFocusTask, 1000L);
    }

    @Override
    public final void onPageChange(int index) {
        // Every indicator is reset to a 6 dp gray dot, then the one at index becomes a 7 dp yellow
        // dot; index must be below the indicator count, which addPageIndicators makes three.
        for (int i = 0; i < this.pageIndicators.size(); i++) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    DeviceUtils.dpToPx(6), DeviceUtils.dpToPx(6));
            params.setMargins(DeviceUtils.dpToPx(7), 0, DeviceUtils.dpToPx(7), 0);
            this.pageIndicators.get(i).setLayoutParams(params);
            this.pageIndicators.get(i).setImageResource(R.drawable.img_gray);
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                DeviceUtils.dpToPx(7), DeviceUtils.dpToPx(7));
        params.setMargins(DeviceUtils.dpToPx(7), 0, DeviceUtils.dpToPx(7), 0);
        this.pageIndicators.get(index).setImageResource(R.drawable.img_yellow);
        this.pageIndicators.get(index).setLayoutParams(params);
        // Only the first three pages log a view event; higher indexes log nothing.
        switch (index) {
            case 0:
                FirebaseTracker.getInstance().logEvent("search_trendingwords_firstpage_show");
                break;
            case 1:
                FirebaseTracker.getInstance().logEvent("search_trendingwords_secondpage_show");
                break;
            case 2:
                FirebaseTracker.getInstance().logEvent("search_trendingwords_thirdpage_show");
                break;
        }
    }

    @Override
    public final void initData() {
        // Uses the quit_search_interstitial array and the quitSearchFrequency config; finish
        // marks the same array as shown.
        InterstitialManager.getInstance().showAd(getApplicationContext(), R.array.quit_search_interstitial, AppSettings.getAdsConfig().quitSearchFrequency);
    }

    /**
     * Codes are 0 history, 1 trending words with their page tabs, 2 matching apps and 3
     * suggestions; any other code changes nothing.
     */
    final void updateSectionVisibility(int code) {
        switch (code) {
            case 0: // 搜索历史 展示状态判断
                if (AppSettings.isSearchShowHistory() && history.size() > 0) {
                    llHistory.setVisibility(View.VISIBLE);
                } else {
                    llHistory.setVisibility(View.GONE);
                }
                break;
            case 1: // 热门推荐 展示状态判断
                if (AppSettings.isSearchShowTrendingWords() && trendingWords.size() > 0) {
                    llTrendingWords.setVisibility(View.VISIBLE);
                    llTab.setVisibility(View.VISIBLE);
                } else {
                    llTrendingWords.setVisibility(View.GONE);
                    llTab.setVisibility(View.GONE);
                }
                break;
            case 2: // app展示 状态判断
                if (AppSettings.isSearchApps() && filteredApps.size() > 0) {
                    llApps.setVisibility(View.VISIBLE);
                } else {
                    llApps.setVisibility(View.GONE);
                }
                break;
            case 3: // 联想词 展示状态判断
                if (AppSettings.isSearchShowSuggestions() && suggestions.size() > 0) {
                    llSuggestions.setVisibility(View.VISIBLE);
                } else {
                    llSuggestions.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public final Context getViewContext() {
        return this;
    }

    final void setupWebView() {
        WebSettings webSettings = myWebView.getSettings();
        webSettings.setJavaScriptEnabled(true); // 启用 JS
        webSettings.setDomStorageEnabled(true);

        myWebView.setWebViewClient(new WebViewClient() {
            @Override
            public final void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                super.doUpdateVisitedHistory(view, url, isReload);
                // Each recorded visit wipes the WebView's back-forward list, which onKeyDown
                // consults through canGoBack.
                view.clearHistory();
            }

            @Override
            public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the load before the default handling runs.
                handler.cancel();
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public final boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Trace after performSearch resets the count to 0: the first navigation loads here
                // and makes it 1, the second makes it 2, and the third opens
                // DesktopSearchWebActivity with that URL and resets the count to 0.
                if (redirectCount == 2) {
                    Intent intent = new Intent(DesktopSearchActivity.this, DesktopSearchWebActivity.class);
                    intent.putExtra("url", url);
                    startActivity(intent);
                    webLoading = true;
                    redirectCount = 0;
                    return true;
                } else {
                    view.loadUrl(url);
                    redirectCount++;
                    return false;
                }
            }
        });
        myWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public final void onProgressChanged(WebView view, int newProgress) {
                // At 100 the hide script runs on the page, the progress bar goes away, webShowing
                // is cleared so the next performSearch loads again, and the input icons return,
                // with the voice icon shown only if a recognizer exists.
                if (newProgress == 100) {
                    view.loadUrl(buildHideScript(hiddenElementIds));
                    progressBar.setVisibility(View.GONE);
                    webLoading = false;
                    webShowing = false;
                    myWebView.setVisibility(View.VISIBLE);
                    ivState.setImageResource(R.drawable.ic_coice_black);
                    if (PackageUtils.hasSpeechRecognizer(DesktopSearchActivity.this)) {
                        ivState.setVisibility(View.VISIBLE);
                    } else {
                        ivState.setVisibility(View.GONE);
                    }
                    ivGoto.setImageResource(R.drawable.ic_input_black);
                    FirebaseTracker.getInstance().logEvent("search_result_page_show");
                } else {
                    // Below 100 the WebView stays hidden while the progress bar shows the value.
                    progressBar.setVisibility(View.VISIBLE);
                    myWebView.setVisibility(View.GONE);
                    progressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    @Override
    public void finish() {
        // History is saved here as well, which is the only point where a clear done by
        // iv_clear_history reaches storage.
        AppSettings.setSearchHistories(history);
        // Removes delayedFocusTask and anything else still posted on handler before the activity
        // goes away.
        handler.removeCallbacksAndMessages(null);
        super.finish();
        overridePendingTransition(R.anim.default_dialog_in, R.anim.default_dialog_out);
        InterstitialManager.getInstance();
        InterstitialManager.markShown(R.array.quit_search_interstitial);
    }

    /**
     * Adds three dots to llTab, the first selected as a 7 dp yellow dot and the rest as 6 dp gray
     * ones, matching what onPageChange draws for page 0.
     */
    final void addPageIndicators() {
        for (int i = 0; i < 3; i++) {
            ImageView image = new ImageView(this);
            LinearLayout.LayoutParams params;
            if (i == 0) {
                params = new LinearLayout.LayoutParams(
                        DeviceUtils.dpToPx(7), DeviceUtils.dpToPx(7));
                image.setImageResource(R.drawable.img_yellow);
            } else {
                params = new LinearLayout.LayoutParams(
                        DeviceUtils.dpToPx(6), DeviceUtils.dpToPx(6));
                image.setImageResource(R.drawable.img_gray);
            }
            params.setMargins(DeviceUtils.dpToPx(7), 0, DeviceUtils.dpToPx(7), 0);
            image.setLayoutParams(params);
            this.pageIndicators.add(image);
            llTab.addView(image);
        }
    }

    final void hideKeyboard() {
        // Making the field unfocusable drops its focus along with the keyboard; focusSearchInput
        // and the iv_goto branch make it focusable again.
        editDesktopSearch.setFocusable(false);
        DeviceUtils.hideKeyboard(this, editDesktopSearch);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the voice request started by iv_state; the top recognition result
        // fills the input, is searched with flag 0, and the keyboard is hidden.
        switch (requestCode) {
            case 1: {
                if (resultCode == Activity.RESULT_OK && null != data) {
                    ArrayList<String> result = data
                            .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    editDesktopSearch.setText(result.get(0));
                    performSearch(result.get(0), 0);
                    hideKeyboard();
                }
                break;
            }
        }
    }

    @OnClick({R.id.iv_goto_setting, R.id.ll_shear_plate, R.id.iv_state,
            R.id.iv_goto, R.id.iv_clear_history})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_goto_setting:
                DeviceUtils.hideKeyboard(this, editDesktopSearch);
                startActivity(new Intent(this, DesktopSearchSettingsActivity.class));
                FirebaseTracker.getInstance().logEvent("search_setting_click");
                break;
            case R.id.iv_state:
                // clearMode means the icon currently shows delete, so a tap clears the text and
                // restores the voice icon; otherwise it starts speech recognition, answered in
                // onActivityResult with code 1, and shows a toast if no activity can handle it.
                if (clearMode) {
                    ivState.setImageResource(R.drawable.ic_coice_black);
                    editDesktopSearch.setText("");
                    clearMode = false;
                } else {
                    Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                    intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
                    intent.putExtra(RecognizerIntent.EXTRA_PROMPT, LauncherApplication.getInstance().getString(R.string.start_voice));
                    try {
                        startActivityForResult(intent, 1);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getApplicationContext(), R.string.start_voice_fail,
                                Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.iv_goto:
                // While webLoading, the button closes the result view, empties the input and shows
                // history, trending words and the keyboard again; otherwise it searches the typed
                // text and does nothing for empty input. hideKeyboard at the end runs in both
                // branches.
                if (webLoading) {
                    editDesktopSearch.setText("");
                    editDesktopSearch.setFocusable(true);
                    editDesktopSearch.setFocusableInTouchMode(true);
                    editDesktopSearch.requestFocus();
                    DeviceUtils.showKeyboard(DesktopSearchActivity.this, editDesktopSearch);
                    myWebView.stopLoading();
                    myWebView.removeAllViews();
                    myWebView.setVisibility(View.GONE);
                    scrollSearch.setVisibility(View.VISIBLE);
                    updateSectionVisibility(0);
                    updateSectionVisibility(1);
                    llApps.setVisibility(View.GONE);
                    webLoading = false;
                } else {
                    if (!TextUtils.isEmpty(editDesktopSearch.getText())) {
                        performSearch(editDesktopSearch.getText().toString(), 0);
                    }
                }
                FirebaseTracker.getInstance().logEvent("search_page_search_click");
                hideKeyboard();
                break;
            case R.id.ll_shear_plate:
                // Opens the copied URL in DesktopSearchWebActivity, records it in history, and
                // sets clipboardUrlSaved so SearchTextWatcher and onKeyDown keep the row hidden
                // afterwards.
                openWebPage(tvShearPlate.getText().toString());
                addToHistory(tvShearPlate.getText().toString());
                llShearPlate.setVisibility(View.GONE);
                clipboardUrlSaved = true;
                hideKeyboard();
                updateSectionVisibility(0);
                FirebaseTracker.getInstance().logEvent("search_URL_click");
                break;
            case R.id.iv_clear_history:
                hideKeyboard();
                View myView = llHistory;
                // The history section fades out over one second and stays transparent; the list
                // itself is emptied only when the fade ends, and that empty list reaches storage
                // in finish.
                AlphaAnimation myAnim = new AlphaAnimation(1.0f, 0.0f);
                myAnim.setDuration(1000);
                myAnim.setFillAfter(true);
                myView.startAnimation(myAnim);
                myAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public final void onAnimationEnd(Animation animation) {
                        history.clear();
                        llHistory.setVisibility(View.GONE);
                    }

                    @Override
                    public final void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public final void onAnimationStart(Animation animation) {
                    }
                });
                FirebaseTracker.getInstance().logEvent("search_history_clear_click");
                break;
        }
    }

    @Override
    public final BaseContract.BasePresenter createPresenter() {
        return new SearchPresenterImpl();
    }

    /**
     * 销毁WebView
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The WebView is emptied and destroyed after the rest of teardown, so nothing may use
        // myWebView after this.
        myWebView.removeAllViews();
        myWebView.destroy();
    }

    /**
     * 返回键：清空输入 | 网页可后退时后退 | 关闭搜索结果页
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back key trace: with text in the input, the text is cleared and webLoading forced true,
        // so unless goBack is possible the key returns to the lists and is consumed. Only with an
        // empty input, no page to go back to and webLoading false does the default handling run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            DeviceUtils.hideKeyboard(this, editDesktopSearch);

            if (!TextUtils.isEmpty(editDesktopSearch.getText())) {
                editDesktopSearch.setText("");
                webLoading = true;
                focusSearchInput();
            }
            if (myWebView.canGoBack()) {
                myWebView.goBack();
                return true;
            }

            if (webLoading) {
                myWebView.stopLoading();
                myWebView.removeAllViews();
                myWebView.setVisibility(View.GONE);
                scrollSearch.setVisibility(View.VISIBLE);
                // The copied-URL row is hidden here only once it has been used or found in
                // history; an unused one stays visible.
                if (clipboardUrlSaved) {
                    llShearPlate.setVisibility(View.GONE);
                }
                webLoading = false;
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * String events posted on the Otto bus, each re-applying one section's setting; unlike
     * updateSectionVisibility, these checks ignore whether the section's list is empty.
     */
    @Subscribe
    public void onReceive(String data) {
        if (TextUtils.equals(data, "EVENT_SEARCH_SHOW_TRENDING_WORDS")) {
            if (AppSettings.isSearchShowTrendingWords()) {
                llTab.setVisibility(View.VISIBLE);
                llTrendingWords.setVisibility(View.VISIBLE);
            } else {
                llTab.setVisibility(View.GONE);
                llTrendingWords.setVisibility(View.GONE);
            }
        }

        if (TextUtils.equals(data, "EVENT_SEARCH_SHOW_HISTORY")) {
            if (AppSettings.isSearchShowHistory()) {
                llHistory.setVisibility(View.VISIBLE);
            } else {
                llHistory.setVisibility(View.GONE);
            }
        }

        if (TextUtils.equals(data, "EVENT_SEARCH_SHOW_SUGGESTIONS")) {
            if (AppSettings.isSearchShowSuggestions()) {
                llSuggestions.setVisibility(View.VISIBLE);
                // Turning suggestions on fetches them again for the text currently in the input.
                fetchSuggestions(editDesktopSearch.getText().toString());
            } else {
                llSuggestions.setVisibility(View.GONE);
            }
        }

        if (TextUtils.equals(data, "EVENT_SWITCH_SEARCH_ENGINE")) {
            // An engine switch only changes the icon here; performSearch reads the engine setting
            // anew on every search.
            this.updateSettingIcon();
        }
    }

    /**
     * 使编辑文本获得焦点
     */

    private void focusSearchInput() {
        editDesktopSearch.setFocusable(true);
        editDesktopSearch.setFocusableInTouchMode(true);
        editDesktopSearch.requestFocus();
        // The window's soft input mode asks for the keyboard to stay visible while the input has
        // focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    private void checkClipboardUrl() {
        // Only the first clip item is examined, and any exception leaves the row and
        // clipboardUrlSaved as they were.
        try {
            ClipboardManager manager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = manager.getPrimaryClip();

            if (clipData != null) {
                ClipData.Item item = clipData.getItemAt(0);
                if (!TextUtils.isEmpty(item.getText())) {
                    String url = item.getText().toString();
                    // Text counts as a URL when it starts with http in any case and matches either
                    // check; it is offered only when no history entry equals it exactly.
                    if (url.toLowerCase().indexOf("http") == 0 &&
                            (Patterns.WEB_URL.matcher(url).matches() || URLUtil.isValidUrl(url))) {
                        clipboardUrlSaved = false;
                        for (int i = 0; i < history.size(); i++) {
                            if (url.equals(history.get(i).historyStr)) {
                                clipboardUrlSaved = true;
                            }
                        }
                        if (clipboardUrlSaved) {
                            llShearPlate.setVisibility(View.GONE);
                        } else {
                            tvShearPlate.setText(url);
                            llShearPlate.setVisibility(View.VISIBLE);
                            FirebaseTracker.getInstance().logEvent("search_URL_show");
                        }
                    }
                }
            } else {
                // An empty clipboard hides the row; a clip whose text is not a URL leaves both the
                // row and the flag unchanged.
                clipboardUrlSaved = true;
                llShearPlate.setVisibility(View.GONE);
            }
        } catch (Exception ignored) {
        }
    }

    private void updateSettingIcon() {
        // Uses the same 0, 1, 2 engine setting as performSearch, with unknown values shown like 0.
        switch (AppSettings.getSearchEngine()) {
            case 0:
                mGotoSettingIv.setImageResource(R.drawable.ic_search_hello);
                break;
            case 1:
                mGotoSettingIv.setImageResource(R.drawable.img_google);
                break;
            case 2:
                mGotoSettingIv.setImageResource(R.drawable.ic_search_yahoo);
                break;
            default:
                mGotoSettingIv.setImageResource(R.drawable.ic_search_hello);
                break;
        }
    }

    private void openWebPage(String url) {
        // DesktopSearchWebActivity receives the address in the "url" extra, the same key the
        // redirect hand-off in shouldOverrideUrlLoading uses.
        Intent intent = new Intent(DesktopSearchActivity.this, DesktopSearchWebActivity.class);
        intent.putExtra("url", url);
        startActivity(intent);
    }
}
