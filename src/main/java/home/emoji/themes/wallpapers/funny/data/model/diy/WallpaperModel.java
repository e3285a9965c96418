/*
 * Model for one wallpaper that Gson fills from JSON and that Android can pass between components
 * as a Parcelable. writeToParcel and the Parcel constructor must handle the same five fields in
 * the same order: the two strings, then the wallpaper id, type and paperFrom. Changing one without
 * the other misreads every field after the change.
 */
package home.emoji.themes.wallpapers.funny.data.model.diy;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class WallpaperModel implements Parcelable {

    @SerializedName("image_url")
    public String imageUrl;
    @SerializedName("thum_url")
    public String thumbUrl;
    @SerializedName("wp_id")
    private int wallpaperId;
    @SerializedName("type")
    public int type;

    /**
     * Has no SerializedName; it is carried only through the parcel and toString.
     */
    public int paperFrom;

    public WallpaperModel() {

    }

    protected WallpaperModel(Parcel in) {
        imageUrl = in.readString();
        thumbUrl = in.readString();
        wallpaperId = in.readInt();
        type = in.readInt();
        paperFrom = in.readInt();
    }

    /**
     * Android looks up this static field by name to rebuild instances from a Parcel.
     */
    public static final Creator<WallpaperModel> CREATOR = new Creator<WallpaperModel>() {
        @Override
        public WallpaperModel createFromParcel(Parcel in) {
            return new WallpaperModel(in);
        }

        @Override
        public WallpaperModel[] newArray(int size) {
            return new WallpaperModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "WallpaperModel{"
                + "imgUrl='" + imageUrl + '\''
                + ", thumUrl='" + thumbUrl + '\''
                + ", id=" + wallpaperId
                + ", type=" + type
                + ", paperFrom=" + paperFrom + '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int i) {
        dest.writeString(imageUrl);
        dest.writeString(thumbUrl);
        dest.writeInt(wallpaperId);
        dest.writeInt(type);
        dest.writeInt(paperFrom);
    }
}
