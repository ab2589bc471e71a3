// Part of the stub server standing in for the app's backend, which can't be had.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The help-you-lend calls: the index, the apply check, the loan form and its submission, the
 * application's result and detail, a lender's detail and its view statistics. State: "helpu"
 * (index, form, applies by phone, lenders by pid, lenderStats by pid).
 */
public final class HelpApi {
    static final String[] TITLES = {"申请已提交，等待审核", "审核通过", "审核中", "审核未通过"};
    static final int REVIEWING = 2;
    /** The saved fields as the information screens label them (region, kept behind 居住地址, has no label of its
     * own), with a picked field's option list. */
    static final String[][] LABELS = {{"name", "真实姓名"}, {"idcard", "身份证号"}, {"phone", "手机号码"},
            {"address", "居住地址"}, {"addressdetail", "详细街道"}, {"degrees", "学历", "degreeslist"},
            {"marriage", "婚姻状况", "marriagelist"}, {"livedtype", "户籍类型", "livedtypelist"},
            {"companyname", "单位名称"}, {"professiontype", "职业类型", "professiontypelist"},
            {"incomemonth", "月收入", "incomemonthlist"}, {"paytype", "工资发放形式", "paytypelist"},
            {"worktime", "工作时长", "worktimelist"}, {"shebaostate", "社保", "shebaolist"},
            {"gongjijinstate", "公积金", "gongjijinlist"}, {"personalcreditstate", "个人信用", "personalcreditlist"},
            {"realestate", "房产", "realestatelist"}, {"carstate", "车产", "carstatelist"}};

    private HelpApi() {
    }

    public static void register(final StubServer s) {
        s.on("/api/helpu/index", new Handler() {
            public Object handle(Request r) {
                JsonObject index = helpu(s).getAsJsonObject("index").deepCopy();
                JsonObject applies = helpu(s).getAsJsonObject("applies");
                index.addProperty("lend_num", index.get("lend_num").getAsInt() + applies.size());
                JsonArray roll = index.getAsJsonArray("roll_desc");
                for (Map.Entry<String, JsonElement> a : applies.entrySet()) {
                    roll.add(a.getKey().replaceAll("(\\d{3})\\d{4}(\\d*)", "$1****$2") + " 成功申请借款"
                            + a.getValue().getAsJsonObject().get("money").getAsString() + "元");
                }
                return index;
            }
        });
        // Verified once the user saved basic info (PerfectInformation); reapply once an application exists.
        s.on("/api/helpu/checkapply", new Handler() {
            public Object handle(Request r) {
                String phone = r.required("phone");
                Map<String, Integer> data = new LinkedHashMap<>();
                data.put("verify_loan_pass", userSection(s, phone, "basicInfo") != null ? 1 : 0);
                data.put("reapply_status", helpu(s).getAsJsonObject("applies").has(phone) ? 1 : 0);
                return data;
            }
        });
        s.on("/api/helpu/applyinfo", new Handler() {
            public Object handle(Request r) {
                return helpu(s).getAsJsonObject("form");
            }
        });
        s.on("/api/helpu/apply", new Handler() {
            public Object handle(Request r) {
                String phone = r.required("phone");
                JsonObject form = helpu(s).getAsJsonObject("form");
                int money;
                try {
                    money = Integer.parseInt(r.required("money"));
                } catch (NumberFormatException e) {
                    throw new ApiError("400", "借款金额无效");
                }
                if (money < form.get("min_money").getAsInt() || money > form.get("max_money").getAsInt()) {
                    throw new ApiError("400", "借款金额超出范围");
                }
                if (userSection(s, phone, "basicInfo") == null) throw new ApiError("403", "请先完成认证");
                if (helpu(s).getAsJsonObject("applies").has(phone)) throw new ApiError("409", "您已提交过申请");
                JsonObject apply = new JsonObject();
                apply.addProperty("money", money);
                apply.addProperty("date", text(form.getAsJsonArray("dateList"), r.required("date"), "借款期限"));
                apply.addProperty("use", text(form.getAsJsonArray("useList"), r.required("use"), "借款用途"));
                apply.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
                apply.addProperty("status", REVIEWING);
                helpu(s).getAsJsonObject("applies").add(phone, apply);
                return null;
            }
        });
        s.on("/api/helpu/applyresult", new Handler() {
            public Object handle(Request r) {
                JsonObject apply = apply(s, r.required("phone"));
                int status = apply.get("status").getAsInt();
                JsonObject data = new JsonObject();
                data.addProperty("status", status);
                data.addProperty("title", TITLES[status]);
                data.add("time", apply.get("time"));
                JsonArray list = new JsonArray();
                if (status == REVIEWING) {
                    for (Map.Entry<String, JsonElement> e : helpu(s).getAsJsonObject("lenders").entrySet()) {
                        JsonObject lender = e.getValue().getAsJsonObject(), item = new JsonObject();
                        item.add("lend_name", lender.get("lend_name"));
                        item.add("lend_icon", lender.get("lend_icon"));
                        item.add("url", lender.get(lender.get("apply_type").getAsInt() == 2 ? "apply_download" : "apply_h5"));
                        list.add(item);
                    }
                }
                data.add("list", list);
                return data;
            }
        });
        // The application and the user's saved info (basicInfo, workInfo, otherInfo of users.<phone>).
        s.on("/api/helpu/applydetail", new Handler() {
            public Object handle(Request r) {
                String phone = r.required("phone");
                JsonObject apply = apply(s, phone);
                JsonObject basic = userSection(s, phone, "basicInfo"), work = userSection(s, phone, "workInfo");
                JsonObject data = new JsonObject();
                data.addProperty("money", apply.get("money").getAsString() + "元");
                data.add("usefor", apply.get("use"));
                data.add("lenddate", apply.get("date"));
                data.addProperty("worktype", work != null && work.has("professiontype") ? option(s, "professiontypelist", work.get("professiontype").getAsString()) : "");
                data.addProperty("location", basic != null && basic.has("address") ? basic.get("address").getAsString() : "");
                data.add("basicinfo", rows(s, basic));
                data.add("workinfo", rows(s, work));
                data.add("otherinfo", rows(s, userSection(s, phone, "otherInfo")));
                return data;
            }
        });
        s.on("/api/partner/info", new Handler() {
            public Object handle(Request r) {
                return lender(s, r.required("pid"));
            }
        });
        // Counts the reports of a lender's detail being viewed.
        s.on("/api/partner/stat", new Handler() {
            public Object handle(Request r) {
                String pid = r.required("pid");
                lender(s, pid);
                r.required("uid");
                JsonObject stats = helpu(s).getAsJsonObject("lenderStats");
                int n = (stats.has(pid) ? stats.get(pid).getAsInt() : 0) + 1;
                stats.addProperty(pid, n);
                return r.required("tag") + " " + pid + ": " + n;
            }
        });
    }

