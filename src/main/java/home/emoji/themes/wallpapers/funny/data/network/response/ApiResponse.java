/*
 * Generic Gson wrapper that pairs a "data" payload of any type with a numeric status code, apart
 * from the BaseResponse hierarchy.
 */
package home.emoji.themes.wallpapers.funny.data.network.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class ApiResponse<T> implements Serializable {
    @SerializedName("data")
    public T data;
    @SerializedName("code")
    private int code;

    public final boolean isSuccess() {
        // Only a code of exactly 200 counts as success, and a missing "code" field leaves it 0.
        return code == 200;
    }
}
