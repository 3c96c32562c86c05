/*
 * Copies the int extra "KEY" from the target activity's launching intent into its mealId field,
 * falling back to the field's current value when the extra is absent, after fetching the router's
 * serialization service.
 */
package com.belnevio.xs.ui.home.act;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MealDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MealDetailActivity substitute = (MealDetailActivity)target;
    substitute.mealId = substitute.getIntent().getIntExtra("KEY", substitute.mealId);
  }
}
