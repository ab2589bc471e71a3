// Part of the stub server standing in for the app's backend, which can't be had.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The "my" tab: account summary, requirement status, orders, the information screens (basic,
 * basics = the lender's user data, work, other) with their option lists, feedback, trade password,
 * password change and browsing history. State: state.more.profiles.<phone> (one record a user, the
 * information screens' values), state.more.orders.<phone>, state.more.options (option names by list),
 * state.more.infoItems, state.more.feedback; the login password is users.<phone>.password (ACCOUNT's).
 */
public final class MoreApi {
    private MoreApi() {
    }

    /** Each information screen's saved fields and its option lists (the list "xlist" has ids "xid"). */
    static final String[] BASIC = {"name", "idcard", "phone", "address", "addressdetail", "region", "degrees", "marriage", "livedtype"};
    static final String[] BASIC_LISTS = {"degreeslist", "marriagelist", "livedtypelist"};
    static final String[] WORK = {"companyname", "professiontype", "incomemonth", "paytype", "worktime"};
    static final String[] WORK_LISTS = {"professiontypelist", "incomemonthlist", "paytypelist", "worktimelist"};
    static final String[] OTHER = {"shebaostate", "gongjijinstate", "personalcreditstate", "realestate", "carstate"};
    static final String[] OTHER_LISTS = {"shebaolist", "gongjijinlist", "personalcreditlist", "realestatelist", "carstatelist"};
    /** The lender's user data (BasicsInfoActivity): 1-based option codes. */
    static final String[] CODES = {"salaryRange", "education", "zmScoreRang", "phoneLife", "hasCreditCard", "providentFoud"};

    public static void register(final StubServer s) {
        s.on("/api/more/index", r -> {
            Map<String, Object> verify = new LinkedHashMap<>();
            verify.put("real_verify_status", verified(profile(s, r.required("phone"))) ? "1" : "0");
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("verify_info", verify);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("item", item);
            return data;
        });
        s.on("/borrowOrders/getUserOrders", r -> {
            JsonElement orders = more(s).getAsJsonObject("orders").get(r.required("mobilePhone"));
            return orders == null ? new JsonArray() : orders;
        });
        s.on("/loginUser/getLoginUserData", r -> {
            JsonObject p = profile(s, r.required("mobilePhone"));
            JsonObject data = new JsonObject();
            data.addProperty("realname", str(p, "name"));
            data.addProperty("idNumber", str(p, "idcard"));
            data.addProperty("realnameStatus", verified(p) ? "1" : "0");
            for (String k : CODES) data.addProperty(k, p.has(k) ? p.get(k).getAsInt() : 0);
            return data;
        });
        s.on("/loginUser/updateUserData", r -> {
            JsonObject p = profile(s, r.required("mobilePhone"));
            p.addProperty("name", r.required("realname"));
            p.addProperty("idcard", r.required("idNumber"));
            for (String k : CODES) p.addProperty(k, Integer.parseInt(r.required(k)));
            return null;
        });
        info(s, "basic", BASIC, BASIC_LISTS);
        info(s, "work", WORK, WORK_LISTS);
        info(s, "other", OTHER, OTHER_LISTS);
        s.on("/api/more/perfectInfo", r -> {
            JsonObject p = profile(s, r.required("phone"));
            boolean lend = "1".equals(r.param("islend"));
            JsonArray must = new JsonArray(), optional = new JsonArray();
            for (JsonElement e : more(s).getAsJsonArray("infoItems")) {
                JsonObject item = e.getAsJsonObject().deepCopy();
                boolean done = infoDone(p, item.get("type").getAsString());
                item.addProperty("status", done ? 1 : 0);
                item.addProperty("text", done ? "已完成" : "未完成");
                (lend || item.get("must").getAsBoolean() ? must : optional).add(item);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("isMustBeList", must);
            data.put("noMustBeList", optional);
            return data;
        });
        s.on("/api/more/feedback", r -> {
            JsonObject f = new JsonObject();
            f.addProperty("phone", r.required("phone"));
            f.addProperty("id", r.param("id"));
            f.addProperty("content", r.required("content"));
            more(s).getAsJsonArray("feedback").add(f);
            return null;
        });
        s.on("/api/more/setTradePwd", r -> {
            String pwd = r.required("password");
            if (!pwd.matches("\\d{6}")) throw new ApiError("201", "交易密码须为6位数字");
            profile(s, r.required("phone")).addProperty("tradePwd", pwd);
            return null;
        });
        s.on("/api/more/updatePwd", r -> {
            JsonObject user = user(s, r.required("phone"));
            if (user == null) throw new ApiError("201", "用户不存在");
            if (!r.required("oldPwd").equals(str(user, "password"))) throw new ApiError("201", "原密码错误");
            user.addProperty("password", r.required("newPwd"));
            return null;
        });
        // The products whose statistics URL was reported (state.stats counts them by product id).
        s.on("/api/more/history", r -> {
            r.required("phone");
            JsonObject stats = s.state().getAsJsonObject("stats");
            JsonArray products = s.state().has("products") ? s.state().getAsJsonArray("products") : new JsonArray();
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : products) {
                JsonElement count = stats.get(str(e.getAsJsonObject(), "id"));
                if (count == null) continue;
                JsonObject h = e.getAsJsonObject().deepCopy();
                h.add("count", count);
                list.add(h);
            }
            return list;
        });
    }

    /** GET /api/more/<name>Info: the saved fields and the option lists; save<Name>Info stores the fields. */
    private static void info(final StubServer s, String name, final String[] fields, final String[] lists) {
        s.on("/api/more/" + name + "Info", r -> {
            String phone = r.required("phone");
            JsonObject p = profile(s, phone);
            JsonObject data = new JsonObject();
            for (String f : fields) data.addProperty(f, f.equals("phone") && !p.has(f) ? phone : str(p, f));
            JsonObject options = more(s).getAsJsonObject("options");
            for (String list : lists) {
                String idKey = list.replaceFirst("list$", "id");
                JsonArray entries = new JsonArray();
                JsonArray names = options.getAsJsonArray(list);
                for (int i = 0; i < names.size(); i++) {
                    JsonObject o = new JsonObject();
                    o.addProperty(idKey, String.valueOf(i + 1));
                    o.addProperty("valuename", names.get(i).getAsString());
                    entries.add(o);
                }
                data.add(list, entries);
            }
            return data;
        });
        s.on("/api/more/save" + Character.toUpperCase(name.charAt(0)) + name.substring(1) + "Info", r -> {
            JsonObject p = profile(s, r.required("phone"));
            for (String f : fields) {
                // the form's phone number comes as "mobile" ("phone" names the user); region only after a map pick
                String v = f.equals("region") ? r.param(f) : r.required(f.equals("phone") ? "mobile" : f);
                if (v != null && !v.isEmpty()) p.addProperty(f, v);
            }
            return null;
        });
    }

    private static JsonObject more(StubServer s) {
        return s.state().getAsJsonObject("more");
    }

    /** ACCOUNT's record of the user, or null. */
    private static JsonObject user(StubServer s, String phone) {
        JsonObject users = s.state().getAsJsonObject("users");
        return users == null ? null : users.getAsJsonObject(phone);
    }

    /** The user's record of this area, created on first use. */
    static JsonObject profile(StubServer s, String phone) {
        JsonObject profiles = more(s).getAsJsonObject("profiles");
        if (!profiles.has(phone)) profiles.add(phone, new JsonObject());
        return profiles.getAsJsonObject(phone);
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    static boolean verified(JsonObject p) {
        return !str(p, "name").isEmpty() && !str(p, "idcard").isEmpty();
    }

    /** Whether the information item of this type has been saved. */
    static boolean infoDone(JsonObject p, String type) {
        return p.has(type.equals("basic") ? "degrees" : type.equals("basics") ? "salaryRange" : type.equals("work") ? "companyname" : "shebaostate");
    }

    /** Whether every required item has been saved. */
    static boolean mustDone(StubServer s, JsonObject p) {
        for (JsonElement e : more(s).getAsJsonArray("infoItems")) {
            JsonObject item = e.getAsJsonObject();
            if (item.get("must").getAsBoolean() && !infoDone(p, item.get("type").getAsString())) return false;
        }
        return true;
    }
}
