/*
 * Logs in through LoginActivity the way a user does: it types the phone, asks for a code, reads
 * that code back from TestApp.SERVER, ticks the agreement box and taps login. The tests check what
 * follows a login: the toast, UserUtil's state, the me tab and the member's behaviour records.
 * Others cover refusal of bad input, a session whose token was removed on the server, and picking
 * a phone area code. Both logIn overloads return only once the login screen is finishing, so
 * callers can go on with a logged-in app.
 */
package com.belnevio.xs.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belnevio.xs.R;
import com.belnevio.xs.TestApp;
import com.belnevio.xs.Ui;
import com.belnevio.xs.ui.home.act.MainActivity;
import com.belnevio.xs.ui.login.LoginActivity;
import com.belnevio.xs.ui.my.act.MyAddAddressActivity;
import com.belnevio.xs.ui.my.act.PhoneAreaCodeActivity;
import com.belnevio.xs.utils.UserUtil;
import com.google.gson.JsonObject;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import standin.server.Db;

/** Logging in with phone and SMS code, the expired session, and picking a phone area code. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    /**
     * Only sets the text. Any check on that text happens when a button is tapped.
     */
    private static void type(LoginActivity login, int id, String text) {
        ((EditText) login.findViewById(id)).setText(text);
    }

    /** Logs in through the login screen as a user does, the SMS code read from the server. */
    public static LoginActivity logIn(String phone) {
        // Opens the login route; Ui.follow waits for the started LoginActivity and returns it.
        ARouter.getInstance().build("/login/login_path").navigation();
        return logIn(Ui.follow(LoginActivity.class), phone);
    }

    public static LoginActivity logIn(LoginActivity login, String phone) {
        type(login, R.id.input_mobile_et, phone);
        Ui.tap(login, R.id.verification_code_tv);
        // The code exists only after the server handles the request, so this waits instead of
        // reading it at once.
        Ui.waitFor("the SMS code", () -> TestApp.SERVER.lastCode(phone) != null);
        // The SMS code goes into the field with the password id.
        type(login, R.id.input_password_et, TestApp.SERVER.lastCode(phone));
        ((CheckBox) login.findViewById(R.id.cb_agree)).setChecked(true);
        Ui.tap(login, R.id.agree_agreement_login);
        // Finishing is the sign that the login went through.
        Ui.waitFor("login", login::isFinishing);
        return login;
    }

    @Test
    public void logInWithPhoneAndSmsCode() {
        String phone = "13700000101";
        // A controller rather than an activity, so the shell can be paused and resumed around the
        // login screen.
        ActivityController<MainActivity> shell = ShellJobsTest.startController();
        MainActivity main = shell.get();
        // the cart asks a logged-out user to log in
        Ui.selectTab(main, R.id.shopping_cart);
        // Pausing while the login screen is on top, and resuming after it, matches a real return
        // to the shell.
        shell.pause();
        logIn(Ui.follow(LoginActivity.class), phone);
        shell.resume();
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(UserUtil.isLogin());
        // The expected values come from the server's record, not from the test's own input.
        Db.User user = TestApp.SERVER.db().userByMobile(phone);
        assertEquals(user.mobile, UserUtil.getUserMobile());
        // the me tab shows the member the server knows
        Ui.selectTab(main, R.id.navigation_user_center);
        Ui.waitFor("the me tab with the user", () -> Ui.shows(main, user.nickname));
        // later behaviour records carry the member's mobile
        Ui.selectTab(main, R.id.navigation_order);
        // The first record of this member decides the result; records without a memberId are
        // skipped.
        Ui.waitFor("the open-mall record", () -> {
            synchronized (TestApp.SERVER.db()) {
                for (JsonObject r : TestApp.SERVER.db().behaviorRecords) {
                    if (r.has("memberId") && r.get("memberId").getAsInt() == user.id) {
                        return phone.equals(r.get("memberMobile").getAsString());
                    }
                }
                return false;
            }
        });
    }

    @Test
    public void wrongPhoneAndEmptyCodeAreRefused() {
        ARouter.getInstance().build("/login/login_path").navigation();
        LoginActivity login = Ui.follow(LoginActivity.class);
        // A 4-digit phone is refused before any code is asked for.
        type(login, R.id.input_mobile_et, "1234");
        Ui.tap(login, R.id.verification_code_tv);
        // Lets the looper post the toast.
        Ui.idleFor(10);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        type(login, R.id.input_mobile_et, "13700000102");
        // With no code typed, the login button stays disabled.
        assertFalse("no code typed", login.findViewById(R.id.agree_agreement_login).isEnabled());
        // A code the server never sent, so the server must answer with its own refusal toast.
        type(login, R.id.input_password_et, "000000");
        ((CheckBox) login.findViewById(R.id.cb_agree)).setChecked(true);
        Ui.tap(login, R.id.agree_agreement_login);
        // Any toast other than the phone toast counts as the server's refusal.
        Ui.waitFor("the server's refusal", () -> ShadowToast.getTextOfLatestToast() != null
                && !"请输入正确的手机号".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(UserUtil.isLogin());
        assertFalse(login.isFinishing());
    }

    @Test
    public void anExpiredSessionSendsTheUserToLogin() {
        String phone = "13700000103";
        logIn(phone);
        Db db = TestApp.SERVER.db();
        synchronized (db) {
            int id = db.userByMobile(phone).id;
            // The token map's values are member ids, so this drops every session of the member and
            // the next server call sees an expired session.
            db.tokens.values().removeIf(member -> member == id);
        }
        // A fresh shell start is needed to make a request with the removed token.
        MainActivity main = ShellJobsTest.start();
        Ui.selectTab(main, R.id.navigation_user_center);
        Ui.follow(LoginActivity.class);
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pickAPhoneAreaCodeForAnAddress() {
        logIn("13700000104");
        // Built directly rather than routed to, since the member is already logged in.
        MyAddAddressActivity address = Robolectric.buildActivity(MyAddAddressActivity.class).setup().get();
        Ui.tap(address, R.id.tv_area_code);
        PhoneAreaCodeActivity codes = Ui.follow(PhoneAreaCodeActivity.class);
        RecyclerView list = codes.findViewById(R.id.recyclerView);
        // Row 1 is tapped next, so at least two rows must be bound.
        Ui.waitFor("the area codes", () -> list.getChildCount() > 1);
        list.getChildAt(1).performClick();
        Ui.waitFor("the picked code", () -> codes.isFinishing());
        String shown = ((TextView) address.findViewById(R.id.tv_area_code)).getText().toString();
        TextView row = list.getChildAt(1).findViewById(R.id.tv_code);
        // Only the start is compared, so the shown text may carry more than the code; on failure
        // the message shows both values.
        assertTrue(shown + " / " + row.getText(), shown.startsWith(row.getText().toString()));
    }
}
