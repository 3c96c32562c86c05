/*
 * Copies the logistics screen's route arguments from the launching Intent into its public fields.
 * The string extras "KEY" and "CODE" become orderNo and refundOrderNo, and the serializable extra
 * "LIST" becomes the logistics bean. If an extra is absent, its field is left null.
 */
package com.belnevio.xs.ui.order.act;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.belnevio.xs.model.order.RefundOrderDetailBean;

public class LogisticsInformationActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LogisticsInformationActivity substitute = (LogisticsInformationActivity)target;
    substitute.orderNo = substitute.getIntent().getStringExtra("KEY");
    substitute.refundOrderNo = substitute.getIntent().getStringExtra("CODE");
    // The cast throws ClassCastException if "LIST" holds some other serializable type. A missing
    // extra casts to null, and disposeLogisticsInformation then skips prefilling.
    substitute.mRefundOrderUserLogistics = (RefundOrderDetailBean.RefundOrderUserLogisticsBean) substitute.getIntent().getSerializableExtra("LIST");
  }
}
