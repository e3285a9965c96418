/*
 * Loads the wallpaper category list for a SortView, using the saved copy first and the server
 * second. loadSorts shows any cached sorts at once, then requests fresh ones on an IO thread and
 * handles the answer on the main thread. A non-empty answer is saved as the cache and is shown
 * only when no cache was shown before. The subscription is held in disposable so cancelLoad can
 * stop it, for example when the presenter detaches.
 */
package home.emoji.themes.wallpapers.funny.ui.diy.mvp;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import home.emoji.themes.wallpapers.funny.base.rx.ErrorConsumer;
import home.emoji.themes.wallpapers.funny.base.rx.ValueConsumer;
import home.emoji.themes.wallpapers.funny.data.model.diy.WallpaperSortModel;
import home.emoji.themes.wallpapers.funny.data.network.ServerClient;
import home.emoji.themes.wallpapers.funny.data.network.response.WallpaperSortResponse;
import home.emoji.themes.wallpapers.funny.data.preferences.WallpaperPrefs;
import home.emoji.themes.wallpapers.funny.util.RxUtils;
import home.emoji.themes.wallpapers.funny.util.ValueChecks;

import java.util.ArrayList;

public final class SortModelImpl implements WallpaperSortContract.SortModel {

    /**
     * Set by each loadSorts call, and disposed by cancelLoad or on error.
     */
    Disposable disposable;

    @Override
    public void cancelLoad() {
        RxUtils.dispose(disposable);
    }

    @Override
    public void loadSorts(final WallpaperSortContract.SortView view) {

        // Show the cached sorts before the request returns
        final ArrayList<WallpaperSortModel> sorts = WallpaperPrefs.getWallpaperSortCache();
        if (ValueChecks.isNotEmpty(sorts) && ValueChecks.isNotNull(view)) {
            view.showSorts(sorts);
            view.showLoading();
        }

        disposable = ServerClient.ServerClientHolder.INSTANCE.service.getWallpaperSorts()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ValueConsumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        WallpaperSortResponse body = (WallpaperSortResponse) o;
                        super.accept(body);
                        if (ValueChecks.isNotNull(body) && ValueChecks.isNotEmpty(body.wallpaperSorts)) {
                            // When the cache was already on screen, the network result is not
                            // shown; it is only stored through saveWallpaperSortCache.
                            if (ValueChecks.isEmptyList(sorts)) {
                                view.showSorts(body.wallpaperSorts);
                                view.showLoading();
                            }
                            WallpaperPrefs.saveWallpaperSortCache(body.wallpaperSorts);
                        } else {
                            view.showEmpty();
                        }
                    }
                }, new ErrorConsumer() {
                    @Override
                    public void accept(Throwable error) {
                        super.accept(error);
                        if (ValueChecks.isNotNull(view)) {
                            view.showLoading();
                            view.showError();
                        }
                        // The failed subscription is released here as well, so cancelLoad has
                        // nothing live left to stop.
                        RxUtils.dispose(disposable);
                    }
                });
    }
}
