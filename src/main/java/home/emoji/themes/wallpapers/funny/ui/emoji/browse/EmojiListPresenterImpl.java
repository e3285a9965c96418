/*
 * Fetches one batch of emojis for a page and passes the whole response to the view. Each call
 * cancels the previous request, and detach cancels the latest one. The fetch runs on the io
 * scheduler with results on the main thread, and nothing is written to the cache.
 */
package home.emoji.themes.wallpapers.funny.ui.emoji.browse;

import home.emoji.themes.wallpapers.funny.base.rx.ErrorConsumer;
import home.emoji.themes.wallpapers.funny.base.rx.ValueConsumer;
import home.emoji.themes.wallpapers.funny.data.network.ServerClient;
import home.emoji.themes.wallpapers.funny.data.network.response.EmojiResponse;
import home.emoji.themes.wallpapers.funny.data.preferences.WallpaperPrefs;
import home.emoji.themes.wallpapers.funny.util.RxUtils;
import home.emoji.themes.wallpapers.funny.util.ValueChecks;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public final class EmojiListPresenterImpl implements EmojiListContract.EmojiListPresenter {
    Disposable disposable;
    @Override
    public void loadEmojis(final EmojiListContract.EmojiListView view, final int page) {
        // Caching of this list is switched off
        final boolean saveToCache = false;
        RxUtils.dispose(disposable);
        // The three arguments to getEmojiList are page followed by the fixed values 1 and 100.
        disposable = ServerClient.Holder.INSTANCE.service.getEmojiList(page, 1, 100)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ValueConsumer<EmojiResponse>() {
                    @Override
                    public void accept(EmojiResponse response) throws Exception {
                        super.accept(response);
                        // A null view, a null response or an empty emoji list leaves the view
                        // untouched, so the view gets no signal for an empty page.
                        if(ValueChecks.isNotNull(view) && ValueChecks.isNotNull(response) && ValueChecks.isNotEmpty(response.emojis)){
                            if(saveToCache) {
                                WallpaperPrefs.saveItemList(String.valueOf(page), response.emojis);
                            }
                            view.showEmojiList(response);
                        }
                    }
                }, new ErrorConsumer(){
                    @Override
                    public void accept(Throwable throwable) {
                        super.accept(throwable);
                        // Errors are not reported to the view; the request is only disposed.
                        RxUtils.dispose(disposable);
                    }
                });
    }

    @Override
    public void detach() {
        RxUtils.dispose(disposable);
    }
}
