/* Stand-in for the app's backend: the carts as the home tab and the shell read them (food cart of a store, mall cart, the
   member's open group order), built from the cart lines in Db. */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

import standin.server.StandInServer.Call;
import standin.server.StandInServer.Fail;

final class CartApi {
    private CartApi() {
    }

    static void register(StandInServer s, Db db) {
        // {storeId, spellOrderNo?, couponId?, reservationTime?, mealCardId?} -> ShoppingCartStoreBean: the member's lines in the
        // store (of the group order when spellOrderNo is sent), or those of a "buy now" (createType PURCHASE_NOW), priced by bill().
        s.route("POST", "shoppingCart/get/store/shoppingCart", c -> {
            Db.User u = c.requireUser();
            int storeId = c.num("storeId", 0);
            String spell = c.str("spellOrderNo");
            List<Db.CartLine> lines = new ArrayList<>();
            List<Db.SideLine> sides = new ArrayList<>();
            if ("PURCHASE_NOW".equals(c.str("createType"))) {
                JsonObject dish = Db.objects(c.param.getAsJsonArray("shoppingCartList")).stream()
                        .filter(e -> e.get("type").getAsInt() == 0).findFirst().orElse(new JsonObject());
                OrderApi.nowLines(db, c, dish.get("shoppingCartTasteList"), lines, sides);
                return bill(db, u, storeId, lines, sides, c);
            }
            for (Db.CartLine l : db.cart) if (l.storeId == storeId && mine(u, spell, l.memberId, l.spellOrderNo)) lines.add(l);
            for (Db.SideLine l : db.sides) if (l.storeId == storeId && mine(u, spell, l.memberId, l.spellOrderNo)) sides.add(l);
            JsonObject r = bill(db, u, storeId, lines, sides, c);
            if (spell != null) r.add("shoppingCartSpell", SpellApi.view(db, SpellApi.spell(db, spell), u));
            return r;
        });
        // {id?, foodId, specId, shoppingCartTasteList?, spellOrderNo?}: with id the line's quantity becomes num (0 removes it);
        // without, num more of the dish with that spec and those tastes (a new line, or added to the same one).
        s.route("POST", "shoppingCart/set/shoppingCart/num/{num}", c -> {
            Db.User u = c.requireUser();
            int num = c.varInt("num");
            if (num < 0) throw new Fail("400", "数量不正确");
            if (c.num("id", 0) > 0) {
                Object l = line(db, u, c.num("id", 0));
                if (l instanceof Db.SideLine) ((Db.SideLine) l).num = num;
                else if (num > 0) checkStock(db, (Db.CartLine) l, num);
                if (l instanceof Db.CartLine) ((Db.CartLine) l).num = num;
                if (num == 0) remove(db, l);
                return null;
            }
            JsonObject food = db.food(c.num("foodId", 0));
            if (food == null || food.get("status").getAsInt() != 1) throw new Fail("400", "菜品已下架");
            int specId = c.num("specId", food.getAsJsonArray("foodSpecList").get(0).getAsJsonObject().get("id").getAsInt());
            if (Db.spec(food, specId) == null) throw new Fail("400", "规格不存在");
            List<String> tastes = new ArrayList<>();
            if (c.param.has("shoppingCartTasteList")) {
                for (JsonObject t : Db.objects(c.param.getAsJsonArray("shoppingCartTasteList"))) tastes.add(t.get("tasteDetailId").getAsString());
            }
            String spell = c.str("spellOrderNo");
            for (Db.CartLine l : db.cart) {
                if (l.memberId == u.id && l.foodId == food.get("id").getAsInt() && l.specId == specId
                        && Objects.equals(spell, l.spellOrderNo) && new HashSet<>(tastes).equals(new HashSet<>(l.tasteDetailIds))) {
                    checkStock(db, l, l.num + num);
                    l.num += num;
                    return null;
                }
            }
            Db.CartLine l = new Db.CartLine();
            l.id = db.nextId();
            l.memberId = u.id;
            l.storeId = food.get("storeId").getAsInt();
            l.foodId = food.get("id").getAsInt();
            l.specId = specId;
            l.num = num;
            l.tasteDetailIds = tastes;
            l.spellOrderNo = spell;
            checkStock(db, l, num);
            db.cart.add(l);
            return null;
        });
        s.route("GET", "shoppingCart/del/shoppingCart/{id}", c -> {
            remove(db, line(db, c.requireUser(), c.varInt("id")));
            return null;
        });
        // {ids:[cart line or side ids], isSelected:0|1}
        s.route("POST", "shoppingCart/set/store/shoppingCart/selected", c -> {
            Db.User u = c.requireUser();
            int sel = c.num("isSelected", 1) == 1 ? 1 : 0;
            for (JsonElement id : c.param.getAsJsonArray("ids")) {
                Object l = line(db, u, id.getAsInt());
                if (l instanceof Db.SideLine) ((Db.SideLine) l).isSelected = sel;
                else ((Db.CartLine) l).isSelected = sel;
            }
            return null;
        });
        s.route("POST", "shoppingCart/set/rice/{num}", c -> setSide(db, c, 2));
        s.route("POST", "shoppingCart/set/tableware/{num}", c -> setSide(db, c, 3));
        // "2,3", "2" or "3" -> TablewareAndRriceBean of rice (2) and tableware (3), at their default num.
        s.route("GET", "shoppingCart/riceTableware/{types}", c -> {
            List<JsonObject> list = new ArrayList<>();
            for (String t : c.var("types").split(",")) {
                JsonObject side = side(db, Integer.parseInt(t.trim()));
                if (side != null) list.add(side);
            }
            return list;
        });
        // -> GoodsShoppingCartBean: the member's mall cart lines.
        s.route("POST", "goods/shoppingCart/get/goods/shoppingCart", c -> {
            Db.User u = c.requireUser();
            JsonArray lines = new JsonArray();
            for (Db.GoodsLine l : db.goodsCart) if (l.memberId == u.id) lines.add(goodsLineView(db, l));
            JsonObject r = new JsonObject();
            r.add("shoppingCartList", lines);
            return r;
        });
        // {storeId} -> ShoppingCartSpellGenerateBean of the open group order the member is in at that store, or no data.
        s.route("POST", "shoppingCartSpell/get/user/spell", c -> {
            Db.User u = c.requireUser();
            for (Db.Spell sp : db.spells) {
                if (sp.status == 0 && sp.storeId == c.num("storeId", 0) && sp.memberIds.contains(u.id)) return SpellApi.generated(sp);
            }
            return null;
        });
    }

