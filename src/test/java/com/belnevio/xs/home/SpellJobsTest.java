package com.belnevio.xs.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.belnevio.xs.R;
import com.belnevio.xs.TestApp;
import com.belnevio.xs.Ui;
import com.belnevio.xs.shell.LoginJobsTest;
import com.belnevio.xs.ui.home.act.MainActivity;
import com.belnevio.xs.ui.home.act.MealDetailActivity;
import com.belnevio.xs.ui.home.act.MealMakeOrderActivity;
import com.belnevio.xs.ui.home.act.ShopDetailsActivity;
import com.belnevio.xs.ui.home.act.ShopSelectListActivity;
import com.belnevio.xs.ui.order.act.ConfirmOrderActivity;
import com.hwangjr.rxbus.RxBus;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.media.UMMin;
import io.reactivex.plugins.RxJavaPlugins;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.server.Db;

/** Start a group order and invite, the group-order page, resume or leave a group order. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class SpellJobsTest {

    private static final Db DB = TestApp.SERVER.db();

    @After
    public void noGroupLeftOpenInTheApp() {
        MainActivity.setSpellOrderNo(""); // a static: the polling stops on its next tick
    }

    /** Taps the button with this text in a shown dialog. */
    private static void dialogButton(String text) {
        Ui.idleFor(100);
        View[] b = new View[1];
        Ui.waitFor("the dialog's " + text, () -> {
            java.util.List<android.app.Dialog> shown = ShadowDialog.getShownDialogs();
            for (int i = shown.size() - 1; i >= 0; i--) { // the topmost first
                if (shown.get(i).isShowing() && (b[0] = Home.find(shown.get(i).getWindow().getDecorView(), text)) != null) return true;
            }
            return false;
        });
        View v = b[0];
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        Ui.idleFor(10);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** At store 1, logged in, a group order started from the home page; a friend joins it with a dish. */
    private static Db.Spell startWithAFriend(MainActivity main, String phone, String friendPhone) {
        LoginJobsTest.logIn(phone);
        Ui.idleFor(1000);
        main.findViewById(R.id.rl_home_share_the_bill).performClick();
        dialogButton("发起拼单");
        Ui.waitFor("the group order", () -> !android.text.TextUtils.isEmpty(MainActivity.getSpellOrderNo()));
        synchronized (DB) {
            Db.Spell sp = DB.spells.stream().filter(s -> s.spellOrderNo.equals(MainActivity.getSpellOrderNo())).findFirst().get();
            Db.User friend = DB.newUser(friendPhone);
            sp.memberIds.add(friend.id);
            addLine(friend.id, 1, 104, 1041, 1).spellOrderNo = sp.spellOrderNo;
            return sp;
        }
    }

    /** Puts a line into the stand-in's cart, as the member's earlier adds would have; call under DB's lock. */
    private static Db.CartLine addLine(int memberId, int storeId, int foodId, int specId, int num) {
        Db.CartLine l = new Db.CartLine();
        l.id = DB.nextId();
        l.memberId = memberId;
        l.storeId = storeId;
        l.foodId = foodId;
        l.specId = specId;
        l.num = num;
        DB.cart.add(l);
        return l;
    }

    @Test
    public void startAGroupOrderFromHomeAndInviteFriends() {
        MainActivity main = Home.atStore(0, "红烧牛肉面");
        Db.Spell sp = startWithAFriend(main, "13700000901", "13700000902");
        assertEquals(0, sp.status);
        assertEquals(DB.userByMobile("13700000901").id, sp.masterId);
        UMMin invite = (UMMin) ShareAction.SHARED.get(ShareAction.SHARED.size() - 1).medias.get(0);
        assertEquals("/subpacks/food-pages/spell-index/index?shopId=1&from=share&spellOrderNo=" + sp.spellOrderNo, invite.path);
        // the poll shows the friend who joined
        Ui.waitFor("two in the group", () -> "2".equals(text(main, R.id.tv_home_share_the_bill)));
    }

    @Test
    public void theGroupPageShowsEveryonesDishesAddsRiceAndTablewareClearsMineAndChecksOut() {
        MainActivity main = Home.atStore(0, "红烧牛肉面");
        Db.Spell sp = startWithAFriend(main, "13700000903", "13700000904");
        // my dish goes into the group order
        Home.tapText(main, "葱油拌面");
        MealDetailActivity dish = Ui.follow(MealDetailActivity.class);
        Ui.waitFor("the dish", () -> Ui.shows(dish, "葱油现熬，拌面劲道"));
        Ui.idleFor(1000);
        Ui.tap(dish, R.id.shop_detail_add);
        Ui.idleFor(1000);
        Ui.tap(dish, R.id.meal_select_ok);
        Ui.waitFor("added", () -> "已加入购物车".equals(ShadowToast.getTextOfLatestToast()));
        synchronized (DB) {
            assertTrue(DB.cart.stream().anyMatch(l -> sp.spellOrderNo.equals(l.spellOrderNo) && l.foodId == 102 && l.num == 2));
        }
        Ui.idleFor(1000);
        main.findViewById(R.id.rl_home_share_the_bill).performClick();
        MealMakeOrderActivity page = Ui.follow(MealMakeOrderActivity.class);
        Ui.waitFor("both members' dishes", () -> Ui.shows(page, "用户0904") && Ui.shows(page, "宫保鸡丁饭")
                && Ui.shows(page, "葱油拌面"));
        assertEquals("¥" + (26 + 2 + 2 * (14.08 + 1)), text(page, R.id.shop_money_tv)); // dishes and packing
        assertEquals("3", text(page, R.id.shop_show_num_tv));
        // the friend's 宫保鸡丁饭 needs rice: one portion goes into the group order
        Ui.idleFor(1000);
        Ui.tap(page, R.id.ll_rice);
        Ui.waitFor("the rice", () -> Ui.shows(page, "米饭"));
        synchronized (DB) {
            assertTrue(DB.sides.stream().anyMatch(l -> sp.spellOrderNo.equals(l.spellOrderNo) && l.type == 2 && l.num == 1));
        }
        // and one tableware: it goes into the group order and its row shows one
        Home.tapText(page, "餐具");
        Ui.waitFor("the tableware", () -> {
            View v = Home.find(page.getWindow().getDecorView(), "餐具");
            while (v != null && v.findViewById(R.id.shop_detail_num) == null) v = (View) v.getParent();
            return v != null && v.findViewById(R.id.shop_detail_num).isShown() && "1".equals(((TextView) v.findViewById(R.id.shop_detail_num)).getText().toString());
        });
        synchronized (DB) {
            assertTrue(DB.sides.stream().anyMatch(l -> sp.spellOrderNo.equals(l.spellOrderNo) && l.type == 3 && l.num == 1));
        }
        // check out: everyone's dishes go to the confirm page
        Ui.idleFor(1000);
        Ui.tap(page, R.id.shop_start_pay);
        dialogButton("确定");
        ConfirmOrderActivity confirm = Ui.follow(ConfirmOrderActivity.class);
        assertEquals(sp.spellOrderNo, confirm.getIntent().getExtras().getString("CODE"));
        Ui.waitFor("the check-out mark", () -> sp.checkOut == 1);
        // clear my dishes
        Home.tapText(page, "清空");
        dialogButton("清空");
        Ui.waitFor("mine cleared", () -> !Ui.shows(page, "葱油拌面"));
        synchronized (DB) {
            assertTrue(DB.cart.stream().noneMatch(l -> sp.spellOrderNo.equals(l.spellOrderNo) && l.foodId == 102));
        }
    }

    @Test
    public void theStarterCancelsTheGroupOrderFromItsPage() {
        MainActivity main = Home.atStore(0, "红烧牛肉面");
        Db.Spell sp = startWithAFriend(main, "13700000905", "13700000906");
        synchronized (DB) { // the friend's dish is 麻婆豆腐饭 at its seckill price
            DB.cart.stream().filter(l -> sp.spellOrderNo.equals(l.spellOrderNo)).forEach(l -> {
                l.foodId = 105;
                l.specId = 1051;
            });
        }
        Ui.idleFor(1000);
        main.findViewById(R.id.rl_home_share_the_bill).performClick();
        MealMakeOrderActivity page = Ui.follow(MealMakeOrderActivity.class);
        Ui.waitFor("the friend", () -> Ui.shows(page, "麻婆豆腐饭"));
        Ui.idleFor(1000);
        Ui.tap(page, R.id.ll_rice);
        Ui.waitFor("the rice in the total", () -> "¥16.9".equals(text(page, R.id.shop_money_tv)));
        Ui.idleFor(1000);
        Ui.tap(page, R.id.shop_start_pay);
        dialogButton("确定");
        Ui.waitFor("the minimum", () -> "差3.1起送".equals(ShadowToast.getTextOfLatestToast())); // 20 - (12.9 + 2 packing + 2 rice)
        Ui.idleFor(1000);
        page.findViewById(R.id.tv_make_cancel).performClick();
        dialogButton("确定");
        Ui.waitFor("closed", page::isFinishing);
        assertEquals("", MainActivity.getSpellOrderNo());
        assertEquals(4, sp.status);
        synchronized (DB) {
            assertTrue(DB.cart.stream().noneMatch(l -> sp.spellOrderNo.equals(l.spellOrderNo)));
        }
    }

    /** A group order the member started earlier comes back when they log in; changing store leaves it. */
    @Test
    public void aGroupOrderResumesOnLoginAndChangingStoreLeavesIt() {
        Db.Spell sp = new Db.Spell();
        synchronized (DB) {
            Db.User u = DB.newUser("13700000907");
            sp.id = DB.nextId();
            sp.storeId = 1;
            sp.masterId = u.id;
            sp.spellOrderNo = "PD-EARLIER";
            sp.createTime = Db.format(System.currentTimeMillis());
            sp.memberIds.add(u.id);
            DB.spells.add(sp);
        }
        MainActivity main = Home.atStore(0, "红烧牛肉面");
        LoginJobsTest.logIn("13700000907");
        Ui.waitFor("the group order back", () -> "PD-EARLIER".equals(MainActivity.getSpellOrderNo()));
        Ui.idleFor(1000);
        main.findViewById(R.id.address_select_tv).performClick();
        dialogButton("确定");
        Ui.follow(ShopSelectListActivity.class);
        assertEquals("", MainActivity.getSpellOrderNo());
        assertEquals(4, sp.status);
    }

    /** The +/- of the menu row with this dish, after the double-tap guard has let go. */
    private static void rowButton(Activity shop, String dish, int id) {
        Ui.idleFor(1000);
        View v = Home.find(shop.getWindow().getDecorView(), dish);
        while (v.findViewById(id) == null) v = (View) v.getParent();
        v.findViewById(id).performClick();
        Ui.idleFor(10);
    }

    /** The pages of the first banner under the view, or -1. */
    private static int banners(View v) {
        if (v instanceof com.youth.banner.Banner) {
            android.support.v4.view.PagerAdapter pages = ((android.support.v4.view.ViewPager) ((ViewGroup) v).getChildAt(0)).getAdapter();
            return pages == null ? 0 : pages.getCount();
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            int n = banners(((ViewGroup) v).getChildAt(i));
            if (n >= 0) return n;
        }
        return -1;
    }

    private static int num(Db.User u, int foodId) {
        synchronized (DB) {
            return DB.cart.stream().filter(l -> l.memberId == u.id && l.foodId == foodId && l.spellOrderNo == null).mapToInt(l -> l.num).sum();
        }
    }

    /** Logged in at store 1, a push opens the old shop page of this store. */
    private static ShopDetailsActivity oldShopPage(String phone, int shopId) {
        MainActivity main = Home.atStore(0, "红烧牛肉面");
        LoginJobsTest.logIn(phone);
        Robolectric.buildActivity(MainActivity.class, new Intent(main, MainActivity.class).putExtra(MainActivity.NOTIFICATION_JUMP,
                "{\"jumpTarget\":\"FOOD_SHOP_HOME\",\"shopId\":" + shopId + "}")).setup();
        return Ui.follow(ShopDetailsActivity.class);
    }

    /** The page closes as Android closes it: paused, stopped, destroyed. */
    private static void close(Activity page) {
        page.finish();
        Instrumentation host = InstrumentationRegistry.getInstrumentation();
        host.callActivityOnPause(page);
        host.callActivityOnStop(page);
        host.callActivityOnDestroy(page);
        Ui.idleFor(100);
    }

    /** Taps the dish's row on the old shop page; its spec dialog. */
    private static Dialog dishDialog(Activity shop, String dish) {
        Home.tapText(shop, dish);
        Dialog[] d = new Dialog[1];
        Ui.waitFor("the dialog of " + dish, () -> ShadowDialog.getShownDialogs().stream().anyMatch(x -> x.isShowing() && (d[0] = x).findViewById(R.id.meal_money) != null));
        return d[0];
    }

    /** Taps the dialog's view after the double-tap guard has let go. */
    private static void press(Dialog d, int id) {
        Ui.idleFor(1000);
        d.findViewById(id).performClick();
        Ui.idleFor(10);
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    /** A push opens the old shop page; its menu adds and removes dishes in the cart, which checks out. */
    @Test
    public void theOldShopPageFromAPushOrdersFromItsMenu() {
        ShopDetailsActivity shop = oldShopPage("13700000911", 1);
        Db.User u = DB.userByMobile("13700000911");
        Ui.waitFor("the menu", () -> Ui.shows(shop, "东门店") && Ui.shows(shop, "宫保鸡丁饭") && Ui.shows(shop, "盖饭"));
        Ui.waitFor("the store's running banners, not the ended one", () -> banners(shop.getWindow().getDecorView()) == 2);
        rowButton(shop, "葱油拌面", R.id.shop_detail_add); // at a discount: the dish's stock allows it
        // each step waits for the page's cart too: the next tap sends the line the page knows
        Ui.waitFor("the discounted dish in the cart", () -> num(u, 102) == 1 && "1".equals(text(shop, R.id.shop_show_num_tv)));
        rowButton(shop, "葱油拌面", R.id.shop_detail_less);
        Ui.waitFor("out again", () -> num(u, 102) == 0 && "0".equals(text(shop, R.id.shop_show_num_tv)));
        rowButton(shop, "宫保鸡丁饭", R.id.shop_detail_add);
        Ui.waitFor("one in the cart", () -> num(u, 104) == 1 && "1".equals(text(shop, R.id.shop_show_num_tv)));
        rowButton(shop, "宫保鸡丁饭", R.id.shop_detail_add);
        Ui.waitFor("two in the cart", () -> num(u, 104) == 2 && "2".equals(text(shop, R.id.shop_show_num_tv)));
        rowButton(shop, "宫保鸡丁饭", R.id.shop_detail_less);
        Ui.waitFor("one again", () -> num(u, 104) == 1 && "1".equals(text(shop, R.id.shop_show_num_tv)));
        Ui.waitFor("the total", () -> Ui.shows(shop, "28")); // 26 and 2 packing
        Ui.idleFor(1000);
        Ui.tap(shop, R.id.shop_start_pay);
        assertEquals("1", Ui.follow(ConfirmOrderActivity.class).getIntent().getExtras().getString("KEY"));
    }

    /** Store 2's old shop page, 蜜汁叉烧饭 双拼 (no tastes) ×2 in the cart: the dish dialog takes the line's spec and count. */
    @Test
    public void theOldShopPagesDishDialogChangesTheCartLine() {
        Db.User u;
        synchronized (DB) {
            u = DB.newUser("13700000914");
            addLine(u.id, 2, 201, 2012, 2);
        }
        ShopDetailsActivity two = oldShopPage("13700000914", 2);
        Ui.waitFor("its cart", () -> "2".equals(text(two, R.id.shop_show_num_tv)));
        Dialog d = dishDialog(two, "蜜汁叉烧饭");
        assertEquals("76", text(d, R.id.meal_money)); // 2 × 38
        assertTrue(Ui.texts(d.getWindow().getDecorView()).containsAll(Arrays.asList("单拼", "双拼"))); // the specs show
        press(d, R.id.shop_detail_less);
        press(d, R.id.meal_select_ok);
        Ui.waitFor("one 双拼", () -> num(u, 201) == 1 && "1".equals(text(two, R.id.shop_show_num_tv)));
        d = dishDialog(two, "蜜汁叉烧饭");
        press(d, R.id.shop_detail_less);
        press(d, R.id.meal_select_ok);
        Ui.waitFor("none", () -> num(u, 201) == 0 && "0".equals(text(two, R.id.shop_show_num_tv)));
        d = dishDialog(two, "蜜汁叉烧饭"); // afresh: 单拼 at its seckill price
        assertEquals(Arrays.asList("19.9", "¥30"), Arrays.asList(text(d, R.id.meal_money), text(d, R.id.meal_old_money)));
        press(d, R.id.meal_select_ok);
        Ui.waitFor("one 单拼", () -> num(u, 201) == 1 && "1".equals(text(two, R.id.shop_show_num_tv)));
        Ui.idleFor(1000);
        Ui.tap(two, R.id.shop_start_pay);
        assertEquals("差4.1起送", ShadowToast.getTextOfLatestToast()); // 25 - (19.9 + 1 packing)
        Ui.tap(two, R.id.shop_show_iv); // the cart strikes the original price through
        Ui.waitFor("¥30 struck", () -> ShadowDialog.getShownDialogs().stream().anyMatch(x -> x.isShowing()
                && x.findViewById(R.id.shop_detail_money_del) != null && "¥30".equals(text(x, R.id.shop_detail_money_del))));
    }

    /** A second shop page opens over the first and closes; the first still reloads its menu when an order is paid. */
    @Test
    public void theFirstShopPageReloadsItsMenuAfterASecondOneCloses() {
        ShopDetailsActivity one = oldShopPage("13700000915", 1);
        Ui.waitFor("its menu", () -> Ui.shows(one, "宫保鸡丁饭"));
        Robolectric.buildActivity(MainActivity.class, new Intent(one, MainActivity.class).putExtra(MainActivity.NOTIFICATION_JUMP,
                "{\"jumpTarget\":\"FOOD_SHOP_HOME\",\"shopId\":2}")).setup();
        ShopDetailsActivity two = Ui.follow(ShopDetailsActivity.class);
        Instrumentation host = InstrumentationRegistry.getInstrumentation();
        host.callActivityOnPause(one); // covered by the second page
        host.callActivityOnStop(one);
        Ui.waitFor("the second menu", () -> Ui.shows(two, "蜜汁叉烧饭"));
        close(two);
        host.callActivityOnRestart(one); // shown again
        host.callActivityOnStart(one);
        host.callActivityOnResume(one);
        RxBus.get().post("TO_PAY_PAGE", "ok"); // an order was paid
        Ui.waitForAnswers("the menu again");
        assertTrue(Ui.shows(one, "宫保鸡丁饭"));
    }

    /** The old shop page closes while its group order runs: the order's polling ends with the page. */
    @Test
    public void theGroupOrdersPollingEndsWithTheOldShopPage() {
        ShopDetailsActivity shop = oldShopPage("13700000916", 1);
        Ui.waitFor("the menu", () -> Ui.shows(shop, "宫保鸡丁饭"));
        Ui.idleFor(1000);
        Ui.tap(shop, R.id.shop_friends_tv);
        Ui.waitFor("the group bar", () -> shop.findViewById(R.id.ll_make_list).isShown());
        close(shop);
        List<Throwable> errors = new CopyOnWriteArrayList<>();
        RxJavaPlugins.setErrorHandler(errors::add); // a poll into the closed page would fail here
        try {
            long end = System.currentTimeMillis() + 6000; // past the next five-second poll
            Ui.waitFor("the time of the next poll", () -> System.currentTimeMillis() > end);
        } finally {
            RxJavaPlugins.setErrorHandler(null);
        }
        assertEquals(Collections.emptyList(), errors);
    }

    /** The old shop page's own group order: start it, invite, a friend joins, my dishes go into it, cancel it. */
    @Test
    public void theOldShopPagesGroupOrder() {
        ShopDetailsActivity shop = oldShopPage("13700000912", 1);
        Db.User u = DB.userByMobile("13700000912");
        Ui.waitFor("the menu", () -> Ui.shows(shop, "宫保鸡丁饭"));
        Ui.idleFor(1000);
        Ui.tap(shop, R.id.shop_friends_tv);
        Ui.waitFor("the group bar", () -> shop.findViewById(R.id.ll_make_list).isShown());
        Db.Spell sp;
        synchronized (DB) {
            sp = DB.spells.stream().filter(s -> s.masterId == u.id && s.status == 0).findFirst().get();
            sp.memberIds.add(DB.newUser("13700000913").id);
        }
        int shared = ShareAction.SHARED.size();
        Ui.tap(shop, R.id.tv_invite_good_friend); // 邀请好友: the group order goes to the WeChat mini program
        assertEquals("/subpacks/food-pages/spell-index/index?shopId=1&from=share&spellOrderNo=" + sp.spellOrderNo,
                ((UMMin) ShareAction.SHARED.get(shared).medias.get(0)).path);
        rowButton(shop, "宫保鸡丁饭", R.id.shop_detail_add);
        Ui.waitFor("my dish in the group order", () -> {
            synchronized (DB) {
                return DB.cart.stream().anyMatch(l -> l.memberId == u.id && sp.spellOrderNo.equals(l.spellOrderNo) && l.foodId == 104);
            }
        });
        assertEquals(0, num(u, 104));
        press(dishDialog(shop, "葱油拌面"), R.id.meal_select_ok); // the dish dialog adds into the group order too
        Ui.waitFor("the dialog's dish in the group order", () -> {
            synchronized (DB) {
                return DB.cart.stream().anyMatch(l -> l.memberId == u.id && sp.spellOrderNo.equals(l.spellOrderNo) && l.foodId == 102);
            }
        });
        assertEquals(0, num(u, 102));
        Ui.idleFor(1000);
        Ui.tap(shop, R.id.tv_cancel_make_list);
        dialogButton("确定");
        Ui.waitFor("the normal page again", () -> !shop.findViewById(R.id.ll_make_list).isShown());
        assertEquals(4, sp.status);
    }
}
