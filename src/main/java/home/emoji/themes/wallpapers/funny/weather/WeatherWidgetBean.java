/*
 * Describes the launcher's weather widget entry. The constructor fills the BaseWidgetBean fields
 * with a label, images, a layout, a fixed 4 by 1 size that can be resized only horizontally, and
 * the provider component. The Parcelable creator rebuilds an instance through the base class's
 * Parcel constructor.
 */
package home.emoji.themes.wallpapers.funny.weather;

import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Parcel;
import android.os.Parcelable;

import home.emoji.themes.wallpapers.funny.R;
import home.emoji.themes.wallpapers.funny.appwidget.bean.BaseWidgetBean;

public class WeatherWidgetBean extends BaseWidgetBean implements Parcelable {

    /**
     * An untyped Creator whose methods still create only WeatherWidgetBean objects and arrays.
     */
    public static final Parcelable.Creator<WeatherWidgetBean> CREATOR = new Parcelable.Creator() {
        public final Object[] newArray(int size) {
            return new WeatherWidgetBean[size];
        }

        public final Object createFromParcel(Parcel source) {
            return new WeatherWidgetBean(source);
        }
    };

    public WeatherWidgetBean(Context context) {
        super(context);
        label = context.getResources().getString(R.string.tools_weather);
        previewImage = R.drawable.ic_widget_time;
        icon = R.drawable.ic_widget_time;
        widgetLayout = R.layout.widget_weather;
        // Sizes are in grid cells; the minimum equals the default, so the widget cannot shrink
        // below 4 by 1.
        spanX = 4;
        spanY = 1;
        minSpanX = 4;
        minSpanY = 1;
        resizeMode = AppWidgetProviderInfo.RESIZE_HORIZONTAL;

        // A bare ActivityInfo that carries only this app's ApplicationInfo.
        providerInfo = new ActivityInfo();
        providerInfo.applicationInfo = context.getApplicationContext().getApplicationInfo();

        componentName = new ComponentName("home.emoji.themes.wallpapers.funny", "home.emoji.themes.wallpapers.funny.weather.WeatherWidgetProvider");
        // The provider component also serves as the configuration target.
        configComponent = componentName;
    }

    /**
     * This class adds no fields of its own to read.
     */
    protected WeatherWidgetBean(Parcel source) {
        super(source);
    }
}
