/*
 * Gson model pairing a list of rotating image URLs with the first list of emoji categories, read
 * from the keys rotate_images and cat_1.
 */
package home.emoji.themes.wallpapers.funny.data.model.diy;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class EmojiSortGroup implements Serializable {
    @SerializedName("rotate_images")
    public ArrayList<String> rotateImages;
    @SerializedName("cat_1")
    public ArrayList<EmojiSortModel> category1;

}
