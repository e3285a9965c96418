package home.emoji.themes.wallpapers.funny.data.model.diy;

import com.google.gson.a.c_2;

import java.io.Serializable;

public final class WallpaperSortModel implements Serializable {
    /**
     * This matches the wp_cat_id argument of getWallpaperList.
     */
    @c_2(a = "wp_cat_id") public int wallpaperCatId;
    @c_2(a = "title") public String title;

    @Override
    public String toString() {
        return "WallpaperSortModel{"
                + "id=" + wallpaperCatId + ", title='" + title + '\'' + '}';
    }
}
