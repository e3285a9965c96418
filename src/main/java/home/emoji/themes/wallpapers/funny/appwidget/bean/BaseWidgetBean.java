/*
 * Abstract base for custom launcher widgets. It holds their metadata, such as component, layout,
 * preview, label, icon and spans, and returns it through the CustomAppWidget getters. It is
 * Parcelable, so writeToParcel and the Parcel constructor must handle the same fields in the same
 * order. Each nullable ComponentName is preceded by a 1/0 presence marker. Neither the spans nor
 * the context are parcelled, so a bean rebuilt from a Parcel has zero spans and a null context
 * unless a subclass sets them.
 */
package home.emoji.themes.wallpapers.funny.appwidget.bean;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Parcel;
import android.os.Parcelable;

import com.hello.launcher.CustomAppWidget;

public abstract class BaseWidgetBean implements Parcelable, CustomAppWidget {
    protected Context context;
    protected ComponentName componentName;
    protected ComponentName configComponent;
    protected int defaultWidth;
    protected int defaultHeight;
    protected String label;
    protected int icon;
    protected int previewImage;
    protected int resizeMode;
    private int category;
    protected int minSpanX;
    protected int minSpanY;
    protected int spanX;
    protected int spanY;
    private int configFlags;
    private int extraFlags;
    protected int widgetLayout;
    protected int widthPixels;
    protected int heightPixels;
    private int reservedFlags;
    protected ActivityInfo providerInfo;

    /**
     * Leaves context null, as the Parcel constructor also does.
     */
    public BaseWidgetBean() {

    }

    public BaseWidgetBean(Context context) {
        this.context = context;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; a change on either side must be
     * mirrored on the other, or every later field is misread.
     */
    protected BaseWidgetBean(Parcel in) {
        // A nonzero marker means a ComponentName follows; zero means it was null when written, so
        // the field stays null.
        if (in.readInt() != 0) {
            componentName = new ComponentName(in);
        }
        widthPixels = in.readInt();
        heightPixels = in.readInt();
        defaultWidth = in.readInt();
        defaultHeight = in.readInt();
        configFlags = in.readInt();
        widgetLayout = in.readInt();
        reservedFlags = in.readInt();
        if (in.readInt() != 0) {
            configComponent = new ComponentName(in);
        }
        label = in.readString();
        icon = in.readInt();
        previewImage = in.readInt();
        category = in.readInt();
        resizeMode = in.readInt();
        extraFlags = in.readInt();
        // A null class loader makes Parcel fall back to its default loader, which can load the
        // framework ActivityInfo class.
        providerInfo = (ActivityInfo) in.readParcelable(null);
    }


    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public int getIcon() {
        return icon;
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public int getMinSpanX() {
        return minSpanX;
    }

    @Override
    public int getMinSpanY() {
        return minSpanY;
    }

    @Override
    public int getPreviewImage() {
        return previewImage;
    }

    /**
     * Returns the argument unchanged; the providerInfo field is not consulted.
     */
    @Override
    public ActivityInfo getProviderInfo(ActivityInfo activityInfo) {
        return activityInfo;
    }

    @Override
    public int getResizeMode() {
        return resizeMode;
    }

    @Override
    public int getSpanX() {
        return spanX;
    }

    @Override
    public int getSpanY() {
        return spanY;
    }

    @Override
    public int getWidgetLayout() {
        return widgetLayout;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The 1/0 marker tells the Parcel constructor whether to build a ComponentName from the
        // following data.
        if (componentName != null) {
            out.writeInt(1);
            componentName.writeToParcel(out, flags);
        } else {
            out.writeInt(0);
        }
        out.writeInt(widthPixels);
        out.writeInt(heightPixels);
        out.writeInt(defaultWidth);
        out.writeInt(defaultHeight);
        out.writeInt(configFlags);
        out.writeInt(widgetLayout);
        out.writeInt(reservedFlags);
        if (configComponent != null) {
            out.writeInt(1);
            configComponent.writeToParcel(out, flags);
        } else {
            out.writeInt(0);
        }
        out.writeString(label);
        out.writeInt(icon);
        out.writeInt(previewImage);
        // category, configFlags, extraFlags and reservedFlags have no getters here but are still
        // parcelled to keep the field order intact.
        out.writeInt(category);
        out.writeInt(resizeMode);
        out.writeInt(extraFlags);
        // providerInfo may be null; writeParcelable records that, and readParcelable then returns
        // null.
        out.writeParcelable(providerInfo, flags);
    }
}
