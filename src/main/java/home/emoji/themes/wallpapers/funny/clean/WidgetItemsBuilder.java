/*
 * Appends the launcher's built-in widget entries to a caller's list: first a shortcut-config entry
 * for a search activity in this app's package, then the weather, emoji and clean widget beans.
 * Each bean becomes a custom LauncherAppWidgetProviderInfo by being written to a Parcel and read
 * back. Any exception is logged and ends the method, so entries added before the failure stay in
 * the list and the later ones are skipped.
 */
package home.emoji.themes.wallpapers.funny.clean;

import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Parcel;

import com.hello.launcher.InvariantDeviceProfile;
import com.hello.launcher.LauncherAppWidgetProviderInfo;
import com.hello.launcher.compat.ShortcutConfigActivityInfo;
import com.hello.launcher.model.WidgetItem;

import home.emoji.themes.wallpapers.funny.appwidget.bean.BaseWidgetBean;
import home.emoji.themes.wallpapers.funny.ui.emoji.widget.EmojiWidgetBean;
import home.emoji.themes.wallpapers.funny.util.DebugLog;
import home.emoji.themes.wallpapers.funny.weather.WeatherWidgetBean;

import java.util.ArrayList;
import java.util.List;

public final class WidgetItemsBuilder {
    /**
     * The activity lookup uses the package manager from context, while pm and inv are only passed
     * on to each widget WidgetItem; the list is changed in place.
     */
    public static void addDefaultWidgets(Context context, PackageManager pm, InvariantDeviceProfile inv, ArrayList<WidgetItem> list) {
        try {
            PackageManager packageManager = context.getPackageManager();
            ActivityInfo actInfo = packageManager.getActivityInfo(new ComponentName("home.emoji.themes.wallpapers.funny","home.emoji.themes.wallpapers.funny.ui.widget.SearchWidgetActivity"), 0);
            ShortcutConfigActivityInfo shortcutConfigActivityInfo = new ShortcutConfigActivityInfo.ShortcutConfigActivityInfoVL(actInfo, packageManager);
            list.add(new WidgetItem(shortcutConfigActivityInfo));
            List<BaseWidgetBean> lightDefaultWidgetBeans = new ArrayList<>();
            WeatherWidgetBean weatherWidgetBean = new WeatherWidgetBean(context);
            EmojiWidgetBean noticeWidgetBean = new EmojiWidgetBean(context);
            CleanWidgetBean cleanWidgetBean = new CleanWidgetBean(context);
            lightDefaultWidgetBeans.add(weatherWidgetBean);
            lightDefaultWidgetBeans.add(noticeWidgetBean);
            lightDefaultWidgetBeans.add(cleanWidgetBean);
            for (BaseWidgetBean baseWidgetBean : lightDefaultWidgetBeans) {
                Parcel obtain = Parcel.obtain();
                baseWidgetBean.writeToParcel(obtain, 0);
                // The bean writes the layout that the LauncherAppWidgetProviderInfo Parcel
                // constructor reads; rewinding to 0 makes that read start at the first field and
                // not at the end of the write.
                obtain.setDataPosition(0);
                AppWidgetProviderInfo info = new LauncherAppWidgetProviderInfo(obtain);
                obtain.recycle();
                LauncherAppWidgetProviderInfo fromProviderInfo = LauncherAppWidgetProviderInfo.fromProviderInfo(context, info);
                // Flags the entry as custom, and the spans are then set from the bean's own
                // values.
                fromProviderInfo.isCustomWidget = true;
                fromProviderInfo.spanX = baseWidgetBean.getSpanX();
                fromProviderInfo.spanY = baseWidgetBean.getSpanY();
                fromProviderInfo.minSpanX = baseWidgetBean.getMinSpanX();
                fromProviderInfo.minSpanY = baseWidgetBean.getMinSpanY();
                list.add(new WidgetItem(fromProviderInfo, pm, inv));
            }
        } catch (Exception e) {
            DebugLog.logInfo(e);
        }
    }
}
