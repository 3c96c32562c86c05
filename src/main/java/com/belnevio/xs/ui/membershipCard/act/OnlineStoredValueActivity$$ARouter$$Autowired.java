/*
 * Injects the int extra "KEY" into OnlineStoredValueActivity's mMemberCarNoticeId through
 * ARouter's injection hook, keeping the current value, 0 by default, when the extra is absent.
 */
package com.belnevio.xs.ui.membershipCard.act;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class OnlineStoredValueActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OnlineStoredValueActivity substitute = (OnlineStoredValueActivity)target;
    substitute.mMemberCarNoticeId = substitute.getIntent().getIntExtra("KEY", substitute.mMemberCarNoticeId);
  }
}
