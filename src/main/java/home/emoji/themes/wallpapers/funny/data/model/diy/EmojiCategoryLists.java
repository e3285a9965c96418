package home.emoji.themes.wallpapers.funny.data.model.diy;

import com.google.gson.a.c_2;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Holds the cat_2 and cat_3 lists from the same path as EmojiSortGroup's cat_1.
 */
public final class EmojiCategoryLists implements Serializable {
    @c_2(a = "cat_2")
    public  ArrayList<EmojiSortModel> category2;
    @c_2(a = "cat_3")
    public  ArrayList<EmojiSortModel> category3;

}
