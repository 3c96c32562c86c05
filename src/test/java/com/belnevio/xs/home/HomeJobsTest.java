package com.belnevio.xs.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.location.AMapLocationClient;
import com.belnevio.xs.R;
import com.belnevio.xs.TestApp;
import com.belnevio.xs.Ui;
import com.belnevio.xs.shell.LoginJobsTest;
import com.belnevio.xs.dialog.WarmPromptDialog;
import com.belnevio.xs.ui.home.act.BrowserActivity;
import com.belnevio.xs.ui.home.act.MainActivity;
import com.belnevio.xs.ui.home.act.MealCategoryActivity;
import com.belnevio.xs.ui.home.act.SelectAddressActivity;
import com.belnevio.xs.ui.home.act.ShopSelectListActivity;
import com.belnevio.xs.ui.home.act.VendorPersonalPageActivity;
import com.belnevio.xs.ui.login.LoginActivity;
import com.belnevio.xs.ui.mall.act.MallDetailActivity;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import standin.server.Db;

/** First launch and store choice, the store's home page, change store, the address picker. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    /**
     * One `Db` object backs every test in the run, so any row a test adds or changes must be
     * removed or restored before the test ends.
     */
    private static final Db DB = TestApp.SERVER.db();

    /**
     * The location fields are statics, so a value set by one test would carry into the next test's
     * `Home.start`. Resetting them after each test prevents that.
     */
    @After
    public void backAtDongmen() {
        AMapLocationClient.latitude = 22.5456;
        AMapLocationClient.longitude = 114.1197;
        AMapLocationClient.delayMillis = 0;
    }

    @Test
    public void firstLaunchOffersTheStoresAroundWithDistancesAndKeepsTheChoice() {
        MainActivity main = Home.start(22.5456, 114.1197);
        Ui.waitFor("the chooser", () -> Home.chooser(main) != null && Home.rows(Home.chooser(main)).getChildCount() == 2);
        List<String> rows = Ui.texts(Home.rows(Home.chooser(main)));
        // The distance is rounded to whole metres, then shown in km with one decimal. A distance
        // of 1,774 m, for example, would read 1.8km.
        long far = Math.round(Db.distance(22.5456, 114.1197, 22.5414, 114.1032));
        // Each row gives its name, address and distance, with the nearest store first. The nearest
        // one is under 500 m, so it shows "<500m" rather than a number.
        assertEquals(List.of("东门店", "罗湖区东门中路2008号", "<500m", "深南东路店", "罗湖区深南东路5016号",
                String.format("%.1fkm", far / 1000.0)), rows);
        // Row 1 is the second store. Confirming must switch the home tab to it and save "2" as
        // `STORE_ID`.
        Home.tapRow(Home.rows(Home.chooser(main)), 1);
        Home.chooser(main).getDialog().findViewById(R.id.tv_confirm).performClick();
        Ui.waitFor("store 2's dishes", () -> Ui.shows(main, "蜜汁叉烧饭"));
        assertEquals("深南东路店", ((TextView) main.findViewById(R.id.address_select_tv)).getText().toString());
        assertEquals("2", SPUtils.getInstance().getString("STORE_ID"));
        // Store 1's dish being gone shows the home list was replaced by store 2's dishes, not
        // merged with them.
        assertFalse(Ui.shows(main, "红烧牛肉面"));
    }

    @Test
    public void aSingleStoreInRangeIsTakenWithoutAsking() {
        MainActivity main = Home.start(22.5480, 114.1480); // 2.8 km from store 1, 4.7 km from store 2
        Ui.waitFor("store 1's dishes", () -> Ui.shows(main, "红烧牛肉面"));
        // A lone store in range is taken at once, so no chooser dialog appears.
        assertNull(Home.chooser(main));
        assertEquals("1", SPUtils.getInstance().getString("STORE_ID"));
    }

    /** No store delivers here; the prompt leads to the store list, which searches and pages; a row becomes the home store. */
    @Test
    public void noStoreInRangeLeadsToTheStoreListWhereOneIsChosen() {
        // The 21 copies get ids 900 to 920, with latitudes 22.50 to 22.70 in steps of 0.01.
        // Together with the two real stores they make 23 rows, which is more than one page of 20.
        List<JsonObject> extra = new ArrayList<>();
        synchronized (DB) {
            for (int i = 0; i < 21; i++) {
                JsonObject st = DB.stores.get(0).getAsJsonObject().deepCopy();
                st.addProperty("id", 900 + i);
                st.addProperty("name", "深圳分店" + i);
                st.addProperty("latitude", String.valueOf(22.50 + i * 0.01));
                st.addProperty("longitude", "114.10");
                DB.stores.add(st);
                extra.add(st);
            }
        }
        // The `finally` block restores the city and removes every copy even when a wait or
        // assertion fails, so later tests see only the two real stores.
        try {
            // A Beijing fix has no store within delivery range, so the app shows the warm prompt
            // instead of the chooser.
            AMapLocationClient.city = "北京市";
            MainActivity main = Home.start(39.9087, 116.3975); // Beijing
            Ui.waitFor("the prompt", () -> Ui.dialog(main, WarmPromptDialog.class) != null);
            Ui.dialog(main, WarmPromptDialog.class).getDialog().findViewById(R.id.round_relative_layout_look_other).performClick();
            ShopSelectListActivity list = Ui.follow(ShopSelectListActivity.class);
            RecyclerView rv = list.findViewById(R.id.recyclerView);
            // around the default point in Shenzhen, nearest first, 20 a page
            Ui.waitFor("page 1", () -> Ui.shows(list, "深圳分店4") && Ui.shows(list, "距您637m"));
            // Scrolling to the last loaded row before dragging up is what turns the drag into a
            // load-more instead of a plain scroll.
            rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
            Ui.idleFor(100);
            Home.drag(list.findViewById(R.id.refreshLayout), -400);
            // At least 23 rows means page 2 arrived after the first 20.
            Ui.waitFor("page 2", () -> rv.getAdapter().getItemCount() >= 23);
            EditText name = list.findViewById(R.id.input_address_et);
            name.setText("深南");
            // The search runs on the Enter key, not on text change, so setting the text alone
            // would not filter the list.
            name.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
            // The search is done only when a copy store has gone and a matching real store shows.
            Ui.waitFor("the search", () -> !Ui.shows(list, "深圳分店4") && Ui.shows(list, "深南东路店"));
            Home.tapText(list, "深南东路店");
            Ui.waitFor("the home tab on store 2", () -> Ui.shows(main, "蜜汁叉烧饭"));
            assertEquals("2", SPUtils.getInstance().getString("STORE_ID"));
        } finally {
            AMapLocationClient.city = "深圳市";
            synchronized (DB) {
                for (JsonObject st : extra) DB.stores.remove(st);
            }
        }
    }

    /** The address picker lists places near the fix, a keyword lists matching ones, the chosen place comes back and stays. */
    @Test
    public void pickAPlaceForTheStoreList() {
        MainActivity main = Home.atStore(0, "红烧牛肉面");
        // The delay makes the list page's own fix arrive late, so the list must rely on the home
        // page's fix at first.
        AMapLocationClient.delayMillis = 2000; // the page's own fix takes a while, as on a device
        main.findViewById(R.id.address_select_tv).performClick();
        ShopSelectListActivity list = Ui.follow(ShopSelectListActivity.class);
        // from the home page's fix, 279 m from 东门店 (637 m from the app's default point), before the page's own fix too
        Ui.waitFor("the stores around the fix", () -> {
            // This assertion sits inside the wait, so the test fails at once if the list ever
            // shows distances from the app's default point, even briefly.
            assertFalse(Ui.shows(list, "距您637m"));
            return Ui.shows(list, "东门步行街") && Ui.shows(list, "距您<500m");
        });
        Ui.tap(list, R.id.address_select_tv);
        SelectAddressActivity picker = Ui.follow(SelectAddressActivity.class);
        Ui.waitFor("places nearby", () -> Ui.shows(picker, "东门老街"));
        ((EditText) picker.findViewById(R.id.input_address_et)).setText("茂业");
        Ui.waitFor("the tips", () -> Ui.shows(picker, "茂业百货(东门店)") && !Ui.shows(picker, "东门老街"));
        Home.tapText(picker, "茂业百货(东门店)");
        // Choosing a tip must close the picker at once.
        assertTrue(picker.isFinishing());
        Ui.waitFor("the place on the store list", () -> "茂业百货(东门店)".equals(
                ((TextView) list.findViewById(R.id.address_select_tv)).getText().toString()));
        Ui.idleFor(5000); // the device fix does not come again and replace it
        assertEquals("茂业百货(东门店)", ((TextView) list.findViewById(R.id.address_select_tv)).getText().toString());
        // the stores by their distance from the place, which is in the app's city
        Ui.waitFor("the stores around the place", () -> Ui.shows(list, "距您<500m") && Ui.shows(list, "距您2.0km"));
    }

    @Test
    @Config(qualifiers = "de") // a phone whose language writes 12,9
    public void theSeckillStripShowsItsPricesUnderACommaDecimalLanguage() {
        // The German qualifier formats decimals with a comma. Expecting "12.9" checks that the
        // strip's prices are not formatted with the phone's language.
        MainActivity main = Home.atStore(0, "红烧牛肉面");
        Ui.waitFor("the seckill strip", () -> main.findViewById(R.id.constraint_layout_seconds_kill).isShown());
        assertTrue(Ui.shows(main, "12.9"));
    }

    @Test
    public void aSeckillItemWithoutAnActivityPriceShowsItsOwnPrice() {
        JsonObject item = DB.seckills.get(0).getAsJsonObject().getAsJsonArray("items").get(0).getAsJsonObject();
        synchronized (DB) {
            // With no activity price (0), the strip should fall back to the item's own price,
            // 22.0.
            item.addProperty("activitiesPrice", 0);
        }
        try {
            MainActivity main = Home.atStore(0, "红烧牛肉面");
            RecyclerView strip = main.findViewById(R.id.seconds_kill_recycle_view);
            Ui.waitFor("the seckill strip", () -> strip.isShown() && strip.findViewHolderForAdapterPosition(0) != null);
            assertEquals("22.0", ((TextView) strip.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_now_price)).getText().toString());
        } finally {
            synchronized (DB) {
                // Restores the value this test overwrote, so later tests see the seckill price
                // 12.9 again.
                item.addProperty("activitiesPrice", 12.9);
            }
        }
    }

    @Test
    public void theStoreHomePageShowsItsEntriesAndEachGoesWhereItSays() {
        MainActivity main = Home.atStore(0, "红烧牛肉面");
        // the one-time marketing popup (ad location 3) shows once per ad
        Ui.waitFor("the popup", () -> ShadowDialog.getLatestDialog().findViewById(R.id.iv_banner) != null);
        Dialog popup = ShadowDialog.getLatestDialog();
        // Showing the popup records it in SharedPreferences under this key, which is what keeps it
        // from showing again.
        assertEquals("6", SPUtils.getInstance().getString("MARKETING_BANNER_KEY"));
        // Closing the popup first keeps it from covering the views tapped below.
        popup.findViewById(R.id.iv_dialog_finish).performClick();
        // navigation grid, middle ads, red packet and the seckill strip
        RecyclerView nav = main.findViewById(R.id.home_cate_recycle_view);
        // The grid counts as loaded only when all five navigation entries are there.
        Ui.waitFor("the navigation grid", () -> nav.getAdapter().getItemCount() == 5);
        assertEquals(2, ((RecyclerView) main.findViewById(R.id.advertising_recycle_view)).getAdapter().getItemCount());
        assertTrue(main.findViewById(R.id.iv_home_red_packet).isShown());
        Ui.waitFor("the seckill strip", () -> main.findViewById(R.id.constraint_layout_seconds_kill).isShown());
        assertTrue(Ui.shows(main, "12.9"));
        // a navigation item opens its category page
        Home.tapRow(nav, 0);
        MealCategoryActivity category = Ui.follow(MealCategoryActivity.class);
        // The category page gets the entry's label id and the current store's id, both "1" here.
        assertEquals("1", category.labelId);
        assertEquals("1", category.mStoreId);
        // the top banner's first ad opens its stall
        Ui.idleFor(1000);
        com.youth.banner.Banner banner = main.findViewById(R.id.banner);
        ((android.view.ViewGroup) ((android.view.ViewGroup) banner.getChildAt(0))).getChildAt(0).performClick();
        VendorPersonalPageActivity stall = Ui.follow(VendorPersonalPageActivity.class);
        assertEquals("12", stall.getIntent().getExtras().getString("STALL_ID"));
        // a middle ad opens its goods
        Ui.idleFor(1000);
        Home.tapRow(main.findViewById(R.id.advertising_recycle_view), 0);
        assertEquals(1, Ui.follow(MallDetailActivity.class).getIntent().getExtras().getInt("KEY"));
        // the red packet and the seckill strip need a login
        Ui.idleFor(1000);
        main.findViewById(R.id.iv_home_red_packet).performClick();
        // Without a login, the red packet opens the login page. Logging in here lets the seckill
        // tap below reach its page.
        Ui.follow(LoginActivity.class);
        LoginJobsTest.logIn("13700000701");
        Ui.idleFor(1000);
        Home.tapRow(main.findViewById(R.id.seconds_kill_recycle_view), 0);
        // The seckill page's URL ends with the current store's id.
        assertTrue(Ui.follow(BrowserActivity.class).getIntent().getExtras().getString("url").endsWith("storeId=1"));
        // pull to refresh shows what the server has now
        JsonObject item = DB.navigation.get(0).getAsJsonObject().deepCopy();
        item.addProperty("id", 77);
        item.addProperty("name", "新开档口");
        synchronized (DB) {
            DB.navigation.add(item);
        }
        try {
            // A positive `dy` drags down from near the top, which triggers pull to refresh. The
            // grid should then grow from 5 to 6 entries.
            Home.drag(main.findViewById(R.id.refreshLayout), 600);
            Ui.waitFor("the new navigation item", () -> nav.getAdapter().getItemCount() == 6);
        } finally {
            // Removing the entry in `finally` keeps the navigation list at five entries for later
            // tests, even if the wait times out.
            synchronized (DB) {
                DB.navigation.remove(item);
            }
        }
    }
}
