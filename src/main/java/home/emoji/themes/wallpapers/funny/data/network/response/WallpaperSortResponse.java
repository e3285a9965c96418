/*
 * Gson response body whose JSON "data" array becomes a list of WallpaperSortModel entries, beside
 * the inherited code and message from BaseResponse.
 */
package home.emoji.themes.wallpapers.funny.data.network.response;

import com.google.gson.annotations.SerializedName;

import home.emoji.themes.wallpapers.funny.data.model.diy.WallpaperSortModel;

import java.util.ArrayList;

public final class WallpaperSortResponse extends BaseResponse {
    @SerializedName("data")
    public ArrayList<WallpaperSortModel> wallpaperSorts;

    @Override
    public final String toString() {
        // Prints the wallpaper-sort list only, not the inherited status fields.
        return "WallpaperSortResponse{mWallpaperSorts=" + wallpaperSorts + '}';
    }
}
