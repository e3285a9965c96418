/*
 * Persists launcher settings and one-off flags as key/value pairs through the put and get helpers
 * it inherits, each getter pairing a fixed key with a default that applies until a setter has
 * written it. Lists of app names, emoji group names and recommended ids are kept as JSON arrays
 * built with Gson, and the emoji adders read, append to and rewrite the whole stored array. The
 * desktop grid is stored as a single "col x row" string that the width and height getters split
 * apart, so a layout must be saved before either is read.
 */
package home.emoji.themes.wallpapers.funny.data.preferences;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import home.LauncherApplication;
import home.emoji.themes.wallpapers.funny.R;
import home.emoji.themes.wallpapers.funny.ui.settings.grid.GridSizes;
import home.emoji.themes.wallpapers.funny.util.ValueChecks;

import java.util.ArrayList;

public final class LauncherPrefs extends PrefsHelper {
    /**
     * Resolved from the app's string resources when the class is first loaded, so the application
     * instance must exist by then; it is the default icon pack name and also one of the two names
     * isCustomIconPack treats as not custom.
     */
    public static final String defaultIconPackName = LauncherApplication.getInstance().getString(R.string
            .iconpack_dialog_hello_launcher_icon);

    /**
     * Writes the whole list as one JSON array string, replacing any earlier list; order and
     * duplicates are kept as given.
     */
    public static void setAppsInLauncher(final ArrayList<String> appsInLauncher) {
        final GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.serializeNulls();
        putString("PREF_KEY_APPS_IN_LAUNHCER", gsonBuilder.create().toJson(appsInLauncher));
    }

    /**
     * A missing key yields the empty-string default, which becomes a new empty list instead of
     * being handed to Gson; any other stored text is parsed back into a list of strings.
     */
    public static ArrayList<String> getAppsInLauncher() {
        final String json = getString("PREF_KEY_APPS_IN_LAUNHCER", "");
        final ArrayList<String> appsInLauncher;
        if (!json.isEmpty()) {
            final GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.serializeNulls();
            // The anonymous TypeToken subclass carries the generic type ArrayList<String>, which a
            // plain class literal cannot express.
            appsInLauncher = ((gsonBuilder.create()).fromJson(json, new TypeToken<ArrayList<String>>() {
            }.getType()));
        } else {
            appsInLauncher = (new ArrayList<>());
        }
        return appsInLauncher;
    }

    public static void setIconShapeType(final int value) {
        putInt("PREF_KEY_ICON_FONT_SETTINGS_ICON_SHAPE_TYPE", value);
    }

    /**
     * Zero is both the default and the value isIconShapeTypeSet reads as no shape chosen.
     */
    public static int getIconShapeType() {
        return getInt("PREF_KEY_ICON_FONT_SETTINGS_ICON_SHAPE_TYPE", 0);
    }

    public static void setIconSize(final int value) {
        putInt("PREF_KEY_ICON_FONT_SETTINGS_ICON_SIZE", value);
    }

    public static void setIconLabelSize(final int value) {
        putInt("PREF_KEY_ICON_FONT_SETTINGS_ICON_LABEL_SIZE", value);
    }

    public static void setIconLabelColor(final String value) {
        putString("PREF_KEY_ICON_FONT_SETTINGS_LABEL_COLOR", value);
    }

    public static void setShowBottomText(final boolean value) {
        putBoolean("PREF_KEY_IS_SHOW_BOTTOM_TEXT", value);
    }

    public static boolean isShowBottomText() {
        return getBoolean("PREF_KEY_IS_SHOW_BOTTOM_TEXT", false);
    }

    /**
     * With isRawValue true the stored number comes back unchanged (100 when never set); otherwise
     * it is passed through GridSizes.getAdjustedIconSize first.
     */
    public static int getIconSize(final boolean isRawValue) {
        final int rawValue = getInt("PREF_KEY_ICON_FONT_SETTINGS_ICON_SIZE", 100);
        return isRawValue ? rawValue : GridSizes.getAdjustedIconSize(rawValue);
    }

    /**
     * Uses the same GridSizes.getAdjustedIconSize conversion and the same default of 100 as the
     * icon size.
     */
    public static int getIconLabelSize(final boolean isRawValue) {
        final int rawValue = getInt("PREF_KEY_ICON_FONT_SETTINGS_ICON_LABEL_SIZE", 100);
        return isRawValue ? rawValue : GridSizes.getAdjustedIconSize(rawValue);
    }

    public static String getIconLabelColor() {
        return getString("PREF_KEY_ICON_FONT_SETTINGS_LABEL_COLOR", "");
    }

    public static boolean isIconShapeTypeSet() {
        return getIconShapeType() != 0;
    }

