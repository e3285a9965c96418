/*
 * Gson model wrapping the list of hot words under the hotwords key; the list stays null when that
 * key is missing.
 */
package home.emoji.themes.wallpapers.funny.data.model.hotwords;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public final class HotWordModel implements Serializable {
    @SerializedName("hotwords")
    public ArrayList<HotWord> hotWords;

    @Override
    public String toString() {
        return "HotWordModel{"
                + "hotWords=" + hotWords + '}';
    }
}
