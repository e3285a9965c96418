/*
 * Serves canned weather and city-search JSON over HTTP on a loopback port so the app can run
 * without the outside services. start() creates the server once, routes every path to handle and
 * publishes the base URL through a system property. handle answers a non-GET request, or a path
 * that answer does not know, with a 404 and the body {}; everything else gets a 200. answer splits
 * the target into path and query. forecast then picks the listed city nearest the parsed
 * coordinates by squared degree distance, with longitude wrapped at 180. search matches city names
 * instead. Both build their JSON by hand, and quote escapes only backslashes and double quotes.
 */
package stubs.weather;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A small working replacement for the outside weather and city search services, which can't be
 * had. It listens on the loopback interface and answers the two requests the app makes:
 * <ul>
 * <li>GET /v1/public/yql?...text="(lat,lon)"... : the forecast of the listed city nearest to the
 * given coordinates, as {"query":{"count":1,"results":{"channel":{...}}}} with temperatures in
 * Fahrenheit and six days of forecast starting today;</li>
 * <li>GET /gossip-gl-location/?...&command=NAME : the listed cities whose name contains NAME
 * (ignoring case), as {"r":[{"k":"City, Country","d":"pt:lat=..&lon=.."}]}.</li>
 * </ul>
 * start() starts it once per JVM, sets the system property launcher.weather.base_url (read by
 * WeatherUrls for both services' hosts) and returns the base URL, "http://127.0.0.1:PORT".
 */
public final class WeatherServer {
    public static final String BASE_URL_PROPERTY = "launcher.weather.base_url";

    /**
     * name, country, lat, lon, condition code, condition text, temp, humidity, wind direction,
     * wind speed, sunrise, sunset, then six days of code/high/low.
     */
    static final Object[][] CITIES = {
            {"New York", "United States", 40.71, -74.01, 30, "Partly Cloudy", 68, 55, 200, 9, "6:02 am", "7:48 pm",
                    new int[]{30, 74, 61, 11, 70, 60, 32, 77, 62, 26, 72, 63, 4, 69, 58, 32, 75, 60}},
            {"London", "United Kingdom", 51.51, -0.13, 11, "Showers", 57, 81, 240, 14, "5:12 am", "8:55 pm",
                    new int[]{11, 60, 50, 26, 62, 51, 30, 64, 52, 12, 59, 49, 28, 61, 50, 34, 66, 52}},
            {"Paris", "France", 48.86, 2.35, 34, "Mostly Sunny", 70, 48, 90, 6, "6:05 am", "9:40 pm",
                    new int[]{34, 75, 57, 32, 79, 59, 30, 77, 60, 4, 73, 58, 11, 68, 55, 32, 74, 56}},
            {"Tokyo", "Japan", 35.68, 139.69, 26, "Cloudy", 75, 70, 180, 8, "4:27 am", "6:58 pm",
                    new int[]{26, 79, 68, 12, 76, 69, 11, 74, 68, 30, 80, 70, 32, 84, 72, 34, 83, 71}},
            {"Sydney", "Australia", -33.87, 151.21, 32, "Sunny", 64, 52, 315, 11, "7:00 am", "4:54 pm",
                    new int[]{32, 66, 48, 34, 67, 49, 30, 63, 50, 11, 60, 51, 12, 58, 49, 32, 62, 47}},
            {"Moscow", "Russia", 55.76, 37.62, 16, "Snow", 28, 86, 0, 12, "8:45 am", "4:10 pm",
                    new int[]{16, 30, 21, 14, 27, 18, 26, 29, 22, 13, 25, 17, 32, 24, 12, 34, 27, 15}},
            {"Cairo", "Egypt", 30.04, 31.24, 36, "Hot", 99, 20, 45, 7, "5:55 am", "6:59 pm",
                    new int[]{36, 101, 75, 32, 98, 73, 32, 97, 72, 34, 96, 72, 36, 100, 74, 32, 99, 74}},
            {"Mumbai", "India", 19.08, 72.88, 4, "Thunderstorms", 84, 88, 270, 16, "6:02 am", "7:17 pm",
                    new int[]{4, 86, 79, 12, 85, 79, 11, 84, 78, 4, 86, 80, 26, 87, 80, 30, 88, 80}},
            {"Sao Paulo", "Brazil", -23.55, -46.63, 20, "Foggy", 61, 93, 135, 4, "6:47 am", "5:30 pm",
                    new int[]{20, 68, 55, 30, 72, 56, 32, 75, 57, 11, 66, 56, 26, 67, 55, 34, 73, 56}},
            {"Mountain View", "United States", 37.39, -122.08, 32, "Sunny", 72, 45, 300, 10, "6:08 am", "8:26 pm",
                    new int[]{32, 78, 56, 32, 80, 57, 34, 79, 56, 30, 75, 55, 28, 73, 55, 32, 77, 56}},
            {"New Delhi", "India", 28.61, 77.21, 19, "Dust", 95, 30, 300, 13, "5:24 am", "7:22 pm",
                    new int[]{19, 104, 84, 36, 106, 86, 32, 103, 85, 4, 98, 82, 47, 96, 81, 32, 101, 84}},
            {"Newcastle", "United Kingdom", 54.98, -1.62, 28, "Mostly Cloudy", 54, 77, 225, 15, "4:40 am", "9:35 pm",
                    new int[]{28, 57, 46, 11, 55, 45, 12, 53, 45, 30, 58, 46, 26, 56, 47, 11, 54, 45}},
    };

    private static final String[] DAYS = {"Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"};
    private static final Pattern COORDINATES = Pattern.compile("text=\"\\(\\s*(-?[0-9.]+)\\s*,\\s*(-?[0-9.]+)\\s*\\)\"");

    private static HttpServer server;
    private static String baseUrl;

    private WeatherServer() {
    }

    /**
     * Starts the server once per JVM on a free loopback port, points the app at it (the system
     * property launcher.weather.base_url, read by WeatherUrls) and returns its base URL.
     */
    public static synchronized String start() {
        if (server == null) {
            try {
                server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            } catch (IOException e) {
                throw new IllegalStateException("weather server did not start", e);
            }
            server.createContext("/", WeatherServer::handle);
            server.start();
            baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        }
        System.setProperty(BASE_URL_PROPERTY, baseUrl);
        return baseUrl;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String body = "GET".equals(exchange.getRequestMethod()) ? answer(exchange.getRequestURI().getRawPath()
                + (exchange.getRequestURI().getRawQuery() == null ? "" : "?" + exchange.getRequestURI().getRawQuery())) : null;
        byte[] bytes = (body == null ? "{}" : body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    /**
     * The JSON for a request target, or null for an unknown path.
     */
    static String answer(String target) {
        int q = target.indexOf('?');
        String path = q < 0 ? target : target.substring(0, q);
        String query = q < 0 ? "" : target.substring(q + 1);
        if (path.equals("/v1/public/yql")) {
            return forecast(decode(query));
        }
        if (path.startsWith("/gossip-gl-location")) {
            String command = "";
            for (String pair : query.split("&")) {
                if (pair.startsWith("command=")) {
                    command = decode(pair.substring("command=".length()));
                }
            }
            return search(command);
        }
        return null;
    }

    private static String decode(String text) {
        try {
            // Plus signs are escaped before decoding, so they survive as a literal '+' instead of
            // becoming spaces as URLDecoder alone would make them. A malformed escape makes decode
            // return the raw text unchanged.
            return URLDecoder.decode(text.replace("+", "%2B"), "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return text;
        }
    }

    static String search(String name) {
        StringBuilder json = new StringBuilder("{\"r\":[");
        String wanted = name.trim().toLowerCase(Locale.ENGLISH);
        boolean first = true;
        for (Object[] city : CITIES) {
            String label = city[0] + ", " + city[1];
            if (!wanted.isEmpty() && label.toLowerCase(Locale.ENGLISH).contains(wanted)) {
                json.append(first ? "" : ",").append("{\"k\":").append(quote(label))
                        .append(",\"d\":").append(quote("pt:lat=" + city[2] + "&lon=" + city[3])).append('}');
                first = false;
            }
        }
        return json.append("]}").toString();
    }

    static String forecast(String query) {
        Matcher m = COORDINATES.matcher(query);
        if (!m.find()) {
            return "{\"query\":{\"count\":0,\"results\":null}}";
        }
        double lat;
        double lon;
        try {
            lat = Double.parseDouble(m.group(1));
            lon = Double.parseDouble(m.group(2));
        } catch (NumberFormatException e) {
            return "{\"query\":{\"count\":0,\"results\":null}}";
        }
        Object[] city = CITIES[0];
        double best = Double.MAX_VALUE;
        for (Object[] c : CITIES) {
            double dLat = (Double) c[2] - lat;
            double dLon = Math.abs((Double) c[3] - lon);
            dLon = Math.min(dLon, 360 - dLon);
            double distance = dLat * dLat + dLon * dLon;
            if (distance < best) {
                best = distance;
                city = c;
            }
        }
        Calendar day = Calendar.getInstance();
        StringBuilder days = new StringBuilder();
        int[] forecast = (int[]) city[12];
        for (int i = 0; i < forecast.length / 3; i++) {
            days.append(i == 0 ? "" : ",").append("{\"code\":\"").append(forecast[3 * i])
                    .append("\",\"day\":\"").append(DAYS[day.get(Calendar.DAY_OF_WEEK) - 1])
                    .append("\",\"high\":\"").append(forecast[3 * i + 1])
                    .append("\",\"low\":\"").append(forecast[3 * i + 2]).append("\"}");
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        String now = new SimpleDateFormat("EEE, dd MMM yyyy hh:mm a", Locale.ENGLISH).format(Calendar.getInstance().getTime());
        return "{\"query\":{\"count\":1,\"created\":" + quote(now) + ",\"lang\":\"en-US\",\"results\":{\"channel\":{"
                + "\"units\":{\"speed\":\"mph\"},"
                + "\"location\":{\"city\":" + quote((String) city[0]) + "},"
                + "\"wind\":{\"direction\":\"" + city[8] + "\",\"speed\":\"" + city[9] + "\"},"
                + "\"atmosphere\":{\"humidity\":\"" + city[7] + "\"},"
                + "\"astronomy\":{\"sunrise\":" + quote((String) city[10]) + ",\"sunset\":" + quote((String) city[11]) + "},"
                + "\"item\":{\"condition\":{\"code\":\"" + city[4] + "\",\"date\":" + quote(now)
                + ",\"temp\":\"" + city[6] + "\",\"text\":" + quote((String) city[5]) + "},"
                + "\"forecast\":[" + days + "]}}}}}";
    }

    private static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
