/*
 * Copies the STALL_ID, KEY_ID and FOOD_ID string extras from the target activity's launching
 * intent into its stallId, storeId and foodId fields. An absent extra leaves that field null.
 */
package com.belnevio.xs.ui.home.act;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class VendorPersonalPageActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast assumes the target is a VendorPersonalPageActivity; any other object throws
    // ClassCastException.
    VendorPersonalPageActivity substitute = (VendorPersonalPageActivity)target;
    substitute.stallId = substitute.getIntent().getStringExtra("STALL_ID");
    substitute.storeId = substitute.getIntent().getStringExtra("KEY_ID");
    substitute.foodId = substitute.getIntent().getStringExtra("FOOD_ID");
  }
}
