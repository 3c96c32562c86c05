/*
 * Copies ShopDetailsActivity's three routed fields from its launch intent: the location from the
 * serializable extra SP_LOCATION, the store id from KEY and the preselected food id from CODE. The
 * target passed to inject must be a ShopDetailsActivity, or the cast fails.
 */
package com.belnevio.xs.ui.home.act;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.belnevio.xs.model.main.LocationModel;

public class ShopDetailsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ShopDetailsActivity substitute = (ShopDetailsActivity)target;
    substitute.mLocation = (LocationModel) substitute.getIntent().getSerializableExtra("SP_LOCATION");
    substitute.mStoreId = substitute.getIntent().getStringExtra("KEY");
    substitute.mSelectFoodId = substitute.getIntent().getStringExtra("CODE");
  }
}
