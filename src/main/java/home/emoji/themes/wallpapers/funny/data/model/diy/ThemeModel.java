package home.emoji.themes.wallpapers.funny.data.model.diy;

import com.google.gson.a.c_2;

import java.io.Serializable;
import java.util.ArrayList;

public final class ThemeModel implements Serializable {

    @c_2(a = "th_id")
    public int themeId;
    @c_2(a = "package_name")
    public String packageName;
    @c_2(a = "title")
    public String title;
    @c_2(a = "theme_url")
    public String themeUrl;
    @c_2(a = "cover_url")
    public String coverUrl;
    @c_2(a = "wallpaper_url")
    public String wallpaperUrl;
    /**
     * This is a list of preview image URLs. It can be null, and toString then prints "null".
     */
    @c_2(a = "preview") public ArrayList<String> preview;
    @c_2(a = "pop_ups_url")
    public String popUpsUrl;
    @c_2(a = "type")
    public int type;
    /**
     * Starts as true unless it is set otherwise. toString leaves out isSame, so logs won't show
     * its value.
     */
    @c_2(a = "is_same")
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
