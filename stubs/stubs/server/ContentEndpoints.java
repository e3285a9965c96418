package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Locale;
import java.util.Map;

/**
 * The paths ServerService calls, answered from the catalogue. Part of the content server
 * replacement (see ContentServer).
 */
final class ContentEndpoints {
    private static final int DEFAULT_PAGE_SIZE = 20;

    private ContentEndpoints() {
    }

    static void registerAll(ContentServer server, ContentServer.Catalogue c) {
        String json = ContentServer.JSON;
        server.register("/api/hellolauncher/upgrade", json, q -> ContentServer.ok(c.update));
        server.register("/sl/theme_list", json, q -> ContentServer.ok(page(c.themes.getAsJsonArray("themes"), q)));
        server.register("/sl/theme_recommend_list", json,
                q -> ContentServer.ok(filter(c.themes.getAsJsonArray("themes"), "recommend", "true")));
        server.register("/sl/wallpaper_cat_list", json,
                q -> ContentServer.ok(without(c.wallpapers.getAsJsonArray("sorts"), "wallpapers")));
        server.register("/sl/wallpaper_list", json,
                q -> ContentServer.ok(page(children(c.wallpapers.getAsJsonArray("sorts"), "wp_cat_id", q.get("wp_cat_id"), "wallpapers"), q)));
        server.register("/sl/emoji_list", json,
                q -> ContentServer.ok(page(children(c.emojis.getAsJsonArray("sorts"), "em_cat_id", q.get("em_cat_id"), "emojis"), q)));
        server.register("/sl/emoji_cat_list", json,
                q -> ContentServer.ok(without(c.emojis.getAsJsonArray("sorts"), "emojis")));
        server.register("/sl/emoji_cat_list/new", json, q -> ContentServer.ok(emojiGroups(c.emojis, q)));
        server.register("/sl/emoji_recommend_cat", json, q -> {
            JsonArray sorts = filter(without(c.emojis.getAsJsonArray("sorts"), "emojis"), "em_cat_id",
                    c.emojis.get("recommend_cat").getAsString());
            return ContentServer.ok(sorts.size() == 0 ? null : sorts.get(0));
        });
        server.register("/sl/hot_words", json, q -> ContentServer.ok(c.words()));
        server.register("/contents/hotwords", json, q -> {
            JsonObject model = new JsonObject();
            model.add("hotwords", c.hotWords.getAsJsonArray("contents"));
            return ContentServer.ok(model);
        });
        server.register("/sl/ads_conf", json, q -> {
            JsonElement conf = c.ads.get(String.valueOf(q.get("ad_type")));
            return conf == null ? null : ContentServer.ok(conf);
        });
        server.register("/complete/search", "text/xml; charset=utf-8", q -> suggestions(c.words(), q.get("q")));
    }

    /**
     * Search suggestions: the hot words that contain the query (ignoring case), as
     * <toplevel><CompleteSuggestion><suggestion data="WORD"/></CompleteSuggestion>...</toplevel>.
     */
    static String suggestions(JsonArray words, String query) {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\"?><toplevel>");
        String q = query == null ? "" : query.trim().toLowerCase(Locale.ROOT);
        for (JsonElement word : words) {
            String text = word.getAsString();
            if (!q.isEmpty() && text.toLowerCase(Locale.ROOT).contains(q)) {
                xml.append("<CompleteSuggestion><suggestion data=\"")
                        .append(text.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;"))
                        .append("\"/></CompleteSuggestion>");
            }
        }
        return xml.append("</toplevel>").toString();
    }

    /**
     * Without cat_type: the first group (cat_1) and the rotating images. With cat_type t: page of
     * the sorts of group t as cat_2 and of group t + 1 as cat_3.
     */
    private static JsonObject emojiGroups(JsonObject emojis, Map<String, String> q) {
        JsonArray sorts = without(emojis.getAsJsonArray("sorts"), "emojis");
        JsonObject data = new JsonObject();
        String type = q.get("cat_type");
        if (type == null) {
            data.add("rotate_images", emojis.getAsJsonArray("rotate_images"));
            data.add("cat_1", filter(sorts, "group", "1"));
        } else {
            int t = number(type, 2);
            data.add("cat_2", page(filter(sorts, "group", String.valueOf(t)), q));
            data.add("cat_3", page(filter(sorts, "group", String.valueOf(t + 1)), q));
        }
        return data;
    }

    /**
     * The items under childKey of the parent whose idKey equals id (an empty list for none).
     */
    private static JsonArray children(JsonArray parents, String idKey, String id, String childKey) {
        JsonArray found = filter(parents, idKey, id);
        return found.size() == 0 ? new JsonArray() : found.get(0).getAsJsonObject().getAsJsonArray(childKey);
    }

    private static JsonArray filter(JsonArray items, String key, String value) {
        JsonArray out = new JsonArray();
        for (JsonElement item : items) {
            JsonElement field = item.getAsJsonObject().get(key);
            if (field != null && value != null && field.getAsString().toLowerCase(Locale.ROOT).equals(value.trim().toLowerCase(Locale.ROOT))) {
                out.add(item);
            }
        }
        return out;
    }

    private static JsonArray without(JsonArray items, String key) {
        JsonArray out = new JsonArray();
        for (JsonElement item : items) {
            JsonObject copy = item.getAsJsonObject().deepCopy();
            copy.remove(key);
            out.add(copy);
        }
        return out;
    }

    /**
     * Page page (from 1) of page_size items; a page past the end is empty.
     */
    static JsonArray page(JsonArray items, Map<String, String> q) {
        int page = Math.max(1, number(q.get("page"), 1));
        int size = Math.max(1, number(q.get("page_size"), DEFAULT_PAGE_SIZE));
        JsonArray out = new JsonArray();
        for (long i = (long) (page - 1) * size; i < Math.min(items.size(), (long) page * size); i++) {
            out.add(items.get((int) i));
        }
        return out;
    }

    private static int number(String text, int fallback) {
        try {
            return text == null ? fallback : Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
