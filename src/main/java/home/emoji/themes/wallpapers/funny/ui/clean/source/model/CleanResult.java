/*
 * Pairs the app list from a scan with the junk groups found, as two public fields with no checks.
 */
package home.emoji.themes.wallpapers.funny.ui.clean.source.model;

import home.emoji.themes.wallpapers.funny.ui.boost.model.BoostAppInfo;
import home.emoji.themes.wallpapers.funny.ui.clean.lib.model.JunkGroup;

import java.util.List;

public final class CleanResult {
    public List<BoostAppInfo> boostItems;
    public List<JunkGroup> junks;
}
