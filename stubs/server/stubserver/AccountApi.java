// Part of the stub server standing in for the app's backend, which can't be had.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Accounts: SMS codes (kept in state.codes, the sent messages in state.inbox by phone), login by code
 * or password, registration, password reset (users in state.users by phone), and the demo's channel
 * package (state.channel) behind a signed request.
 */
public final class AccountApi {
    private static final SecureRandom RANDOM = new SecureRandom();
    /** The key RequestSigner signs with. */
    private static final String SIGN_KEY = "lygj-chl-key";

    private AccountApi() {
    }

    public static void register(final StubServer s) {
        s.on("/api/user/sendSms", new Handler() {
            public Object handle(Request r) {
                String phone = phone(r);
                String type = r.param("type");
                boolean registered = users(s).has(phone);
                if ("register_sms_verification".equals(type) && registered) throw new ApiError("1003", "该手机号已注册");
                if ("reset_pwd_verification".equals(type) && !registered) throw new ApiError("1004", "该手机号未注册");
                String code = String.format("%06d", RANDOM.nextInt(1000000));
                JsonObject c = new JsonObject();
                c.addProperty("code", code);
                c.addProperty("tries", 0);
                obj(s, "codes").add(phone, c);
                JsonObject inbox = obj(s, "inbox");
                if (!inbox.has(phone)) inbox.add(phone, new JsonArray());
                inbox.getAsJsonArray(phone).add("您的验证码为" + code + "，5分钟内有效，请勿泄露。");
                return null;
            }
        });
        s.on("/api/user/login", new Handler() {
            public Object handle(Request r) {
                String phone = phone(r);
                JsonObject user = users(s).getAsJsonObject(phone);
                if (r.param("code") == null) {
                    if (user == null) throw new ApiError("1004", "该手机号未注册");
                    JsonElement pwd = user.get("password");
                    if (pwd == null || !pwd.getAsString().equals(r.param("password"))) throw new ApiError("1002", "密码错误");
                    return info(phone, user);
                }
                JsonObject c = obj(s, "codes").getAsJsonObject(phone);
                if (c != null && !c.get("code").getAsString().equals(r.param("code"))) {
                    int tries = c.get("tries").getAsInt() + 1;
                    c.addProperty("tries", tries);
                    if (tries >= 3) {
                        obj(s, "codes").remove(phone);
                        throw new ApiError("1000", "验证码错误次数过多，请使用密码登录");
                    }
                }
                checkCode(s, phone, r.param("code"));
                return info(phone, user == null ? newUser(s, phone, null) : user);
            }
        });
        s.on("/api/user/register", new Handler() {
            public Object handle(Request r) {
                String phone = phone(r);
                if (users(s).has(phone)) throw new ApiError("1003", "该手机号已注册");
                String pwd = r.required("password");
                checkCode(s, phone, r.param("code"));
                return info(phone, newUser(s, phone, pwd));
            }
        });
        s.on("/api/user/resetPwd", new Handler() {
            public Object handle(Request r) {
                String phone = phone(r);
                JsonObject user = users(s).getAsJsonObject(phone);
                if (user == null) throw new ApiError("1004", "该手机号未注册");
                String pwd = r.required("password");
                checkCode(s, phone, r.param("code"));
                user.addProperty("password", pwd);
                return info(phone, user);
            }
        });
        s.on("/api/user/isRegistered", new Handler() {
            public Object handle(Request r) {
                return users(s).has(phone(r));
            }
        });
        // DemoMainActivity's channel package, through RequestSigner.
        s.on("/api/c/getChlPkg", new Handler() {
            public Object handle(Request r) {
                Map<String, String> signed = new TreeMap<>(r.params);
                String sign = signed.remove("sign");
                if (sign == null || !sign.equals(sign(signed))) throw new ApiError("401", "签名错误");
                return obj(s, "channel");
            }
        });
    }

    /** The SMS messages the server has sent to this phone, oldest first: the phone's inbox. */
    public static List<String> inbox(StubServer s, String phone) {
        synchronized (s) {
            List<String> out = new ArrayList<>();
            JsonArray a = obj(s, "inbox").getAsJsonArray(phone);
            if (a != null) for (JsonElement m : a) out.add(m.getAsString());
            return out;
        }
    }

    private static String phone(Request r) {
        String phone = r.required("phone");
        if (!phone.matches("1[3-9]\\d{9}")) throw new ApiError("1005", "手机号码格式不正确");
        return phone;
    }

    /** Accepts only the code last sent to this phone, once. */
    private static void checkCode(StubServer s, String phone, String code) {
        JsonObject c = obj(s, "codes").getAsJsonObject(phone);
        if (c == null) throw new ApiError("1001", "请先获取验证码");
        if (!c.get("code").getAsString().equals(code)) throw new ApiError("1001", "验证码错误");
        obj(s, "codes").remove(phone);
    }

    private static JsonObject newUser(StubServer s, String phone, String pwd) {
        JsonObject user = new JsonObject();
        user.addProperty("uid", String.valueOf(10001 + users(s).size()));
        if (pwd != null) user.addProperty("password", pwd);
        users(s).add(phone, user);
        return user;
    }

    private static Map<String, String> info(String phone, JsonObject user) {
        Map<String, String> data = new TreeMap<>();
        data.put("uid", user.get("uid").getAsString());
        data.put("phone", phone);
        return data;
    }

    private static JsonObject users(StubServer s) {
        return obj(s, "users");
    }

    private static JsonObject obj(StubServer s, String key) {
        if (!s.state().has(key)) s.state().add(key, new JsonObject());
        return s.state().getAsJsonObject(key);
    }

    /** md5 of "k=v&k=v" in key order followed by the key, as RequestSigner signs. */
    private static String sign(Map<String, String> sorted) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> e : sorted.entrySet()) {
            text.append(text.length() > 0 ? "&" : "").append(e.getKey()).append('=').append(e.getValue());
        }
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest((text + SIGN_KEY).getBytes("UTF-8"));
            return String.format("%032x", new BigInteger(1, md5));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
