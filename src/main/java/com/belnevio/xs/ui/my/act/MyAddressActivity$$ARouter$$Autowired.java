/*
 * Fills MyAddressActivity's @Autowired fields from its launch intent. STORE_NAME becomes mStoreId,
 * and KEY becomes mSelectAddressCode, which keeps its current value when the extra is absent.
 * inject must run before those fields are read.
 */
package com.belnevio.xs.ui.my.act;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MyAddressActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // The serialization service is looked up here, though neither field below uses it.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MyAddressActivity substitute = (MyAddressActivity)target;
    substitute.mStoreId = substitute.getIntent().getStringExtra("STORE_NAME");
    substitute.mSelectAddressCode = substitute.getIntent().getIntExtra("KEY", substitute.mSelectAddressCode);
  }
}
