/*
 * Wires up the search screen on the UI thread: the history grid, the trending-words pager, the web
 * view and the search field listeners. It puts the history adapter on a 2-column grid with the
 * activity as item click handler. It then attaches the trending adapter, hooks the activity's
 * PageScrollHelper into that RecyclerView, and replaces its layout manager with a
 * HorizontalPageLayoutManager. The activity's history, trendingWords, pageHelper and view fields
 * must be set before it runs, and running it again would add a second text watcher.
 */
package home.emoji.themes.wallpapers.funny.search;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import home.emoji.themes.wallpapers.funny.search.adapter.HistoryAdapter;
import home.emoji.themes.wallpapers.funny.search.adapter.TrendingWordsAdapter;
import home.emoji.themes.wallpapers.funny.search.view.HorizontalPageLayoutManager;
import home.emoji.themes.wallpapers.funny.search.view.PageScrollHelper;

final class SearchViewSetupRunnable implements Runnable {
  private final DesktopSearchActivity activity;

  SearchViewSetupRunnable(DesktopSearchActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void run() {
      DesktopSearchActivity activity = this.activity;
      // The activity itself receives history item clicks, so it must implement the adapter's item
      // click listener.
      activity.rvHistory.setLayoutManager(new GridLayoutManager(activity, 2));
      activity.historyAdapter = new HistoryAdapter(activity, activity.history);
      activity.historyAdapter.setOnItemClickListener(activity);
      activity.rvHistory.setAdapter(activity.historyAdapter);
      activity.sectionAdapter = new TrendingWordsAdapter(activity, activity.trendingWords);
      activity.rvTrendingWords.setAdapter(activity.sectionAdapter);
      PageScrollHelper pageHelper = activity.pageHelper;
      RecyclerView recyclerView = activity.rvTrendingWords;
      if (recyclerView == null) {
          throw new IllegalArgumentException("recycleView must be not null");
      }
      // attach the page helper to the trending words list
      pageHelper.recyclerView = recyclerView;
      recyclerView.setOnFlingListener(pageHelper.flingListener);
      recyclerView.setOnScrollListener(pageHelper.scrollListener);
      recyclerView.setOnTouchListener(pageHelper.touchListener);
      // With a layout manager present, the helper records its scroll axis, checking vertical
      // before horizontal; it then cancels any running page animation and zeroes its tracked
      // positions and offsets so paging starts from the origin.
      RecyclerView.LayoutManager layoutManager = pageHelper.recyclerView.getLayoutManager();
      if (layoutManager != null) {
          if (layoutManager.canScrollVertically()) {
              pageHelper.scrollDirection = PageScrollHelper.ScrollDirection.VERTICAL;
          } else if (layoutManager.canScrollHorizontally()) {
              pageHelper.scrollDirection = PageScrollHelper.ScrollDirection.HORIZONTAL;
          } else {
              pageHelper.scrollDirection = PageScrollHelper.ScrollDirection.NONE;
          }
          if (pageHelper.scrollAnimator != null) {
              pageHelper.scrollAnimator.cancel();
          }
          pageHelper.lastY = 0;
          pageHelper.lastX = 0;
          pageHelper.offsetY = 0;
          pageHelper.offsetX = 0;
      }
      // Links the helper back to the activity after it is attached to the list.
      activity.pageHelper.activity = activity;
      activity.rvTrendingWords.setHorizontalScrollBarEnabled(true);
      // The pager manager is stored on the activity and set only after the helper is attached;
      // addPageIndicators runs once adapter and manager are both in place.
      activity.pageLayoutManager = new HorizontalPageLayoutManager(3, 2);
      activity.rvTrendingWords.setLayoutManager(activity.pageLayoutManager);
      activity.sectionAdapter.setOnItemClickListener(new TrendingWordsClickListener(activity));
      activity.addPageIndicators();
      activity.setupWebView();
      // The field's text watcher, focus, click and editor action listeners all share this
      // activity; the scroll panel's touch listener hides the keyboard.
      activity.editDesktopSearch.addTextChangedListener(new SearchTextWatcher(activity));
      activity.editDesktopSearch.setOnFocusChangeListener(new SearchFocusListener(activity));
      activity.editDesktopSearch.setOnClickListener(new SearchResetClickListener(activity));
      activity.editDesktopSearch.setOnEditorActionListener(new SearchEditorActionListener(activity));
      activity.scrollSearch.setOnTouchListener(new SearchTouchListener(activity));
  }
}
