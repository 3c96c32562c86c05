/* Stand-in for the app's backend: group orders (拼单) on the Db's spells and cart lines: start one, read it with its members
   and their lines, leave or cancel it, clear one's own lines, mark the check-out; and a store's menu (its dishes by label,
   the delivery fee) that the group and old shop pages read. */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import standin.server.StandInServer.Fail;

final class SpellApi {
    private SpellApi() {
    }

    static void register(StandInServer s, Db db) {
        // {storeId} -> ShoppingCartSpellGenerateBean of a new open group order started by the member; one open at a time.
        s.route("POST", "shoppingCartSpell/generate", c -> {
            Db.User u = c.requireUser();
            int storeId = c.num("storeId", 0);
            if (Db.byId(db.stores, String.valueOf(storeId)) == null) throw new Fail("400", "门店不存在");
            for (Db.Spell sp : db.spells) {
                if (sp.status == 0 && sp.memberIds.contains(u.id)) throw new Fail("400", "您已在拼单中");
            }
            Db.Spell sp = new Db.Spell();
            sp.id = db.nextId();
            sp.storeId = storeId;
            sp.masterId = u.id;
            sp.spellOrderNo = "PD" + sp.id + (1000 + db.random.nextInt(9000));
            sp.createTime = Db.format(System.currentTimeMillis());
            sp.memberIds.add(u.id);
            db.spells.add(sp);
            return generated(sp);
        });
        // -> ShoppingCartSpellBean: status (0 open, 4 cancelled) and the members with their lines.
        s.route("POST", "shoppingCartSpell/get/spell/{spellOrderNo}", c -> view(db, spell(db, c.var("spellOrderNo")), c.requireUser()));
        // The master cancels the group (status 4; its lines go); another member leaves it with their lines.
        s.route("POST", "shoppingCartSpell/cancelSpell/{spellOrderNo}", c -> {
            Db.User u = c.requireUser();
            Db.Spell sp = spell(db, c.var("spellOrderNo"));
            if (!sp.memberIds.contains(u.id)) throw new Fail("400", "您不在该拼单中");
            if (sp.masterId == u.id) sp.status = 4;
            else sp.memberIds.remove(Integer.valueOf(u.id));
            db.cart.removeIf(l -> sp.spellOrderNo.equals(l.spellOrderNo) && (sp.status == 4 || l.memberId == u.id));
            return null;
        });
        // {status}: 2 while the master is at check-out, 1 when back to choosing (read as checkOut).
        s.route("POST", "shoppingCartSpell/del/spell/{spellOrderNo}/{status}", c -> {
            Db.Spell sp = spell(db, c.var("spellOrderNo"));
            if (sp.masterId != c.requireUser().id) throw new Fail("400", "只有发起人可以结算");
            sp.checkOut = c.varInt("status") == 2 ? 1 : 0;
            return null;
        });
        // Removes the member's own lines from the group order.
        s.route("GET", "shoppingCart/del/all/spellOrderNo/{spellOrderNo}", c -> {
            Db.User u = c.requireUser();
            Db.Spell sp = spell(db, c.var("spellOrderNo"));
            db.cart.removeIf(l -> sp.spellOrderNo.equals(l.spellOrderNo) && l.memberId == u.id);
            return null;
        });
        // {city?, latitude?, longitude?} -> MealFoodStoreBean: the store's dishes by first-level label, the delivery fee.
        s.route("POST", "food/get/store/food/{storeId}", c -> {
            JsonObject st = Db.byId(db.stores, c.var("storeId"));
            if (st == null) throw new Fail("400", "门店不存在");
            JsonArray labels = new JsonArray();
            for (JsonObject l : Db.objects(db.labels)) {
                JsonArray foods = new JsonArray();
                for (JsonObject f : Db.objects(db.foods)) {
                    if (f.get("storeId").getAsInt() == st.get("id").getAsInt() && f.get("status").getAsInt() == 1
                            && f.get("labelId").getAsInt() == l.get("id").getAsInt()) foods.add(HomeApi.foodView(db, f));
                }
                if (foods.size() == 0) continue;
                JsonObject v = new JsonObject();
                v.add("id", l.get("id"));
                v.add("name", l.get("name"));
                v.addProperty("isNecessaryPay", 0);
                v.add("foodList", foods);
                labels.add(v);
            }
            JsonObject city = new JsonObject();
            city.add("price", st.get("deliveryFee"));
            JsonObject delivery = new JsonObject();
            delivery.add("foodDeliveryCity", city);
            JsonObject r = new JsonObject();
            r.add("foodLabelList", labels);
            r.add("foodCategoryList", new JsonArray());
            r.add("foodDeliveryVo", delivery);
            return r;
        });
    }

