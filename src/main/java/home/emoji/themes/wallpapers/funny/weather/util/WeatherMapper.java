/*
 * Turns an integer condition code into an icon drawable, a background drawable and an animation
 * asset name through three independent switches, so a code added to one must be added to the
 * others to stay consistent. The tables group codes differently: iconFor keeps most groups apart,
 * while backgroundFor and animationFor fold many of them into a few shared results. Each method
 * has its own fallback for unlisted codes.
 */
package home.emoji.themes.wallpapers.funny.weather.util;

import home.emoji.themes.wallpapers.funny.R;

// Maps weather condition codes to icons, backgrounds and animation assets.
public final class WeatherMapper {
    /**
     * Example: iconFor(27) returns weather_icon_partly_cloudy_night, while backgroundFor(27) gives
     * bg_weather_night and animationFor(27) gives weather_cloudy.svga.
     */
    public static int iconFor(int code) {
        switch (code) {
            case 0:
            case 1:
            case 2:
                return R.drawable.weather_icon_tornado;
            case 3:
            case 4:
            case 37:
            case 38:
            case 39:
            case 45:
            case 47:
                return R.drawable.weather_icon_thunderstorm;
            case 5:
            case 6:
            case 7:
            case 14:
            case 42:
            case 46:
                return R.drawable.weather_icon_rain_snow;
            case 8:
            case 9:
            case 10:
                return R.drawable.weather_icon_rain_1;
            case 11:
            case 12:
                return R.drawable.weather_icon_rain_3;
            case 13:
            case 15:
                return R.drawable.weather_icon_snow_1;
            case 16:
                return R.drawable.weather_icon_snow_2;
            case 17:
            case 18:
            case 35:
                return R.drawable.weather_icon_hail;
            case 19:
            case 20:
            case 21:
            case 22:
                return R.drawable.weather_icon_mist;
            case 23:
            case 24:
            case 25:
                return R.drawable.weather_icon_wind;
            case 26:
            case 44:
                return R.drawable.weather_icon_cloudy;
            case 28:
            case 30:
                return R.drawable.weather_icon_partly_cloudy;
            case 29:
            case 27:
                return R.drawable.weather_icon_partly_cloudy_night;
            case 32:
            case 34:
            case 36:
                return R.drawable.weather_icon_clear;
            case 31:
            case 33:
                return R.drawable.weather_icon_clear_night;
            case 40:
                return R.drawable.weather_icon_rain_2;
            case 41:
            case 43:
                return R.drawable.weather_icon_snow_3;
            // -1 and 3200 are kept apart from the default, so they show the not-available drawable
            // instead of ic_weather_clock_no.
            case -1:
            case 3200:
                return R.drawable.weather_not_available;
            // Any other value, such as 48 or -2, falls through to ic_weather_clock_no.
            default:
                return R.drawable.ic_weather_clock_no;
        }
    }

    /**
     * Unlike iconFor, this method has no case for -1 or 3200, so both fall to the clear
     * background.
     */
    public static int backgroundFor(int code) {
        switch (code) {
            // Codes 0 to 2 get the cloudy background even though iconFor gives them the tornado
            // icon.
            case 0:
            case 1:
            case 2:
                return R.drawable.bg_weather_cloudy;
            case 19:
            case 20:
            case 21:
            case 22:
                return R.drawable.bg_weather_mist;
            case 3:
            case 4:
            case 37:
            case 38:
            case 39:
            case 45:
            case 47:
                return R.drawable.bg_weather_thunderstorm;
            case 5:
            case 6:
            case 7:
            case 14:
            // 40 is grouped here with the rain_snow codes, whereas iconFor gives it its own rain_2
            // icon.
            case 40:
            case 42:
            case 46:
                return R.drawable.bg_weather_rain;
            // Each group from here through 43 returns bg_weather_rain, including the codes that
            // iconFor maps to snow and hail icons.
            case 8:
            case 9:
            case 10:
                return R.drawable.bg_weather_rain;
            case 11:
            case 12:
                return R.drawable.bg_weather_rain;
            case 13:
            case 15:
                return R.drawable.bg_weather_rain;
            case 16:
                return R.drawable.bg_weather_rain;
            case 17:
            case 18:
            case 35:
                return R.drawable.bg_weather_rain;
            case 41:
            case 43:
                return R.drawable.bg_weather_rain;
            // 27 and 29, which iconFor maps to the partly-cloudy night icon, share the night
            // background with 31 and 33.
            case 31:
            case 33:
            case 27:
            case 29:
                return R.drawable.bg_weather_night;
            case 23:
            case 24:
            case 25:
                return R.drawable.bg_weather_cloudy;
            case 30:
            case 26:
            case 44:
                return R.drawable.bg_weather_cloudy;
            case 28:
                return R.drawable.bg_weather_cloudy;
            // Covers 32, 34 and 36 as well as any unlisted code.
            default:
                return R.drawable.bg_weather_clear;
        }
    }

    /**
     * Returns an asset file name rather than a resource id, and the .svga suffix is part of the
     * returned string.
     */
    public static String animationFor(int i) {
        switch (i) {
            case 0:
            case 1:
            case 2:
                return "weather_cloudy.svga";
            case 3:
            case 4:
            case 37:
            case 38:
            case 39:
            case 45:
            case 47:
                return "weather_thunderstorm.svga";
            case 5:
            case 6:
            case 7:
            case 14:
            case 42:
            case 46:
                return "weather_rain.svga";
            case 8:
            case 9:
            case 10:
                return "weather_rain.svga";
            case 11:
            case 12:
                return "weather_rain.svga";
            case 13:
            case 15:
                return "weather_rain.svga";
            case 16:
                return "weather_rain.svga";
            case 17:
            case 18:
            case 35:
                return "weather_rain.svga";
            case 41:
            case 43:
                return "weather_rain.svga";
            // 31 and 33 get the clear animation, though backgroundFor gives them the night
            // background.
            case 31:
            case 33:
                return "weather_clear.svga";
            case 23:
            case 24:
            case 25:
                return "weather_cloudy.svga";
            case 30:
            case 26:
            case 44:
                return "weather_cloudy.svga";
            // 27 and 29 fall in the cloudy group here, unlike their night icon and night
            // background.
            case 28:
            case 27:
            case 29:
                return "weather_cloudy.svga";
            case 32:
            case 34:
            case 36:
                return "weather_clear.svga";
            case 19:
            case 20:
            case 21:
            case 22:
                return "weather_mist.svga";
            case 40:
                return "weather_rain.svga";
            // -1 is listed but returns the same as the default, so unknown codes, including 3200,
            // also get the clear animation.
            case -1:
                return "weather_clear.svga";
            default:
                return "weather_clear.svga";
        }
    }

}
