/*
 * Opens dish pages of store 0 as a logged-in user and checks several things: spec, taste and
 * quantity choices with their prices and toasts, and the cart line the server records. It also
 * covers review paging, sharing a dish as a mini program, the food cart screen, and a stall page
 * whose reviews first fail and then load on a tap. Each test logs in with its own phone number
 * through dish, so cart lines can be told apart by member id. Changes to the server, such as extra
 * reviews and failing paths, are undone in finally blocks so later tests see the usual data.
 */
package com.belnevio.xs.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belnevio.xs.R;
import com.belnevio.xs.TestApp;
import com.belnevio.xs.Ui;
import com.belnevio.xs.shell.LoginJobsTest;
import com.belnevio.xs.ui.home.act.MainActivity;
import com.belnevio.xs.ui.home.act.MealDetailActivity;
import com.belnevio.xs.ui.home.act.VendorPersonalPageActivity;
import com.belnevio.xs.ui.mall.act.DishesShopActivity;
import com.belnevio.xs.ui.membershipCard.act.OnlineStoredValueActivity;
import com.google.gson.JsonObject;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.media.UMMin;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import standin.server.Db;

/** A dish page, share a dish, the food cart from a dish, a stall's page, the cart badges. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class DishJobsTest {

    private static final Db DB = TestApp.SERVER.db();

    /** A tap after the app's double-tap guard has let go. */
    private static void press(Activity a, int id) {
        Ui.idleFor(1000);
        Ui.tap(a, id);
    }

    /**
     * Trims so price and badge texts compare without surrounding spaces.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString().trim();
    }

    /**
     * Goes to store 0, logs in, taps the named dish and follows the detail screen it starts.
     */
    private static MealDetailActivity dish(String phone, String name) {
        MainActivity main = Home.atStore(0, "红烧牛肉面");
        LoginJobsTest.logIn(phone);
        Home.tapText(main, name);
        return Ui.follow(MealDetailActivity.class);
    }

    @Test
    public void chooseSpecTastesAndQuantityThenAddToTheCart() {
        List<JsonObject> reviews = new ArrayList<>();
        synchronized (DB) {
            for (int i = 0; i < 20; i++) {
                // Twenty copies of the first review, each with its own content, take the review
                // list past one page of 20; the count in the tab includes them.
                JsonObject r = DB.foodComments.get(0).deepCopy();
                r.addProperty("content", "好评" + i);
                r.addProperty("createTime", "2023-01-01 10:00:00");
                reviews.add(r);
            }
            DB.foodComments.addAll(reviews);
        }
        try {
            MealDetailActivity dish = dish("13700000702", "红烧牛肉面");
            Ui.waitFor("the dish and its reviews", () -> Ui.shows(dish, "老王家三十年的味道") && Ui.shows(dish, "评价  (22)"));
            assertEquals("¥28", text(dish, R.id.tv_meal_price));
            Home.tapText(dish, "小碗");
            Home.tapText(dish, "加牛肉");
            Home.tapText(dish, "加卤蛋");
            Home.tapText(dish, "加青菜"); // type 1: at most 2
            assertEquals("最多可选择2种加料", ShadowToast.getTextOfLatestToast());
            // One press of the plus raises the quantity from 1 to 2, which the cart line's num of
            // 2 confirms below.
            press(dish, R.id.shop_detail_add);
            assertEquals("¥64", text(dish, R.id.tv_meal_price)); // 2 × (22 + 8 + 2)
            assertEquals("小碗/加牛肉/加卤蛋", text(dish, R.id.tv_meal_types));
            press(dish, R.id.meal_select_ok); // type 2: exactly 1 spice level
            assertEquals("请选择1个辣度", ShadowToast.getTextOfLatestToast());
            Home.tapText(dish, "微辣", 1); // the option, not the dish's label
            press(dish, R.id.meal_select_ok);
            // The add request is answered on another thread, so the toast is waited for rather
            // than read at once.
            Ui.waitFor("added", () -> "已加入购物车".equals(ShadowToast.getTextOfLatestToast()));
            Db.User u = DB.userByMobile("13700000702");
            synchronized (DB) {
                // Cart lines are kept per member; findFirst().get() throws if this user has none.
                Db.CartLine line = DB.cart.stream().filter(l -> l.memberId == u.id).findFirst().get();
                assertEquals(Arrays.asList(101, 1012, 2), Arrays.asList(line.foodId, line.specId, line.num));
                // Taste ids compare as sets so their order in the request does not matter; they
                // are the three chosen tastes.
                assertEquals(new HashSet<>(Arrays.asList("5012", "5021", "5022")), new HashSet<>(line.tasteDetailIds));
            }
            // The badge shows the quantity, 2.
            Ui.waitFor("the cart count", () -> "2".equals(text(dish, R.id.shopping_cart_num)));
            // the reviews page by 20
            int shown = Ui.texts(dish).size();
            // Pulling up loads the next page of reviews; the wait accepts either a known review
            // text or more shown texts.
            Home.drag(dish.findViewById(R.id.refreshLayout), -400);
            Ui.waitFor("review page 2", () -> Ui.shows(dish, "面条有点软") || Ui.texts(dish).size() > shown);
            // 蜜汁叉烧饭: 单拼 at its seckill price; 双拼 after it has no offer, so nothing is struck through
            ARouter.getInstance().build("/home/meal_detail_path").withInt("KEY", 201).navigation();
            MealDetailActivity two = Ui.follow(MealDetailActivity.class);
            Home.tapText(two, "单拼");
            // The text holds the seckill price and then the normal price, two spaces apart.
            assertEquals("¥19.9  ¥30", text(two, R.id.tv_meal_price));
            Home.tapText(two, "双拼");
            // Only one price is shown after switching, so the offer's price does not linger from
            // 单拼.
            assertEquals("¥38", text(two, R.id.tv_meal_price));
        } finally {
            synchronized (DB) {
                // Removes the copies even when an assertion failed, so later tests see the
                // original review count.
                DB.foodComments.removeAll(reviews);
            }
        }
    }

    @Test
    public void shareTheDishAndOpenTheFoodCart() {
        // A different phone keeps this test's cart apart from the other tests' carts.
        MealDetailActivity dish = dish("13700000703", "葱油拌面");
        Ui.waitFor("the dish", () -> Ui.shows(dish, "葱油现熬，拌面劲道"));
        press(dish, R.id.meal_dialog_share);
        // SHARED collects each share the app makes; the last entry's first media is the mini
        // program.
        Ui.waitFor("shared", () -> !ShareAction.SHARED.isEmpty());
        UMMin min = (UMMin) ShareAction.SHARED.get(ShareAction.SHARED.size() - 1).medias.get(0);
        // The path carries the store as shopId 1 and the dish as foodId 102.
        assertEquals("/subpacks/food-pages/food-detail/index?shopId=1&from=share&foodId=102", min.path);
        press(dish, R.id.mall_shopping_cart);
        DishesShopActivity cart = Ui.follow(DishesShopActivity.class);
        ((CommonTitleBar) cart.findViewById(R.id.title_bar)).getLeftTextView().performClick();
        // The title bar's left text finishes the cart screen.
        assertTrue(cart.isFinishing());
    }

    /** A stall's header, promo, dishes and reviews; the cart badge there and on the category page. */
    @Test
    public void aStallPageAndTheCartBadges() {
        MealDetailActivity dish = dish("13700000704", "葱油拌面");
        Ui.waitFor("the dish", () -> Ui.shows(dish, "葱油现熬，拌面劲道"));
        // Confirming with no other choice adds one 葱油拌面, as the badge's 1 then shows.
        press(dish, R.id.meal_select_ok);
        Ui.waitFor("the cart count", () -> "1".equals(text(dish, R.id.shopping_cart_num)));
        press(dish, R.id.tv_enter_the_home);
        VendorPersonalPageActivity stall;
        TestApp.SERVER.down.add("order/food/comment/searchPage"); // the reviews fail at first, then a tap loads them
        try {
            stall = Ui.follow(VendorPersonalPageActivity.class);
            // The header, sales count, stored-value promo and one of the stall's dishes must all
            // be shown.
            Ui.waitFor("the stall", () -> Ui.shows(stall, "老王面馆") && Ui.shows(stall, "已售1260份")
                    && Ui.shows(stall, "会员储值,充300赠50") && Ui.shows(stall, "红烧牛肉面"));
            ((TabLayout) stall.findViewById(R.id.tabLayout_top)).getTabAt(1).select();
            // The reviews tab shows the load-failed view while the reviews path is down.
            Ui.waitFor("the failed reviews", () -> Ui.shows(stall, "加载失败，点击重试"));
        } finally {
            // Emptied in finally so a failed wait cannot leave the path failing for later tests.
            TestApp.SERVER.down.clear();
        }
        ((View) stall.findViewById(R.id.errorView).getParent()).performClick();
        // The tab's label gains the review count once the retried request succeeds.
        Ui.waitFor("its reviews", () -> ((TabLayout) stall.findViewById(R.id.tabLayout_top)).getTabAt(1).getText().toString().contains("2"));
        assertTrue(Ui.shows(stall, "面条有点软"));
        // The stall page's badge shows the one dish added from the dish page.
        Ui.waitFor("the badge", () -> "1".equals(text(stall, R.id.tv_shopping_cart)));
        press(stall, R.id.tv_pay);
        // Pay opens the stored-value page with KEY 2.
        assertEquals(2, Ui.follow(OnlineStoredValueActivity.class).getIntent().getExtras().getInt("KEY"));
    }
}
