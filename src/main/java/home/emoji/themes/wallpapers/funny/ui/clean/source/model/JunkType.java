/*
 * Extends JunkGroup with a selected flag and a three-state checked summary of its items, and makes
 * the whole group Parcelable. setAllChecked pushes one value to every item, while getCheckedState
 * derives true, false or null from the items and caches that answer in checkedState, the field
 * that gets parcelled. Two static arrays hold drawable and string resource ids for display.
 */
package home.emoji.themes.wallpapers.funny.ui.clean.source.model;

import android.os.Parcel;
import android.os.Parcelable;

import home.emoji.themes.wallpapers.funny.R;
import home.emoji.themes.wallpapers.funny.ui.clean.lib.model.BaseJunk;
import home.emoji.themes.wallpapers.funny.ui.clean.lib.model.JunkGroup;

import java.util.ArrayList;

public class JunkType extends JunkGroup implements Parcelable {

    public static final int[] ICON_RESOURCES = new int[]{
            R.drawable.ic_clean_apk,
            R.drawable.ic_clean_system,
            R.drawable.ic_clean_residual,
            R.drawable.ic_clean_big,
            R.drawable.ic_clean_cache,
            R.drawable.ic_clean_ad
    };

    public static final int[] TITLE_RESOURCES = new int[]{
            R.string.clean_system_cache,
            R.string.clean_cache_junk,
            R.string.clean_residual_files,
            R.string.clean_memory_junk,
            R.string.clean_obsolete_apks,
            R.string.clean_temp_junk
    };


    public boolean selected;
    /**
     * Only getCheckedState updates it, so the parcel carries the last computed value, which may be
     * null.
     */
    private Boolean checkedState;

    public final void setAllChecked(Boolean checked) {
        // A null list is replaced by an empty one, so the loop simply does nothing instead of
        // throwing.
        if (items == null)
            items = new ArrayList<>();
        for (BaseJunk junk : items) {
            junk.checked = checked;
        }
    }

    public final Boolean getCheckedState() {
        if (items == null)
            items = new ArrayList<>();
        // Both flags start true, so an empty list reports true, all checked.
        boolean allChecked = true;
        boolean allUnchecked = true;
        for (BaseJunk junk : items) {
            allChecked = allChecked && junk.checked;
            allUnchecked = allUnchecked && !junk.checked;
        }
        // For items checked, unchecked, both flags end false and the result is null, a mixed
        // state.
        if (allChecked) {
            checkedState = true;
        } else if (allUnchecked) {
            checkedState = false;
        } else {
            checkedState = null;
        }
        return checkedState;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue copes with a null Boolean; the write order here must match the Parcel
        // constructor field for field.
        dest.writeValue(this.checkedState);
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
        dest.writeInt(this.count);
        dest.writeLong(this.size);
        dest.writeTypedList(this.items);
    }

    public JunkType() {
    }

    protected JunkType(Parcel in) {
        this.checkedState = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.selected = in.readByte() != 0;
        this.count = in.readInt();
        this.size = in.readLong();
        // Items are rebuilt through BaseJunk.CREATOR, the counterpart of writeTypedList.
        this.items = in.createTypedArrayList(BaseJunk.CREATOR);
    }

    public static final Parcelable.Creator<JunkType> CREATOR = new Parcelable.Creator<JunkType>() {
        @Override
        public JunkType createFromParcel(Parcel source) {
            return new JunkType(source);
        }

        @Override
        public JunkType[] newArray(int size) {
            return new JunkType[size];
        }
    };
}
