/*
 * Copies the ORDER_REMARKS_TIPS string extra from the launching intent into
 * RemarksTipsActivity.remarksTips on inject. A missing extra yields null, which
 * RemarksTipsActivity.obtainData handles the same way as an empty remark.
 */
package com.belnevio.xs.ui.order.act;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RemarksTipsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RemarksTipsActivity substitute = (RemarksTipsActivity)target;
    substitute.remarksTips = substitute.getIntent().getStringExtra("ORDER_REMARKS_TIPS");
  }
}
