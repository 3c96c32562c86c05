/*
 * Drives the order confirm page, reached through OrderPayTest.confirmPage, and checks that each
 * choice made there reaches the order the server records. The choices are the delivery slot, the
 * meal card with its voucher, tableware with remarks, and the address. Each test changes one
 * choice and places the order through place, which taps pay and waits for the pay screen. It then
 * reads the stored order as JSON from OrderPayTest.lastOrder for the same phone. Each test uses
 * its own phone number, so every member and order is separate from the others.
 */
package com.belnevio.xs.order;

import static com.belnevio.xs.order.FoodCartTest.DB;
import static com.belnevio.xs.order.OrderPayTest.confirmPage;
import static com.belnevio.xs.order.OrderPayTest.lastOrder;
import static com.belnevio.xs.order.OrderPayTest.tap;
import static com.belnevio.xs.order.OrderPayTest.total;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belnevio.xs.R;
import com.belnevio.xs.Ui;
import com.belnevio.xs.ui.my.act.MyAddressActivity;
import com.belnevio.xs.ui.order.act.ConfirmOrderActivity;
import com.belnevio.xs.ui.order.act.PayOrderActivity;
import com.belnevio.xs.ui.order.act.RemarksTipsActivity;
import com.belnevio.xs.utils.dialog.SubscribeTimeFragment;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;

