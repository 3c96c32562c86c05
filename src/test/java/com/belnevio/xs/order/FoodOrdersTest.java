/*
 * Drives the food-order screens end to end under Robolectric against a test server reached over
 * HTTP, whose shared DB (imported from FoodCartTest) the tests both seed and inspect. order()
 * builds an order the way the app would: it registers the member, adds an address once, tops up
 * the balance, fills the cart, then posts the generate and pay requests through post().
 * completed() then moves the order on with OrderApi. orderList() and detail() open the screens
 * through ARouter and wait for rows, and tap() idles before each tap. Direct writes to DB from the
 * test thread sit inside synchronized (DB), and each test uses its own phone number so their
 * orders never mix.
 */
package com.belnevio.xs.order;

import static com.belnevio.xs.order.FoodCartTest.DB;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.belnevio.xs.R;
import com.belnevio.xs.TestApp;
import com.belnevio.xs.Ui;
import com.belnevio.xs.ui.invoice.act.FillInvoiceInformationActivity;
import com.belnevio.xs.ui.invoice.act.InvoiceProgressActivity;
import com.belnevio.xs.ui.order.act.AfterSaleProgressActivity;
import com.belnevio.xs.ui.order.act.ApplyAfterSaleActivity;
import com.belnevio.xs.ui.order.act.LogisticsInformationActivity;
import com.belnevio.xs.ui.order.act.OrderDetailActivity;
import com.belnevio.xs.ui.order.act.OrderEvaluateActivity;
import com.belnevio.xs.ui.order.act.OrderListActivity;
import com.belnevio.xs.ui.order.act.PayOrderActivity;
import com.belnevio.xs.utils.dialog.InvoiceDialog;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

import javax.imageio.ImageIO;

import standin.server.Db;
import standin.server.OrderApi;

