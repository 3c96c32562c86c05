/* Stand-in for the app's backend: the user centre (profile, mobile, service phone, push unbinding, account cancellation, OSS
   upload, delivery addresses, meal vouchers, gift card 美域通, Super HiEat meal cards and their purchase log, pay records). */
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import standin.server.StandInServer.Fail;

/**
 * Serves the member-centre routes from the shared in-memory Db, and at "/" a small object store.
 * The constructor reads my.json and seeds meal-card purchases and already-paid pay records, each
 * dated its daysAgo before now. register builds one instance. The sts route adds each issued key
 * id to stsKeys, and oss accepts a PUT only under one of those ids. Several routes add pay records
 * through db.newPayRecord; unpaid ones are looked up again by unpaid when the app asks for Alipay
 * or WeChat parameters.
 */
final class MyApi {
    private static final long DAY = 86400000L;
    final List<String> stsKeys = new ArrayList<>();
    private final Db db;
    private final JsonObject data;

    private MyApi(Db db) {
        this.db = db;
        try (InputStream in = Db.class.getResourceAsStream("/server/my.json")) {
            data = new JsonParser().parse(StandInServer.read(in)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        for (JsonObject b : Db.objects(data.getAsJsonArray("mealCardBuys"))) {
            buyMealCard(b.get("memberId").getAsInt(), b.get("mealCardId").getAsInt(), 1,
                    System.currentTimeMillis() - b.get("daysAgo").getAsLong() * DAY);
        }
        for (JsonObject r : Db.objects(data.getAsJsonArray("payRecords"))) {
            JsonObject p = db.newPayRecord(db.users.get(r.get("memberId").getAsInt()), r.get("payType").getAsInt(),
                    r.get("type").getAsInt(), r.get("payPrice").getAsDouble(), r.get("title").getAsString());
            paidAt(p, System.currentTimeMillis() - r.get("daysAgo").getAsLong() * DAY);
        }
    }

    static MyApi register(StandInServer s, Db db) {
        MyApi my = new MyApi(db);
        s.serve("/", my::oss);
        // {url?, nickname?, birthday?, sex?}: only the keys sent change.
        s.route("POST", "user/set", c -> {
            Db.User u = c.requireUser();
            if (c.str("url") != null) u.url = c.str("url");
            if (c.str("nickname") != null) u.nickname = c.str("nickname");
            if (c.str("birthday") != null) u.birthday = c.str("birthday");
            if (c.str("sex") != null) u.sex = c.num("sex", u.sex);
            return null;
        });
        s.route("GET", "aliyun/oss/get/sts", c -> {
            c.requireUser();
            JsonObject t = new JsonObject();
            String key = "STS." + UUID.randomUUID().toString().replace("-", "");
            my.stsKeys.add(key);
            t.addProperty("accessKeyId", key);
            t.addProperty("accessKeySecret", UUID.randomUUID().toString());
            t.addProperty("securityToken", UUID.randomUUID().toString());
            return t;
        });
        // {mobile, verifyCode}: the code sent to the new number; a number another member holds is refused.
        s.route("POST", "user/set/mobile", c -> {
            Db.User u = c.requireUser();
            String mobile = my.checkCode(c);
            Db.User other = db.userByMobile(mobile);
            if (other != null && other != u) throw new Fail("400", "该手机号已被绑定");
            u.mobile = mobile;
            return null;
        });
        s.route("POST", "member/sysconfig/get", c -> {
            JsonElement v = my.data.getAsJsonObject("sysconfig").get(String.valueOf(c.str("code")));
            if (v == null) throw new Fail("404", "没有该配置");
            JsonObject o = new JsonObject();
            o.add("value", v);
            return o;
        });
        s.route("GET", "umeng/user/logout/{userId}", c -> {
            db.pushDevices.remove(c.requireUser().id);
            return null;
        });
        // {id}: the member's own account goes, with its tokens.
        s.route("POST", "user/app/logoff", c -> {
            Db.User u = c.requireUser();
            if (!String.valueOf(u.id).equals(c.str("id"))) throw new Fail("400", "只能注销自己的账号");
            db.users.remove(u.id);
            db.tokens.values().removeIf(id -> id == u.id);
            return "ok";
        });
        // {storeId?}: the member's addresses, default first, with the straight-line distance to that store.
        s.route("POST", "member/address/getList", c -> {
            Db.User u = c.requireUser();
            JsonObject store = c.str("storeId") == null ? null : Db.byId(db.stores, c.str("storeId"));
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject a : db.addresses) {
                if (a.get("memberId").getAsInt() != u.id) continue;
                JsonObject v = a.deepCopy();
                if (store != null) {
                    v.addProperty("distance", Math.round(Db.distance(num(a, "latitude"), num(a, "longitude"),
                            num(store, "latitude"), num(store, "longitude"))));
                }
                list.add(v.has("status") && v.get("status").getAsInt() == 1 ? 0 : list.size(), v);
            }
            return list;
        });
        s.route("POST", "member/address/add", c -> my.saveAddress(c, new JsonObject()));
        s.route("POST", "member/address/set", c -> my.saveAddress(c, my.address(c.requireUser(), c.str("id"))));
        s.route("POST", "member/address/del/{id}", c -> {
            db.addresses.remove(my.address(c.requireUser(), c.var("id")));
            return "ok";
        });
        // {staleDated?, employ?, page, pageSize}: the member's vouchers, staleDated worked out from the last day.
        s.route("POST", "member/meal/voucher/page", c -> {
            Db.User u = c.requireUser();
            String now = Db.format(System.currentTimeMillis());
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject v : db.memberVouchers) {
                if (v.get("memberId").getAsInt() != u.id) continue;
                JsonObject o = v.deepCopy();
                o.addProperty("staleDated", o.get("usableEndDate").getAsString().compareTo(now) < 0 ? 1 : 0);
                if (c.str("employ") != null && !c.str("employ").equals(o.get("employ").getAsString())) continue;
                if (c.str("staleDated") != null && !c.str("staleDated").equals(o.get("staleDated").getAsString())) continue;
                list.add(o);
            }
            return StandInServer.page(list, c.page(), c.size());
        });
        // {mobile, verifyCode}: binds the 美域通 card issued to that phone.
        s.route("POST", "user/set/memberMerryCard", c -> {
            Db.User u = c.requireUser();
            String mobile = my.checkCode(c);
            JsonObject card = null;
            for (JsonObject g : Db.objects(my.data.getAsJsonArray("giftCards"))) if (g.get("mobile").getAsString().equals(mobile)) card = g;
            if (card == null) throw new Fail("400", "该手机号没有美域通卡");
            for (Db.MerryCard bound : db.merryCards.values()) if (mobile.equals(bound.mobile)) throw new Fail("400", "该卡已被绑定");
            long now = System.currentTimeMillis();
            Db.MerryCard vo = new Db.MerryCard();
            vo.mobile = mobile;
            vo.balance = card.get("balance").getAsDouble();
            vo.status = card.get("status").getAsInt();
            vo.payPassword = card.get("payPassword").getAsString();
            vo.activateTime = Db.format(now);
            vo.expirationDate = Db.format(now + card.get("validDays").getAsLong() * DAY);
            db.merryCards.put(u.id, vo);
            for (JsonObject r : Db.objects(card.getAsJsonArray("records"))) {
                JsonObject p = db.newPayRecord(u, 4, r.get("type").getAsInt(), r.get("payPrice").getAsDouble(), r.get("title").getAsString());
                paidAt(p, now - r.get("daysAgo").getAsLong() * DAY);
            }
            u.merryMallUuid = card.get("merryMallUuid").getAsString();
            JsonObject r = new JsonObject();
            r.addProperty("merryMallUuid", u.merryMallUuid);
            r.add("merryMallMemberId", card.get("merryMallMemberId"));
            r.addProperty("memberId", u.id);
            r.add("merryCardVo", Db.GSON.toJsonTree(vo));
            return r;
        });
        // {payType?}: the member's paid records, newest first, of that pay type when one is sent.
        s.route("POST", "payRecord/findByPage/{page}/{size}", c -> {
            Db.User u = c.requireUser();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject r : db.payRecords) {
                if (r.get("memberId").getAsInt() == u.id && r.get("status").getAsInt() == 1
                        && (c.str("payType") == null || c.str("payType").equals(r.get("payType").getAsString()))) list.add(0, r);
            }
            return StandInServer.page(list, c.page(), c.size());
        });
        s.route("POST", "meal/card/listAll", c -> db.cards.getAsJsonArray("mealCards"));
        // MealCardStatisticsBean: the paid cards run one after another; discount is what their vouchers saved.
        s.route("GET", "meal/card/statistics", c -> {
            Db.User u = c.requireUser();
            JsonObject r = new JsonObject();
            long end = 0;
            for (JsonObject b : db.mealCardBuys) {
                if (b.get("memberId").getAsInt() != u.id || b.get("payStatus").getAsInt() != 1) continue;
                long start = Math.max(end, Db.parse(b.get("createTime").getAsString()));
                end = start + days(b.get("mealCardType").getAsInt()) * DAY;
                r.addProperty("mealCardType", b.get("mealCardType").getAsInt());
            }
            if (end > 0) r.addProperty("validTime", Db.format(end));
            double saved = 0;
            for (JsonObject v : db.memberVouchers) {
                if (v.get("memberId").getAsInt() == u.id && v.get("employ").getAsInt() == 1 && v.has("mealCardId")) saved += v.get("mealValue").getAsDouble();
            }
            r.addProperty("discount", saved);
            r.add("mealCardList", db.cards.getAsJsonArray("mealCards"));
            return r;
        });
        // {page, pageSize, payStatus, memberPhone}: the purchase log of that phone's member, newest first.
        s.route("POST", "meal/card/buylog/searchPage", c -> {
            c.requireUser();
            Db.User owner = db.userByMobile(String.valueOf(c.str("memberPhone")));
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject b : db.mealCardBuys) {
                if (owner != null && b.get("memberId").getAsInt() == owner.id
                        && (c.str("payStatus") == null || c.num("payStatus", 0) == b.get("payStatus").getAsInt())) list.add(0, b);
            }
            return StandInServer.page(list, c.page(), c.size());
        });
        // {payType 0 WeChat / 1 Alipay, payOrderType 4, mealCardId}: an unpaid pay record and purchase-log entry.
        s.route("POST", "payRecord/generate/mealCard/payRecord", c -> {
            Db.User u = c.requireUser();
            JsonObject buy = my.buyMealCard(u.id, c.num("mealCardId", 0), 0, System.currentTimeMillis());
            JsonObject rec = db.newPayRecord(u, c.num("payType", 0), 1, buy.get("payPrice").getAsDouble(), "购买超级嗨吃卡");
            buy.add("payRecordNo", rec.get("payRecordNo"));
            JsonObject r = new JsonObject();
            r.add("payRecordNo", rec.get("payRecordNo"));
            return r;
        });
        // The order string for the Alipay host and the prepay parameters for the WeChat host; only they could pay.
        s.route("POST", "payRecord/pay/getAlipay/{payRecordNo}", c -> {
            JsonObject r = my.unpaid(c.requireUser(), c.var("payRecordNo"), 1);
            return r == null ? StandInServer.PASS : OrderApi.alipayOrder(r);
        });
        s.route("POST", "payRecord/pay/getWXPay/{payRecordNo}", c -> {
            JsonObject r = my.unpaid(c.requireUser(), c.var("payRecordNo"), 0);
            return r == null ? StandInServer.PASS : OrderApi.wechatPrepay(db, r);
        });
        return my;
    }

    /** The member's unpaid record, now to be paid through that channel (a top-up record is made without one); null when it is another area's. */
    private JsonObject unpaid(Db.User u, String no, int payType) {
        for (JsonObject r : db.payRecords) {
            if (r.get("payRecordNo").getAsString().equals(no) && r.get("memberId").getAsInt() == u.id) {
                if (r.get("status").getAsInt() != 0) throw new Fail("400", "已支付");
                r.addProperty("payType", payType);
                return r;
            }
        }
        return null;
    }

    private JsonObject buyMealCard(int memberId, int cardId, int payStatus, long time) {
        JsonObject card = Db.byId(db.cards.getAsJsonArray("mealCards"), String.valueOf(cardId));
        if (card == null) throw new Fail("404", "没有该饭卡");
        double price = card.get("activityPrice").getAsDouble() > 0 ? card.get("activityPrice").getAsDouble() : card.get("originalPrice").getAsDouble();
        JsonObject b = new JsonObject();
        b.addProperty("id", db.nextId());
        b.addProperty("memberId", memberId);
        b.addProperty("mealCardId", cardId);
        b.add("mealCardType", card.get("type"));
        b.addProperty("payPrice", HomeApi.money(price) + "");
        b.addProperty("payStatus", payStatus);
        b.addProperty("createTime", Db.format(time));
        db.mealCardBuys.add(b);
        return b;
    }

    static void paidAt(JsonObject record, long time) {
        record.addProperty("createTime", Db.format(time));
        record.addProperty("payTime", Db.format(time));
        record.addProperty("status", 1);
    }

    private static long days(int mealCardType) {
        return mealCardType == 3 ? 365 : mealCardType == 2 ? 90 : 30;
    }

    /** The code last sent to the body's mobile; used up when it matches. */
    private String checkCode(StandInServer.Call c) {
        String mobile = c.str("mobile");
        if (mobile == null || c.str("verifyCode") == null || !c.str("verifyCode").equals(db.codes.get(mobile))) throw new Fail("400", "验证码错误");
        db.codes.remove(mobile);
        return mobile;
    }

    private JsonObject address(Db.User u, String id) {
        for (JsonObject a : db.addresses) {
            if (a.get("id").getAsString().equals(id) && a.get("memberId").getAsInt() == u.id) return a;
        }
        throw new Fail("404", "地址不存在");
    }

    /** MemberAddressBean fields from the body; a default address makes the member's others not default. */
    private JsonObject saveAddress(StandInServer.Call c, JsonObject a) {
        Db.User u = c.requireUser();
        for (String k : new String[]{"userName", "mobile", "detailed", "doorplate"}) {
            if (c.str(k) == null || c.str(k).trim().isEmpty()) throw new Fail("400", k + " 不能为空");
        }
        for (String k : new String[]{"userName", "sex", "mobileAreaCode", "mobile", "province", "city", "area", "detailed",
                "doorplate", "longitude", "latitude", "status"}) {
            if (c.param.has(k)) a.add(k, c.param.get(k));
        }
        if (!a.has("id")) {
            a.addProperty("id", db.nextId());
            a.addProperty("memberId", u.id);
            db.addresses.add(a);
        }
        if (a.get("status").getAsInt() == 1) {
            for (JsonObject o : db.addresses) if (o != a && o.get("memberId").getAsInt() == u.id) o.addProperty("status", 0);
        }
        return a;
    }

    private static double num(JsonObject o, String k) {
        return o.has(k) && !o.get(k).getAsString().isEmpty() ? o.get(k).getAsDouble() : 0;
    }

    /** The OSS buckets on their own domain (/<key>, reached through this server as the domain's HTTP proxy): PUT stores an object when signed with an issued STS key, GET reads it. */
    private void oss(HttpExchange ex) throws IOException {
        String key = ex.getRequestURI().getPath().substring(1);
        int status = 200;
        byte[] body = new byte[0];
        synchronized (db) {
            if ("PUT".equals(ex.getRequestMethod())) {
                String auth = String.valueOf(ex.getRequestHeaders().getFirst("Authorization"));
                // Only the access key id before the colon is checked, and the signature after it
                // is ignored. Aliyun OSS instead recomputes the signature from the AccessKeySecret
                // and rejects a mismatch, and for STS credentials it also requires the security
                // token header.
                if (stsKeys.stream().anyMatch(k -> auth.startsWith("OSS " + k + ":"))) {
                    db.ossObjects.put(key, StandInServer.readBytes(ex.getRequestBody()));
                    // The ETag here is a hash of the object key. In OSS, a simple PutObject's ETag
                    // is the MD5 of the uploaded content, so here two different uploads to one key
                    // get the same ETag.
                    ex.getResponseHeaders().set("ETag", "\"" + Integer.toHexString(key.hashCode()) + "\"");
                } else {
                    status = 403;
                }
            } else if (db.ossObjects.containsKey(key)) {
                body = db.ossObjects.get(key);
            } else {
                status = 404;
            }
        }
        ex.getResponseHeaders().set("x-oss-request-id", UUID.randomUUID().toString());
        // A 403 or 404 goes out with no body. OSS answers these with an XML Error document that
        // carries a code and a message.
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
