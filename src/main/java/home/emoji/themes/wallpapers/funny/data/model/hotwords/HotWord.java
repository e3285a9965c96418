package home.emoji.themes.wallpapers.funny.data.model.hotwords;

import com.google.gson.a.c_2;

import java.io.Serializable;

/**
 * @brief 热词模块
 */
public final class HotWord implements Serializable {

    /**
     * Only title is public. The id, keyword and cover URL are reachable only through toString,
     * which labels hotWordId as "id".
     */
    @c_2(a = "id")
    private String hotWordId;
    @c_2(a = "title")
    public String title;
    @c_2(a = "keyword")
    private String keyword;
    @c_2(a = "cover_image_url")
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
