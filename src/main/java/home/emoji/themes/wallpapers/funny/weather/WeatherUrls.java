package home.emoji.themes.wallpapers.funny.weather;

import android.net.Uri;

public final class WeatherUrls {

    public static final Uri providerUri = Uri.parse("content://solo.sync.weather.provider");

    public static final Uri weatherUri = providerUri.buildUpon()
            .appendPath("weather")
            .build();

    /**
     * The coordinates are appended as given into the encoded query. For example, (35.6, 139.7)
     * ends it with text="(35.6,139.7)".
     */
    public static String buildForecastUrl(String latitude, String longitude) {
        StringBuilder builder = new StringBuilder();
        builder.append("http://query.yahooapis.com/v1/public/yql?");
        builder.append("format=json");
        builder.append("&q=select%20*%20from%20weather.forecast%20where%20woeid%20in%20(SELECT%20woeid%20FROM%20geo.places%20WHERE%20text=\"(")
                .append(latitude)
                .append(",")
                .append(longitude)
                .append(")\")");
        return builder.toString();
    }
}
