/*
 * Describes the launcher's built-in 1x1 emoji widget. The context constructor fills
 * BaseWidgetBean's label, icons, layout, spans and a provider component that points at
 * EmojiWidgetProvider. The Parcelable members rebuild an instance through the superclass.
 */
package home.emoji.themes.wallpapers.funny.ui.emoji.widget;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Parcel;
import android.os.Parcelable;

import home.emoji.themes.wallpapers.funny.R;
import home.emoji.themes.wallpapers.funny.appwidget.bean.BaseWidgetBean;

public class EmojiWidgetBean extends BaseWidgetBean implements Parcelable {
    public EmojiWidgetBean(Context context) {
        super(context);
        label = this.context.getResources().getString(R.string.title_emoji);
        previewImage = R.mipmap.ic_emoji;
        icon = R.mipmap.ic_emoji;
        widgetLayout = R.layout.widget_emoji_layout;
        spanX = 1;
        spanY = 1;
        minSpanX = 1;
        minSpanY = 1;
        resizeMode = 1;
        providerInfo = new ActivityInfo();
        // The provider info reuses the app's own ApplicationInfo, taken from the application
        // context.
        providerInfo.applicationInfo = this.context.getApplicationContext().getApplicationInfo();
        componentName = new ComponentName("home.emoji.themes.wallpapers.funny",
            "home.emoji.themes.wallpapers.funny.ui.emoji.widget.EmojiWidgetProvider");
        // configComponent and componentName end up as the same object.
        configComponent = componentName;
    }

    protected EmojiWidgetBean(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<EmojiWidgetBean> CREATOR = new Parcelable.Creator<EmojiWidgetBean>() {
        @Override
        public EmojiWidgetBean createFromParcel(Parcel source) {
            return new EmojiWidgetBean(source);
        }

        @Override
        public EmojiWidgetBean[] newArray(int size) {
            return new EmojiWidgetBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This class adds no fields of its own, so both writing and reading back (through the
        // Parcel constructor's super(in)) are left wholly to BaseWidgetBean.
        super.writeToParcel(dest, flags);
    }
}
