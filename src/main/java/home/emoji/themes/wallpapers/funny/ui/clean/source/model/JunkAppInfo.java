/*
 * Plain record for one junk entry: path, package, type code, size, label and icon, all public.
 */
package home.emoji.themes.wallpapers.funny.ui.clean.source.model;

import android.graphics.drawable.Drawable;

public final class JunkAppInfo {
    public String path;
    public String packageName;
    public int type;
    public long size;
    public String name;
    public Drawable icon;
}
