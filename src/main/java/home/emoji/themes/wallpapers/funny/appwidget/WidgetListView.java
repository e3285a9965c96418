/*
 * Lists widgets in a horizontal RecyclerView. refresh builds the full list: the launcher's default
 * widgets and shortcut activities come first, then every installed widget provider.
 * WidgetsDiffReporter then brings the adapter's items up to date with that list. The constructor
 * links the reporter to the adapter through DiffNotifier before the first refresh. It also hands
 * the launcher's addWidget to the adapter for adding a chosen row.
 */
package home.emoji.themes.wallpapers.funny.appwidget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.hello.launcher.InvariantDeviceProfile;
import com.hello.launcher.Launcher;
import com.hello.launcher.LauncherAppState;
import com.hello.launcher.LauncherAppWidgetProviderInfo;
import com.hello.launcher.model.WidgetItem;
import com.hello.launcher.widget.WidgetsDiffReporter;

import home.emoji.themes.wallpapers.funny.clean.WidgetItemsBuilder;

import java.util.ArrayList;

/**
 * The widget list of the home screen's overview: the launcher's own widgets and shortcut
 * activities, then the widgets of the installed apps. A tap on a row adds it to the home screen.
 */
public class WidgetListView extends RecyclerView implements WidgetRefreshListener {
    private final WidgetListAdapter mAdapter;

    public WidgetListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        WidgetsDiffReporter diffReporter = new WidgetsDiffReporter();
        // The adapter and reporter need each other, so the reporter's listener is set just after
        // the adapter is built.
        mAdapter = new WidgetListAdapter(null, null, context, diffReporter);
        // Must come before refresh, because process reports every change through this listener.
        diffReporter.setListener(new WidgetListAdapter.DiffNotifier(mAdapter));
        mAdapter.customWidgetAdder = Launcher.getLauncher(context)::addWidget;
        setAdapter(mAdapter);
        // Fills the list during construction, so it has content before its first layout.
        refresh();
    }

    public WidgetListAdapter getWidgetListAdapter() {
        return mAdapter;
    }

    @Override
    public void refresh() {
        Context context = getContext();
        PackageManager pm = context.getPackageManager();
        InvariantDeviceProfile idp = LauncherAppState.getInstance(context).getInvariantDeviceProfile();
        ArrayList<WidgetItem> items = new ArrayList<>();
        // Default entries are added first, so they always lead the list.
        WidgetItemsBuilder.addDefaultWidgets(context, pm, idp, items);
        for (AppWidgetProviderInfo info : AppWidgetManager.getInstance(context).getInstalledProviders()) {
            items.add(new WidgetItem(LauncherAppWidgetProviderInfo.fromProviderInfo(context, info), pm, idp));
        }
        // Edits the adapter's own list in place, so rows that still match keep their views and
        // only the changes are reported.
        mAdapter.diffReporter.process(mAdapter.items, items);
    }
}
