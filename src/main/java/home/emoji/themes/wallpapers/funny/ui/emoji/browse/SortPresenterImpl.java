/*
 * Shows the emoji sort group from the preferences cache at once when one exists, then fetches a
 * fresh group from the server and stores it. A fetched group reaches the view only when nothing
 * was cached. With a cache, the screen keeps the old group until the next load reads the new one
 * from storage. An unsuccessful response shows the empty state, and a thrown error ends with
 * loading hidden.
 */
package home.emoji.themes.wallpapers.funny.ui.emoji.browse;

import home.emoji.themes.wallpapers.funny.base.rx.ErrorConsumer;
import home.emoji.themes.wallpapers.funny.base.rx.ValueConsumer;
import home.emoji.themes.wallpapers.funny.data.model.diy.EmojiSortGroup;
import home.emoji.themes.wallpapers.funny.data.network.ServerClient;
import home.emoji.themes.wallpapers.funny.data.network.response.ApiResponse;
import home.emoji.themes.wallpapers.funny.data.preferences.WallpaperPrefs;
import home.emoji.themes.wallpapers.funny.util.RxUtils;
import home.emoji.themes.wallpapers.funny.util.ValueChecks;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public final class SortPresenterImpl implements SortContract.SortPresenter {

    /**
     * Latest request, replaced on each load and disposed on error or detach.
     */
    Disposable disposable;

    @Override
    public void loadSorts(final SortContract.SortView view) {
        // Show the cached sorts first, then refresh them from the server
        final EmojiSortGroup oldData = WallpaperPrefs.getEmojiSort();
        if(ValueChecks.isNotNull(oldData) && ValueChecks.isNotNull(view)){
            view.showSorts(oldData);
            view.showLoading();
        }
        // Each call cancels the previous request, so detach has only the most recent one to cancel.
        // The fetch runs on the io scheduler and callbacks run on the main thread.
        RxUtils.dispose(disposable);
        disposable = ServerClient.Holder.INSTANCE.service
                .getEmojiSortsV2()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ValueConsumer<ApiResponse<EmojiSortGroup>>() {
                    @Override
                    public void accept(ApiResponse<EmojiSortGroup> response) throws Exception {
                        super.accept(response);
                        if (response.isSuccess()) {
                            if (ValueChecks.isNotNull(response.data)) {
                                // oldData is captured when loadSorts starts, so a cache written in
                                // the meantime by an earlier response does not change this check.
                                if((oldData == null) && ValueChecks.isNotNull(view)){
                                    view.showSorts(response.data);
                                    view.showLoading();
                                }
                                // Saved on every successful response that has data, even when the
                                // view is null, so later loads start from this group.
                                WallpaperPrefs.saveEmojiSort(response.data);

                            }
                        }else if (ValueChecks.isNotNull(view)) {
                            // Runs for an unsuccessful response even when a cached group is
                            // already on screen.
                            view.showEmptyState();
                        }
                    }

                }, new ErrorConsumer(){
                    @Override
                    public void accept(Throwable throwable) {
                        super.accept(throwable);
                        if(ValueChecks.isNotNull(view)) {
                            view.showLoading();
                            view.hideLoading();
                        }
                        RxUtils.dispose(disposable);
                    }
                });
    }



    @Override
    public void detach() {
        RxUtils.dispose(disposable);
    }
}
