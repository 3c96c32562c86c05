/*
 * Drives the food cart tab of the main shell from a fresh start. Cart lines, rice and tableware
 * rows and members are seeded straight into the test server's database under its lock. The test
 * then reads back the totals on screen and the line fields the app changes. startLoggedIn walks
 * splash, agreement, store choice and login. next and confirm follow screens and dialogs. text and
 * row find views by what they show, which lets tests wait on the UI and on DB fields alike.
 * endTimers restarts the RxJava schedulers after each test so periodic requests do not outlive it.
 */
package com.belnevio.xs.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belnevio.xs.R;
import com.belnevio.xs.TestApp;
import com.belnevio.xs.Ui;
import com.belnevio.xs.shell.LoginJobsTest;
import com.belnevio.xs.dialog.ChooseOtherStoresDialog;
import com.belnevio.xs.ui.home.act.MainActivity;
import com.belnevio.xs.ui.home.act.SplashActivity;
import com.belnevio.xs.ui.login.LoginActivity;
import com.belnevio.xs.ui.order.act.ConfirmOrderActivity;
import com.belnevio.xs.utils.UserUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import io.reactivex.schedulers.Schedulers;

import standin.server.Db;

/** The food cart from the cart tab, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class FoodCartTest {

    /**
     * The same object the app's requests change on other threads; tests lock on it while adding to
     * or searching its lists.
     */
    static final Db DB = TestApp.SERVER.db();

    /** Starts the app at the nearest store and logs in with that phone; returns the shell. */
    static MainActivity startLoggedIn(String phone) {
        // The location permissions are granted before the splash screen starts, so store lookup
        // runs without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Robolectric.buildActivity(SplashActivity.class).setup();
        MainActivity main = next(MainActivity.class);
        // The agreement dialog must be accepted before the store chooser appears on the shell.
        ShadowDialog.getLatestDialog().findViewById(R.id.user_agreement_tv_2).performClick();
        Ui.waitFor("the store chooser", () -> Ui.dialog(main, ChooseOtherStoresDialog.class) != null);
        Ui.dialog(main, ChooseOtherStoresDialog.class).getDialog().findViewById(R.id.tv_confirm).performClick();
        Ui.waitFor("the home tab", () -> Ui.shows(main, "东门店"));
        // Login runs in a separately built LoginActivity, after the shell already shows the home
        // tab.
        LoginJobsTest.logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), phone);
        Ui.waitFor("logged in", UserUtil::isLogin);
        return main;
    }

    /**
     * The next screen the app starts, as Ui.follow, passing over a login page that a request of the test before
     * started (its answer 1001 arrives here, where nobody is logged in yet).
     */
    static <T extends Activity> T next(Class<T> type) {
        // A one-element array lets the lambda keep the intent it polled. getNextStartedActivity
        // consumes each intent, so stray login starts are dropped until a different screen
        // appears.
        Intent[] next = new Intent[1];
        Ui.waitFor("a started " + type.getSimpleName(), () -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && !next[0].getComponent().getClassName().equals(LoginActivity.class.getName()));
        // The first non-login start must be the expected screen, otherwise the test fails here
        // instead of waiting.
        assertEquals(type.getName(), next[0].getComponent().getClassName());
        // The activity is built with the started intent, so its extras reach the new screen.
        return Robolectric.buildActivity(type, next[0]).setup().get();
    }

    /** Ends the screens' endless timers (re-pricing, order polling) with the test, as the end of a process would. */
    @After
    public void stopTimers() {
        endTimers();
    }

    /**
     * The order matters: shutdown stops RxJava's standard scheduler threads along with their
     * pending periodic tasks, and start creates fresh ones for the next test.
     */
    static void endTimers() {
        Schedulers.shutdown();
        Schedulers.start();
    }

    /** A member with this phone (a login of a new phone makes the same member). */
    static String registered(String phone) {
        // The user is only created if none exists, so calling this twice with one phone makes one
        // member.
        synchronized (DB) {
            if (DB.userByMobile(phone) == null) DB.newUser(phone);
        }
        return phone;
    }

    /** A line the dish pages would have put in the member's cart. */
    static Db.CartLine inCart(String phone, int foodId, int specId, int num, String... tastes) {
        // The phone must be registered first, otherwise userByMobile returns null here. The store
        // comes from the dish's own record, and the tastes are kept as id strings.
        synchronized (DB) {
            Db.CartLine l = new Db.CartLine();
            l.id = DB.nextId();
            l.memberId = DB.userByMobile(phone).id;
            l.storeId = DB.food(foodId).get("storeId").getAsInt();
            l.foodId = foodId;
            l.specId = specId;
            l.num = num;
            l.tasteDetailIds.addAll(Arrays.asList(tastes));
            DB.cart.add(l);
            return l;
        }
    }

    /** The shown TextView whose text contains this (is it, after a leading \0), or null. */
    static TextView text(View root, String text) {
        // A hidden view is skipped along with its whole subtree, so text in collapsed parts never
        // matches.
        if (root.getVisibility() != View.VISIBLE) return null;
        String t = root instanceof TextView ? ((TextView) root).getText().toString() : null;
        // A leading \0 asks for an exact match: "\0确定" finds only a view reading exactly 确定, while
        // plain 确定 matches any text containing it.
        if (t != null && (text.startsWith("\0") ? t.equals(text.substring(1)) : t.contains(text))) return (TextView) root;
        if (root instanceof ViewGroup) {
            // The search is depth-first in child order, so the first match in layout order wins.
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The list row (a RecyclerView's child) that shows this text. */
    static View row(View root, String shown) {
        // The text must be on screen (text returns null otherwise). The walk climbs until its
        // parent is the RecyclerView, giving the whole row whose buttons findViewById can reach.
        View v = text(root, shown);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    static void tapIn(View root, String shown, int id) {
        row(root, shown).findViewById(id).performClick();
    }

    /** Confirms the shown message dialog with its button of that text. */
    static void confirm(String button) {
        android.app.Dialog[] shown = new android.app.Dialog[1];
        // Of the dialogs that are showing with that exact button, reduce keeps the last, so the
        // most recently shown one is used.
        Ui.waitFor("a dialog with " + button, () -> (shown[0] = ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing()
                && text(d.getWindow().getDecorView(), "\0" + button) != null).reduce((x, y) -> y).orElse(null)) != null);
        text(shown[0].getWindow().getDecorView(), "\0" + button).performClick();
    }

    static Db.CartLine line(int id) {
        synchronized (DB) {
            // Returns null once the app has deleted the line, which is how removal is detected.
            for (Db.CartLine l : DB.cart) if (l.id == id) return l;
            return null;
        }
    }

    /** The food cart page (frag_shopping_cart_page) in the shell. */
    static View cart(MainActivity main) {
        View total = main.findViewById(R.id.tv_total_price);
        // Before the cart page has inflated, a blank View is returned, so text finds nothing and
        // waits keep polling instead of failing; otherwise the page root is the total's third
        // ancestor.
        return total == null ? new View(main) : (View) total.getParent().getParent().getParent();
    }

    static boolean cartShows(MainActivity main, String shown) {
        return text(cart(main), shown) != null;
    }

    static MainActivity cartTab(String phone) {
        MainActivity main = startLoggedIn(phone);
        // Opening the cart tab makes the page load the member's cart from the server.
        main.findViewById(R.id.shopping_cart).performClick();
        return main;
    }

    @Test
    public void cartShowsDishesAndTotal() {
        Db.CartLine l = inCart(registered("13900000801"), 101, 1011, 2, "5012", "5021");
        MainActivity main = cartTab("13900000801");
        Ui.waitFor("the cart", () -> cartShows(main, "红烧牛肉面") && cartShows(main, "大碗+微辣、加牛肉"));
        // (28 + 8 加牛肉) x 2, packing 1 x 2, delivery 4
        assertEquals("¥78 ", ((TextView) main.findViewById(R.id.tv_total_price)).getText().toString());
        assertTrue(cartShows(main, "老王面馆") && cartShows(main, "餐具"));
    }

    @Test
    public void quantityChangesAndRemoval() {
        Db.CartLine l = inCart(registered("13900000802"), 102, 1021, 1);
        MainActivity main = cartTab("13900000802");
        Ui.waitFor("the cart", () -> cartShows(main, "葱油拌面"));
        tapIn(cart(main), "葱油拌面", R.id.shop_detail_add);
        // The line object is the server's own record, so waiting on its num shows the request
        // arrived.
        Ui.waitFor("two on the server", () -> l.num == 2);
        // 8.8折: 14.08 x 2 + packing 2 + delivery 4
        Ui.waitFor("the new total", () -> cartShows(main, "¥34.16"));
        tapIn(cart(main), "葱油拌面", R.id.shop_detail_less);
        Ui.waitFor("one on the server", () -> l.num == 1);
        Ui.waitFor("the cart again", () -> cartShows(main, "葱油拌面"));
        tapIn(cart(main), "葱油拌面", R.id.shop_detail_less);
        // Taking the last item away asks for confirmation before deleting the line.
        confirm("确定");
        Ui.waitFor("the line removed", () -> line(l.id) == null);
    }


    /** A rice (2) or tableware (3) line in the member's cart at store 1. */
    static Db.SideLine side(String phone, int type, int selected) {
        synchronized (DB) {
            Db.SideLine l = new Db.SideLine();
            l.id = DB.nextId();
            l.memberId = DB.userByMobile(phone).id;
            // Sides always go to store 1 with a count of one; selected is 1 or 0, like the cart
            // lines' isSelected.
            l.storeId = 1;
            l.type = type;
            l.num = 1;
            l.isSelected = selected;
            DB.sides.add(l);
            return l;
        }
    }

    @Test
    public void selectRowsStallsAndAll() {
        Db.CartLine a = inCart(registered("13900000803"), 101, 1012, 1, "5011");
        Db.CartLine b = inCart("13900000803", 104, 1041, 1);
        Db.SideLine tableware = side("13900000803", 3, 1);
        MainActivity main = cartTab("13900000803");
        // a 22 + packing 1, b 26 + packing 2, tableware 1, delivery 4
        Ui.waitFor("the cart", () -> cartShows(main, "宫保鸡丁饭") && cartShows(main, "¥56 "));
        Ui.idleFor(1000);
        row(cart(main), "红烧牛肉面").performClick();
        // Deselecting a takes off 22 + 1: 56 − 23 = 33.
        Ui.waitFor("the row deselected", () -> a.isSelected == 0 && cartShows(main, "¥33 "));
        Ui.idleFor(1000);
        tapIn(cart(main), "川味小厨", R.id.iv_stall_check);
        // Deselecting the stall removes b's 28 and the delivery 4, leaving only the tableware 1.
        Ui.waitFor("the stall deselected", () -> b.isSelected == 0 && cartShows(main, "¥1 "));
        Ui.idleFor(1000);
        Ui.tap(main, R.id.tv_all_select);
        Ui.waitFor("all selected", () -> a.isSelected == 1 && b.isSelected == 1 && cartShows(main, "¥56 "));
        // Select-all changes selection only; the tableware row stays in the database.
        assertTrue("select-all keeps the tableware", DB.sides.contains(tableware));
        Ui.idleFor(1000);
        Ui.tap(main, R.id.tv_all_select);
        // With everything deselected, even the tableware no longer counts, so the total is 0.
        Ui.waitFor("all deselected", () -> a.isSelected == 0 && b.isSelected == 0 && cartShows(main, "¥0 "));
        Ui.idleFor(1000);
        Ui.tap(main, R.id.tv_all_select);
        Ui.waitFor("the same cart again", () -> a.isSelected == 1 && b.isSelected == 1 && cartShows(main, "¥56 "));
    }

    @Test
    public void riceAndTablewareJoinTheBill() {
        inCart(registered("13900000804"), 104, 1041, 1);
        MainActivity main = cartTab("13900000804");
        Ui.waitFor("the add-rice row", () -> main.findViewById(R.id.ll_rice) != null);
        Ui.tap(main, R.id.ll_rice);
        Ui.waitFor("rice in the cart", () -> cartShows(main, "米饭"));
        tapIn(cart(main), "餐具", R.id.iv_meal_check);
        // 26 + packing 2 + rice 2 + tableware 1 + delivery 4
        Ui.waitFor("the total with rice and tableware", () -> cartShows(main, "¥35 "));
        // Both the rice added by the tap and the tableware ticked here must be stored as selected
        // for this member.
        assertEquals(2, DB.sides.stream().filter(l -> l.memberId == DB.userByMobile("13900000804").id && l.isSelected == 1).count());
    }

    @Test
    public void mealVoucherLowersTheTotal() {
        inCart(registered("13900000805"), 101, 1011, 1, "5011", "5021");
        inCart("13900000805", 102, 1021, 1);
        MainActivity main = cartTab("13900000805");
        Ui.waitFor("the cart", () -> cartShows(main, "红烧牛肉面"));
        // The cart offers its vouchers (two usable) rather than a special price, and the voucher
        // dialog opens from that row.
        Ui.waitFor("the vouchers, not the special price", () -> cartShows(main, "2张可用"));
        Ui.tap(main, R.id.tv_coupon);
        Ui.waitFor("the voucher dialog", () -> ShadowDialog.getLatestDialog() != null
                && text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "满30减5饭票") != null);
        row(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "满30减5饭票").findViewById(R.id.ll).performClick();
        // 28 + 8 加牛肉 + packing 1, 8.8折 14.08 + packing 1, - 5 + delivery 4 (the dishes meet the 30 threshold)
        Ui.waitFor("the total with the voucher", () -> cartShows(main, "¥51.08"));
        // The coupon row then shows the amount taken off.
        assertEquals("-5", ((TextView) main.findViewById(R.id.tv_coupon)).getText().toString());
    }

    @Test
    public void checkoutOpensTheConfirmPage() {
        inCart(registered("13900000806"), 101, 1011, 1, "5011");
        MainActivity main = cartTab("13900000806");
        Ui.waitFor("the cart", () -> cartShows(main, "红烧牛肉面"));
        // Checkout must start the confirm page, and the cart's dish must appear there.
        Ui.tap(main, R.id.to_settlement);
        ConfirmOrderActivity confirm = next(ConfirmOrderActivity.class);
        Ui.waitFor("the confirm page", () -> Ui.shows(confirm, "红烧牛肉面"));
    }
}
