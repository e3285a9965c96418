/*
 * Gson model for one emoji with its full image URL, thumbnail URL and numeric id. The thumbnail
 * URL is private, has no accessor here and appears only in toString.
 */
package home.emoji.themes.wallpapers.funny.data.model.diy;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class EmojiModel implements Serializable {

    @SerializedName("image_url")
    public String imageUrl;
    @SerializedName("thum_url")
    private String thumbUrl;
    @SerializedName("em_id")
    public int emojiId;

    @Override
    public String toString() {
        return "EmojiModel{"
                + "imgUrl='" + imageUrl + '\''
                + ", thum_url='" + thumbUrl + '\''
                + ", id=" + emojiId + '}';
    }
}
