/* Stand-in for the app's backend: the goods mall. Banners, goods with SKUs and their activity price, freight by address,
   reviews, changes to the mall cart, and mall orders (orderType 2) from confirm to payment, shipping, logistics, tracking,
   receipt, review and after-sale. Mall orders live here; a test plays the shop's part with ship, refuseRefund, agreeRefund.
   Endpoints shared with the food orders answer StandInServer.PASS for orders that are not mall orders. */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.server.StandInServer.Call;
import standin.server.StandInServer.Fail;

public final class MallApi {
    private static final long MINUTE = 60000L, DAY = 86400000L;
    private final Db db;
    private final JsonObject mall;
    /** Mall orders (OrderGoodsDetailBean fields) by orderNo, oldest first. */
    public final Map<String, JsonObject> orders = new LinkedHashMap<>();
    /** After-sale records (RefundOrderDetailBean fields; refundStatus 0 waiting, 1 agreed, 2 refused, as the app reads them) by refundOrderNo. */
    public final Map<String, JsonObject> refunds = new LinkedHashMap<>();
    private final Map<String, String> payRecords = new LinkedHashMap<>();
    private final Map<String, List<JsonObject>> tracks = new LinkedHashMap<>(), logistics = new LinkedHashMap<>();
    private final List<JsonObject> comments = new ArrayList<>();

    private MallApi(Db db, JsonObject mall) {
        this.db = db;
        this.mall = mall;
        comments.addAll(Db.objects(mall.getAsJsonArray("comments")));
    }

