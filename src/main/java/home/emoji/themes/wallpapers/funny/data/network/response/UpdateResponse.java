/*
 * Gson response body for an update check: the JSON "data" object becomes an UpdateModel, beside
 * the code and msg inherited from BaseResponse.
 */
package home.emoji.themes.wallpapers.funny.data.network.response;

import com.google.gson.annotations.SerializedName;

import home.emoji.themes.wallpapers.funny.data.model.update.UpdateModel;

public final class UpdateResponse extends BaseResponse {

    @SerializedName("data")
    public UpdateModel model;

    @Override
    public final String toString() {
        // The label reads UpdateBean, not the class name.
        return "UpdateBean{model=" + model + '}';
    }
}
