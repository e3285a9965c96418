/*
 * Gson response body whose JSON "data" array becomes a list of ThemeModel items, next to the code
 * and message from BaseResponse.
 */
package home.emoji.themes.wallpapers.funny.data.network.response;

import com.google.gson.annotations.SerializedName;

import home.emoji.themes.wallpapers.funny.data.model.diy.ThemeModel;

import java.util.ArrayList;

public final class ThemeResponse extends BaseResponse {
    @SerializedName("data")
    public ArrayList<ThemeModel> themes;

    @Override
    public final String toString() {
        // Prints the theme list only, not the inherited status fields.
        return "ThemeResponse{mThemes=" + themes + '}';
    }
}
