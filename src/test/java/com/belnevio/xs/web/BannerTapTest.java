package com.belnevio.xs.web;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belnevio.xs.R;
import com.belnevio.xs.TestApp;
import com.belnevio.xs.Ui;
import com.belnevio.xs.shell.LoginJobsTest;
import com.belnevio.xs.dialog.ChooseOtherStoresDialog;
import com.belnevio.xs.ui.home.act.MainActivity;
import com.belnevio.xs.ui.home.act.MealCategoryActivity;
import com.belnevio.xs.ui.home.act.SplashActivity;
import com.belnevio.xs.ui.home.act.VendorPersonalPageActivity;
import com.belnevio.xs.ui.home.adapter.HomeAdvertisingAdapter;
import com.belnevio.xs.ui.home.adapter.HomeCateAdapter;
import com.belnevio.xs.ui.login.LoginActivity;
import com.belnevio.xs.ui.mall.act.MallDetailActivity;
import com.youth.banner.Banner;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A navigation item or ad on the home tab goes where its jump key says. */
@RunWith(RobolectricTestRunner.class)
public class BannerTapTest {

    @Test
    public void homeItemsGoWhereTheirKeySends() {
        JsonObject unknown = new JsonParser().parse("{\"id\":90,\"name\":\"抽奖\",\"jumpPageKey\":\"LUCKY_DRAW\",\"jumpPageName\":\"抽奖\","
                + "\"jumpUrl\":\"\",\"type\":1,\"goodsId\":0,\"activityType\":0,\"sort\":10,\"navigationtStoreList\":[{\"storeId\":1,\"stallId\":0}]}")
                .getAsJsonObject();
        synchronized (TestApp.SERVER.db()) {
            TestApp.SERVER.db().navigation.add(unknown);
        }
        try {
            MainActivity main = home();
            // navigation items in their order: 面食, 盖饭, 老王面馆, 我的饭票, 商城, 抽奖 (a key the app does not know); ads heaviest first
            tapItem(main, HomeCateAdapter.class, 4, "商城");
            Intent mall = next(MainActivity.class);
            assertEquals(1, mall.getIntExtra("index", 0));
            tapItem(main, HomeCateAdapter.class, 2, "老王面馆");
            Intent stall = next(VendorPersonalPageActivity.class);
            assertEquals("11", stall.getStringExtra("STALL_ID"));
            assertEquals("1", stall.getStringExtra("KEY_ID"));
            tapItem(main, HomeAdvertisingAdapter.class, 0, null); // 手工牛肉酱, an ad for a mall goods
            assertEquals(1, next(MallDetailActivity.class).getIntExtra("KEY", 0));
            tapItem(main, HomeCateAdapter.class, 3, "我的饭票"); // vouchers need a member
            next(LoginActivity.class);
            tapItem(main, HomeCateAdapter.class, 5, "抽奖");
            assertEquals("暂无该页面", ShadowToast.getTextOfLatestToast());
        } finally {
            synchronized (TestApp.SERVER.db()) {
                TestApp.SERVER.db().navigation.remove(unknown);
            }
        }
    }

    /** An ad on a page other than home that sends a member to the me tab opens the shell on that tab. */
    @Test
    @Config(qualifiers = "h1200dp") // the dishes show below the page's labels
    public void adOnCategoryPageOpensMeTab() {
        JsonObject ad = new JsonParser().parse("{\"id\":\"91\",\"name\":\"会员中心\",\"location\":4,\"url\":\"" + TestApp.SERVER.host()
                + "img/ad-91.png\",\"jumpPageKey\":\"USER_INFO_INDEX\",\"jumpPageName\":\"我的\",\"jumpUrl\":\"\",\"type\":1,\"goodsId\":0,"
                + "\"activityType\":0,\"weight\":99,\"status\":1,\"startTime\":\"2024-01-01 00:00:00\",\"endTime\":\"2099-12-31 23:59:59\","
                + "\"advertisementStore\":[{\"storeId\":1,\"stallId\":0}]}").getAsJsonObject();
        synchronized (TestApp.SERVER.db()) {
            TestApp.SERVER.db().ads.add(ad);
        }
        try {
            LoginJobsTest.logIn("13900090003");
            ARouter.getInstance().build("/home/meal_category_path")
                    .withString("KEY", "1").withString("STALL_ID", "1").withString("STORE_NAME", "面食").navigation();
            MealCategoryActivity category = Ui.follow(MealCategoryActivity.class);
            // the ads are bound with the page's lists: the user pulls to refresh once the dishes show
            Ui.waitFor("the dishes", () -> Ui.shows(category, "¥"));
            pull(category.findViewById(R.id.refreshLayout));
            Ui.waitFor("the page's ads", () -> {
                Ui.idleFor(20); // the pages are laid out on the next frame
                ViewPager pages = find(category.getWindow().getDecorView(), ViewPager.class, Banner.class);
                return pages != null && pages.getChildCount() > 0;
            });
            ViewPager pages = find(category.getWindow().getDecorView(), ViewPager.class, Banner.class);
            Ui.idleFor(1000);
            pages.getChildAt(0).performClick(); // the heaviest ad shows first
            assertEquals(3, next(MainActivity.class).getIntExtra("index", 0));
        } finally {
            synchronized (TestApp.SERVER.db()) {
                TestApp.SERVER.db().ads.remove(ad);
            }
        }
    }

    private static void pull(View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 10, 0));
        for (int i = 1; i <= 5; i++) view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 50, 10 + 60 * i, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 50, 310, 0));
    }

    /** From the launcher to the home tab of the nearest store, as the start command does. */
    private static MainActivity home() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Robolectric.buildActivity(SplashActivity.class).setup();
        MainActivity main = Ui.follow(MainActivity.class);
        ShadowDialog.getLatestDialog().findViewById(R.id.user_agreement_tv_2).performClick();
        Ui.waitFor("the store chooser", () -> Ui.dialog(main, ChooseOtherStoresDialog.class) != null);
        Ui.dialog(main, ChooseOtherStoresDialog.class).getDialog().findViewById(R.id.tv_confirm).performClick();
        Ui.waitFor("the home tab's items", () -> list(main, HomeCateAdapter.class).getAdapter().getItemCount() == 6
                && list(main, HomeAdvertisingAdapter.class).getAdapter().getItemCount() > 0);
        Ui.idleFor(1000); // past the double-tap guard of the first tap
        return main;
    }

    /** Scrolls the list to the row and taps it; a navigation row shows its name. */
    private static void tapItem(Activity activity, Class<?> adapter, int position, String name) {
        RecyclerView list = list(activity, adapter);
        list.scrollToPosition(position);
        Ui.idleFor(100);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        if (name != null) assertEquals(name, ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        row.performClick();
        Ui.idleFor(1000); // taps a second apart: the jump ignores double taps
    }

    private static RecyclerView list(Activity activity, Class<?> adapter) {
        return find(activity.getWindow().getDecorView(), RecyclerView.class, adapter);
    }

    /** The first view of that type whose adapter (for a list) or parent (otherwise) is of the given type. */
    private static <T extends View> T find(View view, Class<T> type, Class<?> owner) {
        if (type.isInstance(view) && owner.isInstance(view instanceof RecyclerView
                ? ((RecyclerView) view).getAdapter() : view.getParent())) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, owner);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static Intent next(Class<?> type) {
        Intent[] next = new Intent[1];
        Ui.waitFor(type.getSimpleName(), () -> {
            next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return next[0] != null && next[0].getComponent() != null && type.getName().equals(next[0].getComponent().getClassName());
        });
        return next[0];
    }
}
