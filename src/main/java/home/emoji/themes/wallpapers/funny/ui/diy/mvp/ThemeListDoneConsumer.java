package home.emoji.themes.wallpapers.funny.ui.diy.mvp;

import home.emoji.themes.wallpapers.funny.util.ValueChecks;

/**
 * Calls showEmpty on the view for any value it receives. A null view is skipped.
 */
final class ThemeListDoneConsumer implements a.b.d.d_2 {

    final private ThemeListContract.ThemeListView view;

    ThemeListDoneConsumer(ThemeListContract.ThemeListView view) {
        this.view = view;
    }

    @Override
    public void accept(Object o) {
        if (ValueChecks.isNotNull(view)) {
            view.showEmpty();
        }
    }
}
