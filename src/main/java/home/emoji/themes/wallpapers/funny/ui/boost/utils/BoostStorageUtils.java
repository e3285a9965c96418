/*
 * Represents a storage amount as a string value plus a byte unit, both Parcelable so they can be
 * written to and read from a Parcel.
 */
package home.emoji.themes.wallpapers.funny.ui.boost.utils;

import android.os.Parcel;
import android.os.Parcelable;

public final class BoostStorageUtils {

    /**
     * Each constant's index equals its ordinal, so createFromParcel can map the written index
     * straight back through values().
     */
    public enum Unit implements Parcelable {
        B(0),
        KB(1),
        MB(2),
        GB(3),
        TB(4),
        PB(5);

        private int index;

        Unit(int index) {
            this.index = index;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(index);
        }

        public static final Creator<Unit> CREATOR = new Creator<Unit>() {
            @Override
            public Unit createFromParcel(Parcel source) {
                // An index outside 0 to 5 makes this array access throw.
                return Unit.values()[source.readInt()];
            }

            @Override
            public Unit[] newArray(int size) {
                return new Unit[size];
            }
        };
    }

    public static class StorageModel implements Parcelable {
        public String value;
        public Unit unit;

        public StorageModel() {
        }

        /**
         * Reads fields in the same order that writeToParcel writes them, value first and then
         * unit. Changing one order without the other corrupts decoding.
         */
        protected StorageModel(Parcel in) {
            value = in.readString();
            this.unit = in.readParcelable(Unit.class.getClassLoader());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(value);
            dest.writeParcelable(unit, flags);
        }

        public static final Parcelable.Creator<StorageModel> CREATOR = new Parcelable.Creator<StorageModel>() {
            @Override
            public StorageModel createFromParcel(Parcel source) {
                return new StorageModel(source);
            }

            @Override
            public StorageModel[] newArray(int size) {
                return new StorageModel[size];
            }
        };

        @Override
        public String toString() {
            // Example: value "1.5" with unit MB gives "1.5MB". The unit must be non-null here.
            return value + unit.toString();
        }
    }

}
