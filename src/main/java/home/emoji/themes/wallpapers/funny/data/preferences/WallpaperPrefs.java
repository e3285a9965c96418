/*
 * Caches wallpaper lists, wallpaper sort groups, emoji lists and the emoji sort group as JSON
 * strings in the cache preferences file. Each save serializes with Gson and writes null fields
 * explicitly, and each read parses the string back with a fresh Gson instance. The list readers
 * hand back an empty list when nothing usable is stored, while getEmojiSort returns null. A reader
 * must be given the same key that its matching save used.
 */
package home.emoji.themes.wallpapers.funny.data.preferences;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import home.emoji.themes.wallpapers.funny.data.model.diy.EmojiModel;
import home.emoji.themes.wallpapers.funny.data.model.diy.EmojiSortGroup;
import home.emoji.themes.wallpapers.funny.data.model.diy.WallpaperModel;
import home.emoji.themes.wallpapers.funny.data.model.diy.WallpaperSortModel;
import home.emoji.themes.wallpapers.funny.util.ValueChecks;

import java.util.ArrayList;
import java.util.List;

public final class WallpaperPrefs extends CachePrefs {

    /**
     * Paired with saveWallpaperSortCache through the fixed key PREF_WALLPAPER_SORT_CACHE.
     */
    public static ArrayList<WallpaperSortModel> getWallpaperSortCache() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.serializeNulls();
        Gson gson = gsonBuilder.create();
        String caches = getString2("PREF_WALLPAPER_SORT_CACHE", "");
        // The TypeToken carries the element type past erasure; the cast relies on Gson building an
        // ArrayList for a List target, which is its default.
        ArrayList<WallpaperSortModel> data = (ArrayList<WallpaperSortModel>) gson.fromJson(caches,
                new TypeToken<List<WallpaperSortModel>>() {
                }.getType());
        // Anything the check reports as null or empty is replaced by a new ArrayList, so callers
        // get a mutable list they can add to without a null check.
        if (ValueChecks.isNullOrEmpty(data)) {
            data = new ArrayList<>();
        }
        return data;
    }

    /**
     * The caller picks the key, and wallpaper and emoji lists share one file, so getItemList with
     * the same key would read wallpaper JSON as emoji entries.
     */
    public static ArrayList<WallpaperModel> getWallpaperList(String prefsKey) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.serializeNulls();
        Gson gson = gsonBuilder.create();
        String caches = getString2(prefsKey, "");
        ArrayList<WallpaperModel> data = (ArrayList<WallpaperModel>) gson.fromJson(caches,
                new TypeToken<List<WallpaperModel>>() {
                }.getType());
        if (ValueChecks.isNullOrEmpty(data)) {
            data = new ArrayList<>();
        }
        return data;
    }

    public static void saveEmojiSort(EmojiSortGroup groups) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.serializeNulls();
        putString("PREF_EMOJI_SORT_V2_CACHE", gsonBuilder.create().toJson(groups));
    }

    public static void saveWallpaperList(String prefsKey, ArrayList<WallpaperModel> data) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.serializeNulls();
        putString(prefsKey, gsonBuilder.create().toJson(data));
    }

    public static void saveWallpaperSortCache(ArrayList<WallpaperSortModel> data) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.serializeNulls();
        putString("PREF_WALLPAPER_SORT_CACHE", gsonBuilder.create().toJson(data));
    }

    @Nullable
    public static EmojiSortGroup getEmojiSort() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.serializeNulls();
        Gson gson = gsonBuilder.create();
        // When nothing is saved under PREF_EMOJI_SORT_V2_CACHE, null is returned, so callers must
        // handle that case as the annotation says.
        String caches = getString2("PREF_EMOJI_SORT_V2_CACHE", "");
        if (caches.isEmpty()) {
            return null;
        }
        return gson.fromJson(caches, EmojiSortGroup.class);
    }

    public static ArrayList<EmojiModel> getItemList(String prefsKey) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.serializeNulls();
        Gson gson = gsonBuilder.create();
        String caches = getString2(prefsKey, "");
        ArrayList<EmojiModel> data = (ArrayList<EmojiModel>) gson.fromJson(caches,
                new TypeToken<List<EmojiModel>>() {
                }.getType());
        if (ValueChecks.isNullOrEmpty(data)) {
            data = new ArrayList<>();
        }
        return data;
    }

    public static void saveItemList(String prefsKey, ArrayList<EmojiModel> data) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.serializeNulls();
        putString(prefsKey, gsonBuilder.create().toJson(data));
    }
}
