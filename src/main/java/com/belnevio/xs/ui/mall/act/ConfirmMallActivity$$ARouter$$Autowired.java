/*
 * Fills ConfirmMallActivity's four routed fields from its launching intent: an int code and three
 * serializable extras (an address, a SKU list and shopping cart ids).
 */
package com.belnevio.xs.ui.mall.act;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.belnevio.xs.model.my.MemberAddressBean;

import java.util.ArrayList;

public class ConfirmMallActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ConfirmMallActivity substitute = (ConfirmMallActivity)target;
    // A missing "CODE" extra keeps the field's current value.
    substitute.mCode = substitute.getIntent().getIntExtra("CODE", substitute.mCode);
    // getSerializableExtra returns null for a missing extra, so the address and both lists are set
    // to null unless the caller passed them; the casts are unchecked.
    substitute.addressBean = (MemberAddressBean)substitute.getIntent().getSerializableExtra("KEY");
    substitute.skuList = (ArrayList<com.belnevio.xs.model.mall.SkuItemBean>)substitute.getIntent().getSerializableExtra("LIST");
    substitute.shoppingCartIds = (ArrayList<Integer>)substitute.getIntent().getSerializableExtra("KEY_LIST");
  }
}
