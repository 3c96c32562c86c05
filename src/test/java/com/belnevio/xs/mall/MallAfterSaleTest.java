/*
 * Each test builds a member's order straight on the server through Mall.ordered, or adds an
 * after-sale through Mall.post, then drives the order detail page and the pages it starts. The
 * shop's side is played through Mall.SHOP (agreeRefund, refuseRefund). Results are checked in the
 * server's own records, read with Mall.order and Mall.SHOP.refunds, rather than only on screen.
 * The @After settle lets each test's requests finish before the next test's app starts.
 */
package com.belnevio.xs.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.belnevio.xs.R;
import com.belnevio.xs.Ui;
import com.belnevio.xs.ui.invoice.act.FillInvoiceInformationActivity;
import com.belnevio.xs.ui.invoice.act.InvoiceProgressActivity;
import com.belnevio.xs.ui.mall.act.MallApplyAfterSaleActivity;
import com.belnevio.xs.ui.mall.act.MallOrderDetailActivity;
import com.belnevio.xs.ui.mall.act.MallOrderEvaluateActivity;
import com.belnevio.xs.ui.order.act.AfterSaleProgressActivity;
import com.belnevio.xs.ui.order.act.OrderListActivity;
import com.belnevio.xs.utils.dialog.InvoiceDialog;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.server.Db;

/** Evaluate, apply for an after-sale, withdraw, reapply, progress, delete, invoice. */
@RunWith(RobolectricTestRunner.class)
public class MallAfterSaleTest {

    @After
    public void settle() {
        // Without this wait, a late reply from this test could land in the next test's app.
        Mall.settle();
    }

    /** The after-sale page: every goods, a reason, the treatment mode, submit; returns the progress page's intent. */
    static Intent applyAll(MallApplyAfterSaleActivity apply, String mode) {
        // The goods name shows only once the order's items have loaded, so the taps below have
        // rows to act on.
        Mall.expect(apply, "手工牛肉酱");
        Ui.tap(apply, R.id.apply_after_sale_all);
        Ui.tap(apply, R.id.tv_mall_return);
        Ui.tap(apply, R.id.reason_for_refund);
        // The reason and the treatment mode are each picked from a dialog, so Mall.answer waits
        // for that dialog and taps its text.
        Mall.answer("商品质量问题");
        Ui.tap(apply, R.id.tv_treatment_mode);
        Mall.answer(mode);
        Ui.tap(apply, R.id.tv_order_submit);
        // Submitting starts the progress page without opening it; callers either build it from
        // this intent or only compare its extras.
        return Mall.started();
    }

