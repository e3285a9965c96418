/*
 * Handles a long press on a widget row whose item is already on the workspace. It shows a short
 * toast, using the adapter's launcher as context, saying the item has been added, and it consumes
 * the press.
 */
package home.emoji.themes.wallpapers.funny.appwidget;

import android.view.View;
import android.widget.Toast;

import com.hello.launcher.model.WidgetItem;

final class AddWidgetLongClickListener implements View.OnLongClickListener {
    private final WidgetListAdapter adapter;
    private final WidgetItem item;

    AddWidgetLongClickListener(
        final WidgetListAdapter adapter, final WidgetItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final boolean onLongClick(final View view) {
        final WidgetListAdapter adapter = this.adapter;
        final WidgetItem item = this.item;
        // The launcher field is read straight from the adapter, so the adapter must have resolved
        // it in its constructor.
        Toast.makeText(adapter.launcher, item.label + " has been added", Toast.LENGTH_SHORT).show();
        // Returning true consumes the long press.
        return true;
    }
}
