/*
 * Copies the launching Intent's extras into the matching fields of a ConfirmOrderActivity when
 * ARouter's autowiring runs for it. Strings, the serializable location, the cart map, the rice
 * list and the two numbers are read straight from the Intent. The taste list and the rice-and-type
 * list arrive as text and are parsed by a SerializationService that ARouter looks up on each
 * inject. If no such service is registered, those two fields keep their current values and an
 * error is logged instead.
 */
package com.belnevio.xs.ui.order.act;

import android.util.Log;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.belnevio.xs.model.main.LocationModel;
import com.belnevio.xs.model.mall.SelectRiceBean;

public class ConfirmOrderActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // The lookup is redone on every inject and may return null, which the two parsing branches
    // below check for.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ConfirmOrderActivity substitute = (ConfirmOrderActivity)target;
    substitute.mStoreId = substitute.getIntent().getStringExtra("KEY");
    substitute.mOpenHours = substitute.getIntent().getStringExtra("OPEN_HOURS");
    substitute.mStoreName = substitute.getIntent().getStringExtra("STORE_NAME");
    substitute.mSpellOrderNo = substitute.getIntent().getStringExtra("CODE");
    substitute.location = (LocationModel) substitute.getIntent().getSerializableExtra("SP_LOCATION");
    substitute.mCouponId = substitute.getIntent().getStringExtra("COUPON_ID");
    // The field's current value is the fallback, so a missing "sending_fee" extra leaves the
    // activity's own value in place (0.0 for an unset double field).
    substitute.mFoodStartDeliveryPrice = substitute.getIntent().getDoubleExtra("sending_fee", substitute.mFoodStartDeliveryPrice);
    substitute.mShopCartList = (java.util.HashMap) substitute.getIntent().getSerializableExtra("shop_cart_list");
    if(null != serializationService) {
      // The anonymous TypeWrapper subclass keeps the full generic type
      // List<ArrayMap<String,String>> at runtime, so the parser can build the nested collection
      // rather than raw maps.
      substitute.mShopCartTaste = (java.util.List<android.support.v4.util.ArrayMap<java.lang.String,java.lang.String>>)serializationService.parseObject(substitute.getIntent().getStringExtra("shop_cart_taste"), new com.alibaba.android.arouter.facade.model.TypeWrapper<java.util.List<android.support.v4.util.ArrayMap<java.lang.String, java.lang.String>>>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'mShopCartTaste' in class 'ConfirmOrderActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
    // As with "sending_fee", a missing "STALL_ID" keeps the field's existing int.
    substitute.stallId = substitute.getIntent().getIntExtra("STALL_ID", substitute.stallId);
    substitute.mRriceBean = (java.util.ArrayList<SelectRiceBean>) substitute.getIntent().getSerializableExtra("rich_tab");
    if(null != serializationService) {
      substitute.hashMapList = (java.util.List<java.util.HashMap<java.lang.String,java.lang.Object>>)serializationService.parseObject(substitute.getIntent().getStringExtra("rich_and_type"), new com.alibaba.android.arouter.facade.model.TypeWrapper<java.util.List<java.util.HashMap<java.lang.String, java.lang.Object>>>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'hashMapList' in class 'ConfirmOrderActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}
