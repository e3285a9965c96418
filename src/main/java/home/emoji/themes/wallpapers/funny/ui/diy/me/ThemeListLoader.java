/*
 * Builds MineThemeFragment's theme list on the io thread. Candidate package names come from the
 * semicolon-separated string in LauncherPrefs, newest first. If that string is empty, all
 * non-system packages are checked instead. Each name is filtered through the fragment's
 * addThemeIfInstalled. The default entry is put at index 0, and the list is emitted once before
 * the stream completes.
 */
package home.emoji.themes.wallpapers.funny.ui.diy.me;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import android.text.TextUtils;

import home.emoji.themes.wallpapers.funny.data.model.diy.ThemeModel;
import home.emoji.themes.wallpapers.funny.data.preferences.LauncherPrefs;
import home.emoji.themes.wallpapers.funny.util.PackageUtils;
import home.emoji.themes.wallpapers.funny.util.ValueChecks;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

final class ThemeListLoader implements ObservableOnSubscribe<ArrayList<ThemeModel>> {
    private final MineThemeFragment fragment;

    ThemeListLoader(MineThemeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void subscribe(ObservableEmitter<ArrayList<ThemeModel>> e) {
        MineThemeFragment themeFragment = fragment;
        List<ThemeModel> themeList = new ArrayList();

        String themes = LauncherPrefs.getThemeInLocal();
        if (!TextUtils.isEmpty(themes)) {
            // stored oldest first, shown newest first
            List<String> recentThemes = new ArrayList(Arrays.asList(themes.split(";")));
            Collections.reverse(recentThemes);
            for (String pkg : recentThemes) {
                if (!ValueChecks.isEmpty(pkg)) {
                    themeFragment.addThemeIfInstalled(themeList, pkg);
                }
            }
        } else {
            // With no stored history, every non-system package is a candidate, and
            // addThemeIfInstalled keeps only the theme packages.
            for (String pkg : PackageUtils.getNonSystemPackages()) {
                themeFragment.addThemeIfInstalled(themeList, pkg);
            }
        }
        // the default theme entry always comes first
        ThemeModel model = new ThemeModel();
        model.type = 0;
        model.packageName = "";
        // Type 0 with an empty package is the entry the item click turns into the default-theme
        // broadcast.
        themeList.add(0, model);
        // The cast holds because themeList was created as an ArrayList.
        e.onNext((ArrayList<ThemeModel>) themeList);
        e.onComplete();
    }
}
