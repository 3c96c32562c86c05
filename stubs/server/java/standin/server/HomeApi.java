/* Stand-in for the app's backend: what the home tab asks for (stores around a point, navigation, ads, the seckill strip,
   the guess-you-like and stall-recommendation feeds) and the dish lists that share the feed's endpoint. */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import standin.server.StandInServer.Fail;

final class HomeApi {
    private HomeApi() {
    }

    static void register(StandInServer s, Db db) {
        // {longitude, latitude, city, page, pageSize, type, storeName?} -> page of StoreAroundMerchantsBean, nearest first;
        // type "1" (home) only the stores whose deliveryRange (metres) reaches the point.
        s.route("POST", "member/store/get/around/merchants", c -> {
            double lat = c.dbl("latitude", Double.NaN);
            double lng = c.dbl("longitude", Double.NaN);
            if (Double.isNaN(lat) || Double.isNaN(lng)) throw new Fail("400", "缺少位置");
            String name = c.str("storeName");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject st : Db.objects(db.stores)) {
                if (st.get("status").getAsInt() != 1 || name != null && !st.get("name").getAsString().contains(name)) continue;
                JsonObject v = st.deepCopy();
                v.addProperty("distance", Math.round(Db.distance(lat, lng,
                        st.get("latitude").getAsDouble(), st.get("longitude").getAsDouble())));
                if (!"1".equals(c.str("type")) || v.get("distance").getAsDouble() <= st.get("deliveryRange").getAsDouble()) list.add(v);
            }
            list.sort(Comparator.comparingDouble(v -> v.get("distance").getAsDouble()));
            return StandInServer.page(list, c.page(), c.size());
        });
        // {storeId} -> the store's navigation items by "sort".
        s.route("POST", "navigation/findByList", c -> {
            List<JsonObject> list = forStore(db.navigation, "navigationtStoreList", c.num("storeId", 0));
            list.sort(Comparator.comparingInt(v -> v.get("sort").getAsInt()));
            return list;
        });
        // {storeId, location?} -> running ads of the store at that location, or at the home locations 0-3; heaviest first.
        s.route("POST", "advertisement/findByList", c -> {
            long now = System.currentTimeMillis();
            int location = c.num("location", -1);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject ad : forStore(db.ads, "advertisementStore", c.num("storeId", 0))) {
                int at = ad.get("location").getAsInt();
                if (ad.get("status").getAsInt() == 1 && (location < 0 ? at <= 3 : at == location)
                        && Db.parse(ad.get("startTime").getAsString()) <= now
                        && now < Db.parse(ad.get("endTime").getAsString())) list.add(ad);
            }
            list.sort(Comparator.comparingInt((JsonObject v) -> v.get("weight").getAsInt()).reversed());
            return list;
        });
        // Counts a view of an ad or navigation item.
        s.route("GET", "advertisement/set/view/{id}", c -> {
            db.views.merge(c.var("id"), 1, Integer::sum);
            return null;
        });
        // -> HomeSecKillBean of the store's running seckill: when it ends and up to {size} items.
        s.route("GET", "seckill/get/index/list/{storeId}/{size}", c -> {
            JsonObject seckill = db.activeSeckill(c.varInt("storeId"));
            JsonObject r = new JsonObject();
            JsonArray items = new JsonArray();
            r.add("items", items);
            if (seckill == null) return r;
            r.addProperty("expiredAt", Db.format(Db.seckillEnd(seckill)));
            for (JsonObject i : Db.objects(seckill.getAsJsonArray("items"))) {
                if (items.size() >= c.varInt("size")) break;
                JsonObject food = db.food(i.get("foodId").getAsInt());
                JsonObject spec = Db.spec(food, i.get("specId").getAsInt());
                double price = spec.get("price").getAsDouble();
                double sp = i.get("activitiesPrice").getAsDouble();
                JsonObject v = new JsonObject();
                v.addProperty("activitiesId", seckill.get("id").getAsInt());
                v.addProperty("itemId", food.get("id").getAsInt());
                v.addProperty("itemName", food.get("name").getAsString());
                v.addProperty("itemType", "FOOD");
                v.addProperty("specId", spec.get("id").getAsInt());
                v.addProperty("specName", spec.get("specName").getAsString());
                v.addProperty("url", food.get("url").getAsString());
                v.addProperty("originPrice", price);
                v.addProperty("activitiesPrice", sp);
                v.addProperty("rate", Math.round(sp / price * 100) / 10.0);
                v.addProperty("stock", i.get("stock").getAsInt());
                v.addProperty("everyoneNumberLimit", i.get("everyoneNumberLimit").getAsInt());
                items.add(v);
            }
            return r;
        });
        // One endpoint for four lists, told apart by the body: {} guess-you-like; {labelId, secondLabelId?, sort, direct}
        // a category (sort 1 overall, 2 price, 3 sales; direct "0" ascending); {stallId} a stall's dishes; {name} a search.
        s.route("POST", "food/get/recommended/{storeId}/{page}/{size}", c -> {
            int storeId = c.varInt("storeId");
            String name = c.str("name");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject f : Db.objects(db.foods)) {
                if (f.get("storeId").getAsInt() != storeId || f.get("status").getAsInt() != 1
                        || !same(c, f, "labelId") || !same(c, f, "secondLabelId") || !same(c, f, "stallId")
                        || name != null && !f.get("name").getAsString().contains(name)) continue;
                list.add(foodView(db, f));
            }
            String sort = c.str("sort");
            String key = "2".equals(sort) ? "price" : "3".equals(sort) ? "salesVolume" : "weights";
            Comparator<JsonObject> order = Comparator.comparingDouble(v -> v.get(key).getAsDouble());
            list.sort(!key.equals("weights") && "0".equals(c.str("direct")) ? order : order.reversed());
            return StandInServer.page(list, c.page(), c.size());
        });
        // -> VendorToRecommendBean: the store's stalls, best selling first.
        s.route("GET", "member/store/stall/get/recommended/{storeId}/{page}/{size}", c -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject st : Db.objects(db.stalls)) {
                if (st.get("storeId").getAsInt() == c.varInt("storeId")) list.add(stallView(db, st));
            }
            list.sort(Comparator.comparingInt((JsonObject v) -> v.get("salesVolume").getAsInt()).reversed());
            return StandInServer.page(list, c.page(), c.size());
        });
    }

    /** Copies of the items whose store list (key) names the store, with that list cut to the store's entries. */
    static List<JsonObject> forStore(JsonArray items, String key, int storeId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject item : Db.objects(items)) {
            JsonArray mine = new JsonArray();
            for (JsonObject e : Db.objects(item.getAsJsonArray(key))) if (e.get("storeId").getAsInt() == storeId) mine.add(e);
            if (mine.size() == 0) continue;
            JsonObject v = item.deepCopy();
            v.add(key, mine);
            list.add(v);
        }
        return list;
    }

    private static boolean same(StandInServer.Call c, JsonObject food, String key) {
        String want = c.str(key);
        return want == null || want.isEmpty() || want.equals(food.get(key).getAsString());
    }

    /**
     * A dish as MealFoodStoreBean.FoodListBean and DishesListBean read it: its stall's name, picture, score and business
     * type, the lowest spec price, each spec's special price (specialInfoVo, also on the dish from its first special spec).
     */
    static JsonObject foodView(Db db, JsonObject f) {
        JsonObject v = f.deepCopy();
        JsonObject stall = db.stall(f.get("stallId").getAsInt());
        v.add("stallName", stall.get("stallName"));
        v.add("stallImgUrl", stall.get("imgUrl"));
        v.add("stallCommentScore", stall.get("commentScore"));
        v.add("stallBusinessType", stall.get("businessType"));
        List<JsonObject> specs = Db.objects(v.getAsJsonArray("foodSpecList"));
        double min = Double.MAX_VALUE;
        for (JsonObject spec : specs) {
            spec.add("foodId", f.get("id"));
            JsonObject special = db.specialInfo(f, spec);
            if (special != null) {
                spec.add("specialInfoVo", special);
                if (!v.has("specialInfoVo")) v.add("specialInfoVo", special);
            }
            min = Math.min(min, spec.get("price").getAsDouble());
        }
        v.addProperty("price", min);
        v.addProperty("isSpec", specs.size() > 1 ? 1 : 0);
        for (JsonObject taste : Db.objects(v.getAsJsonArray("foodTasteList"))) {
            taste.add("foodId", f.get("id"));
            for (JsonObject d : Db.objects(taste.getAsJsonArray("foodTasteDetailList"))) d.addProperty("tasteId", taste.get("id").getAsString());
        }
        return v;
    }

    /** VendorToRecommendBean.DataBean: the stall and its featured dish (specialFood), whose corner type is 2 seckill, 1 new. */
    static JsonObject stallView(Db db, JsonObject st) {
        JsonObject v = st.deepCopy();
        JsonObject food = db.food(st.get("specialFoodId").getAsInt());
        if (food == null || food.get("status").getAsInt() != 1) return v;
        JsonObject spec = food.getAsJsonArray("foodSpecList").get(0).getAsJsonObject();
        JsonObject special = db.specialInfo(food, spec);
        double price = spec.get("price").getAsDouble();
        JsonObject info = new JsonObject();
        info.addProperty("specialPrice", money(special == null ? price : special.get("activitiesPrice").getAsDouble()));
        info.addProperty("price", special == null ? 0 : price);
        info.addProperty("rate", special == null ? 0 : special.get("rate").getAsDouble());
        info.addProperty("type", special != null && special.get("type").getAsInt() == 3 ? 2 : food.get("isNew").getAsInt());
        JsonObject foodSpec = new JsonObject();
        foodSpec.add("specialInfoVo", info);
        JsonObject dish = new JsonObject();
        dish.add("name", food.get("name"));
        dish.add("url", food.get("url"));
        dish.add("foodSpec", foodSpec);
        v.add("specialFood", dish);
        return v;
    }

    /** 28.0 -> "28", 12.90 -> "12.9". */
    static String money(double d) {
        return BigDecimal.valueOf(d).stripTrailingZeros().toPlainString();
    }
}
