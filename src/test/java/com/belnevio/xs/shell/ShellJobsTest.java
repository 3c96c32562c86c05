/*
 * Starts the app from SplashActivity and checks the MainActivity shell. It covers the home tab on
 * a cold start, the first-run consent dialog and its saved flag, and switching tabs. It also
 * checks the cart badge, the back key and the saved language. start and startController are shared
 * with LoginJobsTest, which drives its own shell through the controller. The badge test seeds the
 * server Db under its lock, logs in through LoginJobsTest, marks consent as given and grants
 * location before the shell starts.
 */
package com.belnevio.xs.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.design.widget.BottomNavigationView;
import android.view.KeyEvent;
import android.widget.TextView;

import com.belnevio.xs.R;
import com.belnevio.xs.TestApp;
import com.belnevio.xs.Ui;
import com.belnevio.xs.dialog.ChooseOtherStoresDialog;
import com.belnevio.xs.ui.home.act.MainActivity;
import com.belnevio.xs.ui.home.act.SplashActivity;
import com.belnevio.xs.ui.login.LoginActivity;
import com.blankj.utilcode.util.SPUtils;
import com.hwangjr.rxbus.RxBus;
import com.umeng.message.PushAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

import standin.server.Db;

/** The shell: start, first-run consent, bottom tabs with the cart badge, double back, language. */
@RunWith(RobolectricTestRunner.class)
public class ShellJobsTest {

    static MainActivity start() {
        // For tests that never drive the lifecycle, only the activity is kept.
        return startController().get();
    }

    /** The launcher opens the shell; the controller drives its lifecycle as screens open over it. */
    static ActivityController<MainActivity> startController() {
        // The splash is set up first, and followController then waits for the MainActivity it
        // starts.
        Robolectric.buildActivity(SplashActivity.class).setup();
        return Ui.followController(MainActivity.class);
    }

    /** With location allowed, several stores are near: the chooser shows them and the user confirms the first. */
    public static void chooseNearestStore(MainActivity main) {
        // The chooser counts as ready only once its window lists a known store name, not merely
        // when the dialog exists.
        Ui.waitFor("the store chooser", () -> Ui.dialog(main, ChooseOtherStoresDialog.class) != null
                && Ui.texts(Ui.dialog(main, ChooseOtherStoresDialog.class).getDialog().getWindow().getDecorView()).contains("东门店"));
        Ui.dialog(main, ChooseOtherStoresDialog.class).getDialog().findViewById(R.id.tv_confirm).performClick();
    }

