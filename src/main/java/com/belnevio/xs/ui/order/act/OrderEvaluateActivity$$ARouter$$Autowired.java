/*
 * Copies the launching intent's "ORDER_ID" string extra into the orderNo field of the
 * OrderEvaluateActivity passed to inject.
 */
package com.belnevio.xs.ui.order.act;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class OrderEvaluateActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OrderEvaluateActivity substitute = (OrderEvaluateActivity)target;
    // getStringExtra returns null when the intent has no "ORDER_ID" extra, so orderNo can be null
    // after injection.
    substitute.orderNo = substitute.getIntent().getStringExtra("ORDER_ID");
  }
}
