/*
 * Formats temperatures given in Fahrenheit, converting them to Celsius unless AppSettings selects
 * Fahrenheit, and returns them bare, with a degree sign, or with a unit suffix.
 */
package home.emoji.themes.wallpapers.funny.weather.util;

import home.emoji.themes.wallpapers.funny.data.preferences.AppSettings;

public class TemperatureFormatter {
    private static final String TAG = TemperatureFormatter.class.getName();

    public static String formatDegrees(String temp) {
        return AppSettings.isTempUnitFahrenheit() ? temp + "°" : toCelsius(temp) + "°";
    }

    public static String convertIfNeeded(String temp) {
        return !AppSettings.isTempUnitFahrenheit() ? toCelsius(temp) : temp;
    }

    public static String formatWithUnit(String temp) {
        return AppSettings.isTempUnitFahrenheit() ? temp + "°F" : toCelsius(temp) + "°C";
    }

    // Converts a Fahrenheit value to rounded Celsius.
    private static String toCelsius(String temp) {
        // For "50", (50 - 32) * 5 / 9 = 10 gives "10"; null or non-numeric input makes
        // Double.valueOf throw.
        long c = Math.round((Double.valueOf(temp) - 32) * 5.0 / 9.0);
        return c + "";
    }
}
