/*
 * Copies the launching intent's extras into the after-sale activity's autowired fields when inject
 * is called. ORDER_ID goes to orderNo and CODE to mRefundOrderNo. The int extras KEY and TYPE go
 * to mCode and mType.
 */
package com.belnevio.xs.ui.mall.act;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MallApplyAfterSaleActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MallApplyAfterSaleActivity substitute = (MallApplyAfterSaleActivity)target;
    // Missing string extras make these fields null. For the int extras, the field's own value is
    // passed as the default, so a missing extra keeps the value already in the field.
    substitute.orderNo = substitute.getIntent().getStringExtra("ORDER_ID");
    substitute.mCode = substitute.getIntent().getIntExtra("KEY", substitute.mCode);
    substitute.mRefundOrderNo = substitute.getIntent().getStringExtra("CODE");
    substitute.mType = substitute.getIntent().getIntExtra("TYPE", substitute.mType);
  }
}
