/* Stand-in for the app's backend: the dish and stall pages of the food side (sub-labels, stall search, a stall's header,
   the member-card notice, the cart count of a store, dish and stall reviews). */
package standin.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import standin.server.StandInServer.Fail;

final class MealApi {
    private MealApi() {
    }

    static void register(StandInServer s, Db db) {
        for (JsonObject r : Db.objects(new com.google.gson.JsonParser().parse(StandInServer.read(
                MealApi.class.getResourceAsStream("/server/comments.json")).replace("${host}", s.host())).getAsJsonArray())) {
            db.foodComments.add(r);
        }
        // {parentId} -> MealCategoryModel list: the active labels under that label.
        s.route("POST", "foodLabel/findByList", c -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject l : Db.objects(db.labels)) {
                if (l.get("status").getAsInt() == 1 && l.get("parentId").getAsInt() == c.num("parentId", -1)) list.add(l);
            }
            return list;
        });
        // {stallName} -> page of VendorListBean: the store's stalls whose name holds it, best selling first.
        s.route("POST", "member/store/stall/search/{storeId}/{page}/{size}", c -> {
            String name = c.str("stallName");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject st : Db.objects(db.stalls)) {
                if (st.get("storeId").getAsInt() == c.varInt("storeId")
                        && (name == null || st.get("stallName").getAsString().contains(name))) list.add(st);
            }
            list.sort(Comparator.comparingInt((JsonObject v) -> v.get("salesVolume").getAsInt()).reversed());
            return StandInServer.page(list, c.page(), c.size());
        });
        // -> VendorPersonalDetailsBean of the stall.
        s.route("GET", "stall/getStallOwnerById/{stallId}", c -> {
            JsonObject st = db.stall(c.varInt("stallId"));
            if (st == null) throw new Fail("400", "档口不存在");
            return st;
        });
        // -> MemberCardNoticeBean: the stored-value package that gives the most.
        s.route("GET", "member/card/package/notice", c -> {
            JsonObject best = null;
            for (JsonObject p : Db.objects(db.cards.getAsJsonArray("packages"))) {
                if (best == null || p.get("giveMoney").getAsDouble() > best.get("giveMoney").getAsDouble()) best = p;
            }
            return best;
        });
        // -> CartNumBean: how many dishes the member has in the store's own (not group) cart.
        s.route("GET", "stall/getCartGoodsNum/{storeId}", c -> {
            Db.User u = c.requireUser();
            int num = 0;
            for (Db.CartLine l : db.cart) {
                if (l.memberId == u.id && l.storeId == c.varInt("storeId") && l.spellOrderNo == null) num += l.num;
            }
            JsonObject r = new JsonObject();
            r.addProperty("num", num);
            return r;
        });
        // {page, pageSize, storeId?, stallId?, foodId?, status} -> VendorEvaluateBean: the reviews with a dish of that
        // store / stall / dish, newest first.
        s.route("POST", "order/food/comment/searchPage", c -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject r : db.foodComments) {
                for (JsonObject i : Db.objects(r.getAsJsonArray("items"))) {
                    if (same(c, i, "storeId") && same(c, i, "stallId") && same(c, i, "foodId")) {
                        list.add(r);
                        break;
                    }
                }
            }
            list.sort(Comparator.comparing((JsonObject r) -> r.get("createTime").getAsString()).reversed());
            JsonObject page = StandInServer.page(list, c.page(), c.size());
            JsonObject r = new JsonObject();
            r.add("records", page.get("data"));
            r.addProperty("total", list.size());
            r.addProperty("current", c.page());
            r.addProperty("size", c.size());
            r.addProperty("pages", c.size() <= 0 ? 1 : (list.size() + c.size() - 1) / c.size());
            return r;
        });
    }

    private static boolean same(StandInServer.Call c, JsonObject item, String key) {
        String want = c.str(key);
        return want == null || want.isEmpty() || want.equals(item.get(key).getAsString());
    }
}
