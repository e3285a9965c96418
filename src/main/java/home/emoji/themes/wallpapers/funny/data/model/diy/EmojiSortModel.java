package home.emoji.themes.wallpapers.funny.data.model.diy;

import com.google.gson.a.c_2;

import java.io.Serializable;

public final class EmojiSortModel implements Serializable {

    @c_2(a = "em_cat_id")
    public int emojiSortId;
    @c_2(a = "image_url")
    public String imageUrl;
    @c_2(a = "head_image_url")
    public String headerImageUrl;
    @c_2(a = "author")
    public String author;
    @c_2(a = "title")
    private String title;
    @c_2(a = "descrip")
    public String description;
    @c_2(a = "rotate_image_url")
    private String rotateImageUrl;

    /**
     * This is an int flag, not a boolean. Callers compare it as a number.
     */
    @c_2(a = "is_ad")
    public int isAd;

    /**
     * This field has no annotation, so app code sets the ordering.
     */
    public int sortOrder;

    /**
     * Both getters turn null into "" so callers can skip null checks. The public string fields can
     * still be null.
     */
    public String getTitle() {
        return title == null ? "" : title;
    }

    public String getRotateImageUrl() {
        return rotateImageUrl == null ? "" : rotateImageUrl;
    }

    @Override
    public String toString() {
        // toString leaves out description, rotateImageUrl and sortOrder.
        return "EmojiSortModel{"
                + "id=" + emojiSortId
                + ", imageUrl='" + imageUrl + '\''
                + ", headerImageUrl='" + headerImageUrl + '\''
                + ", author='" + author + '\''
                + ", title='" + title + '\''
                + ", is_ad=" + isAd + '}';
    }


}
