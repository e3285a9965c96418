/*
 * Gson model for one hot word with an id, title, keyword and cover image URL. Only title is
 * public; the others have no accessor here and show up only in toString. The id is read as a
 * string.
 */
package home.emoji.themes.wallpapers.funny.data.model.hotwords;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * @brief 热词模块
 */
public final class HotWord implements Serializable {

    @SerializedName("id")
    private String hotWordId;
    @SerializedName("title")
    public String title;
    @SerializedName("keyword")
    private String keyword;
    @SerializedName("cover_image_url")
    private String coverImageUrl;

    @Override
    public String toString() {
        return "HotWord{"
                + "id='" + hotWordId + '\''
                + ", title='" + title + '\''
                + ", keyword='" + keyword + '\''
                + ", coverImageUrl='" + coverImageUrl + '\'' + '}';
    }
}
