/*
 * Fills the route map with the eight routes of the "mall" group. Each entry pairs a path key with
 * its activity, the same path, the group name and a map from extra name to TypeKind ordinal. It
 * also sets the library's default priority and extra values. Lookups use the exact key string.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.belnevio.xs.ui.mall.MallHomeActivity;
import com.belnevio.xs.ui.mall.act.ConfirmMallActivity;
import com.belnevio.xs.ui.mall.act.LogisticsDetailActivity;
import com.belnevio.xs.ui.mall.act.MallApplyAfterSaleActivity;
import com.belnevio.xs.ui.mall.act.MallDetailActivity;
import com.belnevio.xs.ui.mall.act.MallOrderDetailActivity;
import com.belnevio.xs.ui.mall.act.MallOrderEvaluateActivity;
import com.belnevio.xs.ui.order.act.LogisticsInformationActivity;

import java.util.Map;

public class ARouter$$Group$$mall implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // CODE is an int (3), and LIST, KEY_LIST and KEY are Serializable (9), so they carry objects
    // rather than text-parsed values.
    atlas.put("/mall/confirm_mall_page", RouteMeta.build(RouteType.ACTIVITY, ConfirmMallActivity.class, "/mall/confirm_mall_page", "mall", new java.util.HashMap<String, Integer>(){{put("CODE", 3); put("LIST", 9); put("KEY_LIST", 9); put("KEY", 9); }}, -1, Integer.MIN_VALUE));
    atlas.put("/mall/logistics_detail", RouteMeta.build(RouteType.ACTIVITY, LogisticsDetailActivity.class, "/mall/logistics_detail", "mall", new java.util.HashMap<String, Integer>(){{put("ORDER_ID", 8); put("KEY", 8); }}, -1, Integer.MIN_VALUE));
    // The activity lives in the order package but is reached only through this mall path. CODE and
    // KEY are Strings, and LIST is Serializable.
    atlas.put("/mall/logistics_information_path", RouteMeta.build(RouteType.ACTIVITY, LogisticsInformationActivity.class, "/mall/logistics_information_path", "mall", new java.util.HashMap<String, Integer>(){{put("CODE", 8); put("LIST", 9); put("KEY", 8); }}, -1, Integer.MIN_VALUE));
    // TYPE and KEY are ints (3), while CODE and ORDER_ID are Strings (8). A URI query
    // "?TYPE=1&KEY=2" yields the int extras 1 and 2.
    atlas.put("/mall/mall_apply_aftersale_path", RouteMeta.build(RouteType.ACTIVITY, MallApplyAfterSaleActivity.class, "/mall/mall_apply_aftersale_path", "mall", new java.util.HashMap<String, Integer>(){{put("CODE", 8); put("ORDER_ID", 8); put("TYPE", 3); put("KEY", 3); }}, -1, Integer.MIN_VALUE));
    // close_page is a String and KEY an int. The same KEY is a String for mall_order_evaluate, so
    // the type depends on the target route.
    atlas.put("/mall/mall_detail", RouteMeta.build(RouteType.ACTIVITY, MallDetailActivity.class, "/mall/mall_detail", "mall", new java.util.HashMap<String, Integer>(){{put("close_page", 8); put("KEY", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/mall/mall_home", RouteMeta.build(RouteType.ACTIVITY, MallHomeActivity.class, "/mall/mall_home", "mall", new java.util.HashMap<String, Integer>(){{put("KEY", 3); }}, -1, Integer.MIN_VALUE));
    // ORDER_ID is read as a String and KEY as an int.
    atlas.put("/mall/mall_order_detail", RouteMeta.build(RouteType.ACTIVITY, MallOrderDetailActivity.class, "/mall/mall_order_detail", "mall", new java.util.HashMap<String, Integer>(){{put("ORDER_ID", 8); put("KEY", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/mall/mall_order_evaluate", RouteMeta.build(RouteType.ACTIVITY, MallOrderEvaluateActivity.class, "/mall/mall_order_evaluate", "mall", new java.util.HashMap<String, Integer>(){{put("KEY", 8); }}, -1, Integer.MIN_VALUE));
  }
}
