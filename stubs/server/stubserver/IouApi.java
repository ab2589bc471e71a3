// Part of the stub server standing in for the app's backend, which can't be had.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The IOU part (state under "iou"): the IOU tab's index, the user's IOUs with their actions and
 * receipts, borrow requests, lends with their template and publishing checks, and the bank card.
 * The user's IOUs, borrow requests, lends and card are kept per phone (iou.papers/asks/lends/cards).
 */
public final class IouApi {
    private static final String API = "/api/iou/";
    private static final String HOST = "http://www.marketapi.example";

    private IouApi() {
    }

    public static void register(final StubServer s) {
        final JsonObject iou = s.state().getAsJsonObject("iou");
        s.on(API + "index", r -> iou.get("index"));
        s.on(API + "papers", r -> {
            JsonArray items = new JsonArray();
            for (JsonElement p : list(iou, "papers", r)) {
                JsonObject paper = p.getAsJsonObject().deepCopy();
                if (!paper.get("status").getAsString().equals(r.required("status"))) continue;
                paper.addProperty("borrowPageUrl", HOST + API + "paper?id=" + paper.get("id").getAsString());
                items.add(paper);
            }
            return items(items);
        });
        // The IOU page, which the list's "查看借条" opens.
        s.on(API + "paper", r -> find(iou.getAsJsonObject("papers"), r.required("id")));
        s.on(API + "paper/agree", r -> move(paper(iou, r), "1", "3"));
        s.on(API + "paper/receipt", r -> move(paper(iou, r), "3", "2"));
        s.on(API + "paper/destroy", r -> {
            JsonObject p = paper(iou, r);
            if (p.get("logout_status").getAsInt() != 0) throw new ApiError("400", "已申请销借条");
            p.addProperty("logout_status", 1);
            return null;
        });
        s.on(API + "paper/status", r -> {
            JsonObject p = paper(iou, r);
            JsonObject receipt = iou.getAsJsonObject("receipts").getAsJsonObject(p.get("id").getAsString());
            Map<String, Object> status = new LinkedHashMap<>();
            status.put("upload_img", receipt == null ? 0 : 1);
            status.put("logout_apply", p.get("logout_status").getAsInt());
            status.put("img_url", receipt == null ? null : receipt.get("img_url").getAsString());
            return status;
        });
        // The receipt picture comes as base64 in "image"; it is kept under iou.receipts.<IOU id>. Its
        // img_url names it on this server (paper/picture), the version telling a new picture apart.
        s.on(API + "paper/upload", r -> {
            String id = paper(iou, r).get("id").getAsString();
            JsonObject receipts = iou.getAsJsonObject("receipts");
            int version = receipts.has(id) ? receipts.getAsJsonObject(id).get("version").getAsInt() + 1 : 1;
            JsonObject receipt = new JsonObject();
            receipt.addProperty("image", r.required("image"));
            receipt.addProperty("version", version);
            receipt.addProperty("img_url", s.url() + API + "paper/picture?id=" + id + "&version=" + version);
            receipts.add(id, receipt);
            return null;
        });
        s.on(API + "paper/picture", r -> {
            JsonObject receipt = iou.getAsJsonObject("receipts").getAsJsonObject(r.required("id"));
            if (receipt == null) throw new ApiError("404", "凭证不存在");
            return Base64.getDecoder().decode(receipt.get("image").getAsString());
        });
        s.on(API + "asks", r -> items(list(iou, "asks", r)));
        s.on(API + "ask/confirm", r -> {
            JsonObject a = item(list(iou, "asks", r), r.required("id"));
            if (a.get("to_confirm").getAsInt() != 1) throw new ApiError("400", "无需确认");
            a.addProperty("to_confirm", 0);
            return null;
        });
        s.on(API + "ask/add", r -> {
            JsonObject a = new JsonObject();
            a.addProperty("id", nextId(iou));
            a.addProperty("borrow_money", positive(r, "money") + "元");
            a.addProperty("borrow_time", positive(r, "days") + "天");
            a.addProperty("year_rate", positive(r, "rate") + "%");
            a.addProperty("active_borrow_money", "");
            a.addProperty("to_confirm", 0);
            a.add("tags", new JsonArray());
            list(iou, "asks", r).add(a);
            return a;
        });
        s.on(API + "lends", r -> items(list(iou, "lends", r)));
        s.on(API + "lend/template", r -> iou.get("template"));
        s.on(API + "lend/requirements", r -> {
            String phone = r.required("phone");
            JsonObject profile = MoreApi.profile(s, phone);
            Map<String, String> req = new LinkedHashMap<>();
            req.put("bind_card", iou.getAsJsonObject("cards").has(phone) ? "1" : "0");
            req.put("check_paypwd", profile.has("tradePwd") ? "1" : "0");
            // "0": the certification fee is unpaid, "1": paid but the basic information is
            // missing, "2": certified. Only tests put a phone into certPaid.
            req.put("certification", !iou.getAsJsonObject("certPaid").has(phone) ? "0"
                    : MoreApi.mustDone(s, profile) ? "2" : "1");
            req.put("pay_url", HOST + API + "certPay?phone=" + phone);
            return req;
        });
        // The certification payment page stands in for a payment service that can't be had here:
        // the payment is never completed, and nothing is changed.
        s.on(API + "certPay", r -> {
            throw new ApiError("1005", "支付服务不可用,无法完成支付");
        });
        s.on(API + "lend/add", r -> {
            JsonObject t = iou.getAsJsonObject("template");
            String money = option(t, "borrow_money_all", r.required("moneyId"));
            JsonArray tags = new JsonArray();
            tags.add(option(t, "repayment_type_all", r.required("repaymentId")));
            for (String id : r.required("mustInfoIds").split(";")) tags.add(option(t, "must_info_all", id));
            int rate = iou.get("serviceRate").getAsInt();
            JsonObject l = new JsonObject();
            l.addProperty("id", nextId(iou));
            l.addProperty("borrow_money", money);
            l.addProperty("borrow_time", option(t, "borrow_time_all", r.required("dateId")));
            l.addProperty("year_rate", option(t, "year_rate_all", r.required("rateId")));
            l.addProperty("service_rate", rate + "%");
            l.addProperty("service_money", Integer.parseInt(money.replaceAll("\\D", "")) * rate / 100 + "元");
            l.add("tags", tags);
            l.addProperty("extra_info", r.param("extraInfo"));
            list(iou, "lends", r).add(l);
            return l;
        });
        s.on(API + "bank/info", r -> {
            JsonObject card = iou.getAsJsonObject("cards").getAsJsonObject(r.required("phone"));
            Map<String, String> info = new LinkedHashMap<>();
            info.put("isBind", card == null ? "0" : "1");
            if (card != null) {
                String no = card.get("cardNo").getAsString();
                info.put("name", card.get("name").getAsString());
                info.put("cardNo", no.substring(0, 4) + " **** **** " + no.substring(no.length() - 4));
                info.put("bankName", card.get("bankName").getAsString());
            }
            return info;
        });
        // A binding request, signed for the payment service: kept until its answer comes back.
        s.on(API + "bank/request", r -> {
            String no = r.required("bankNo");
            if (!no.matches("\\d{12,19}")) throw new ApiError("400", "银行卡号有误");
            JsonObject order = new JsonObject();
            order.addProperty("no_order", "B" + nextId(iou));
            order.addProperty("card_no", no);
            order.addProperty("acct_name", r.required("name"));
            order.addProperty("id_no", r.required("idNo"));
            order.addProperty("user_id", r.required("phone"));
            order.addProperty("sign_type", "RSA");
            iou.getAsJsonObject("bindRequests").add(order.get("no_order").getAsString(), order);
            Map<String, String> data = new LinkedHashMap<>();
            data.put("rsa", order.toString());
            return data;
        });
        // Saves the card once the payment service's answer says it is bound ("0000").
        s.on(API + "bank/bind", r -> {
            JsonObject answer = JsonParser.parseString(r.required("payResult")).getAsJsonObject();
            JsonElement order = iou.getAsJsonObject("bindRequests").get(answer.has("no_order") ? answer.get("no_order").getAsString() : "");
            if (!answer.has("ret_code") || !"0000".equals(answer.get("ret_code").getAsString()) || order == null) {
                throw new ApiError("400", "绑卡未完成");
            }
            String no = r.required("bankNo");
            JsonObject card = new JsonObject();
            card.addProperty("name", r.required("name"));
            card.addProperty("cardNo", no);
            JsonElement bank = iou.getAsJsonObject("bins").get(no.substring(0, 6));
            card.addProperty("bankName", bank == null ? "银行卡" : bank.getAsString());
            iou.getAsJsonObject("cards").add(r.required("phone"), card);
            return null;
        });
        s.on(API + "bank/error", r -> {
            JsonObject e = new JsonObject();
            e.addProperty("phone", r.param("phone"));
            e.addProperty("content", r.required("content"));
            iou.getAsJsonArray("payErrors").add(e);
            return null;
        });
    }