    /**
     * Only hideEmojiPop writes this key, so once hidden it stays hidden.
     */
    public static boolean isShowEmojiPop() {
        return getBoolean("PREF_KEY_EMOJI_IS_SHOW_POP", true);
    }

    public static void hideEmojiPop() {
        putBoolean("PREF_KEY_EMOJI_IS_SHOW_POP", false);
    }

    public static void setThemeNewThemePkg(final String value) {
        putString("PREF_KEY_THEME_NEW_THEME_PKG", value);
    }

    public static void setThemeInLocal(final String value) {
        putString("PREF_KEY_THEME_IN_LOCAL", value);
    }

    public static String getThemeInLocal() {
        return getString("PREF_KEY_THEME_IN_LOCAL", "");
    }

    public static String getThemeNewThemePkg() {
        return getString("PREF_KEY_THEME_NEW_THEME_PKG", "");
    }

    public static void setEmojiLastTimeShowLauncherGuide(final long time) {
        putLong("PREF_KEY_EMOJI_LAST_TIME_SHOW_LAUNCHER_GUIDE", time);
    }

    public static long getEmojiLastTimeShowLauncherGuide() {
        return getLong("PREF_KEY_EMOJI_LAST_TIME_SHOW_LAUNCHER_GUIDE");
    }

    public static void setUndoDefLauncherShowTime(final long time) {
        putLong("PREF_KEY_UNDO_DEF_LAUNCHER_SHOW_TIME", time);
    }

    public static long getUndoDefLauncherShowTime() {
        return getLong("PREF_KEY_UNDO_DEF_LAUNCHER_SHOW_TIME");
    }

    public static void setDesktopLayoutType(final String value) {
        putString("PREF_KEY_DESKTOP_LAYOUT_TYPE", value);
    }

    /**
     * Encodes the grid as "col x row"; col 4 and row 5 store "4 x 5", which the width and height
     * getters split back into 4 and 5.
     */
    public static void setDesktopLayout(final int col, final int row) {
        setDesktopLayoutType(col + " x " + row);
    }

    public static String getDesktopLayoutType() {
        return getString("PREF_KEY_DESKTOP_LAYOUT_TYPE", "");
    }

    /**
     * Takes the part after " x " as the row count; with the empty default there is no second part
     * and the index throws, so a layout must have been stored first.
     */
    public static int getDesktopLayoutHeight() {
        return Integer.parseInt(getDesktopLayoutType().split(" x ")[1]);
    }

    /**
     * Takes the part before " x " as the column count; with the empty default that part is "" and
     * parseInt throws NumberFormatException.
     */
    public static int getDesktopLayoutWidth() {
        return Integer.parseInt(getDesktopLayoutType().split(" x ")[0]);
    }

    public static void setRoundIconSelected(final boolean value) {
        putBoolean("PREF_KEY_CHECK_LAUNCHER_ROUND", value);
    }

    public static boolean isLauncherRound() {
        return getBoolean("PREF_KEY_CHECK_LAUNCHER_ROUND", false);
    }

    public static boolean isNewEmojiRemind() {
        return getBoolean("PREF_KEY_IS_NEW_EMOJI_REMIND", true);
    }

    public static void setIsNewEmojiRemind(final boolean value) {
        putBoolean("PREF_KEY_IS_NEW_EMOJI_REMIND", value);
    }

    /**
     * True only when the stored name matches neither the system-icon nor the launcher-icon
     * resource string; an unset key falls back to defaultIconPackName, so a fresh install reads as
     * not custom.
     */
    public static boolean isCustomIconPack() {
        return !getIconPackageName().equals(LauncherApplication.getInstance().getString(R.string.iconpack_dialog_system_icon))
                && !getIconPackageName().equals(LauncherApplication.getInstance().getString(R.string.iconpack_dialog_hello_launcher_icon));
    }

    public static String getIconPackageName() {
        return getString("PREF_KEY_ICON_PACKAGE_NAME", defaultIconPackName);
    }

    public static void setIconPackageName(final String value) {
        putString("PREF_KEY_ICON_PACKAGE_NAME", value);
    }

    public static boolean isSetDefLauncher() {
        return getBoolean("PREF_KEY_SET_DEF_LAUNCHER", false);
    }

    public static void setDefLauncher() {
        putBoolean("PREF_KEY_SET_DEF_LAUNCHER", true);
    }

    public static boolean isCheckShowLauncherSearch() {
        return getBoolean("PREF_KEY_CHECK_SHOW_LAUNCHER_SEARCH", true);
    }

    public static void setCheckShowLauncherSearch(final boolean value) {
        putBoolean("PREF_KEY_CHECK_SHOW_LAUNCHER_SEARCH", value);
    }

    /**
     * Stored as a string, unlike the long show-time values, with empty meaning never stored.
     */
    public static void setWallpaperLastTimeShowDefLauncherGuide(final String time) {
        putString("PREF_KEY_WALLPAPER_LAST_TIME_SHOW_DEF_LAUNCHER_GUIDE", time);
    }

