/*
 * Copies the launching Intent's extras into FillInvoiceInformationActivity's fields, using the
 * keys named in its @Autowired annotations. The fields hold these values only after inject has
 * been called with that activity.
 */
package com.belnevio.xs.ui.invoice.act;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.belnevio.xs.model.my.IssueInvoiceDetailBean;

public class FillInvoiceInformationActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FillInvoiceInformationActivity substitute = (FillInvoiceInformationActivity)target;
    substitute.orderNo = substitute.getIntent().getStringExtra("KEY");
    // Primitive extras fall back to the field's current value, so a missing MALL_IS keeps
    // isRecords at -1. A missing KEY leaves orderNo null.
    substitute.mPayPrice = substitute.getIntent().getDoubleExtra("CODE", substitute.mPayPrice);
    substitute.mMall = substitute.getIntent().getIntExtra("FORM_MALL", substitute.mMall);
    substitute.issueInvoiceDetailBean = (IssueInvoiceDetailBean)substitute.getIntent().getSerializableExtra("INVOICE_DATA");
    substitute.isRecords = substitute.getIntent().getIntExtra("MALL_IS", substitute.isRecords);
    substitute.issued = substitute.getIntent().getIntExtra("isIssued", substitute.issued);
  }
}
