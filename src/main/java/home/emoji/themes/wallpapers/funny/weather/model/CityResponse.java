/*
 * Gson model of a city search reply: a list of results, each holding a key, an encoded data string
 * and a type, with parseParams turning the data string into a map. Equality and hashing cover key,
 * data and type together, so two results that differ only in type are unequal.
 */
package home.emoji.themes.wallpapers.funny.weather.model;

import com.google.gson.annotations.SerializedName;

import home.emoji.themes.wallpapers.funny.util.ValueChecks;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class CityResponse implements Serializable {

    /**
     * Null when the reply has no "r" entry, so callers check for emptiness before iterating.
     */
    @SerializedName("r")
    public ArrayList<CityResult> results;

    @Override
    public String toString() {
        return "WeatherCityResponse{" +
                "results=" + results +
                '}';
    }

    public static final class CityResult implements Serializable {
        @SerializedName("k")
        public String key;

        @SerializedName("d")
        private String data;

        /**
         * Stays -1 when the JSON carries no type, because Gson builds the object through its
         * no-arg constructor; the city search sets it to 2 on every result.
         */
        @SerializedName("type")
        public int type = -1;

        // Reads the part of data after the first ':' as '&'-separated key=value pairs.
        public Map<String, String> parseParams() {
            // When ValueChecks reports data as empty, this returns null rather than an empty map.
            if (ValueChecks.isEmpty(data)) return null;
            // Without a ':' indexOf gives -1, so the whole string is parsed; for "x:a=1&b=2" the
            // result is {a=1, b=2}.
            String data1 = data.substring(data.indexOf(":") + 1);
            Map<String, String> map = new HashMap<String, String>();
            for (String s : data1.split("&")) {
                String[] keyValue = s.split("=");
                // Pieces without a value, such as "c" or "c=", are dropped, text after a second
                // '=' is lost, and a repeated key keeps its last value.
                if (keyValue.length > 1) {
                    map.put(keyValue[0], keyValue[1]);
                }
            }
            return map;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj)
                return true;
            if (obj == null)
                return false;
            if (getClass() != obj.getClass())
                return false;
            CityResult other = (CityResult) obj;
            if (key == null) {
                if (other.key != null)
                    return false;
            } else if (!key.equals(other.key))
                return false;
            if (data == null) {
                if (other.data != null)
                    return false;
            } else if (!data.equals(other.data))
                return false;
            if (type != other.type)
                return false;
            return true;
        }

        @Override
        public int hashCode() {
            int result = key == null ? 0 : key.hashCode();
            result = 31 * result + (data == null ? 0 : data.hashCode());
            return 31 * result + type;
        }

        @Override
        public String toString() {
            return "ResultBean{" +
                    "key='" + key + '\'' +
                    ", data='" + data + '\'' +
                    ", type=" + type +
                    '}';
        }
    }
}