/** The confirm page's choices, each carried into the order placed. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class ConfirmPageTest {

    /**
     * Restarts the RxJava schedulers after each test so the confirm page's repeating work cannot
     * run into the next test.
     */
    @After
    public void stopTimers() {
        FoodCartTest.endTimers();
    }


    /**
     * Throws if no dialog has been shown yet, so callers first wait for
     * ShadowDialog.getLatestDialog() to be non-null.
     */
    static View dialogRoot() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /**
     * Only returns once PayOrderActivity has been started, so the order is read after the pay tap
     * has gone through; the phone picks which member's last order is read.
     */
    static JsonObject place(ConfirmOrderActivity confirm, String phone) {
        tap(confirm, R.id.pay_immediately);
        FoodCartTest.next(PayOrderActivity.class);
        return lastOrder(phone);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as drawn, so a line too long is seen
    public void deliveryTimeSlotSetsTheFee() {
        ConfirmOrderActivity confirm = confirmPage("13900000821");
        TextView when = confirm.findViewById(R.id.expected_delivery_tv);
        // getLineCount reflects real wrapping only under NATIVE graphics, so a delivery-time text
        // that wraps to two lines fails here.
        assertTrue("the delivery time reads on one line", when.isShown() && when.getLineCount() == 1);
        tap(confirm, R.id.expected_delivery_tv);
        // The picker is a dialog fragment shown asynchronously, so its window is only read once
        // Ui.dialog finds it.
        Ui.waitFor("the time picker", () -> Ui.dialog(confirm, SubscribeTimeFragment.class) != null);
        View picker = Ui.dialog(confirm, SubscribeTimeFragment.class).getDialog().getWindow().getDecorView();
        ((RecyclerView) picker.findViewById(R.id.rv_day)).getChildAt(1).performClick();
        ((RecyclerView) picker.findViewById(R.id.rv_hour)).scrollToPosition(22);
        // The day tap reloads the hour list, so the test waits until the 11:30 row is laid out
        // before tapping it.
        Ui.waitFor("tomorrow's slots", () -> FoodCartTest.text(picker.findViewById(R.id.rv_hour), "11:30") != null);
        FoodCartTest.row(picker.findViewById(R.id.rv_hour), "11:30").performClick();
        // 28 + packing 1 + the 11:00-13:00 slot's delivery fee 6
        Ui.waitFor("the slot's fee", () -> total(confirm).equals("35"));
        JsonObject o = place(confirm, "13900000821");
        // 86400000 ms is one day, so this is tomorrow's date in the default time zone, matching
        // the second day tab tapped above.
        String tomorrow = new SimpleDateFormat("yyyy-MM-dd").format(System.currentTimeMillis() + 86400000L);
        assertEquals(tomorrow + " 11:30:00", o.get("reservationTime").getAsString());
        assertEquals(6, o.get("freightPrice").getAsDouble(), 0.001);
    }

    @Test
    public void voucherAndMealCardJoinTheOrder() {
        // Each test uses its own phone so vouchers and orders from other tests do not mix.
        ConfirmOrderActivity confirm = confirmPage("13900000822");
        Ui.waitFor("the meal card offer", () -> confirm.findViewById(R.id.check) != null);
        // Ticking the card makes the page apply the first usable voucher automatically: 28 +
        // packing 1 + card 19.9 − 3.36 + delivery 4 = 49.54.
        confirm.findViewById(R.id.check).performClick();
        // the card (19.9) takes the first usable voucher, 8.8折 of the dish: 28 x 0.12 = 3.36 off
        Ui.waitFor("the meal card and the voucher", () -> total(confirm).equals("49.54"));
        // the taken voucher is the list's choice: a tap puts it back, the next takes it again
        for (String want : new String[]{"52.9", "49.54"}) {
            // The first pass deselects the voucher (49.54 + 3.36 = 52.9), and the second selects
            // it again, so the order goes out with the voucher.
            tap(confirm, R.id.select_coupon);
            // The voucher list is the latest dialog, and its rows are searched by label text.
            Ui.waitFor("the vouchers", () -> ShadowDialog.getLatestDialog() != null && FoodCartTest.text(dialogRoot(), "8.8折饭票") != null);
            FoodCartTest.row(dialogRoot(), "8.8折饭票").findViewById(R.id.ll).performClick();
            Ui.waitFor("the total " + want, () -> total(confirm).equals(want));
        }
        JsonObject o = place(confirm, "13900000822");
        // The amount paid must match the total shown after the voucher was put back.
        assertEquals(49.54, o.get("payPrice").getAsDouble(), 0.001);
        // Only the second item line's itemId is checked, and it must be -3, beside the dish line.
        assertEquals(-3, o.getAsJsonArray("goodsOrderItemList").get(1).getAsJsonObject().get("itemId").getAsInt());
        // The server's thread changes these lists, so they are read under DB's lock, as inCart and
        // registered do.
        synchronized (DB) {
            assertTrue(DB.memberVouchers.stream().anyMatch(v -> v.get("memberMealVoucherId").getAsString()
                    .equals(o.get("memberMealVoucherId").getAsString()) && v.get("employ").getAsInt() == 1));
        }
    }

    @Test
    public void tablewareAndRemarksJoinTheOrder() {
        ConfirmOrderActivity confirm = confirmPage("13900000823");
        // Tableware is picked from a dialog that only has its rows once shown, hence the wait on
        // the latest dialog.
        tap(confirm, R.id.please_select_tableware);
        Ui.waitFor("the tableware choices", () -> ShadowDialog.getLatestDialog() != null && FoodCartTest.text(dialogRoot(), "1份") != null);
        FoodCartTest.text(dialogRoot(), "1份").performClick();
        tap(confirm, R.id.select_remarks_tips);
        RemarksTipsActivity remarks = FoodCartTest.next(RemarksTipsActivity.class);
        ((EditText) remarks.findViewById(R.id.remarks_tips_et)).setText("少放葱");
        // Confirming must close the remarks page before the confirm page places the order.
        tap(remarks, R.id.remarks_tips_ok);
        assertTrue(remarks.isFinishing());
        JsonObject o = place(confirm, "13900000823");
        assertEquals(1, o.get("tableware").getAsInt());
        assertEquals("少放葱", o.get("remarks").getAsString());
    }

    @Test
    public void anotherAddressIsChosen() {
        ConfirmOrderActivity confirm = confirmPage("13900000824");
        // The extra address is added before the address list opens, so the list loads it.
        OrderPayTest.address("13900000824", "赵六");
        tap(confirm, R.id.select_address_tips);
        MyAddressActivity addresses = FoodCartTest.next(MyAddressActivity.class);
        Ui.waitFor("the addresses", () -> FoodCartTest.text(addresses.getWindow().getDecorView(), "赵六") != null);
        FoodCartTest.row(addresses.getWindow().getDecorView(), "赵六").performClick();
        // The confirm page shows the picked name only after it returns from the list, and the
        // order's memberName must carry it.
        Ui.waitFor("the chosen address", () -> Ui.shows(confirm, "赵六"));
        JsonObject o = place(confirm, "13900000824");
        assertEquals("赵六", o.get("memberName").getAsString());
    }
}