    private static boolean mine(Db.User u, String spell, int memberId, String lineSpell) {
        return spell == null ? lineSpell == null && memberId == u.id : spell.equals(lineSpell);
    }

    /** The member's cart line or side line with that id (of a group order the member is in too). */
    static Object line(Db db, Db.User u, int id) {
        for (Db.CartLine l : db.cart) if (l.id == id && (l.memberId == u.id || l.spellOrderNo != null)) return l;
        for (Db.SideLine l : db.sides) if (l.id == id && (l.memberId == u.id || l.spellOrderNo != null)) return l;
        throw new Fail("400", "购物车商品不存在");
    }

    static void remove(Db db, Object line) {
        db.cart.remove(line);
        db.sides.remove(line);
    }

    /** A running seckill allows its stock and its per-person limit. */
    private static void checkStock(Db db, Db.CartLine l, int num) {
        JsonObject food = db.food(l.foodId);
        JsonObject special = db.specialInfo(food, Db.spec(food, l.specId));
        if (special == null || special.get("type").getAsInt() != 3) return;
        if (num > special.get("stock").getAsInt()) throw new Fail("400", "库存不足");
        int limit = special.get("everyoneNumberLimit").getAsInt();
        if (limit > 0 && num > limit) throw new Fail("400", "每人限购" + limit + "份");
    }

