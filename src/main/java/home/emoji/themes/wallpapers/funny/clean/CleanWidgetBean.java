/*
 * Describes the one-by-one clean widget to the launcher's widget code. The context constructor
 * fills the inherited BaseWidgetBean fields with its label, images, layout, sizing and the
 * component of CleanWidgetProvider. The Parcel constructor and CREATOR rebuild a bean purely
 * through the base class.
 */
package home.emoji.themes.wallpapers.funny.clean;

import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Parcel;
import android.os.Parcelable;

import home.emoji.themes.wallpapers.funny.R;
import home.emoji.themes.wallpapers.funny.appwidget.bean.BaseWidgetBean;

public class CleanWidgetBean extends BaseWidgetBean implements Parcelable {

    public CleanWidgetBean(Context context) {
        super(context);
        label = context.getResources().getString(R.string.tools_accelerate);
        previewImage = R.drawable.ic_widget_boost;
        icon = R.drawable.ic_widget_boost;

        widgetLayout = R.layout.widget_custom_clean;

        spanX = 1;
        spanY = 1;
        minSpanX = 1;
        minSpanY = 1;
        resizeMode = AppWidgetProviderInfo.RESIZE_HORIZONTAL;

        providerInfo = new ActivityInfo();
        providerInfo.applicationInfo = context.getApplicationContext()
                .getApplicationInfo();
        // The provider is named by literal package and class strings, so moving or renaming
        // CleanWidgetProvider means changing both strings here.
        componentName = new ComponentName("home.emoji.themes.wallpapers.funny",
                "home.emoji.themes.wallpapers.funny.clean.CleanWidgetProvider");
        configComponent = componentName;
    }

    /**
     * Adds nothing to super(in), so a value set by the context constructor survives parcelling
     * only if BaseWidgetBean writes and reads that field.
     */
    protected CleanWidgetBean(Parcel in) {
        super(in);
    }

    public static final Creator<CleanWidgetBean> CREATOR = new Creator<CleanWidgetBean>() {
        @Override
        public CleanWidgetBean createFromParcel(Parcel in) {
            return new CleanWidgetBean(in);
        }

        @Override
        public CleanWidgetBean[] newArray(int size) {
            return new CleanWidgetBean[size];
        }
    };

}
