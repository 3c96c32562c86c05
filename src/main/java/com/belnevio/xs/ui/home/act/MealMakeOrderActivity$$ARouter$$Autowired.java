/*
 * Copies intent extras into MealMakeOrderActivity's autowired fields: "CODE" becomes storeId,
 * "KEY" becomes mModel and "ORDER_ID" becomes spellOrderNo.
 */
package com.belnevio.xs.ui.home.act;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.belnevio.xs.model.main.LocationModel;

public class MealMakeOrderActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a MealMakeOrderActivity, otherwise the cast throws. Missing extras leave
    // the fields null.
    MealMakeOrderActivity substitute = (MealMakeOrderActivity)target;
    substitute.storeId = substitute.getIntent().getStringExtra("CODE");
    substitute.mModel = (LocationModel) substitute.getIntent().getSerializableExtra("KEY");
    substitute.spellOrderNo = substitute.getIntent().getStringExtra("ORDER_ID");
  }
}
