/*
 * Gson response body whose JSON "data" array becomes a list of EmojiModel items, next to the
 * inherited status code and message.
 */
package home.emoji.themes.wallpapers.funny.data.network.response;

import com.google.gson.annotations.SerializedName;

import home.emoji.themes.wallpapers.funny.data.model.diy.EmojiModel;

import java.util.ArrayList;

public final class EmojiResponse extends BaseResponse {
    @SerializedName("data")
    public ArrayList<EmojiModel> emojis;

    @Override
    public final String toString() {
        // The label says mEmojis, but the value printed is the emojis field.
        return "EmojiResponse{mEmojis=" + emojis + '}';
    }
}
