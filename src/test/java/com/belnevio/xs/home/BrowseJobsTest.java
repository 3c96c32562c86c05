/*
 * Drives the home screen against the test server's data to check three areas: paging of the
 * guess-you-like dishes and recommended stalls, search with its kept history, and a category
 * page's sub-label filter, price sort and paging. Tests that need more than one page first add 20
 * dish copies and 20 stall copies to the shared DB. Each copy is recorded in added so the @After
 * method can take it out again, and every DB change happens under the DB monitor. Screens are
 * reached through Home and Ui.follow, and results are checked by waiting on visible texts and on
 * the extras of each started intent.
 */
package com.belnevio.xs.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.belnevio.xs.R;
import com.belnevio.xs.TestApp;
import com.belnevio.xs.Ui;
import com.belnevio.xs.ui.home.act.MainActivity;
import com.belnevio.xs.ui.home.act.MealCategoryActivity;
import com.belnevio.xs.ui.home.act.MealDetailActivity;
import com.belnevio.xs.ui.home.act.SearchActivity;
import com.belnevio.xs.ui.home.act.SearchResultActivity;
import com.belnevio.xs.ui.home.act.VendorPersonalPageActivity;
import com.belnevio.xs.utils.SharedPreferencesUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import standin.server.Db;

/** Guess-you-like, stall recommendations, search, a category page. */
@RunWith(RobolectricTestRunner.class)
public class BrowseJobsTest {

    /**
     * Held once for the class; whatever a test adds stays in the server's data for later tests
     * unless it is removed, which is why added is kept.
     */
    private static final Db DB = TestApp.SERVER.db();
    /**
     * Every object this test put into DB.foods or DB.stalls, so removeAdded takes out exactly
     * those.
     */
    private final List<JsonObject> added = new ArrayList<>();

    /** 20 more noodle dishes (label 1, sub-label 12, stall 11) priced 10..29, and 20 more stalls, in store 1. */
    private void moreDishesAndStalls() {
        // Holds the DB monitor while editing the arrays, as removeAdded does.
        synchronized (DB) {
            for (int i = 0; i < 20; i++) {
                // Deep copies leave dish 102 and stall 12 unchanged; only the copies get new ids,
                // names and prices. For i = 0 the dish is 拌面0 with id 9100 at price 10, and for i
                // = 19 it is 拌面19 with id 9119 at price 29.
                JsonObject f = DB.food(102).deepCopy();
                f.addProperty("id", 9100 + i);
                f.addProperty("name", "拌面" + i);
                f.addProperty("weights", 1);
                f.addProperty("discount", 0);
                f.getAsJsonArray("foodSpecList").get(0).getAsJsonObject().addProperty("price", 10 + i);
                JsonObject st = DB.stall(12).deepCopy();
                st.addProperty("id", 9200 + i);
                st.addProperty("stallName", "小档" + i);
                st.addProperty("salesVolume", i);
                add(DB.foods, f);
                add(DB.stalls, st);
            }
        }
    }

    /**
     * Adds the object to the DB and records it so the cleanup can find it.
     */
    private void add(JsonArray a, JsonObject o) {
        a.add(o);
        added.add(o);
    }

    /**
     * Runs after each test, pass or fail. Each recorded object is tried on both arrays because
     * added mixes dishes and stalls; removing from the array that does not hold it changes
     * nothing.
     */
    @After
    public void removeAdded() {
        synchronized (DB) {
            for (JsonObject o : added) {
                DB.foods.remove(o);
                DB.stalls.remove(o);
            }
        }
    }

    /**
     * Scrolls to the last row and lets it settle for 100 ms, then drags the refresh layout by
     * -400, the pull at the end of the list that the tests follow by waiting for the next page.
     */
    private static void loadMore(View refreshLayout, RecyclerView rv) {
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        Ui.idleFor(100);
        Home.drag(refreshLayout, -400);
    }

