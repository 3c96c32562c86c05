/*
 * Copies three extras from the starting Intent into OrderDetailActivity's public fields.
 * "ORDER_ID" fills orderNo and "CODE" fills spellOrderNo. "KEY" fills mSeeCode, which keeps its
 * current value when the extra is absent. inject casts target to OrderDetailActivity, so target
 * must be that type.
 */
package com.belnevio.xs.ui.order.act;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class OrderDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OrderDetailActivity substitute = (OrderDetailActivity)target;
    substitute.orderNo = substitute.getIntent().getStringExtra("ORDER_ID");
    substitute.mSeeCode = substitute.getIntent().getIntExtra("KEY", substitute.mSeeCode);
    substitute.spellOrderNo = substitute.getIntent().getStringExtra("CODE");
  }
}
