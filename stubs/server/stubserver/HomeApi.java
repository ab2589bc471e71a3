// Part of the stub server standing in for the app's backend, which can't be had.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The home and product tabs: the home index (state "home" and the "hot" products), the product list
 * narrowed by the product tab's two drop-down filters (state "productFilters" holds how many options
 * each has; option 0 is "all"), and the quick apply list (the "quick" products). Products live in
 * state "products", each with an id and its statistics URL tjUrl (/stat?pid=id).
 */
public final class HomeApi {
    private HomeApi() {
    }

    public static void register(final StubServer s) {
        // HomeLendPresenter.loadHomeData: products and news are paged; banners and activity always come.
        s.on("/api/home/index", r -> {
            JsonObject home = s.state().getAsJsonObject("home");
            int page = Integer.parseInt(r.required("page")), size = Integer.parseInt(r.required("pageSize"));
            JsonObject data = new JsonObject();
            data.add("banners", home.get("banners"));
            data.add("products", page(products(s, "hot", null, null), page, size));
            data.add("news", page(home.getAsJsonArray("news"), page, size));
            data.add("activity", home.get("activity"));
            return data;
        });
        // FilterLendPresenter.loadPartners: each filter id is a drop-down position, "" or "0" for all.
        s.on("/api/product/list", r -> {
            JsonObject filters = s.state().getAsJsonObject("productFilters");
            String first = filter(r.param("firstFilterId"), filters.get("first").getAsInt());
            String second = filter(r.param("secondFilterId"), filters.get("second").getAsInt());
            JsonArray list = new JsonArray();
            for (JsonElement e : products(s, null, null, null)) {
                JsonObject p = e.getAsJsonObject();
                if ((first == null || first.equals(p.get("first").getAsString()))
                        && (second == null || second.equals(p.get("second").getAsString()))) list.add(p);
            }
            return partners(list);
        });
        // FilterLendPresenter.getPartners: the quick products, narrowed to field filterName = filterValue.
        s.on("/api/product/quick", r -> partners(products(s, "quick", r.param("filterName"), r.param("filterValue"))));
    }

    /** The products whose boolean field flag is true (any when null) and whose field name is value (any when empty). */
    private static JsonArray products(StubServer s, String flag, String name, String value) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.state().getAsJsonArray("products")) {
            JsonObject p = e.getAsJsonObject();
            boolean flagged = flag == null || p.has(flag) && p.get(flag).getAsBoolean();
            boolean named = name == null || name.isEmpty() || p.has(name) && p.get(name).getAsString().equals(value);
            if (flagged && named) out.add(p);
        }
        return out;
    }

    /** The filter's position as a string, or null for all ("" or "0"); a position past the options is an error. */
    private static String filter(String id, int options) {
        if (id == null || id.isEmpty() || id.equals("0")) return null;
        int i;
        try {
            i = Integer.parseInt(id);
        } catch (NumberFormatException e) {
            i = -1;
        }
        if (i < 1 || i >= options) throw new ApiError("400", "筛选条件无效");
        return id;
    }

    private static JsonArray page(JsonArray all, int page, int size) {
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * size; i >= 0 && i < Math.min(all.size(), page * size); i++) out.add(all.get(i));
        return out;
    }

    private static JsonObject partners(JsonArray products) {
        JsonObject data = new JsonObject();
        data.add("products", products);
        return data;
    }
}
