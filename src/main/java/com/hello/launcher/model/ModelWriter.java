/*
 * Saves workspace items to the favorites table of the model's database. Inserts store the new row
 * id back into the item. Moves, updates and deletes find the row by that id.
 * addOrMoveItemInDatabase decides between insert and move based on whether the item already has an
 * id.
 */
package com.hello.launcher.model;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.hello.launcher.ItemInfo;
import com.hello.launcher.LauncherModel;

/**
 * Writes the workspace's items to the launcher database.
 */
public class ModelWriter {
    private final LauncherModel mModel;

    public ModelWriter(LauncherModel model) {
        mModel = model;
    }

    public void addItemToDatabase(ItemInfo item) {
        SQLiteDatabase db = mModel.getDatabase();
        // SQLiteDatabase.insert returns -1 on failure, so a failed insert leaves -1 as the item's
        // id.
        item.id = db.insert(LauncherModel.TABLE_FAVORITES, null, mModel.toValues(item));
    }

    public void moveItemInDatabase(ItemInfo item) {
        // Writes only the placement columns and leaves the rest of the row unchanged.
        ContentValues values = new ContentValues();
        values.put("container", item.container);
        values.put("screen", item.screenId);
        values.put("cellX", item.cellX);
        values.put("cellY", item.cellY);
        update(item, values);
    }

    /** Saves an item's new place; an item new to the home screen gets its row. */
    public void addOrMoveItemInDatabase(ItemInfo item) {
        // An item that has never been saved has no row to update, so it is inserted instead.
        if (item.id == ItemInfo.NO_ID) {
            addItemToDatabase(item);
        } else {
            moveItemInDatabase(item);
        }
    }

    public void updateItemInDatabase(ItemInfo item) {
        update(item, mModel.toValues(item));
    }

    public void deleteItemFromDatabase(ItemInfo item) {
        mModel.getDatabase().delete(LauncherModel.TABLE_FAVORITES, "_id=?",
                new String[]{String.valueOf(item.id)});
    }

    private void update(ItemInfo item, ContentValues values) {
        mModel.getDatabase().update(LauncherModel.TABLE_FAVORITES, values, "_id=?",
                new String[]{String.valueOf(item.id)});
    }
}
