/*
 * Mirrors the JSON weather reply for Gson as a chain from query to results to channel. The
 * channel's units, location, wind, atmosphere and astronomy sections hold single readings, and its
 * item holds the current condition and a forecast list. Every reading is kept as a string, so
 * numeric use needs parsing first, as TemperatureFormatter does for temperatures and as the int
 * parameters of WeatherMapper require for codes.
 */
package home.emoji.themes.wallpapers.funny.weather.model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public final class WeatherResponse implements Serializable {

    @SerializedName("query")
    public QueryModel query;

    /**
     * Serializes only query, so the output is the JSON of the nested model rather than a field
     * listing.
     */
    @Override
    public String toString() {
        return new Gson().toJson(query);
    }

    public static final class QueryModel {
        @SerializedName("results")
        public QueryResults results;
        /**
         * count, created and lang are read only by toString.
         */
        @SerializedName("count")
        private int count;
        @SerializedName("created")
        private String created;
        @SerializedName("lang")
        private String lang;

        @Override
        public String toString() {
            return "QueryModel{" +
                    "count=" + count +
                    ", created='" + created + '\'' +
                    ", lang='" + lang + '\'' +
                    ", results=" + results +
                    '}';
        }

        public static final class QueryResults {
            @SerializedName("channel")
            public Channel channel;

            /**
             * Each section is null when the reply lacks that key, so readers must check every
             * level from query down before use.
             */
            public static final class Channel {
                @SerializedName("units")
                public Units units;
                @SerializedName("location")
                public Location2 location;
                @SerializedName("wind")
                public Wind wind;
                @SerializedName("atmosphere")
                public Atmosphere atmosphere;
                @SerializedName("astronomy")
                public Astronomy astronomy;
                @SerializedName("item")
                public Item item;

                public static final class Item {
                    @SerializedName("condition")
                    public Condition condition;
                    /**
                     * Entries keep the reply's order, and the list is null if the reply has no
                     * forecast.
                     */
                    @SerializedName("forecast")
                    public List<Forecast> forecast;

                    public static final class Forecast {

                        /**
                         * The code is a string, while WeatherMapper takes an int, so it must be
                         * parsed before mapping.
                         */
                        @SerializedName("code")
                        public String code;

                        @SerializedName("day")
                        public String day;

                        @SerializedName("high")
                        public String high;

                        @SerializedName("low")
                        public String low;

                    }

                    public static final class Condition {
                        @SerializedName("code")
                        public String code;

                        @SerializedName("date")
                        public String date;

                        /**
                         * Temperature text that TemperatureFormatter parses with Double.valueOf
                         * and treats as Fahrenheit when converting.
                         */
                        @SerializedName("temp")
                        public String temp;

                        @SerializedName("text")
                        public String text;

                    }
                }

                public static final class Astronomy {
                    @SerializedName("sunrise")
                    public String sunrise;
                    @SerializedName("sunset")
                    public String sunset;
                }

                public static final class Atmosphere {
                    @SerializedName("humidity")
                    public String humidity;
                }

                public static final class Wind {
                    @SerializedName("direction")
                    public String direction;
                    @SerializedName("speed")
                    public String speed;
                }

                /**
                 * Only the city name is mapped from the location section.
                 */
                public static final class Location2 {
                    @SerializedName("city")
                    public String city;
                }

                public static final class Units {
                    @SerializedName("speed")
                    public String speed;
                }
            }
        }
    }
}