    static MallApi register(StandInServer s, Db db) {
        MallApi m = new MallApi(db, db.loadMall());
        s.route("GET", "banner/get/type/list/{type}", c -> {
            JsonArray r = new JsonArray();
            for (JsonObject b : Db.objects(m.mall.getAsJsonArray("banners"))) if (b.get("type").getAsInt() == c.varInt("type")) r.add(b);
            return r;
        });
        s.route("POST", "goods/get/list/{page}/{size}", c -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject g : Db.objects(db.goods)) if (g.get("status").getAsInt() != 2) list.add(m.listView(g));
            return StandInServer.page(list, c.page(), c.size());
        });
        s.route("GET", "goods/get/goods/{id}", c -> {
            JsonObject g = m.goods(c.var("id"));
            JsonObject d = g.deepCopy();
            d.remove("activity");
            d.add("specialInfoVo", m.special(g, g.get("price").getAsDouble(), g.get("integral").getAsInt(), 0));
            for (JsonObject sku : Db.objects(d.getAsJsonArray("skuList"))) {
                if (activity(g) != null) sku.add("specialInfoVo", m.special(g, sku.get("price").getAsDouble(), sku.get("integral").getAsInt(), sku.get("id").getAsInt()));
            }
            JsonObject r = new JsonObject();
            r.add("goods", d);
            return r;
        });
        // {goodsId, addressId} -> "0" free, the amount, or "-1" outside the delivery area
        s.route("POST", "goods/get/freight/price", c -> HomeApi.money(m.freight(m.address(c.requireUser(), c.num("addressId", 0)),
                Db.objects(new JsonArray()), m.goods(c.str("goodsId")))));
        s.route("POST", "order/comment/searchPage", c -> c.str("goodsId") == null ? StandInServer.PASS : m.reviews(c));
        m.cart(s);
        m.orders(s);
        m.pay(s);
        m.afterSale(s);
        return m;
    }

    // ----- goods -----

    JsonObject goods(String id) {
        JsonObject g = id == null ? null : Db.byId(db.goods, id);
        if (g == null) throw new Fail("404", "商品不存在");
        return g;
    }

    /** [goods, sku] of a SKU id. */
    JsonObject[] sku(String skuId) {
        for (JsonObject g : Db.objects(db.goods)) {
            JsonObject sku = Db.byId(g.getAsJsonArray("skuList"), skuId);
            if (sku != null) return new JsonObject[]{g, sku};
        }
        throw new Fail("404", "商品规格不存在");
    }

    /** The goods' activity while it runs today (its hours activitiesTimeBegin..activitiesTimeEnd hold the current hour). */
    static JsonObject activity(JsonObject g) {
        JsonObject a = g.getAsJsonObject("activity");
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        return a != null && a.get("activitiesTimeBegin").getAsInt() <= hour && hour < a.get("activitiesTimeEnd").getAsInt() ? a : null;
    }

    /**
     * specialInfoVo: type 3 with the activity price while the activity runs, else type 0 with the normal price and points. Goods
     * always carry it; a SKU only during an activity (the spec dialog reads a SKU's specialInfoVo as its activity).
     */
    JsonObject special(JsonObject g, double price, int integral, int specId) {
        JsonObject a = activity(g);
        JsonObject r = a == null ? new JsonObject() : a.deepCopy();
        r.addProperty("type", a == null ? 0 : 3);
        if (a != null) r.addProperty("activitiesDate", Db.day(System.currentTimeMillis()));
        r.addProperty("price", price);
        r.addProperty("integral", integral);
        r.addProperty("specId", specId);
        return r;
    }

    /** The unit price: the activity price for up to everyoneNumberLimit pieces while the activity runs. */
    static double unit(JsonObject g, JsonObject sku, int num) {
        JsonObject a = activity(g);
        return a != null && num <= a.get("everyoneNumberLimit").getAsInt() ? a.get("activitiesPrice").getAsDouble() : sku.get("price").getAsDouble();
    }

    JsonObject listView(JsonObject g) {
        JsonObject v = new JsonObject();
        for (String k : new String[]{"id", "goodsName", "goodsUrl", "integral", "sellTotal", "status", "stockTotal", "type"}) v.add(k, g.get(k));
        v.addProperty("price", HomeApi.money(g.get("price").getAsDouble()));
        v.addProperty("originalPrice", HomeApi.money(g.get("originalPrice").getAsDouble()));
        v.add("specialInfoVo", special(g, g.get("price").getAsDouble(), g.get("integral").getAsInt(), 0));
        return v;
    }

    /** GoodsShoppingCartBean.ShoppingCartGoodsBean extras: limits, and activitiesInfo only while an activity runs. */
    static void cartExtras(JsonObject goods, JsonObject cartGoods) {
        cartGoods.add("startSellNum", goods.get("startSellNum"));
        cartGoods.add("userPayNum", goods.get("userPayNum"));
        JsonObject a = activity(goods);
        if (a == null) return;
        JsonObject info = a.deepCopy();
        info.addProperty("type", 3);
        info.addProperty("activitiesDate", Db.day(System.currentTimeMillis()));
        info.add("price", goods.get("price"));
        cartGoods.add("activitiesInfo", info);
    }

    /** Freight of an order of these goods to the address: none without an address, -1 outside the area, else the dearest goods freight. */
    double freight(JsonObject address, List<JsonObject> lines, JsonObject goods) {
        if (address == null) return 0;
        boolean served = false;
        for (JsonElement p : mall.getAsJsonArray("deliveryProvinces")) served |= p.getAsString().equals(address.get("province").getAsString());
        if (!served) return -1;
        double f = goods == null ? 0 : goods.get("freightPrice").getAsDouble();
        for (JsonObject l : lines) f = Math.max(f, l.get("goods").getAsJsonObject().get("freightPrice").getAsDouble());
        return f;
    }

    JsonObject address(Db.User u, int id) {
        for (JsonObject a : db.addresses) if (a.get("id").getAsInt() == id && a.get("memberId").getAsInt() == u.id) return a;
        return null;
    }

    /** A test's stand-in for the address screens: a receiving address of the member (MemberAddressBean fields). */
    public JsonObject addAddress(Db.User u, String province, String city, String area, String detailed, int status) {
        synchronized (db) {
            JsonObject a = new JsonObject();
            a.addProperty("id", db.nextId());
            a.addProperty("memberId", u.id);
            a.addProperty("userName", u.nickname);
            a.addProperty("mobile", u.mobile);
            a.addProperty("province", province);
            a.addProperty("city", city);
            a.addProperty("area", area);
            a.addProperty("detailed", detailed);
            a.addProperty("doorplate", "");
            a.addProperty("status", status);
            db.addresses.add(a);
            return a;
        }
    }

    /** {goodsId, status "11", score "4" good ones or "0" all, page, pageSize} -> ProductEvaluateBean; totalPage is the good rate in %. */
    JsonObject reviews(Call c) {
        List<JsonObject> all = new ArrayList<>(), shown = new ArrayList<>();
        int good = 0;
        for (JsonObject r : comments) {
            if (!r.get("goodsId").getAsString().equals(c.str("goodsId"))) continue;
            all.add(r);
            if (r.get("score").getAsInt() >= 4) good++;
            if (r.get("score").getAsInt() >= c.num("score", 0)) shown.add(r);
        }
        JsonObject r = StandInServer.page(shown, c.num("page", 1), c.num("pageSize", 20));
        r.addProperty("totalCount", shown.size());
        r.addProperty("totalPage", all.isEmpty() ? 100 : Math.round(100f * good / all.size()));
        return r;
    }

    // ----- mall cart -----

    private void cart(StandInServer s) {
        // {goodsId, specId, num}: adds to the line of that SKU, within its stock
        s.route("POST", "goods/shoppingCart/add/goods/shoppingCart", c -> {
            Db.User u = c.requireUser();
            JsonObject[] gs = sku(c.str("specId"));
            if (gs[0].get("status").getAsInt() != 1) throw new Fail("400", "商品已下架");
            Db.GoodsLine line = null;
            for (Db.GoodsLine l : db.goodsCart) if (l.memberId == u.id && l.skuId == gs[1].get("id").getAsInt()) line = l;
            int num = c.num("num", 1) + (line == null ? 0 : line.num);
            if (num > gs[1].get("stockTotal").getAsInt()) throw new Fail("400", "库存不足");
            if (line == null) {
                line = new Db.GoodsLine();
                line.id = db.nextId();
                line.memberId = u.id;
                line.goodsId = gs[0].get("id").getAsInt();
                line.skuId = gs[1].get("id").getAsInt();
                db.goodsCart.add(line);
            }
            line.num = num;
            return line.id;
        });
        // {id, goodsId, specId, num}: the line's new quantity
        s.route("POST", "goods/shoppingCart/set/goods/shoppingCart", c -> {
            Db.GoodsLine l = line(c.requireUser(), c.num("id", 0));
            int num = c.num("num", 0);
            if (num < 1) throw new Fail("400", "数量不能小于1");
            if (num > sku(String.valueOf(l.skuId))[1].get("stockTotal").getAsInt()) throw new Fail("400", "库存不足");
            l.num = num;
            return null;
        });
        s.route("GET", "goods/shoppingCart/del/shoppingCart/{id}", c -> {
            db.goodsCart.remove(line(c.requireUser(), c.varInt("id")));
            return "SUCCESS";
        });
        s.route("POST", "goods/shoppingCart//del/goods/list", c -> {
            Db.User u = c.requireUser();
            for (JsonElement id : c.json.getAsJsonArray()) db.goodsCart.remove(line(u, id.getAsInt()));
            return "SUCCESS";
        });
    }

    private Db.GoodsLine line(Db.User u, int id) {
        for (Db.GoodsLine l : db.goodsCart) if (l.id == id && l.memberId == u.id) return l;
        throw new Fail("404", "购物车商品不存在");
    }

    // ----- orders -----

    /** The lines of {skuList:[{id, num}]} as {goods, sku, num, unit}, checked against status, stock and the buying limits. */
    List<JsonObject> lines(Call c) {
        List<JsonObject> lines = new ArrayList<>();
        JsonElement list = c.param.get("skuList");
        if (list == null || !list.isJsonArray() || list.getAsJsonArray().size() == 0) throw new Fail("400", "请选择商品");
        for (JsonObject item : Db.objects(list.getAsJsonArray())) {
            JsonObject[] gs = sku(item.get("id").getAsString());
            int num = item.get("num").getAsInt();
            String name = gs[0].get("goodsName").getAsString();
            if (gs[0].get("status").getAsInt() != 1) throw new Fail("400", name + "已下架");
            if (num > gs[1].get("stockTotal").getAsInt()) throw new Fail("400", name + "库存不足");
            if (gs[0].has("startSellNum") && num < gs[0].get("startSellNum").getAsInt()) throw new Fail("400", name + "至少" + gs[0].get("startSellNum") + "件起售");
            if (gs[0].has("userPayNum") && num > gs[0].get("userPayNum").getAsInt()) throw new Fail("400", name + "最多购买" + gs[0].get("userPayNum") + "件");
            JsonObject l = new JsonObject();
            l.add("goods", gs[0]);
            l.add("sku", gs[1]);
            l.addProperty("num", num);
            l.addProperty("unit", unit(gs[0], gs[1], num));
            lines.add(l);
        }
        return lines;
    }

    /** {addressId?, skuList, memberMealVoucherId?} -> ConfirmGoodsOrderBean: the member's mall vouchers, the chosen one taken off payPrice. */
    JsonObject confirm(Call c) {
        Db.User u = c.requireUser();
        List<JsonObject> lines = lines(c);
        JsonObject address = address(u, c.num("addressId", 0));
        double pay = 0;
        int points = 0;
        JsonArray vos = new JsonArray();
        for (JsonObject l : lines) {
            JsonObject g = l.getAsJsonObject("goods"), sku = l.getAsJsonObject("sku").deepCopy();
            int num = l.get("num").getAsInt();
            pay += l.get("unit").getAsDouble() * num;
            points += sku.get("integral").getAsInt() * num;
            sku.addProperty("price", HomeApi.money(sku.get("price").getAsDouble()));
            sku.addProperty("num", num);
            if (activity(g) != null) sku.add("specialInfoVo", special(g, sku.get("price").getAsDouble(), sku.get("integral").getAsInt(), sku.get("id").getAsInt()));
            JsonObject goods = g.deepCopy();
            goods.remove("activity");
            goods.remove("skuList");
            goods.remove("text");
            JsonObject vo = new JsonObject();
            vo.add("goods", goods);
            vo.add("sku", sku);
            vos.add(vo);
        }
        JsonObject r = new JsonObject();
        pay = CartApi.round(pay);
        double coupon = CartApi.vouchers(db, u, 1, pay, c.str("memberMealVoucherId"), r);
        JsonArray discounts = new JsonArray();
        if (coupon > 0) discounts.add(CartApi.discount("饭票", coupon, 2));
        r.addProperty("payPrice", HomeApi.money(CartApi.round(pay - coupon)));
        r.addProperty("freightPrice", HomeApi.money(freight(address, lines, null)));
        r.addProperty("payIntegral", points);
        r.addProperty("memberIntegral", u.integral);
        r.addProperty("memberBalance", (int) u.balance);
        r.addProperty("discountedPrice", 0);
        r.addProperty("couponDiscountedPrice", coupon);
        r.add("goodsOrderDiscountList", discounts);
        r.add("goodsVoList", vos);
        if (address != null) r.add("memberAddress", address);
        return r;
    }

    private void orders(StandInServer s) {
        s.route("POST", "goodsOrder/confirm/goods/order", this::confirm);
        // confirm's body + payOrderType "2" and shoppingCartIds?: the unpaid order (15 minutes to pay); stock is held, the
        // ordered cart lines leave the cart, the voucher is used
        s.route("POST", "goodsOrder/generate/goods/order", c -> {
            Db.User u = c.requireUser();
            JsonObject conf = confirm(c);
            if (c.str("memberMealVoucherId") != null && !conf.has("couponId")) throw new Fail("400", "饭票不可用");
            JsonObject address = address(u, c.num("addressId", 0));
            if (address == null) throw new Fail("400", "请选择收货地址");
            double freight = conf.get("freightPrice").getAsDouble();
            if (freight < 0) throw new Fail("400", "该地址不在配送范围");
            int points = conf.get("payIntegral").getAsInt();
            if (points > u.integral) throw new Fail("400", "积分不足");
            long now = System.currentTimeMillis();
            JsonObject o = new JsonObject();
            String no = "M" + new java.text.SimpleDateFormat("yyyyMMddHHmmss").format(now) + db.nextId();
            o.addProperty("id", db.nextId());
            o.addProperty("orderNo", no);
            o.addProperty("orderType", 2);
            o.addProperty("memberId", u.id);
            o.addProperty("storeName", "小食商城");
            o.addProperty("storePhone", "4008001234");
            o.addProperty("memberName", address.get("userName").getAsString());
            o.addProperty("memberPhone", address.get("mobile").getAsString());
            for (String k : new String[]{"province", "city", "area", "detailed", "doorplate"}) o.add(k, address.get(k));
            double goodsPrice = conf.get("payPrice").getAsDouble();
            o.addProperty("goodsPrice", CartApi.round(goodsPrice + conf.get("couponDiscountedPrice").getAsDouble()));
            o.addProperty("originalPrice", o.get("goodsPrice").getAsDouble());
            o.addProperty("freightPrice", freight);
            o.addProperty("payPrice", Math.round((goodsPrice + freight) * 100) / 100.0);
            o.addProperty("payIntegral", points);
            o.addProperty("balePrice", 0);
            for (String k : new String[]{"status", "payStatus", "refundStatus", "commentStatus", "cancelStatus", "isDelete", "isVirtualGoodsOrder"}) o.addProperty(k, 0);
            o.addProperty("isIssued", -1);
            o.addProperty("returnGoodsStatus", "0");
            o.addProperty("createTime", Db.format(now));
            o.addProperty("expiredTime", Db.format(now + 15 * MINUTE));
            o.add("goodsOrderDiscountList", conf.get("goodsOrderDiscountList"));
            if (conf.has("couponId")) {
                o.add("memberMealVoucherId", conf.get("couponId"));
                for (JsonObject v : db.memberVouchers) if (v.get("memberMealVoucherId").getAsString().equals(conf.get("couponId").getAsString())) v.addProperty("employ", 1);
            }
            JsonArray items = new JsonArray();
            for (JsonObject vo : Db.objects(conf.getAsJsonArray("goodsVoList"))) {
                JsonObject g = vo.getAsJsonObject("goods"), sku = vo.getAsJsonObject("sku");
                int num = sku.get("num").getAsInt();
                JsonObject[] live = sku(sku.get("id").getAsString());
                live[1].addProperty("stockTotal", live[1].get("stockTotal").getAsInt() - num);
                live[0].addProperty("stockTotal", live[0].get("stockTotal").getAsInt() - num);
                JsonObject it = new JsonObject();
                it.addProperty("id", db.nextId());
                it.add("itemId", sku.get("id"));
                it.add("goodsId", g.get("id"));
                it.addProperty("orderNo", no);
                it.add("itemUrl", g.get("goodsUrl"));
                it.add("orderTitle", g.get("goodsName"));
                it.add("specName", sku.get("specName"));
                it.addProperty("num", num);
                double unit = unit(live[0], live[1], num);
                it.addProperty("price", HomeApi.money(unit));
                it.addProperty("payPrice", Math.round(unit * num * 100) / 100.0);
                it.addProperty("payIntegral", sku.get("integral").getAsInt() * num);
                items.add(it);
            }
            o.add("goodsOrderItemList", items);
            JsonElement ids = c.param.get("shoppingCartIds");
            if (ids != null && ids.isJsonArray()) for (JsonElement id : ids.getAsJsonArray()) db.goodsCart.remove(line(u, id.getAsInt()));
            orders.put(no, o);
            track(no, "订单已提交，等待付款");
            return o;
        });
        // {status "-1" all or one status, orderType "2"} or {refundStatus "1": orders with an after-sale}, newest first
        s.route("POST", "goodsOrder/get/order/list/{page}/{size}", c -> {
            if (!"2".equals(c.str("orderType"))) return StandInServer.PASS;
            Db.User u = c.requireUser();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject o : orders.values()) {
                if (o.get("memberId").getAsInt() != u.id || o.get("isDelete").getAsInt() == 1) continue;
                expire(o);
                boolean in = c.str("refundStatus") != null ? o.get("refundStatus").getAsInt() != 0
                        : c.num("status", -1) == -1 || c.num("status", -1) == o.get("status").getAsInt();
                if (in) list.add(0, o);
            }
            return StandInServer.page(list, c.page(), c.size());
        });
        s.route("POST", "goodsOrder/get/order/{orderNo}", c -> {
            JsonObject o = orders.get(c.var("orderNo"));
            return o == null ? StandInServer.PASS : expire(mine(c, o));
        });
        s.route("POST", "goodsOrder/cancel/order/{orderNo}", c -> {
            JsonObject o = orders.get(c.var("orderNo"));
            if (o == null) return StandInServer.PASS;
            if (expire(mine(c, o)).get("status").getAsInt() != 0) throw new Fail("400", "订单已支付或已关闭");
            close(o, 0);
            return null;
        });
        s.route("POST", "goodsOrder/del/order/{orderNo}", c -> {
            JsonObject o = orders.get(c.var("orderNo"));
            if (o == null) return StandInServer.PASS;
            int st = mine(c, o).get("status").getAsInt(), rs = o.get("refundStatus").getAsInt();
            if (st != 3 && st != 10 && rs != 2 && rs != 10 || rs == 1) throw new Fail("400", "该订单不能删除");
            o.addProperty("isDelete", 1);
            return null;
        });
        s.route("POST", "goodsOrder/get/order/logistics/{orderNo}", c -> {
            JsonObject o = mine(c, orders.get(c.var("orderNo")));
            if (!o.has("logisticsNo")) throw new Fail("400", "暂无物流信息");
            JsonObject r = new JsonObject();
            r.add("logisticsNo", o.get("logisticsNo"));
            r.addProperty("status", o.get("status").getAsInt() == 10 ? "3" : "1");
            JsonArray list = new JsonArray();
            for (JsonObject e : logistics.get(o.get("orderNo").getAsString())) list.add(e);
            r.add("logisticsModelList", list);
            return r;
        });
        s.route("POST", "goodsOrder/get/goodsOrderHistoryTrack/list/{orderNo}", c -> {
            JsonObject o = orders.get(c.var("orderNo"));
            if (o == null) return StandInServer.PASS;
            JsonArray r = new JsonArray();
            for (JsonObject t : tracks.get(mine(c, o).get("orderNo").getAsString())) r.add(t);
            return r;
        });
        s.route("GET", "goodsOrder/set/receipt/{orderNo}", c -> {
            JsonObject o = shipped(c);
            o.addProperty("status", 10);
            o.addProperty("fulfillTime", Db.format(System.currentTimeMillis()));
            logistic(o, "已签收，签收人：" + o.get("memberName").getAsString());
            track(o.get("orderNo").getAsString(), "已确认收货，交易完成");
            return null;
        });
        // once per order: three more days to confirm receipt
        s.route("GET", "goodsOrder/set/receiptEndTime/{orderNo}", c -> {
            JsonObject o = shipped(c);
            if (o.has("extended")) throw new Fail("400", "已延长过收货时间");
            o.addProperty("extended", 1);
            o.addProperty("receiptEndTime", Db.format(Db.parse(o.get("receiptEndTime").getAsString()) + 3 * DAY));
            return null;
        });
        // {text, orderNo, score, imageArray}: a review of each goods of the completed order
        s.route("POST", "order/comment/save", c -> {
            JsonObject o = orders.get(c.str("orderNo"));
            if (o == null) return StandInServer.PASS;
            Db.User u = c.requireUser();
            if (mine(c, o).get("status").getAsInt() != 10) throw new Fail("400", "订单完成后才能评价");
            if (o.get("commentStatus").getAsInt() == 1) throw new Fail("400", "该订单已评价");
            int score = c.num("score", 0);
            if (score < 1 || score > 5) throw new Fail("400", "请选择评分");
            JsonArray images = new JsonArray();
            JsonElement urls = c.param.get("imageArray");
            if (urls != null && urls.isJsonArray()) for (JsonElement url : urls.getAsJsonArray()) {
                JsonObject i = new JsonObject();
                i.add("url", url);
                images.add(i);
            }
            for (JsonObject it : Db.objects(o.getAsJsonArray("goodsOrderItemList"))) {
                JsonObject r = new JsonObject();
                r.add("goodsId", it.get("goodsId"));
                r.add("orderNo", o.get("orderNo"));
                r.addProperty("memberName", u.nickname);
                r.addProperty("memberUrl", u.url);
                r.addProperty("text", c.str("text"));
                r.addProperty("score", score);
                r.addProperty("createTime", Db.format(System.currentTimeMillis()));
                r.add("goodsOrderCommentImageList", images);
                comments.add(0, r);
            }
            o.addProperty("commentStatus", 1);
            return null;
        });
    }

    private JsonObject mine(Call c, JsonObject o) {
        Db.User u = c.requireUser();
        if (o == null || o.get("memberId").getAsInt() != u.id) throw new Fail("404", "订单不存在");
        return o;
    }

    private JsonObject shipped(Call c) {
        JsonObject o = mine(c, orders.get(c.var("orderNo")));
        if (o.get("status").getAsInt() != 2) throw new Fail("400", "订单未发货");
        return o;
    }

    /** An unpaid order past its expiredTime closes (cancelStatus 1). */
    private JsonObject expire(JsonObject o) {
        if (o.get("status").getAsInt() == 0 && Db.parse(o.get("expiredTime").getAsString()) <= System.currentTimeMillis()) close(o, 1);
        return o;
    }

    /** Closes an unpaid order and gives its stock and its voucher back. */
    private void close(JsonObject o, int cancelStatus) {
        o.addProperty("status", 3);
        o.addProperty("cancelStatus", cancelStatus);
        for (JsonObject v : db.memberVouchers) {
            if (o.has("memberMealVoucherId") && v.get("memberMealVoucherId").getAsString().equals(o.get("memberMealVoucherId").getAsString())) v.addProperty("employ", 0);
        }
        for (JsonObject it : Db.objects(o.getAsJsonArray("goodsOrderItemList"))) {
            JsonObject[] gs = sku(it.get("itemId").getAsString());
            gs[1].addProperty("stockTotal", gs[1].get("stockTotal").getAsInt() + it.get("num").getAsInt());
            gs[0].addProperty("stockTotal", gs[0].get("stockTotal").getAsInt() + it.get("num").getAsInt());
        }
        track(o.get("orderNo").getAsString(), cancelStatus == 1 ? "超时未支付，订单已关闭" : "订单已取消");
    }

    private void track(String orderNo, String text) {
        JsonObject t = new JsonObject();
        t.addProperty("text", text);
        t.addProperty("createTime", Db.format(System.currentTimeMillis()));
        tracks.computeIfAbsent(orderNo, k -> new ArrayList<>()).add(0, t);
    }

    private void logistic(JsonObject o, String text) {
        JsonObject e = new JsonObject();
        e.addProperty("context", text);
        e.addProperty("time", Db.format(System.currentTimeMillis()));
        logistics.computeIfAbsent(o.get("orderNo").getAsString(), k -> new ArrayList<>()).add(0, e);
    }

    /** The shop ships a paid order: a tracking number, the first logistics entries, ten days to confirm receipt. */
    public void ship(String orderNo) {
        synchronized (db) {
            JsonObject o = orders.get(orderNo);
            if (o.get("status").getAsInt() != 1) throw new IllegalStateException("order " + orderNo + " is not waiting for shipment");
            o.addProperty("status", 2);
            o.addProperty("logisticsNo", "SF" + (1000000000L + db.nextId()));
            o.addProperty("logisticsCompany", "顺丰速运");
            o.addProperty("receiptEndTime", Db.format(System.currentTimeMillis() + 10 * DAY));
            logistic(o, "【上海市】快件已由小食商城仓库揽收，咨询电话 4008001234");
            logistic(o, "【上海市】快件已发往" + o.get("city").getAsString());
            track(orderNo, "商家已发货");
        }
    }

    // ----- payment -----

    private void pay(StandInServer s) {
        // {orderNo, payType 0 WeChat, 1 Alipay, 2 wallet, 4 card} -> PayRecordGenerateBean of the unpaid order
        s.route("POST", "payRecord/generate/payRecord", c -> {
            JsonObject o = orders.get(c.str("orderNo"));
            if (o == null) return StandInServer.PASS;
            if (expire(mine(c, o)).get("status").getAsInt() != 0) throw new Fail("400", "订单已支付或已关闭");
            String no = "P" + db.nextId();
            payRecords.put(no, o.get("orderNo").getAsString());
            JsonObject r = new JsonObject();
            r.addProperty("payRecordNo", no);
            r.add("payOrderNo", o.get("orderNo"));
            r.addProperty("payType", c.num("payType", 2));
            r.addProperty("payPrice", o.get("payPrice").getAsDouble());
            r.addProperty("memberId", o.get("memberId").getAsInt());
            r.addProperty("title", "小食商城订单");
            return r;
        });
        // {payType "2", payPassword?}: the wallet pays the order (and its points)
        s.route("POST", "payRecord/pay/balance/{no}", c -> {
            String orderNo = payRecords.get(c.var("no"));
            if (orderNo == null) return StandInServer.PASS;
            Db.User u = c.requireUser();
            JsonObject o = expire(mine(c, orders.get(orderNo)));
            if (o.get("status").getAsInt() != 0) throw new Fail("400", "订单已支付或已关闭");
            double price = o.get("payPrice").getAsDouble();
            if (u.payPassword != null && !u.payPassword.equals(c.str("payPassword"))) throw new Fail("400", "支付密码错误");
            if (u.balance < price) throw new Fail("400", "钱包余额不足");
            if (u.integral < o.get("payIntegral").getAsInt()) throw new Fail("400", "积分不足");
            u.balance = Math.round((u.balance - price) * 100) / 100.0;
            u.integral -= o.get("payIntegral").getAsInt();
            u.consumeMoney += price;
            u.consumeTime++;
            o.addProperty("status", 1);
            o.addProperty("payStatus", 1);
            o.addProperty("payType", 2);
            o.addProperty("payTime", Db.format(System.currentTimeMillis()));
            payRecords.remove(c.var("no"));
            track(orderNo, "订单已支付，等待商家发货");
            return null;
        });
        // Alipay and WeChat: the order to hand to their SDKs, which answer unpaid here; the order stays unpaid
        s.route("POST", "payRecord/pay/getAlipay/{no}", c -> {
            if (!payRecords.containsKey(c.var("no"))) return StandInServer.PASS;
            JsonObject r = new JsonObject();
            // The string holds only out_trade_no and total_amount, with no app_id, method or sign,
            // while an order string for the Alipay app SDK is a signed parameter list, so the SDK
            // cannot carry a payment through with this one.
            r.addProperty("aliPay", "out_trade_no=" + c.var("no") + "&total_amount=" + orders.get(payRecords.get(c.var("no"))).get("payPrice"));
            return r;
        });
        s.route("POST", "payRecord/pay/getWXPay/{no}", c -> {
            if (!payRecords.containsKey(c.var("no"))) return StandInServer.PASS;
            JsonObject r = new JsonObject();
            // Only appid, prepay_id, nonce_str and timestamp are given, while a WeChat Pay app
            // request also needs partnerid, package and sign, so no payment can be made from this
            // answer.
            r.addProperty("appid", "wx-standin");
            r.addProperty("prepay_id", "wx" + c.var("no"));
            r.addProperty("nonce_str", Long.toHexString(db.random.nextLong()));
            r.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            return r;
        });
    }

    // ----- after-sale -----

    private void afterSale(StandInServer s) {
        // {orderNo, refundType, refundText?, refundTextDetail?, refundOrderCertificateList?, refundOrderItemList:[{orderItemId}],
        // refundOrderNo? (reapply after a refusal)} -> RefundOrderDetailBean
        s.route("POST", "refundOrder/generate/refundOrder", c -> {
            JsonObject o = orders.get(c.str("orderNo"));
            if (o == null) return StandInServer.PASS;
            int st = mine(c, o).get("status").getAsInt(), rs = o.get("refundStatus").getAsInt();
            if (st != 1 && st != 2 && st != 10) throw new Fail("400", "该订单不能申请售后");
            boolean reapply = rs == 3 && o.get("refundOrderNo").getAsString().equals(c.str("refundOrderNo"));
            if (rs != 0 && !reapply) throw new Fail("400", "该订单已申请售后");
            List<JsonObject> items = Db.objects(o.getAsJsonArray("goodsOrderItemList"));
            JsonArray chosen = new JsonArray();
            double price = 0;
            for (JsonObject i : Db.objects(c.param.getAsJsonArray("refundOrderItemList"))) {
                JsonObject it = Db.byId(o.getAsJsonArray("goodsOrderItemList"), i.get("orderItemId").getAsString());
                if (it == null) throw new Fail("400", "订单中没有该商品");
                price += it.get("payPrice").getAsDouble();
                JsonObject ri = new JsonObject();
                ri.add("orderItemId", it.get("id"));
                ri.add("num", it.get("num"));
                ri.add("orderItemTitle", it.get("orderTitle"));
                ri.add("orderItemUrl", it.get("itemUrl"));
                ri.add("specName", it.get("specName"));
                ri.add("refundPrice", it.get("payPrice"));
                chosen.add(ri);
            }
            if (chosen.size() == 0) throw new Fail("400", "请选择售后商品");
            // the whole order gives back what was paid (less the voucher), with the freight while unshipped
            if (chosen.size() == items.size()) price = o.get("payPrice").getAsDouble() - (st == 1 ? 0 : o.get("freightPrice").getAsDouble());
            JsonObject r = new JsonObject();
            String no = reapply ? c.str("refundOrderNo") : "R" + db.nextId();
            r.addProperty("refundOrderNo", no);
            r.add("orderNo", o.get("orderNo"));
            r.add("memberId", o.get("memberId"));
            r.add("orderStatus", o.get("status"));
            r.addProperty("orderType", "2");
            r.addProperty("refundType", c.num("refundType", 0));
            r.addProperty("refundStatus", 0);
            r.addProperty("refundPrice", Math.round(price * 100) / 100.0);
            r.addProperty("refundText", c.str("refundText"));
            r.addProperty("refundTextDetail", c.str("refundTextDetail"));
            r.addProperty("createTime", Db.format(System.currentTimeMillis()));
            r.add("refundOrderItemList", chosen);
            JsonElement certs = c.param.get("refundOrderCertificateList");
            r.add("refundOrderCertificateList", certs == null ? new JsonArray() : certs);
            refunds.put(no, r);
            o.addProperty("refundStatus", 1);
            o.addProperty("refundOrderNo", no);
            o.addProperty("returnGoodsStatus", "0");
            track(o.get("orderNo").getAsString(), reapply ? "已重新申请售后" : "已申请售后");
            return r;
        });
        s.route("POST", "refundOrder/get/refundOrder/{no}", c -> {
            JsonObject r = refunds.get(c.var("no"));
            if (r == null) return StandInServer.PASS;
            mine(c, orders.get(r.get("orderNo").getAsString()));
            return r;
        });
        s.route("POST", "refundOrder/cancel/refundOrder/{no}", c -> {
            JsonObject r = refunds.get(c.var("no"));
            if (r == null) return StandInServer.PASS;
            JsonObject o = mine(c, orders.get(r.get("orderNo").getAsString()));
            if (r.get("refundStatus").getAsInt() != 0) throw new Fail("400", "售后已处理，不能撤销");
            // withdrawn: the record goes, as a take-away one does
            refunds.remove(c.var("no"));
            o.addProperty("refundStatus", 0);
            o.remove("refundOrderNo");
            track(o.get("orderNo").getAsString(), "已撤销售后申请");
            return null;
        });
    }

    /** The shop refuses the order's after-sale application (the record's refundStatus 2, the order's 3: the member may apply again). */
    public void refuseRefund(String orderNo) {
        synchronized (db) {
            JsonObject o = orders.get(orderNo);
            refunds.get(o.get("refundOrderNo").getAsString()).addProperty("refundStatus", 2);
            o.addProperty("refundStatus", 3);
            track(orderNo, "商家拒绝了售后申请");
        }
    }

    /** The shop agrees: the refund goes back to the member's wallet (the record's refundStatus 1, the order's 2). */
    public void agreeRefund(String orderNo) {
        synchronized (db) {
            JsonObject o = orders.get(orderNo);
            JsonObject r = refunds.get(o.get("refundOrderNo").getAsString());
            r.addProperty("refundStatus", 1);
            r.addProperty("refundTime", Db.format(System.currentTimeMillis()));
            o.addProperty("refundStatus", 2);
            Db.User u = db.users.get(o.get("memberId").getAsInt());
            u.balance = Math.round((u.balance + r.get("refundPrice").getAsDouble()) * 100) / 100.0;
            track(orderNo, "售后完成，退款已退回钱包");
        }
    }
}
