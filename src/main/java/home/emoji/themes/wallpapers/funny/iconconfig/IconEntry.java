/*
 * Pairs a theme's replacement icon drawable with the package it is meant for.
 */
package home.emoji.themes.wallpapers.funny.iconconfig;

import android.graphics.drawable.Drawable;

/**
 * 主题替换图标实体
 */
public final class IconEntry {

    public Drawable icon;
    String packageName;
}
