/*
 * Holds one image's path, title, date added, checked and hidden flags, thumbnail path and
 * rotation, and carries them, along with index, across a Parcel.
 */
package home.emoji.themes.wallpapers.funny.ui.clean.source.model;

import android.os.Parcel;
import android.os.Parcelable;

public class LocalImage implements Parcelable {
    private String path;
    private String title;
    private long dateAdded;
    private boolean checked;
    private boolean hidden;
    private String thumbnailPath;
    private int rotation;
    /**
     * Package-visible, unlike the other fields, so code in the same package can set it directly.
     */
    int index;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is path, title, index, date, checked, hidden, thumbnail, rotation; the
        // Parcel constructor reads in the same order, so any change must be made in both places.
        dest.writeString(this.path);
        dest.writeString(this.title);
        dest.writeInt(this.index);
        dest.writeLong(this.dateAdded);
        // Each boolean travels as one byte, 1 for true and 0 for false; reading treats any nonzero
        // byte as true.
        dest.writeByte(this.checked ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hidden ? (byte) 1 : (byte) 0);
        dest.writeString(this.thumbnailPath);
        dest.writeInt(this.rotation);
    }

    public LocalImage() {
    }

    protected LocalImage(Parcel in) {
        this.path = in.readString();
        this.title = in.readString();
        this.index = in.readInt();
        this.dateAdded = in.readLong();
        this.checked = in.readByte() != 0;
        this.hidden = in.readByte() != 0;
        this.thumbnailPath = in.readString();
        this.rotation = in.readInt();
    }

    public static final Parcelable.Creator<LocalImage> CREATOR = new Parcelable.Creator<LocalImage>() {
        @Override
        public LocalImage createFromParcel(Parcel source) {
            return new LocalImage(source);
        }

        @Override
        public LocalImage[] newArray(int size) {
            return new LocalImage[size];
        }
    };
}
