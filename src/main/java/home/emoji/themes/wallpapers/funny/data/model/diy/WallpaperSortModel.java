/*
 * Gson model for one wallpaper category: its numeric id under wp_cat_id, the same key name the
 * wallpaper list request uses as its query parameter, and its title.
 */
package home.emoji.themes.wallpapers.funny.data.model.diy;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class WallpaperSortModel implements Serializable {
    @SerializedName("wp_cat_id") public int wallpaperCatId;
    @SerializedName("title") public String title;

    @Override
    public String toString() {
        return "WallpaperSortModel{"
                + "id=" + wallpaperCatId + ", title='" + title + '\'' + '}';
    }
}
