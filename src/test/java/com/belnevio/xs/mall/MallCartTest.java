/*
 * Cart lines are put straight into the server's goodsCart with Mall.cartLine, and the cart page is
 * opened through the router as the app opens it. The tests poll those same GoodsLine objects, so a
 * quantity change made on screen shows up as a changed num field. They cover the special-price
 * limit, the totals of ticked lines, deleting by the swipe menu and by the selection, and a
 * checkout that takes only the ticked lines and pays from the balance.
 */
package com.belnevio.xs.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;


import com.alibaba.android.arouter.launcher.ARouter;
import com.belnevio.xs.R;
import com.belnevio.xs.TestApp;
import com.belnevio.xs.Ui;
import com.belnevio.xs.ui.mall.act.ConfirmMallActivity;
import com.belnevio.xs.ui.mall.act.DishesShopActivity;
import com.belnevio.xs.ui.my.act.MyAddressActivity;
import com.belnevio.xs.ui.order.act.PayOrderActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.server.Db;

/** The mall cart and its quantities, select, total and delete, check out from the cart. */
@RunWith(RobolectricTestRunner.class)
public class MallCartTest {

    @After
    public void settle() {
        Mall.settle();
    }

    /**
     * cart_index 1 opens DishesShopActivity on its cart tab; waiting for 结算 makes sure the page
     * has laid out its bottom bar before a test taps anything.
     */
    static DishesShopActivity cart() {
        ARouter.getInstance().build("/my/dishes_shop").withInt("cart_index", 1).navigation();
        DishesShopActivity cart = Ui.follow(DishesShopActivity.class);
        Mall.expect(cart, "结算");
        return cart;
    }

    @Test
    public void quantitiesChangeWithinTheActivityLimit() {
        Db.User u = Mall.member("13700003001");
        // The honey line already holds 2, the most its special price allows, so the next add must
        // be refused while the jam can still grow.
        Db.GoodsLine jam = Mall.cartLine(u, 1, 111, 1), honey = Mall.cartLine(u, 3, 311, 2);
        DishesShopActivity cart = cart();
        Mall.expect(cart, "手工牛肉酱", "原味,200g", "秒杀土蜂蜜", "¥50");
        Mall.row(cart, "秒杀土蜂蜜").findViewById(R.id.cart_add).performClick();
        Ui.waitFor("the limit toast", () -> "该特价品只能购买2件".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // The refused add leaves the server's line at 2.
        assertEquals(2, honey.num);
        Mall.row(cart, "手工牛肉酱").findViewById(R.id.cart_add).performClick();
        Ui.waitFor("2 jars", () -> jam.num == 2);
        Ui.waitFor("the row's new quantity", () -> "2".contentEquals(((android.widget.TextView) Mall.row(cart, "手工牛肉酱").findViewById(R.id.cart_num)).getText()));
        Ui.idleFor(1000);
        Mall.row(cart, "手工牛肉酱").findViewById(R.id.cart_less).performClick();
        Ui.waitFor("1 jar", () -> jam.num == 1);
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h1400dp") // every line in view
    public void selectedLinesAreTotalledAndDeleted() {
        Db.User u = Mall.member("13700003002");
        Mall.cartLine(u, 2, 211, 1);
        Mall.cartLine(u, 3, 311, 2);
        Mall.cartLine(u, 1, 111, 1);
        DishesShopActivity cart = cart();
        Mall.row(cart, "手工牛肉酱").findViewById(R.id.cart_select_check).performClick();
        Mall.row(cart, "秒杀土蜂蜜").findViewById(R.id.cart_select_check).performClick();
        // Two lines are ticked, jam ×1 and honey ×2: three pieces totalling 99.9, with 全部 counting
        // lines and 结算 counting pieces.
        Mall.expect(cart, "全部（2）", "99.9", "结算（3）");
        // one line by its swipe menu, two by the selection
        Mall.scrollToEnd(Mall.shown(cart, R.id.recyclerView));
        Mall.row(cart, "五常大米 5kg").findViewById(R.id.menu).performClick();
        Mall.answer("确定");
        // Only the rice line leaves the server, and the member's other two lines stay.
        Ui.waitFor("the rice deleted", () -> TestApp.SERVER.db().goodsCart.stream().filter(l -> l.memberId == u.id).count() == 2);
        // the jam takes the honey's row: no struck price of the honey's is left on it
        Ui.waitFor("the rice row gone", () -> Mall.find(cart.getWindow().getDecorView(), "五常大米 5kg") == null);
        assertNull(Mall.find(Mall.row(cart, "手工牛肉酱"), "¥50"));
        Mall.row(cart, "手工牛肉酱").findViewById(R.id.cart_select_check).performClick();
        Mall.row(cart, "秒杀土蜂蜜").findViewById(R.id.cart_select_check).performClick();
        // Deleting the selection asks for the same 确定 confirmation as the swipe menu.
        Ui.tap(cart, R.id.cancel_all_sopping);
        Mall.answer("确定");
        Ui.waitFor("the cart emptied", () -> TestApp.SERVER.db().goodsCart.stream().noneMatch(l -> l.memberId == u.id));
    }

    @Test
    public void checkOutOrdersTheTickedLinesOnly() {
        // Unlike Mall.member, the address here is added with 0 and has to be picked by hand on the
        // confirm page.
        Db.User u = Mall.login("13700003003");
        Mall.SHOP.addAddress(u, "浙江省", "杭州市", "西湖区", "文三路8号", 0);
        u.balance = 300;
        // The jam line is SKU 113, shown as 香辣,200g at 39.9; the rice line is never ticked.
        Db.GoodsLine jam = Mall.cartLine(u, 1, 113, 1), rice = Mall.cartLine(u, 2, 211, 1);
        DishesShopActivity cart = cart();
        Mall.row(cart, "手工牛肉酱").findViewById(R.id.cart_select_check).performClick();
        Ui.tap(cart, R.id.to_pay);
        ConfirmMallActivity confirm = Ui.follow(ConfirmMallActivity.class);
        Mall.expect(confirm, "香辣,200g", "39.9");
        // The confirm page's add button changes the cart line itself, so jam.num becomes 2 and the
        // total becomes 2 × 39.9 = 79.8.
        Mall.row(confirm, "手工牛肉酱").findViewById(R.id.mall_add).performClick();
        Ui.waitFor("2 jars in the cart", () -> jam.num == 2);
        Mall.expect(confirm, "79.8");
        Mall.shown(confirm, R.id.select_tv).performClick();
        Mall.tapRow(Ui.follow(MyAddressActivity.class), "杭州市西湖区文三路8号");
        Mall.expect(confirm, "文三路8号");
        Ui.tap(confirm, R.id.pay_immediately);
        PayOrderActivity pay = Ui.follow(PayOrderActivity.class);
        Mall.expect(pay, "79.8", "余额：¥300");
        Ui.tap(pay, R.id.pay_order_ok);
        JsonObject o = Mall.SHOP.orders.values().stream().filter(x -> x.get("memberId").getAsInt() == u.id).findFirst().get();
        Ui.waitFor("the order paid", () -> o.get("status").getAsInt() == 1);
        // Paying 79.8 from 300 leaves 220.2 in the wallet.
        assertEquals(300 - 79.8, u.balance, 0.001);
        // The ordered line leaves the cart once the order is placed, but the unticked rice line
        // must remain.
        assertFalse("the ordered line left the cart", TestApp.SERVER.db().goodsCart.contains(jam));
        assertTrue("the unticked line stays", TestApp.SERVER.db().goodsCart.contains(rice));
    }
}