    @Test
    public void completedOrderEvaluated() {
        Db.User u = Mall.member("13700005001");
        // Status 10 is a received order, the state in which the detail page offers 评价.
        String no = Mall.ordered(u, 112, 1, 10);
        MallOrderDetailActivity d = Mall.orderPage(no, "评价");
        Mall.tapText(d, "评价");
        MallOrderEvaluateActivity e = Mall.follow(MallOrderEvaluateActivity.class);
        ((TextView) e.findViewById(R.id.et_evaluation)).setText("四百克装很实惠");
        Ui.tap(e, R.id.submit);
        Ui.waitFor("posted", () -> "提交成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // No score is set on the form, yet the review read back below carries score 5.
        assertEquals(1, Mall.order(no).get("commentStatus").getAsInt());
        JsonObject review = Mall.post("order/comment/searchPage", "{\"goodsId\":\"1\",\"score\":\"4\",\"page\":\"1\",\"pageSize\":\"20\"}")
                .getAsJsonObject("data").getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("四百克装很实惠", review.get("text").getAsString());
        assertEquals(5, review.get("score").getAsInt());
    }

    @Test
    public void afterSaleAppliedForAPaidOrder() {
        Db.User u = Mall.member("13700005002");
        // Two of SKU 111, paid but not shipped, so 申请售后 is offered while the order is still open.
        String no = Mall.ordered(u, 111, 2, 1);
        MallOrderDetailActivity d = Mall.orderPage(no, "申请售后");
        Mall.tapText(d, "申请售后");
        Intent progress = applyAll(Mall.follow(MallApplyAfterSaleActivity.class), "仅退款");
        // The order keeps the number of its refund record, and that record is looked up in the
        // shop's refund map.
        JsonObject o = Mall.order(no), refund = Mall.SHOP.refunds.get(o.get("refundOrderNo").getAsString());
        assertEquals(1, o.get("refundStatus").getAsInt());
        assertEquals("商品质量问题", refund.get("refundText").getAsString());
        // The mode 仅退款 is stored as refundType 0; 退货退款 in the reapply test is stored as 1.
        assertEquals(0, refund.get("refundType").getAsInt());
        // The refund covers every goods: two of SKU 111 make 79.8, so each costs 39.9.
        assertEquals(79.8, refund.get("refundPrice").getAsDouble(), 0.001);
        assertEquals(o.get("refundOrderNo").getAsString(), progress.getStringExtra("REFUND_NO"));
        // the shop agrees: the progress page tells so, with neither withdraw nor reapply
        Mall.SHOP.agreeRefund(no);
        AfterSaleProgressActivity page = Robolectric.buildActivity(AfterSaleProgressActivity.class, progress).setup().get();
        Mall.expect(page, "退款成功", "退款将按原支付方式退回");
        assertFalse(Ui.shows(page, "重新申请") || Ui.shows(page, "撤销申请"));
    }

    @Test
    public void afterSaleWithdrawnAndItsProgressOpened() {
        Db.User u = Mall.member("13700005003");
        String no = Mall.ordered(u, 111, 1, 10);
        // The after-sale is made through the API rather than the page, with only the order's first
        // item id, so the test starts from a pending after-sale.
        Mall.post("refundOrder/generate/refundOrder", "{\"orderNo\":\"" + no + "\",\"refundType\":0,\"refundText\":\"少发了一件\",\"refundOrderItemList\":[{\"orderItemId\":\""
                + Mall.order(no).getAsJsonArray("goodsOrderItemList").get(0).getAsJsonObject().get("id") + "\"}]}");
        MallOrderDetailActivity d = Mall.orderPage(no, "撤销申请", "售后进度");
        Mall.tapText(d, "售后进度");
        // The progress page is started, not opened, so it is built from this intent; its extras
        // must carry both the order and the refund numbers.
        Intent progress = Mall.started();
        assertEquals(no, progress.getStringExtra("ORDER_ID"));
        assertEquals(Mall.order(no).get("refundOrderNo").getAsString(), progress.getStringExtra("REFUND_NO"));
        AfterSaleProgressActivity page = Robolectric.buildActivity(AfterSaleProgressActivity.class, progress).setup().get();
        Mall.expect(page, "少发了一件", "等待商家审核", "撤销申请");
        // The withdraw button is tapped on the detail page d, not on the progress page, and the
        // server's refundStatus going back to 0 proves the withdrawal.
        Mall.tapText(d, "撤销申请");
        Mall.answer("确定");
        Ui.waitFor("withdrawn", () -> Mall.order(no).get("refundStatus").getAsInt() == 0);
        Mall.expect(d, "订单已完成", "申请售后");
    }

    @Test
    public void refusedAfterSaleShownAndReapplied() {
        Db.User u = Mall.member("13700005004");
        // Two portions of SKU 113 are what the after-sale tab must count as 共2件.
        String no = Mall.ordered(u, 113, 2, 10);
        Mall.post("refundOrder/generate/refundOrder", "{\"orderNo\":\"" + no + "\",\"refundType\":0,\"refundOrderItemList\":[{\"orderItemId\":\""
                + Mall.order(no).getAsJsonArray("goodsOrderItemList").get(0).getAsJsonObject().get("id") + "\"}]}");
        String first = Mall.order(no).get("refundOrderNo").getAsString();
        Mall.SHOP.refuseRefund(no);
        // The shop has refused by now, so the order list must offer 重新申请 on the row.
        OrderListActivity list = MallOrdersTest.orders();
        Mall.expect(list, "重新申请");
        // the after-sale tab counts portions, as 全部 does
        Ui.waitFor("the after-sale tab", () -> MallOrdersTest.page(list, 3).contains("共2件"));
        MallOrderDetailActivity d = Mall.orderPage(no, "商家已拒绝", "商家拒绝了您的售后申请", "重新申请");
        Mall.tapText(d, "重新申请");
        MallApplyAfterSaleActivity apply = Mall.follow(MallApplyAfterSaleActivity.class);
        applyAll(apply, "退货退款");
        assertEquals(1, Mall.order(no).get("refundStatus").getAsInt());
        // Reapplying reuses the refused refund record instead of making a new one: the number is
        // unchanged while its type becomes 1, from 退货退款.
        assertEquals("the refused after-sale is applied anew", first, Mall.order(no).get("refundOrderNo").getAsString());
        assertEquals(0, Mall.SHOP.refunds.get(first).get("refundStatus").getAsInt());
        assertEquals(1, Mall.SHOP.refunds.get(first).get("refundType").getAsInt());
    }

    @Test
    public void cancelledOrderDeleted() {
        Db.User u = Mall.member("13700005005");
        String no = Mall.ordered(u, 111, 1, 0);
        // A non-null body makes Mall.call send a POST, here with an empty body.
        Mall.post("goodsOrder/cancel/order/" + no, "");
        MallOrderDetailActivity d = Mall.orderPage(no, "订单已取消", "删除订单");
        Mall.tapText(d, "删除订单");
        Mall.answer("确定");
        // Both conditions are needed: the server marks the order deleted, and the detail page
        // closes itself.
        Ui.waitFor("deleted", () -> Mall.order(no).get("isDelete").getAsInt() == 1 && d.isFinishing());
    }

    @Test
    public void invoiceAskedForACompletedOrder() {
        Db.User u = Mall.member("13700005006");
        String no = Mall.ordered(u, 112, 1, 10);
        MallOrderDetailActivity d = Mall.orderPage(no, "订单已完成");
        // 补开发票 sits behind the bottom more button and shows only after it is tapped.
        Ui.tap(d, R.id.order_bottom_more);
        Mall.tapText(d, "补开发票");
        Intent invoice = Mall.started();
        assertEquals(no, invoice.getStringExtra("KEY"));
        // The order's amount goes with the invoice intent: one of SKU 112 gives 69.9.
        assertEquals(69.9, invoice.getDoubleExtra("CODE", 0), 0.001);
        // the form: a mall order's content is the user's to type
        FillInvoiceInformationActivity form = Robolectric.buildActivity(FillInvoiceInformationActivity.class, invoice).setup().get();
        ((EditText) form.findViewById(R.id.et_name)).setText("赵六");
        ((EditText) form.findViewById(R.id.et_content)).setText("食品");
        Ui.tap(form, R.id.btn_submit);
        Ui.waitFor("the confirm dialog", () -> Ui.dialog(form, InvoiceDialog.class) != null);
        // Tapping this view in the InvoiceDialog submits the form, and the invoice progress page
        // follows.
        Ui.dialog(form, InvoiceDialog.class).getDialog().findViewById(R.id.text_confirm_cancel).performClick();
        InvoiceProgressActivity progress = Mall.follow(InvoiceProgressActivity.class);
        Mall.expect(progress, "赵六", "商品明细");
        // The title typed on the form is read back from the server's invoice record.
        assertEquals("赵六", Mall.post("issue/invoice/queryInvoiceResult", "{\"orderNo\":\"" + no + "\"}")
                .getAsJsonObject("data").get("invoiceTitle").getAsString());
    }
}
