/*
 * Fills the activity's orderNo field from the "KEY" string extra of the intent that launched it
 * when ARouter injects into a MallOrderEvaluateActivity.
 */
package com.belnevio.xs.ui.mall.act;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MallOrderEvaluateActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException if target is any other type.
    MallOrderEvaluateActivity substitute = (MallOrderEvaluateActivity)target;
    substitute.orderNo = substitute.getIntent().getStringExtra("KEY");
  }
}
