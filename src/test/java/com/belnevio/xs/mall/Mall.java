package com.belnevio.xs.mall;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belnevio.xs.R;
import com.belnevio.xs.TestApp;
import com.belnevio.xs.Ui;
import com.belnevio.xs.shell.LoginJobsTest;
import com.belnevio.xs.ui.home.act.MainActivity;
import com.belnevio.xs.ui.login.LoginActivity;
import com.belnevio.xs.ui.mall.act.MallDetailActivity;
import com.belnevio.xs.utils.UserUtil;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import standin.server.Db;
import standin.server.MallApi;

/** The user's steps the mall tests share: log in, open a screen, find and tap a text. */
final class Mall {
    static final MallApi SHOP = TestApp.SERVER.mall;

    private Mall() {
    }

    /** After a test: lets its requests and delayed work finish in its own app, not in the next test's. */
    static void settle() {
        long end = System.currentTimeMillis() + 600;
        Ui.waitFor("the test's work done", () -> {
            Ui.idleFor(100);
            return System.currentTimeMillis() > end;
        });
    }

    /** Logs in on the login screen with the SMS code the server kept; returns the server's user. */
    static Db.User login(String phone) {
        LoginJobsTest.logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), phone);
        return TestApp.SERVER.db().userByMobile(phone);
    }

    /** A logged-in member with a default address in Shanghai and money in the wallet. */
    static Db.User member(String phone) {
        Db.User u = login(phone);
        SHOP.addAddress(u, "上海市", "上海市", "黄浦区", "人民大道100号", 1);
        u.balance = 500;
        return u;
    }

    /** MainActivity on the tab of that menu id. */
    static MainActivity tab(int menuId) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(menuId);
        Ui.idleFor(100);
        return main;
    }

    /** The goods page as the app opens it (mall grid, banners, cart rows). */
    static MallDetailActivity detail(int goodsId) {
        ARouter.getInstance().build("/mall/mall_detail").withInt("KEY", goodsId).navigation();
        MallDetailActivity d = Ui.follow(MallDetailActivity.class);
        expect(d, "人已购买");
        return d;
    }

    /** The shown view under root whose text equals text (null if none). */
    static View find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** The shown view with that id (another tab's views of the same id are hidden). */
    @SuppressWarnings("unchecked")
    static <T extends View> T shown(View root, int id) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root.getId() == id) return (T) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = shown(((ViewGroup) root).getChildAt(i), id);
                if (v != null) return (T) v;
            }
        }
        return null;
    }

    static <T extends View> T shown(Activity a, int id) {
        return shown(a.getWindow().getDecorView(), id);
    }

    /** Waits until the screen shows every text (as part of a shown text); the failure lists what it shows. */
    static void expect(Activity a, String... texts) {
        expect(a.getWindow().getDecorView(), texts);
    }

    static void expect(View root, String... texts) {
        try {
            Ui.waitFor(String.join(", ", texts), () -> {
                Ui.idleFor(20);
                for (String t : texts) if (Ui.texts(root).stream().noneMatch(s -> s.contains(t))) return false;
                return true;
            });
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + " in " + Ui.texts(root));
        }
    }

    /** The next screen the app starts, not opened (a screen of another area). */
    static Intent started() {
        Intent[] next = new Intent[1];
        Ui.waitFor("a started screen", () -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Ui.follow, letting the clock run meanwhile: screens opened after a delay (a pay result shown for 2 s). */
    static <T extends Activity> T follow(Class<T> type) {
        Intent[] next = new Intent[1];
        Ui.waitFor("a started " + type.getSimpleName(), () -> {
            Ui.idleFor(100);
            return (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null;
        });
        if (!type.getName().equals(next[0].getComponent().getClassName())) throw new AssertionError(next[0] + " started");
        return Robolectric.buildActivity(type, next[0]).setup().get();
    }

    /** Taps the shown text under root (a dialog's window). */
    static void tapIn(View root, String text) {
        Ui.waitFor("a shown " + text, () -> find(root, text) != null);
        find(root, text).performClick();
        Ui.idleFor(50);
    }

    /** The window of the last shown dialog holding a view of that id. */
    static View dialogWith(int id) {
        View[] found = new View[1];
        Ui.waitFor("a dialog", () -> {
            for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && d.findViewById(id) != null) found[0] = d.getWindow().getDecorView();
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Taps the button of that text in the last shown dialog that has it (the confirm dialogs). */
    static void answer(String text) {
        View[] found = new View[1];
        Ui.waitFor("a dialog with " + text, () -> {
            for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
                View v = d.isShowing() ? find(d.getWindow().getDecorView(), text) : null;
                if (v != null) found[0] = v;
            }
            return found[0] != null;
        });
        found[0].performClick();
        Ui.idleFor(50);
    }

    /** The list row that shows the text. */
    static View row(Activity a, String text) {
        return row(a.getWindow().getDecorView(), text);
    }

    static View row(View root, String text) {
        Ui.waitFor("a row with " + text, () -> find(root, text) != null);
        View v = find(root, text);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    /** A line the member put in the mall cart earlier. */
    static Db.GoodsLine cartLine(Db.User u, int goodsId, int skuId, int num) {
        synchronized (TestApp.SERVER.db()) {
            Db.GoodsLine l = new Db.GoodsLine();
            l.id = TestApp.SERVER.db().nextId();
            l.memberId = u.id;
            l.goodsId = goodsId;
            l.skuId = skuId;
            l.num = num;
            TestApp.SERVER.db().goodsCart.add(l);
            return l;
        }
    }

    /** Taps the list row that shows the text. */
    static void tapRow(Activity a, String text) {
        row(a, text).performClick();
        Ui.idleFor(50);
    }

    static void tapText(Activity a, String text) {
        Ui.waitFor("a shown " + text, () -> find(a.getWindow().getDecorView(), text) != null);
        find(a.getWindow().getDecorView(), text).performClick();
        Ui.idleFor(50);
    }

    /** Scrolls the list to its end, as a user flinging up does. */
    static void scrollToEnd(RecyclerView list) {
        for (int i = 0; i < 20 && list.canScrollVertically(1); i++) {
            list.scrollBy(0, 2000);
            Ui.idleFor(10);
        }
    }

    static JsonObject order(String orderNo) {
        return SHOP.orders.get(orderNo);
    }

    /** What the app sends for the logged-in member (an order placed on an earlier visit). */
    static JsonObject post(String path, String body) {
        JsonObject r = call(path, body);
        if (!"0".equals(r.get("code").getAsString())) throw new AssertionError(path + ": " + r);
        return r;
    }

    /** The message of the server's refusal. */
    static String refusal(String path, String body) {
        JsonObject r = call(path, body);
        if ("0".equals(r.get("code").getAsString())) throw new AssertionError(path + " was accepted");
        return r.get("msg").getAsString();
    }

    private static JsonObject call(String path, String body) {
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(TestApp.SERVER.baseUrl() + path).openConnection();
            c.setRequestMethod(body == null ? "GET" : "POST");
            c.setRequestProperty("token", UserUtil.getUserToken());
            c.setRequestProperty("Content-Type", "application/json");
            if (body != null) {
                c.setDoOutput(true);
                c.getOutputStream().write(body.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            }
            return new com.google.gson.JsonParser().parse(new java.io.InputStreamReader(c.getInputStream(), "UTF-8")).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new AssertionError(path, e);
        }
    }

    /** An order of the member (logged in, with an address) for num of the SKU: 0 unpaid, 1 paid, 2 shipped, 10 received. */
    static String ordered(Db.User u, int skuId, int num, int status) {
        int address = TestApp.SERVER.db().addresses.stream().filter(a -> a.get("memberId").getAsInt() == u.id).findFirst().get().get("id").getAsInt();
        String no = post("goodsOrder/generate/goods/order", "{\"addressId\":" + address + ",\"payOrderType\":\"2\",\"skuList\":[{\"id\":\""
                + skuId + "\",\"num\":" + num + "}]}").getAsJsonObject("data").get("orderNo").getAsString();
        if (status == 0) return no;
        String record = post("payRecord/generate/payRecord", "{\"orderNo\":\"" + no + "\",\"payType\":\"2\"}").getAsJsonObject("data").get("payRecordNo").getAsString();
        post("payRecord/pay/balance/" + record, "{\"payType\":\"2\"}");
        if (status >= 2) SHOP.ship(no);
        if (status == 10) post("goodsOrder/set/receipt/" + no, null);
        return no;
    }

    /** The member's order page as the app opens it (order list rows, the pay page). */
    static com.belnevio.xs.ui.mall.act.MallOrderDetailActivity orderPage(String orderNo, String... shows) {
        ARouter.getInstance().build("/mall/mall_order_detail").withString("ORDER_ID", orderNo).navigation();
        com.belnevio.xs.ui.mall.act.MallOrderDetailActivity d = follow(com.belnevio.xs.ui.mall.act.MallOrderDetailActivity.class);
        expect(d, orderNo);
        expect(d, shows);
        return d;
    }
}