    /** {storeId, spellOrderNo?}: the member's rice (2) or tableware (3) line in the store (or group order) becomes num portions; 0 removes it. */
    private static Object setSide(Db db, Call c, int type) {
        Db.User u = c.requireUser();
        int storeId = c.num("storeId", 0);
        int num = c.varInt("num");
        String spell = c.str("spellOrderNo");
        for (Db.SideLine l : db.sides) {
            if (l.memberId == u.id && l.storeId == storeId && l.type == type && Objects.equals(spell, l.spellOrderNo)) {
                if (num <= 0) db.sides.remove(l);
                l.num = num;
                return null;
            }
        }
        if (num <= 0) return null;
        Db.SideLine l = new Db.SideLine();
        l.id = db.nextId();
        l.memberId = u.id;
        l.storeId = storeId;
        l.type = type;
        l.num = num;
        l.spellOrderNo = spell;
        db.sides.add(l);
        return null;
    }

    /** The rice (2) or tableware (3) product (TablewareAndRriceBean / RiceTablewareBean fields). */
    static JsonObject side(Db db, int type) {
        for (JsonObject s : Db.objects(db.data("order.json").getAsJsonObject().getAsJsonArray("sides"))) {
            if (s.get("type").getAsInt() == type) return s;
        }
        return null;
    }

    /** The store's delivery rules: deliveryPrice, deliveryTime (minutes), times [{id, timeStart, timeEnd, price}]. */
    static JsonObject delivery(Db db, int storeId) {
        for (JsonObject d : Db.objects(db.data("order.json").getAsJsonObject().getAsJsonArray("delivery"))) {
            if (d.get("storeId").getAsInt() == storeId) return d;
        }
        throw new Fail("400", "门店不存在");
    }

    /**
     * ShoppingCartStoreBean of these lines: the selected dishes at their (special) prices with tastes, their packing, the
     * selected rice and tableware, the delivery fee (the fee of the reserved time's slot, else the store's), the member's
     * take-away vouchers by vouchers() (couponId applied when usable), the meal card's price when mealCardId is sent.
     * payPrice and originalPrice leave out the delivery fee (the app adds it).
     */
    static JsonObject bill(Db db, Db.User u, int storeId, List<Db.CartLine> lines, List<Db.SideLine> sides, Call c) {
        JsonArray views = new JsonArray();
        double original = 0, items = 0, pack = 0, extra = 0;
        boolean rice = false, tableware = false;
        for (Db.CartLine l : lines) {
            JsonObject v = lineView(db, l);
            views.add(v);
            rice |= v.getAsJsonObject("food").get("isNeedRice").getAsInt() == 1;
            tableware |= v.getAsJsonObject("food").get("isNeedTableware").getAsInt() == 1;
            if (l.isSelected != 1) continue;
            original += v.get("originalPrice").getAsDouble();
            items += v.get("payPrice").getAsDouble();
            pack += v.getAsJsonObject("food").get("packPrice").getAsDouble() * l.num;
        }
        JsonObject r = new JsonObject();
        for (Db.SideLine l : sides) {
            JsonObject v = side(db, l.type).deepCopy();
            v.addProperty("id", l.id);
            v.addProperty("num", l.num);
            v.addProperty("isSelected", l.isSelected);
            r.add(l.type == 2 ? "shoppingCartRice" : "shoppingCartTableware", v);
            if (l.isSelected == 1) extra += v.get("price").getAsDouble() * l.num;
        }
        JsonObject d = delivery(db, storeId);
        double fee = items > 0 ? d.get("deliveryPrice").getAsDouble() : 0;
        String time = c.str("reservationTime");
        if (items > 0 && time != null && time.length() > 10) {
            for (JsonObject t : Db.objects(d.getAsJsonArray("times"))) {
                String hms = time.substring(11);
                if (hms.compareTo(t.get("timeStart").getAsString()) >= 0 && hms.compareTo(t.get("timeEnd").getAsString()) < 0) {
                    fee = t.get("price").getAsDouble();
                }
            }
        }
        double coupon = vouchers(db, u, 0, items, c.str("couponId"), r);
        double pay = round(items + pack + extra - coupon);
        double full = round(original + pack + extra);
        JsonArray discounts = new JsonArray();
        if (original > items) discounts.add(discount("特价优惠", round(original - items), 1));
        if (coupon > 0) discounts.add(discount("饭票", coupon, 2));
        r.add("shoppingCartList", views);
        r.addProperty("isNeedRice", rice ? "Y" : "N");
        r.addProperty("isNeedTableware", tableware ? "Y" : "N");
        if (tableware) r.add("tableware", side(db, 3));
        r.addProperty("originalPrice", full);
        r.addProperty("foodBalePrice", pack);
        r.addProperty("deliveryPrice", fee);
        r.addProperty("deliveryOriginalPrice", fee);
        r.addProperty("notTimeDeliveryPrice", d.get("deliveryPrice").getAsDouble());
        r.addProperty("deliveryTime", d.get("deliveryTime").getAsDouble());
        JsonObject vo = new JsonObject();
        vo.add("foodDeliveryTimeDetailList", d.get("times"));
        r.add("foodDeliveryVo", vo);
        r.addProperty("couponPrice", coupon);
        r.addProperty("discountedPrice", round(full - pay - coupon));
        r.addProperty("couponDiscountedPrice", coupon);
        r.addProperty("payPrice", pay);
        r.add("goodsOrderDiscountList", discounts);
        for (JsonObject card : Db.objects(db.cards.getAsJsonArray("mealCards"))) {
            if (card.get("id").getAsString().equals(c.str("mealCardId"))) r.add("mealCardPrice", card.get("activityPrice"));
        }
        return r;
    }

