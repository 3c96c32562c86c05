/* Stand-in for the app's backend: food orders and their payment (the confirm page's store,
   orders made from the cart or "buy now", pay records paid from the wallet balance or the stored-value card; Alipay and
   WeChat records are made but only their hosts could pay them), then the orders' life: lists, cancelling with the money
   back, deleting, tracking, delivery, after-sales with the OSS upload endpoint, evaluations and invoices. The store's,
   rider's and invoicing office's steps are public methods a test calls. */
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

public final class OrderApi {
    /** Minutes an unpaid order waits for payment. */
    static final int PAY_MINUTES = 15;
    /** Pay records by payRecordNo: payOrderNo (an orderNo, or none for top-ups and meal cards), payType, payPrice, status. */
    private final Map<String, JsonObject> records = new HashMap<>();
    /** Security tokens given out for OSS uploads. */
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
        s.route("POST", "goodsOrder/generate/dishes/order", a::generate);
        s.route("POST", "goodsOrder/get/order/{orderNo}", c -> a.order(c.requireUser(), c.var("orderNo")));
        // {orderNo, payType: 0 WeChat, 1 Alipay, 2 balance, 4 card} -> PayRecordGenerateBean of a new record for the unpaid order.
        s.route("POST", "payRecord/generate/payRecord", c -> {
            JsonObject o = a.order(c.requireUser(), c.str("orderNo"));
            if (o.get("status").getAsInt() != 0) throw new Fail("400", "订单状态已变更");
            return a.record(c, o.get("orderNo").getAsString(), o.get("payPrice").getAsDouble(), "外卖订单");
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
        s.route("POST", "payRecord/pay/getAlipay/{payRecordNo}", c -> alipayOrder(a.unpaid(c.requireUser(), c.var("payRecordNo"), 1)));
        // The prepay parameters for the WeChat host (PayRecordEntity); only WeChat could pay them.
        s.route("POST", "payRecord/pay/getWXPay/{payRecordNo}", c -> wechatPrepay(db, a.unpaid(c.requireUser(), c.var("payRecordNo"), 0)));
        // {status: -1 all, 2 in progress, 10 completed} or {refundStatus 1: with an after-sale} -> the member's orders, newest first.
        s.route("POST", "goodsOrder/get/order/list/{page}/{size}", c -> {
            Db.User u = c.requireUser();
            int status = c.num("status", -1);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject o : db.orders.values()) {
                if (o.get("memberId").getAsInt() != u.id || o.has("isDelete") && o.get("isDelete").getAsInt() == 1) continue;
                if (c.str("refundStatus") != null ? o.get("refundStatus").getAsInt() > 0 : status < 0 || o.get("status").getAsInt() == status) list.add(0, o);
            }
            return StandInServer.page(list, c.page(), c.size());
        });
        // Unpaid, or paid and not yet accepted by the store: cancelled, the money back where it came from, the voucher back.
        s.route("POST", "goodsOrder/cancel/order/{orderNo}", c -> {
            Db.User u = c.requireUser();
            JsonObject o = a.order(u, c.var("orderNo"));
            int status = o.get("status").getAsInt();
            if (status != 0 && (status != 2 || o.get("foodStoreStatus").getAsInt() > 1)) throw new Fail("400", "商家已接单，不能取消订单");
            if (status == 2) a.refund(u, o, o.get("payPrice").getAsDouble());
            o.addProperty("status", 3);
            o.addProperty("cancelStatus", status == 2 ? 3 : 2);
            for (JsonObject v : db.memberVouchers) {
                if (o.has("memberMealVoucherId") && v.get("memberMealVoucherId").getAsString().equals(o.get("memberMealVoucherId").getAsString())) v.addProperty("employ", 0);
            }
            track(o, "订单已取消");
            return null;
        });
        // Cancelled, completed or refunded orders leave the member's list.
        s.route("POST", "goodsOrder/del/order/{orderNo}", c -> {
            JsonObject o = a.order(c.requireUser(), c.var("orderNo"));
            int status = o.get("status").getAsInt();
            if (status != 3 && status != 10 && o.get("refundStatus").getAsInt() != 10) throw new Fail("400", "订单进行中，不能删除");
            o.addProperty("isDelete", 1);
            return null;
        });
        // OrderGoodsDeliveryInfoBean once a rider has the order (foodRiderStatus >= 2), else no data.
        s.route("POST", "goodsOrder/get/deliveryInfo/{orderNo}", c -> {
            JsonObject o = a.order(c.requireUser(), c.var("orderNo"));
            if (o.get("foodRiderStatus").getAsInt() < 2) return null;
            JsonObject st = store(db, o.get("storeId").getAsInt());
            double sLat = st.get("latitude").getAsDouble(), sLng = st.get("longitude").getAsDouble();
            double cLat = o.get("latitude").getAsDouble(), cLng = o.get("longitude").getAsDouble();
            double f = o.get("foodRiderStatus").getAsInt() >= 4 ? 0.5 : 0;
            JsonObject d = new JsonObject();
            d.addProperty("status", o.get("foodRiderStatus").getAsInt());
            d.addProperty("type", o.get("logisticsType").getAsInt());
            d.addProperty("storeLat", sLat);
            d.addProperty("storeLng", sLng);
            d.add("storeLogo", st.get("logo"));
            d.add("storeName", st.get("name"));
            d.addProperty("customerLat", cLat);
            d.addProperty("customerLng", cLng);
            d.addProperty("riderLat", sLat + (cLat - sLat) * f);
            d.addProperty("riderLng", sLng + (cLng - sLng) * f);
            d.addProperty("riderToCustomer", Math.round(Db.distance(d.get("riderLat").getAsDouble(), d.get("riderLng").getAsDouble(), cLat, cLng)));
            return d;
        });
        s.route("POST", "goodsOrder/get/goodsOrderHistoryTrack/list/{orderNo}", c -> a.order(c.requireUser(), c.var("orderNo")).get("historyTrack"));
        // -> EvalutaeListBean of each dish of the completed order not yet evaluated.
        s.route("GET", "order/food/comment/uncomment/{orderNo}", c -> {
            JsonObject o = a.order(c.requireUser(), c.var("orderNo"));
            List<JsonObject> list = new ArrayList<>();
            if (o.get("commentStatus").getAsInt() != 0) return list;
            for (JsonObject i : Db.objects(o.getAsJsonArray("goodsOrderItemList"))) {
                if (i.get("itemId").getAsInt() <= 0) continue;
                JsonObject e = new JsonObject();
                e.addProperty("id", db.nextId());
                e.add("foodId", i.get("itemId"));
                e.add("foodName", i.get("orderTitle"));
                e.add("foodIconUrl", i.get("itemUrl"));
                for (String k : new String[]{"specId", "specName", "tasteName", "stallId"}) e.add(k, i.get(k));
                e.add("storeId", o.get("storeId"));
                list.add(e);
            }
            return list;
        });
        // {orderNo, content, riderSatisfaction, riderLabels, riderContent, foods [{foodId, score 1-5, ...}], images}: the
        // evaluation of a completed order, once, kept among the reviews (its foods as the items, its image URLs as images).
        s.route("POST", "order/food/comment/save", c -> {
            Db.User u = c.requireUser();
            JsonObject o = a.order(u, c.str("orderNo"));
            if (o.get("status").getAsInt() != 10 || o.get("commentStatus").getAsInt() != 0) throw new Fail("400", "该订单不能评价");
            JsonArray foods = c.param.getAsJsonArray("foods");
            if (foods == null || foods.size() == 0) throw new Fail("400", "请选择商品评分");
            for (JsonObject f : Db.objects(foods)) {
                if (f.get("score").getAsInt() < 1 || f.get("score").getAsInt() > 5) throw new Fail("400", "评分须为1至5星");
            }
            JsonObject comment = c.param.deepCopy();
            comment.addProperty("memberId", u.id);
            comment.addProperty("memberName", u.nickname);
            comment.addProperty("memberUrl", u.url);
            comment.addProperty("createTime", Db.format(System.currentTimeMillis()));
            comment.addProperty("id", db.nextId());
            comment.add("items", foods);
            JsonArray images = new JsonArray();
            if (c.param.get("images") instanceof JsonArray) for (JsonElement url : c.param.getAsJsonArray("images")) {
                JsonObject i = new JsonObject();
                i.add("url", url);
                images.add(i);
            }
            comment.add("images", images);
            db.foodComments.add(comment);
            o.addProperty("commentStatus", 1);
            return null;
        });
        // {orderNo, invoiceTitle, applyMoney, applyAccount, recipientsTelephone, recipientsEmail, type 1|2, company fields?,
        // projectName?} -> InvoiceInfoBean {orderNo, status 0}: an invoice asked for a paid, completed order (again after a refusal).
        s.route("POST", "issue/invoice/issueInvoice", c -> {
            JsonObject o = a.invoiced(s.mall, c.requireUser(), c.str("orderNo"));
            if (o.get("status").getAsInt() != 10 || o.get("payPrice").getAsDouble() <= 0) throw new Fail("400", "该订单不能开票");
            if (o.has("invoice") && o.getAsJsonObject("invoice").get("status").getAsInt() != 2) throw new Fail("400", "已申请开票");
            if (Math.abs(c.dbl("applyMoney", 0) - o.get("payPrice").getAsDouble()) > 0.001) throw new Fail("400", "开票金额与实付金额不符");
            JsonObject inv = c.param.deepCopy();
            inv.addProperty("status", 0);
            inv.addProperty("createTime", Db.format(System.currentTimeMillis()));
            o.add("invoice", inv);
            o.addProperty("isIssued", 0);
            JsonObject r = new JsonObject();
            r.add("orderNo", o.get("orderNo"));
            r.addProperty("status", 0);
            return r;
        });
        // {orderNo} -> IssueInvoiceDetailBean of the order's invoice (status 0 applying, 1 issued, 2 refused with result).
        s.route("POST", "issue/invoice/queryInvoiceResult", c -> a.invoiced(s.mall, c.requireUser(), c.str("orderNo")).get("invoice"));
        // {orderNo, refundType, refundText?, refundTextDetail?, refundOrderNo? (again after a refusal: that after-sale anew),
        // refundOrderCertificateList? [{images}], refundOrderItemList [{orderItemId}]} -> RefundOrderDetailBean: an after-sale of
        // a completed order within 48 h; the money is the chosen items' (the whole payment when all are chosen).
        s.route("POST", "refundOrder/generate/refundOrder", c -> {
            JsonObject o = a.order(c.requireUser(), c.str("orderNo"));
            int rs = o.get("refundStatus").getAsInt();
            if (o.get("status").getAsInt() != 10 || (rs != 0 && rs != 3)
                    || System.currentTimeMillis() - Db.parse(o.get("fulfillTime").getAsString()) > 48 * 3600000L) throw new Fail("400", "该订单不能申请售后");
            JsonArray chosen = c.param.getAsJsonArray("refundOrderItemList");
            if (chosen == null || chosen.size() == 0) throw new Fail("400", "请选择退款商品");
            JsonArray items = new JsonArray();
            double money = 0;
            for (JsonObject e : Db.objects(chosen)) {
                JsonObject it = null;
                for (JsonObject i : Db.objects(o.getAsJsonArray("goodsOrderItemList"))) if (i.get("id").getAsString().equals(e.get("orderItemId").getAsString())) it = i;
                if (it == null || it.get("itemId").getAsInt() == -3) throw new Fail("400", "该商品不能退款");
                JsonObject v = new JsonObject();
                v.add("orderItemId", it.get("id"));
                v.add("orderItemUrl", it.get("itemUrl"));
                v.add("orderItemTitle", it.get("orderTitle"));
                for (String k : new String[]{"specName", "tasteName", "num"}) v.add(k, it.get(k));
                v.add("refundPrice", it.get("payPrice"));
                money += it.get("payPrice").getAsDouble();
                items.add(v);
            }
            long refundable = Db.objects(o.getAsJsonArray("goodsOrderItemList")).stream().filter(i -> i.get("itemId").getAsInt() != -3).count();
            if (items.size() == refundable) money = o.get("payPrice").getAsDouble() - (o.has("mealCardPrice") ? o.get("mealCardPrice").getAsDouble() : 0);
            JsonObject r = new JsonObject();
            boolean again = rs == 3 && o.get("refundOrderNo").getAsString().equals(c.str("refundOrderNo"));
            r.addProperty("refundOrderNo", again ? c.str("refundOrderNo") : "R" + o.get("orderNo").getAsString() + db.nextId() % 1000);
            r.add("orderNo", o.get("orderNo"));
            r.addProperty("refundStatus", 0);
            r.addProperty("refundType", c.num("refundType", 0));
            r.addProperty("returnGoodsStatus", 0);
            for (String k : new String[]{"refundText", "refundTextDetail"}) if (c.str(k) != null) r.addProperty(k, c.str(k));
            r.add("refundOrderCertificateList", c.param.has("refundOrderCertificateList") ? c.param.get("refundOrderCertificateList") : new JsonArray());
            r.add("refundOrderItemList", items);
            r.addProperty("refundPrice", CartApi.round(money));
            r.addProperty("refundIntegral", 0);
            r.addProperty("createTime", Db.format(System.currentTimeMillis()));
            db.refunds.put(r.get("refundOrderNo").getAsString(), r);
            o.addProperty("refundStatus", 1);
            o.add("refundOrderNo", r.get("refundOrderNo"));
            track(o, "已申请售后");
            return r;
        });
        s.route("POST", "refundOrder/get/refundOrder/{refundOrderNo}", c -> a.refundOf(c.requireUser(), c.var("refundOrderNo")));
        // The member withdraws an after-sale still under review.
        s.route("POST", "refundOrder/cancel/refundOrder/{refundOrderNo}", c -> {
            Db.User u = c.requireUser();
            JsonObject r = a.refundOf(u, c.var("refundOrderNo"));
            if (r.get("refundStatus").getAsInt() != 0) throw new Fail("400", "售后已处理，不能撤销");
            db.refunds.remove(r.get("refundOrderNo").getAsString());
            JsonObject o = a.order(u, r.get("orderNo").getAsString());
            o.addProperty("refundStatus", 0);
            o.remove("refundOrderNo");
            track(o, "已撤销售后申请");
            return null;
        });
        s.route("GET", "logistics/findByAll", c -> db.data("order.json").getAsJsonObject().get("couriers"));
        // RefundOrderUserLogisticsPostBean: the member's return shipment of an after-sale whose goods the store asked back.
        s.route("POST", "refundOrder/set/refundOrderUserLogistics", c -> {
            JsonObject r = a.refundOf(c.requireUser(), c.str("refundOrderNo"));
            if (r.get("refundStatus").getAsInt() != 0 || r.get("returnGoodsStatus").getAsInt() == 0) throw new Fail("400", "无需寄回商品");
            for (String k : new String[]{"logisticsCompany", "logisticsNo", "memberPhone"}) if (c.str(k) == null) throw new Fail("400", "请填写物流信息");
            r.add("refundOrderUserLogistics", c.param.deepCopy());
            r.addProperty("returnGoodsStatus", 3);
            return null;
        });
    }

