/*
 * Runs when a theme list request is subscribed to, and puts a non-null view into its empty state
 * before any result arrives. ThemeListModelImpl installs it through doOnSubscribe.
 */
package home.emoji.themes.wallpapers.funny.ui.diy.mvp;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import home.emoji.themes.wallpapers.funny.util.ValueChecks;

final class ThemeListDoneConsumer implements Consumer<Disposable> {

    final private ThemeListContract.ThemeListView view;

    ThemeListDoneConsumer(ThemeListContract.ThemeListView view) {
        this.view = view;
    }

    @Override
    public void accept(Disposable d) {
        if (ValueChecks.isNotNull(view)) {
            view.showEmpty();
        }
    }
}
