/*
 * Holds an app's icon and display name as public mutable fields.
 */
package home.emoji.themes.wallpapers.funny.ui.boost.model;

import android.graphics.drawable.Drawable;

public final class AppEntry {
    public Drawable icon;
    public String name;
}
