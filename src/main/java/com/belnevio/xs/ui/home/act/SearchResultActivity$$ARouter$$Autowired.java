/*
 * Copies the "SEARCH_KEY" string extra of the launching intent into SearchResultActivity.searchKey
 * when ARouter injects that activity.
 */
package com.belnevio.xs.ui.home.act;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SearchResultActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SearchResultActivity substitute = (SearchResultActivity)target;
    // The cast expects target to be a SearchResultActivity; a missing extra leaves searchKey null.
    substitute.searchKey = substitute.getIntent().getStringExtra("SEARCH_KEY");
  }
}
