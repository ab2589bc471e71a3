// Part of the stub server standing in for the app's backend, which can't be had.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.Map;

/** One request: method, path, and parameters merged from the query string and a form or JSON object body. */
public class Request {
    public final String method;
    public final String path;
    public final Map<String, String> params = new LinkedHashMap<>();
    /** The body as parsed JSON when it was a JSON object, else null. */
    public final JsonObject json;

    Request(String method, String path, String query, String body) {
        this.method = method;
        this.path = path;
        parseForm(query);
        String b = body == null ? "" : body.trim();
        JsonObject parsed = null;
        if (b.startsWith("{")) {
            parsed = JsonParser.parseString(b).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : parsed.entrySet()) {
                JsonElement v = e.getValue();
                params.put(e.getKey(), v.isJsonNull() ? null : v.isJsonPrimitive() ? v.getAsString() : v.toString());
            }
        } else {
            parseForm(b);
        }
        this.json = parsed;
    }

    /** The named parameter, or null. */
    public String param(String name) {
        return params.get(name);
    }

    /** The named parameter; an error envelope (code "400") when it is missing or empty. */
    public String required(String name) {
        String v = params.get(name);
        if (v == null || v.isEmpty()) throw new ApiError("400", "缺少参数 " + name);
        return v;
    }

    private void parseForm(String s) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            params.put(decode(i < 0 ? pair : pair.substring(0, i)), i < 0 ? "" : decode(pair.substring(i + 1)));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
