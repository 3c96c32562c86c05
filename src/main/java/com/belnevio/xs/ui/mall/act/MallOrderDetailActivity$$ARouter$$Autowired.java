/*
 * Injects the routed extras into a MallOrderDetailActivity: orderNo comes from the "ORDER_ID"
 * string extra, and mSeeCode from the "KEY" int extra, which keeps its current value when that
 * extra is missing.
 */
package com.belnevio.xs.ui.mall.act;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MallOrderDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MallOrderDetailActivity substitute = (MallOrderDetailActivity)target;
    substitute.orderNo = substitute.getIntent().getStringExtra("ORDER_ID");
    substitute.mSeeCode = substitute.getIntent().getIntExtra("KEY", substitute.mSeeCode);
  }
}
