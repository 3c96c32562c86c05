/*
 * Robolectric tests that drive the goods page the way a user does, through the shared helpers in
 * Mall, and then check both the screens and the fake server's records in TestApp.SERVER. Most
 * tests first create a member (logged in, Shanghai default address, wallet of 500) with a phone
 * number of their own, so their carts, orders and vouchers can be told apart in the shared
 * database. The page is then opened through the router and followed into spec dialogs, the address
 * picker, reviews, checkout and payment. After each test, settle drains leftover requests and
 * delayed work.
 */
package com.belnevio.xs.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.belnevio.xs.R;
import com.belnevio.xs.TestApp;
import com.belnevio.xs.Ui;
import com.belnevio.xs.ui.home.act.MainActivity;
import com.belnevio.xs.ui.order.act.ProductEvaluateActivity;
import com.belnevio.xs.ui.mall.act.ConfirmMallActivity;
import com.belnevio.xs.ui.mall.act.DishesShopActivity;
import com.belnevio.xs.ui.mall.act.MallDetailActivity;
import com.belnevio.xs.ui.mall.act.MallOrderDetailActivity;
import com.belnevio.xs.ui.my.act.MyAddressActivity;
import com.belnevio.xs.ui.order.act.PayOrderActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.Db;

/** The goods page, all its reviews, address and freight, spec and add to cart, buy now, to mall home or cart. */
@RunWith(RobolectricTestRunner.class)
public class MallGoodsTest {

    /**
     * Lets this test's requests and delayed work finish in its own app, so they don't land in the
     * next test.
     */
    @After
    public void settle() {
        Mall.settle();
    }

    @Test
    public void goodsPageShowsPriceFreightReviewsAndLinksToAllReviews() {
        // The member's Shanghai address is the default, so the page's delivery line and free
        // shipping come from it.
        Mall.member("13700002001");
        MallDetailActivity d = Mall.detail(1);
        Mall.expect(d, "39.9", "配送至：上海市上海市黄浦区人民大道100号", "快递包邮");
        // The reviews and the goods description sit further down the list, so the test scrolls
        // before expecting them.
        Mall.scrollToEnd(d.findViewById(R.id.mall_detail_rv));
        Mall.expect(d, "好评率50%", "很香，拌面一绝", "精选牛肉，手工熬制。");
        assertFalse("only good reviews are listed", Ui.shows(d, "有点咸"));
    }

    /** All reviews of the goods; a failed load says so, and a tap loads them again. */
    @Test
    public void allReviewsOfTheGoods() {
        // This test opens the page without logging a member in.
        MallDetailActivity d = Mall.detail(1);
        Mall.scrollToEnd(d.findViewById(R.id.mall_detail_rv));
        Mall.tapText(d, "好评率50%");
        ProductEvaluateActivity reviews;
        // Marks the review search endpoint as failing, so the reviews screen shows its error view.
        // The finally clears the list, so later requests and other tests are served again.
        TestApp.SERVER.down.add("order/comment/searchPage");
        try {
            reviews = Mall.follow(ProductEvaluateActivity.class);
            Mall.expect(reviews, "加载失败，点击重试");
        } finally {
            TestApp.SERVER.down.clear();
        }
        ((View) reviews.findViewById(R.id.errorView).getParent()).performClick();
        // After the retry tap, the screen lists both the good and the bad review, unlike the goods
        // page.
        Mall.expect(reviews, "很香，拌面一绝", "有点咸");
    }

    @Test
    public void chosenAddressSetsTheFreight() {
        Db.User u = Mall.member("13700002002");
        // A second, non-default address in Beijing; the page still opens on the Shanghai default
        // and shows freight of 10元 for goods 2.
        Mall.SHOP.addAddress(u, "北京市", "北京市", "朝阳区", "建国路1号", 0);
        MallDetailActivity d = Mall.detail(2);
        Mall.expect(d, "10元");
        // Uses shown, so a hidden view with the same id is not the one tapped.
        Mall.shown(d, R.id.freight_ll).performClick();
        MyAddressActivity pick = Ui.follow(MyAddressActivity.class);
        Mall.tapRow(pick, "北京市朝阳区建国路1号");
        Ui.waitFor("not deliverable to Beijing", () -> Ui.shows(d, "该地址暂不支持配送"));
    }

