/*
 * When inject is given a ShopSelectListActivity, copies the int extra KEY from its launching
 * intent into mKey, keeping the field's current value if the extra is absent.
 */
package com.belnevio.xs.ui.home.act;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ShopSelectListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ShopSelectListActivity substitute = (ShopSelectListActivity)target;
    substitute.mKey = substitute.getIntent().getIntExtra("KEY", substitute.mKey);
  }
}
