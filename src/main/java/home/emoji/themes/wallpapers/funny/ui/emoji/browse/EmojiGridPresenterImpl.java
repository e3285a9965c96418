/*
 * Loads one page of the emoji grid for a category and updates the view from the cache, then from
 * the network result or the error. A single request runs on the io scheduler, and its results are
 * delivered on the main thread. On refresh, a non-empty response replaces the list and is cached
 * again; on load-more it is appended. The one Disposable field links successive calls.
 */
package home.emoji.themes.wallpapers.funny.ui.emoji.browse;

import home.emoji.themes.wallpapers.funny.base.rx.ErrorConsumer;
import home.emoji.themes.wallpapers.funny.base.rx.ValueConsumer;
import home.emoji.themes.wallpapers.funny.data.model.diy.EmojiModel;
import home.emoji.themes.wallpapers.funny.data.network.ServerClient;
import home.emoji.themes.wallpapers.funny.data.network.response.EmojiResponse;
import home.emoji.themes.wallpapers.funny.data.preferences.WallpaperPrefs;
import home.emoji.themes.wallpapers.funny.util.RxUtils;
import home.emoji.themes.wallpapers.funny.util.ValueChecks;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public final class EmojiGridPresenterImpl implements EmojiGridContract.EmojiGridPresenter{
    /**
     * Latest request, replaced on each call and disposed from the error callback.
     */
    Disposable disposable;
    @Override
    public void loadEmojiGrid(final EmojiGridContract.EmojiGridView view, final int category, int page, final int pageSize, final boolean refresh) {
        // On refresh, show the cached list until the server answers
        final ArrayList<EmojiModel> oldData = WallpaperPrefs.getItemList(String.valueOf(category));
        // Nothing is shown from the cache when the cached list is empty, the view is null, or
        // refresh is false.
        if (ValueChecks.isNotEmpty(oldData) && ValueChecks.isNotNull(view) && refresh) {
            view.showList(oldData);
            view.showNoNetwork();
        }
        // Each call cancels the previous request. EmojiGridMerger runs on the main thread for every
        // response, before the subscriber below.
        RxUtils.dispose(disposable);
        disposable = ServerClient.Holder.INSTANCE.service.getEmojiList(category, page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new EmojiGridMerger(view, oldData))
                .subscribe(new ValueConsumer<EmojiResponse>() {
                    @Override
                    public void accept(EmojiResponse response) throws Exception {
                        super.accept(response);
                        if (ValueChecks.isNotNull(view) && ValueChecks.isNotNull(response)) {
                            if (ValueChecks.isNotEmpty(response.emojis)) {
                                // On refresh, the new page becomes the cached list for the
                                // category, so the next refresh starts from it; a load-more page
                                // is only appended and is never cached.
                                if (refresh) {
                                    WallpaperPrefs.saveItemList(String.valueOf(category), response.emojis);
                                    view.showList(response.emojis);
                                } else {
                                    view.appendList(response.emojis);
                                }
                            }else{
                                // An empty page hides the loading indicator instead of changing
                                // the list.
                                view.hideLoading();
                            }

                        }
                        // Runs after every successful response while a view is present, whether or
                        // not the list changed.
                        if (ValueChecks.isNotNull(view)) {
                            view.showNoNetwork();
                        }
                    }
                }, new ErrorConsumer() {
                    @Override
                    public void accept(Throwable throwable) {
                        super.accept(throwable);
                        if (ValueChecks.isNotNull(view)) {
                            view.showNoNetwork();
                            view.showLoading();
                        }
                        RxUtils.dispose(disposable);
                    }
                });
    }
}
