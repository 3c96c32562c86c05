/*
 * Registers the sixteen activity routes of the "my" group in the shared route map. Thirteen pass a
 * null params map, and only address, couponDetails and dishes_shop declare typed extras as
 * name-to-TypeKind-ordinal maps. Every entry uses the library's default priority -1 and extra
 * Integer.MIN_VALUE. Navigation matches the map key, not the path stored inside RouteMeta.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.belnevio.xs.ui.mall.act.DishesShopActivity;
import com.belnevio.xs.ui.my.act.AboutUsActivity;
import com.belnevio.xs.ui.my.act.BandGiftCardActivity;
import com.belnevio.xs.ui.my.act.CancelAccountActivity;
import com.belnevio.xs.ui.my.act.ChangeMobilePhoneActivity;
import com.belnevio.xs.ui.my.act.GiftCardActivity;
import com.belnevio.xs.ui.my.act.InputWebUrlAct;
import com.belnevio.xs.ui.my.act.MyAddAddressActivity;
import com.belnevio.xs.ui.my.act.MyAddressActivity;
import com.belnevio.xs.ui.my.act.MyCouponActivity;
import com.belnevio.xs.ui.my.act.MyCouponDetailsActivity;
import com.belnevio.xs.ui.my.act.MySettingActivity;
import com.belnevio.xs.ui.my.act.PhoneAreaCodeActivity;
import com.belnevio.xs.ui.my.act.RecordsConsumptionActivity;
import com.belnevio.xs.ui.my.act.SuperWillEatActivity;
import com.belnevio.xs.ui.my.act.UserInfoActivity;

import java.util.Map;

public class ARouter$$Group$$my implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/my/about_us_path", RouteMeta.build(RouteType.ACTIVITY, AboutUsActivity.class, "/my/about_us_path", "my", null, -1, Integer.MIN_VALUE));
    // The key keeps the camel case "/my/addAddress" while the stored path is "/my/addaddress".
    // Lookup is by key in a case-sensitive map, so a caller passing the lower-case form finds no
    // entry here.
    atlas.put("/my/addAddress", RouteMeta.build(RouteType.ACTIVITY, MyAddAddressActivity.class, "/my/addaddress", "my", null, -1, Integer.MIN_VALUE));
    // STORE_NAME is a String (8) and KEY an int (3).
    atlas.put("/my/address", RouteMeta.build(RouteType.ACTIVITY, MyAddressActivity.class, "/my/address", "my", new java.util.HashMap<String, Integer>(){{put("STORE_NAME", 8); put("KEY", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/my/band_gift_card", RouteMeta.build(RouteType.ACTIVITY, BandGiftCardActivity.class, "/my/band_gift_card", "my", null, -1, Integer.MIN_VALUE));
    atlas.put("/my/cancel_account", RouteMeta.build(RouteType.ACTIVITY, CancelAccountActivity.class, "/my/cancel_account", "my", null, -1, Integer.MIN_VALUE));
    // As with addAddress, lookups go by the camel-case key "/my/changeMobilePhone", not the
    // lower-case path argument.
    atlas.put("/my/changeMobilePhone", RouteMeta.build(RouteType.ACTIVITY, ChangeMobilePhoneActivity.class, "/my/changemobilephone", "my", null, -1, Integer.MIN_VALUE));
    atlas.put("/my/coupon", RouteMeta.build(RouteType.ACTIVITY, MyCouponActivity.class, "/my/coupon", "my", null, -1, Integer.MIN_VALUE));
    // KEY is Serializable (9), so it carries an object rather than a value parsed from text. The
    // key is camel case while the stored path is lower case.
    atlas.put("/my/couponDetails", RouteMeta.build(RouteType.ACTIVITY, MyCouponDetailsActivity.class, "/my/coupondetails", "my", new java.util.HashMap<String, Integer>(){{put("KEY", 9); }}, -1, Integer.MIN_VALUE));
    // DishesShopActivity sits in the mall package but is registered under the "my" path and group,
    // and its cart_index extra is an int (3).
    atlas.put("/my/dishes_shop", RouteMeta.build(RouteType.ACTIVITY, DishesShopActivity.class, "/my/dishes_shop", "my", new java.util.HashMap<String, Integer>(){{put("cart_index", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/my/gift_card_path", RouteMeta.build(RouteType.ACTIVITY, GiftCardActivity.class, "/my/gift_card_path", "my", null, -1, Integer.MIN_VALUE));
    atlas.put("/my/input_web_url", RouteMeta.build(RouteType.ACTIVITY, InputWebUrlAct.class, "/my/input_web_url", "my", null, -1, Integer.MIN_VALUE));
    atlas.put("/my/my_setting", RouteMeta.build(RouteType.ACTIVITY, MySettingActivity.class, "/my/my_setting", "my", null, -1, Integer.MIN_VALUE));
    // The lookup key is "/my/phoneAreaCode", and the path argument repeats it in lower case.
    atlas.put("/my/phoneAreaCode", RouteMeta.build(RouteType.ACTIVITY, PhoneAreaCodeActivity.class, "/my/phoneareacode", "my", null, -1, Integer.MIN_VALUE));
    atlas.put("/my/records_consumption", RouteMeta.build(RouteType.ACTIVITY, RecordsConsumptionActivity.class, "/my/records_consumption", "my", null, -1, Integer.MIN_VALUE));
    atlas.put("/my/super_will_eat_path", RouteMeta.build(RouteType.ACTIVITY, SuperWillEatActivity.class, "/my/super_will_eat_path", "my", null, -1, Integer.MIN_VALUE));
    // The same key-versus-path case rule applies to "/my/userInfo".
    atlas.put("/my/userInfo", RouteMeta.build(RouteType.ACTIVITY, UserInfoActivity.class, "/my/userinfo", "my", null, -1, Integer.MIN_VALUE));
  }
}
