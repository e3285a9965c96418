/*
 * Feeds a RecyclerView with icon entries, either the full allItems list or a subset that
 * applyFilter builds from the public filterText and matchLabel fields. Callers fill allItems and
 * set the filter fields, then call applyFilter, which rebuilds filteredItems and refreshes the
 * whole list. Each bound row receives the adapter's key and icon package plus its entry, so a tap
 * on the row can apply that icon.
 */
package home.emoji.themes.wallpapers.funny;

import android.content.ComponentName;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public final class IconPickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final String key;
    private final String iconPackage;
    public final List<IconEntry> allItems = new ArrayList<>();
    private final List<IconEntry> filteredItems = new ArrayList<>();
    public String filterText;
    public boolean matchLabel;

    public IconPickerAdapter(String key, String packagename) {
        setHasStableIds(true);
        this.key = key;
        iconPackage = packagename;
    }

    /**
     * Same rule as getItemCount: the full list is used only when there is no filter text and no
     * filtered items.
     */
    private IconEntry getFilteredItem(int position) {
        if (TextUtils.isEmpty(filterText) && filteredItems.size() <= 0) {
            return allItems.get(position);
        } else {
            return filteredItems.get(position);
        }
    }

    public final void applyFilter() {
        filteredItems.clear();
        if (!TextUtils.isEmpty(filterText)) {
            for (final IconEntry entry : allItems) {
                boolean matches = false;

                if (matchLabel) {
                    String filter = filterText;

                    if (!TextUtils.isEmpty(filter)) {
                        boolean pkg = entry.packageName.contains(filter);
                        if (!pkg) {
                            for (ComponentName name : entry.componentNames) {
                                // The entry's package name is matched against the filter as typed,
                                // but component package names against its lower-case form; for
                                // example, filter "Foo" matches a component package "com.foo" yet
                                // not an entry package "com.foo".
                                if (name.getPackageName().contains(filter.toLowerCase())) {
                                    matches = true;
                                    break;
                                }
                            }
                        } else {
                            matches = true;
                        }
                    }
                } else {
                    String filter = filterText;


                    matches = !TextUtils.isEmpty(filter) && (entry.packageName.contains(filter));
                }

                if (matches) {
                    filteredItems.add(entry);
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // With filter text that matches nothing, for example "abc", the count is 0, not
        // allItems.size().
        if (TextUtils.isEmpty(filterText) && filteredItems.size() <= 0) {
            return allItems.size();
        } else {
            return filteredItems.size();
        }
    }

    @Override
    public long getItemId(int position) {
        // Stable ids come from the icon resource id, so entries sharing a resource id share an id.
        return getFilteredItem(position).iconResId;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Drawable iconDrawable = null;
        IconViewHolder iconViewHolder = (IconViewHolder) holder;
        String key = this.key;
        String packagename = this.iconPackage;
        IconEntry entry = getFilteredItem(position);
        iconViewHolder.key = key;
        iconViewHolder.packageName = packagename;
        iconViewHolder.entry = entry;
        try {
            // Any exception is swallowed; a null result or an exception both fall back to the
            // app's own launcher drawable.
            iconDrawable = iconViewHolder.itemView.getContext().getPackageManager().getDrawable(packagename, entry.iconResId, null);
        } catch (Throwable ignored) {
        }
        if (iconDrawable == null) {
            iconViewHolder.iconView.setImageResource(R.drawable.ic_launcher_home);
        } else {
            iconViewHolder.iconView.setImageDrawable(iconDrawable);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.lean_item_app_icon, parent, false);
        return new IconViewHolder(v);
    }
}
