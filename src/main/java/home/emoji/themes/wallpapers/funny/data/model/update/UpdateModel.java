package home.emoji.themes.wallpapers.funny.data.model.update;

import com.google.gson.a.c_2;

public final class UpdateModel {
    @c_2(a = "content") public String content;
    @c_2(a = "path")
    public String path;
    /**
     * toString quotes forceVersion and latestVersion like strings, although both are ints.
     */
    @c_2(a = "force_version") public int forceVersion;
    @c_2(a = "latest_version") public int latestVersion;

    @Override
    public String toString() {
        return "UpdateModel{"
                + "content='" + content + '\''
                + ", path='" + path + '\''
                + ", forceVersion='" + forceVersion + '\''
                + ", latestVersion='" + latestVersion + '\'' + '}';
    }
}
