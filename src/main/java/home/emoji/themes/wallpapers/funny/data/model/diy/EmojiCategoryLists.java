/*
 * Gson model for two emoji category lists under the keys cat_2 and cat_3; a missing key leaves its
 * list null.
 */
package home.emoji.themes.wallpapers.funny.data.model.diy;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public final class EmojiCategoryLists implements Serializable {
    @SerializedName("cat_2")
    public  ArrayList<EmojiSortModel> category2;
    @SerializedName("cat_3")
    public  ArrayList<EmojiSortModel> category3;

}