    // ----- the store's and the rider's part, played by tests through the server object -----

    /** The store accepts a paid order and starts cooking. */
    public static void storeAccepts(Db db, String orderNo) {
        JsonObject o = db.orders.get(orderNo);
        o.addProperty("foodStoreStatus", 2);
        o.addProperty("foodStatus", 2);
        track(o, "商家已接单");
    }

    /** A rider has taken the accepted order and is on the way to the customer. */
    public static void riderOnTheWay(Db db, String orderNo) {
        JsonObject o = db.orders.get(orderNo);
        o.add("goodsOrderRider", db.data("order.json").getAsJsonObject().get("rider"));
        o.addProperty("foodRiderStatus", 4);
        track(o, "骑手正在送货");
    }

    /** A rider takes the accepted order and delivers it: the order is completed. */
    public static void delivered(Db db, String orderNo) {
        JsonObject o = db.orders.get(orderNo);
        o.add("goodsOrderRider", db.data("order.json").getAsJsonObject().get("rider"));
        o.addProperty("foodRiderStatus", 5);
        o.addProperty("status", 10);
        o.addProperty("fulfillTime", Db.format(System.currentTimeMillis()));
        track(o, "骑手已送达，订单已完成");
    }

    /** The invoicing office issues the order's invoice, or refuses it with that reason. */
    public static void invoiceDone(Db db, String orderNo, String refusal) {
        JsonObject o = db.orders.get(orderNo);
        JsonObject inv = o.getAsJsonObject("invoice");
        inv.addProperty("status", refusal == null ? 1 : 2);
        if (refusal != null) inv.addProperty("result", refusal);
        o.addProperty("isIssued", refusal == null ? 1 : 2);
    }

