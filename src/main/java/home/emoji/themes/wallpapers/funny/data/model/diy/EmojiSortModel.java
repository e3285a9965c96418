/*
 * Gson model for one emoji category with its image URLs, author, description and an ad flag. The
 * title and rotate image URL are private and are read through getters that turn null into an empty
 * string, so callers can use them without null checks.
 */
package home.emoji.themes.wallpapers.funny.data.model.diy;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class EmojiSortModel implements Serializable {

    @SerializedName("em_cat_id")
    public int emojiSortId;
    @SerializedName("image_url")
    public String imageUrl;
    @SerializedName("head_image_url")
    public String headerImageUrl;
    @SerializedName("author")
    public String author;
    @SerializedName("title")
    private String title;
    @SerializedName("descrip")
    public String description;
    @SerializedName("rotate_image_url")
    private String rotateImageUrl;

    @SerializedName("is_ad")
    public int isAd;

    /**
     * Has no SerializedName, so the default Gson reads it from a key named sortOrder if one is
     * present; otherwise it stays 0.
     */
    public int sortOrder;

    public String getTitle() {
        return title == null ? "" : title;
    }

    public String getRotateImageUrl() {
        return rotateImageUrl == null ? "" : rotateImageUrl;
    }

    @Override
    public String toString() {
        return "EmojiSortModel{"
                + "id=" + emojiSortId
                + ", imageUrl='" + imageUrl + '\''
                + ", headerImageUrl='" + headerImageUrl + '\''
                + ", author='" + author + '\''
                + ", title='" + title + '\''
                + ", is_ad=" + isAd + '}';
    }


}