    @Test
    public void theHomeFeedsPageAndOpenTheirDishOrStall() {
        // Adds the extra dishes and stalls that the paging waits below count on.
        moreDishesAndStalls();
        MainActivity main = Home.atStore(0, "红烧牛肉面");
        RecyclerView dishes = main.findViewById(R.id.guess_you_like_recycle_view);
        // The first page holds 20 rows; Ui.waitFor fails after its 15 seconds if the count never
        // reaches exactly 20.
        Ui.waitFor("page 1 of the dishes", () -> dishes.getAdapter().getItemCount() == 20);
        loadMore((View) dishes.getParent(), dishes);
        Ui.waitFor("page 2 and the end", () -> dishes.getAdapter().getItemCount() == 25); // 24 dishes and the footer
        dishes.scrollToPosition(0);
        // Back at the top, the first dish must be bound again before its card can be read.
        Ui.waitFor("the first dish", () -> Home.find(dishes, "红烧牛肉面") != null);
        // Home.find gives the text view; the loop below climbs to the list's direct child, the
        // whole card, so its badge views can be looked up.
        View card = Home.find(dishes, "红烧牛肉面");
        while (card.getParent() != dishes) card = (View) card.getParent();
        // no offer: no sale badge, no subtitle
        assertEquals(View.GONE, card.findViewById(R.id.image_top_left).getVisibility());
        assertEquals(View.GONE, card.findViewById(R.id.tv_subtitle_type).getVisibility());
        Home.tapText(main, "红烧牛肉面");
        // The detail screen receives the dish id as the int extra KEY, 101 for this dish.
        assertEquals(101, Ui.follow(MealDetailActivity.class).getIntent().getExtras().getInt("KEY"));

        ((TabLayout) main.findViewById(R.id.tabLayout_top)).getTabAt(1).select();
        // Selecting the second top tab switches the feed to recommended stalls.
        RecyclerView stalls = main.findViewById(R.id.vendor_to_recommend_recycle_view);
        Ui.waitFor("page 1 of the stalls", () -> stalls.getAdapter().getItemCount() == 20);
        loadMore((View) stalls.getParent(), stalls);
        Ui.waitFor("page 2 of the stalls", () -> stalls.getAdapter().getItemCount() == 23);
        stalls.scrollToPosition(0);
        Ui.waitFor("the first stall", () -> stalls.findViewHolderForAdapterPosition(0) != null);
        // The tap goes to the row's to_vendor view, which starts the stall page.
        stalls.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.to_vendor).performClick();
        VendorPersonalPageActivity stall = Ui.follow(VendorPersonalPageActivity.class);
        // Stall and store ids travel as strings: STALL_ID 11 for the first recommended stall and
        // KEY_ID 1 for the store.
        assertEquals("11", stall.getIntent().getExtras().getString("STALL_ID"));
        assertEquals("1", stall.getIntent().getExtras().getString("KEY_ID"));
    }

    @Test
    public void searchDishesAndStallsKeepingTheHistory() {
        MainActivity main = Home.atStore(0, "红烧牛肉面");
        main.findViewById(R.id.search_edit_text).performClick();
        SearchActivity search = Ui.follow(SearchActivity.class);
        EditText keyword = search.findViewById(R.id.et_keyword);
        keyword.setText("面");
        // Sends the IME search action, as the keyboard's search key does; the result page is
        // started from there.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        SearchResultActivity result = Ui.follow(SearchResultActivity.class);
        Ui.waitFor("dishes and stalls named 面", () -> Ui.shows(result, "红烧牛肉面") && Ui.shows(result, "葱油拌面")
                && Ui.shows(result, "老王面馆"));
        // A dish without 面 in its name stays out of the results.
        assertFalse(Ui.shows(result, "宫保鸡丁饭"));
        // searching again from the results page refreshes both tabs and the history
        EditText again = ((CommonTitleBar) result.findViewById(R.id.title_bar)).getCenterSearchEditText();
        again.setText("饭");
        again.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Both conditions are waited for together because the old results stay on screen until the
        // new answer arrives.
        Ui.waitFor("dishes named 饭", () -> Ui.shows(result, "宫保鸡丁饭") && !Ui.shows(result, "红烧牛肉面"));
        assertFalse(Ui.shows(result, "老王面馆"));
        // History is one comma-terminated string, newest first: after searching 面 and then 饭 it
        // reads 饭,面,.
        assertEquals("饭,面,", SharedPreferencesUtil.getString(search, "search_history", null));
        // a history chip opens the results without reordering the history
        Home.tapText(search, "面");
        assertEquals("面", Ui.follow(SearchResultActivity.class).getIntent().getExtras().getString("SEARCH_KEY"));
        assertEquals("饭,面,", SharedPreferencesUtil.getString(search, "search_history", null));
        // The delete icon clears the history, and its whole block is hidden.
        Ui.tap(search, R.id.iv_search_del);
        assertEquals(View.GONE, search.findViewById(R.id.ll_search_history).getVisibility());
        // a found dish opens
        Home.tapText(result, "宫保鸡丁饭");
        // 宫保鸡丁饭 opens with KEY 104.
        assertEquals(104, Ui.follow(MealDetailActivity.class).getIntent().getExtras().getInt("KEY"));
    }

    /** Only sub-label 12 dishes, and a is shown above b (or b not at all). */
    private static boolean before(MealCategoryActivity page, String a, String b) {
        // Reads the shown texts once so both indexOf calls see the same order. Requiring 红烧牛肉面 to
        // be absent checks that the 拌面 sub-label filter still applies after each re-sort.
        List<String> t = Ui.texts(page);
        return t.contains(a) && (!t.contains(b) || t.indexOf(a) < t.indexOf(b)) && !t.contains("红烧牛肉面");
    }

    /**
     * The tall screen lays out more rows, so more dish names are among the shown texts that the
     * checks read.
     */
    @Test
    @Config(qualifiers = "h1200dp")
    public void aCategoryPageFiltersBySubLabelSortsAndPages() {
        moreDishesAndStalls();
        MainActivity main = Home.atStore(0, "红烧牛肉面");
        // Row 0 of the home categories is 面食; tapping it starts the category page.
        Home.tapRow(main.findViewById(R.id.home_cate_recycle_view), 0); // 面食
        MealCategoryActivity category = Ui.follow(MealCategoryActivity.class);
        RecyclerView rv = category.findViewById(R.id.recyclerView);
        Ui.waitFor("the labels and page 1", () -> Ui.shows(category, "汤面") && Ui.shows(category, "红烧牛肉面"));
        // Remembers page 1's size so page 2 can be checked as exactly two more rows, whatever page
        // 1 held.
        int shown = rv.getAdapter().getItemCount();
        loadMore(category.findViewById(R.id.refreshLayout), rv);
        Ui.waitFor("page 2", () -> rv.getAdapter().getItemCount() == shown + 2);
        rv.scrollToPosition(0);
        Home.tapText(category, "汤面");
        // 汤面 keeps 红烧牛肉面 and drops 葱油拌面.
        Ui.waitFor("only 汤面", () -> Ui.shows(category, "红烧牛肉面") && !Ui.shows(category, "葱油拌面"));
        Home.tapText(category, "拌面");
        Ui.waitFor("only 拌面", () -> Ui.shows(category, "拌面0") && !Ui.shows(category, "红烧牛肉面"));
        // price, lowest first, then highest first; the sub-label stays
        Ui.idleFor(1000);
        // A second of looper time passes before each ranking tap, as press in DishJobsTest does,
        // so the app accepts the tap.
        Ui.tap(category, R.id.tv_price_ranking);
        // Ascending price puts 拌面0, priced 10, above 葱油拌面.
        Ui.waitFor("cheapest first", () -> before(category, "拌面0", "葱油拌面"));
        Ui.idleFor(1000);
        Ui.tap(category, R.id.tv_price_ranking);
        // The second tap reverses the order, so 拌面19 at 29 comes above 拌面0 at 10.
        Ui.waitFor("dearest first", () -> before(category, "拌面19", "拌面0"));
        Home.tapText(category, "拌面19");
        // The KEY is the copy's id: 9100 + 19 = 9119.
        assertEquals(9119, Ui.follow(MealDetailActivity.class).getIntent().getExtras().getInt("KEY"));
        Ui.idleFor(1000);
        Ui.tap(category, R.id.tv_synthesis_ranking); // the sort is kept in statics: back to 综合 for later tests
    }
}
