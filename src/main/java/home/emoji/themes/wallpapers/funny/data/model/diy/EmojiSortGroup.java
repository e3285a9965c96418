package home.emoji.themes.wallpapers.funny.data.model.diy;

import com.google.gson.a.c_2;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Holds the cat_1 list. The cat_2 and cat_3 lists are in EmojiCategoryLists.
 */
public class EmojiSortGroup implements Serializable {
    @c_2(a = "rotate_images")
    public ArrayList<String> rotateImages;
    @c_2(a = "cat_1")
    public ArrayList<EmojiSortModel> category1;

}