    /** The phone's list of this kind, created empty on first use. */
    private static JsonArray list(JsonObject iou, String kind, Request r) {
        JsonObject byPhone = iou.getAsJsonObject(kind);
        String phone = r.required("phone");
        if (!byPhone.has(phone)) byPhone.add(phone, new JsonArray());
        return byPhone.getAsJsonArray(phone);
    }

    private static Map<String, Object> items(JsonArray items) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("items", items);
        return data;
    }

    private static JsonObject item(JsonArray list, String id) {
        for (JsonElement e : list) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        throw new ApiError("404", "记录不存在");
    }

    /** The paper "id" of the phone's IOUs. */
    private static JsonObject paper(JsonObject iou, Request r) {
        return item(list(iou, "papers", r), r.required("id"));
    }

    /** The paper "id" among every phone's IOUs. */
    private static JsonObject find(JsonObject papers, String id) {
        for (Map.Entry<String, JsonElement> e : papers.entrySet()) {
            for (JsonElement p : e.getValue().getAsJsonArray()) {
                if (p.getAsJsonObject().get("id").getAsString().equals(id)) return p.getAsJsonObject();
            }
        }
        throw new ApiError("404", "借条不存在");
    }

    private static Object move(JsonObject paper, String from, String to) {
        if (!paper.get("status").getAsString().equals(from)) throw new ApiError("400", "借条状态已变更,请刷新");
        paper.addProperty("status", to);
        return null;
    }

    private static String option(JsonObject template, String list, String id) {
        return item(template.getAsJsonArray(list), id).get("name").getAsString();
    }

    private static String positive(Request r, String name) {
        String v = r.required(name);
        try {
            if (Double.parseDouble(v) > 0) return v;
        } catch (NumberFormatException ignored) {
        }
        throw new ApiError("400", "请填写正确的数值");
    }

    private static String nextId(JsonObject iou) {
        int id = iou.get("nextId").getAsInt();
        iou.addProperty("nextId", id + 1);
        return String.valueOf(id);
    }
}
