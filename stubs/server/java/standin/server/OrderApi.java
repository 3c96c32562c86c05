/* Stand-in for the app's backend: food orders and their payment (the confirm page's store, addresses and meal-card upsell,
   orders made from the cart or "buy now", pay records paid from the wallet balance or the stored-value card; Alipay and
   WeChat records are made but only their hosts could pay them). */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.server.StandInServer.Call;
import standin.server.StandInServer.Fail;

final class OrderApi {
    /** Minutes an unpaid order waits for payment. */
    static final int PAY_MINUTES = 15;
    /** Pay records by payRecordNo: payOrderNo (an orderNo, or none for top-ups and meal cards), payType, payPrice, status. */
    private final Map<String, JsonObject> records = new HashMap<>();
    private final Db db;

    private OrderApi(Db db) {
        this.db = db;
    }

    static void register(StandInServer s, Db db) {
        OrderApi a = new OrderApi(db);
        s.route("GET", "member/store/get/{id}", c -> store(db, c.varInt("id")));
        s.route("POST", "food/get/{id}", c -> {
            JsonObject f = db.food(c.varInt("id"));
            if (f == null) throw new Fail("400", "菜品不存在");
            return HomeApi.foodView(db, f);
        });
        // {storeId} -> the member's addresses with their distance (m) from the store.
        s.route("POST", "member/address/getList", c -> {
            Db.User u = c.requireUser();
            JsonObject st = c.str("storeId") == null ? null : store(db, c.num("storeId", 0));
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject ad : db.addresses) {
                if (ad.get("memberId").getAsInt() != u.id) continue;
                JsonObject v = ad.deepCopy();
                if (st != null) v.addProperty("distance", Math.round(Db.distance(st.get("latitude").getAsDouble(),
                        st.get("longitude").getAsDouble(), ad.get("latitude").getAsDouble(), ad.get("longitude").getAsDouble())));
                list.add(v);
            }
            return list;
        });
        // -> MealCardStatisticsBean: the meal cards on sale; validTime stays empty (the member holds none).
        s.route("GET", "meal/card/statistics", c -> {
            c.requireUser();
            JsonObject r = new JsonObject();
            r.add("mealCardList", db.cards.get("mealCards"));
            return r;
        });
        s.route("GET", "member/card/package/list", c -> db.cards.get("packages"));
        s.route("POST", "goodsOrder/generate/dishes/order", a::generate);
        s.route("POST", "goodsOrder/get/order/{orderNo}", c -> a.order(c.requireUser(), c.var("orderNo")));
        // {orderNo, payType: 0 WeChat, 1 Alipay, 2 balance, 4 card} -> PayRecordGenerateBean of a new record for the unpaid order.
        s.route("POST", "payRecord/generate/payRecord", c -> {
            JsonObject o = a.order(c.requireUser(), c.str("orderNo"));
            if (o.get("status").getAsInt() != 0) throw new Fail("400", "订单状态已变更");
            return a.record(c, o.get("orderNo").getAsString(), o.get("payPrice").getAsDouble(), "外卖订单");
        });
        // {money, storeId?, storeName?, mealCardId (the package id)} -> a record of a balance top-up.
        s.route("POST", "payRecord/generate/balance/recharge", c -> {
            double money = c.dbl("money", 0);
            if (money <= 0) throw new Fail("400", "充值金额不正确");
            return a.record(c, null, money, "余额充值");
        });
        // {payType, payOrderType 4, mealCardId} -> a record of buying that meal card at its activity price.
        s.route("POST", "payRecord/generate/mealCard/payRecord", c -> {
            JsonObject card = Db.byId(db.cards.getAsJsonArray("mealCards"), String.valueOf(c.str("mealCardId")));
            if (card == null) throw new Fail("400", "饭卡不存在");
            return a.record(c, null, card.get("activityPrice").getAsDouble(), "购买饭卡");
        });
        // {payType 2, payPassword?: upper(MD5(upper(MD5(pwd)) + "tsxs@df"))}; no password needed when none is set, or when
        // password-free payments are on and cover the amount.
        s.route("POST", "payRecord/pay/balance/{payRecordNo}", c -> {
            Db.User u = c.requireUser();
            JsonObject r = a.unpaid(u, c.var("payRecordNo"), 2);
            double price = r.get("payPrice").getAsDouble();
            boolean free = u.payPassword == null || u.isNotPassword == 1 && u.notPasswordMoney >= price;
            if (!free && !u.payPassword.equals(c.str("payPassword"))) throw new Fail("400", "支付密码错误");
            if (u.balance < price) throw new Fail("400", "余额不足");
            u.balance = CartApi.round(u.balance - price);
            a.paid(u, r, 2);
            return null;
        });
        // {payType 4, payPassword: lower(MD5(pwd + "cnbbx"))}: pays from the member's stored-value card.
        s.route("POST", "payRecord/pay/merry/card/{payRecordNo}", c -> {
            Db.User u = c.requireUser();
            JsonObject r = a.unpaid(u, c.var("payRecordNo"), 4);
            Db.MerryCard card = db.merryCards.get(u.id);
            if (card == null) throw new Fail("400", "您还没有梦享卡");
            if (!card.payPassword.equals(c.str("payPassword"))) throw new Fail("400", "支付密码错误");
            double price = r.get("payPrice").getAsDouble();
            if (card.balance < price) throw new Fail("400", "梦享卡余额不足");
            card.balance = CartApi.round(card.balance - price);
            a.paid(u, r, 4);
            return "SUCCESS";
        });
        // The order string for the Alipay host (PayRecordAliEntity.aliPay); only Alipay could pay it.
        s.route("POST", "payRecord/pay/getAlipay/{payRecordNo}", c -> {
            JsonObject r = a.unpaid(c.requireUser(), c.var("payRecordNo"), 1);
            JsonObject o = new JsonObject();
            o.addProperty("aliPay", "app_id=standin&biz_content={\"out_trade_no\":\"" + r.get("payRecordNo").getAsString()
                    + "\",\"total_amount\":\"" + r.get("payPrice").getAsString() + "\"}");
            return o;
        });
        // The prepay parameters for the WeChat host (PayRecordEntity); only WeChat could pay them.
        s.route("POST", "payRecord/pay/getWXPay/{payRecordNo}", c -> {
            JsonObject r = a.unpaid(c.requireUser(), c.var("payRecordNo"), 0);
            JsonObject o = new JsonObject();
            o.addProperty("appid", "YOUR_WECHAT_APP_ID");
            o.addProperty("mch_id", "standin");
            o.addProperty("prepay_id", "wx" + r.get("payRecordNo").getAsString());
            o.addProperty("nonce_str", Integer.toHexString(db.random.nextInt()));
            o.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            o.addProperty("package", "Sign=WXPay");
            o.addProperty("pay_sign", Integer.toHexString(r.hashCode()));
            return o;
        });
    }

    static JsonObject store(Db db, int id) {
        JsonObject st = Db.byId(db.stores, String.valueOf(id));
        if (st == null) throw new Fail("400", "门店不存在");
        return st;
    }

    /** The member's order (OrderGoodsDetailBean). */
    JsonObject order(Db.User u, String orderNo) {
        JsonObject o = orderNo == null ? null : db.orders.get(orderNo);
        if (o == null || o.get("memberId").getAsInt() != u.id) throw new Fail("400", "订单不存在");
        return o;
    }

    /**
     * {storeId, addressId, tableware, remarks?, memberMealVoucherId?, reservationTime?, mealCardId?, spellOrderNo?} and for
     * "buy now" {createType PURCHASE_NOW, shoppingCartList [{type 2|3, num} rice and tableware, {type 0, foodId, specId,
     * num}], shoppingCartTasteList [{tasteId, tasteDetailId}]}: an unpaid order of the selected open cart lines (or of the
     * dish bought now), priced by CartApi.bill; the ordered lines leave the cart and the voucher is used.
     */
    private Object generate(Call c) {
        Db.User u = c.requireUser();
        int storeId = c.num("storeId", 0);
        JsonObject st = store(db, storeId);
        JsonObject address = null;
        for (JsonObject ad : db.addresses) if (ad.get("id").getAsString().equals(c.str("addressId")) && ad.get("memberId").getAsInt() == u.id) address = ad;
        if (address == null) throw new Fail("400", "请选择收货地址");
        List<Db.CartLine> lines = new ArrayList<>();
        List<Db.SideLine> sides = new ArrayList<>();
        boolean now = "PURCHASE_NOW".equals(c.str("createType"));
        if (now) {
            nowLines(db, c, c.param.get("shoppingCartTasteList"), lines, sides);
        } else {
            String spell = c.str("spellOrderNo");
            for (Db.CartLine l : db.cart) {
                if (l.storeId == storeId && l.isSelected == 1
                        && (spell == null ? l.spellOrderNo == null && l.memberId == u.id : spell.equals(l.spellOrderNo))) lines.add(l);
            }
            for (Db.SideLine l : db.sides) {
                if (l.storeId == storeId && l.isSelected == 1 && l.memberId == u.id && l.spellOrderNo == null) sides.add(l);
            }
        }
        if (lines.isEmpty()) throw new Fail("400", "请选择菜品");
        JsonObject q = c.param.deepCopy();
        if (c.str("memberMealVoucherId") != null) q.add("couponId", c.param.get("memberMealVoucherId"));
        JsonObject bill = CartApi.bill(db, u, storeId, lines, sides, new Call(db, null, q.toString()));
        if (c.str("memberMealVoucherId") != null && !bill.has("couponId")) throw new Fail("400", "饭票不可用");
        String orderNo = new SimpleDateFormat("yyyyMMddHHmmss").format(System.currentTimeMillis()) + (1000 + db.nextId() % 9000);
        long t = System.currentTimeMillis();
        JsonObject o = new JsonObject();
        o.addProperty("id", db.nextId());
        o.addProperty("orderNo", orderNo);
        o.addProperty("orderType", 1);
        o.addProperty("memberId", u.id);
        o.addProperty("storeId", storeId);
        o.add("storeName", st.get("name"));
        o.add("storePhone", st.get("telephone"));
        for (String k : new String[]{"province", "city", "area", "detailed", "doorplate", "latitude", "longitude"}) o.add(k, address.get(k));
        o.add("memberName", address.get("userName"));
        o.add("memberPhone", address.get("mobile"));
        o.add("memberSex", address.get("sex"));
        o.addProperty("status", 0);
        o.addProperty("payStatus", 0);
        for (String k : new String[]{"foodStoreStatus", "foodStatus", "foodRiderStatus", "refundStatus", "cancelStatus", "commentStatus", "logisticsType"}) {
            o.addProperty(k, 0);
        }
        o.addProperty("isIssued", -1);
        o.addProperty("tableware", c.num("tableware", 0));
        if (c.str("remarks") != null) o.addProperty("remarks", c.str("remarks"));
        if (c.str("reservationTime") != null) o.addProperty("reservationTime", c.str("reservationTime"));
        if (c.str("spellOrderNo") != null) o.addProperty("spellOrderNo", c.str("spellOrderNo"));
        o.addProperty("createTime", Db.format(t));
        o.addProperty("expiredTime", Db.format(t + PAY_MINUTES * 60000L));
        o.addProperty("estimateCompleteTime", Db.format(t + bill.get("deliveryTime").getAsLong() * 60000L));
        o.add("balePrice", bill.get("foodBalePrice"));
        o.add("freightPrice", bill.get("deliveryPrice"));
        o.addProperty("originalPrice", CartApi.round(bill.get("originalPrice").getAsDouble() + bill.get("deliveryPrice").getAsDouble()));
        double pay = CartApi.round(bill.get("payPrice").getAsDouble() + bill.get("deliveryPrice").getAsDouble());
        JsonArray items = new JsonArray();
        for (JsonElement e : bill.getAsJsonArray("shoppingCartList")) {
            JsonObject v = e.getAsJsonObject();
            if (v.get("isSelected").getAsInt() != 1) continue;
            JsonObject i = item(orderNo, v.get("foodId").getAsInt(), v.getAsJsonObject("food").get("name"), v.getAsJsonObject("food").get("url"),
                    v.get("num").getAsInt(), v.get("goodsPrice").getAsString(), v.get("payPrice").getAsDouble());
            for (String k : new String[]{"specId", "specName", "tasteName", "tastePrice", "stallId", "stallName", "specialInfoVo", "originalPrice"}) {
                if (v.has(k)) i.add(k, v.get(k));
            }
            i.add("packPrice", v.getAsJsonObject("food").get("packPrice"));
            items.add(i);
        }
        for (String k : new String[]{"shoppingCartRice", "shoppingCartTableware"}) {
            if (!bill.has(k)) continue;
            JsonObject v = bill.getAsJsonObject(k);
            items.add(item(orderNo, -v.get("type").getAsInt() + 1, v.get("name"), v.get("url"), v.get("num").getAsInt(),
                    v.get("price").getAsString(), v.get("price").getAsDouble() * v.get("num").getAsInt()));
        }
        if (bill.has("mealCardPrice")) {
            JsonObject card = Db.byId(db.cards.getAsJsonArray("mealCards"), c.str("mealCardId"));
            double price = bill.get("mealCardPrice").getAsDouble();
            JsonObject i = item(orderNo, -3, new com.google.gson.JsonPrimitive("嗨吃卡"), null, 1, bill.get("mealCardPrice").getAsString(), price);
            i.addProperty("mealCardId", card.get("id").getAsString());
            items.add(i);
            pay = CartApi.round(pay + price);
            o.add("mealCardPrice", bill.get("mealCardPrice"));
        }
        o.addProperty("payPrice", pay);
        o.addProperty("goodsPrice", CartApi.round(pay - bill.get("deliveryPrice").getAsDouble()));
        o.add("goodsOrderItemList", items);
        o.add("goodsOrderDiscountList", bill.get("goodsOrderDiscountList"));
        if (bill.has("couponId")) {
            o.add("memberMealVoucherId", bill.get("couponId"));
            for (JsonObject v : db.memberVouchers) if (v.get("memberMealVoucherId").getAsString().equals(bill.get("couponId").getAsString())) v.addProperty("employ", 1);
        }
        if (!now) {
            db.cart.removeAll(lines);
            db.sides.removeAll(sides);
        }
        db.orders.put(orderNo, o);
        return o;
    }

    /**
     * The lines of a "buy now" request: shoppingCartList [{type 2|3, num} rice and tableware, {type 0, foodId, specId,
     * num}], the dish with the tastes given (a [{tasteId, tasteDetailId}] list, or none).
     */
    static void nowLines(Db db, Call c, JsonElement tastes, List<Db.CartLine> lines, List<Db.SideLine> sides) {
        for (JsonObject e : Db.objects(c.param.getAsJsonArray("shoppingCartList"))) {
            int type = e.get("type").getAsInt();
            if (type == 2 || type == 3) {
                Db.SideLine l = new Db.SideLine();
                l.type = type;
                l.num = e.get("num").getAsInt();
                if (l.num > 0) sides.add(l);
                continue;
            }
            Db.CartLine l = new Db.CartLine();
            l.foodId = e.get("foodId").getAsInt();
            l.specId = e.get("specId").getAsInt();
            l.num = e.get("num").getAsInt();
            if (tastes != null && tastes.isJsonArray()) {
                for (JsonObject t : Db.objects(tastes.getAsJsonArray())) l.tasteDetailIds.add(t.get("tasteDetailId").getAsString());
            }
            JsonObject food = db.food(l.foodId);
            if (food == null || Db.spec(food, l.specId) == null || l.num <= 0) throw new Fail("400", "菜品不存在");
            l.storeId = food.get("storeId").getAsInt();
            lines.add(l);
        }
    }

    private static JsonObject item(String orderNo, int itemId, JsonElement title, JsonElement url, int num, String price, double pay) {
        JsonObject i = new JsonObject();
        i.addProperty("orderNo", orderNo);
        i.addProperty("itemId", itemId);
        i.add("orderTitle", title);
        if (url != null) i.add("itemUrl", url);
        i.addProperty("num", num);
        i.addProperty("price", price);
        i.addProperty("payPrice", CartApi.round(pay));
        i.addProperty("actualPayPrice", HomeApi.money(CartApi.round(pay)));
        return i;
    }

    private JsonObject record(Call c, String orderNo, double price, String title) {
        c.requireUser();
        JsonObject r = new JsonObject();
        r.addProperty("id", db.nextId());
        r.addProperty("payRecordNo", "P" + System.currentTimeMillis() + db.nextId());
        if (orderNo != null) r.addProperty("payOrderNo", orderNo);
        r.addProperty("payType", c.num("payType", 0));
        r.addProperty("title", title);
        r.addProperty("createTime", Db.format(System.currentTimeMillis()));
        JsonObject kept = r.deepCopy();
        kept.addProperty("payPrice", price);
        kept.addProperty("memberId", c.requireUser().id);
        kept.addProperty("status", 0);
        records.put(r.get("payRecordNo").getAsString(), kept);
        return r;
    }

    /** The member's unpaid record, made for that pay type, of an order still unpaid. */
    private JsonObject unpaid(Db.User u, String no, int payType) {
        JsonObject r = records.get(no);
        if (r == null || r.get("memberId").getAsInt() != u.id) throw new Fail("400", "支付记录不存在");
        if (r.get("payType").getAsInt() != payType) throw new Fail("400", "支付方式不符");
        if (r.get("status").getAsInt() != 0 || r.has("payOrderNo") && order(u, r.get("payOrderNo").getAsString()).get("status").getAsInt() != 0) {
            throw new Fail("400", "订单已支付或已取消");
        }
        return r;
    }

    private void paid(Db.User u, JsonObject r, int payType) {
        r.addProperty("status", 1);
        u.consumeMoney = CartApi.round(u.consumeMoney + r.get("payPrice").getAsDouble());
        u.consumeTime++;
        if (!r.has("payOrderNo")) return;
        JsonObject o = db.orders.get(r.get("payOrderNo").getAsString());
        o.addProperty("status", 2);
        o.addProperty("payStatus", 1);
        o.addProperty("payType", payType);
        o.addProperty("payTime", Db.format(System.currentTimeMillis()));
    }
}
