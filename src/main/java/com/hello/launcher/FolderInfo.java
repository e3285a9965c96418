package com.hello.launcher;

import java.util.ArrayList;

/**
 * A folder on the workspace and the shortcuts in it.
 */
public class FolderInfo extends ItemInfo {
    public static final int ITEM_TYPE_FOLDER = 2;

    public final ArrayList<ShortcutInfo> contents = new ArrayList<>();

    public FolderInfo() {
        itemType = ITEM_TYPE_FOLDER;
    }
}
