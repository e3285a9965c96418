/*
 * Gson response body whose JSON "data" array of plain strings becomes the hot-word list, beside
 * the inherited code and message.
 */
package home.emoji.themes.wallpapers.funny.data.network.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class HotWordsResponse extends BaseResponse {
    @SerializedName("data")
    public ArrayList<String> hotWords;

    @Override
    public final String toString() {
        return "HotWordsResponse{hotWords=" + hotWords + '}';
    }
}
