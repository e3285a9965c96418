/*
 * RecyclerView adapter listing launcher widgets; each row holds a WidgetCell preview and an add
 * button. Owners fill the public items list, and DiffNotifier forwards WidgetsDiffReporter change
 * callbacks to this adapter. On each bind the adapter decides whether the item is already added,
 * using LauncherPrefs for the search widget and LauncherModel for the others. It stores that
 * answer on the item with setAddItem and wires the row's click and long-click handlers to match.
 * WidgetAddClickListener later reads that flag and the adapter's launcher and customWidgetAdder.
 */
package home.emoji.themes.wallpapers.funny.appwidget;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.hello.launcher.Launcher;
import com.hello.launcher.LauncherAppState;
import com.hello.launcher.LauncherModel;
import com.hello.launcher.WidgetPreviewLoader;
import com.hello.launcher.model.WidgetItem;
import com.hello.launcher.widget.WidgetCell;
import com.hello.launcher.widget.WidgetsDiffReporter;

import home.emoji.themes.wallpapers.funny.R;
import home.emoji.themes.wallpapers.funny.data.preferences.LauncherPrefs;

import java.util.ArrayList;

public final class WidgetListAdapter extends RecyclerView.Adapter {

    /**
     * Backing list read by position in every bind; callers that change it must notify the adapter
     * afterwards.
     */
    public final ArrayList<WidgetItem> items = new ArrayList<>();
    public final WidgetsDiffReporter diffReporter;
    /**
     * Callback used by WidgetAddClickListener to place a non-search widget; it is public and left
     * unset by the constructor.
     */
    public CustomWidgetAdder customWidgetAdder;
    /**
     * Package-private so both listeners can use it for toasts, string resources and rebinding
     * widgets.
     */
    Launcher launcher;
    private final LayoutInflater inflater;
    private final WidgetPreviewLoader previewLoader;
    private final View.OnClickListener clickListener;
    private final View.OnLongClickListener longClickListener;
    private final int sectionIndent;

    public WidgetListAdapter(View.OnClickListener clickListener,
                             View.OnLongClickListener longClickListener,
                             Context _context, WidgetsDiffReporter diffReporter) {
        // The Launcher is resolved from the given context, and previews come from the shared
        // LauncherAppState widget cache.
        launcher = Launcher.getLauncher(_context);
        inflater = LayoutInflater.from(_context);
        previewLoader = LauncherAppState.getInstance(_context).getWidgetCache();
        this.clickListener = clickListener;
        this.longClickListener = longClickListener;
        Resources resources = _context.getResources();
        sectionIndent =
            resources.getDimensionPixelSize(R.dimen.widget_section_indent);
        this.diffReporter = diffReporter;
    }

    /**
     * Implemented by the owner; a true result makes the click handler hide the add button, toast
     * and log the event.
     */
    public interface CustomWidgetAdder {
        boolean addCustomWidget(WidgetItem item);
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final long getItemId(int position) {
        // Ids are plain positions, so they shift when items are inserted or removed and do not
        // identify an item.
        return position;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        WidgetListAdapter.WidgetViewHolder viewHolder = (WidgetViewHolder) holder;
        ViewGroup cellContainer = viewHolder.container;
        WidgetItem item = items.get(position);
        // The search widget's added state comes from a preference, not the workspace, and its long
        // press is removed entirely.
        if (item.label.equals(launcher.getResources().getString(R.string.widget_search))) {
            if (LauncherPrefs.isCheckShowLauncherSearch()) {
                viewHolder.addButton.setVisibility(View.GONE);
                // The addItem flag written in each branch is what WidgetAddClickListener checks to
                // choose between adding and only toasting.
                item.setAddItem(true);
            } else {
                viewHolder.addButton.setVisibility(View.VISIBLE);
                item.setAddItem(false);
            }
            viewHolder.cell.setOnLongClickListener(null);
        } else if (LauncherModel.isAddItemOnWorkspace(item)) {
            viewHolder.cell.setOnLongClickListener(new AddWidgetLongClickListener(this, item));
            viewHolder.addButton.setVisibility(View.GONE);
            item.setAddItem(true);
        } else {
            viewHolder.cell.setOnLongClickListener(longClickListener);
            viewHolder.addButton.setVisibility(View.VISIBLE);
            item.setAddItem(false);
        }
        // A fresh listener per bind captures this row's item and holder, so a recycled holder
        // never acts on the item it showed before.
        viewHolder.cell.setOnClickListener(new WidgetAddClickListener(this,
            item, viewHolder));
        viewHolder.cell.applyFromCellItem(item, previewLoader);
        viewHolder.cell.setVisibility(View.VISIBLE);
        viewHolder.cell.ensurePreview();
        // Stores back the same object that setAddItem changed in place.
        items.set(position, item);
    }


    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewGroup view = (ViewGroup) inflater.inflate(
            R.layout.custom_widgets_list_row_view, parent, false);
        return new WidgetViewHolder(view);
    }

    @Override
    public final boolean onFailedToRecycleView(RecyclerView.ViewHolder holder) {
        // Returning true tells RecyclerView to recycle the holder even when its views could not be
        // recycled normally.
        return true;
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder holder) {
        // Runs when a row is recycled and clears the row's WidgetCell before the holder is reused.
        WidgetViewHolder viewHolder = (WidgetViewHolder) holder;
        int count = viewHolder.container.getChildCount();
        for (int i = 0; i < count; i += 2) {
            WidgetCell widget = (WidgetCell) viewHolder.container.findViewById(R.id.widgetcell_content);
            widget.clear();
        }
    }

    /**
     * ViewHolder for a {@link WidgetCell}.
     */
    public final class WidgetViewHolder extends RecyclerView.ViewHolder {

        public final WidgetCell cell;

        public final ImageView addButton;
        public final ViewGroup container;

        /**
         * Looks up the cell, container and add button once, so binds do not repeat findViewById.
         */
        public WidgetViewHolder(ViewGroup parent) {
            super(parent);
            cell = (WidgetCell) parent.findViewById(R.id.widgetcell_content);
            container = (ViewGroup) parent.findViewById(R.id.widgets_cell_list_container);
            addButton = (ImageView) parent.findViewById(R.id.custom_widget_add_btn);
        }
    }

    /**
     * Passes each WidgetsDiffReporter notification straight to the matching notify method on the
     * adapter.
     */
    public static final class DiffNotifier implements WidgetsDiffReporter.NotifyListener {
        final WidgetListAdapter adapter;

        public DiffNotifier(final WidgetListAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public final void notifyDataSetChanged() {
            adapter.notifyDataSetChanged();
        }

        @Override
        public final void notifyItemChanged(final int n) {
            adapter.notifyItemChanged(n);
        }

        @Override
        public final void notifyItemInserted(final int n) {
            adapter.notifyItemInserted(n);
        }

        @Override
        public final void notifyItemRemoved(final int n) {
            adapter.notifyItemRemoved(n);
        }
    }
}
