/*
 * Gson response body for the ads configuration call: the JSON "data" object becomes an
 * AdsConfigModel, beside the code and msg fields inherited from BaseResponse.
 */
package home.emoji.themes.wallpapers.funny.data.network.response;

import com.google.gson.annotations.SerializedName;

import home.emoji.themes.wallpapers.funny.data.model.ads.AdsConfigModel;

public final class AdsConfigResponse extends BaseResponse {
    @SerializedName("data")
    public AdsConfigModel adsConfig;

    @Override
    public final String toString() {
        // Prints only the payload, not the inherited code or message.
        return "AdsConfigResponse{adsConfig=" + adsConfig + '}';
    }
}
