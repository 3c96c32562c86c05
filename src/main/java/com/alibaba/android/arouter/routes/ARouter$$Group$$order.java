/*
 * Fills the caller's route table with eight activity routes of the "order" group. Each entry is
 * keyed by a path string and maps to a RouteMeta holding the target activity class, the stored
 * path, the group name "order", a table of integer type codes for named extras, and -1 and
 * Integer.MIN_VALUE as the last two build arguments. The root class below registers this class
 * under the same "order" name that every entry here stores as its group.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.belnevio.xs.ui.order.act.AfterSaleProgressActivity;
import com.belnevio.xs.ui.order.act.ApplyAfterSaleActivity;
import com.belnevio.xs.ui.order.act.ConfirmOrderActivity;
import com.belnevio.xs.ui.order.act.OrderDetailActivity;
import com.belnevio.xs.ui.order.act.OrderEvaluateActivity;
import com.belnevio.xs.ui.order.act.OrderListActivity;
import com.belnevio.xs.ui.order.act.PayOrderActivity;
import com.belnevio.xs.ui.order.act.RemarksTipsActivity;

import java.util.Map;

public class ARouter$$Group$$order implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Each parameter table is an anonymous HashMap subclass whose instance initializer adds every
    // extra name with its type code. Codes belong to one route only, so "KEY" maps to 3 here but
    // to 8 or 7 on other routes.
    atlas.put("/order/ORDER_LIST", RouteMeta.build(RouteType.ACTIVITY, OrderListActivity.class, "/order/order_list", "order", new java.util.HashMap<String, Integer>(){{put("KEY", 3); }}, -1, -2147483648));
    atlas.put("/order/after_sale_progress", RouteMeta.build(RouteType.ACTIVITY, AfterSaleProgressActivity.class, "/order/after_sale_progress", "order", new java.util.HashMap<String, Integer>(){{put("REFUND_NO", 8); put("ORDER_ID", 8); }}, -1, -2147483648));
    atlas.put("/order/apply_aftersale_path", RouteMeta.build(RouteType.ACTIVITY, ApplyAfterSaleActivity.class, "/order/apply_aftersale_path", "order", new java.util.HashMap<String, Integer>(){{put("REFUND_NO", 8); put("ORDER_ID", 8); }}, -1, -2147483648));
    // The largest table has twelve extra names, each listed once, using five distinct codes: 3, 7,
    // 8, 9 and 11.
    atlas.put("/order/confirm_order_path", RouteMeta.build(RouteType.ACTIVITY, ConfirmOrderActivity.class, "/order/confirm_order_path", "order", new java.util.HashMap<String, Integer>(){{put("STALL_ID", 3); put("OPEN_HOURS", 8); put("CODE", 8); put("rich_and_type", 11); put("SP_LOCATION", 9); put("STORE_NAME", 8); put("shop_cart_list", 9); put("rich_tab", 9); put("shop_cart_taste", 11); put("COUPON_ID", 8); put("KEY", 8); put("sending_fee", 7); }}, -1, -2147483648));
    atlas.put("/order/order_detail_path", RouteMeta.build(RouteType.ACTIVITY, OrderDetailActivity.class, "/order/order_detail_path", "order", new java.util.HashMap<String, Integer>(){{put("CODE", 8); put("ORDER_ID", 8); put("KEY", 3); }}, -1, -2147483648));
    atlas.put("/order/order_evaluate_path", RouteMeta.build(RouteType.ACTIVITY, OrderEvaluateActivity.class, "/order/order_evaluate_path", "order", new java.util.HashMap<String, Integer>(){{put("ORDER_ID", 8); }}, -1, -2147483648));
    atlas.put("/order/pay_order", RouteMeta.build(RouteType.ACTIVITY, PayOrderActivity.class, "/order/pay_order", "order", new java.util.HashMap<String, Integer>(){{put("CODE", 3); put("SHARE_INDEX", 8); put("ORDER_ID", 8); put("ONLINE_ID", 9); put("MEAL_CARD_ID", 9); put("VP_CHARGE_MONEY_ID", 3); put("ORDER_INDEX", 3); put("KEY", 7); }}, -1, -2147483648));
    // After this last put, the map holds all eight order routes plus whatever the caller had added
    // before.
    atlas.put("/order/remarks_tips_path", RouteMeta.build(RouteType.ACTIVITY, RemarksTipsActivity.class, "/order/remarks_tips_path", "order", new java.util.HashMap<String, Integer>(){{put("ORDER_REMARKS_TIPS", 8); }}, -1, -2147483648));
  }
}
