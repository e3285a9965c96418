/*
 * Gson model for one launcher theme: its id, package name and title, its theme, cover, wallpaper
 * and pop-up URLs, a list of preview URLs and an integer type.
 */
package home.emoji.themes.wallpapers.funny.data.model.diy;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public final class ThemeModel implements Serializable {

    @SerializedName("th_id")
    public int themeId;
    @SerializedName("package_name")
    public String packageName;
    @SerializedName("title")
    public String title;
    @SerializedName("theme_url")
    public String themeUrl;
    @SerializedName("cover_url")
    public String coverUrl;
    @SerializedName("wallpaper_url")
    public String wallpaperUrl;
    @SerializedName("preview") public ArrayList<String> preview;
    @SerializedName("pop_ups_url")
    public String popUpsUrl;
    @SerializedName("type")
    public int type;
    /**
     * Gson builds this class through its implicit no-argument constructor, so the initializer runs
     * and true survives when the JSON lacks is_same. The field is left out of toString.
     */
    @SerializedName("is_same")
    public boolean isSame = true;

    @Override
    public String toString() {
        return "ThemeModel{"
                + "id=" + themeId
                + ", packageName='" + packageName + '\''
                + ", title='" + title + '\''
                + ", themeUrl='" + themeUrl + '\''
                + ", coverUrl='" + coverUrl + '\''
                + ", wallpaperUrl='" + wallpaperUrl + '\''
                + ", preview=" + preview
                + ", popUpsUrl='" + popUpsUrl + '\''
                + ", type=" + type + '}';
    }
}
