/*
 * Registers the two routes of the "invoice" group. Each route is keyed by its path and lists its
 * extras with their TypeKind ordinals, so URI query parameters are converted to the listed types.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.belnevio.xs.ui.invoice.act.FillInvoiceInformationActivity;
import com.belnevio.xs.ui.invoice.act.InvoiceProgressActivity;

import java.util.Map;

public class ARouter$$Group$$invoice implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Ordinal 7 makes CODE a double on this route, while the progress route declares CODE as a
    // String (8). A caller must send the type the target route lists.
    atlas.put("/invoice/fillinvoiceinformation", RouteMeta.build(RouteType.ACTIVITY, FillInvoiceInformationActivity.class, "/invoice/fillinvoiceinformation", "invoice", new java.util.HashMap<String, Integer>(){{put("isIssued", 3); put("CODE", 7); put("MALL_IS", 3); put("FORM_MALL", 3); put("INVOICE_DATA", 9); put("KEY", 8); }}, -1, Integer.MIN_VALUE));
    // isIssued, MALL_IS, FORM_MALL and invoice_come are ints (3), and IS_INVOICE_SUCCESS is
    // Serializable (9).
    atlas.put("/invoice/progress", RouteMeta.build(RouteType.ACTIVITY, InvoiceProgressActivity.class, "/invoice/progress", "invoice", new java.util.HashMap<String, Integer>(){{put("isIssued", 3); put("CODE", 8); put("IS_INVOICE_SUCCESS", 9); put("MALL_IS", 3); put("FORM_MALL", 3); put("invoice_come", 3); }}, -1, Integer.MIN_VALUE));
  }
}