    /** The store approves the after-sale: the money goes back where it was paid from. */
    public static void refundApproved(Db db, String refundOrderNo) {
        JsonObject r = db.refunds.get(refundOrderNo);
        JsonObject o = db.orders.get(r.get("orderNo").getAsString());
        r.addProperty("refundStatus", 1);
        r.addProperty("refundTime", Db.format(System.currentTimeMillis()));
        o.addProperty("refundStatus", 10);
        new OrderApi(db).refund(db.users.get(o.get("memberId").getAsInt()), o, r.get("refundPrice").getAsDouble());
        track(o, "退款成功");
    }

    /** The store refuses the after-sale with that reason; the member may apply again within 48 h. */
    public static void refundRefused(Db db, String refundOrderNo, String reason) {
        JsonObject r = db.refunds.get(refundOrderNo);
        r.addProperty("refundStatus", 2);
        r.addProperty("checkReason", reason);
        db.orders.get(r.get("orderNo").getAsString()).addProperty("refundStatus", 3);
    }

    /** The store asks the goods of an after-sale back (a return and refund), to its own address. */
    public static void returnAsked(Db db, String refundOrderNo) {
        JsonObject r = db.refunds.get(refundOrderNo);
        r.addProperty("refundType", 1);
        r.addProperty("returnGoodsStatus", 1);
        for (java.util.Map.Entry<String, JsonElement> e : db.data("order.json").getAsJsonObject().getAsJsonObject("returnTo").entrySet()) r.add(e.getKey(), e.getValue());
    }

