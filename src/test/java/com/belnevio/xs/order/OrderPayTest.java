/*
 * Drives the order confirm page and the pay page under Robolectric, using the shared DB from
 * FoodCartTest. The static helpers build on each other. address seeds a delivery address.
 * confirmPage puts one dish in the cart and checks out to a priced confirm page. payPage then
 * places the order and waits for the wallet's answer. Each test picks a pay method on that page
 * and asserts on the member's last order in DB: status 0 right after placing, 2 once paid. Each
 * helper touches DB only inside synchronized (DB).
 */
package com.belnevio.xs.order;

import static com.belnevio.xs.order.FoodCartTest.DB;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belnevio.xs.R;
import com.belnevio.xs.Ui;
import com.belnevio.xs.ui.home.act.MainActivity;
import com.belnevio.xs.ui.home.act.MealDetailActivity;
import com.belnevio.xs.ui.order.act.ConfirmOrderActivity;
import com.belnevio.xs.ui.order.act.OrderDetailActivity;
import com.belnevio.xs.ui.order.act.PayOrderActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Collections;

import standin.server.Db;

/** The confirm page and paying the order, from the cart's check-out. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class OrderPayTest {

    @After
    public void stopTimers() {
        // Runs after each test, so timers a page started in one test end before the next test
        // begins.
        FoodCartTest.endTimers();
    }


    /** A delivery address of the member about 600 m from store 1. */
    static JsonObject address(String phone, String name) {
        // The lock makes the new id and the add to DB.addresses happen together. The phone must
        // already belong to a registered user, since its id is read straight off userByMobile.
        synchronized (DB) {
            JsonObject a = new JsonObject();
            a.addProperty("id", DB.nextId());
            a.addProperty("memberId", DB.userByMobile(phone).id);
            a.addProperty("userName", name);
            a.addProperty("mobile", phone);
            a.addProperty("sex", 1);
            a.addProperty("province", "广东省");
            a.addProperty("city", "深圳市");
            a.addProperty("area", "罗湖区");
            a.addProperty("detailed", "东门中路1号");
            a.addProperty("doorplate", "101室");
            a.addProperty("latitude", "22.5460");
            a.addProperty("longitude", "114.1200");
            // Once the address is in DB.addresses, the confirm page can show its name, which
            // confirmPage waits for.
            DB.addresses.add(a);
            return a;
        }
    }

    /** From the cart tab to the confirm page, with 红烧牛肉面 大碗 不辣 (28 + packing 1, delivery 4) in the cart. */
    static ConfirmOrderActivity confirmPage(String phone) {
        // registered returns the phone it registered, so the member exists before address looks
        // them up.
        address(FoodCartTest.registered(phone), "张三");
        FoodCartTest.inCart(phone, 101, 1011, 1, "5011");
        MainActivity main = FoodCartTest.cartTab(phone);
        // Check-out is tapped only after the dish is on screen, so the tap never lands on a cart
        // that is still loading.
        Ui.waitFor("the cart", () -> FoodCartTest.cartShows(main, "红烧牛肉面"));
        Ui.tap(main, R.id.to_settlement);
        ConfirmOrderActivity confirm = FoodCartTest.next(ConfirmOrderActivity.class);
        // Both must hold: the name proves the address arrived, and the total must read exactly
        // "33", so a total shown as "33.00" would make this wait time out.
        Ui.waitFor("the priced order", () -> Ui.shows(confirm, "张三") && total(confirm).equals("33"));
        // the address's answer asks for the prices again; a choice is made once that is back
        Ui.waitForAnswers("the prices for the address");
        return confirm;
    }

    /**
     * Returns the label's text as shown, without parsing, so callers compare strings.
     */
    static String total(Activity confirm) {
        return ((TextView) confirm.findViewById(R.id.preferential_tips_3)).getText().toString();
    }

    /**
     * Keeps the last matching order in the iteration order of DB.orders.values(), and returns null
     * when the member has no order.
     */
    static JsonObject lastOrder(String phone) {
        synchronized (DB) {
            JsonObject last = null;
            for (JsonObject o : DB.orders.values()) if (o.get("memberId").getAsInt() == DB.userByMobile(phone).id) last = o;
            return last;
        }
    }

    /** The unpaid order of confirmPage placed; the pay page. */
    static PayOrderActivity payPage(String phone) {
        ConfirmOrderActivity confirm = confirmPage(phone);
        // Tapping this places the unpaid order, which is why lastOrder finds it from here on.
        Ui.tap(confirm, R.id.pay_immediately);
        PayOrderActivity pay = FoodCartTest.next(PayOrderActivity.class);
        Ui.waitFor("the amount", () -> Ui.shows(pay, "33"));
        // the wallet's answer picks the default method again, so a choice is made after it
        Ui.waitFor("the wallet", () -> ((TextView) pay.findViewById(R.id.pay_order_icon_tips_1)).length() > 0);
        return pay;
    }

    /** Taps as a user would, a moment after the last tap (the page drops taps 500 ms apart or less). */
    static void tap(Activity a, int id) {
        // 600 ms clears the page's 500 ms window, so no tap made through this helper is dropped as
        // a repeat.
        Ui.idleFor(600);
        Ui.tap(a, id);
    }

    static String md5(String s) throws Exception {
        // BigInteger(1, …) reads the digest as positive, and %032x pads it with leading zeros, so
        // the result is always 32 lowercase hex digits.
        return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"))));
    }

    static void typePassword(String digits) {
        // A one-element array lets the wait's lambda hand back the input field it found.
        EditText[] input = new EditText[1];
        // a wait spinner of another answer may show over it
        Ui.waitFor("the password dialog", () -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing()
                && (input[0] = d.findViewById(R.id.input_password)) != null));
        // Nothing is tapped after typing; the callers simply wait for the outcome that the typed
        // digits lead to.
        input[0].setText(digits);
        // Lets the looper run 200 ms so the typed text is handled before the caller's next wait.
        Ui.idleFor(200);
    }

    static int status(String phone) {
        synchronized (DB) {
            // Assumes the member has an order; a null from lastOrder fails here.
            return lastOrder(phone).get("status").getAsInt();
        }
    }

    @Test
    public void placeOrderReachesThePayPage() {
        PayOrderActivity pay = payPage("13900000811");
        JsonObject o = lastOrder("13900000811");
        assertEquals(0, o.get("status").getAsInt());
        assertEquals(33, o.get("payPrice").getAsDouble(), 0.001);
        assertEquals("大碗", o.getAsJsonArray("goodsOrderItemList").get(0).getAsJsonObject().get("specName").getAsString());
        // Placing the order must also empty this member's lines from DB.cart.
        assertTrue("the ordered lines left the cart", DB.cart.stream().noneMatch(l -> l.memberId == o.get("memberId").getAsInt()));
    }

    @Test
    public void walletPaysWithThePasswordAndRefusesAWrongOne() throws Exception {
        String phone = FoodCartTest.registered("13900000812");
        synchronized (DB) {
            Db.User u = DB.userByMobile(phone);
            u.balance = 100;
            // The wallet password is stored as the uppercased MD5 of (uppercased MD5 of the digits
            // plus a fixed suffix). The wrong try with 135790 therefore cannot match.
            u.payPassword = md5(md5("246810").toUpperCase() + "tsxs@df").toUpperCase();
        }
        PayOrderActivity pay = payPage(phone);
        Ui.waitFor("the balance", () -> Ui.shows(pay, "100"));
        // The first icon picks the balance, as the drop from 100 to 67 below shows.
        tap(pay, R.id.pay_order_icon_iv_1);
        tap(pay, R.id.pay_order_ok);
        typePassword("135790");
        Ui.waitFor("the refusal", () -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused password leaves the order at status 0 and the balance at 100.
        assertEquals(0, status(phone));
        assertEquals(100, DB.userByMobile(phone).balance, 0.001);
        // Lets the refusal settle before the second try, so that try starts from a fresh dialog.
        Ui.idleFor(1000);
        tap(pay, R.id.pay_order_ok);
        typePassword("246810");
        Ui.waitFor("paid", () -> status(phone) == 2);
        // 100 − 33 = 67.
        assertEquals(67, DB.userByMobile(phone).balance, 0.001);
        // the page shows its wait for 2 s, then the order
        Ui.waitFor("the success", () -> {
            Ui.idleFor(100);
            return pay.isFinishing();
        });
        assertEquals(pay.getString(R.string.pay_success), ShadowToast.getTextOfLatestToast());
        // After success the page finishes and opens the order's detail page.
        FoodCartTest.next(OrderDetailActivity.class);
    }

    @Test
    public void storedValueCardPaysWithItsOwnPassword() throws Exception {
        String phone = FoodCartTest.registered("13900000813");
        Db.MerryCard card = new Db.MerryCard();
        card.balance = 50;
        // Unlike the wallet, the card password is a single lowercase MD5 of the digits plus its
        // own suffix.
        card.payPassword = md5("864200cnbbx");
        synchronized (DB) {
            DB.merryCards.put(DB.userByMobile(phone).id, card);
        }
        PayOrderActivity pay = payPage(phone);
        tap(pay, R.id.pay_order_icon_iv_2);
        tap(pay, R.id.pay_order_ok);
        typePassword("864200");
        Ui.waitFor("paid", () -> status(phone) == 2);
        // card is the same object put into DB.merryCards, so its balance can be read directly: 50
        // − 33 = 17.
        assertEquals(17, card.balance, 0.001);
        assertEquals(4, lastOrder(phone).get("payType").getAsInt());
    }

    @Test
    public void alipayAndWechatLeaveTheOrderUnpaid() {
        String phone = "13900000814";
        PayOrderActivity pay = payPage(phone);
        // The fourth icon ends with the cancel toast, and the third (tapped below) leaves the page
        // open after 3 s. Neither one changes the status.
        tap(pay, R.id.pay_order_icon_iv_4);
        tap(pay, R.id.pay_order_ok);
        Ui.waitFor("the cancelled payment", () -> pay.getString(R.string.pay_cancel).equals(ShadowToast.getTextOfLatestToast()));
        Ui.idleFor(1000);
        tap(pay, R.id.pay_order_icon_iv_3);
        tap(pay, R.id.pay_order_ok);
        Ui.idleFor(3000);
        assertEquals(0, status(phone));
        assertTrue(!pay.isFinishing());
    }

    @Test
    public void buyNowCarriesTheTastesToTheOrder() {
        String phone = FoodCartTest.registered("13900000815");
        address(phone, "李四");
        FoodCartTest.startLoggedIn(phone);
        // KEY 101 is the same dish id that confirmPage puts in the cart.
        ARouter.getInstance().build("/home/meal_detail_path").withInt("KEY", 101).navigation();
        MealDetailActivity dish = FoodCartTest.next(MealDetailActivity.class);
        Ui.waitFor("the dish", () -> Ui.shows(dish, "微辣"));
        FoodCartTest.text(dish.getWindow().getDecorView(), "\0大碗").performClick();
        // the taste cell, not the dish's label of the same text
        ViewGroup grid = (ViewGroup) FoodCartTest.row(dish.getWindow().getDecorView(), "特辣").getParent();
        for (int i = 0; i < grid.getChildCount(); i++) {
            // Only a cell whose texts are exactly the one taste name is clicked. The click goes to
            // its tab_select_tv.
            if (Ui.texts(grid.getChildAt(i)).equals(Collections.singletonList("微辣"))) grid.getChildAt(i).findViewById(R.id.tab_select_tv).performClick();
        }
        for (int shown = 0; shown < 2; shown++) { // closed and shown again, it sends the tableware once
            // On the second pass the first dialog is closed with back before buying again.
            if (shown > 0) ShadowDialog.getLatestDialog().onBackPressed();
            tap(dish, R.id.tv_immediate_purchase);
            Ui.waitFor("rice and tableware", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                    && ShadowDialog.getLatestDialog().findViewById(R.id.bt_sure) != null);
        }
        // the tableware shows the one it sends, and its + counts from there
        TextView num = ShadowDialog.getLatestDialog().findViewById(R.id.tableware_num);
        assertEquals("1", num.getText().toString());
        // The + starts from the 1 already sent, so one click gives 2.
        ShadowDialog.getLatestDialog().findViewById(R.id.tableware_add).performClick();
        Ui.idleFor(100);
        assertEquals("2", num.getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_sure).performClick();
        ConfirmOrderActivity confirm = FoodCartTest.next(ConfirmOrderActivity.class);
        // 28 + packing 1 + tableware 2 × 1 + delivery 4
        Ui.waitFor("the priced order", () -> Ui.shows(confirm, "李四") && total(confirm).equals("35"));
        tap(confirm, R.id.pay_immediately);
        FoodCartTest.next(PayOrderActivity.class);
        JsonObject item = lastOrder(phone).getAsJsonArray("goodsOrderItemList").get(0).getAsJsonObject();
        // The taste chosen on the dish page must reach the order line.
        assertEquals("微辣", item.get("tasteName").getAsString());
        assertEquals(35, lastOrder(phone).get("payPrice").getAsDouble(), 0.001);
    }

    @Test
    public void leavingIsAskedAndTheTimeOutLeadsToTheOrder() {
        PayOrderActivity pay = payPage("13900000816");
        // The back key goes straight to onKeyDown, as a hardware press would, and the page asks
        // before leaving.
        pay.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Ui.waitFor("the leave dialog", () -> ShadowDialog.getLatestDialog().findViewById(R.id.continue_to_pay) != null);
        // Waits past the tap guard before clicking continue.
        Ui.idleFor(600);
        ShadowDialog.getLatestDialog().findViewById(R.id.continue_to_pay).performClick();
        assertTrue(!pay.isFinishing());
        // the order waits 15 minutes for payment
        Ui.idleFor(15 * 60000L + 1000);
        Ui.waitFor("the time-out dialog", () -> ShadowDialog.getLatestDialog().findViewById(R.id.reissue_the_order) != null);
        // Reissuing closes the pay page and opens the order's detail page.
        ShadowDialog.getLatestDialog().findViewById(R.id.reissue_the_order).performClick();
        assertTrue(pay.isFinishing());
        FoodCartTest.next(OrderDetailActivity.class);
    }

    /** The payment part of a top-up: only the billing hosts can pay it, so the balance stays. */
    @Test
    public void topUpGoesOnlyThroughTheBillingHosts() {
        String phone = FoodCartTest.registered("13900000817");
        FoodCartTest.startLoggedIn(phone);
        double before = DB.userByMobile(phone).balance;
        // Opens the pay page for a top-up of 100 instead of for an order.
        ARouter.getInstance().build("/order/pay_order").withDouble("KEY", 100).withInt("VP_CHARGE_MONEY_ID", 1).navigation();
        PayOrderActivity pay = FoodCartTest.next(PayOrderActivity.class);
        Ui.waitFor("the amount", () -> Ui.shows(pay, "100"));
        tap(pay, R.id.pay_order_icon_iv_1);
        tap(pay, R.id.pay_order_ok);
        Ui.idleFor(1000);
        // Choosing the wallet for a top-up does not finish the page.
        assertTrue("the wallet does not top itself up", !pay.isFinishing());
        tap(pay, R.id.pay_order_icon_iv_4);
        tap(pay, R.id.pay_order_ok);
        Ui.waitFor("the cancelled payment", () -> pay.getString(R.string.pay_cancel).equals(ShadowToast.getTextOfLatestToast()));
        // Neither method changed the balance read before the page opened.
        assertEquals(before, DB.userByMobile(phone).balance, 0.001);
    }
}
