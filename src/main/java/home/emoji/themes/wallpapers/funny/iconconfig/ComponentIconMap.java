/*
 * Holds the component-to-drawable name pairs read from an icon config and turns them into a map
 * keyed by ComponentName.
 */
package home.emoji.themes.wallpapers.funny.iconconfig;

import android.content.ComponentName;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * app_icon_config 中 component 到 drawable 的映射
 */
public final class ComponentIconMap implements Serializable {

    /**
     * {"component": "drawable"}
     */
    HashMap<String, String> iconNames = new HashMap<>();

    /**
     * 转为以ComponentName为key的map
     */
    public final HashMap<ComponentName, String> toComponentMap() {
        HashMap<ComponentName, String> result = new HashMap<>();
        for (Map.Entry<String, String> entry : iconNames.entrySet()) {
            // unflattenFromString splits at the slash, so com.a/.Main becomes package com.a with
            // class com.a.Main; a key with no slash yields null.
            result.put(ComponentName.unflattenFromString(entry.getKey()), entry.getValue());
        }
        return result;
    }
}