    static void track(JsonObject o, String text) {
        if (!o.has("historyTrack")) o.add("historyTrack", new JsonArray());
        JsonObject t = new JsonObject();
        t.addProperty("text", text);
        t.addProperty("createTime", Db.format(System.currentTimeMillis()));
        o.getAsJsonArray("historyTrack").add(t);
    }

    /** Gives the money back to where the order was paid from (wallet balance or stored-value card). */
    void refund(Db.User u, JsonObject o, double money) {
        if (o.get("payType").getAsInt() == 4) {
            Db.MerryCard card = db.merryCards.get(u.id);
            card.balance = CartApi.round(card.balance + money);
        } else {
            u.balance = CartApi.round(u.balance + money);
        }
    }

    static JsonObject store(Db db, int id) {
        JsonObject st = Db.byId(db.stores, String.valueOf(id));
        if (st == null) throw new Fail("400", "门店不存在");
        return st;
    }

    /** The member's after-sale (RefundOrderDetailBean). */
    JsonObject refundOf(Db.User u, String refundOrderNo) {
        JsonObject r = db.refunds.get(refundOrderNo);
        if (r == null) throw new Fail("400", "售后单不存在");
        order(u, r.get("orderNo").getAsString());
        return r;
    }

    /** The member's food or mall order, for its invoice. */
    JsonObject invoiced(MallApi mall, Db.User u, String orderNo) {
        JsonObject o = orderNo == null ? null : mall.orders.get(orderNo);
        return o != null && o.get("memberId").getAsInt() == u.id ? o : order(u, orderNo);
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
        for (JsonElement i : items) i.getAsJsonObject().addProperty("id", db.nextId());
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
        track(o, "订单已提交");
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
        if (c.str("payType") != null) r.addProperty("payType", c.num("payType", 0));
        r.addProperty("title", title);
        r.addProperty("createTime", Db.format(System.currentTimeMillis()));
        JsonObject kept = r.deepCopy();
        kept.addProperty("payPrice", price);
        kept.addProperty("memberId", c.requireUser().id);
        kept.addProperty("status", 0);
        records.put(r.get("payRecordNo").getAsString(), kept);
        return r;
    }

