/*
 * Response wrapper that adds the hot word payload, read from the data key, to the fields of
 * BaseResponse; toString prints only the payload.
 */
package home.emoji.themes.wallpapers.funny.data.model.hotwords;

import com.google.gson.annotations.SerializedName;

import home.emoji.themes.wallpapers.funny.data.network.response.BaseResponse;

public final class ContentHotWordsResponse extends BaseResponse{
    @SerializedName("data")
    public HotWordModel hotWordModel;

    @Override
    public String toString() {
        return "ContentHotWordsResponse{"
                + "hotWordModel=" + hotWordModel + '}';
    }
}
