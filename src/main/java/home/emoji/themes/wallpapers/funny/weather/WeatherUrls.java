package home.emoji.themes.wallpapers.funny.weather;

import android.net.Uri;

public final class WeatherUrls {

    public static final Uri providerUri = Uri.parse("content://solo.sync.weather.provider");

    public static final Uri weatherUri = providerUri.buildUpon()
            .appendPath("weather")
            .build();

    /**
     * The forecast and city search services are outside and can't be had here: the system property
     * launcher.weather.base_url, when set, points both at one host instead (the loopback
     * replacement in stubs/, stubs.weather.WeatherServer, sets it when it starts).
     */
    public static final String BASE_URL_PROPERTY = "launcher.weather.base_url";

    static String forecastHost() {
        return System.getProperty(BASE_URL_PROPERTY, "http://query.yahooapis.com");
    }

    public static String citySearchHost() {
        return System.getProperty(BASE_URL_PROPERTY, "http://sugg.us.search.yahoo.net");
    }

    /**
     * The coordinates are appended as given into the encoded query. For example, (35.6, 139.7)
     * ends it with text="(35.6,139.7)".
     */
    public static String buildForecastUrl(String latitude, String longitude) {
        StringBuilder builder = new StringBuilder();
        builder.append(forecastHost()).append("/v1/public/yql?");
        builder.append("format=json");
        builder.append("&q=select%20*%20from%20weather.forecast%20where%20woeid%20in%20(SELECT%20woeid%20FROM%20geo.places%20WHERE%20text=\"(")
                .append(latitude)
                .append(",")
                .append(longitude)
                .append(")\")");
        return builder.toString();
    }
}
