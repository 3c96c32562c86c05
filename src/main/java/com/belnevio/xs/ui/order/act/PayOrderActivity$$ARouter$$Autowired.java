/*
 * Copies the launch intent's extras into PayOrderActivity's annotated fields, matching each extra
 * key to the field that declares it. For int and double fields, the field's current value is
 * passed as the default, so a missing extra keeps it. String and Serializable fields become null
 * when their extra is absent.
 */
package com.belnevio.xs.ui.order.act;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.belnevio.xs.model.my.MealCardListAllBean;
import com.belnevio.xs.model.my.MealCardTypeBean;

public class PayOrderActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
      // The cast throws ClassCastException if inject receives anything other than a
      // PayOrderActivity.
      PayOrderActivity substitute = (PayOrderActivity)target;
    substitute.orderId = substitute.getIntent().getStringExtra("ORDER_ID");
    substitute.mMoney = substitute.getIntent().getDoubleExtra("KEY", substitute.mMoney);
    substitute.mCode = substitute.getIntent().getIntExtra("CODE", substitute.mCode);
      substitute.mealCardListAllBean = (MealCardListAllBean) substitute.getIntent().getSerializableExtra("MEAL_CARD_ID");
    substitute.vpChargeMoneyId = substitute.getIntent().getIntExtra("VP_CHARGE_MONEY_ID", substitute.vpChargeMoneyId);
      substitute.mealCardTypeBean = (MealCardTypeBean) substitute.getIntent().getSerializableExtra("ONLINE_ID");
    substitute.orderIndex = substitute.getIntent().getIntExtra("ORDER_INDEX", substitute.orderIndex);
    substitute.shareIndex = substitute.getIntent().getStringExtra("SHARE_INDEX");
  }
}