    private static Dialog consentDialog() {
        // The consent dialog is told apart by its agree view. The result is null when no such
        // dialog is showing.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.user_agreement_tv_2) != null) {
                return d;
            }
        }
        return null;
    }

    @Test
    public void coldStartOpensMainOnTheHomeTab() {
        MainActivity main = start();
        BottomNavigationView navigation = main.findViewById(R.id.navigation);
        assertEquals(R.id.navigation_home, navigation.getSelectedItemId());
        assertTrue(Ui.shows(main, "搜索美食、商家"));
    }

    @Test
    public void consentShowsOnceAndAgreeingStartsTheSdks() {
        MainActivity main = start();
        Dialog consent = consentDialog();
        assertNotNull(consent);
        // Clearing the flag first proves that it is the agree click below that starts push.
        PushAgent.getInstance(main).settings.remove("appStarted");
        consent.findViewById(R.id.user_agreement_tv_2).performClick();
        assertFalse(consent.isShowing());
        assertEquals(1, SPUtils.getInstance().getInt("ONE_START_SHOW_DIALOG"));
        assertEquals("push was started", Boolean.TRUE, PushAgent.getInstance(main).settings.get("appStarted"));
        main.finish();
        // Resets the shown dialogs so the next lookup cannot find the first start's dialog.
        ShadowDialog.reset();
        start();
        assertNull("no dialog on the next start", consentDialog());
    }

    @Test
    public void decliningConsentLeavesTheApp() {
        MainActivity main = start();
        // The other button of the dialog declines: the shell finishes and the flag is not saved as
        // 1.
        consentDialog().findViewById(R.id.user_agreement_tv_1).performClick();
        assertTrue(main.isFinishing());
        assertFalse(SPUtils.getInstance().getInt("ONE_START_SHOW_DIALOG") == 1);
    }

    @Test
    public void tabsSwitchAndTheCartAsksForLoginWhenLoggedOut() {
        MainActivity main = start();
        BottomNavigationView navigation = main.findViewById(R.id.navigation);
        Ui.selectTab(main, R.id.navigation_order);
        assertTrue(Ui.shows(main, "商城"));
        Ui.selectTab(main, R.id.shopping_cart);
        // Following LoginActivity proves the cart tab opened the login screen.
        Ui.follow(LoginActivity.class);
        Ui.selectTab(main, R.id.navigation_user_center);
        assertTrue(Ui.shows(main, "余额"));
        // another screen asks for the mall tab
        RxBus.get().post("CHANGE_CUR_NAVIGATION", "1");
        Ui.waitFor("the mall tab", () -> navigation.getSelectedItemId() == R.id.navigation_order);
    }

    @Test
    public void cartBadgeShowsFoodAndMallCountsTogether() {
        String phone = "13700000301";
        Db db = TestApp.SERVER.db();
        synchronized (db) {
            Db.User u = db.newUser(phone);
            // Food lines for store 1, two and three items, which the badge adds up by count.
            db.cart.add(line(db, u.id, 101, 2));
            db.cart.add(line(db, u.id, 102, 3));
            Db.GoodsLine g = new Db.GoodsLine();
            g.id = db.nextId();
            g.memberId = u.id;
            g.goodsId = 1;
            g.skuId = 111;
            g.num = 4;
            db.goodsCart.add(g);
        }
        LoginJobsTest.logIn(phone);
        // Marks consent as already given, so no dialog covers the store chooser.
        SPUtils.getInstance().put("ONE_START_SHOW_DIALOG", 1);
        // With location granted, the shell offers the store chooser that chooseNearestStore
        // confirms.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity main = start();
        chooseNearestStore(main);
        TextView badge = main.findViewById(R.id.im_tips);
        // five food items (2 + 3) and one mall line
        Ui.waitFor("the cart badge", () -> "6".equals(badge.getText().toString()));
        assertEquals(android.view.View.VISIBLE, badge.getVisibility());
    }

    private static Db.CartLine line(Db db, int memberId, int foodId, int num) {
        Db.CartLine l = new Db.CartLine();
        l.id = db.nextId();
        l.memberId = memberId;
        l.storeId = 1;
        l.foodId = foodId;
        // Each line uses the first spec in the food's foodSpecList.
        l.specId = db.food(foodId).getAsJsonArray("foodSpecList").get(0).getAsJsonObject().get("id").getAsInt();
        l.num = num;
        return l;
    }

    @Test
    public void backOnAnotherTabGoesHomeAndTwiceOnHomeExits() {
        MainActivity main = start();
        BottomNavigationView navigation = main.findViewById(R.id.navigation);
        Ui.selectTab(main, R.id.navigation_user_center);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Back on a tab other than home returns to home without leaving.
        assertEquals(R.id.navigation_home, navigation.getSelectedItemId());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Lets the looper show the toast after the first back on home.
        Ui.idleFor(10);
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // A second back on home, right after the toast, finishes the shell.
        assertTrue(main.isFinishing());
    }

    @Test
    public void theSavedLanguageAppliesToEveryScreen() {
        SPUtils.getInstance().put("save_language", 2);
        MainActivity main = start();
        // Only the language of the first locale is compared, so a region in the locale does not
        // matter.
        assertEquals(Locale.ENGLISH.getLanguage(), main.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }
}
