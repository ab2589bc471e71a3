// Part of the stub server standing in for the app's backend, which can't be had.
package stubserver;

import com.google.gson.JsonObject;
import java.util.LinkedHashMap;
import java.util.Map;

/** The main screen's calls: the version check and product click statistics. */
public final class MainApi {
    private MainApi() {
    }

    public static void register(final StubServer s) {
        // MainActivity GETs https://www.version-check.example/garbage/qv
        s.on("/garbage/qv", new Handler() {
            public Object handle(Request r) {
                JsonObject v = s.state().getAsJsonObject("version");
                String latest = v.get("latest").getAsString();
                String have = r.param("versionName");
                Map<String, String> data = new LinkedHashMap<>();
                // Asked with a version name: "1" when it is older than the latest. Asked without one
                // (MainActivity's check): the update switch kept in the state.
                data.put("status", have == null ? v.get("status").getAsString() : compareVersions(have, latest) < 0 ? "1" : "0");
                data.put("url", v.get("url").getAsString());
                return data;
            }
        });
        // A product's statistics URL, GET on every click: counted per pid.
        s.on("/stat", new Handler() {
            public Object handle(Request r) {
                String pid = r.required("pid");
                JsonObject stats = s.state().getAsJsonObject("stats");
                stats.addProperty(pid, (stats.has(pid) ? stats.get(pid).getAsInt() : 0) + 1);
                return null;
            }
        });
    }

    /** Compares dotted version numbers ("1.0.10" > "1.0.9"); missing or non-numeric parts count as 0. */
    static int compareVersions(String a, String b) {
        String[] x = a.trim().split("\\."), y = b.trim().split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Integer.compare(number(x, i), number(y, i));
            if (c != 0) return c;
        }
        return 0;
    }

    private static int number(String[] parts, int i) {
        String digits = i < parts.length ? parts[i].replaceAll("\\D.*", "") : "";
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }
}
