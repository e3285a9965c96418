package home.emoji.themes.wallpapers.funny.ui.diy.mvp;

import home.emoji.themes.wallpapers.funny.base.rx.ErrorConsumer;
import home.emoji.themes.wallpapers.funny.base.rx.ValueConsumer;
import home.emoji.themes.wallpapers.funny.data.network.ServerClient;
import home.emoji.themes.wallpapers.funny.data.network.response.ThemeResponse;
import home.emoji.themes.wallpapers.funny.util.RxUtils;
import home.emoji.themes.wallpapers.funny.util.ValueChecks;

/**
 * Loads one page of themes from the server into a list view.
 */
public final class ThemeListModelImpl implements ThemeListContract.ThemeListModel {

    a.b.b.b_2 disposable;

    @Override
    public void loadThemes(final ThemeListContract.ThemeListView view, int start, int count, final boolean isRefresh) {

        disposable = ServerClient.ServerClientHolder.INSTANCE.service.getThemeList(start, count)
                .b(((a.b.g.a_2) null).b())
                .a(((a.b.a.b.a_2) null).a())
                .a(new ThemeListDoneConsumer(view))
                .a(new ValueConsumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        ThemeResponse body = (ThemeResponse) o;
                        super.accept(body);
                        if (ValueChecks.isNotNull(view)) {
                            if (ValueChecks.isNotNull(body)) {
                                if (ValueChecks.isNotEmpty(body.themes)) {
                                    // A refresh replaces the shown list, and later pages are
                                    // appended to it.
                                    if (isRefresh) {
                                        view.showList(body.themes);
                                    } else {
                                        view.appendList(body.themes);
                                    }
                                } else {
                                    // An empty page only hides loading and leaves the shown list
                                    // as it is.
                                    view.hideLoading();
                                }
                            }
                        }
                        view.showNoNetwork();
                    }
                }, new ErrorConsumer() {
                    @Override
                    public void accept(Throwable error) {
                        super.accept(error);
                        if (ValueChecks.isNotNull(view)) {
                            view.showNoNetwork();
                            view.showLoading();
                        }
                        // The request is disposed of after an error, so the field does not keep a
                        // failed request.
                        RxUtils.dispose(disposable);
                    }
                });
    }
}
