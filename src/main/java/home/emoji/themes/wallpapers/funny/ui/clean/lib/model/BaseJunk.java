package home.emoji.themes.wallpapers.funny.ui.clean.lib.model;

import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * One junk entry found by a scan: a file, a directory, an apk, an app cache or a running app.
 * Entries start checked, so a fresh scan selects everything it found. The icon is not parcelled.
 */
public class BaseJunk implements Parcelable {
    public String name;
    public String path;
    public String packageName;
    public String appName;
    public String label;
    public long size;
    public boolean checked = true;
    public boolean installed;
    public Drawable icon;

    public BaseJunk() {
    }

    protected BaseJunk(Parcel in) {
        name = in.readString();
        path = in.readString();
        packageName = in.readString();
        appName = in.readString();
        label = in.readString();
        size = in.readLong();
        checked = in.readByte() != 0;
        installed = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(path);
        dest.writeString(packageName);
        dest.writeString(appName);
        dest.writeString(label);
        dest.writeLong(size);
        dest.writeByte(checked ? (byte) 1 : (byte) 0);
        dest.writeByte(installed ? (byte) 1 : (byte) 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<BaseJunk> CREATOR = new Parcelable.Creator<BaseJunk>() {
        @Override
        public BaseJunk createFromParcel(Parcel source) {
            return new BaseJunk(source);
        }

        @Override
        public BaseJunk[] newArray(int size) {
            return new BaseJunk[size];
        }
    };
}
