/*
 * Gson response body whose JSON "data" array becomes a list of WallpaperModel items, next to the
 * status code and message from BaseResponse.
 */
package home.emoji.themes.wallpapers.funny.data.network.response;

import com.google.gson.annotations.SerializedName;

import home.emoji.themes.wallpapers.funny.data.model.diy.WallpaperModel;

import java.util.ArrayList;

public final class WallpaperResponse extends BaseResponse {
    @SerializedName("data")
    public ArrayList<WallpaperModel> wallpapers;

    @Override
    public final String toString() {
        // The label says mWallpapers, but the value printed is the wallpapers field.
        return "WallpaperResponse{mWallpapers=" + wallpapers + '}';
    }
}
