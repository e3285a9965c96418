package home.emoji.themes.wallpapers.funny.data.preferences;

import android.support.annotation.Nullable;

import com.google.gson.b.i;

import home.emoji.themes.wallpapers.funny.data.model.diy.EmojiModel;
import home.emoji.themes.wallpapers.funny.data.model.diy.EmojiSortGroup;
import home.emoji.themes.wallpapers.funny.data.model.diy.WallpaperModel;
import home.emoji.themes.wallpapers.funny.data.model.diy.WallpaperSortModel;
import home.emoji.themes.wallpapers.funny.util.ValueChecks;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores lists and groups as JSON strings in CachePrefs. Each getter must use the same key and
 * element type as its matching saver.
 */
public final class WallpaperPrefs extends CachePrefs {

    public static ArrayList<WallpaperSortModel> getWallpaperSortCache() {
        com.google.gson.g gsonBuilder = new com.google.gson.g();
        gsonBuilder.a = true;
        com.google.gson.f gson = gsonBuilder.a();
        // A missing key reads as an empty string, and the check below swaps a flagged result for a
        // new ArrayList.
        String caches = getString2("PREF_WALLPAPER_SORT_CACHE", "");
        // The anonymous type-token subclass keeps the element type at runtime. The cast relies on
        // Gson building an ArrayList for a List type.
        ArrayList<WallpaperSortModel> data = (ArrayList<WallpaperSortModel>) gson.a(caches,
                new com.google.gson.c.a_2<List<WallpaperSortModel>>() {
                }.b);
        if (ValueChecks.isNullOrEmpty(data)) {
            data = new ArrayList<>();
        }
        return data;
    }

    public static ArrayList<WallpaperModel> getWallpaperList(String prefsKey) {
        com.google.gson.g gsonBuilder = new com.google.gson.g();
        gsonBuilder.a = true;
        com.google.gson.f gson = gsonBuilder.a();
        String caches = getString2(prefsKey, "");
        ArrayList<WallpaperModel> data = (ArrayList<WallpaperModel>) gson.a(caches,
                new com.google.gson.c.a_2<List<WallpaperModel>>() {
                }.b);
        if (ValueChecks.isNullOrEmpty(data)) {
            data = new ArrayList<>();
        }
        return data;
    }

    public static void saveEmojiSort(EmojiSortGroup groups) {
        com.google.gson.g gsonBuilder = new com.google.gson.g();
        gsonBuilder.a = true;
        // Must match the key read in getEmojiSort.
        putString("PREF_EMOJI_SORT_V2_CACHE", gsonBuilder.a().a(groups));
    }

    public static void saveWallpaperList(String prefsKey, ArrayList<WallpaperModel> data) {
        com.google.gson.g gsonBuilder = new com.google.gson.g();
        gsonBuilder.a = true;
        // Overwrites the whole stored list under the key rather than merging.
        putString(prefsKey, gsonBuilder.a().a(data));
    }

    public static void saveWallpaperSortCache(ArrayList<WallpaperSortModel> data) {
        com.google.gson.g gsonBuilder = new com.google.gson.g();
        gsonBuilder.a = true;
        // Must match the key read in getWallpaperSortCache.
        putString("PREF_WALLPAPER_SORT_CACHE", gsonBuilder.a().a(data));
    }

    @Nullable
    public static EmojiSortGroup getEmojiSort() {
        com.google.gson.g gsonBuilder = new com.google.gson.g();
        gsonBuilder.a = true;
        com.google.gson.f gson = gsonBuilder.a();
        String caches = getString2("PREF_EMOJI_SORT_V2_CACHE", "");
        // Unlike the list getters, a missing value returns null here instead of an empty object.
        if (caches.isEmpty()) {
            return null;
        }
        Object parsed = gson.a(caches, EmojiSortGroup.class);
        return (EmojiSortGroup) i.a(EmojiSortGroup.class).cast(parsed);
    }

    /**
     * Keys passed here hold EmojiModel lists. Reusing a wallpaper list key would parse the wrong
     * element type.
     */
    public static ArrayList<EmojiModel> getItemList(String prefsKey) {
        com.google.gson.g gsonBuilder = new com.google.gson.g();
        gsonBuilder.a = true;
        com.google.gson.f gson = gsonBuilder.a();
        String caches = getString2(prefsKey, "");
        ArrayList<EmojiModel> data = (ArrayList<EmojiModel>) gson.a(caches,
                new com.google.gson.c.a_2<List<EmojiModel>>() {
                }.b);
        if (ValueChecks.isNullOrEmpty(data)) {
            data = new ArrayList<>();
        }
        return data;
    }

    public static void saveItemList(String prefsKey, ArrayList<EmojiModel> data) {
        com.google.gson.g gsonBuilder = new com.google.gson.g();
        gsonBuilder.a = true;
        putString(prefsKey, gsonBuilder.a().a(data));
    }
}