    /**
     * Into r: mealVoucherInfoVo, the member's unused, unexpired vouchers of the channel (availableChannels 0 take-away, 1 mall)
     * split by their threshold on the amount, and couponId, the chosen one when usable. Returns its saving (type 1 takes
     * discountRate% of the amount), else 0.
     */
    static double vouchers(Db db, Db.User u, int channel, double items, String chosen, JsonObject r) {
        JsonArray available = new JsonArray(), unavailable = new JsonArray();
        double coupon = 0;
        String today = Db.day(System.currentTimeMillis());
        for (JsonObject v : db.memberVouchers) {
            if (v.get("memberId").getAsInt() != u.id || v.get("employ").getAsInt() != 0 || v.get("availableChannels").getAsInt() != channel
                    || v.get("usableEndDate").getAsString().compareTo(today) < 0) continue;
            JsonObject a = new JsonObject();
            a.add("memberMealVoucherId", v.get("memberMealVoucherId"));
            for (String k : new String[]{"mealName", "mealType", "mealDescription", "discountRate"}) if (v.has(k)) a.add(k, v.get(k));
            if (v.has("mealValue")) a.addProperty("mealValue", v.get("mealValue").getAsString());
            a.add("validTimeBegin", v.get("usableBeginDate"));
            a.add("validTimeEnd", v.get("usableEndDate"));
            a.addProperty("isExpiring", v.get("usableEndDate").getAsString().equals(today) ? 1 : 0);
            boolean usable = items > 0 && (v.get("quota").getAsInt() == 0 || items >= v.get("quotaAmount").getAsDouble());
            (usable ? available : unavailable).add(a);
            if (usable && v.get("memberMealVoucherId").getAsString().equals(chosen)) {
                r.addProperty("couponId", chosen);
                coupon = v.get("mealType").getAsInt() == 1 ? round(items * (100 - v.get("discountRate").getAsDouble()) / 100)
                        : Math.min(items, v.get("mealValue").getAsDouble());
            }
        }
        JsonObject vouchers = new JsonObject();
        vouchers.add("available", available);
        vouchers.add("unavailable", unavailable);
        r.add("mealVoucherInfoVo", vouchers);
        return coupon;
    }

    static JsonObject discount(String name, double price, int type) {
        JsonObject o = new JsonObject();
        o.addProperty("discountName", name);
        o.addProperty("discountPrice", price);
        o.addProperty("discountType", type);
        return o;
    }

    static double round(double d) {
        return Math.round(d * 100) / 100.0;
    }

