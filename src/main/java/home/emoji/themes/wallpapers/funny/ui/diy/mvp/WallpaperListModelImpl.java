/*
 * Loads one page of wallpapers for a category and feeds it to a WallpaperListView, backed by a
 * per-category cache. On a refresh, a non-empty cached list is shown before the request. The
 * previous request is then disposed, and a new one for 100 items from start runs on an IO thread
 * with results on the main thread. A non-empty refresh page is saved as the category's cache and
 * replaces the list, while a later page is appended; empty pages hide loading, and errors release
 * the subscription.
 */
package home.emoji.themes.wallpapers.funny.ui.diy.mvp;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import home.emoji.themes.wallpapers.funny.base.rx.ErrorConsumer;
import home.emoji.themes.wallpapers.funny.base.rx.ValueConsumer;
import home.emoji.themes.wallpapers.funny.data.model.diy.WallpaperModel;
import home.emoji.themes.wallpapers.funny.data.network.ServerClient;
import home.emoji.themes.wallpapers.funny.data.network.response.WallpaperResponse;
import home.emoji.themes.wallpapers.funny.data.preferences.WallpaperPrefs;
import home.emoji.themes.wallpapers.funny.util.RxUtils;
import home.emoji.themes.wallpapers.funny.util.ValueChecks;

import java.util.ArrayList;

public final class WallpaperListModelImpl implements WallpaperListContract.WallpaperListModel {

    Disposable disposable;

    @Override
    public void loadWallpapers(final WallpaperListContract.WallpaperListView view, final int categoryId, int start, final boolean isRefresh) {
        // The cached list of the category is shown first on a refresh
        final ArrayList<WallpaperModel> wallpaperList = WallpaperPrefs.getWallpaperList(String.valueOf(categoryId));
        // The cache is read on every call but shown only when refreshing, e.g. loading a second
        // page never repaints the cached first page.
        if (ValueChecks.isNotEmpty(wallpaperList)
                && ValueChecks.isNotNull(view)
                && isRefresh) {
            view.showList(wallpaperList);
            view.showNoNetwork();
        }
        RxUtils.dispose(disposable);
        // The page size is fixed at 100 and start comes from the caller. The category id is sent
        // as given, while the cache key is its string form, e.g. category 7 uses the key "7".
        disposable = ServerClient.ServerClientHolder.INSTANCE.service.getWallpaperList(categoryId, start, 100)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new WallpaperListCacheConsumer(view, wallpaperList))
                .subscribe(new ValueConsumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        WallpaperResponse body = (WallpaperResponse) o;
                        super.accept(body);
                        if (ValueChecks.isNotNull(view)) {
                            if (ValueChecks.isNotNull(body)) {
                                if (ValueChecks.isNotEmpty(body.wallpapers)) {
                                    if (isRefresh) {
                                        // Only refresh pages are cached, so the cache holds the
                                        // latest first load of the category and never the appended
                                        // pages.
                                        WallpaperPrefs.saveWallpaperList(String.valueOf(categoryId), body.wallpapers);
                                        view.showList(body.wallpapers);
                                    } else {
                                        view.appendList(body.wallpapers);
                                    }
                                } else {
                                    view.hideLoading();
                                }
                            }
                        }
                        if (ValueChecks.isNotNull(view)) {
                            view.showNoNetwork();
                        }
                    }
                }, new ErrorConsumer() {
                    @Override
                    public void accept(Throwable error) {
                        super.accept(error);
                        if (ValueChecks.isNotNull(view)) {
                            view.showNoNetwork();
                            view.showLoading();
                        }
                        RxUtils.dispose(disposable);
                    }
                });
    }
}