/** Food orders after check-out: the list by tab, the detail, cancelling, deleting, tracking, contact. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class FoodOrdersTest {
    static {
        // Runs once when the class loads, before any test method or helper here executes.
        TestApp.routeOssHere();
    }


    /**
     * JUnit calls this after every test in the class, whether it passed or failed.
     */
    @After
    public void stopTimers() {
        FoodCartTest.endTimers();
    }

    /** A request to the server as the member's app would send it (the orders the app makes). */
    static JsonObject post(String phone, String path, String body) throws Exception {
        // A fresh token is minted on every call, and userByMobile must find the member, so order()
        // registers the phone before its first post.
        String token;
        synchronized (DB) {
            token = DB.newToken(DB.userByMobile(phone));
        }
        // The path is appended as it is, so callers pass paths without a leading slash.
        HttpURLConnection c = (HttpURLConnection) new URL(TestApp.SERVER.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setRequestProperty("token", token);
        c.setRequestProperty("Content-Type", "application/json");
        // Without setDoOutput the connection refuses getOutputStream, and the JSON body could not
        // be sent.
        c.setDoOutput(true);
        // Try-with-resources closes the stream, which completes the body before the reply is read.
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes("UTF-8"));
        }
        // The "\A" delimiter matches only at the start of input, so next() returns the whole body
        // as one token; an HTTP error status makes getInputStream throw instead.
        JsonObject r = new JsonParser().parse(new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next()).getAsJsonObject();
        // The assertion message is the full reply, so a failing request shows what the server
        // answered.
        assertEquals(r.toString(), "0", r.get("code").getAsString());
        return r;
    }

    /** A paid order, accepted and delivered. */
    static String completed(String phone) throws Exception {
        // The order is paid first, and then it is accepted and delivered in that order under one
        // lock, so the app never sees it half-advanced.
        String no = order(phone, true);
        synchronized (DB) {
            OrderApi.storeAccepts(DB, no);
            OrderApi.delivered(DB, no);
        }
        return no;
    }

    /** An order of 红烧牛肉面 小碗 (22 + packing 1 + delivery 4) placed from the cart, and paid from the balance when asked. */
    static String order(String phone, boolean paid) throws Exception {
        // With one portion, the balance is raised by 27, exactly what the order costs.
        return order(phone, paid, 1);
    }

    /** The same with num portions (each 22 + packing 1). */
    static String order(String phone, boolean paid, int num) throws Exception {
        // Registration comes first because post() looks the member up by mobile to mint its token.
        FoodCartTest.registered(phone);
        synchronized (DB) {
            // Adds an address only the first time for a phone, so listByTabWithPaging's 21 orders
            // all share one address.
            if (DB.addresses.stream().noneMatch(a -> a.get("mobile").getAsString().equals(phone))) OrderPayTest.address(phone, "王五");
            // Tops up exactly the amount due: 23 per portion (22 plus packing 1) plus one delivery
            // fee of 4. For example, num 2 gives 2×23+4 = 50, the ¥50 the after-sale tab later
            // shows. An unpaid order adds nothing, so it can't be paid from the balance by
            // accident.
            DB.userByMobile(phone).balance += paid ? 23 * num + 4 : 0;
        }
        // Dish 101 is the foodId the evaluation test later expects in the saved review.
        FoodCartTest.inCart(phone, 101, 1012, num, "5011");
        // Takes the first address for the phone, which the step above guarantees exists.
        String addressId = DB.addresses.stream().filter(a -> a.get("mobile").getAsString().equals(phone)).findFirst().get().get("id").getAsString();
        // storeId "1" is the storeId the evaluation test later reads back from the saved review.
        String no = post(phone, "goodsOrder/generate/dishes/order", "{\"storeId\":\"1\",\"addressId\":\"" + addressId + "\",\"tableware\":\"0\"}")
                .getAsJsonObject("data").get("orderNo").getAsString();
        // Paying takes two requests in order: one makes a pay record for the order with payType 2,
        // and the other pays that record from the balance. post() asserts code 0 on each, so a
        // short balance fails here.
        if (paid) {
            String record = post(phone, "payRecord/generate/payRecord", "{\"orderNo\":\"" + no + "\",\"payType\":\"2\"}")
                    .getAsJsonObject("data").get("payRecordNo").getAsString();
            post(phone, "payRecord/pay/balance/" + record, "{\"payType\":\"2\"}");
        }
        return no;
    }

    /**
     * Collects depth-first every RecyclerView at or under v, v included. This lets tests find tab
     * lists and dialog lists that have no known id.
     */
    static List<RecyclerView> lists(View v) {
        List<RecyclerView> out = new ArrayList<>();
        if (v instanceof RecyclerView) out.add((RecyclerView) v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(lists(((ViewGroup) v).getChildAt(i)));
        return out;
    }

    /**
     * The lock is held only for the lookup. Callers read fields afterwards and usually poll them
     * with Ui.waitFor while the app's requests land.
     */
    static JsonObject get(String orderNo) {
        synchronized (DB) {
            return DB.orders.get(orderNo);
        }
    }

    /**
     * Logs in, then routes to the order list with KEY 0. In listByTabWithPaging that opens the tab
     * holding every order (21 rows there), and the other tabs are reached by clicking their
     * labels.
     */
    static OrderListActivity orderList(String phone) {
        FoodCartTest.startLoggedIn(phone);
        ARouter.getInstance().build("/order/ORDER_LIST").withInt("KEY", 0).navigation();
        return FoodCartTest.next(OrderListActivity.class);
    }

    /**
     * Every order placed here has the same dish, so rows are found by its name. The wait for
     * orderNo on the page confirms the right detail opened.
     */
    static OrderDetailActivity detail(String phone, String orderNo) {
        OrderListActivity list = orderList(phone);
        Ui.waitFor("the order in the list", () -> FoodCartTest.text(list.getWindow().getDecorView(), "红烧牛肉面") != null);
        FoodCartTest.row(list.getWindow().getDecorView(), "红烧牛肉面").performClick();
        OrderDetailActivity d = FoodCartTest.next(OrderDetailActivity.class);
        Ui.waitFor("the detail", () -> Ui.shows(d, orderNo));
        return d;
    }

    @Test
    public void listByTabWithPaging() throws Exception {
        String phone = "13900000831";
        // One completed order with two portions (¥50), whose after-sale request then places it in
        // the after-sale tab.
        String done = order(phone, true, 2);
        synchronized (DB) {
            OrderApi.storeAccepts(DB, done);
            OrderApi.delivered(DB, done);
        }
        // The refund request needs the id of an order item, taken from the first entry of
        // goodsOrderItemList.
        String item = get(done).getAsJsonArray("goodsOrderItemList").get(0).getAsJsonObject().get("id").getAsString();
        post(phone, "refundOrder/generate/refundOrder", "{\"orderNo\":\"" + done + "\",\"refundType\":0,\"refundText\":\"菜品分量不足\","
                + "\"refundOrderItemList\":[{\"orderItemId\":\"" + item + "\"}]}");
        // Twenty unpaid orders plus the completed one make 21, one more than a first page holds.
        for (int i = 0; i < 20; i++) order(phone, false);
        OrderListActivity list = orderList(phone);
        View root = list.getWindow().getDecorView();
        Ui.waitFor("the first page", () -> Ui.shows(list, "待付款"));
        RecyclerView rows = (RecyclerView) FoodCartTest.row(root, "待付款").getParent();
        // The first page holds 20 rows.
        assertEquals(20, rows.getAdapter().getItemCount());
        // Scrolling far past the end, retried until it works, loads the next page; 21 = 20 unpaid
        // + 1 completed.
        Ui.waitFor("the next page", () -> {
            rows.scrollBy(0, 100000);
            return rows.getAdapter().getItemCount() == 21;
        });
        FoodCartTest.text(root, "\0已完成").performClick();
        // The completed tab's list must be a different RecyclerView from the first tab's, with a
        // single row that has the dish and no unpaid row.
        Ui.waitFor("the completed tab with the one completed order", () -> lists(root).stream().anyMatch(l -> l != rows && l.getAdapter() != null
                && l.getAdapter().getItemCount() == 1 && Ui.texts(l).contains("红烧牛肉面") && !Ui.texts(l).contains("待付款")));
        // the after-sale tab's row (its store name has no 外卖 badge) shows the order's amount and count of portions, as the other tabs do
        FoodCartTest.text(root, "\0退款/售后").performClick();
        // ¥50 is 2×(22+1)+4 and 共2件 counts the two portions, so the after-sale row reports the
        // whole order.
        Ui.waitFor("the after-sale tab", () -> lists(root).stream().anyMatch(l -> l.getAdapter() != null && l.getAdapter().getItemCount() == 1
                && Ui.texts(l).contains("东门店") && Ui.texts(l).contains("¥50") && Ui.texts(l).contains("共2件")));
    }

    @Test
    public void detailShowsTheOrderItsTrackAndContacts() throws Exception {
        String phone = "13900000832";
        // Paid and accepted but not delivered, so the detail is still in progress.
        String no = order(phone, true);
        synchronized (DB) {
            OrderApi.storeAccepts(DB, no);
        }
        OrderDetailActivity d = detail(phone, no);
        // 27 is 22 + packing 1 + delivery 4.
        Ui.waitFor("the goods and money", () -> Ui.shows(d, "红烧牛肉面") && Ui.shows(d, "27") && Ui.shows(d, "王五"));
        // The tracking dialog's list has three entries, one each for placed, paid and accepted.
        tap(d, R.id.order_track_ll);
        // placed, paid, accepted
        Ui.waitFor("the tracking timeline", () -> ShadowDialog.getShownDialogs().stream().anyMatch(g -> g.isShowing()
                && lists(g.getWindow().getDecorView()).stream().anyMatch(l -> l.getAdapter() != null && l.getAdapter().getItemCount() == 3)));
        tap(d, R.id.tv_order_contact_us);
        // The contact button must start a dialer with the store's number, not place the call
        // itself.
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0755-82001111", dial.getDataString());
        // Copying puts the order number on the clipboard as the first clip item.
        tap(d, R.id.copy_order_num);
        ClipboardManager clip = (ClipboardManager) d.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(no, clip.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void theMapKeepsOneSetOfMarkersAcrossRefreshes() throws Exception {
        String phone = "13900000842";
        // Accepted with a rider on the way, so the map has customer, rider and store markers.
        String no = order(phone, true);
        synchronized (DB) {
            OrderApi.storeAccepts(DB, no);
            OrderApi.riderOnTheWay(DB, no);
        }
        OrderDetailActivity d = detail(phone, no);
        AMap map = ((MapView) d.findViewById(R.id.mapView)).getMap();
        Ui.waitFor("customer, rider and store on the map", () -> map.getMapScreenMarkers().size() == 3);
        // The first set is kept to notice when a refresh replaces or adds markers.
        List<Marker> first = map.getMapScreenMarkers();
        // the page reloads the delivery every 10 s
        Ui.waitFor("the next refresh", () -> {
            // Polls every 100 ms until the markers differ from the first set or grow past three.
            // The final check then shows a refresh replaced the old set rather than piling new
            // markers on top.
            Ui.idleFor(100);
            return !map.getMapScreenMarkers().containsAll(first) || map.getMapScreenMarkers().size() > 3;
        });
        assertEquals(3, map.getMapScreenMarkers().size());
    }

    @Test
    public void cancellingGivesThePaymentBack() throws Exception {
        String phone = "13900000833";
        // Paid, so the balance topped up to 27 was spent.
        String no = order(phone, true);
        OrderDetailActivity d = detail(phone, no);
        Ui.waitFor("the cancel button", () -> Ui.shows(d, "取消订单"));
        tap(d, R.id.tv_cancel_del_order);
        // Status 3 is the server's state after the cancel request.
        Ui.waitFor("cancelled on the server", () -> get(no).get("status").getAsInt() == 3);
        // The balance is back at 27, the whole payment; the 0.001 tolerance covers the double
        // comparison.
        assertEquals(27, DB.userByMobile(phone).balance, 0.001);
        Ui.waitFor("the detail shows it", () -> Ui.shows(d, "订单已取消") || Ui.shows(d, "已取消"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp") // a phone's height: the page scrolls
    public void deletingACompletedOrder() throws Exception {
        String phone = "13900000834";
        String no = completed(phone);
        OrderDetailActivity d = detail(phone, no);
        // three actions show (after-sale, evaluate, invoice): deleting is under "更多"
        Ui.waitFor("the more button", () -> Ui.shows(d, "更多"));
        // Opens the panel behind "更多", where deleting is offered.
        tap(d, R.id.order_bottom_more);
        // the title bar (shown once the page scrolls) goes back from the panel first, not from the page
        Ui.waitFor("the title bar", () -> { // scrolled again if the delivery answer hid it after a scroll
            // Scrolling to 0 and then to 400 makes a scroll change happen even when the page is
            // already at 400.
            d.findViewById(R.id.scrollView).scrollTo(0, 0);
            d.findViewById(R.id.scrollView).scrollTo(0, 400);
            return d.findViewById(R.id.title_bar).isShown();
        });
        ((ViewGroup) d.findViewById(R.id.title_bar)).getChildAt(0).performClick();
        assertEquals(View.GONE, d.findViewById(R.id.delete_order_fl).getVisibility());
        assertFalse(d.isFinishing());
        assertFalse(d.findViewById(R.id.tv_cancel_del_order_1).isShown());
        // Reopening the panel shows the delete action again with the label "删除订单".
        tap(d, R.id.order_bottom_more);
        assertTrue(d.findViewById(R.id.tv_cancel_del_order_1).isShown());
        assertEquals("删除订单", ((TextView) d.findViewById(R.id.tv_cancel_del_order_1)).getText().toString());
        tap(d, R.id.tv_cancel_del_order_1);
        // Deleting asks for confirmation first.
        FoodCartTest.confirm(d.getString(R.string.confirm));
        // The server marks the order with an isDelete field rather than removing it, so get(no)
        // still finds it.
        Ui.waitFor("deleted on the server", () -> get(no).has("isDelete"));
    }

    @Test
    public void payingFromTheDetail() throws Exception {
        String phone = "13900000835";
        // Unpaid, so the detail offers paying now.
        String no = order(phone, false);
        OrderDetailActivity d = detail(phone, no);
        tap(d, R.id.tv_order_paynow);
        PayOrderActivity pay = FoodCartTest.next(PayOrderActivity.class);
        // The pay page shows the order's 27.
        Ui.waitFor("the amount", () -> Ui.shows(pay, "27"));
    }

    /** The completed order's evaluation page, opened from its detail, with its dish scored. */
    private static OrderEvaluateActivity scored(String phone, String no, int stars) {
        // Only a completed order has an evaluate button, so callers pass the number from
        // completed().
        OrderDetailActivity d = detail(phone, no);
        Ui.waitFor("the evaluate button", () -> Ui.shows(d, "评价"));
        tap(d, R.id.tv_order_evaluation);
        OrderEvaluateActivity e = FoodCartTest.next(OrderEvaluateActivity.class);
        Ui.waitFor("the dish to score", () -> FoodCartTest.text(e.getWindow().getDecorView(), "红烧牛肉面") != null);
        ((RatingBar) FoodCartTest.row(e.getWindow().getDecorView(), "红烧牛肉面").findViewById(R.id.ratingBar)).setRating(stars);
        return e;
    }

    @Test
    public void evaluatingACompletedOrder() throws Exception {
        String phone = "13900000836";
        String no = completed(phone);
        OrderEvaluateActivity e = scored(phone, no, 5);
        // a pasted review longer than 50 characters is cut to 50
        ((EditText) e.findViewById(R.id.et_shop_evaluate)).setText(new String(new char[60]).replace('\0', '好'));
        // The field keeps only the first 50 characters.
        assertEquals(50, ((EditText) e.findViewById(R.id.et_shop_evaluate)).length());
        ((EditText) e.findViewById(R.id.et_shop_evaluate)).setText("面很筋道");
        // Choosing satisfied is saved as riderSatisfaction "1".
        tap(e, R.id.rb_satisfied);
        tap(e, R.id.bt_order_evaluation_submit);
        // commentStatus 1 on the order means the evaluation was received.
        Ui.waitFor("the evaluation on the server", () -> get(no).get("commentStatus").getAsInt() == 1);
        // kept among the reviews of the store and the dish
        JsonObject saved = DB.foodComments.get(DB.foodComments.size() - 1);
        assertEquals("面很筋道", saved.get("content").getAsString());
        JsonObject item = saved.getAsJsonArray("items").get(0).getAsJsonObject();
        // The food and store ids come from the cart and from the generate request (101 and "1"),
        // and the score is the 5 stars given.
        assertEquals(Arrays.asList("101", "1", "5"), Arrays.asList(item.get("foodId").getAsString(), item.get("storeId").getAsString(), item.get("score").getAsString()));
        assertEquals("1", saved.get("riderSatisfaction").getAsString());
    }

    /** Dishes scored, no rider choice tapped: the evaluation leaves the rider unrated, not dissatisfied. */
    @Test
    public void anEvaluationWithoutARiderChoiceLeavesTheRiderUnrated() throws Exception {
        String phone = "13900000843";
        String no = completed(phone);
        // Four stars are given, and no rider button is tapped before submitting.
        OrderEvaluateActivity e = scored(phone, no, 4);
        tap(e, R.id.bt_order_evaluation_submit);
        Ui.waitFor("the evaluation on the server", () -> get(no).get("commentStatus").getAsInt() == 1);
        // With no choice, the saved riderSatisfaction is "-1", not a dissatisfied value.
        assertEquals("-1", DB.foodComments.get(DB.foodComments.size() - 1).get("riderSatisfaction").getAsString());
    }

    @Test
    public void invoiceAskedFollowedAndRefused() throws Exception {
        String phone = "13900000837";
        String no = completed(phone);
        OrderDetailActivity d = detail(phone, no);
        // A completed order without an invoice offers "补开发票".
        Ui.waitFor("the invoice button", () -> Ui.shows(d, "补开发票"));
        tap(d, R.id.tv_invoice);
        FillInvoiceInformationActivity form = FoodCartTest.next(FillInvoiceInformationActivity.class);
        ((EditText) form.findViewById(R.id.et_name)).setText("王五");
        ((EditText) form.findViewById(R.id.et_email)).setText("wangwu@example.com");
        // Submitting the form shows an InvoiceDialog, and clicking text_confirm_cancel in it leads
        // on to InvoiceProgressActivity.
        tap(form, R.id.btn_submit);
        Ui.waitFor("the confirm dialog", () -> Ui.dialog(form, InvoiceDialog.class) != null);
        Ui.dialog(form, InvoiceDialog.class).getDialog().findViewById(R.id.text_confirm_cancel).performClick();
        InvoiceProgressActivity progress = FoodCartTest.next(InvoiceProgressActivity.class);
        JsonObject asked = get(no).getAsJsonObject("invoice");
        assertEquals("王五", asked.get("invoiceTitle").getAsString());
        // The amount asked for is the whole order, 27.
        assertEquals(27, asked.get("applyMoney").getAsDouble(), 0.001);
        Ui.waitFor("applying", () -> Ui.shows(progress, "王五"));
        // The type shown is "个人/非企业单位", the one used when no company is filled in.
        assertEquals("个人/非企业单位", ((TextView) progress.findViewById(R.id.tv_type)).getText().toString());
        synchronized (DB) {
            // The server finishes the request by refusing it with a reason, which the progress
            // page must then show.
            OrderApi.invoiceDone(DB, no, "抬头有误");
        }
        Ui.waitFor("the refusal and its reason", () -> Ui.shows(progress, "抬头有误"));
        // On the progress page, btn_submit opens the form again, still priced at ¥27.
        tap(progress, R.id.btn_submit);
        FillInvoiceInformationActivity again = FoodCartTest.next(FillInvoiceInformationActivity.class);
        assertEquals("¥27", ((TextView) again.findViewById(R.id.tv_order_price)).getText().toString());
        ((EditText) again.findViewById(R.id.et_name)).setText("王五个人");
        tap(again, R.id.btn_submit);
        Ui.waitFor("the confirm dialog", () -> Ui.dialog(again, InvoiceDialog.class) != null);
        Ui.dialog(again, InvoiceDialog.class).getDialog().findViewById(R.id.text_confirm_cancel).performClick();
        // Asking again sets the invoice back to status 0 with the new title.
        Ui.waitFor("asked again", () -> get(no).getAsJsonObject("invoice").get("status").getAsInt() == 0
                && get(no).getAsJsonObject("invoice").get("invoiceTitle").getAsString().equals("王五个人"));
        // The project name filled in for the request is "餐饮服务".
        assertEquals("餐饮服务", get(no).getAsJsonObject("invoice").get("projectName").getAsString());
    }

    @Test
    public void reapplyAfterARefusal() throws Exception {
        String phone = "13900000839";
        String no = completed(phone);
        String item = get(no).getAsJsonArray("goodsOrderItemList").get(0).getAsJsonObject().get("id").getAsString();
        // A first after-sale request is made by the app's API call, and its number is kept for
        // comparison.
        String first = post(phone, "refundOrder/generate/refundOrder", "{\"orderNo\":\"" + no + "\",\"refundType\":0,\"refundText\":\"菜品口味不佳\","
                + "\"refundOrderItemList\":[{\"orderItemId\":\"" + item + "\"}]}").getAsJsonObject("data").get("refundOrderNo").getAsString();
        synchronized (DB) {
            // The refusal and its reason are what make the detail offer "重新申请".
            OrderApi.refundRefused(DB, first, "已超出售后范围");
        }
        OrderDetailActivity d = detail(phone, no);
        Ui.waitFor("the re-apply button", () -> Ui.shows(d, "重新申请"));
        // Re-applying opens the apply page already filled with the earlier reason.
        tap(d, R.id.status_after_sale_progress);
        ApplyAfterSaleActivity apply = FoodCartTest.next(ApplyAfterSaleActivity.class);
        Ui.waitFor("the earlier application", () -> Ui.shows(apply, "菜品口味不佳"));
        tap(apply, R.id.tv_order_submit);
        FoodCartTest.next(AfterSaleProgressActivity.class);
        JsonObject again = DB.refunds.get(get(no).get("refundOrderNo").getAsString());
        // Re-applying reuses the refused request's number instead of creating a second request.
        assertEquals("the refused after-sale is applied anew", first, again.get("refundOrderNo").getAsString());
        // Only one refund record exists for the order.
        assertEquals(1, DB.refunds.values().stream().filter(r -> r.get("orderNo").getAsString().equals(no)).count());
        // The request's refundStatus is back to 0, while the order's refundStatus is 1.
        assertEquals(0, again.get("refundStatus").getAsInt());
        assertEquals(1, get(no).get("refundStatus").getAsInt());
    }

    @Test
    public void listActionsPayAndFollowAnAfterSale() throws Exception {
        String phone = "13900000840";
        // A completed order with an after-sale request, a second completed order, and one unpaid
        // order each produce one row state in the list.
        String no = completed(phone);
        String item = get(no).getAsJsonArray("goodsOrderItemList").get(0).getAsJsonObject().get("id").getAsString();
        post(phone, "refundOrder/generate/refundOrder", "{\"orderNo\":\"" + no + "\",\"refundType\":0,\"refundText\":\"菜品分量不足\","
                + "\"refundOrderItemList\":[{\"orderItemId\":\"" + item + "\"}]}");
        String done = completed(phone);
        order(phone, false);
        OrderListActivity list = orderList(phone);
        View root = list.getWindow().getDecorView();
        Ui.waitFor("the orders", () -> Ui.shows(list, "待付款") && Ui.shows(list, "售后处理中") && Ui.shows(list, "订单已完成"));
        // Row buttons are clicked directly, not through tap(), so the same 600 ms idle precedes
        // each of them.
        Ui.idleFor(600);
        // the after-sale row can withdraw it; the completed one applies for one
        assertEquals("撤销申请", ((TextView) FoodCartTest.row(root, "售后处理中").findViewById(R.id.tv_get)).getText().toString());
        assertTrue(FoodCartTest.row(root, "售后处理中").findViewById(R.id.tv_get).isShown());
        FoodCartTest.row(root, "订单已完成").findViewById(R.id.tv_after_sale).performClick();
        ApplyAfterSaleActivity apply = FoodCartTest.next(ApplyAfterSaleActivity.class);
        // Applying from the completed row passes that order's number as ORDER_ID.
        assertEquals(done, apply.getIntent().getStringExtra("ORDER_ID"));
        Ui.idleFor(600);
        FoodCartTest.row(root, "售后处理中").findViewById(R.id.tv_after_sale_progress).performClick();
        AfterSaleProgressActivity progress = FoodCartTest.next(AfterSaleProgressActivity.class);
        Ui.waitFor("the after-sale", () -> Ui.shows(progress, "菜品分量不足"));
        Ui.idleFor(600);
        // The unpaid row's pay button opens the pay page at 27.
        FoodCartTest.row(root, "待付款").findViewById(R.id.tv_pay).performClick();
        PayOrderActivity pay = FoodCartTest.next(PayOrderActivity.class);
        Ui.waitFor("the amount", () -> Ui.shows(pay, "27"));
    }

    @Test
    public void returnShipmentEntered() throws Exception {
        String phone = "13900000841";
        String no = completed(phone);
        String item = get(no).getAsJsonArray("goodsOrderItemList").get(0).getAsJsonObject().get("id").getAsString();
        String refundNo = post(phone, "refundOrder/generate/refundOrder", "{\"orderNo\":\"" + no + "\",\"refundType\":0,\"refundText\":\"送错菜品或漏送\","
                + "\"refundOrderItemList\":[{\"orderItemId\":\"" + item + "\"}]}").getAsJsonObject("data").get("refundOrderNo").getAsString();
        synchronized (DB) {
            // Asking for a return makes the progress page show the return address and the shipment
            // entry.
            OrderApi.returnAsked(DB, refundNo);
        }
        // A small temporary file with a .png name is enough for the picker and upload steps here.
        File picture = File.createTempFile("parcel", ".png");
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 4, 5, 6});
        // pickedFiles is static, so it is cleared before adding this file; files from an earlier
        // test would otherwise be picked too.
        PictureSelector.pickedFiles.clear();
        PictureSelector.pickedFiles.add(picture.getPath());
        OrderListActivity list = orderList(phone);
        Ui.waitFor("the after-sale", () -> Ui.shows(list, "售后处理中"));
        Ui.idleFor(600);
        FoodCartTest.row(list.getWindow().getDecorView(), "售后处理中").findViewById(R.id.tv_after_sale_progress).performClick();
        AfterSaleProgressActivity progress = FoodCartTest.next(AfterSaleProgressActivity.class);
        Ui.waitFor("the return address", () -> Ui.shows(progress, "罗湖区东门中路2008号"));
        tap(progress, R.id.after_sale_logistics_tv_2);
        LogisticsInformationActivity shipment = FoodCartTest.next(LogisticsInformationActivity.class);
        // The courier list is shown in a dialog.
        tap(shipment, R.id.tv_select);
        Ui.waitFor("the couriers", () -> ShadowDialog.getShownDialogs().stream().anyMatch(g -> g.isShowing()
                && FoodCartTest.text(g.getWindow().getDecorView(), "顺丰速运") != null));
        // Clicks the courier in whichever showing dialog lists it.
        for (android.app.Dialog g : ShadowDialog.getShownDialogs()) {
            if (g.isShowing() && FoodCartTest.text(g.getWindow().getDecorView(), "顺丰速运") != null) FoodCartTest.text(g.getWindow().getDecorView(), "顺丰速运").performClick();
        }
        ((EditText) shipment.findViewById(R.id.et_number)).setText("SF1234567890");
        ((EditText) shipment.findViewById(R.id.et_phone)).setText(phone);
        ((RecyclerView) shipment.findViewById(R.id.rv_pic)).getChildAt(0).findViewById(R.id.fiv).performClick();
        // After the pick, the picture list holds two items, the picked picture and the first cell.
        Ui.waitFor("the picture", () -> ((RecyclerView) shipment.findViewById(R.id.rv_pic)).getAdapter().getItemCount() == 2);
        tap(shipment, R.id.submit);
        Ui.waitFor("the shipment on the server", () -> DB.refunds.get(refundNo).has("refundOrderUserLogistics"));
        JsonObject sent = DB.refunds.get(refundNo).getAsJsonObject("refundOrderUserLogistics");
        assertEquals("顺丰速运", sent.get("logisticsCompany").getAsString());
        assertEquals("SF1234567890", sent.get("logisticsNo").getAsString());
        // One picture goes with the shipment.
        assertEquals(1, sent.getAsJsonArray("refundOrderUserLogisticsImagesList").size());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the picture's pixels as drawn
    public void refundWithAPictureThenWithdrawn() throws Exception {
        String phone = "13900000838";
        String no = completed(phone);
        File picture = File.createTempFile("refund", ".png");
        // a portrait picture: red, green, red from top to bottom
        BufferedImage tall = new BufferedImage(20, 60, BufferedImage.TYPE_INT_RGB);
        // Rows 0–19 and 40–59 are red, and rows 20–39 (y/20 == 1) are green.
        for (int y = 0; y < 60; y++) for (int x = 0; x < 20; x++) tall.setRGB(x, y, y / 20 == 1 ? 0x00ff00 : 0xff0000);
        ImageIO.write(tall, "png", picture);
        PictureSelector.pickedFiles.clear();
        PictureSelector.pickedFiles.add(picture.getPath());
        // The count of stored objects before the request, so the upload can be counted.
        int uploaded = DB.ossObjects.size();
        OrderDetailActivity d = detail(phone, no);
        Ui.waitFor("the after-sale button", () -> Ui.shows(d, "申请售后"));
        tap(d, R.id.tv_apply_for_after_sale);
        ApplyAfterSaleActivity apply = FoodCartTest.next(ApplyAfterSaleActivity.class);
        Ui.waitFor("the goods", () -> Ui.shows(apply, "红烧牛肉面"));
        // Applies for all of the order's goods, so the refund covers the whole 27.
        tap(apply, R.id.apply_after_sale_all);
        tap(apply, R.id.reason_for_refund);
        Ui.waitFor("the reasons", () -> ShadowDialog.getShownDialogs().stream().anyMatch(g -> g.isShowing()
                && FoodCartTest.text(g.getWindow().getDecorView(), "菜品分量不足") != null));
        // Picks the reason in whichever showing dialog lists it.
        for (android.app.Dialog g : ShadowDialog.getShownDialogs()) {
            if (g.isShowing() && FoodCartTest.text(g.getWindow().getDecorView(), "菜品分量不足") != null) {
                FoodCartTest.text(g.getWindow().getDecorView(), "菜品分量不足").performClick();
            }
        }
        ((RecyclerView) apply.findViewById(R.id.rv_pic)).getChildAt(0).findViewById(R.id.fiv).performClick();
        Ui.waitFor("the picture", () -> ((RecyclerView) apply.findViewById(R.id.rv_pic)).getAdapter().getItemCount() == 2);
        tap(apply, R.id.tv_order_submit);
        AfterSaleProgressActivity progress = FoodCartTest.next(AfterSaleProgressActivity.class);
        JsonObject refund = DB.refunds.get(get(no).get("refundOrderNo").getAsString());
        assertEquals("菜品分量不足", refund.get("refundText").getAsString());
        assertEquals(27, refund.get("refundPrice").getAsDouble(), 0.001);
        assertEquals(1, refund.getAsJsonArray("refundOrderCertificateList").size());
        // Exactly one object was stored for the one picture.
        assertEquals(uploaded + 1, DB.ossObjects.size());
        assertEquals(1, get(no).get("refundStatus").getAsInt());
        // its square thumbnail is cut from inside it: the green middle, no red
        Ui.waitFor("the picture", () -> progress.findViewById(R.id.reason_refund_iv) != null
                && ((ImageView) progress.findViewById(R.id.reason_refund_iv)).getDrawable() instanceof BitmapDrawable);
        Bitmap shown = ((BitmapDrawable) ((ImageView) progress.findViewById(R.id.reason_refund_iv)).getDrawable()).getBitmap();
        // A square cut from the middle of the 20×60 picture is its green 20×20 band, so a point
        // one eighth of the way down is green. Scaled down whole without cutting, the same point
        // would fall in the top red band.
        assertEquals(Color.GREEN, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 8));
        Ui.waitFor("the withdraw button", () -> Ui.shows(progress, "撤销申请"));
        // a user taps again when the page, still reloading, let the first tap pass
        Ui.waitFor("the withdraw question", () -> {
            tap(progress, R.id.cancel_tv);
            return ShadowDialog.getShownDialogs().stream().anyMatch(g -> g.isShowing()
                    && FoodCartTest.text(g.getWindow().getDecorView(), progress.getString(R.string.after_sale_progress_tips)) != null);
        });
        FoodCartTest.confirm(progress.getString(R.string.confirm));
        // Withdrawing sets the order's refundStatus back to 0.
        Ui.waitFor("withdrawn on the server", () -> get(no).get("refundStatus").getAsInt() == 0);
    }

    /**
     * Idles 600 ms before each tap so the work queued by the previous step runs first.
     */
    static void tap(android.app.Activity a, int id) {
        Ui.idleFor(600);
        Ui.tap(a, id);
    }
}
