/*
 * Takes the theme list that ThemeListLoader emits and, on the main thread that fetchPage observes
 * on, passes it to the fragment's showList and then calls showNoNetwork.
 */
package home.emoji.themes.wallpapers.funny.ui.diy.me;

import io.reactivex.functions.Consumer;

import home.emoji.themes.wallpapers.funny.data.model.diy.ThemeModel;

import java.util.ArrayList;

final class ThemeListConsumer implements Consumer<ArrayList<ThemeModel>> {
    private final MineThemeFragment fragment;

    ThemeListConsumer(MineThemeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(ArrayList<ThemeModel> themeModels) throws Exception {
        MineThemeFragment themeFragment = fragment;
        themeFragment.showList(themeModels);
        themeFragment.showNoNetwork();
    }
}
