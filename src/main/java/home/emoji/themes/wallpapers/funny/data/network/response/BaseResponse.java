/*
 * Common base for the typed response bodies, holding the "code" and "msg" fields that each
 * subclass's "data" payload sits beside.
 */
package home.emoji.themes.wallpapers.funny.data.network.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BaseResponse implements Serializable {
    @SerializedName("code")
    public int code;
    @SerializedName("msg")
    private String message;

    @Override
    public String toString() {
        // Subclasses override this and print only their own payload.
        return "BaseResponse{code=" + code + ", message='" + message + '\'' + '}';
    }
}
