/*
 * Fills LogisticsDetailActivity from its launching intent: the "ORDER_ID" extra goes to orderNo
 * and the "KEY" extra goes to address. Each field is null when its extra is absent.
 */
package com.belnevio.xs.ui.mall.act;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LogisticsDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LogisticsDetailActivity substitute = (LogisticsDetailActivity)target;
    substitute.orderNo = substitute.getIntent().getStringExtra("ORDER_ID");
    substitute.address = substitute.getIntent().getStringExtra("KEY");
  }
}
