/*
 * Fills MallDetailActivity's route-injected fields from its launch intent: mMallDetailId from int
 * extra "KEY", keeping its existing value when absent, and closePage from string extra
 * "close_page", null when absent.
 */
package com.belnevio.xs.ui.mall.act;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MallDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MallDetailActivity substitute = (MallDetailActivity)target;
    substitute.mMallDetailId = substitute.getIntent().getIntExtra("KEY", substitute.mMallDetailId);
    substitute.closePage = substitute.getIntent().getStringExtra("close_page");
  }
}
