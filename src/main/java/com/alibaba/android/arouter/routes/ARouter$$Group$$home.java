/*
 * Registers the "home" group's twelve activity routes in the route map passed to loadInto. Each
 * entry holds the target activity, the same path, the group name and a map from extra name to
 * ARouter TypeKind ordinal. Each entry also holds priority -1 and extra Integer.MIN_VALUE, which
 * are the library's defaults. Navigation looks routes up by the map key, so a path a caller passes
 * must match a key here exactly, including case.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.belnevio.xs.ui.home.act.BrowserActivity;
import com.belnevio.xs.ui.home.act.MainActivity;
import com.belnevio.xs.ui.home.act.MealCategoryActivity;
import com.belnevio.xs.ui.home.act.MealDetailActivity;
import com.belnevio.xs.ui.home.act.MealMakeOrderActivity;
import com.belnevio.xs.ui.home.act.SearchActivity;
import com.belnevio.xs.ui.home.act.SearchResultActivity;
import com.belnevio.xs.ui.home.act.SelectAddressActivity;
import com.belnevio.xs.ui.home.act.ShopDetailsActivity;
import com.belnevio.xs.ui.home.act.ShopSelectListActivity;
import com.belnevio.xs.ui.home.act.VendorPersonalPageActivity;
import com.belnevio.xs.ui.order.act.ProductEvaluateActivity;

import java.util.Map;

public class ARouter$$Group$$home implements IRouteGroup {
  /**
   * The class holds no fields, and Map.put replaces any existing key, so calling loadInto again
   * just overwrites the same twelve entries with equal ones.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // In each params map the numbers are TypeKind ordinals: 8 is String, so "title" and "url" are
    // read as strings when the route is opened from a URI with query parameters.
    atlas.put("/home/home_brower", RouteMeta.build(RouteType.ACTIVITY, BrowserActivity.class, "/home/home_brower", "home", new java.util.HashMap<String, Integer>(){{put("title", 8); put("url", 8); }}, -1, Integer.MIN_VALUE));
    // Ordinal 3 is int, so a URI query "?index=2" becomes the int extra 2.
    atlas.put("/home/main", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/home/main", "home", new java.util.HashMap<String, Integer>(){{put("index", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/home/meal_category_path", RouteMeta.build(RouteType.ACTIVITY, MealCategoryActivity.class, "/home/meal_category_path", "home", new java.util.HashMap<String, Integer>(){{put("STALL_ID", 8); put("STORE_NAME", 8); put("KEY", 8); }}, -1, Integer.MIN_VALUE));
    // Each route has its own params map, so one extra name can have different types: "KEY" is an
    // int here but a String for meal_category_path.
    atlas.put("/home/meal_detail_path", RouteMeta.build(RouteType.ACTIVITY, MealDetailActivity.class, "/home/meal_detail_path", "home", new java.util.HashMap<String, Integer>(){{put("KEY", 3); }}, -1, Integer.MIN_VALUE));
    // Ordinal 9 marks a Serializable extra, so this route's "KEY" carries an object rather than a
    // value parsed from text, while CODE and ORDER_ID are Strings.
    atlas.put("/home/meal_make_order_path", RouteMeta.build(RouteType.ACTIVITY, MealMakeOrderActivity.class, "/home/meal_make_order_path", "home", new java.util.HashMap<String, Integer>(){{put("CODE", 8); put("ORDER_ID", 8); put("KEY", 9); }}, -1, Integer.MIN_VALUE));
    // The activity sits in the order package, but its path prefix and group argument both say
    // "home", and the two must change together if it is moved.
    atlas.put("/home/product_evaluate", RouteMeta.build(RouteType.ACTIVITY, ProductEvaluateActivity.class, "/home/product_evaluate", "home", new java.util.HashMap<String, Integer>(){{put("GOODS_ID", 8); }}, -1, Integer.MIN_VALUE));
    // A null params map means the route declares no typed extras.
    atlas.put("/home/search", RouteMeta.build(RouteType.ACTIVITY, SearchActivity.class, "/home/search", "home", null, -1, Integer.MIN_VALUE));
    atlas.put("/home/search_result", RouteMeta.build(RouteType.ACTIVITY, SearchResultActivity.class, "/home/search_result", "home", new java.util.HashMap<String, Integer>(){{put("SEARCH_KEY", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/home/select_address_page", RouteMeta.build(RouteType.ACTIVITY, SelectAddressActivity.class, "/home/select_address_page", "home", null, -1, Integer.MIN_VALUE));
    // SP_LOCATION is Serializable (9), and CODE and KEY are Strings (8).
    atlas.put("/home/shop_details_path", RouteMeta.build(RouteType.ACTIVITY, ShopDetailsActivity.class, "/home/shop_details_path", "home", new java.util.HashMap<String, Integer>(){{put("CODE", 8); put("SP_LOCATION", 9); put("KEY", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/home/shop_select_list", RouteMeta.build(RouteType.ACTIVITY, ShopSelectListActivity.class, "/home/shop_select_list", "home", new java.util.HashMap<String, Integer>(){{put("KEY", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/home/vendor_personal", RouteMeta.build(RouteType.ACTIVITY, VendorPersonalPageActivity.class, "/home/vendor_personal", "home", new java.util.HashMap<String, Integer>(){{put("STALL_ID", 8); put("FOOD_ID", 8); put("KEY_ID", 8); }}, -1, Integer.MIN_VALUE));
  }
}