    /** The member's unpaid record (made for that pay type, when one was named) of an order still unpaid. */
    private JsonObject unpaid(Db.User u, String no, int payType) {
        JsonObject r = records.get(no);
        if (r == null || r.get("memberId").getAsInt() != u.id) throw new Fail("400", "支付记录不存在");
        if (r.has("payType") && r.get("payType").getAsInt() != payType) throw new Fail("400", "支付方式不符");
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
        o.addProperty("foodStoreStatus", 1);
        track(o, "订单已支付，等待商家接单");
    }

    /** PayRecordAliEntity: the order string for the Alipay host of the pay record. */
    static JsonObject alipayOrder(JsonObject record) {
        JsonObject o = new JsonObject();
        o.addProperty("aliPay", "app_id=standin&biz_content={\"out_trade_no\":\"" + record.get("payRecordNo").getAsString()
                + "\",\"total_amount\":\"" + record.get("payPrice").getAsString() + "\"}");
        return o;
    }

    /** PayRecordEntity: the prepay parameters for the WeChat host of the pay record. */
    static JsonObject wechatPrepay(Db db, JsonObject record) {
        JsonObject o = new JsonObject();
        o.addProperty("appid", "YOUR_WECHAT_APP_ID");
        o.addProperty("mch_id", "standin");
        o.addProperty("prepay_id", "wx" + record.get("payRecordNo").getAsString());
        o.addProperty("nonce_str", Integer.toHexString(db.random.nextInt()));
        o.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        o.addProperty("package", "Sign=WXPay");
        o.addProperty("pay_sign", Integer.toHexString(record.hashCode()));
        return o;
    }
}
