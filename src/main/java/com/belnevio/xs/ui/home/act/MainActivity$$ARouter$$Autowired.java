/*
 * Fills MainActivity.startIndex from the launching intent's integer "index" extra, and keeps the
 * field's current value when the extra is absent. An ARouter serialization service is looked up
 * first and stored in a field.
 */
package com.belnevio.xs.ui.home.act;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MainActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MainActivity substitute = (MainActivity)target;
    substitute.startIndex = substitute.getIntent().getIntExtra("index", substitute.startIndex);
  }
}
