/*
 * Parcelable bean for the flashlight widget. It adds no fields of its own, so BaseWidgetBean does
 * all the Parcel reading, and CREATOR lets Android rebuild single instances and arrays.
 */
package home.emoji.themes.wallpapers.funny.ui.tools.flashlight.widget;

import android.os.Parcel;
import android.os.Parcelable;

import home.emoji.themes.wallpapers.funny.appwidget.bean.BaseWidgetBean;

public class FlashLightWidgetBean extends BaseWidgetBean implements Parcelable {

    protected FlashLightWidgetBean(Parcel in) {
        super(in);
    }

    /**
     * The Parcelable contract requires this public static field. Each instance is rebuilt through
     * the protected constructor.
     */
    public static final Creator<FlashLightWidgetBean> CREATOR = new Creator<FlashLightWidgetBean>() {
        @Override
        public FlashLightWidgetBean createFromParcel(Parcel in) {
            return new FlashLightWidgetBean(in);
        }

        @Override
        public FlashLightWidgetBean[] newArray(int size) {
            return new FlashLightWidgetBean[size];
        }
    };


}
