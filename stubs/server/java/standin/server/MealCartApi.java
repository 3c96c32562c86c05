/* Stand-in for the app's backend: a dish, a store and adding a dish to the food cart, as the dish page asks for them.
   The order area's CartApi/OrderApi serve the same paths; once both are merged theirs answer and this class goes. */
package standin.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

import standin.server.StandInServer.Fail;

final class MealCartApi {
    private MealCartApi() {
    }

    static void register(StandInServer s, Db db) {
        // -> StoreAroundMerchantsBean of the store.
        s.route("GET", "member/store/get/{id}", c -> {
            JsonObject st = Db.byId(db.stores, c.var("id"));
            if (st == null) throw new Fail("400", "门店不存在");
            return st;
        });
        // {memberId?} -> FoodListBean of the dish.
        s.route("POST", "food/get/{id}", c -> {
            JsonObject f = db.food(c.varInt("id"));
            if (f == null) throw new Fail("400", "菜品不存在");
            return HomeApi.foodView(db, f);
        });
        // Removes the member's cart line.
        s.route("GET", "shoppingCart/del/shoppingCart/{id}", c -> {
            Db.User u = c.requireUser();
            if (!db.cart.removeIf(l -> l.id == c.varInt("id") && l.memberId == u.id)) throw new Fail("400", "购物车中没有该菜品");
            return null;
        });
        // {id?, foodId, specId, shoppingCartTasteList?[{tasteId, tasteDetailId}], spellOrderNo?} -> sets line id to num
        // (0 removes it), or adds num of that dish, spec and tastes to the member's (group) cart.
        s.route("POST", "shoppingCart/set/shoppingCart/num/{num}", c -> {
            Db.User u = c.requireUser();
            int num = c.varInt("num");
            if (num < 0) throw new Fail("400", "数量不正确");
            for (Db.CartLine l : db.cart) {
                if (l.id == c.num("id", 0)) {
                    l.num = num;
                    if (num == 0) db.cart.remove(l);
                    return null;
                }
            }
            JsonObject food = db.food(c.num("foodId", 0));
            if (food == null || food.get("status").getAsInt() != 1) throw new Fail("400", "菜品已下架");
            int specId = c.num("specId", 0);
            if (Db.spec(food, specId) == null) throw new Fail("400", "规格不存在");
            List<String> tastes = new ArrayList<>();
            if (c.param.has("shoppingCartTasteList")) {
                for (JsonObject t : Db.objects(c.param.getAsJsonArray("shoppingCartTasteList"))) tastes.add(t.get("tasteDetailId").getAsString());
            }
            String spell = c.str("spellOrderNo");
            for (Db.CartLine l : db.cart) {
                if (l.memberId == u.id && l.foodId == food.get("id").getAsInt() && l.specId == specId
                        && Objects.equals(spell, l.spellOrderNo) && new HashSet<>(tastes).equals(new HashSet<>(l.tasteDetailIds))) {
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
            db.cart.add(l);
            return null;
        });
    }
}
