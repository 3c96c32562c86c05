/*
 * Copies the integer intent extra "KEY" into MallHomeActivity.index when ARouter injects that
 * activity.
 */
package com.belnevio.xs.ui.mall;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MallHomeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MallHomeActivity substitute = (MallHomeActivity)target;
    // If the intent has no "KEY" extra, the field keeps its current value, which is 0 unless set
    // earlier.
    substitute.index = substitute.getIntent().getIntExtra("KEY", substitute.index);
  }
}