    public static String getWallpaperLastTimeShowDefLauncherGuide() {
        return getString("PREF_KEY_WALLPAPER_LAST_TIME_SHOW_DEF_LAUNCHER_GUIDE", "");
    }

    public static void setWallpaperLauncherGradeShowTime(final long time) {
        putLong("PREF_KEY_WALLPAPER_LAUNCHER_GRADE_SHOW_TIME", time);
    }

    public static long getWallpaperLauncherGradeShowTime() {
        return getLong("PREF_KEY_WALLPAPER_LAUNCHER_GRADE_SHOW_TIME");
    }

    public static void setLauncherGradeHasFive(final boolean hasFive) {
        putBoolean("PREF_KEY_LAUNCHER_GRADE_HAS_FIVE", hasFive);
    }

    public static boolean isLauncherGradeHasFive() {
        return getBoolean("PREF_KEY_LAUNCHER_GRADE_HAS_FIVE", false);
    }

    public static void setBoostLauncherGradeShowTime(final long time) {
        putLong("PREF_KEY_BOOST_LAUNCHER_GRADE_SHOW_TIME", time);
    }

    public static long getBoostLauncherGradeShowTime() {
        return getLong("PREF_KEY_BOOST_LAUNCHER_GRADE_SHOW_TIME");
    }

    public static void setCleanLauncherGradeShowTime(final long time) {
        putLong("PREF_KEY_CLEAN_LAUNCHER_GRADE_SHOW_TIME", time);
    }

    public static long getCleanLauncherGradeShowTime() {
        return getLong("PREF_KEY_CLEAN_LAUNCHER_GRADE_SHOW_TIME");
    }

    public static void setRecreateLauncher(final int times) {
        putInt("PREF_KEY_RECREATE_LAUNCHER", times);
    }

    public static int getRecreateLauncher() {
        return getInt("PREF_KEY_RECREATE_LAUNCHER", 0);
    }

    public static ArrayList<String> getEmojiNewOnRightTopList() {
        final GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.serializeNulls();
        final Gson gson = gsonBuilder.create();
        final String json = getString("PREF_KEY_EMOJI_NEW_ON_RIGHT_TOP", "");
        final ArrayList<String> value;
        if (!json.isEmpty()) {
            value = gson.fromJson(json, new TypeToken<ArrayList<String>>() {
            }.getType());
        } else {
            value = new ArrayList<>();
        }
        return value;
    }

    /**
     * Appends without checking for an existing entry, so adding the same name twice stores it
     * twice; the array is rewritten in full on every call.
     */
    public static void addEmojiNewOnRightTop(final String value) {
        final GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.serializeNulls();
        final Gson gson = gsonBuilder.create();
        final String json = getString("PREF_KEY_EMOJI_NEW_ON_RIGHT_TOP", "");
        // Parses the stored text directly, even when empty, instead of going through
        // getEmojiNewOnRightTopList.
        ArrayList<String> emojiGroupList = gson.fromJson(json, new TypeToken<ArrayList<String>>() {
        }.getType());

        // An empty stored value parses to null, so start a fresh list
        if (ValueChecks.isEmpty(emojiGroupList)) {
            emojiGroupList = new ArrayList<>();
        }

        emojiGroupList.add(value);

        final String newJsonList = gson.toJson(emojiGroupList);
        putString("PREF_KEY_EMOJI_NEW_ON_RIGHT_TOP", newJsonList);
    }

    /**
     * Gson is given the Integer element type so each stored number comes back as an Integer; an
     * unset key gives an empty list.
     */
    public static ArrayList<Integer> getEmojiRecommendList() {
        final GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.serializeNulls();
        final Gson gson = gsonBuilder.create();
        final String json = getString("PREF_KEY_EMOJI_RECOMMEND_LIST", "");
        final ArrayList<Integer> value;
        if (!json.isEmpty()) {
            value = gson.fromJson(json, new TypeToken<ArrayList<Integer>>() {
            }.getType());
        } else {
            value = new ArrayList<>();
        }
        return value;
    }

    /**
     * Reads through getEmojiRecommendList, appends the id even if already present and writes the
     * full array back; two calls with 7 store [7,7].
     */
    public static void addEmojiRecommend(final Integer id) {
        final GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.serializeNulls();
        final Gson gson = gsonBuilder.create();
        ArrayList<Integer> emojiRecommendList = getEmojiRecommendList();

        if (ValueChecks.isEmpty(emojiRecommendList)) {
            emojiRecommendList = new ArrayList<>();
        }

        emojiRecommendList.add(id);

        final String json = gson.toJson(emojiRecommendList);
        putString("PREF_KEY_EMOJI_RECOMMEND_LIST", json);
    }
}