    /** The old shop page: its banners, the member's collected dishes, emptying the member's cart at a store. */
    static void registerShop(StandInServer s, Db db) {
        java.util.Map<Integer, List<Integer>> collected = new java.util.HashMap<>();
        // -> BannerFindDetailBean list: the store's running top ads (location 0) as banners.
        s.route("GET", "banner/get/{storeId}", c -> {
            long now = System.currentTimeMillis();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject ad : HomeApi.forStore(db.ads, "advertisementStore", c.varInt("storeId"))) {
                if (ad.get("location").getAsInt() != 0 || ad.get("status").getAsInt() != 1 || Db.parse(ad.get("startTime").getAsString()) > now
                        || now >= Db.parse(ad.get("endTime").getAsString())) continue;
                JsonObject b = new JsonObject();
                b.addProperty("id", ad.get("id").getAsInt());
                b.add("url", ad.get("url"));
                b.add("title", ad.get("name"));
                b.addProperty("type", 1);
                b.add("itemKey", ad.get("jumpPageKey"));
                b.add("itemText", ad.get("jumpUrl"));
                b.add("bannerAssociate", ad.get("advertisementStore"));
                list.add(b);
            }
            return list;
        });
        // Counts a view of a banner.
        // -> the member's collected dishes of the store (FoodListBean).
        s.route("GET", "collectFood/get/collectFood/{storeId}", c -> {
            List<JsonObject> list = new ArrayList<>();
            for (int id : collected.getOrDefault(c.requireUser().id, new ArrayList<>())) {
                JsonObject f = db.food(id);
                if (f.get("storeId").getAsInt() == c.varInt("storeId")) list.add(HomeApi.foodView(db, f));
            }
            return list;
        });
        // {storeId, foodId} -> collects the dish, or un-collects it when already collected.
        s.route("POST", "collectFood/set/collectFood", c -> {
            List<Integer> mine = collected.computeIfAbsent(c.requireUser().id, k -> new ArrayList<>());
            Integer id = c.num("foodId", 0);
            if (db.food(id) == null) throw new Fail("400", "菜品不存在");
            if (!mine.remove(id)) mine.add(id);
            return null;
        });
        // Empties the member's own (not group) cart at the store.
        s.route("GET", "shoppingCart/del/all/{storeId}", c -> {
            Db.User u = c.requireUser();
            db.cart.removeIf(l -> l.memberId == u.id && l.storeId == c.varInt("storeId") && l.spellOrderNo == null);
            return null;
        });
    }

    static Db.Spell spell(Db db, String no) {
        for (Db.Spell sp : db.spells) if (sp.spellOrderNo.equals(no)) return sp;
        throw new Fail("400", "拼单不存在");
    }

    /**
     * ShoppingCartSpellBean of the group as the member "me" sees it: each member (isMaster the starter, isUser me, status 2
     * once they have chosen a dish) with their lines.
     */
    static JsonObject view(Db db, Db.Spell sp, Db.User me) {
        JsonArray users = new JsonArray();
        for (int id : sp.memberIds) {
            Db.User m = db.users.get(id);
            JsonArray lines = new JsonArray();
            for (Db.CartLine l : db.cart) {
                if (sp.spellOrderNo.equals(l.spellOrderNo) && l.memberId == id) lines.add(CartApi.lineView(db, l));
            }
            JsonObject v = new JsonObject();
            v.addProperty("memberId", id);
            v.addProperty("memberName", m.nickname);
            v.addProperty("memberUrl", m.url);
            v.addProperty("isMaster", id == sp.masterId ? 1 : 0);
            v.addProperty("isUser", id == me.id ? 1 : 0);
            v.addProperty("status", lines.size() > 0 ? 2 : 1);
            v.add("shoppingCartList", lines);
            users.add(v);
        }
        JsonObject r = new JsonObject();
        r.addProperty("id", sp.id);
        r.addProperty("spellOrderNo", sp.spellOrderNo);
        r.addProperty("storeId", sp.storeId);
        r.addProperty("memberId", sp.masterId);
        r.addProperty("status", sp.status);
        r.addProperty("checkOut", sp.checkOut);
        r.add("shoppingCartSpellUserList", users);
        return r;
    }

    /** ShoppingCartSpellGenerateBean of the group order. */
    static JsonObject generated(Db.Spell sp) {
        JsonObject r = new JsonObject();
        r.addProperty("id", sp.id);
        r.addProperty("spellOrderNo", sp.spellOrderNo);
        r.addProperty("status", sp.status);
        r.addProperty("memberId", sp.masterId);
        r.addProperty("createTime", sp.createTime);
        return r;
    }
}
