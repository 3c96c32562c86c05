/*
 * Copies the ORDER_ID and REFUND_NO intent extras into the activity's orderNo and refundOrderNo
 * fields when ARouter injects it. A missing extra leaves its field null.
 */
package com.belnevio.xs.ui.order.act;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ApplyAfterSaleActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ApplyAfterSaleActivity substitute = (ApplyAfterSaleActivity)target;
    substitute.orderNo = substitute.getIntent().getStringExtra("ORDER_ID");
    substitute.refundOrderNo = substitute.getIntent().getStringExtra("REFUND_NO");
  }
}
