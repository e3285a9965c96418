/*
 * Theme list view, model and presenter built on the shared list contract. Themes load by start
 * offset and count, and isRefresh picks between replacing and appending the list.
 */
package home.emoji.themes.wallpapers.funny.ui.diy.mvp;

import home.emoji.themes.wallpapers.funny.base.ListContract;

public interface ThemeListContract extends ListContract {

    interface ThemeListView extends ListView2 {}

    interface ThemeListModel extends ListModel {
        void loadThemes(ThemeListView view, int start, int count, boolean isRefresh);
    }

    interface ThemeListPresenter extends ListPresenter<ThemeListView> {
        void loadThemes(int start, int count, boolean isRefresh);
    }
}
