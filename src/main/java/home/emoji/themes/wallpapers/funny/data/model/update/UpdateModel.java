/*
 * Gson model for the upgrade config: message content, a path, and the forced and latest version
 * numbers. It implements neither Serializable nor Parcelable, and toString wraps the two ints in
 * quotes.
 */
package home.emoji.themes.wallpapers.funny.data.model.update;

import com.google.gson.annotations.SerializedName;

public final class UpdateModel {
    @SerializedName("content") public String content;
    @SerializedName("path")
    public String path;
    @SerializedName("force_version") public int forceVersion;
    @SerializedName("latest_version") public int latestVersion;

    @Override
    public String toString() {
        return "UpdateModel{"
                + "content='" + content + '\''
                + ", path='" + path + '\''
                + ", forceVersion='" + forceVersion + '\''
                + ", latestVersion='" + latestVersion + '\'' + '}';
    }
}
