/*
 * Copies the int extra "cart_index" from the launching intent into DishesShopActivity.cartIndex,
 * keeping the field's current value when the extra is absent.
 */
package com.belnevio.xs.ui.mall.act;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class DishesShopActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    DishesShopActivity substitute = (DishesShopActivity)target;
    substitute.cartIndex = substitute.getIntent().getIntExtra("cart_index", substitute.cartIndex);
  }
}