    /**
     * ShoppingCartStoreBean.ShoppingCartListBean: the dish (food), spec, chosen tastes (tasteName, their prices added to the
     * unit price), unit price (the special price when the spec has one), originalPrice and payPrice for the line's num.
     */
    static JsonObject lineView(Db db, Db.CartLine l) {
        JsonObject food = HomeApi.foodView(db, db.food(l.foodId));
        JsonObject spec = Db.spec(food, l.specId);
        JsonArray tastes = new JsonArray();
        StringBuilder tasteName = new StringBuilder();
        double tastePrice = 0;
        for (JsonObject t : Db.objects(food.getAsJsonArray("foodTasteList"))) {
            for (JsonObject d : Db.objects(t.getAsJsonArray("foodTasteDetailList"))) {
                if (!l.tasteDetailIds.contains(d.get("id").getAsString())) continue;
                tastes.add(d);
                tasteName.append(tasteName.length() == 0 ? "" : "、").append(d.get("text").getAsString());
                tastePrice += d.get("price").getAsDouble();
            }
        }
        double price = spec.get("price").getAsDouble() + tastePrice;
        double unit = (spec.has("specialInfoVo") ? spec.getAsJsonObject("specialInfoVo").get("activitiesPrice").getAsDouble()
                : spec.get("price").getAsDouble()) + tastePrice;
        JsonObject v = new JsonObject();
        v.addProperty("id", l.id);
        v.addProperty("memberId", l.memberId);
        v.addProperty("storeId", l.storeId);
        v.addProperty("foodId", l.foodId);
        v.addProperty("specId", l.specId);
        v.addProperty("num", l.num);
        v.addProperty("isSelected", l.isSelected);
        v.addProperty("isOpen", 1);
        v.add("labelId", food.get("labelId"));
        v.add("stallId", food.get("stallId"));
        v.add("stallName", food.get("stallName"));
        v.add("stallImgUrl", food.get("stallImgUrl"));
        v.addProperty("stallBusinessType", food.get("stallBusinessType").getAsString());
        v.add("specName", spec.get("specName"));
        v.add("foodSpec", spec);
        if (spec.has("specialInfoVo")) v.add("specialInfoVo", spec.get("specialInfoVo"));
        v.add("food", food);
        v.add("foodTasteDetailList", tastes);
        v.addProperty("tasteName", tasteName.toString());
        v.addProperty("price", HomeApi.money(unit));
        v.addProperty("goodsPrice", HomeApi.money(unit));
        v.addProperty("tastePrice", tastePrice);
        v.addProperty("originalPrice", HomeApi.money(price * l.num));
        v.addProperty("payPrice", HomeApi.money(unit * l.num));
        if (l.spellOrderNo != null) v.addProperty("spellOrderNo", l.spellOrderNo);
        return v;
    }

    /**
     * GoodsShoppingCartBean.ShoppingCartListBean: status 0 on sale, 2 sold out (no stock of the SKU), 3 off the shelf; payPrice is
     * the SKU's unit price (the cart multiplies it, or the activity price up to the activity's limit, by num).
     */
    static JsonObject goodsLineView(Db db, Db.GoodsLine l) {
        JsonObject goods = Db.byId(db.goods, String.valueOf(l.goodsId));
        JsonObject sku = Db.byId(goods.getAsJsonArray("skuList"), String.valueOf(l.skuId));
        double price = sku.get("price").getAsDouble();
        JsonObject g = new JsonObject();
        g.addProperty("id", l.goodsId);
        g.addProperty("shoppingCartId", l.id);
        g.add("goodsName", goods.get("goodsName"));
        g.add("goodsUrl", goods.get("goodsUrl"));
        g.add("goodsSpecName", sku.get("specName"));
        g.addProperty("price", HomeApi.money(price));
        g.add("integral", sku.get("integral"));
        MallApi.cartExtras(goods, g);
        JsonObject v = new JsonObject();
        v.addProperty("id", l.id);
        v.addProperty("memberId", l.memberId);
        v.addProperty("goodsId", l.goodsId);
        v.addProperty("specId", l.skuId);
        v.addProperty("num", l.num);
        v.add("specName", sku.get("specName"));
        v.add("stockTotal", sku.get("stockTotal"));
        v.addProperty("status", goods.get("status").getAsInt() == 2 ? 3 : sku.get("stockTotal").getAsInt() <= 0 ? 2 : 0);
        v.addProperty("payPrice", HomeApi.money(price));
        v.add("shoppingCartGoods", g);
        return v;
    }
}
