/*
 * Row view for one icon choice: a tap saves the icon for the bound key, reloads that key's icon in
 * the launcher, shows a toast and finishes the hosting activity.
 */
package home.emoji.themes.wallpapers.funny;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.apps.nexuslauncher.CustomIconUtils;
import com.hello.launcher.util.ComponentKey;

import home.emoji.themes.wallpapers.funny.data.preferences.AppSettings;

public final class IconViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private ViewGroup container;
    ImageView iconView;
    String key;
    String packageName;
    /**
     * key, packageName and entry are set by IconPickerAdapter.onBindViewHolder and must be set
     * before a click, since onClick reads entry.iconResId.
     */
    IconEntry entry;

    public IconViewHolder(View itemView) {
        super(itemView);
        container = itemView.findViewById(R.id.lean_item_app_icon_container);
        iconView = itemView.findViewById(R.id.lean_item_app_icon);
        // Clicks are taken on the container view, not on the whole itemView.
        container.setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        AppSettings.applyIcon(v.getContext(), key, packageName, entry.iconResId);
        CustomIconUtils.reloadIconByKey(v.getContext(), new ComponentKey(v.getContext(), key));
        Toast.makeText(v.getContext(), R.string.applying_icon, Toast.LENGTH_SHORT).show();
        if (v.getContext() instanceof Activity)
            ((Activity) v.getContext()).finish();
    }
}
