/*
 * Copies the GOODS_ID string extra from the launching intent into ProductEvaluateActivity.goodsId
 * on inject. No fallback is passed, so a missing extra sets the field to null.
 */
package com.belnevio.xs.ui.order.act;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ProductEvaluateActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ProductEvaluateActivity substitute = (ProductEvaluateActivity)target;
    substitute.goodsId = substitute.getIntent().getStringExtra("GOODS_ID");
  }
}
