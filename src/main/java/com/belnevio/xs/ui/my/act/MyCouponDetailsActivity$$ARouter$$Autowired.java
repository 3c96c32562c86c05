/*
 * Runs when ARouter injects into MyCouponDetailsActivity and fills its voucher field from the
 * Serializable extra named "KEY" in the launching intent.
 */
package com.belnevio.xs.ui.my.act;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.belnevio.xs.model.order.MealVoucherDetailsBean;

public class MyCouponDetailsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MyCouponDetailsActivity substitute = (MyCouponDetailsActivity)target;
    // If the extra is absent this assigns null, which obtainData guards against; an extra of
    // another type fails the cast.
    substitute.voucher = (MealVoucherDetailsBean) substitute.getIntent().getSerializableExtra("KEY");
  }
}
