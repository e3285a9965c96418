/*
 * A Parcelable widget bean that adds no fields of its own; all parcel reading is left to
 * BaseWidgetBean, and CREATOR rebuilds instances through that constructor.
 */
package home.emoji.themes.wallpapers.funny.effect;

import android.os.Parcel;
import android.os.Parcelable;

import home.emoji.themes.wallpapers.funny.appwidget.bean.BaseWidgetBean;

public class EffectWidgetBean extends BaseWidgetBean implements Parcelable {

    protected EffectWidgetBean(Parcel in) {
        super(in);
    }

    /**
     * Android looks up this static field by name to unparcel the class.
     */
    public static final Parcelable.Creator<EffectWidgetBean> CREATOR = new Parcelable.Creator() {

        @Override
        public EffectWidgetBean createFromParcel(Parcel source) {
            return new EffectWidgetBean(source);
        }

        @Override
        public EffectWidgetBean[] newArray(int size) {
            return new EffectWidgetBean[size];
        }
    };
}
