/*
 * Loads one page of grouped category lists for the more-emojis screen and keeps the shared page
 * counter of EmojiMorePagePresenter in step with what actually loaded. A load-more that cannot
 * run, because the device is offline or the request fails, decrements the counter and so undoes
 * the increment made by loadMore. Results arrive on the main thread; refresh replaces the view's
 * data and load-more appends to it. Each call cancels the previous request, and detach cancels the
 * latest.
 */
package home.emoji.themes.wallpapers.funny.ui.emoji.browse;

import android.content.Context;

import home.emoji.themes.wallpapers.funny.base.rx.ErrorConsumer;
import home.emoji.themes.wallpapers.funny.base.rx.ValueConsumer;
import home.emoji.themes.wallpapers.funny.data.model.diy.EmojiCategoryLists;
import home.emoji.themes.wallpapers.funny.data.network.NetworkUtils;
import home.emoji.themes.wallpapers.funny.data.network.ServerClient;
import home.emoji.themes.wallpapers.funny.data.network.response.ApiResponse;
import home.emoji.themes.wallpapers.funny.util.RxUtils;
import home.emoji.themes.wallpapers.funny.util.ValueChecks;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public final class EmojiMorePresenterImpl implements EmojiMoreContract.EmojiMorePresenter {
    /**
     * Latest request, replaced on each load and disposed on error or detach.
     */
    Disposable disposable;

    @Override
    public void loadMoreEmojis(Context context, final EmojiMoreContract.EmojiMoreView view, final boolean refresh, int page) {
        // When offline with a view attached, it toggles the loading indicator and returns without
        // a request, and the page counter goes back. When offline with no view, the request is
        // still sent.
        if (!NetworkUtils.isNetworkAvailable(context) && ValueChecks.isNotNull(view)) {
            // Example: at page 3 a load-more raises the counter to 4; when offline it drops back
            // to 3, so the next attempt asks for 4 again. A refresh has already set the counter to
            // 1 and leaves it there.
            if (!refresh) {
                EmojiMorePagePresenter.page--;
            }
            view.showLoading();
            view.hideLoading();
            return;
        }

        RxUtils.dispose(disposable);
        // The page goes between the fixed values 2 and 10 in the call to getMoreEmojiList.
        disposable = ServerClient.Holder.INSTANCE.service.getMoreEmojiList(2, page, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ValueConsumer<ApiResponse<EmojiCategoryLists>>() {
                    @Override
                    public void accept(ApiResponse<EmojiCategoryLists> response) throws Exception {
                        super.accept(response);
                        if (ValueChecks.isNotNull(view)) {
                            if (ValueChecks.isNotNull(response) && ValueChecks.isNotNull(response.data)) {
                                // Whether or not category2 and category3 are both present, refresh
                                // shows the data, load-more appends it, and showLoading follows.
                                if (ValueChecks.isNotNull(response.data.category3) && ValueChecks.isNotNull(response.data.category2)) {
                                    if(!refresh) {
                                        view.appendEmojis(response.data);
                                    } else {
                                        view.showEmojis(response.data);
                                    }
                                    view.showLoading();

                                } else {
                                    if(refresh) {
                                        view.showEmojis(response.data);
                                    } else {
                                        view.appendEmojis(response.data);
                                    }
                                    view.showLoading();
                                }
                            } else {
                                // A null response or null data shows the empty state and, unlike
                                // an error, leaves the page counter advanced.
                                view.showEmptyState();
                            }
                        }
                    }
                }, new ErrorConsumer() {
                    @Override
                    public void accept(Throwable throwable) {
                        super.accept(throwable);
                        // The page that failed is asked for again by the next load-more.
                        if (!refresh) {
                            EmojiMorePagePresenter.page--;
                        }
                        // Calling showLoading and then hideLoading leaves the indicator hidden.
                        if (ValueChecks.isNotNull(view)) {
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