    static JsonObject helpu(StubServer s) {
        return s.state().getAsJsonObject("helpu");
    }

    static JsonObject lender(StubServer s, String pid) {
        JsonObject lenders = helpu(s).getAsJsonObject("lenders");
        if (!lenders.has(pid)) throw new ApiError("404", "获取三方信息失败");
        return lenders.getAsJsonObject(pid);
    }

    static JsonObject apply(StubServer s, String phone) {
        JsonObject applies = helpu(s).getAsJsonObject("applies");
        if (!applies.has(phone)) throw new ApiError("404", "暂无申请记录");
        return applies.getAsJsonObject(phone);
    }

    /** The information the user saved on one of MORE's screens (basicInfo, workInfo or otherInfo), or null. */
    static JsonObject userSection(StubServer s, String phone, String key) {
        JsonObject profile = MoreApi.profile(s, phone), section = new JsonObject();
        for (String f : key.equals("basicInfo") ? MoreApi.BASIC : key.equals("workInfo") ? MoreApi.WORK : MoreApi.OTHER) {
            if (profile.has(f)) section.add(f, profile.get(f));
        }
        return section.size() == 0 ? null : section;
    }

    /** The text of the option with this id. */
    static String text(JsonArray options, String id, String what) {
        for (JsonElement o : options) {
            if (id.equals(o.getAsJsonObject().get("id").getAsString())) return o.getAsJsonObject().get("text").getAsString();
        }
        throw new ApiError("400", what + "无效");
    }

    /** The text of the picked option (ids count from 1) in MORE's option list. */
    static String option(StubServer s, String list, String id) {
        return s.state().getAsJsonObject("more").getAsJsonObject("options").getAsJsonArray(list).get(Integer.parseInt(id) - 1).getAsString();
    }

    /** A saved section's labelled fields as name/desc rows, in the screens' order, picked ones as their text. */
    static JsonArray rows(StubServer s, JsonObject section) {
        JsonArray rows = new JsonArray();
        if (section == null) return rows;
        for (String[] field : LABELS) {
            if (!section.has(field[0])) continue;
            String value = section.get(field[0]).getAsString();
            JsonObject row = new JsonObject();
            row.addProperty("name", field[1]);
            row.addProperty("desc", field.length > 2 ? option(s, field[2], value) : value);
            rows.add(row);
        }
        return rows;
    }
}
