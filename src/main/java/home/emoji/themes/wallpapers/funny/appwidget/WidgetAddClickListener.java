/*
 * Handles a click on a widget row, built on each bind with that row's item and view holder. The
 * search widget is a special case because its added state lives in LauncherPrefs. The first click
 * sets that flag, hides the add button and asks the launcher to rebind widgets. Any other widget
 * not yet added goes to the adapter's CustomWidgetAdder, and the button hides only if the adder
 * reports success. An item already added only gets a toast.
 */
package home.emoji.themes.wallpapers.funny.appwidget;

import android.view.View;
import android.widget.Toast;

import com.hello.launcher.model.WidgetItem;

import home.emoji.themes.wallpapers.funny.R;
import home.emoji.themes.wallpapers.funny.data.preferences.LauncherPrefs;
import home.emoji.themes.wallpapers.funny.util.analytics.FirebaseTracker;

final class WidgetAddClickListener implements View.OnClickListener {
    private final WidgetListAdapter adapter;
    private final WidgetItem item;
    private final WidgetListAdapter.WidgetViewHolder holder;

    WidgetAddClickListener(final WidgetListAdapter adapter,
                           final WidgetItem item, final WidgetListAdapter.WidgetViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public final void onClick(final View view) {
        final WidgetListAdapter adapter = this.adapter;
        final WidgetItem item = this.item;
        final WidgetListAdapter.WidgetViewHolder holder = this.holder;
        // The search widget is found by comparing the label with the localized widget_search
        // string.
        if (item.label.equals(adapter.launcher.getResources().getString(R.string.widget_search))) {
            if (!LauncherPrefs.isCheckShowLauncherSearch()) {
                holder.addButton.setVisibility(View.GONE);
                LauncherPrefs.setCheckShowLauncherSearch(true);
                // The preference is saved before the rebind, so the rebind sees the widget as
                // added.
                adapter.launcher.refreshAndBindWidgetsForPackageUser(null);
                Toast.makeText(adapter.launcher, item.label + " has added",
                    Toast.LENGTH_SHORT).show();
                FirebaseTracker.getInstance().logEventWithDeviceId("widget_clickadd");
            } else {
                Toast.makeText(adapter.launcher, item.label +
                    " has been added", Toast.LENGTH_SHORT).show();
            }
        } else if (!item.isAddItem()) {
            // isAddItem reflects the last bind of this row. customWidgetAdder is not set by the
            // adapter's constructor and must be assigned before a click, or this call throws
            // NullPointerException.
            WidgetListAdapter.CustomWidgetAdder widgetAdder = adapter.customWidgetAdder;
            boolean isAdded = widgetAdder.addCustomWidget(this.item);
            // When the adder returns false, no toast or event is logged and the add button stays
            // visible.
            if (isAdded) {
                holder.addButton.setVisibility(View.GONE);
                Toast.makeText(adapter.launcher,
                    item.label + " has added", Toast.LENGTH_SHORT).show();
                FirebaseTracker.getInstance().logEventWithDeviceId("widget_clickadd");
            }
        } else {
            // This branch covers items the last bind marked as already added.
            Toast.makeText(adapter.launcher, item.label + " has been added", Toast.LENGTH_SHORT).show();
        }
    }
}
