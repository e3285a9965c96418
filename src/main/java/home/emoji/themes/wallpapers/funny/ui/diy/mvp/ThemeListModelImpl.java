/*
 * Fetches one page of themes from the server and passes it to a ThemeListView. Each loadThemes
 * call first disposes the previous request, so only the newest page load stays live. The request
 * runs on an IO thread and results arrive on the main thread, where a non-empty page either
 * replaces the list on refresh or is appended otherwise. An empty page hides the loading indicator
 * instead, and an error releases the subscription.
 */
package home.emoji.themes.wallpapers.funny.ui.diy.mvp;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import home.emoji.themes.wallpapers.funny.base.rx.ErrorConsumer;
import home.emoji.themes.wallpapers.funny.base.rx.ValueConsumer;
import home.emoji.themes.wallpapers.funny.data.network.ServerClient;
import home.emoji.themes.wallpapers.funny.data.network.response.ThemeResponse;
import home.emoji.themes.wallpapers.funny.util.RxUtils;
import home.emoji.themes.wallpapers.funny.util.ValueChecks;

public final class ThemeListModelImpl implements ThemeListContract.ThemeListModel {

    Disposable disposable;

    @Override
    public void loadThemes(final ThemeListContract.ThemeListView view, int start, int count, final boolean isRefresh) {

        // Disposing first stops an older page from arriving after a newer one, e.g. a refresh
        // started while a later page is still loading.
        RxUtils.dispose(disposable);
        disposable = ServerClient.ServerClientHolder.INSTANCE.service.getThemeList(start, count)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new ThemeListDoneConsumer(view))
                .subscribe(new ValueConsumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        ThemeResponse body = (ThemeResponse) o;
                        super.accept(body);
                        if (ValueChecks.isNotNull(view)) {
                            if (ValueChecks.isNotNull(body)) {
                                if (ValueChecks.isNotEmpty(body.themes)) {
                                    // isRefresh replaces the shown themes with this page;
                                    // otherwise the page is appended after the themes already
                                    // shown.
                                    if (isRefresh) {
                                        view.showList(body.themes);
                                    } else {
                                        view.appendList(body.themes);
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
                        // Releases the failed request so the field no longer holds a live
                        // subscription.
                        RxUtils.dispose(disposable);
                    }
                });
    }
}
