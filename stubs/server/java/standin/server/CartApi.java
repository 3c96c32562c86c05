/* Stand-in for the app's backend: the carts as the home tab and the shell read them (food cart of a store, mall cart, the
   member's open group order), built from the cart lines in Db. */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

final class CartApi {
    private CartApi() {
    }

    static void register(StandInServer s, Db db) {
        // {storeId, city?, latitude?, longitude?, spellOrderNo?} -> ShoppingCartStoreBean: the member's lines in the store
        // (of the group order when spellOrderNo is sent), with the selected lines' totals.
        s.route("POST", "shoppingCart/get/store/shoppingCart", c -> {
            Db.User u = c.requireUser();
            int storeId = c.num("storeId", 0);
            String spellOrderNo = c.str("spellOrderNo");
            JsonArray lines = new JsonArray();
            double original = 0, pay = 0, pack = 0;
            for (Db.CartLine l : db.cart) {
                boolean inSpell = spellOrderNo == null ? l.spellOrderNo == null : spellOrderNo.equals(l.spellOrderNo);
                if (l.storeId != storeId || !inSpell || spellOrderNo == null && l.memberId != u.id) continue;
                JsonObject v = lineView(db, l);
                lines.add(v);
                if (l.isSelected == 1) {
                    original += v.get("originalPrice").getAsDouble();
                    pay += v.get("payPrice").getAsDouble();
                    pack += db.food(l.foodId).get("packPrice").getAsDouble() * l.num;
                }
            }
            JsonObject r = new JsonObject();
            r.add("shoppingCartList", lines);
            if (spellOrderNo != null) r.add("shoppingCartSpell", SpellApi.view(db, SpellApi.spell(db, spellOrderNo), u));
            r.addProperty("originalPrice", original);
            r.addProperty("foodBalePrice", pack);
            r.addProperty("discountedPrice", Math.round((original - pay) * 100) / 100.0);
            r.addProperty("payPrice", Math.round((pay + pack) * 100) / 100.0);
            return r;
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
                if (sp.status == 0 && sp.storeId == c.num("storeId", 0) && sp.memberIds.contains(u.id)) {
                    JsonObject r = new JsonObject();
                    r.addProperty("id", sp.id);
                    r.addProperty("spellOrderNo", sp.spellOrderNo);
                    r.addProperty("status", sp.status);
                    r.addProperty("memberId", sp.masterId);
                    r.addProperty("createTime", sp.createTime);
                    return r;
                }
            }
            return null;
        });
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
        v.addProperty("originalPrice", HomeApi.money(price * l.num));
        v.addProperty("payPrice", HomeApi.money(unit * l.num));
        if (l.spellOrderNo != null) v.addProperty("spellOrderNo", l.spellOrderNo);
        return v;
    }

    /** GoodsShoppingCartBean.ShoppingCartListBean: status 0 on sale, 2 sold out (no stock of the SKU), 3 off the shelf. */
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
        JsonObject v = new JsonObject();
        v.addProperty("id", l.id);
        v.addProperty("memberId", l.memberId);
        v.addProperty("goodsId", l.goodsId);
        v.addProperty("specId", l.skuId);
        v.addProperty("num", l.num);
        v.add("specName", sku.get("specName"));
        v.add("stockTotal", sku.get("stockTotal"));
        v.addProperty("status", goods.get("status").getAsInt() == 2 ? 3 : sku.get("stockTotal").getAsInt() <= 0 ? 2 : 0);
        v.addProperty("payPrice", HomeApi.money(price * l.num));
        v.add("shoppingCartGoods", g);
        return v;
    }
}