    @Test
    public void specPickedIntoTheMallCart() {
        Db.User u = Mall.member("13700002003");
        // Sets the stock of SKU 112 to 2, so the count can reach that limit once and no further.
        Db.byId(Db.byId(TestApp.SERVER.db().goods, "1").getAsJsonArray("skuList"), "112").addProperty("stockTotal", 2);
        MallDetailActivity d = Mall.detail(1);
        Mall.expect(d, "快递包邮");
        Ui.tap(d, R.id.add_shopping_cart);
        View spec = Mall.dialogWith(R.id.mall_rv);
        Mall.tapIn(spec, "香辣");
        // Spicy 400g is disabled in the dialog, so that spec can't be picked.
        assertFalse("spicy 400g has no stock", Mall.find(spec, "400g").isEnabled());
        Mall.tapIn(spec, "原味");
        Mall.tapIn(spec, "400g");
        Mall.expect(spec, "69.9");
        spec.findViewById(R.id.mall_add).performClick();
        // at the stock limit − still counts down
        spec.findViewById(R.id.mall_less).performClick();
        // The count started at 1, went up to 2 (the stock) and back down to 1.
        assertEquals("1", ((android.widget.TextView) spec.findViewById(R.id.mall_mall_num)).getText().toString());
        spec.findViewById(R.id.mall_add).performClick();
        spec.findViewById(R.id.add_shopping_cart).performClick();
        // The badge counts cart lines, not units: one line of 2 shows "1".
        Ui.waitFor("the cart badge", () -> "1".contentEquals(((android.widget.TextView) d.findViewById(R.id.shopping_cart_num)).getText()));
        Db.GoodsLine line = TestApp.SERVER.db().goodsCart.stream().filter(l -> l.memberId == u.id).findFirst().get();
        assertEquals(112, line.skuId);
        assertEquals(2, line.num);
    }

    @Test
    public void buyNowConfirmsPlacesAndPaysFromTheWallet() {
        Db.User u = Mall.member("13700002004");
        MallDetailActivity d = Mall.detail(1);
        Mall.expect(d, "快递包邮");
        Ui.tap(d, R.id.immediate_purchase);
        View spec = Mall.dialogWith(R.id.mall_rv);
        Mall.tapIn(spec, "原味");
        Mall.tapIn(spec, "200g");
        spec.findViewById(R.id.mall_add).performClick();
        spec.findViewById(R.id.to_pay).performClick();
        ConfirmMallActivity confirm = Ui.follow(ConfirmMallActivity.class);
        // 79.8 is 2 × 39.9: the count starts at 1 and one add makes it 2.
        Mall.expect(confirm, "79.8", "人民大道100号", "1张可用");
        Ui.tap(confirm, R.id.select_coupon);
        View coupons = Mall.dialogWith(R.id.rv_dialog_coupon);
        Mall.row(coupons, "商城满50减10饭票").findViewById(R.id.ll).performClick();
        // 79.8 less the voucher's 10 (the goods meet its 50 threshold), delivery free
        Mall.expect(confirm, "69.8", "-10");
        Ui.tap(confirm, R.id.pay_immediately);
        PayOrderActivity pay = Ui.follow(PayOrderActivity.class);
        Mall.expect(pay, "69.8", "余额：¥500");
        Ui.tap(pay, R.id.pay_order_ok);
        // The member's own order, found by the unique member id.
        JsonObject o = Mall.SHOP.orders.values().stream().filter(x -> x.get("memberId").getAsInt() == u.id).findFirst().get();
        Ui.waitFor("the order paid", () -> o.get("status").getAsInt() == 1);
        // 500 is the balance that member set; exactly the paid 69.8 is taken from it.
        assertEquals(500 - 69.8, u.balance, 0.001);
        assertEquals(69.8, o.get("payPrice").getAsDouble(), 0.001);
        JsonObject voucher = TestApp.SERVER.db().memberVouchers.stream()
                .filter(v -> v.get("memberId").getAsInt() == u.id && v.get("id").getAsInt() == 4).findFirst().get();
        // Voucher 4, the one chosen at checkout, now has employ set to 1.
        assertEquals(1, voucher.get("employ").getAsInt());
        // Mall.follow lets the clock run, since the pay result is shown for a while before the
        // order page opens.
        MallOrderDetailActivity detail = Mall.follow(MallOrderDetailActivity.class);
        Mall.expect(detail, "原味,200g");
    }

    @Test
    public void goodsPageLeadsToTheMallTabAndTheMallCart() {
        Mall.member("13700002005");
        // MainActivity is started first, so going home from the goods page has a main screen to
        // land on.
        MainActivity main = Mall.tab(R.id.navigation_home);
        MallDetailActivity d = Mall.detail(1);
        Ui.tap(d, R.id.mall_shopping_cart);
        DishesShopActivity cart = Ui.follow(DishesShopActivity.class);
        Ui.waitFor("the mall cart", () -> Ui.shows(cart, "结算"));
        // The home button closes the goods page, and the main screen then shows the mall tab's
        // banner.
        Ui.tap(d, R.id.mall_detail_home);
        assertTrue(d.isFinishing());
        Ui.waitFor("the mall tab", () -> Mall.shown(main, R.id.banner) != null);
    }
}
