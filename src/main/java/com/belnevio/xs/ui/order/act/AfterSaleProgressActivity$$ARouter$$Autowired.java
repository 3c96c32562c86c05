/*
 * Fills the route parameters of AfterSaleProgressActivity from its launch intent: inject casts the
 * target to that activity and copies the ORDER_ID and REFUND_NO string extras into orderId and
 * refundNo, which stay null when an extra is absent.
 */
package com.belnevio.xs.ui.order.act;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AfterSaleProgressActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AfterSaleProgressActivity substitute = (AfterSaleProgressActivity)target;
    substitute.orderId = substitute.getIntent().getStringExtra("ORDER_ID");
    substitute.refundNo = substitute.getIntent().getStringExtra("REFUND_NO");
  }
}
