/*
 * Copies intent extras into a MembersInterestsActivity through ARouter's injection hook: the int
 * extras "CODE" and "KEY" go to mLeve and consumeTime, the double "LIST" to consumeMoney.
 */
package com.belnevio.xs.ui.membershipCard.act;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MembersInterestsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MembersInterestsActivity substitute = (MembersInterestsActivity)target;
    // Each field's current value is the fallback, so an absent extra leaves the field as it was, 0
    // by default.
    substitute.mLeve = substitute.getIntent().getIntExtra("CODE", substitute.mLeve);
    substitute.consumeTime = substitute.getIntent().getIntExtra("KEY", substitute.consumeTime);
    substitute.consumeMoney = substitute.getIntent().getDoubleExtra("LIST", substitute.consumeMoney);
  }
}
