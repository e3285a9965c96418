package home.emoji.themes.wallpapers.funny.data.model.diy;

import com.google.gson.a.c_2;

import java.io.Serializable;

/**
 * Only imageUrl and emojiId are public. thumbUrl is seen only in toString, under the label
 * thum_url.
 */
public final class EmojiModel implements Serializable {

    @c_2(a = "image_url")
    public String imageUrl;
    @c_2(a = "thum_url")
    private String thumbUrl;
    @c_2(a = "em_id")
    public int emojiId;

    @Override
    public String toString() {
        return "EmojiModel{"
                + "imgUrl='" + imageUrl + '\''
                + ", thum_url='" + thumbUrl + '\''
                + ", id=" + emojiId + '}';
    }
}
