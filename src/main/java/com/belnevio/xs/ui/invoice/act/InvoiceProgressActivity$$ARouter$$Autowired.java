/*
 * Copies the launch intent's extras into the progress activity's routed fields, reading each one
 * by the same key its @Autowired annotation names.
 */
package com.belnevio.xs.ui.invoice.act;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.belnevio.xs.model.my.InvoiceStatusBean;

public class InvoiceProgressActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    InvoiceProgressActivity substitute = (InvoiceProgressActivity)target;
    substitute.orderNo = substitute.getIntent().getStringExtra("CODE");
    // An int extra falls back to the field's current value, so a missing key keeps Java's default
    // 0; for issued, that 0 later makes obtainData start the countdown.
    substitute.isMall = substitute.getIntent().getIntExtra("FORM_MALL", substitute.isMall);
    substitute.mallMp = substitute.getIntent().getIntExtra("MALL_IS", substitute.mallMp);
    substitute.invoiceStatusBean = (InvoiceStatusBean) substitute.getIntent().getSerializableExtra("IS_INVOICE_SUCCESS");
    substitute.issued = substitute.getIntent().getIntExtra("isIssued", substitute.issued);
    substitute.invoiceCome = substitute.getIntent().getIntExtra("invoice_come", substitute.invoiceCome);
  }
}
