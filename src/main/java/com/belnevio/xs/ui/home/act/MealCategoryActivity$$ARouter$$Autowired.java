/*
 * Copies three string extras from the launching intent into MealCategoryActivity: "STALL_ID" into
 * mStoreId, "KEY" into labelId and "STORE_NAME" into mStallName. Each field becomes null when its
 * extra is absent. An ARouter serialization service is looked up and stored first.
 */
package com.belnevio.xs.ui.home.act;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MealCategoryActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MealCategoryActivity substitute = (MealCategoryActivity)target;
    substitute.mStoreId = substitute.getIntent().getStringExtra("STALL_ID");
    substitute.labelId = substitute.getIntent().getStringExtra("KEY");
    substitute.mStallName = substitute.getIntent().getStringExtra("STORE_NAME");
  }
}
